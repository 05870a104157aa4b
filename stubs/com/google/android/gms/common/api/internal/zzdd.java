// Stand-in for Google Play services' com.google.android.gms.common.api.internal.zzdd: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class zzdd<A, R> {
    protected abstract void zza(Api.zzb client, TaskCompletionSource<R> taskCompletionSource) throws RemoteException;
}
