// Stand-in for the Google Maps SDK (not served here): the plain view of the map fragment. It has
// no tiles; it fills a flat background for the map type (or the style's base geometry colour) and
// draws the polylines and markers where the camera puts them.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class PlainMapView extends View {
    private final GoogleMap map;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PlainMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor());
        // Only the camera's target and zoom are used here, so the map is never tilted or rotated,
        // whereas the Maps SDK draws the map with the camera's tilt and bearing.
        CameraPosition camera = map.getCameraPosition();
        int[] padding = map.getPadding();
        double worldSize = GoogleMap.TILE_SIZE_DP * map.density() * Math.pow(2, camera.zoom);
        double[] centre = GoogleMap.project(camera.target, worldSize);
        float originX = (float) (padding[0] + (getWidth() - padding[0] - padding[2]) / 2.0 - centre[0]);
        float originY = (float) (padding[1] + (getHeight() - padding[1] - padding[3]) / 2.0 - centre[1]);
        for (Polyline polyline : map.getPolylines()) {
            List<LatLng> points = polyline.getPoints();
            if (points.isEmpty()) continue;
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                double[] p = GoogleMap.project(points.get(i), worldSize);
                if (i == 0) path.moveTo(originX + (float) p[0], originY + (float) p[1]);
                else path.lineTo(originX + (float) p[0], originY + (float) p[1]);
            }
            linePaint.setColor(polyline.getColor());
            linePaint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, linePaint);
        }
        float radius = 8 * map.density();
        for (Marker marker : map.getMarkers()) {
            double[] p = GoogleMap.project(marker.getPosition(), worldSize);
            float x = originX + (float) p[0];
            float y = originY + (float) p[1];
            // Each marker is drawn as a round head on a stem, in its icon's hue, instead of the
            // pin image the Maps SDK shows.
            markerPaint.setColor(Color.HSVToColor(new float[]{marker.getIcon().getHue(), 0.9f, 0.9f}));
            canvas.drawCircle(x, y - 2 * radius, radius, markerPaint);
            canvas.drawLine(x, y - 2 * radius, x, y, markerPaint);
        }
    }

    private int backgroundColor() {
        switch (map.getMapType()) {
            case GoogleMap.MAP_TYPE_NONE:
                return Color.rgb(240, 240, 240);
            case GoogleMap.MAP_TYPE_SATELLITE:
            case GoogleMap.MAP_TYPE_HYBRID:
                return Color.rgb(52, 66, 46);
            case GoogleMap.MAP_TYPE_TERRAIN:
                return Color.rgb(221, 227, 200);
            default:
                Integer styled = styleGeometryColor(map.getMapStyle());
                return styled != null ? styled : Color.rgb(232, 230, 225);
        }
    }

    /** The colour of the style's first rule for all features' geometry, if it has one. */
    private static Integer styleGeometryColor(MapStyleOptions style) {
        if (style == null) return null;
        try {
            JSONArray rules = new JSONArray(style.getJson());
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                if (rule.has("featureType") || !"geometry".equals(rule.optString("elementType"))) continue;
                JSONArray stylers = rule.optJSONArray("stylers");
                for (int j = 0; stylers != null && j < stylers.length(); j++) {
                    String color = stylers.getJSONObject(j).optString("color", null);
                    if (color != null) return Color.parseColor(color);
                }
            }
        } catch (Exception ignored) {
            // An unreadable style leaves the plain background.
        }
        return null;
    }
}
