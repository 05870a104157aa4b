// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
