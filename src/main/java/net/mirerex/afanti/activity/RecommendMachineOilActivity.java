/*
 * Shows the user's car and a paged list of recommended engine oil products for that car's model
 * id. initViews reads the saved car from preferences. If all six car fields are present it fills
 * the header and calls setupRefresh; otherwise it hides the list until the user picks a car.
 * setupRefresh wires the pull-to-refresh, load-more, event and auto-refresh handlers, each given
 * this activity. Those handlers fetch pages through loadGoodsPage. Picking a car goes through
 * selectCarType, then onActivityResult with request code 1, which refreshes the header and runs
 * setupRefresh again. Tapping a detail row opens a WebView dialog showing the product's image.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.RecommendOilAdapter;
import net.mirerex.afanti.domain.BrandGoodsModel;
import net.mirerex.afanti.domain.BrandGoodsModel.BrandGoodsInfo;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.JsonUtil;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.LoadingDialog;

import org.json.JSONObject;

/**
 * 推荐机油Activity
 */
public class RecommendMachineOilActivity extends GestureLockBaseActivity implements AdapterView.OnItemClickListener {
    private TextView titleText;
    private TextView carTypeText;
    private TextView pailiangText;
    TextView oilVolumeText;
    private ImageView backButton;
    private ImageView carBrandIcon;
    private ImageView importIcon;
    private Intent selectCarIntent;
    ListView recommendList;
    private LinearLayout requestInfoLayout;
    private LinearLayout oilVolumeLayout;
    private ImageButton retryButton;

    List<BrandGoodsInfo> recommendGoods;

    /**
     * Both lists are passed to RecommendOilAdapter in initViews, and the adapter reads from these
     * same list objects.
     */
    List<BrandGoodsInfo> allGoods;
    
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreListContainer;
    LoadMoreListViewContainer loadMoreHandlerContainer;

    /**
     * Like the other fields without private access, these can be read and written by the handler
     * classes in this package.
     */
    int totalPageCount;
    int currentPage = 1;

    RecommendOilAdapter goodsAdapter;

    /**
     * 车型ID
     */
    private String carModelId;

    String carBrandName;
    private String carModel;

    int pageNum = 1;

    PaiLiangInfo displacementInfo;

    private boolean pendingCarSelect = false;

    private String carDescription = null;

    String carBrandLogoUrl;

    /**
     * No request is sent while carModelId is empty. Pages are fixed at 10 items. Example: page 3
     * sends "page_num" "3" and "page_size" "10". loadType is passed unchanged to both callbacks.
     */
    final void loadGoodsPage(int page, final int loadType) {
        if (!TextUtils.isEmpty(carModelId)) {
            ApiClient.sendRequest("buyoil", JsonHelper.buildRequest(
                    "car_type", carModelId, "page_num", "" + page, "page_size",
                        "10"),
                    new RecommendMachineOilQueryResponseHandler(this, loadType),
                    new RecommendMachineOilFailCallback(this, loadType));
        }
    }



    /**
     * Sends the chosen car type id with the stored token. It is skipped when there is no token,
     * and it is called only when a car was chosen while no saved car was shown.
     */
    private void checkCarType(String carType) {
        String token = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(),
                "token", "");
        if (!TextUtils.isEmpty(token)) {
            ApiClient.sendRequest("checkcartype", JsonHelper
                            .buildRequest("token", token, "cartype", carType),
                    new RecommendMachineOilSaveCarResponseHandler(this), new RecommendMachineOilNoopFailCallback(this));
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_recommned_machine_oil);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(AppContextUtils.getString(R.string.title_bug_machineOil));
        titleText.setTextColor(Color.BLACK);

        backButton = (ImageView) findViewById(R.id.title_left_btn);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        importIcon = (ImageView) findViewById(R.id.icon_import);
        carBrandIcon = (ImageView) findViewById(R.id.icon_car);

