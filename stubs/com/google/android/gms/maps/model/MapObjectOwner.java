// Stand-in for the Google Maps SDK (not served here): the map a marker or polyline belongs to
// (not in the SDK; lets remove() and changes reach the GoogleMap stand-in).
package com.google.android.gms.maps.model;

public interface MapObjectOwner {
    void onMapObjectRemoved(Object mapObject);

    void onMapObjectChanged(Object mapObject);
}
