// Stand-in for Google Play services' com.google.android.gms.cast.CastDevice: only the members that the app's com.google.android.gms files call.
package com.google.android.gms.cast;

public class CastDevice {
    /**
     * Always null in this stub; Play services gives the device's id.
     */
    public String getDeviceId() {
        return null;
    }
}
