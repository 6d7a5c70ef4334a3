/*
 * Lets the user pick a car brand from a list. The list is built from brands held by
 * AppContextUtils, or downloaded from the server when that list is null or empty. Each brand is
 * parsed into a three-level tree: the brand, its domestic and imported models, and each model's
 * displacement entries. The side bar, search watcher, item click and back listeners all receive
 * this activity and can reach its package-private fields and methods. When a later screen returns
 * data, onActivityResult merges that data with the chosen brand, returns it and closes this
 * screen.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CarBrandModel;
import net.mirerex.afanti.domain.CarTypeDetailInfo;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.view.LetterListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择车型activity
 */
public class SelectCarTypeBrandActivity extends GestureLockBaseActivity {

    ListView brandList;
    TextView overlayText;
    EditText searchEdit;
    private TextView titleText;
    private ImageView backButton;
    // 选择的车标名称
    String brandName;
    // 选择的车标logo_url
    String brandLogoUrl;
    private LetterListView letterListView;
    /**
     * Created empty in onCreate, before any brands are shown.
     */
    HashMap<String, Integer> letterPositions;
    String[] sections;
    private BaseAdapter adapter;
    /**
     * Both the handler and the runnable are created once in onCreate and kept for the life of the
     * activity.
     */
    Handler handler;
    HideCarBrandLetterRunnable brandListener;

    // 品牌(全部)
    List<CarBrandModel> brands;

    /**
     * Any non-null data counts as a finished model choice, whatever the request or result code.
     * The brandName and brandLogoUrl set earlier are combined with the model, displacement, model
     * id and displacement info from data, returned as RESULT_OK, and this screen closes. Null
     * data, as a cancelled screen returns by default, leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("car_brand", brandName);
            returnIntent.putExtra("car_brand_logo_url", brandLogoUrl);
            returnIntent.putExtra("car_model", data.getStringExtra("car_model"));
            returnIntent.putExtra("car_pailiang", data.getStringExtra("car_pailiang"));
            // A missing model id is passed on as 0.
            returnIntent.putExtra("car_model_id", data.getIntExtra("car_model_id", 0));
            returnIntent.putExtra("pailiang_info", data.getSerializableExtra("pailiang_info"));
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_location);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("车型选择");
        titleText.setTextColor(Color.BLACK);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        searchEdit = (EditText) findViewById(R.id.et);
        searchEdit.setHint("输入车型");
        overlayText = (TextView) findViewById(R.id.overlay);
        brandList = (ListView) findViewById(R.id.brand_list);
        letterListView = (LetterListView) findViewById(R.id.cityLetterListView);
        letterListView.setOnTouchingLetterChangedListener(new CarBrandSideBarListener(this));
        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        brandListener = new HideCarBrandLetterRunnable(this);
        brandList.setOnItemClickListener(new CarBrandItemClickListener(this));
        searchEdit.addTextChangedListener(new CarBrandSearchTextWatcher(this));
        backButton.setOnClickListener(new SelectCarTypeBrandBackListener(this));
        // On the request path showBrands is not called here, so the list stays without an adapter
        // until something calls it.
        brands = AppContextUtils.getCarBrands();
        if (brands == null || brands.size() == 0) {
            System.gc();
            requestBrands();
        } else {
            showBrands(brands);
        }
    }

    /**
     * 过滤品牌
     *
     * @param fileterStr 品牌名称中需包含的文字
     */
    ArrayList<CarBrandModel> filterBrands(String fileterStr) {
        // Runs a case-sensitive substring match over the brands field and keeps catalogue order,
        // and an empty fileterStr keeps every brand. For example, with names Audi, Alfa and BMW,
        // "A" keeps Audi and Alfa, while "a" keeps only Alfa.
        ArrayList<CarBrandModel> cityList = new ArrayList<CarBrandModel>();
        for (CarBrandModel brand : brands) {
            if (brand.getBrandName().contains(fileterStr)) {
                cityList.add(brand);
            }
        }
        return cityList;
    }

    /**
     * 请求车型列表
     */
    private void requestBrands() {
        // The loading dialog is shown before the request goes out. The two ApiClient flags are set
        // just before sendRequest, and the payload is built by JsonHelper from an empty string.
        DialogUtils.showLoadingDialog(this, "正在获取车型信息...");
        ApiClient.setParamEncry(true);
        ApiClient.setReturnEncry(true);
        ApiClient.sendRequest("car_model", JsonHelper.buildRequest(""),
                new CarModelResponseListener(this), new CarBrandErrorListener(this));
    }

    /**
     * 显示品牌
     */
    void showBrands(List<CarBrandModel> currentBrands) {
        // A null list is ignored and the current adapter stays. Any other list, even an empty one,
        // replaces the adapter, so showing a different list, such as one from filterBrands, means
        // calling this again.
        if (currentBrands != null) {
            adapter = new CarBrandAdapter(this, this, currentBrands);
            brandList.setAdapter(adapter);
        }
    }

