/*
 * Lists a brand's models in a single ListView fed by a domestic list and an imported list, both
 * read from the intent's "car_type_detail" bundle. Item clicks go to a separate listener that is
 * given the adapter. When a started activity returns with data, this screen passes the model,
 * displacement, model id and displacement details back to its caller as RESULT_OK and finishes.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.CarTypeAdapter;
import net.mirerex.afanti.domain.CarTypeDetailInfo;

public class CarTypeBrandDetailActivity extends GestureLockBaseActivity {

	private TextView titleView;
	private ImageView backButton;
	private TextView brandNameView;

	private ListView carTypeListView;

	private ArrayList<CarTypeDetailInfo> chinaCarTypes;
	private ArrayList<CarTypeDetailInfo> importCarTypes;

	/**
	 * Returned as "car_model" with whatever value it holds when a result arrives.
	 */
	String selectedCarModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both lists come from the same bundle extra, so the caller must supply "car_type_detail"
		// or this line fails.
		chinaCarTypes = (ArrayList<CarTypeDetailInfo>) getIntent().getBundleExtra("car_type_detail")
				.getSerializable("china_car_type_detail");
		importCarTypes = (ArrayList<CarTypeDetailInfo>) getIntent().getBundleExtra("car_type_detail")
				.getSerializable("import_car_type_detail");
		setContentView(R.layout.activity_car_type_detail);

		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("车型选择");
		titleView.setTextColor(Color.BLACK);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		brandNameView = (TextView) findViewById(R.id.car_brand_name);
		brandNameView.setText(getIntent().getStringExtra("car_brand"));
		carTypeListView = (ListView) findViewById(R.id.car_type_names);

		initList();

		backButton.setOnClickListener(new CarTypeBrandDetailCloseClickListener(this));
	}

	private void initList() {
		final CarTypeAdapter carTypeAdapter = new CarTypeAdapter(this, chinaCarTypes, importCarTypes);
		carTypeListView.setAdapter(carTypeAdapter);

		carTypeListView.setOnItemClickListener(new CarTypeDetailItemClickListener(this, carTypeAdapter));
	}


	/**
	 * 点击车型信息中某一排量返回品牌车型及排量信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 如果用户点击某一排量后，才返回车型排量信息
		if(data != null) {
			Intent brandIntent = new Intent();
			brandIntent.putExtra("car_model", selectedCarModel); // 返回品牌车型
			brandIntent.putExtra("car_pailiang", data.getStringExtra("car_pailiang")); // 返回车型排量

			// A missing id is forwarded as 0.
			brandIntent.putExtra("car_model_id", data.getIntExtra("car_model_id", 0));
			brandIntent.putExtra("pailiang_info", data.getSerializableExtra("pailiang_info"));

			setResult(RESULT_OK, brandIntent);
			finish();
		}

	}


}
