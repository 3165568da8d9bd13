// Stand-in for the Google Maps SDK (not served here): a camera change, worked out against the
// current camera and the map's size when the map applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density);
}
