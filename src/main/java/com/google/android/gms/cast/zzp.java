/*
 * Builder for a zzbao client that takes no options: the options argument is ignored, and the
 * context, looper, settings and both connection listeners go straight to the zzbao constructor.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzbao;

final class zzp extends Api.zza<zzbao, Api.ApiOptions.NoOptions> {
    public final Api.zze zza(Context context, Looper looper, com.google.android.gms.common.internal.zzq clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzbao(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
