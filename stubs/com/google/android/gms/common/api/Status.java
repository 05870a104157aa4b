// Stand-in for Google Play services' com.google.android.gms.common.api.Status: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    /**
     * Keeps nothing here; Play services' Status keeps its code, message and intent.
     */
    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent) {
    }
}
