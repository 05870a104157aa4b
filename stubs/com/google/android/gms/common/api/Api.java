// Stand-in for Google Play services' com.google.android.gms.common.api.Api: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.zzq;

public final class Api {
    public interface ApiOptions {
        final class NoOptions {
        }
    }

    public interface zzb {
    }

    public interface zze extends zzb {
    }

    public abstract static class zza<C, O> {
        /**
         * Always 0 here; in Play services the builder's default priority is Integer.MAX_VALUE.
         */
        public int getPriority() {
            return 0;
        }

        public abstract zze zza(Context context, Looper looper, zzq clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener);
    }
}
