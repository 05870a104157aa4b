/*
 * Lets the user pick a spot on a map and returns it. The map loads asynchronously: onMapReady
 * centres the camera on GPSTracker's last known position and installs a tap handler that moves the
 * single marker and records position. Add returns position only after a tap has set it.
 */
package com.ixsavel.time.main.secreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixsavel.time.R;
import com.ixsavel.time.common.BaseActivity;

/**
 * Map on which the user places a marker, starting at the device's position. Answers the marker's
 * "lat" and "lng" as strings.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private LatLng position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        findViewById(R.id.Add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tap there is no position, so the screen stays open with a hint instead
                // of returning.
                if (position == null) {
                    Toast.makeText(MapsActivity.this, R.string.select_location, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("lat", String.valueOf(position.latitude));
                data.putExtra("lng", String.valueOf(position.longitude));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        GPSTracker gps = new GPSTracker(this);
        gps.getLocation();
        // With no last known fix GPSTracker answers 0.0 and 0.0, so the camera opens at that point
        // at zoom 15.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps.getLatitude(), gps.getLongitude()), 15));
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clearing first keeps a single marker, and the last tap decides position.
                mMap.clear();
                mMap.addMarker(new MarkerOptions().position(latLng));
                position = latLng;
            }
        });
    }
}
