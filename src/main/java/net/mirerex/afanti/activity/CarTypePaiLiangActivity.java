/*
 * Shows the displacement options for one brand model, which are read as a PaiLiangInfo list from
 * the intent's "pailiang_detail" bundle. Each option becomes a text row in a simple list, and item
 * clicks go to a separate listener.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.PaiLiangInfo;

/**
 * 品牌车型排量选择页面
 */
public class CarTypePaiLiangActivity extends GestureLockBaseActivity {

	private TextView titleView;
	private ImageView backButton;
	private TextView brandNameView;

	private ListView carTypeListView;
	private List<String> displayItems;
	ArrayList<PaiLiangInfo> paiLiangList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The bundle extra and the key inside it are both named "pailiang_detail".
		paiLiangList = (ArrayList<PaiLiangInfo>) getIntent().getBundleExtra("pailiang_detail")
				.getSerializable("pailiang_detail"); // 品牌车型排量详细信息

		setContentView(R.layout.activity_car_type_detail);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("车型选择");
		titleView.setTextColor(Color.BLACK);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		brandNameView = (TextView) findViewById(R.id.car_brand_name);
		brandNameView.setText(getIntent().getStringExtra("car_model")); // 显示品牌车型
		carTypeListView = (ListView) findViewById(R.id.car_type_names);

		initList();	
		
		backButton.setOnClickListener(new CarTypePaiLiangCloseClickListener(this));
	}

	private void initList() {
		displayItems = new ArrayList<>();
		// Row i always describes paiLiangList entry i, so a clicked position indexes both lists.
		// Each row is the name, one space, the displacement, two spaces, then the year followed by
		// "款".
		for (int i = 0; i < paiLiangList.size(); i++) {
			displayItems.add(paiLiangList.get(i).getName() + " "
					+ paiLiangList.get(i).getPailiang() + "  " + paiLiangList.get(i).getYear() + "款");
		}
		carTypeListView.setAdapter(new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, displayItems));

		carTypeListView.setOnItemClickListener(new CarTypePaiLiangItemClickListener(this));

	}

}
