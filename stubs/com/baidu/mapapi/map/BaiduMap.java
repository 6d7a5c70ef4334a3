/*
 * Baidu map SDK: plain stand-in (a map engine). Keeps what the app puts on the map (status,
 * markers, info window, own position) for MapView to draw, and calls the app's listeners when the
 * map is tapped (MapView) or when a test drives them (performMarkerClick, performMapClick).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView mapView;
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        mapView.onMapChanged();
    }

    /**
     * Jumps to the new status at once with no animation, unlike the SDK, which animates the
     * change.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        mapView.onMapChanged();
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public final void clear() {
        overlays.clear();
        infoWindow = null;
        mapView.onMapChanged();
    }

    public final void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.onMapChanged();
    }

    public final void hideInfoWindow() {
        infoWindow = null;
        mapView.onMapChanged();
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.onMapChanged();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.onMapChanged();
    }

    public final MyLocationData getLocationData() {
        return myLocationData;
    }

    /**
     * Stored but never read, so the mode and icon set here never change how MapView draws the own
     * position.
     */
    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    // ---- what the stand-in shows, and the taps it passes on (MapView and tests use these) ----

    /** The markers on the map, in the order they were added. */
    public final List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return Collections.unmodifiableList(markers);
    }

    /** The info window shown now, or null. */
    public final InfoWindow getShownInfoWindow() {
        return infoWindow;
    }

    /** A tap on a marker; false when no marker listener is set. */
    public final boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** A tap on the map outside any marker. */
    public final void performMapClick(LatLng point) {
        // Only onMapClick is ever called; onMapPoiClick never is, since no labelled place can be
        // tapped.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }
}
