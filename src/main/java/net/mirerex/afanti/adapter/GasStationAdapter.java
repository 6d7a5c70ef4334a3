/*
 * Lists nearby gas stations with their name, address, phone and distance, caching row views in a
 * GasStationViewHolder tag. Tapping a phone number opens a call-confirmation dialog through
 * CallStationListener, and addStations appends pages of results.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.GasStationBean;

public class GasStationAdapter extends BaseAdapter {

	private List<GasStationBean> stations;
	/**
	 * Package-private so that CallStationListener can use it for the dialog.
	 */
	Context context;
	
	public GasStationAdapter(Context context, List<GasStationBean> stations) {
		this.context = context;
		this.stations = stations;
	}
	
	public List<GasStationBean> getStations() {
		return stations;
	}

	/**
	 * Needs a non-null list, although getCount and getItem allow null.
	 */
	public void addStations(List<GasStationBean> addStations) {
		stations.addAll(addStations);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list shows no rows.
		return stations != null ? stations.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return stations != null ? stations.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GasStationViewHolder holder;
		if(convertView != null) {
			holder = (GasStationViewHolder) convertView.getTag();
		} else {
			holder = new GasStationViewHolder();
			// Inflated into the parent without attaching, so the row keeps the layout's root
			// layout parameters.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gas_station, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.gas_station_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.gas_station_position);
			holder.phoneText = (TextView) convertView.findViewById(R.id.gas_station_phone_number);
			holder.distanceText = (TextView) convertView.findViewById(R.id.gas_station_distance);
			holder.moreText = (TextView) convertView.findViewById(R.id.more);
			
			convertView.setTag(holder);
		}
		GasStationBean bean = (GasStationBean) getItem(position);
		if(bean != null) {
			holder.nameText.setText(bean.getNAME());
			holder.addressText.setText(bean.getADDRESS());
			holder.phoneText.setText(bean.getMOBILE());
			// A new listener is bound on each bind, so a recycled row calls the station it now
			// shows.
			holder.phoneText.setOnClickListener(new CallStationListener(this, bean));
			// Distances above 1000 are capped in the text. For example, 250 shows "250", 1000
			// shows "1000" and 1500 shows ">1000".
			if(bean.getKILO() > 1000) {
				holder.distanceText.setText(">1000");
			}else {
				holder.distanceText.setText(bean.getKILO() +"");
			}
		}
		return convertView;
	}

}
