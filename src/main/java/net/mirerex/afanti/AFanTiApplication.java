/*
 * Application subclass that sets up process-wide state at startup and exposes it through static
 * getters: the WeChat API handle, the leak watcher, the running instance and the car brand list.
 * onCreate initialises the SDKs, starts a background CarModelLoader when the cached car_model file
 * is valid, sends the text and buried-point requests, and registers itself with
 * NetBroadcastReceiver. The brand list comes from readCarModelCache, which joins the cache file
 * into one string, and from parseCarBrands, which turns that string into brands with domestic and
 * imported series, each series holding its own list of PaiLiangInfo. When the network comes back,
 * onNetworkChanged resends the text request while the is_set preference is still false.
 */
package net.mirerex.afanti;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import in.srain.cube.util.LocalDisplay;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.config.AppConfig;
import net.mirerex.afanti.domain.CarBrandModel;
import net.mirerex.afanti.domain.CarTypeDetailInfo;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.receiver.NetBroadcastReceiver;
import net.mirerex.afanti.receiver.NetworkChangeListener;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.NetworkUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.UpdateFileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本应用的全局数据保存在这里
 */
public class AFanTiApplication extends Application implements NetworkChangeListener {

    private static RefWatcher refWatcher;
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static AFanTiApplication instance;
    /**
     * Package-private so CarModelLoader can assign it directly from its worker thread; it stays
     * null until that loader or setCarBrandList runs, so readers must handle null.
     */
    static List<CarBrandModel> carBrandList;
    private static IWXAPI wxApi;
    public static int versionCode;

    public static IWXAPI getWxApi() {
        return wxApi;
    }


