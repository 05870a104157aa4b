/*
 * Task that sends one remote display request. The constructor stores a configuration int, a
 * PendingIntent, a device and a string. zza later packs the int into a Bundle and sends everything
 * through the connected client's zzbat service, with a zzr callback built from this task, its
 * TaskCompletionSource and the client.
 */
package com.google.android.gms.cast;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Display;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zzdd;
import com.google.android.gms.internal.zzbao;
import com.google.android.gms.internal.zzbat;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzq extends zzdd<zzbao, Display> {
    final CastRemoteDisplayClient zzejh;
    private int zzeje;
    private PendingIntent zzejf;
    private String zzeic;
    private CastDevice zzejg;

    zzq(CastRemoteDisplayClient castRemoteDisplayClient, int i, PendingIntent pendingIntent, CastDevice castDevice, String str) {
        super();
        this.zzejh = castRemoteDisplayClient;
        this.zzeje = i;
        this.zzejf = pendingIntent;
        this.zzejg = castDevice;
        this.zzeic = str;
    }

    protected final void zza(Api.zzb apiClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        // The client passed in is assumed to be the zzbao this task is typed for; the cast throws
        // otherwise.
        zzbao castClient = (zzbao) apiClient;
        Bundle bundle = new Bundle();
        // This uses the same "configuration" key that the zzo builder writes. The device is sent
        // only as its id, so zzejg must be non-null when zza runs.
        bundle.putInt("configuration", this.zzeje);
        ((zzbat) castClient.zzajk()).zza(new zzr(this, taskCompletionSource, castClient), this.zzejf, this.zzejg.getDeviceId(), this.zzeic, bundle);
    }
}
