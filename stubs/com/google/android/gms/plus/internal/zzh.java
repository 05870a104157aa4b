// Stand-in for Google Play services' com.google.android.gms.plus.internal.zzh: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;

public class zzh implements Api.zze {
    public zzh(Context context, Looper looper, zzq clientSettings, zzn plusSession, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    }
}
