// Stand-in for the Google Maps SDK (not served here): a line kept by the GoogleMap stand-in. As in
// the SDK, it holds a copy of the options' points taken when it was added.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final MapObjectOwner owner;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options, MapObjectOwner owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        owner.onMapObjectRemoved(this);
    }
}
