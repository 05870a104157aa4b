/*
 * Builder that turns CastRemoteDisplayOptions into a zzbap client. The options arrive untyped and
 * are cast, and the configuration value goes inside a Bundle under the key "configuration", while
 * two other option fields are passed to the constructor directly.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzbap;

final class zzo extends Api.zza<zzbap, CastRemoteDisplay.CastRemoteDisplayOptions> {
    public final Api.zze zza(Context context, Looper looper, com.google.android.gms.common.internal.zzq clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Any other options type throws ClassCastException here, and null options throw
        // NullPointerException at the field read below.
        CastRemoteDisplay.CastRemoteDisplayOptions castRemoteDisplayOptions = (CastRemoteDisplay.CastRemoteDisplayOptions) obj;
        Bundle bundle = new Bundle();
        bundle.putInt("configuration", castRemoteDisplayOptions.zzeiz);
        return new zzbap(context, looper, clientSettings, castRemoteDisplayOptions.zzeif, bundle, castRemoteDisplayOptions.zzeiy, connectionCallbacks, onConnectionFailedListener);
    }
}
