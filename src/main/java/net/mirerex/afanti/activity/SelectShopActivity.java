/*
 * Lists the repair shops for the user's city in a pull-to-refresh, load-more list and, on demand,
 * shows them as markers on a Baidu map. onCreate wires the title bar, the map, a reusable
 * info-window view and a location client, but builds the list only when the stored city contains
 * "北京"; any other city gets a reminder dialog instead. requestShopList sends paged "shop"
 * requests, and parseShopResponse turns a response into one page of shops while replacing
 * allShops, whose positions switchToMapMode draws as markers. A chosen shop is handed back through
 * returnSelectedShop. The location client and sensor run only between onStart and onStop.
 */
package net.mirerex.afanti.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.http.ResponseInfo;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.ShopListAdapter;
import net.mirerex.afanti.domain.MaintainAppointModel;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.sensor.ShakeDetector;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.SeclectShopView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectShopActivity extends GestureLockBaseActivity implements
		View.OnClickListener {
	ListView shopList;
	PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	int currentPage = 1;
	int loadedPage;
	/**
	 * Set by parseShopResponse from body.shopinfo.total_page; a value that is not an integer makes
	 * Integer.parseInt throw NumberFormatException, which the JSONException catch there does not
	 * handle.
	 */
	int totalPages;
	/**
	 * displayedShops is the list given to the adapter, while allShops holds every shop position
	 * from the last parsed response and stays null until a response is parsed.
	 */
	List<MaintainAppointModel> displayedShops;
	List<MaintainAppointModel> allShops;
	ShopListAdapter shopAdapter;

	private ImageView leftButton;
	private ImageView rightButton;
	private TextView rightText;
	private TextView titleText;
	private SeclectShopView shopSelectView;

	private FrameLayout mapContainer;
	private MapView mapView;
	BaiduMap baiduMap = null;
	/**
	 * Toggled only by switchToMapMode and switchToListMode, and read by onClick to choose which
	 * one to call.
	 */
	private boolean mapMode = false;
	boolean firstLocate = true;
	private LocationClient locationClient;
	private SelectShopLocationListener locationListener;
	double currentLatitude;
	double currentLongitude;
	private ShakeDetector orientationSensor;
	float mapBearing;
	LocationMode locationMode;
	/**
	 * Built once in onCreate from the stored current_latitude and current_longitude strings. An
	 * empty stored value makes Double.parseDouble throw, so a location must already be saved
	 * before this screen opens.
	 */
	LatLng userLatLng;

	LatLng selectedShop;
	BitmapDescriptor markerIcon;
	private InfoWindow infoWindow;
	private View infoWindowView;
	private RelativeLayout selectThisShopLayout;
	private ImageView chooseIcon;
	TextView shopNameText;
	private TextView chooseText;
	MaintainAppointModel currentShop;
	Marker marker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintain_appointment);

		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("选择店铺");

		rightText = (TextView) findViewById(R.id.title_right_text);
		rightText.setVisibility(View.GONE);

		leftButton = (ImageView) findViewById(R.id.title_left_btn);

		shopSelectView = (SeclectShopView) findViewById(R.id.select_view);

		rightButton = (ImageView) findViewById(R.id.title_right_btn);
		// Only the right padding is zeroed; the other three sides keep their values from the
		// layout.
		rightButton.setPadding(rightButton.getPaddingLeft(),
				rightButton.getPaddingTop(), 0, rightButton.getPaddingBottom());
		rightButton.setImageResource(R.drawable.icon_map);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		shopList = (ListView) findViewById(R.id.shop_list);

		mapContainer = (FrameLayout) findViewById(R.id.map);
		mapView = (MapView) findViewById(R.id.map_view);
		baiduMap = mapView.getMap();
		userLatLng = new LatLng(
				Double.parseDouble((String) PreferenceHelper.get(
						AppContextUtils.getAppContext(), "current_latitude",
						"")), Double.parseDouble((String) PreferenceHelper.get(
						AppContextUtils.getAppContext(), "current_longitude",
						"")));
		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.marker_default);

		// 选择这个店铺
		infoWindowView = View.inflate(AppContextUtils.getAppContext(),
				R.layout.overlay_maitain_window, null);
		selectThisShopLayout = (RelativeLayout) infoWindowView
				.findViewById(R.id.select_this_shop);
		chooseIcon = (ImageView) infoWindowView.findViewById(R.id.iv_choose);
		chooseText = (TextView) infoWindowView.findViewById(R.id.choose);
		// The same inflated view backs every info window, so this click listener and shopNameText
		// serve whichever marker was opened last.
		selectThisShopLayout.setOnClickListener(new ShopSearchClickListener(
				this));

		// shop name
		shopNameText = (TextView) infoWindowView.findViewById(R.id.shop_name);

		leftButton.setOnClickListener(new ShopBackClickListener(this));
		initLocation();

		displayedShops = new ArrayList<MaintainAppointModel>();
		// allShops is still null here; parseShopResponse later assigns a new list to the field,
		// which the adapter does not keep.
		shopAdapter = new ShopListAdapter(this, displayedShops, allShops);
		String cityName = (String) PreferenceHelper.get(this, "current_city",
				"北京");
		// On the other branch ptrFrame, loadMoreContainer and the event binding are never set up,
		// so the list stays empty and no first request is sent.
		if (cityName.contains("北京")) {
			initListView();
		} else {
			DialogUtils.showRemindDialog(this, "亲,您所在的地区暂不支持该服务");
		}
	}

	private void initListView() {
		ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		// Resistance 2 halves the drag distance, and a refresh needs a pull of 1.2 times the
		// header height; setPullToRefresh(false) makes the refresh start on release instead of as
		// soon as that distance is reached.
		ptrFrame.setResistance(2.0f);
		ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		ptrFrame.setDurationToClose(200);
		ptrFrame.setDurationToCloseHeader(1000);
		ptrFrame.setPullToRefresh(false);
		ptrFrame.setKeepHeaderWhenRefresh(true);
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setPtrHandler(new ShopPullRefreshHandler(this));

		// A blank 20dp header gives the list top spacing; it is added before setAdapter because
		// older Android versions reject addHeaderView once an adapter is set.
		View view = new View(this);
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
		shopList.addHeaderView(view);
		shopList.setAdapter(shopAdapter);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer
				.setLoadMoreHandler(new SelectShopLoadMoreHandler(this));
		EventCenter.bindContainerAndHandler(this,
				new SelectShopDataHandler(this, loadMoreContainer))
				.tryToRegisterIfNot();
		// With a delay of 0 the auto-refresh task is queued on the UI thread and runs only after
		// onCreate returns and the views are attached.
		ptrFrame.postDelayed(new SelectShopAutoRefreshTask(this), 0);
	}

	/**
	 * Only the map centre is animated; the zoom level stays as it is.
	 */
	void moveMapTo(double latitude, double longitude) {
		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(new LatLng(latitude, longitude));
		baiduMap.animateMapStatus(mapStatusUpdate);
	}

	/**
	 * 请求店铺数据列表
	 * 
	 * @param page
	 */
	void requestShopList(int page, final int actionType) {
		// The body carries the stored token, the city (defaulting to 北京), the stored latitude and
		// longitude strings, the page number and a fixed page size of 10. Both the success and
		// error callbacks receive actionType.
		ApiClient
				.sendRequest(
						"shop",
						JsonHelper
								.buildRequest(
										"token",
										(String) PreferenceHelper.get(
												SelectShopActivity.this,
												"token", ""),
										"city",
										(String) PreferenceHelper.get(
												AppContextUtils.getAppContext(),
												"current_city", "北京"),
										"lat",
										(String) PreferenceHelper.get(
												AppContextUtils.getAppContext(),
												"current_latitude", ""), "lng",
										(String) PreferenceHelper.get(
												AppContextUtils.getAppContext(),
												"current_longitude", ""),
										"page_num", page + "", "page_size",
										"10"), new SelectShopResponseCallback(
										this, actionType),
						new SelectShopErrorCallback(this, actionType));
	}

	@Override
	public void onClick(View v) {
		switch ((v.getId())) {
		case R.id.title_right_btn:
			if (mapMode) {
				switchToListMode();
			} else {
				switchToMapMode();
			}
			break;
		default:
			break;
		}
	}

	void showShopInfoWindow(LatLng point, String shopName) {
		if (infoWindow != null) {
			baiduMap.hideInfoWindow();
		}
		// The negative y offset of one marker-icon height lifts the window above the marker's
		// anchor so it does not cover the pin.
		infoWindow = new InfoWindow(infoWindowView, point, -getResources()
				.getDrawable(R.drawable.marker_default).getIntrinsicHeight());
		baiduMap.showInfoWindow(infoWindow);
		// Centres the map on the shop after the window is shown; the zoom is not changed.
		moveMapTo(point.latitude, point.longitude);
	}

	/**
	 * 显示店铺图标集合
	 * 
	 * @param shopList
	 */
	private void showShopMarkers(List<LatLng> shopList) {
		// 先清除图层
		baiduMap.clear();
		Iterator<LatLng> iterator = shopList.iterator();

		LatLng latlng = null;
		OverlayOptions option = null;
		while (iterator.hasNext()) {
			latlng = iterator.next();
			// 图标
			option = new MarkerOptions().position(latlng).icon(markerIcon)
					.zIndex(5);
			baiduMap.addOverlay(option);
		}
	}

	/**
	 * 构造地图覆盖物
	 * 
	 * @return
	 */
	final List<LatLng> buildShopLatLngs() {
		// Reads allShops; before a response has been parsed it returns an empty list. A shop whose
		// LAT or LNG is not numeric makes parseDouble throw and stops the whole build.
		List<LatLng> shopList = new ArrayList<LatLng>();
		if (allShops == null) {
			return shopList;
		}
		LatLng latlng = null;
		Iterator<MaintainAppointModel> iterator = allShops.iterator();

		MaintainAppointModel shop = null;
		while (iterator.hasNext()) {
			shop = iterator.next();
			latlng = new LatLng(Double.parseDouble(shop.getLAT()),
					Double.parseDouble(shop.getLNG()));
			shopList.add(latlng);
		}
		return shopList;
	}

	/**
	 * The listeners are set again on each switch. The zoom is set at once to 13, markers are drawn
	 * from allShops, and then the map animates to the user's saved position. If no response has
	 * been parsed yet, no markers appear.
	 */
	private void switchToMapMode() {
		mapMode = true;
		shopSelectView.switchTo(1);
		rightButton.setImageResource(R.drawable.icon_more_shops);
		baiduMap.setOnMarkerClickListener(new SelectShopMarkerClickListener(
				this));
		baiduMap.setOnMapClickListener(new ShopMapClickListener(this));

		// 设置地图缩放的比例
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(13f);
		baiduMap.setMapStatus(mapStatusUpdate);

		// 显示当前用户所在城市周边的店铺位置
		showShopMarkers(buildShopLatLngs());
		moveMapTo(userLatLng.latitude, userLatLng.longitude);
	}

	/**
	 * Only the view and icon are swapped back; the markers and map listeners stay in place for the
	 * next switch.
	 */
	private void switchToListMode() {
		mapMode = false;
		shopSelectView.switchTo(0);
		rightButton.setImageResource(R.drawable.icon_map);
	}

	/**
	 * The client is configured here but not started; onStart starts it and onStop stops it.
	 * Coordinates are requested as bd09ll so they match the map's own system, and a scan span of
	 * 1000 ms asks for a fix every second.
	 */
	private void initLocation() {
		// 定位方式
		locationMode = LocationMode.NORMAL;
		locationClient = new LocationClient(this);
		locationListener = new SelectShopLocationListener(this);
		locationClient.registerLocationListener(locationListener);
		// 配置地图的定位参数
		LocationClientOption option = new LocationClientOption();

		// 设置百度的经纬度坐标格式默认为bd09
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		// 设置是否打开GPS
		option.setOpenGps(true);// 可选，默认false,设置是否使用gps
		// 设置定位时间
		option.setScanSpan(1000);// 可选，默认0，即仅定位一次,设置发起定位请求的间隔需要大于等于1000ms才是有效的
		locationClient.setLocOption(option);

		orientationSensor = new ShakeDetector(this);
		// The sensor is created here, but it only runs while the activity is started.
		orientationSensor.setListener(new ShopZoomListener(this));
	}

	/**
	 * 解析店铺列表信息
	 * 
	 * @param responseInfo
	 */
	public List<MaintainAppointModel> parseShopResponse(
			ResponseInfo<String> responseInfo) {
		// The response string is decrypted into JSON before any field is read.
		JSONObject jsonData = JsonHelper.decryptData(responseInfo.result);
		List<MaintainAppointModel> shopList = new ArrayList<MaintainAppointModel>();
		// allShops is replaced before parsing begins, so a JSONException midway leaves both it and
		// the returned page holding only the shops parsed up to that point. The error is printed
		// and the partial list is still returned.
		allShops = new ArrayList<MaintainAppointModel>();

		MaintainAppointModel shop = null;
		String totalPageStr = null;
		String id = null;
		String kilometerStr = null;
		String lat = null;
		String lng = null;
		String address = null;
		String name = null;

		try {
			totalPageStr = jsonData.getJSONObject("body")
					.getJSONObject("shopinfo").getString("total_page");
			totalPages = Integer.parseInt(totalPageStr);

			// *********************** 根据距离排序后当前页店铺信息 **********************
			// 店铺列表

			// shopinfo属于分页信息
			JSONArray jsonArray = jsonData.getJSONObject("body")
					.getJSONObject("shopinfo").getJSONArray("list");
			// Each entry of shopinfo.list becomes one model with distance (km), position, address
			// and name, in the order the server sent them.
			int i = 0;
			JSONObject tmpJson = null;
			while (i < jsonArray.length()) {
				tmpJson = jsonArray.getJSONObject(i);
				id = tmpJson.getString("ID");
				kilometerStr = tmpJson.getString("km");
				lat = tmpJson.getString("LAT");
				lng = tmpJson.getString("LNG");
				address = tmpJson.getString("U_COMPANY_ADDRESS");
				name = tmpJson.getString("U_COMPANY_NAME");

				shop = new MaintainAppointModel();
				shop.setID(id);
				shop.setKm(kilometerStr);
				shop.setLAT(lat);
				shop.setLNG(lng);
				shop.setU_COMPANY_ADDRESS(address);
				shop.setU_COMPANY_NAME(name);
				shopList.add(shop);

				i++;
			}
			// **********************************************************************

			// ************************** 所有店铺位置信息 ****************************
			// shopall属于所有信息
			JSONArray shopallArray = jsonData.getJSONObject("body")
					.getJSONArray("shopall");
			int j = 0;
			JSONObject itemJson = null;
			while (j < shopallArray.length()) {
				itemJson = shopallArray.getJSONObject(j);
				id = itemJson.getString("ID");
				lat = itemJson.getString("LAT");
				lng = itemJson.getString("LNG");
				address = itemJson.getString("U_COMPANY_ADDRESS");
				name = itemJson.getString("U_COMPANY_NAME");

				shop = new MaintainAppointModel();
				shop.setID(id);
				shop.setLAT(lat);
				shop.setLNG(lng);
				shop.setU_COMPANY_ADDRESS(address);
				shop.setU_COMPANY_NAME(name);
				allShops.add(shop);

				j++;
			}
			// **********************************************************************
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shopList;
	}

	/**
	 * 设置已选择的店铺信息，并结束当前Activity界面自身返回到上一级界面
	 * 
	 * @param shop
	 */
	public void returnSelectedShop(MaintainAppointModel shop) {
		// Result code 1 is returned together with the launching intent, extended by a "shop_info"
		// extra, and then the activity closes.
		setResult(1, getIntent().putExtra("shop_info", shop));
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The start call is guarded because onStart runs again after every onStop, while
		// locationClient is created only once, in onCreate.
		baiduMap.setMyLocationEnabled(true);
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
		orientationSensor.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		baiduMap.setMyLocationEnabled(false);
		locationClient.stop();
		orientationSensor.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view is told about onResume and onDestroy so that it can manage its own
		// rendering and resources.
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

}
