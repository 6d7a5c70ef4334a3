/*
 * Shows a Baidu map centred on the user's position, with markers for stations and an info window
 * for the chosen one. initView sets up the map at zoom 15 and inflates the bubble view that
 * stationNameText lives in. initLocation configures a LocationClient and a ShakeDetector, each
 * with a listener class that receives this activity. Marker and map clicks go to their own
 * listener classes. Location updates and the shake detector run only between onStart and onStop,
 * and the map view is told of resume and destroy.
 */
package net.mirerex.afanti.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.MaintainAppointModel;
import net.mirerex.afanti.sensor.ShakeDetector;

public class HandleOilCardBranchActivity extends GestureLockBaseActivity {

    /**
     * Set in initView; it stays null until then, and onStart uses it.
     */
    BaiduMap baiduMap= null;
    private MapView mapView;
    private TextView titleText;

    /**
     * 地图监听器
     */
    private HandleOilCardBranchLocationListener locationReceiver;
    MyLocationConfiguration.LocationMode locationMode;
    private LocationClient locationClient;

    /**
     * 传感器检测器
     */
    private ShakeDetector nearbyLocator;

    /**
     * 地图缩放值
     */
    float zoomLevel;

    /**
     * 用户当前位置点坐标
     */
    double latitude, longitude;
    LatLng currentLatLng;
    /**
     * Starts true.
     */
    boolean firstLocate=true;

    /**
     * 加油站
     */
    List<MaintainAppointModel> stations;
    MaintainAppointModel selectedStation;

    /**
     * 加油站图标
     */
    BitmapDescriptor markerIcon;

    /**
     * 气泡窗口
     */
    private InfoWindow infoWindow;

    Marker selectedMarker;


    /**
     * 气泡内容及店名
     */
    private View infoWindowView;
    TextView stationNameText;

    /**
     * 加油站位置点坐标
     */
    LatLng stationLatLng;

    /**
     * 初始化界面相关
     */
    private void initView() {
        setContentView(R.layout.activity_nearby_gas_station);
        titleText=(TextView)findViewById(R.id.title_text);
        titleText.setText("重庆折扣加油卡办理网点");
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Zoom 15 is applied once here; later moves change only the centre.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);
        // The same inflated view is reused for every info window, so stationNameText must be
        // updated before showing the window for another station.
        infoWindowView = View.inflate(this, R.layout.overlay_info_window, null);
        stationNameText = (TextView) infoWindowView.findViewById(R.id.gas_station_name);
    }

    /**
     * 将地图移动到指定位置
     *
     * @param latitude
     * @param longitude
     */
    void moveToLocation(double latitude, double longitude) {
        // Animates only the centre point, keeping the current zoom.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(status);
    }

    /**
     * 显示InfoWindow
     *
     * @param position
     * @param json
     */
    void showInfoWindow(LatLng position, String json) {
        // Hides the window already open, so at most one bubble is on the map.
        if (infoWindow != null) {
            baiduMap.hideInfoWindow();
        }
        // The negative intrinsic height of the default marker drawable lifts the window above the
        // anchor point. For example, a 48 px marker gives an offset of -48.
        infoWindow = new InfoWindow(infoWindowView, position, -getResources().getDrawable(R.drawable.marker_default).getIntrinsicHeight());
        baiduMap.showInfoWindow(infoWindow);
        moveToLocation(position.latitude, position.longitude);
    }

    /**
     * 设置加油站图标点击监听
     */
    private void initMarkerListener() {
        baiduMap.setOnMarkerClickListener(new HandleOilCardBranchMarkerClickListener(this));
        baiduMap.setOnMapClickListener(new HandleOilCardBranchMapClickListener(this));
    }

    /**
     * 生成一组加油站的坐标集合
     *
     * @return
     */
    final List<LatLng> getStationPositions() {
        List<LatLng> positions = new ArrayList<>();
        // The stations list must be set before this runs. Each LAT and LNG string is parsed with
        // Double.parseDouble, so a non-numeric value throws NumberFormatException. Positions keep
        // the same order as the stations.
        for (MaintainAppointModel station : stations) {
            positions.add(new LatLng(Double.parseDouble(station.getLAT()), Double.parseDouble(station.getLNG())));
        }
        return positions;
    }
    

    /**
     * 初始化定位检测相关
     */
    private void initLocation() {
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        locationClient = new LocationClient(this);
        locationReceiver = new HandleOilCardBranchLocationListener(this);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        // "bd09ll" requests Baidu-datum latitude and longitude, which match the coordinates the
        // map uses.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 打开gps
        // Requests a location update every 1000 ms while the client runs, rather than a single
        // fix.
        option.setScanSpan(1000);// 扫描间隔时间
        locationClient.setLocOption(option);
        nearbyLocator= new ShakeDetector(this);
        nearbyLocator.setListener(new HandleOilCardBranchCompassListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initLocation();
        initMarkerListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // 开启定位
        baiduMap.setMyLocationEnabled(true);
        // 开启locationClient
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        nearbyLocator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Turns off the location layer and the sensor listener while the activity is not visible;
        // onStart turns them back on.
        baiduMap.setMyLocationEnabled(false);
        locationClient.stop();
        nearbyLocator.stop();
    }
}
