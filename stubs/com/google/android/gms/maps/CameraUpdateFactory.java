// Stand-in for the Google Maps SDK (not served here): camera changes, with Web Mercator math for
// fitting bounds and scrolling by pixels (256 dp world tiles, as the SDK uses).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Zoom from these updates is held between fixed limits of 2 and 21, while the SDK's limits can
 * differ with place and map type. scrollBy moves along unrotated map axes even when the camera has
 * a bearing, where the SDK scrolls along the screen's axes.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density) {
                return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density) {
                return new CameraPosition(latLng, GoogleMap.clampZoom(zoom), current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density) {
                double worldSize = GoogleMap.TILE_SIZE_DP * density;
                double[] sw = GoogleMap.project(bounds.southwest, worldSize);
                double[] ne = GoogleMap.project(bounds.northeast, worldSize);
                double spanX = bounds.northeast.longitude - bounds.southwest.longitude;
                if (spanX < 0) spanX += 360.0;
                spanX = spanX / 360.0 * worldSize;
                double spanY = Math.abs(sw[1] - ne[1]);
                double fitWidth = Math.max(1, width - 2 * padding);
                double fitHeight = Math.max(1, height - 2 * padding);
                double scale = Math.min(spanX > 0 ? fitWidth / spanX : Double.MAX_VALUE,
                        spanY > 0 ? fitHeight / spanY : Double.MAX_VALUE);
                float zoom = GoogleMap.clampZoom((float) (Math.log(scale) / Math.log(2)));
                LatLng centre = GoogleMap.unproject(new double[]{
                        GoogleMap.project(bounds.getCenter(), worldSize)[0], (sw[1] + ne[1]) / 2.0}, worldSize);
                return new CameraPosition(centre, zoom, 0f, 0f);
            }
        };
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density) {
                double worldSize = GoogleMap.TILE_SIZE_DP * density * Math.pow(2, current.zoom);
                double[] point = GoogleMap.project(current.target, worldSize);
                point[0] += xPixel;
                point[1] += yPixel;
                return new CameraPosition(GoogleMap.unproject(point, worldSize), current.zoom, current.tilt, current.bearing);
            }
        };
    }
}