    /**
     * 解析车系数据
     *
     * @param string json数据
     * @return 车系集合
     */
    private List<CarBrandModel> parseCarBrands(String string) {
        // Brands are added only after they fully parse, and the list is returned even if parsing
        // stops partway, so a JSONException yields just the brands completed before the failing
        // entry; an empty string from a missing cache fails at once and gives an empty list.
        List<CarBrandModel> carBrandList = new ArrayList<CarBrandModel>();
        try {
            JSONArray jsonCarBrandArr = new JSONArray(string);
            //品牌
            for (int x = 0; x < jsonCarBrandArr.length(); x++) {
                JSONObject jsonCarModelObj = null;
                CarBrandModel carBrandModel = new CarBrandModel();
                jsonCarModelObj = jsonCarBrandArr.getJSONObject(x);
                carBrandModel.setBrandName(jsonCarModelObj.getString("M_NAME"));
                carBrandModel.setBarndSort(jsonCarModelObj.getString("M_FIRST_LETTER"));
                carBrandModel.setLogo_url(jsonCarModelObj.getString("M_LOG"));
                carBrandModel.setId(jsonCarModelObj.getString("M_ID"));
                //国产
                List<CarTypeDetailInfo> carTypeDetailChinaInfoList = new ArrayList<CarTypeDetailInfo>();
                // getJSONArray throws if chList is absent, which ends the whole parse rather than
                // skipping this brand.
                JSONArray jsonArrayChina = jsonCarModelObj.getJSONArray("chList");
                // For a brand whose chList holds 2 series, each with a 3-entry list, this loop
                // adds 2 CarTypeDetailInfo objects holding 3 PaiLiangInfo each.
                for (int i = 0; i < jsonArrayChina.length(); i++) {
                    CarTypeDetailInfo carTypeDetailInfo = new CarTypeDetailInfo();
                    JSONObject jsonObjectDetailInfo = jsonArrayChina.getJSONObject(i);
                    carTypeDetailInfo.setName(jsonObjectDetailInfo.getString("M_NAME"));
                    carTypeDetailInfo.setChanDi(jsonObjectDetailInfo.getString("M_CHAN_DI"));
                    carTypeDetailInfo.setId(jsonObjectDetailInfo.getString("M_ID"));
                    List<PaiLiangInfo> paiLiangList = new ArrayList<PaiLiangInfo>();
                    JSONArray jsonArrayPaiLiang = jsonObjectDetailInfo.getJSONArray("list");
                    for (int j = 0; j < jsonArrayPaiLiang.length(); j++) {
                        PaiLiangInfo paiLiangInfo = new PaiLiangInfo();
                        JSONObject jsonObjectPaiLiangInfo = jsonArrayPaiLiang.getJSONObject(j);
                        paiLiangInfo.setId(jsonObjectPaiLiangInfo.getString("M_ID"));
                        paiLiangInfo.setName(jsonObjectPaiLiangInfo.getString("M_NAME"));
                        paiLiangInfo.setPailiang(jsonObjectPaiLiangInfo.getString("M_PAILIANG"));
                        paiLiangInfo.setYear(jsonObjectPaiLiangInfo.getString("M_PRODUCTIVE_YEAR"));
                        paiLiangInfo.setChanDi(jsonObjectPaiLiangInfo.getString("M_TYPE"));
                        paiLiangInfo.setLogoUrl(jsonObjectPaiLiangInfo.getString("M_LOG"));
                        paiLiangList.add(paiLiangInfo);
                    }
                    carTypeDetailInfo.setPailiangList(paiLiangList);
                    carTypeDetailChinaInfoList.add(carTypeDetailInfo);
                }
                carBrandModel.setChinaDetailInfo(carTypeDetailChinaInfoList);
                //进口车
                List<CarTypeDetailInfo> carTypeDetailInportInfoList = new ArrayList<CarTypeDetailInfo>();
                // Same structure as chList, read from imList and stored separately through
                // setImportDetailInfo.
                JSONArray jsonArrayImport = jsonCarModelObj.getJSONArray("imList");
                for (int i = 0; i < jsonArrayImport.length(); i++) {
                    CarTypeDetailInfo carTypeDetailInfo = new CarTypeDetailInfo();
                    JSONObject jsonObjectDetailInfo = jsonArrayImport.getJSONObject(i);
                    carTypeDetailInfo.setName(jsonObjectDetailInfo.getString("M_NAME"));
                    carTypeDetailInfo.setChanDi(jsonObjectDetailInfo.getString("M_CHAN_DI"));
                    carTypeDetailInfo.setId(jsonObjectDetailInfo.getString("M_ID"));
                    List<PaiLiangInfo> paiLiangList = new ArrayList<PaiLiangInfo>();
                    JSONArray jsonArrayPaiLiang = jsonObjectDetailInfo.getJSONArray("list");
                    for (int j = 0; j < jsonArrayPaiLiang.length(); j++) {
                        PaiLiangInfo paiLiangInfo = new PaiLiangInfo();
                        JSONObject jsonObjectPaiLiangInfo = jsonArrayPaiLiang.getJSONObject(j);
                        paiLiangInfo.setId(jsonObjectPaiLiangInfo.getString("M_ID"));
                        paiLiangInfo.setName(jsonObjectPaiLiangInfo.getString("M_NAME"));
                        paiLiangInfo.setPailiang(jsonObjectPaiLiangInfo.getString("M_PAILIANG"));
                        paiLiangInfo.setYear(jsonObjectPaiLiangInfo.getString("M_PRODUCTIVE_YEAR"));
                        paiLiangInfo.setChanDi(jsonObjectPaiLiangInfo.getString("M_TYPE"));
                        paiLiangInfo.setLogoUrl(jsonObjectPaiLiangInfo.getString("M_LOG"));
                        paiLiangList.add(paiLiangInfo);
                    }
                    carTypeDetailInfo.setPailiangList(paiLiangList);
                    carTypeDetailInportInfoList.add(carTypeDetailInfo);
                }
                carBrandModel.setImportDetailInfo(carTypeDetailInportInfoList);
                carBrandList.add(carBrandModel);
            }
        } catch (JSONException e) {
            // Swallowed here, so the caller receives the partial list with no signal that parsing
            // failed.
            e.printStackTrace();
        }
        return carBrandList;
    }

    /**
     * Replaces the shared reference with the list passed in; the list is stored as given.
     */
    public static void setCarBrandList(List<CarBrandModel> carBrandList) {
        AFanTiApplication.carBrandList = carBrandList;
    }

    public static List<CarBrandModel> getCarBrandList() {
        return carBrandList;
    }

