// Stand-in for Google Maps' SupportMapFragment: a plain view standing for the map, which draws the
// markers as dots and hands taps to its GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new MapView(inflater.getContext());
        return map.view;
    }

    /**
     * onMapReady runs at once on the caller's thread, even before onCreateView has made the view.
     * The Maps SDK calls it on the main thread once the map is ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    private class MapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xcf, 0xe8, 0xcf));
            paint.setColor(Color.RED);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (LatLng marker : map.markers)
                canvas.drawCircle((float) (getWidth() / 2f + (marker.longitude - map.centre.longitude) / map.scale()),
                        (float) (getHeight() / 2f - (marker.latitude - map.centre.latitude) / map.scale()), 16, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP)
                map.tap(event.getX(), event.getY());
            return true;
        }
    }
}
