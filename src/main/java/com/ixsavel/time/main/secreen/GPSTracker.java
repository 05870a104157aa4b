package com.ixsavel.time.main.secreen;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ixsavel.time.model.Tables;

/**
 * The device's position from the LocationManager's last known fix; 0.0 while there is none.
 */
public class GPSTracker {
    private Context mContext;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        mContext = context;
    }

    /**
     * Reads the last known fix of the enabled providers and records in Tables.GPS_Status whether
     * any provider is on.
     */
    public Location getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS and network count for GPS_Status, while the loop below reads every enabled
        // provider.
        Tables.GPS_Status = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Location location = null;
        // The first non-null fix wins, in getProviders order, however old it is. Without location
        // permission a SecurityException is caught and null is returned.
        try {
            for (String provider : locationManager.getProviders(true))
                if (location == null)
                    location = locationManager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // With no fix, latitude and longitude keep their previous values, which are 0.0 on a new
        // tracker.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
