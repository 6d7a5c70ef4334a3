/*
 * Shows a discount fuel-card screen. onCreate builds the views and requests the city list at once.
 * Picking one of two cities stores its id in cityId, shows the spinner and requests that area's
 * oil-card list. Two fragments share the R.id.discount_gasoline container and are swapped by
 * showRemoveFragment and showHandleFragment, which, like the city selectors, take the click
 * listener off the chosen tab and put it on the other, so tapping the active tab does nothing.
 * showLoading, showDataView and showContent toggle three view states, and the rules link fetches
 * rule text that showRuleDialog lists.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CityInfo;
import net.mirerex.afanti.domain.DiscountOilCardInfo;
import net.mirerex.afanti.home.OilCardFragment;
import net.mirerex.afanti.home.RefuelingCardFragment;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscountRefuelingCardActivity extends GestureLockBaseActivity
        implements View.OnClickListener {

    /**
     * selectCityOne and selectCityTwo set it from index 0 or 1 of cityList, and requestOilCardList
     * sends it as the "area" parameter.
     */
    String cityId; // 城市Id
    /**
     * selectCityOne reads index 0 and selectCityTwo reads index 1, so the list must hold at least
     * two cities before the second is picked, or get(1) throws IndexOutOfBoundsException.
     */
    ArrayList<CityInfo> cityList; // 返回的城市列表信息

    /**
     * This class only reads it, through getOilCardInfo.
     */
    DiscountOilCardInfo oilCardInfo; // 油卡信息

    RelativeLayout cityOneLayout; // 城市1布局
    TextView cityOneText; // 城市1
    RelativeLayout cityTwoLayout; // 城市2布局
    TextView cityTwoText; // 城市2
    /**
     * hideDiscountWay hides it, and nothing in this class shows it again.
     */
    RelativeLayout discountWayLayout; // 优惠方式所在布局

    private TextView removeDiscountText; // 卡片优惠
    private TextView handleDiscountText; // 手工充值
    private TextView doingRuleText; // 优惠规则
    private TextView titleText; // 标题

    private View dividerOne; // 城市1下划线
    private View dividerTwo; // 城市2下划线

    private ProgressBar progressBar; // 进度条
    private LinearLayout requestInfoLayout; // 加载失败布局
    private ImageView titleLeftButton; // 左侧按钮
    private ImageButton retryButton; // 重试按钮
    private ScrollView contentView; // 内容显示区

    private FragmentManager fragmentManager;
    private OilCardFragment removeFragment; // 卡片优惠
    private RefuelingCardFragment handleFragment; // 手工充值

    /**
     * 显示规则说明对话框
     *
     * @param rulesArray 规则列表
     */
    final void showRuleDialog(JSONArray rulesArray) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View ruleView = View.inflate(this, R.layout.dialog_doing_rule, null);
        LinearLayout ruleLayout = (LinearLayout) ruleView.findViewById(R.id.ll_doing_description);

        // Each rule becomes a horizontal row of a number label and a text label. With three rules
        // the labels read "1. ", "2. ", "3. ". An empty array leaves the dialog with only the
        // inflated layout.
        for (int i = 0; i < rulesArray.length(); i++) {
            LinearLayout item = new LinearLayout(this);

            TextView number = new TextView(this);
            number.setText((i + 1) + ". ");
            number.setTextColor(AppContextUtils.getResources().getColor(R.color.text_color_darker));
            number.setTextSize(12);
            item.addView(number);

            TextView content = new TextView(this);
            try {
                String rule = rulesArray.getString(i);
                content.setText(rule);
            } catch (JSONException e) {
                // If the entry can't be read as a string, the row is still added, with its number
                // and empty text.
                e.printStackTrace();
            }
            content.setTextColor(AppContextUtils.getResources().getColor(R.color.text_color_darker));
            content.setTextSize(12);
            item.addView(content);

            LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // setMargins takes pixels, so the 18-pixel gap between rows looks smaller on denser
            // screens.
            paramsItem.setMargins(0, 18, 0, 0);

            item.setLayoutParams(paramsItem);
            item.setOrientation(LinearLayout.HORIZONTAL);
            ruleLayout.addView(item);
        }

        builder.setView(ruleView);
        Dialog dialog = builder.create();
        // Tapping outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initView() {
        // The layout must be set first, because every findViewById below searches it.
        setContentView(R.layout.activity_discount_refueling_card);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setTextColor(Color.BLACK);
        titleText.setText(AppContextUtils.getString(R.string.title_discount_refueling));
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        contentView = (ScrollView) findViewById(R.id.content);

        cityOneLayout = (RelativeLayout) findViewById(R.id.rl_city1);
        cityOneText = (TextView) findViewById(R.id.tv_city1);
        dividerOne = findViewById(R.id.divider1);

        cityTwoLayout = (RelativeLayout) findViewById(R.id.rl_city2);
        cityTwoText = (TextView) findViewById(R.id.tv_city2);
        dividerTwo = findViewById(R.id.divider2);

        discountWayLayout = (RelativeLayout) findViewById(R.id.discount_way);
        removeDiscountText = (TextView) findViewById(R.id.remove_discount);
        handleDiscountText = (TextView) findViewById(R.id.handle_discount);
        doingRuleText = (TextView) findViewById(R.id.doing_rule);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
        retryButton = (ImageButton) findViewById(R.id.retry);
        // Only retry and the rules link get listeners here. The city and discount-way tabs get
        // theirs later, in the select and show methods.
        retryButton.setOnClickListener(this);
        doingRuleText.setOnClickListener(this);

        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftButton.setOnClickListener(new RefuelingCardCloseListener(this));

        fragmentManager = getSupportFragmentManager();

        // The city list is requested last, so every view field is assigned before the request goes
        // out.
        requestCityList();
    }

    private void initData() {}

    private void requestCityList() {
        ApiClient.sendRequest("citylist",
                JsonHelper.buildRequest("token",
                        PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "")),
                new CityListResponseCallback(this),
                new RefuelingCardErrorCallback(this));
    }

    final void requestOilCardList() {
        ApiClient.sendRequest("oilcardlist",
                JsonHelper.buildRequest(
                        "token", PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""),
                        "area", cityId),
                new RefuelingCardInfoCallback(this),
                new RefuelingCardInfoErrorCallback(this));
    }

    private void selectCityOne() {
        showLoading();

        cityOneText.setTextColor(AppContextUtils.getColor(R.color.discount_gasoline_checked));
        cityTwoText.setTextColor(AppContextUtils.getColor(R.color.discount_gasoline_default));

        dividerOne.setVisibility(View.VISIBLE);
        dividerTwo.setVisibility(View.GONE);

        // The chosen city loses its listener and the other city gets one, so a repeated tap can't
        // re-send the same request. selectCityTwo mirrors this.
        cityOneLayout.setOnClickListener(null);
        cityTwoLayout.setOnClickListener(this);

        // For a list whose first entry has id "7", cityId becomes "7" and the oil-card request
        // carries area "7".
        cityId = cityList.get(0).getId();
        requestOilCardList();
    }

    private void selectCityTwo() {
        showLoading();

        cityOneText.setTextColor(AppContextUtils.getColor(R.color.discount_gasoline_default));
        cityTwoText.setTextColor(AppContextUtils.getColor(R.color.discount_gasoline_checked));

        dividerOne.setVisibility(View.GONE);
        dividerTwo.setVisibility(View.VISIBLE);

        cityOneLayout.setOnClickListener(this);
        cityTwoLayout.setOnClickListener(null);

        cityId = cityList.get(1).getId();
        requestOilCardList();
    }

    final void showRemoveFragment() {
        // The fragment is created only on first use. Later selections call refreshStatus on the
        // same instance before it is put back into the container.
        if (removeFragment == null) {
            removeFragment = new OilCardFragment();
        } else {
            removeFragment.refreshStatus();
        }
        removeDiscountText.setBackgroundResource(R.drawable.discount_remove_checked);
        removeDiscountText.setTextColor(AppContextUtils.getColor(R.color.white));
        handleDiscountText.setBackgroundResource(R.drawable.discount_handle_default);
        handleDiscountText.setTextColor(AppContextUtils.getColor(R.color.discount_gasoline_checked));

        // As with the cities, the active tab stops taking clicks and the other one starts.
        removeDiscountText.setOnClickListener(null);
        handleDiscountText.setOnClickListener(this);

        // replace removes the fragment currently in R.id.discount_gasoline, so only one of the two
        // is attached at a time.
        fragmentManager.beginTransaction().replace(R.id.discount_gasoline, removeFragment).commit();
    }

    final void showHandleFragment() {
        if (handleFragment == null) {
            handleFragment = new RefuelingCardFragment();
        } else {
            handleFragment.refreshStatus();
        }
        removeDiscountText.setBackgroundResource(R.drawable.discount_remove_default);
        removeDiscountText.setTextColor(AppContextUtils.getColor(R.color.discount_gasoline_checked));
        handleDiscountText.setBackgroundResource(R.drawable.discount_handle_checked);
        handleDiscountText.setTextColor(AppContextUtils.getColor(R.color.white));

        removeDiscountText.setOnClickListener(this);
        handleDiscountText.setOnClickListener(null);

        fragmentManager.beginTransaction().replace(R.id.discount_gasoline, handleFragment).commit();
    }

    private void requestRule() {
        // The loading dialog opens before the request is sent, and this method does not close it.
        DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.loading));

        ApiClient.sendRequest("oilexplain",
                JsonHelper.buildRequest("token", PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "")),
                new OilExplainResponseCallback(this),
                new RefuelingCardNetworkErrorCallback(this));
    }
    final void showContent() {
        // Hides the content and the spinner and shows only the request-info layout, which holds
        // the retry button.
        contentView.setVisibility(View.GONE);
        requestInfoLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    // 重新请求城市列表
    private void retryRequest() {
        // Swaps the request-info layout for the spinner and requests the city list again.
        // contentView's visibility is left as it was.
        requestInfoLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        requestCityList();
    }

    private void showLoading() {
        // Runs before each oil-card request, so only the progress bar is visible while it loads.
        contentView.setVisibility(View.GONE);
        requestInfoLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public DiscountOilCardInfo getOilCardInfo() {
        return oilCardInfo;
    }

    public String getCityId() {
        return cityId;
    }

    public void showDataView() {
        // The reverse of showLoading: only the content stays visible.
        requestInfoLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    public void hideDiscountWay() {
        discountWayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city1:
                selectCityOne();
                break;
            case R.id.rl_city2:
                selectCityTwo();
                break;
            case R.id.remove_discount:
                showRemoveFragment();
                break;
            case R.id.handle_discount:
                showHandleFragment();
                break;
            case R.id.doing_rule:
                requestRule();
                break;
            case R.id.retry:
                retryRequest();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
}