    /**
     * 解析全部的车型
     *
     * @param carModelsJson 全部车型数据json
     */
    final List<CarBrandModel> parseBrands(String carModelsJson) {
        // Expects a JSON array of brands. Each brand carries M_NAME, M_FIRST_LETTER, M_LOG and
        // M_ID, plus the arrays chList and imList. Each model in those arrays carries M_NAME,
        // M_CHAN_DI, M_ID and a "list" array of displacement entries. Every key is read with
        // getString or getJSONArray, which throw JSONException when the key is absent.
        List<CarBrandModel> carModels = new ArrayList<CarBrandModel>();
        try {
            // The whole text is parsed here, before any loop, so malformed JSON goes straight to
            // the catch and an empty list is returned.
            JSONArray carModelsJsonArray = new JSONArray(carModelsJson);
            for (int i = 0; i < carModelsJsonArray.length(); i++) {
                CarBrandModel carbrand = new CarBrandModel();
                JSONObject carModelJson = carModelsJsonArray.getJSONObject(i);
                // M_FIRST_LETTER becomes the brand's sort key.
                carbrand.setBrandName(carModelJson.getString("M_NAME"));
                carbrand.setBarndSort(carModelJson.getString("M_FIRST_LETTER"));
                carbrand.setLogo_url(carModelJson.getString("M_LOG"));
                carbrand.setId(carModelJson.getString("M_ID"));
                // 该品牌的国产车型
                List<CarTypeDetailInfo> chinaDetailInfos = new ArrayList<CarTypeDetailInfo>();
                // Domestic models. The imported branch below repeats this shape with the same
                // keys.
                JSONArray chinaJsonArray = carModelJson.getJSONArray("chList");
                for (int chinaIndex = 0; chinaIndex < chinaJsonArray.length(); chinaIndex++) {
                    CarTypeDetailInfo chinaInfo = new CarTypeDetailInfo();
                    JSONObject chinaJsonObject = chinaJsonArray.getJSONObject(chinaIndex);
                    chinaInfo.setName(chinaJsonObject.getString("M_NAME"));
                    chinaInfo.setChanDi(chinaJsonObject.getString("M_CHAN_DI"));
                    chinaInfo.setId(chinaJsonObject.getString("M_ID"));
                    // 该车型下的排量
                    List<PaiLiangInfo> chinaPailiangInfos = new ArrayList<PaiLiangInfo>();
                    JSONArray chinaPailiangJsonArray = chinaJsonObject.getJSONArray("list");
                    for (int chinaPailiangIndex = 0; chinaPailiangIndex < chinaPailiangJsonArray.length(); chinaPailiangIndex++) {
                        PaiLiangInfo chinaPailiangInfo = new PaiLiangInfo();
                        JSONObject chinaPailiangJsonObject = chinaPailiangJsonArray
                                .getJSONObject(chinaPailiangIndex);
                        chinaPailiangInfo.setId(chinaPailiangJsonObject.getString("M_ID"));
                        chinaPailiangInfo.setName(chinaPailiangJsonObject.getString("M_NAME"));
                        chinaPailiangInfo.setPailiang(chinaPailiangJsonObject
                                .getString("M_PAILIANG"));
                        chinaPailiangInfo.setYear(chinaPailiangJsonObject
                                .getString("M_PRODUCTIVE_YEAR"));
                        // For a displacement entry the chanDi field is filled from M_TYPE, not
                        // from M_CHAN_DI.
                        chinaPailiangInfo.setChanDi(chinaPailiangJsonObject.getString("M_TYPE"));
                        chinaPailiangInfo.setLogoUrl(chinaPailiangJsonObject.getString("M_LOG"));
                        chinaPailiangInfos.add(chinaPailiangInfo);
                    }
                    chinaInfo.setPailiangList(chinaPailiangInfos);
                    chinaDetailInfos.add(chinaInfo);
                }
                carbrand.setChinaDetailInfo(chinaDetailInfos);
                // 该品牌的进口车型
                List<CarTypeDetailInfo> importDetailInfos = new ArrayList<CarTypeDetailInfo>();
                // Both chList and imList are required, so a brand missing either one stops parsing
                // at that point.
                JSONArray importJsonArray = carModelJson.getJSONArray("imList");
                for (int importIndex = 0; importIndex < importJsonArray.length(); importIndex++) {
                    CarTypeDetailInfo importInfo = new CarTypeDetailInfo();
                    JSONObject importJsonObject = importJsonArray.getJSONObject(importIndex);
                    importInfo.setName(importJsonObject.getString("M_NAME"));
                    importInfo.setChanDi(importJsonObject.getString("M_CHAN_DI"));
                    importInfo.setId(importJsonObject.getString("M_ID"));
                    // 该车型下的排量
                    List<PaiLiangInfo> importPailiangInfos = new ArrayList<PaiLiangInfo>();
                    JSONArray importPailiangJsonArray = importJsonObject.getJSONArray("list");
                    for (int importPailiangIndex = 0; importPailiangIndex < importPailiangJsonArray
                            .length(); importPailiangIndex++) {
                        PaiLiangInfo importPailiangInfo = new PaiLiangInfo();
                        JSONObject importPailiangJsonObject = importPailiangJsonArray
                                .getJSONObject(importPailiangIndex);
                        importPailiangInfo.setId(importPailiangJsonObject.getString("M_ID"));
                        importPailiangInfo.setName(importPailiangJsonObject.getString("M_NAME"));
                        importPailiangInfo.setPailiang(importPailiangJsonObject
                                .getString("M_PAILIANG"));
                        importPailiangInfo.setYear(importPailiangJsonObject
                                .getString("M_PRODUCTIVE_YEAR"));
                        importPailiangInfo.setChanDi(importPailiangJsonObject.getString("M_TYPE"));
                        importPailiangInfo.setLogoUrl(importPailiangJsonObject.getString("M_LOG"));
                        importPailiangInfos.add(importPailiangInfo);
                    }
                    importInfo.setPailiangList(importPailiangInfos);
                    importDetailInfos.add(importInfo);
                }
                carbrand.setImportDetailInfo(importDetailInfos);
                // A brand is added only after both of its model lists are built, so a failure
                // partway through a brand drops that whole brand. For example, if the third brand
                // lacks imList, the result holds the first two.
                carModels.add(carbrand);
            }
        } catch (JSONException e) {
            // The error is only logged, and the caller gets the brands that were complete before
            // the failure.
            e.printStackTrace();
        }
        return carModels;
    }
}
