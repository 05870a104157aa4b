// Stand-in for Google Play services' com.google.android.gms.common.internal.zzq: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

public final class zzq {
    public Account zzajq() {
        return null;
    }

    public Set<?> zzajt() {
        return null;
    }
}
