/*
 * Prepares navigation from the user's current location to a typed destination. A Baidu
 * LocationClient reports positions to NavigationSearchLocationListener while the activity is
 * started and is stopped in onStop. Tapping the destination field is handled by its own listener,
 * and a returned "des" extra fills the field. startNavi geocodes the destination in the current
 * city and fills the navigation options with the start name, end name and start point. The geocode
 * result goes to NavigationSearchGeoCodeListener, registered in initTitle.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.umeng.analytics.MobclickAgent;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ToastUtils;

public class NavigationSearchActivity extends GestureLockBaseActivity {
    private LocationClient locationClient;
    private NavigationSearchLocationListener locationListener;
    private GeoCoder geoCoder;
    private TextView titleText, destinationText;
    private ImageView iconImage, titleLeftButton;
    private RelativeLayout myLocationLayout, destinationLayout;
    private View dividerView;
    private Button submitButton;
    /**
     * Read by startNavi when it fills the navigation options.
     */
    LatLng startPoint, endPoint;
    NaviParaOption naviParams;
    String city, startAddress;

    /**
     * Must run after initViews, because it writes to titleText. It also creates the location
     * client and geocoder that onStart and startNavi use.
     */
    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);
        initLocation();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new NavigationSearchGeoCodeListener(this));
    }

    private void initLocation() {
        locationClient = new LocationClient(AppContextUtils.getAppContext());
        locationListener = new NavigationSearchLocationListener(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationOption = new LocationClientOption();
        // Requests bd09ll coordinates with an address, GPS enabled and a fix every 1000 ms while
        // the client runs.
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true);
        locationOption.setScanSpan(1000);
        locationClient.setLocOption(locationOption);

    }

    private void initViews() {
        setContentView(R.layout.activity_navigation_search);
        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        myLocationLayout = (RelativeLayout) findViewById(R.id.my_location);
        destinationLayout = (RelativeLayout) findViewById(R.id.destination);
        destinationText = (TextView) findViewById(R.id.et_destination);
        dividerView = (View) findViewById(R.id.divider);
        submitButton = (Button) findViewById(R.id.btn_submit);
        iconImage = (ImageView) findViewById(R.id.iv);


    }


    private void playEnterAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.service_in_1);
        myLocationLayout.startAnimation(animation);
        // The same animation instance runs on the three views, so they move together. The button
        // and icon use their own animations.
        destinationLayout.startAnimation(animation);
        dividerView.startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.service_in_2);
        submitButton.startAnimation(animation2);
        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.service_img_in_alpha);
        iconImage.startAnimation(animation3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the launched screen returns without an intent, and the current
        // destination text is then kept.
        if (data != null) {
            destinationText.setText(data.getStringExtra("des"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Views are found first, then initTitle fills the title and creates the location client
        // and geocoder. The listeners set next depend on both steps.
        initTitle();
        titleLeftButton.setOnClickListener(new NavigationSearchCloseListener(this));
        submitButton.setOnClickListener(new NavigationSearchStartListener(this));
        destinationText.setOnClickListener(new NavigationSearchDestinationListener(this));
        playEnterAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the analytics event on every pause, not only when the screen is finished.
        MobclickAgent.onEvent(this, "dhcx");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop unregisters the listener, so it is registered again here before start().
        if (!locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates while the screen is not visible, and closes a loading dialog left
        // open by startNavi.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        DialogUtils.dismissLoadingDialog();
    }

    protected void startNavi() {
        // An empty or whitespace-only destination only shows a toast, without any loading dialog
        // or geocode request.
        if (TextUtils.isEmpty(destinationText.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入终点");
        } else {
            DialogUtils.showLoadingDialog(this, "查询中...");
            naviParams = new NaviParaOption();
            GeoCodeOption geoOption = new GeoCodeOption();
            geoOption.city(city);
            geoOption.address(destinationText.getText().toString());
            // Geocoding is asynchronous and needs the city field, which this class only reads. The
            // end point is not set here and is left to the geocode result listener.
            geoCoder.geocode(geoOption);
            naviParams.startName(startAddress);
            naviParams.endName(destinationText.getText().toString());
            // The start point is copied as it stands now, so a later location update does not
            // change this option.
            naviParams.startPoint(startPoint);
        }
    }
}
