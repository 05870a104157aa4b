// Stand-in for Google Play services' com.google.android.gms.internal.zzbap: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;

public class zzbap implements Api.zze {
    public zzbap(Context context, Looper looper, zzq clientSettings, CastDevice castDevice, Bundle extras, Object sessionCallbacks, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    }
}
