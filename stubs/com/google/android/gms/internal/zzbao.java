// Stand-in for Google Play services' com.google.android.gms.internal.zzbao: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;

public class zzbao implements Api.zze {
    public zzbao(Context context, Looper looper, zzq clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    }

    public Object zzajk() {
        return null;
    }
}
