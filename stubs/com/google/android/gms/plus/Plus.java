// Stand-in for Google Play services' com.google.android.gms.plus.Plus: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.plus;

import java.util.List;

public final class Plus {
    public static final class PlusOptions {
        List<String> zzjiz;
    }
}
