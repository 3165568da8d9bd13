// Stand-in for the Google Maps SDK (not served here): what a marker is made from.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        if (latLng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
