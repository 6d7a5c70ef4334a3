/*
 * Lists gas-coupon exchange records. Each row's colours, status text and visible controls depend
 * on the record's PAY_STATUS. Charge-button taps go through ChargeClickListener to the
 * ItemClickListener set by the caller. More records can be appended for paging, and doing so
 * refreshes the list.
 */
package net.mirerex.afanti.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.config.OrderStatus;
import net.mirerex.afanti.domain.ExchangeGasolineRecord;
import net.mirerex.afanti.util.AppContextUtils;

public class ExchangeRecordAdapter extends BaseAdapter {

	private List<ExchangeGasolineRecord> records;
	/**
	 * Package-private so that ChargeClickListener can read it. It may be null, and clicks are then
	 * ignored.
	 */
	ItemClickListener listener;
	
	
	public ExchangeRecordAdapter(List<ExchangeGasolineRecord> records) {
		this.records = records;
	}
	
	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<ExchangeGasolineRecord> getRecords() {
		return records;
	}
	
	/**
	 * The backing list must be non-null and support addAll.
	 */
	public void addRecords(List<ExchangeGasolineRecord> addRecords) {
		records.addAll(addRecords);
		this.notifyDataSetChanged();
	}
	
	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeRecordViewHolder holder;
		if(convertView != null) {
			// Reuses the holder stored as the tag when the row was first inflated.
			holder = (ExchangeRecordViewHolder) convertView.getTag();
		} else {
			holder = new ExchangeRecordViewHolder();
			
			// Inflated with the parent's context and no parent, so the layout's root layout
			// parameters are not applied.
			convertView  = View.inflate(parent.getContext(), R.layout.exchange_gasoline_record_item, null);
			holder.codeText = (TextView) convertView.findViewById(R.id.coupons_code);
			holder.statusText = (TextView) convertView.findViewById(R.id.status);
			holder.faceValueText = (TextView) convertView.findViewById(R.id.coupons_face_value);
			holder.oilCardText = (TextView) convertView.findViewById(R.id.oil_card_number);
			holder.chargeButton = (Button) convertView.findViewById(R.id.to_charge);
			
			convertView.setTag(holder);
		}
		
		ExchangeGasolineRecord record = (ExchangeGasolineRecord) getItem(position);
		// Every branch sets the background, both visibilities, the status text and the colours,
		// because a recycled row still carries the previous record's look. Any status other than
		// SUBMITTED or UNCHARGED is shown as charged.
		if(record.getPAY_STATUS() == OrderStatus.SUBMITTED) {
			convertView.setBackgroundResource(R.drawable.bg_exchange_gasoline_record_uncharged);
			holder.oilCardText.setVisibility(View.VISIBLE);
			holder.chargeButton.setVisibility(View.GONE);
			holder.statusText.setText("已提交");
			holder.codeText.setBackgroundColor(AppContextUtils.getColor(R.color.bg_exchange_gasoline_uncharged));
			holder.statusText.setBackgroundColor(AppContextUtils.getColor(R.color.exchange_gasoline_submitted));
		}else if(record.getPAY_STATUS() == OrderStatus.UNCHARGED) {
			convertView.setBackgroundResource(R.drawable.bg_exchange_gasoline_record_uncharged);
			holder.oilCardText.setVisibility(View.GONE);
			holder.chargeButton.setVisibility(View.VISIBLE);
			// The charge listener is attached only for uncharged records. In the other branches
			// the button is hidden, so an old listener on a recycled row cannot be tapped.
			holder.chargeButton.setOnClickListener(new ChargeClickListener(this));
			holder.codeText.setBackgroundColor(AppContextUtils.getColor(R.color.bg_exchange_gasoline_uncharged));
			holder.statusText.setText("未充值");
			holder.statusText.setBackgroundColor(AppContextUtils.getColor(R.color.exchange_gasoline_uncharged));
		}else {
			convertView.setBackgroundResource(R.drawable.bg_exchange_gasoline_record_charged);
			holder.oilCardText.setVisibility(View.VISIBLE);
			holder.chargeButton.setVisibility(View.GONE);
			holder.codeText.setBackgroundColor(AppContextUtils.getColor(R.color.exchange_gasoline_charged));
			holder.statusText.setText("已充值");
			holder.statusText.setBackgroundColor(AppContextUtils.getColor(R.color.exchange_gasoline_charged));
		}
		
		// These texts are set for every status. The card number is set even when its view is
		// hidden.
		holder.codeText.setText("汽油券: " + record.getCODE());
		holder.faceValueText.setText(record.getCODE_PRICE());
		holder.oilCardText.setText("加油卡号: " + record.getOIL_CODE());
		return convertView;
	}

}
