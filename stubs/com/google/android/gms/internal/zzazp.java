// Stand-in for Google Play services' com.google.android.gms.internal.zzazp: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zzn;

public abstract class zzazp implements zzn {
    protected zzazp(GoogleApiClient googleApiClient) {
    }

    public abstract void zza(zzaze castClient) throws RemoteException;

    protected final void zzbi(int statusCode) {
    }

    protected Status zzb(Status status) {
        return null;
    }

    public final void setResult(Status result) {
    }
}
