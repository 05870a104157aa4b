// Stand-in for Google Play services' com.google.android.gms.common.api.internal.zzn: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.common.api.internal;

public interface zzn {
}
