// Stand-in for Google Play services' com.google.android.gms.cast.Cast: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.cast;

public final class Cast {
    public interface CastApi {
        class zza {
        }
    }
}
