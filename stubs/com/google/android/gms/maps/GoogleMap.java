// Stand-in for the Google Maps SDK (not served here): there is no map renderer, so the map keeps
// what the app sets (camera, type, style, padding, polylines, markers) and the fragment's plain
// view draws the lines and markers over a flat background; snapshot gives a bitmap of that view.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapObjectOwner;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera changes land in one step through applyCamera, the only caller of the move-started
 * listener. So the listener always hears REASON_DEVELOPER_ANIMATION and never a gesture, unlike
 * the SDK, which reports a user's drag as REASON_GESTURE.
 */
public class GoogleMap implements MapObjectOwner {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    static final double TILE_SIZE_DP = 256.0;
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final SupportMapFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private final int[] padding = new int[4];
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private View view;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** Applied at once (no animation frames here); the listener hears a developer animation. */
    public final void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        if (update == null) throw new NullPointerException("CameraUpdate must not be null.");
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        cameraPosition = update.apply(cameraPosition, mapWidth(), mapHeight(), density());
        redraw();
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
        redraw();
    }

    /** Keeps the style; answers false, as the SDK does, when the style JSON cannot be parsed. */
    public final boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mapStyle = style;
        redraw();
        return true;
    }

    MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** As in the SDK, turning it on needs a location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        Context context = fragment.getContext();
        if (enabled && context != null
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        redraw();
    }

    /**
     * Padding here is only stored and handed to the view. Unlike the SDK, it does not move where
     * camera updates place the target, and newLatLngBounds does not fit inside it.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        redraw();
    }

    int[] getPadding() {
        return padding.clone();
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, this);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        redraw();
        return marker;
    }

    /** The polylines on the map now (not in the SDK; what the plain view draws). */
    public final List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** The markers on the map now (not in the SDK; what the plain view draws). */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public final void clear() {
        polylines.clear();
        markers.clear();
        redraw();
    }

    /** Posts a bitmap of the map view; null when the view is not laid out. */
    public final void snapshot(final SnapshotReadyCallback callback) {
        mainHandler.post(() -> {
            Bitmap bitmap = null;
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    @Override
    public void onMapObjectRemoved(Object mapObject) {
        polylines.remove(mapObject);
        markers.remove(mapObject);
        redraw();
    }

    @Override
    public void onMapObjectChanged(Object mapObject) {
        redraw();
    }

    void attachView(View view) {
        this.view = view;
    }

    private void redraw() {
        if (view != null) view.postInvalidate();
    }

    private int mapWidth() {
        return view != null ? view.getWidth() : 0;
    }

    private int mapHeight() {
        return view != null ? view.getHeight() : 0;
    }

    float density() {
        Context context = view != null ? view.getContext() : fragment.getContext();
        return context != null ? context.getResources().getDisplayMetrics().density : 1f;
    }

    /**
     * These are fixed bounds for every map type and place. A NaN zoom, for example from
     * newLatLngBounds when its scale cannot be computed, becomes the minimum of 2.
     */
    static float clampZoom(float zoom) {
        if (Float.isNaN(zoom)) return MIN_ZOOM;
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Web Mercator: world pixel of a point in a world worldSize pixels wide. */
    static double[] project(LatLng point, double worldSize) {
        double siny = Math.sin(Math.toRadians(point.latitude));
        siny = Math.min(Math.max(siny, -0.9999), 0.9999);
        return new double[]{
                (point.longitude + 180.0) / 360.0 * worldSize,
                (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI)) * worldSize};
    }

    static LatLng unproject(double[] point, double worldSize) {
        double lng = point[0] / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * point[1] / worldSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
