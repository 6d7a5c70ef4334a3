/*
 * Builds a focusable, outside-touchable popup from an inflated layout whose ListView shows the
 * given strings through a DropdownAdapter, and closes the popup when any row is clicked. The
 * selection listener is only stored and returned here. The adapter is given this window, from
 * which getListener returns that listener. The context must be an Activity, since its layout
 * inflater is reached by a cast.
 */
package net.mirerex.afanti.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.DropdownAdapter;
import net.mirerex.afanti.adapter.DropdownSelectionListener;

public class SelectPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private Context context;
	private List<String> items;
	private SelectPopupWindow self;
	private DropdownSelectionListener listener;
	

	public SelectPopupWindow(Context context, int width, int height, String[] items) {
		// Arrays.asList wraps the array as a fixed-size list, so no items can be added or removed
		// through it.
		this(context, width, height, Arrays.asList(items));
	}
	public SelectPopupWindow(Context context, int width, int height, List<String> items) {
		this.context = context;
		// Inflated with a null parent, so the layout's root layout parameters are not applied.
		View view = ((Activity)context).getLayoutInflater().inflate(R.layout.activity_pop, null);
		
		setContentView(view);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_ser));
		
		this.items = items;
		ListView listView = (ListView) view.findViewById(R.id.lv_list);
		self = this;
		DropdownAdapter adapter = new DropdownAdapter(self, context, this.items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	}
	
	public void dismissPopup() {
		dismiss();
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
	/**
	 * 设置下拉列表选择回调
	 */
	public void setListener(DropdownSelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * 获取监听器
	 */
	public DropdownSelectionListener getListener() {
		return listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any row click closes the popup.
		dismiss();
		
	}

	
}
