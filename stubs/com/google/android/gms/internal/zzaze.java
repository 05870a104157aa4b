// Stand-in for Google Play services' com.google.android.gms.internal.zzaze: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.zzn;

public class zzaze {
    public void zza(String sessionId, zzn resultHolder) throws RemoteException {
    }
}
