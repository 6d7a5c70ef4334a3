/*
 * Shows a searchable city list parsed from a JSON file in the app's cache directory, which is read
 * again on each onCreate. readCityJson returns the file's text, parseCities turns it into
 * CityModel entries, and showCities wraps a list in a new adapter. filterCities narrows the full
 * list by substring. The side bar, search watcher and item click listener receive this activity
 * and can reach its package-private fields.
 */
package net.mirerex.afanti.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CityModel;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.view.LetterListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市界面
 */
public class SelectLocationActivity extends Activity {

    ListView cityList;
    TextView overlayText;
    EditText searchEdit;
    private TextView titleText;
    private LetterListView letterListView;
    HashMap<String, Integer> letterPositions;
    String[] sections;
    private BaseAdapter adapter;
    Handler handler;
    HideCityLetterRunnable cityListener;

    // 全国城市列表
    private ArrayList<CityModel> cities;

    /**
     * 解析全国城市列表
     */
    private ArrayList<CityModel> parseCities() {
        ArrayList<CityModel> cityList = new ArrayList<CityModel>();
        try {
            // The whole text is parsed before the loop. A missing or unreadable file, or malformed
            // JSON, therefore gives an empty list, while a bad entry stops the loop and keeps the
            // cities added before it.
            JSONArray cityArray = new JSONArray(readCityJson());
            for (int i = 0; i < cityArray.length(); i++) {
                CityModel city = new CityModel();
                JSONObject cityJson = cityArray.getJSONObject(i);
                city.setCityName(cityJson.getString("name"));
                // first_letter is stored as the city's sort key.
                city.setNameSort(cityJson.getString("first_letter"));
                cityList.add(city);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cityList;
    }

    /**
     * 过滤城市
     *
     * @param fileterStr 城市名称中需包含的文字
     */
    ArrayList<CityModel> filterCities(String fileterStr) {
        ArrayList<CityModel> cityList = new ArrayList<CityModel>();
        // Case-sensitive substring match that keeps file order, and an empty fileterStr keeps
        // every city. cities must already be set, which onCreate does before the search watcher is
        // attached.
        for (CityModel city : cities) {
            if (city.getCityName().contains(fileterStr)) {
                cityList.add(city);
            }
        }
        return cityList;
    }
    
    /**
     * 显示城市
     */
    void showCities(List<CityModel> currentCities) {
        // Null is ignored; any other list, even an empty one, gets a new adapter that replaces the
        // old one.
        if (currentCities != null) {
            adapter = new CityAdapter(this, this, currentCities);
            cityList.setAdapter(adapter);
        }
    }

    /**
     * 读取城市json列表
     */
    private String readCityJson() {
        // 读取缓存目录下的china_city_json文件
        File cityFile = new File(AppContextUtils.getAppContext().getCacheDir().getAbsolutePath()
                + "/china_city_json");
        BufferedReader reader = null;
        // Lines are appended without separators, which JSON accepts between tokens because
        // newlines there are only whitespace.
        StringBuilder stringBuilder = new StringBuilder();
        // Any exception while opening or reading is logged, and the text read so far is returned.
        // The finally block closes the reader whenever it was opened.
        try {
            reader = new BufferedReader(new FileReader(cityFile));
            String jsonString = "";
            while ((jsonString = reader.readLine()) != null) {
                stringBuilder.append(jsonString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_location);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("选择城市");
        titleText.setTextColor(Color.BLACK);
        searchEdit = (EditText) findViewById(R.id.et);
        overlayText = (TextView) findViewById(R.id.overlay);
        cityList = (ListView) findViewById(R.id.brand_list);
        letterListView = (LetterListView) findViewById(R.id.cityLetterListView);
        // Cities are parsed before showCities and before the click listener and search watcher are
        // attached, so those listeners find the cities field already set.
        cities = parseCities();
        letterListView.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        cityListener = new HideCityLetterRunnable(this);
        showCities(cities);
        cityList.setOnItemClickListener(new CityItemClickListener(this));
        searchEdit.addTextChangedListener(new CitySearchTextWatcher(this));
    }

}
