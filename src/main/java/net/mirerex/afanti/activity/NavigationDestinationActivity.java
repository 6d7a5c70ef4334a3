/*
 * Lets the user type a destination and searches Baidu points of interest in the city passed in the
 * "city" extra. Text changes go to AutoCompleteTextWatcher. Search results go to
 * NavigationDestinationPoiListener, and list taps go to NavigationItemClickListener, each of which
 * receives this activity. searchPoi runs one search with the current keyword.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.NetworkUtils;
import net.mirerex.afanti.util.ToastUtils;

/**
 * <p>导航目的选择
 */
public class NavigationDestinationActivity extends GestureLockBaseActivity {

    private TextView titleText;
    private ImageView titleLeftButton;
    /**
     * Created once and reused: every search overwrites its city and keyword.
     */
    PoiCitySearchOption searchOption;
    private PoiSearch poiSearch = null;
    EditText keywordInput;
    ListView destinationList;
    List<String> suggestions;
    private String city;

    /**
     * With no network it closes any loading dialog and shows a toast instead. When the activity
     * was started without a city extra, nothing is searched and no result callback follows.
     */
    final void searchPoi() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToast(AppContextUtils.getAppContext(), "网络连接错误");
        } else {
            if (city != null) {
                searchOption.city(city);
                searchOption.keyword(keywordInput.getText().toString());
                // The search is asynchronous, and its results arrive in the listener registered in
                // onCreate.
                poiSearch.searchInCity(searchOption);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_destination);
        city = getIntent().getStringExtra("city");
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("导航目的地");
        titleText.setTextColor(Color.BLACK);
        keywordInput = (EditText) findViewById(R.id.auto_tv);
        destinationList = (ListView) findViewById(R.id.des_list);
        titleLeftButton.setOnClickListener(new NavigationDestinationCloseListener(this));
        destinationList.setOnItemClickListener(new NavigationItemClickListener(this));
        // The search object and options exist before the text watcher is attached, so a typing
        // event cannot reach searchPoi before they are created.
        poiSearch = PoiSearch.newInstance();
        searchOption = new PoiCitySearchOption();
        poiSearch.setOnGetPoiSearchResultListener(new NavigationDestinationPoiListener(this));
        keywordInput.addTextChangedListener(new AutoCompleteTextWatcher(this));
    }

}
