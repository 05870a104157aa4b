// Stand-in for Google Play services' com.google.android.gms.plus.internal.PlusCommonExtras: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
}
