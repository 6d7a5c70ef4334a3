/*
 * Baidu map SDK: plain stand-in (a map renderer). A FrameLayout that draws the BaiduMap's state on
 * a plain background (markers as pins, the own position as a dot, the info window view above its
 * point, in Web Mercator around the map centre) and turns a tap into a marker or map click.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public final class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View shownInfoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xDF));
        setClickable(true);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    /**
     * Only clears overlays and the info window, where the SDK's onDestroy frees the map engine.
     */
    public final void onDestroy() {
        map.clear();
    }

    /** Called by BaiduMap whenever what it holds changes. */
    void onMapChanged() {
        InfoWindow infoWindow = map.getShownInfoWindow();
        View view = infoWindow == null ? null : infoWindow.getView();
        if (view != shownInfoView) {
            if (shownInfoView != null) {
                removeView(shownInfoView);
            }
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            shownInfoView = view;
        }
        requestLayout();
        invalidate();
    }

    private double worldScale() {
        return 256 * Math.pow(2, map.getMapStatus().zoom) * getResources().getDisplayMetrics().density;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Screen x/y of a point. */
    private float[] toScreen(LatLng point) {
        LatLng centre = map.getMapStatus().target;
        double scale = worldScale();
        float x = (float) ((point.longitude - centre.longitude) / 360 * scale + getWidth() / 2.0);
        float y = (float) ((mercatorY(point.latitude) - mercatorY(centre.latitude)) * scale + getHeight() / 2.0);
        return new float[] {x, y};
    }

    /** The point under a screen x/y. */
    private LatLng fromScreen(float x, float y) {
        LatLng centre = map.getMapStatus().target;
        double scale = worldScale();
        double longitude = centre.longitude + (x - getWidth() / 2.0) / scale * 360;
        double my = mercatorY(centre.latitude) + (y - getHeight() / 2.0) / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow infoWindow = map.getShownInfoWindow();
        if (shownInfoView != null && infoWindow != null) {
            float[] xy = toScreen(infoWindow.getPosition());
            int w = shownInfoView.getMeasuredWidth();
            int h = shownInfoView.getMeasuredHeight();
            int l = (int) xy[0] - w / 2;
            int t = (int) xy[1] + infoWindow.getYOffset() - h;
            shownInfoView.layout(l, t, l + w, t + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            float[] xy = toScreen(marker.getPosition());
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            // Every marker is drawn as the same red circle and its icon is ignored.
            canvas.drawCircle(xy[0], xy[1] - 10 * density, 8 * density, paint);
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            float[] xy = toScreen(new LatLng(data.latitude, data.longitude));
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(xy[0], xy[1], 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting is handled, so the map cannot be panned or pinch-zoomed as in
        // the SDK, and any lift, even after a drag, counts as a tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float touchSlop = 24 * getResources().getDisplayMetrics().density;
            for (Marker marker : map.getMarkers()) {
                float[] xy = toScreen(marker.getPosition());
                if (Math.abs(xy[0] - event.getX()) < touchSlop && Math.abs(xy[1] - 10 * getResources().getDisplayMetrics().density - event.getY()) < touchSlop) {
                    map.performMarkerClick(marker);
                    return true;
                }
            }
            map.performMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }
}
