// Stand-in for the Google Maps SDK (not served here): a marker kept by the GoogleMap stand-in.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MapObjectOwner owner;
    private LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options, MapObjectOwner owner) {
        this.owner = owner;
        // A missing position stays null here, while the Maps SDK's addMarker throws
        // IllegalArgumentException for it.
        this.position = options.getPosition();
        this.icon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) throw new NullPointerException("latlng cannot be null - a position is required.");
        this.position = latLng;
        owner.onMapObjectChanged(this);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        owner.onMapObjectRemoved(this);
    }
}
