// Stand-in for Google Play services' com.google.android.gms.cast.zzr: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.cast;

import com.google.android.gms.internal.zzbao;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzr {
    zzr(zzq call, TaskCompletionSource<?> taskCompletionSource, zzbao castClient) {
    }
}
