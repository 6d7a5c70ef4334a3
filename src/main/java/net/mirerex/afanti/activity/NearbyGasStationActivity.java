/*
 * Shows a Baidu map centred on the device, tracks its position, and searches for gas stations
 * within 10 km, drawing one marker per result. onCreate registers this activity for search
 * results, builds the views, location client and marker icon, then hands marker and map clicks to
 * helper listener classes constructed with this activity. Those helpers and the location listener
 * can reach the package-private fields such as latitude, longitude, startLocation, endLocation and
 * stationPhone. onStart and onStop attach and detach location updates and the shake detector.
 * onGetPoiResult closes the loading dialog opened in initViews and keeps the first usable result.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.umeng.analytics.MobclickAgent;

import net.mirerex.afanti.R;
import net.mirerex.afanti.sensor.ShakeDetector;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.LoadingDialog;

public class NearbyGasStationActivity extends FragmentActivity implements OnGetPoiSearchResultListener {

    private TextView titleView;

    private MapView mapView;

    private LocationClient locationClient;
    private NearbyGasStationLocationListener locationListener;

    TextView stationNameView;

    private InfoWindow infoWindow;
    private View infoWindowView;
    private ShakeDetector sensorHelper;

    MyLocationConfiguration.LocationMode locationMode;
    boolean autoLocate = true;
    double latitude;
    double longitude;
    float mapZoom;
    PoiResult poiResult;
    Marker selectedMarker;
    BitmapDescriptor markerIcon;
    private PoiSearch poiSearch = null;
    private PoiNearbySearchOption searchOption = null;
    LatLng startLocation;
    LatLng endLocation;
    private boolean firstResult = true;
    String stationPhone;
    BaiduMap baiduMap = null;
    private AlertDialog loadingDialog;

    /**
     * Builds a fresh option on every call from the current latitude and longitude fields, so they
     * must be set first; otherwise both are still 0.0. It asks for up to 20 matches within 10000
     * metres. Results arrive asynchronously in onGetPoiResult, through the listener set in
     * onCreate.
     */
    final void searchNearbyStations() {
        searchOption = new PoiNearbySearchOption();
        searchOption.keyword("加油站");
        searchOption.pageCapacity(20);
        searchOption.radius(10000);
        searchOption.location(new LatLng(this.latitude, this.longitude));
        poiSearch.searchNearby(searchOption);
    }

    /**
     * Animates only the centre point, so the current zoom level is kept.
     */
    void moveMapCenter(final double latitude, final double longitude) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(u);
    }

    /**
     * Hides any earlier window so that only one shows at a time. The negative offset, equal to the
     * marker drawable's height, lifts the window above the marker icon instead of covering it. The
     * shared infoWindowView from initViews is reused.
     */
    void showStationInfoWindow(final LatLng point, String name) {

        if (infoWindow != null) {
            baiduMap.hideInfoWindow();
        }

        infoWindow = new InfoWindow(infoWindowView, point, -getResources().getDrawable(R.drawable.marker_default).getIntrinsicHeight());
        baiduMap.showInfoWindow(infoWindow);

        moveMapCenter(point.latitude, point.longitude);
    }

    /**
     * clear() removes the previous overlays first, so repeated calls do not stack markers.
     * markerIcon must already be set by initMarkerIcon.
     */
    private void addStationMarkers(PoiResult result) {
        baiduMap.clear();
        List<PoiInfo> poiInfoList = result.getAllPoi();
        MarkerOptions markerOptions;
        for (PoiInfo info : poiInfoList) {
            markerOptions = new MarkerOptions().position(info.location).icon(markerIcon).zIndex(5);
            baiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * setContentView must run before any findViewById. baiduMap is assigned here, and onCreate
     * uses it right after to attach click listeners. The loading dialog stays up until the first
     * search result arrives, and the map starts at zoom 15.
     */
    private void initViews() {

        setContentView(R.layout.activity_nearby_gas_station);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(title);

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();

        showLoadingDialog();

        MapStatusUpdate mapStatus = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(mapStatus);

        infoWindowView = View.inflate(this, R.layout.overlay_info_window, null);
        stationNameView = (TextView) infoWindowView.findViewById(R.id.gas_station_name);
    }

    private void showLoadingDialog() {
        // The dialog is kept in a field so that onGetPoiResult can dismiss it.
        loadingDialog = new LoadingDialog(this, -1, View.inflate(this, R.layout.dialog_loading, null));
        loadingDialog.show();
    }

    /**
     * Configures the client but does not start it; onStart does that. Coordinates are requested as
     * bd09ll, with an update about every 1000 ms, GPS enabled and addresses included.
     */
    private void initLocation() {

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;

        locationClient = new LocationClient(this);
        locationListener = new NearbyGasStationLocationListener(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();

        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(1000);
        locationClient.setLocOption(option);

        sensorHelper = new ShakeDetector(this);
        sensorHelper.setListener(new NearbyGasStationOrientationListener(this));
    }

    private void initMarkerIcon() {
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_default);
    }

    /**
     * A null or empty phone gives a toast and no intent. ACTION_DIAL only opens the dialer with
     * the number filled in, so no call is placed without the user.
     */
    public void makeCallToStation(View source) {
        if (TextUtils.isEmpty(stationPhone)) {
            ToastUtils.showToast(this, "抱歉,该加油站未提供电话");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stationPhone));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search object and its listener are created before initViews.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        initViews();
        initLocation();
        initMarkerIcon();

        baiduMap.setOnMarkerClickListener(new NearbyGasStationMarkerClickListener(this));
        baiduMap.setOnMapClickListener(new NearbyGasStationMapClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object and map view, and detaches the location listener.
        poiSearch.destroy();
        mapView.onDestroy();
        locationClient.unRegisterLocationListener(locationListener);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Dismissed on every result, even those ignored below.
        loadingDialog.dismiss();

        // Only the first search result that is found or not-found is used; later results are
        // ignored, so the markers never refresh. Other errors leave later results usable.
        if (firstResult) {

            // A null result is treated the same as not found.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                firstResult = false;
                Toast.makeText(NearbyGasStationActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
                return;
            }

            // Any other error code falls through with firstResult still true, so a later result
            // can still be used.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                firstResult = false;
                poiResult = result;
                addStationMarkers(result);
                return;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends an analytics event on each pause.
        MobclickAgent.onEvent(this, "fjjyz");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        baiduMap.setMyLocationEnabled(true);

        // onStop unregisters the listener, so it is attached again here (once) before the client
        // restarts after the activity returns from the background.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.registerLocationListener(locationListener);
        // Skips start() if the client is already running.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        sensorHelper.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        baiduMap.setMyLocationEnabled(false);

        // Location updates and the shake detector stay stopped while the activity is not visible.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        sensorHelper.stop();
    }

    /**
     * Routes from startLocation to endLocation as currently set. If the Baidu Map app cannot
     * navigate, a dialog offers to install it (positive button) or to open the web map (negative
     * button). The negative button's listener receives the same option.
     */
    public void startNavi(final View source) {
        NaviParaOption naviParaOption = new NaviParaOption();
        naviParaOption.startName("从这里开始");
        naviParaOption.endName("到这里结束");
        naviParaOption.startPoint(startLocation);
        naviParaOption.endPoint(endLocation);

        try {
            BaiduMapNavigation.openBaiduMapNavi(naviParaOption, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您尚未安装百度地图app或app版本过低。点击确认安装,点击取消打开网页版地图");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new NearbyGasStationMapAppDownloadListener(this));
            builder.setNegativeButton("取消", new NearbyGasStationNaviListener(this, naviParaOption));
            AlertDialog dialog = builder.create();

            dialog.show();
        }
    }
}
