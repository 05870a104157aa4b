// Stand-in for Google Play services' com.google.android.gms.common.util.zzr: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.common.util;

import java.util.Collection;

public final class zzr {
    public static String[] zzc(Collection<?> values) {
        return null;
    }
}