        carTypeText = (TextView) findViewById(R.id.car_type);
        oilVolumeLayout = (LinearLayout) findViewById(R.id.oil_volume);
        recommendList = (ListView) findViewById(R.id.recomment_list);

        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);

        pailiangText = (TextView) findViewById(R.id.pai_liang);
        oilVolumeText = (TextView) findViewById(R.id.oil_volume_text);
        retryButton = (ImageButton) findViewById(R.id.retry);
        // Defaults to an empty string, which blocks loadGoodsPage until a saved or chosen model id
        // exists.
        carModelId = (String) PreferenceHelper.get(this,
                "car_model_id", "");

        backButton.setOnClickListener(new RecommendMachineOilFinishListener(this));

        recommendGoods = new ArrayList<BrandGoodsModel.BrandGoodsInfo>();
        allGoods = new ArrayList<BrandGoodsModel.BrandGoodsInfo>();

        goodsAdapter = new RecommendOilAdapter(this, recommendGoods, allGoods);

        // The local carModel and carBrandLogoUrl hide the fields of the same name, so those fields
        // are set only in onActivityResult.
        String carBrand = (String) PreferenceHelper.get(this, "car_brand", "");
        String carModel = (String) PreferenceHelper.get(this, "car_model", "");
        String carPaiLiang = (String) PreferenceHelper.get(this, "car_pailiang", "");
        String carYear = (String) PreferenceHelper.get(this, "car_year", "");
        String carBrandLogoUrl = (String) PreferenceHelper.get(this, "car_brand_logo_url", "");
        String carChanDi = (String) PreferenceHelper.get(this, "car_chan_di", "");

        // All six preference values must be non-empty. If any one is missing, the list is never
        // set up and the user must pick a car first.
        if (!TextUtils.isEmpty(carBrand) && !TextUtils.isEmpty(carModel) && !TextUtils.isEmpty(carPaiLiang)
                && !TextUtils.isEmpty(carYear) && !TextUtils.isEmpty(carBrandLogoUrl) && !TextUtils.isEmpty(carChanDi)) {
            // The header reads brand, model and year joined by hyphens, with the 款 suffix.
            carDescription = carBrand + "-" + carModel + "-" + carYear + "款";
            pailiangText.setText(carPaiLiang);
            String oilVolume = (String) PreferenceHelper.get(this, "oil_volume", "");
            oilVolumeText.setText(oilVolume + "" + "L");
            carTypeText.setText(carDescription);
            carBrandIcon.setBackgroundResource(R.drawable.round_white);
            BitmapHelper.getBitmapUtils().display(carBrandIcon, carBrandLogoUrl);
            // Only the value "2" shows the import icon; any other value, including empty, hides
            // it.
            if ("2".equals(carChanDi)) {
                importIcon.setVisibility(View.VISIBLE);
            } else {
                importIcon.setVisibility(View.GONE);
            }

            oilVolumeLayout.setVisibility(View.VISIBLE);
            setupRefresh();
        } else {
            oilVolumeLayout.setVisibility(View.GONE);
            // In this branch, setupRefresh is not called, so the list has no adapter, header or
            // handlers yet.
            refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    LoadingDialog detailDialog;

    ProgressBar detailProgressBar;
    WebView detailWebView;


    /**
     * goodsDesc is used as an image source inside a minimal HTML page at full width, loaded with
     * an empty base URL. The dialog, progress bar and WebView are kept in fields, because the
     * WebView client and close listener receive only this activity.
     */
    private void showProductDetail(String goodsDesc) {
        View dialogView = View.inflate(this, R.layout.dialog_product_detail, null);
        detailDialog = new LoadingDialog(this, 0, dialogView);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.close);

        detailProgressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        detailWebView = (WebView) dialogView.findViewById(R.id.web_view);
        detailWebView.setHorizontalScrollBarEnabled(false);
        detailWebView.getSettings().setJavaScriptEnabled(true);
        detailWebView.getSettings().setUseWideViewPort(true);
        detailWebView.getSettings().setLoadWithOverviewMode(true);
        detailWebView.setWebViewClient(new RecommendMachineOilWebViewClient(this));

        String html = "<p><img src=\"" + goodsDesc + "\" width=\"100%\"  /></p>";
        detailWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

        detailDialog.show();
        closeButton.setOnClickListener(new RecommendMachineOilDismissListener(this));
    }

    /**
     * Runs from initViews and again after each car selection. Each run adds another 20dp header
     * view to the list and sets the adapter and handlers again.
     */
    private void setupRefresh() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        refreshLayout.setVisibility(View.VISIBLE);
        loadMoreListContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        // The content moves half as far as the finger, the header must be pulled to 1.2 times its
        // height to trigger a refresh, and with pull-to-refresh off the refresh starts on release.
        refreshLayout.setResistance(2.0F);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2F);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new RecommendMachineOilRefreshHandler(this));

        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));

        recommendList.addHeaderView(header);
        recommendList.setAdapter(goodsAdapter);
        recommendList.setOnItemClickListener(this);

        loadMoreHandlerContainer = loadMoreListContainer;
        loadMoreHandlerContainer.useDefaultFooter();
        loadMoreHandlerContainer.setLoadMoreHandler(new RecommendMachineOilLoadMoreHandler(this));

        // Event handling is tied to this activity through EventCenter.
        EventCenter.bindContainerAndHandler(this, new RecommendMachineOilEventHandler(this)).tryToRegisterIfNot();

        // Posting with zero delay queues the first load after the current setup, rather than
        // running it inside this method.
        refreshLayout.postDelayed(new RecommendMachineOilAutoRefreshTask(this), 0L);
    }

    private void resetState() {
    }

    public String getCarModelId() {
        return carModelId;
    }


    /**
     * Maps the whole response JSON onto BrandGoodsModel through JsonUtil.
     */
    protected BrandGoodsModel parseGoods(JSONObject response) {
        return JsonUtil.fromJson(response.toString(),
                BrandGoodsModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as when the picker is closed without a choice, leaves the screen
        // unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // checkCarType reads the id straight from the result, because carModelId is
                    // updated only a few lines later.
                    if (pendingCarSelect) {
                        checkCarType("" + data.getIntExtra("car_model_id", 0));
                    }
                    // Two trailing spaces are appended here, and the header text trims them away.
                    // Example: brand "A", name "B" and year "Y" show as "A - B - Y款".
                    carBrandName = data.getStringExtra("car_brand") + "  ";
                    carBrandLogoUrl = data.getStringExtra("car_brand_logo_url");
                    carModel = data.getStringExtra("car_model") + "  ";
                    displacementInfo = (PaiLiangInfo) data.getSerializableExtra("pailiang_info");

                    carDescription = data.getStringExtra("car_brand")
                            + "  " + data.getStringExtra("car_model")
                            + "  " + displacementInfo.getPailiang();
                    // A missing extra gives "0" rather than an empty string, so loadGoodsPage will
                    // still send a request.
                    carModelId = "" + data.getIntExtra("car_model_id", 0);
                    carTypeText.setText(carBrandName.trim() + " - "
                    		+ displacementInfo.getName() + " - " + displacementInfo.getYear()
                    		+ "款");
                    pailiangText.setText(displacementInfo.getPailiang());
                    BitmapHelper.getBitmapUtils().display(carBrandIcon, carBrandLogoUrl);
                    carBrandIcon.setBackgroundResource(R.drawable.round_white);
                    if ("2".equals(displacementInfo.getChanDi())) {
                        importIcon.setVisibility(View.VISIBLE);
                    } else {
                        importIcon.setVisibility(View.GONE);
                    }
                    oilVolumeLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    setupRefresh();
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both the view-type check and getItem subtract the real header count. Type 1 rows are the
        // ones that open the detail view.
        if (null != goodsAdapter && goodsAdapter.getItemViewType(position - recommendList.getHeaderViewsCount()) == 1) {
            BrandGoodsModel.BrandGoodsInfo goodsInfo = (BrandGoodsModel.BrandGoodsInfo) goodsAdapter
                    .getItem(position - recommendList.getHeaderViewsCount());
            if (goodsInfo != null) {
                showProductDetail(goodsInfo.G_DESC);
            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(),
                        "没有产品详情");
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // An analytics event is recorded on every pause, not only when leaving the screen.
        MobclickAgent.onEvent(this, "gmjy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetState();
    }

    /**
     * Takes a View, the signature used for click handlers declared in a layout.
     */
    public void selectCarType(View view) {
        // The current load-more footer is removed before leaving; setupRefresh installs the
        // default footer again when a car comes back.
        if (loadMoreHandlerContainer != null) {
            loadMoreHandlerContainer.removeFooterView();
        }

        // A hidden header means no saved car was shown, so the result of this selection is also
        // sent to checkCarType.
        if (oilVolumeLayout.getVisibility() == View.GONE) {
            pendingCarSelect = true;
        }

        selectCarIntent = new Intent(this, SelectCarTypeBrandActivity.class);
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(selectCarIntent, 1);
    }
}
