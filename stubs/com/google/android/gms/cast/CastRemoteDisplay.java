// Stand-in for Google Play services' com.google.android.gms.cast.CastRemoteDisplay: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.cast;

public final class CastRemoteDisplay {
    public static final class CastRemoteDisplayOptions {
        CastDevice zzeif;
        Object zzeiy;
        int zzeiz;
    }
}