    public static AFanTiApplication getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * 上报埋点信息
     */
    private void reportBuried() {
        JSONObject sendJson = JsonHelper.buildRequest();
        // Both callbacks ignore their outcome, and reportBuried is called only from onCreate, so
        // the report is sent once per process start with no retry.
        ApiClient.sendRequest("buried", sendJson, new NoOpBuriedCallback(this), new NoOpErrorCallback(this));
    }

    /**
     * 请求text数据
     */
    private void requestTextData() {
        // Cleared before each request so that onNetworkChanged retries the text fetch on every
        // reconnection until is_set is stored as true.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "is_set", false);
        JSONObject sendJson = JsonHelper.buildRequest();
        // TextResponseCallback saves the reply when its status is 200; NetErrorCallback shows a
        // toast on HTTP failure.
        ApiClient.sendRequest("text", sendJson, new TextResponseCallback(this), new NetErrorCallback(this));
    }

    /**
     * 加载缓存里的车品牌车系表到内存
     *
     * @return 品牌车系列表
     */
    final List<CarBrandModel> loadCarBrandsFromCache() {
        // The empty list allocated here is replaced by the result of parseCarBrands, which is
        // never null.
        List<CarBrandModel> carBrandList = new ArrayList<CarBrandModel>();
        carBrandList = parseCarBrands(readCarModelCache());
        return carBrandList;
    }

    /**
     * 读取缓存的车品牌车系
     *
     * @return 车品牌车系列表的json数据
     */
    private String readCarModelCache() {
        // Same path that onCreate checks with UpdateFileUtils.isFileValid before starting the
        // loader.
        File files = new File(AppContextUtils.getAppContext().getCacheDir().getAbsolutePath() + "/car_model");
        BufferedReader br = null;
        StringBuilder jsonBuilder = new StringBuilder();
        try {
            // A missing or unreadable file is caught below and yields an empty string.
            br = new BufferedReader(new FileReader(files));
            String msg;
            while ((msg = br.readLine()) != null) {
                // readLine drops line terminators, so the file's lines are concatenated with
                // nothing between them.
                jsonBuilder.append(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If FileReader throws, br is still null here, so close() is skipped.
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsonBuilder.toString();
    }

    /**
     * 当网络从无到有时，重新获取text数据
     */
    @Override
    public void onNetworkChanged() {

        // A type of 0 is treated as no connection; any other value counts as online.
        int networkType = NetworkUtils.getNetworkType(this);

        //网络可用并且数据尚未更新时，重新获取text
        if (networkType != 0) {
            // The default of false means a request is sent when the flag was never stored.
            boolean isSet = (boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "is_set", false);
            if (!isSet) {

                requestTextData();
            }
        }
    }

    /**
     * Called once in onCreate; a subclass can override it to supply a different watcher, and
     * getRefWatcher returns whatever it produced.
     */
    protected RefWatcher createRefWatcher() {
        return RefWatcher.DISABLED;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化默认设置
        AppConfig.initDefaults();

        // getInstance returns null until this assignment runs, including during
        // AppConfig.initDefaults above.
        instance = this;

        //屏幕尺寸, used by LocalDisplay.dp2px
        LocalDisplay.init(this);

        //创建微信api接口
        wxApi = WXAPIFactory.createWXAPI(this, null);
        //将应用注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        //启动时重置新版本标记
        PreferenceHelper.put(AppContextUtils.getAppContext(), "is_new_version", false);

        //初始化百度地图sdk
        SDKInitializer.initialize(getApplicationContext());

        //初始化车品牌车系列表
        String strFilePath = AppContextUtils.getAppContext().getCacheDir().getAbsolutePath() +
                "/car_model";
        //检查本地是否有车品牌车系文件，有则加载
        if (UpdateFileUtils.isFileValid(strFilePath)) {
            // The parse runs off the main thread, so getCarBrandList can return null until it
            // finishes, and the list stays null when the cache file is not valid.
            new Thread(new CarModelLoader(this)).start();
        }

        //内存泄漏检测
        refWatcher = createRefWatcher();

        //极光推送初始化
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        //获取启动时的网络类型
        versionCode = NetworkUtils.getNetworkType(this);

        //请求text数据
        requestTextData();

        //注册网络改变的监听事件
        NetBroadcastReceiver.listeners.add(this);

        //上报埋点信息
        reportBuried();
    }
}
