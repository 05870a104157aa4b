/*
 * Pending Cast API call that, when run against a client, passes a constant string and itself to
 * the client's zza; an IllegalStateException is caught and zzbi is given code 2001.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzaze;
import com.google.android.gms.internal.zzazp;

final class zzk extends zzazp {
    zzk(Cast.CastApi.zza castApi, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void zza(zzaze castClient) throws RemoteException {
        try {
            castClient.zza("", (com.google.android.gms.common.api.internal.zzn) this);
        } catch (IllegalStateException e) {
            zzbi(2001);
        }
    }
}
