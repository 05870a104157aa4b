/*
 * Task with a Void result that calls zza on the connected zzbao client's zzbat service. It hands
 * over a zzt callback that holds this task and its TaskCompletionSource.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zzdd;
import com.google.android.gms.internal.zzbao;
import com.google.android.gms.internal.zzbat;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzs extends zzdd<zzbao, Void> {
    final CastRemoteDisplayClient zzejh;

    zzs(CastRemoteDisplayClient castRemoteDisplayClient) {
        super();
        this.zzejh = castRemoteDisplayClient;
    }

    protected final void zza(Api.zzb apiClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((zzbat) ((zzbao) apiClient).zzajk()).zza(new zzt(this, taskCompletionSource));
    }
}
