/*
 * Services tab: an auto-scrolling banner pager with dot indicators above a grid of services loaded
 * from the server. createContentView wires the views, sends the service request and builds a fixed
 * two-entry banner list. ServicesLoadSuccessCallback parses and shows the grid, and
 * ServicesLoadFailureCallback swaps in a retry panel. The ServiceBannerAutoScroller starts in
 * onResume, stops in onPause and pauses while BannerTouchListener sees a touch. A grid tap opens
 * the service's intent, going through LoginActivity first when the service needs login and no
 * token is stored.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.LoginActivity;
import net.mirerex.afanti.activity.PingAnInsuranceActivity;
import net.mirerex.afanti.activity.UploadCheckFormActivity;
import net.mirerex.afanti.adapter.BannerPagerAdapter;
import net.mirerex.afanti.adapter.ServiceGridAdapter;
import net.mirerex.afanti.domain.BannerInfo;
import net.mirerex.afanti.domain.ServiceModel;
import net.mirerex.afanti.domain.ServicesModel;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DensityUtil;
import net.mirerex.afanti.util.IntentFactory;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.JsonUtil;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.HeaderFooterGridView;

import org.json.JSONObject;

public class ServiceFragment extends BaseListFragment implements
        AdapterView.OnItemClickListener {

    /**
     * These package-visible fields are read and set by the callbacks and listeners in this
     * package.
     */
    HeaderFooterGridView gridView;
    ViewPager bannerPager;
    private Intent pendingIntent;

    private BannerPagerAdapter bannerAdapter;
    private LinearLayout indicatorContainer;
    /**
     * Fixed list built in initBanners; each entry holds this package name, an activity class name
     * and a drawable.
     */
    private List<BannerInfo> banners;

    private ServiceGridAdapter gridAdapter;
    /**
     * The last parsed service list, set by the success callback.
     */
    ServicesModel services;
    ProgressBar progressBar;
    LinearLayout requestInfoView;
    private ImageButton retryButton;

    ServiceBannerAutoScroller bannerScroller;
    boolean bannerRunning = false;
    Handler handler = new Handler();

    /**
     * The adapter must be set before createIndicators, which asks it for the banner count.
     */
    private void initBanners() {
        banners = new ArrayList<BannerInfo>();
        banners.add(new BannerInfo(getActivity().getPackageName(), UploadCheckFormActivity.class.getName(), R.drawable.banner_pingan_form_selector));
        banners.add(new BannerInfo(getActivity().getPackageName(), PingAnInsuranceActivity.class.getName(), R.drawable.banner_pingan_selector));
        bannerPager.setAdapter(bannerAdapter = new BannerPagerAdapter(
                getActivity(), banners));
        createIndicators();
    }

    /**
     * If the position has no matching dot, nothing is highlighted.
     */
    private void highlightIndicator(int index) {
        ImageView indicator = (ImageView) indicatorContainer
                .getChildAt(index);
        if (indicator != null) {
            indicator.setImageResource(R.drawable.picture_indicator_selected);
        }
    }

    /**
     * Adds one dot per banner. The first dot is selected with no margin, and the rest are
     * unselected with a 3dp left margin converted to pixels for the screen density; two banners
     * give a selected dot, a gap, then an unselected dot.
     */
    private void createIndicators() {
        LinearLayout.LayoutParams params;
        int bannerCount = bannerAdapter.getBannerCount();
        for (int i = 0; i < bannerCount; i++) {
            ImageView indicator = new ImageView(getActivity());
            if (i == 0) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                indicator.setImageResource(R.drawable.picture_indicator_selected);
                indicator.setLayoutParams(params);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil.dip2px(getActivity(), 3), 0, 0, 0);
                indicator.setImageResource(R.drawable.picture_indicator_unselected);
                indicator.setLayoutParams(params);
            }
            indicatorContainer.addView(indicator);
        }
    }

    /**
     * Sets every dot to unselected; onPageSelected calls this before highlighting the new page, so
     * only that page's dot stays selected.
     */
    final void resetIndicators() {
        int childCount = indicatorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView indicator = (ImageView) indicatorContainer.getChildAt(i);
            indicator.setImageResource(R.drawable.picture_indicator_unselected);
        }
    }

    private void loadServices() {
        requestServices();
    }

    /**
     * Package-visible so the retry listener can send the request again; the results arrive in the
     * two callbacks, which update this fragment's views.
     */
    final void requestServices() {
        ApiClient.sendRequest("service", JsonHelper.buildRequest(""),
                new ServicesLoadSuccessCallback(this),
                new ServicesLoadFailureCallback(this));
    }

    /**
     * The auto-scroller is created first so that onResume and BannerTouchListener can use it. The
     * grid, progress and request-info views are looked up before loadServices, so the callbacks
     * find them set.
     */
    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_service, null);
        bannerScroller = new ServiceBannerAutoScroller(this);
        bannerPager = (ViewPager) view.findViewById(R.id.viewpager_activity);
        indicatorContainer = (LinearLayout) view
                .findViewById(R.id.dot_wraper);

        gridView = (HeaderFooterGridView) view
                .findViewById(R.id.service_grid_view);
        // Blank header and footer rows pad the grid; onItemClick treats positions below the column
        // count as that header row.
        gridView.addHeaderView(View.inflate(getActivity(), R.layout.trans_footer,
                null));
        gridView.addFooterView(View.inflate(getActivity(), R.layout.trans_footer,
                null));

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        requestInfoView = (LinearLayout) view
                .findViewById(R.id.request_info);
        retryButton = (ImageButton) view.findViewById(R.id.retry);
        retryButton.setOnClickListener(new ServiceRetryClickListener(this));

        bannerPager.setOnTouchListener(new BannerTouchListener(this));

        // Keeps the dots in step with the pager on every page change.
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                resetIndicators();
                highlightIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadServices();
        initBanners();
        return view;
    }

    /**
     * Decrypts the response with JsonHelper and maps the resulting JSON onto ServicesModel.
     */
    protected ServicesModel parseServices(String dataString) {
        JSONObject dataObject = JsonHelper.decryptData(dataString);
        return JsonUtil.fromJson(dataObject.toString(),
                ServicesModel.class);
    }

    /**
     * A new adapter replaces any earlier one, and item clicks are enabled only once data is bound.
     */
    protected void showServices(ServicesModel mModel) {
        gridAdapter = new ServiceGridAdapter(getActivity(), mModel);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Positions below getNumColumns fall in the header row and are ignored; with 3 columns, taps
     * at 0 to 2 do nothing and position 3 is the first service. When getIs_login() is false, the
     * service opens directly. Otherwise it opens directly if a token is stored, or else
     * LoginActivity is opened with the title.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int _position,
                            long id) {
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        if (_position >= gridView.getNumColumns()) {
            ServiceModel singleItem = (ServiceModel) gridView.getItemAtPosition(_position);
            if (!singleItem.getIs_login()) {
                String title = singleItem.getName();
                pendingIntent = IntentFactory.getIntent(gridAdapter.getServiceId(_position));
                pendingIntent.putExtra("title", title);
            } else {
                if (TextUtils.isEmpty(token)) {
                    pendingIntent = new Intent(AppContextUtils.getAppContext(),
                            LoginActivity.class);
                    // Only the target's class name is passed to LoginActivity, under
                    // intent_activity, not the IntentFactory intent itself.
                    pendingIntent.putExtra("intent_activity", IntentFactory
                            .getIntent(gridAdapter.getServiceId(_position))
                            .getComponent().getClassName());
                    pendingIntent.putExtra("title", singleItem.getName());
                } else {
                    String title = singleItem.getName();
                    pendingIntent = IntentFactory.getIntent(gridAdapter.getServiceId(_position));
                    pendingIntent.putExtra("title", title);
                }
            }
            if (pendingIntent != null) {
                startActivity(pendingIntent);
            }
        }
    }

    /**
     * Auto-scroll runs only while the fragment is in the foreground; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        bannerScroller.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerScroller.startAutoScroll();
    }
}
