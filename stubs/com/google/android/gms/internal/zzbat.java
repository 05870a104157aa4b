// Stand-in for Google Play services' com.google.android.gms.internal.zzbat: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.internal;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

public interface zzbat {
    void zza(Object callbacks) throws RemoteException;

    void zza(Object callbacks, PendingIntent pendingIntent, String deviceId, String receiverAppId, Bundle extras) throws RemoteException;
}
