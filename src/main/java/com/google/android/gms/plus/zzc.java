/*
 * Builder for the Plus zzh client. It reports priority 2 and builds a zzn object from the account
 * name, values from the client settings, the options' zzjiz entries and the app's package name,
 * then passes that to zzh.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;
import com.google.android.gms.common.util.zzr;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.zzh;
import com.google.android.gms.plus.internal.zzn;

final class zzc extends Api.zza<zzh, Plus.PlusOptions> {
    @Override
    public final int getPriority() {
        // A fixed priority value that the Api framework reads from this builder.
        return 2;
    }

    public final Api.zze zza(Context context, Looper looper, zzq clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        Plus.PlusOptions plusOptions = (Plus.PlusOptions) obj;
        // Null options are allowed and are replaced by a default PlusOptions, so the zzjiz read
        // below never dereferences null options.
        if (plusOptions == null) {
            plusOptions = new Plus.PlusOptions();
        }
        // The package name fills two zzn slots, and the zzjiz collection is copied into a new
        // String array.
        return new zzh(context, looper, clientSettings, new zzn(clientSettings.zzajq().name, zzr.zzc(clientSettings.zzajt()), plusOptions.zzjiz.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), connectionCallbacks, onConnectionFailedListener);
    }
}
