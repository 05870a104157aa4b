// Stand-in for Google Play services' com.google.android.gms.cast.zzt: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.cast;

import com.google.android.gms.tasks.TaskCompletionSource;

final class zzt {
    zzt(zzs call, TaskCompletionSource<?> taskCompletionSource) {
    }
}
