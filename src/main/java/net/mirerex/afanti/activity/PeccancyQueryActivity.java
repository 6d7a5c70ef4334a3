/*
 * Collects a plate number, optional engine and frame numbers and a city for a traffic violation
 * query. On creation it builds the views, then loads the province and city list, either from a
 * cached JSON file through Gson or else by an HTTP GET, and restores the last saved entries, which
 * are kept per stored mobile number. Province and city names are held in provinceNames and
 * citiesByProvince, which feed a two-wheel picker dialog whose province wheel rebuilds the city
 * wheel on each change. The chosen city's flags decide whether the engine and frame fields are
 * shown, and validateInput and saveInfo read those fields back.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.ArrayWheelAdapter;
import net.mirerex.afanti.config.ApiUrls;
import net.mirerex.afanti.domain.CitysModel;
import net.mirerex.afanti.domain.ProvinceModel;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ArrayUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.util.UpdateFileUtils;
import net.mirerex.afanti.view.OnWheelChangedListener;
import net.mirerex.afanti.view.WheelView;

/**
 * 查询违章的第一个页面：客户需要输入车牌号、发动机号、车架号、选择所在城市
 */
public class PeccancyQueryActivity extends GestureLockBaseActivity implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Plate number read from preferences; a non-empty value makes loadSavedInfo restore every
     * saved field instead of using defaults.
     */
    String carNumber;
    /**
     * Saved flags: only the exact string "1" shows the matching engine or frame field, any other
     * value, including "", hides it.
     */
    String engineRequired;
    String frameRequired;
    /**
     * Province names in the same order as provinces, so a province wheel index is also an index
     * into provinces.
     */
    protected String[] provinceNames;
    /**
     * Maps each province name to its city names in list order; it is filled by parseProvinces and
     * read by the city wheel, and a name that is not a key gives null.
     */
    protected Map<String, String[]> citiesByProvince = new HashMap<>();
    /**
     * Defaults used before any data arrives; parseProvinces and loadSavedInfo both overwrite them.
     */
    protected String regionName = "北京";
    protected String cityName;
    String orgName = "beijing";
    String provinceCode;
    private String mobile;
    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout queryInfoLayout, submitLayout, areaLayout;
    private ImageView logoImage;
    private View engineDivider, frameDivider;
    /**
     * 提交按钮
     */
    private Button submitButton;
    private View pickerView;
    private WheelView provinceWheel, cityWheel;
    private AlertDialog cityDialog;
    EditText carNumberInput, engineInput, frameInput;
    int engineLength;
    int frameLength;
    String engineLengthText;
    String frameLengthText;
    String engineRequiredSetting;
    String frameRequiredSetting;
    String extraText;
    String extraInfo;
    CheckBox rememberCheckBox;
    TextView provinceText, cityText, codeText;
    boolean pendingFlag;
    List<ProvinceModel> provinces;
    PeccancyQueryActivity activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        // Views must exist before loadSavedInfo, which writes into the text fields and toggles
        // their visibility.
        initViews();
        loadSavedInfo();
    }


    private void initViews() {
        setContentView(R.layout.activity_peccancy_query);
        titleText = (TextView) findViewById(R.id.title).findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title).findViewById(R.id.title_left_btn);
        queryInfoLayout = (RelativeLayout) findViewById(R.id.rl_qeury_info);
        submitLayout = (RelativeLayout) findViewById(R.id.rl_submit);
        areaLayout = (RelativeLayout) findViewById(R.id.area_info);
        carNumberInput = (EditText) findViewById(R.id.input_car_number);
        engineInput = (EditText) findViewById(R.id.input_engine_number);
        frameInput = (EditText) findViewById(R.id.frame_number);
        rememberCheckBox = (CheckBox) findViewById(R.id.remember_my_info);
        submitButton = (Button) findViewById(R.id.btn_submit);
        logoImage = (ImageView) findViewById(R.id.iv);
        engineDivider = findViewById(R.id.divider4);
        frameDivider = findViewById(R.id.divider5);
        titleText.setText("违章查询");
        provinceText = (TextView) findViewById(R.id.province);
        cityText = (TextView) findViewById(R.id.province_city);
        codeText = (TextView) findViewById(R.id.province_code);
        // 设置监听器
        areaLayout.setOnClickListener(this);
        backButton.setOnClickListener(new PeccancyCloseListener(this));
        startEntranceAnimations();
        submitButton.setOnClickListener(new PeccancyQueryClickListener(this));
    }


    /**
     * Province data is loaded first. On the cache path, parseProvinces sets first-province
     * defaults that the saved preferences below then overwrite. On the HTTP path no data is
     * present yet, so the default branch finds no cities.
     */
    private void loadSavedInfo() {
        // 读取所有城市信息
        loadProvinceData();
        // 读取手机号码
        mobile = (String) PreferenceHelper.get(this, "mobile", "");
        // 获取上一次选择的省份、城市等信息
        regionName = (String) PreferenceHelper.getFrom(mobile, this, "REGION_NAME", "北京");
        // Every key is read with the mobile number as scope, so each phone number keeps its own
        // saved set; the fallbacks are 北京 and beijing.
        cityName = (String) PreferenceHelper.getFrom(mobile, this, "CITY_NAME", "北京");
        orgName = (String) PreferenceHelper.getFrom(mobile, this, "O_NAME", "beijing");
        String code = (String) PreferenceHelper.getFrom(mobile, this, "SHORT_NAME", "");
        // 获取之前记录的车辆信息
        carNumber = (String) PreferenceHelper.getFrom(mobile, this, "USER_CAR_NUM", "");
        String engine = (String) PreferenceHelper.getFrom(mobile, this, "USER_ENGINE", "");
        String frame = (String) PreferenceHelper.getFrom(mobile, this, "USER_FRAME", "");
        // 获取上次发动机号及车架号位数限制信息
        engineLengthText = (String) PreferenceHelper.getFrom(mobile, this, "EGN_LEN", "");
        frameLengthText = (String) PreferenceHelper.getFrom(mobile, this, "FRM_LEN", "");
        // 是否需要提交发动机号或车架号
        engineRequired = (String) PreferenceHelper.getFrom(mobile, this, "IS_AGN", "");
        frameRequired = (String) PreferenceHelper.getFrom(mobile, this, "IS_FRM", "");
        // 最近一次选择的地区信息
        if (!TextUtils.isEmpty(carNumber) && carNumber != null) {
            // A saved plate exists only if saveInfo last ran with the box ticked, since it
            // otherwise removes the key, so all fields and the checkbox are restored together.
            provinceText.setText(regionName);
            cityText.setText(cityName);
            codeText.setText(code);
            carNumberInput.setText(carNumber);
            // Saved engine or frame text is filled in only when that field is shown; hidden fields
            // stay empty.
            if ("1".equals(engineRequired)) {
                engineInput.setVisibility(View.VISIBLE);
                engineDivider.setVisibility(View.VISIBLE);
                engineInput.setText(engine);
            } else {
                engineInput.setVisibility(View.GONE);
                engineDivider.setVisibility(View.GONE);
            }

            if ("1".equals(frameRequired)) {
                frameInput.setVisibility(View.VISIBLE);
                frameDivider.setVisibility(View.VISIBLE);
                frameInput.setText(frame);
            } else {
                frameInput.setVisibility(View.GONE);
                frameDivider.setVisibility(View.GONE);
            }
            rememberCheckBox.setChecked(true);

        } else {
            // 如果本地没有记录车辆信息，则使用初始默认数据填充
            getOrgName(cityName);
            // The getOrgName call above has its return value discarded. It is used only to show or
            // hide the engine and frame fields for the default city, and it changes nothing when
            // the province list is not loaded yet.
            rememberCheckBox.setChecked(false);
        }
    }

    /**
     * 返回当前省的所有城市名
     */
    private String[] getCityNames() {
        // Names are returned in list order, or as an empty array when the current province is
        // unknown or has no cities, so callers never get null.
        String[] city;
        List<CitysModel> cities = getCurrentCities();
        if (cities != null && cities.size() > 0) {
            city = new String[cities.size()];
            for (int i = 0; i < cities.size(); i++) {
                city[i] = cities.get(i).getNAME();
            }
        } else {
            city = new String[0];
        }
        return city;
    }

    /**
     * 获取当前省的城市列表
     */
    final List<CitysModel> getCurrentCities() {
        // Linear search for the first province whose name equals regionName; returns null when
        // data is not loaded or no name matches, so callers must check for null.
        if (provinces != null && provinces.size() > 0) {
            for (int i = 0; i < provinces.size(); i++) {
                if (regionName.equals(provinces.get(i).getNAME())) {
                    return provinces.get(i).getChildren();
                }
            }
        }
        return null;
    }

    /**
     * 显示动画
     */
    private void startEntranceAnimations() {
        // 查询信息面板入场动画
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.service_in_1);
        // All three animations start together while the views are built, each from its own
        // animation resource.
        queryInfoLayout.startAnimation(animation);

        // 提交按钮入场动画
        animation = AnimationUtils.loadAnimation(this, R.anim.service_in_2);
        submitLayout.startAnimation(animation);

        // logo图片入场动画
        animation = AnimationUtils.loadAnimation(this, R.anim.service_img_in_alpha);
        logoImage.startAnimation(animation);

    }

    @Override
    public void onClick(View v) {
        // Only the area row registers this listener; any other id falls through to the default
        // branch.
        switch (v.getId()) {
            case R.id.area_info:
                showCityDialog();
                break;
            default:
                break;
        }
    }

    private void createPickerView() {
        // A fresh picker view is inflated every time the dialog opens, so the wheel fields always
        // point at the latest dialog and listeners are bound again each time.
        pickerView = View.inflate(getApplicationContext(), R.layout.province_item, null);
        provinceWheel = (WheelView) pickerView.findViewById(R.id.id_province);
        cityWheel = (WheelView) pickerView.findViewById(R.id.id_city);
    }


    /**
     * Both wheels report to onChanged, which tells them apart by object identity.
     */
    private void bindWheelListeners() {
        // 省得滚轮监听
        provinceWheel.addChangingListener(this);
        // 城市滚轮监听
        cityWheel.addChangingListener(this);
    }


    /**
     * Reads the city from citiesByProvince, not from the wheel adapter. When a province has no
     * cities, the city name is set to the same empty placeholder that refreshCityWheel shows.
     */
    private void updateSelectedCity() {
        // Example: regionName 广东 mapped to [广州, 深圳] with wheel item 1 gives 深圳; item 5, or a
        // province missing from the map, gives "".
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = citiesByProvince.get(regionName);
        cityName = (cities != null && pCurrent >= 0 && pCurrent < cities.length) ? cities[pCurrent] : "";
    }


    private void loadProvinceData() {
        // The province list is cached as china_province.json in the app cache directory.
        File file = new File(AppContextUtils.getAppContext().getCacheDir().getAbsolutePath(), "/china_province.json");
        String fromFileData = UpdateFileUtils.readFileToString(file);
        // A missing file or empty content falls through to the network request.
        if (!TextUtils.isEmpty(fromFileData)) {
            Gson gson = new Gson();
            // The type token supplies the generic list type to Gson; parseProvinces must follow to
            // fill the name arrays used by the picker.
            provinces = gson.fromJson(fromFileData, new ProvinceListTypeToken(this).getType());
            parseProvinces();
        } else {
            HttpUtils httpUtils = new HttpUtils();
            // The request is asynchronous and its callback receives the cache file; until
            // parseProvinces has run, provinceNames stays null and showCityDialog opens nothing.
            httpUtils.send(HttpRequest.HttpMethod.GET, ApiUrls.wzcxDataUrl, new PeccancyQueryCallback(this, file));
        }

    }

    protected String getProvinceCode(String name) {
        String s = null;
        // Returns the N_NAME of the first province named exactly name, or null when none matches;
        // provinces must already be loaded.
        for (int i = 0; i < provinces.size(); i++) {
            if (name.equals(provinces.get(i).getNAME())) {
                s = provinces.get(i).getN_NAME();
                break;
            }
        }
        return s;
    }

    protected void saveInfo() {
        // Keys match those loadSavedInfo reads. Province, city and code come from the displayed
        // text views, not from regionName or cityName, and lengths are stored as strings, e.g. 6
        // becomes "6". When unchecked, all eleven keys are removed, so the next launch finds no
        // plate and takes the default path.
        if (rememberCheckBox.isChecked()) {
            // 保存所有输入的信息
            PreferenceHelper.putTo(mobile, this, "REGION_NAME", provinceText.getText().toString());
            PreferenceHelper.putTo(mobile, this, "CITY_NAME", cityText.getText().toString());
            PreferenceHelper.putTo(mobile, this, "O_NAME", orgName);
            PreferenceHelper.putTo(mobile, this, "SHORT_NAME", codeText.getText().toString());
            PreferenceHelper.putTo(mobile, this, "USER_CAR_NUM", carNumberInput.getText().toString().trim());
            PreferenceHelper.putTo(mobile, this, "USER_ENGINE", engineInput.getText().toString().trim());
            PreferenceHelper.putTo(mobile, this, "USER_FRAME", frameInput.getText().toString().trim());
            PreferenceHelper.putTo(mobile, this, "EGN_LEN", engineLength + "");
            PreferenceHelper.putTo(mobile, this, "FRM_LEN", frameLength + "");
            PreferenceHelper.putTo(mobile, this, "IS_AGN", engineRequiredSetting);
            PreferenceHelper.putTo(mobile, this, "IS_FRM", frameRequiredSetting);
        } else {
            // 清空之前保存的信息
            PreferenceHelper.removeFrom(mobile, this, "REGION_NAME");
            PreferenceHelper.removeFrom(mobile, this, "CITY_NAME");
            PreferenceHelper.removeFrom(mobile, this, "O_NAME");
            PreferenceHelper.removeFrom(mobile, this, "SHORT_NAME");
            PreferenceHelper.removeFrom(mobile, this, "USER_CAR_NUM");
            PreferenceHelper.removeFrom(mobile, this, "USER_ENGINE");
            PreferenceHelper.removeFrom(mobile, this, "USER_FRAME");
            PreferenceHelper.removeFrom(mobile, this, "EGN_LEN");
            PreferenceHelper.removeFrom(mobile, this, "FRM_LEN");
            PreferenceHelper.removeFrom(mobile, this, "IS_AGN");
            PreferenceHelper.removeFrom(mobile, this, "IS_FRM");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The analytics event is sent on every pause, not only when the page is left for good.
        MobclickAgent.onEvent(this, "wzcx");
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change resets the city wheel to its first entry; a city change only updates
        // cityName.
        if (wheel == provinceWheel) {
            refreshCityWheel(0);
        } else if (wheel == cityWheel) {
            updateSelectedCity();
        }
    }


    protected String getOrgName(String cityName) {
        // Searches only the current province's cities, those of regionName, not every province.
        // Flags are trimmed, so " 1" counts as "1" and shows the field. Returns the city's O_NAME,
        // or "" with visibility unchanged when no name matches.
        String s = "";
        List<CitysModel> cities = getCurrentCities();
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (cityName.equals(cities.get(i).getNAME())) {
                    if ("1".equals(cities.get(i).getIS_AGN().trim())) {
                        engineInput.setVisibility(View.VISIBLE);
                        engineDivider.setVisibility(View.VISIBLE);
                    } else {
                        engineInput.setVisibility(View.GONE);
                        engineDivider.setVisibility(View.GONE);
                    }
                    if ("1".equals(cities.get(i).getIS_FRM().trim())) {
                        frameInput.setVisibility(View.VISIBLE);
                        frameDivider.setVisibility(View.VISIBLE);
                    } else {
                        frameInput.setVisibility(View.GONE);
                        frameDivider.setVisibility(View.GONE);
                    }
                    s = cities.get(i).getO_NAME();
                    break;
                }
            }
        }
        return s;
    }

    /**
     * 查询前确保用户输入了车牌号，如果查询的城市需要发动机号和车架号必须同时输入
     */
    protected boolean validateInput() {
        boolean valid = false;
        // 保证车辆信息的输入
        String carNum = carNumberInput.getText().toString().trim();
        // The result is not used by the checks below. It is null when the current city list is
        // null.
        List<CitysModel> currentCities = getCurrentCities();
        CitysModel model = currentCities == null ? null : findSelectedCity(currentCities);

        if (TextUtils.isEmpty(carNum)) {
            ToastUtils.showToast(this, "请输入车牌号");
        } else if (engineInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(engineInput.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入发动机号");
        } else if (frameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(frameInput.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入车架号");
        } else {
            valid = true;
        }
        return valid;
    }

    CitysModel findSelectedCity(List<CitysModel> list) {
        // Returns the first city whose name equals cityName and null for an empty list; when none
        // matches, the loop ends on the last element, which is returned.
        CitysModel selectCity = null;
        for (int i = 0; i < list.size(); i++) {
            selectCity = list.get(i);
            if (selectCity.getNAME().equals(cityName)) {
                break;
            }
        }
        return selectCity;
    }

    private void refreshCityWheel(int cityIndex) {
        // The province wheel position sets regionName, e.g. item 0 gives provinceNames[0]. A name
        // missing from the map yields a single blank entry so the city wheel still has an item.
        int pCurrent = provinceWheel.getCurrentItem();
        regionName = provinceNames[pCurrent];
        String[] cities = citiesByProvince.get(regionName);
        if (cities == null) {
            cities = new String[]{""};
        }
        // The adapter is set before setCurrentItem so the index applies to the new city list.
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cityWheel.setCurrentItem(cityIndex);
        updateSelectedCity();
    }

    private void restoreSelection(PlateLengths plateLengths) {
        // The province adapter is set before its current item so the index refers to these names.
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        // 设置可见条目数量
        provinceWheel.setVisibleItems(7);

        // The two values serve as province and city wheel positions; refreshCityWheel then
        // rebuilds the city list for that province and applies the city index again.
        int eglen = plateLengths.getEgnLen();
        int frlen = plateLengths.getFrmLen();
        provinceWheel.setCurrentItem(eglen);
        cityWheel.setCurrentItem(frlen);
        cityWheel.setVisibleItems(7);
        refreshCityWheel(frlen);
        updateSelectedCity();
    }


    protected void showCityDialog() {
        // Returns without a dialog until parseProvinces has filled provinceNames.
        if (provinceNames == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择城市");
        createPickerView();
        bindWheelListeners();

        // Start positions come from the displayed text; getCityNames uses the current regionName,
        // so the city index is looked up in that province's list before restoreSelection changes
        // it.
        String selectedProvince = provinceText.getText().toString().trim();
        int initProvince = ArrayUtils.indexOf(provinceNames, selectedProvince);

        String selectedCity = cityText.getText().toString().trim();
        int initCity = ArrayUtils.indexOf(getCityNames(), selectedCity);

        PlateLengths plateLengths = new PlateLengthInfo(this, initProvince, initCity);
        restoreSelection(plateLengths);

        builder.setPositiveButton("确定", new ProvinceSelectListener(this));
        cityDialog = builder.create();
        // The picker is attached with zero padding after create and before show.
        cityDialog.setView(pickerView, 0, 0, 0, 0);
        cityDialog.show();
    }

    protected void parseProvinces() {

        // Requires the first province to have at least one city, since children.get(0) is read; it
        // and its first city become the defaults. Duplicate province names keep both positions in
        // provinceNames, but the later entry replaces the earlier one in the map.
        if (provinces != null && provinces.size() > 0) {
            regionName = provinces.get(0).getNAME();
            provinceCode = provinces.get(0).getN_NAME();
            cityName = provinces.get(0).getChildren().get(0).getNAME();
            orgName = provinces.get(0).getChildren().get(0).getO_NAME();
            provinceNames = new String[provinces.size()];
            for (int i = 0; i < provinceNames.length; i++) {
                provinceNames[i] = provinces.get(i).getNAME();
                List<CitysModel> children = provinces.get(i).getChildren();
                String[] citys = new String[children.size()];
                for (int j = 0; j < citys.length; j++) {
                    citys[j] = children.get(j).getNAME();
                }
                citiesByProvince.put(provinces.get(i).getNAME(), citys);
            }

        }
    }


}
