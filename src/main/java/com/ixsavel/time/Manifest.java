/*
 * Holds string constants giving the fully qualified names of three permissions, so code can refer
 * to them by field.
 */
package com.ixsavel.time;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE="com.ixsavel.cartime.permission.C2D_MESSAGE";
        public static final String CALL_PRIVILEGED="android.permission.CALL_PRIVILEGED";
        public static final String MAPS_RECEIVE="com.example.googlemapspractice.permission.MAPS_RECEIVE";
    }
}
