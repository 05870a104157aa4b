/*
 * Pending Cast API call that forwards a stored session id to the client, or ends without reaching
 * the client when that id is null or empty.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzaze;
import com.google.android.gms.internal.zzazp;

final class zzl extends zzazp {
    private String sessionId;

    zzl(Cast.CastApi.zza castApi, GoogleApiClient googleApiClient, String str) {
        super(googleApiClient);
        this.sessionId = str;
    }

    @Override
    public final void zza(zzaze castClient) throws RemoteException {
        // TextUtils.isEmpty covers both null and "", so the result is set directly with status
        // 2001 and the client is never called.
        if (TextUtils.isEmpty(this.sessionId)) {
            setResult(zzb(new Status(2001, "IllegalArgument: sessionId cannot be null or empty", null)));
            return;
        }
        try {
            castClient.zza(this.sessionId, (com.google.android.gms.common.api.internal.zzn) this);
        } catch (IllegalStateException e) {
            zzbi(2001);
        }
    }
}
