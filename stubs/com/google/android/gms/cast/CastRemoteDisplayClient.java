// Stand-in for Google Play services' com.google.android.gms.cast.CastRemoteDisplayClient: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.cast;

public class CastRemoteDisplayClient {
}
