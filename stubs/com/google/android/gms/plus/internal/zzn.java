// Stand-in for Google Play services' com.google.android.gms.plus.internal.zzn: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.plus.internal;

public class zzn {
    public zzn(String accountName, String[] scopes, String[] actions, String[] visibleActions, String applicationName, String packageName, String clientId, PlusCommonExtras extras) {
    }
}
