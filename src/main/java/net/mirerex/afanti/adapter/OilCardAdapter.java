/*
 * Lists the user's oil cards and lets each row delete a card or make it the default. Both actions
 * send an oilManage request with the stored token, the action name and the card's id, show a
 * loading dialog first and pass this adapter to the callbacks. showOilCards replaces the list with
 * the cards the hosting OilCardManagmentActivity parses from a response, stores the default card
 * in preferences and redraws. The context must be that activity, since it is cast to Activity and
 * to OilCardManagmentActivity.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.mirerex.afanti.R;
import android.app.Activity;
import net.mirerex.afanti.activity.OilCardManagmentActivity;
import net.mirerex.afanti.domain.OilCardInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;


/**
 * Adapter for the user's oil cards: each row shows the company and number, and offers delete and
 * set-as-default, both sent as "oilManage" actions.
 */
public class OilCardAdapter extends BaseAdapter {

    Context context;
    List<OilCardInfo> oilCards;
    /**
     * Read from preferences when the adapter is built, with an empty string if none is stored;
     * setToken replaces it for later requests.
     */
    private String token;

    public OilCardAdapter(Context context, List<OilCardInfo> oilCards) {
        this.context = context;
        this.oilCards = oilCards;
        this.token = (String) PreferenceHelper.get(context, "token", "");
    }

    void setToken(String token) {
        this.token = token;
    }

    /** The cards of a response, parsed as the oil-card screen that holds this adapter parses them. */
    List<OilCardInfo> parseOilCards(String data) {
        // Throws ClassCastException if the adapter was built with any other kind of context.
        return ((OilCardManagmentActivity) context).parseOilCards(data);
    }

    void updateOilCardList(List<OilCardInfo> cards) {
        // If several cards are marked default, the last one's number, id and type stay stored. If
        // none is marked, the stored values are left unchanged.
        for (OilCardInfo oilCard : cards) {
            if (oilCard.isDefault()) {
                PreferenceHelper.put(context, "num", oilCard.getOilCardNum());
                PreferenceHelper.put(context, "num_id", oilCard.getOilCarId());
                PreferenceHelper.put(context, "num_type", oilCard.getOilType());
            }
        }
    }

    void showOilCards(String result) {
        // Replaces the list reference instead of filling the old list, so the list passed to the
        // constructor is no longer shown.
        oilCards = parseOilCards(result);
        updateOilCardList(oilCards);
        notifyDataSetChanged();
    }

    void deleteCard(OilCardInfo card, int position) {
        DialogUtils.showLoadingDialog((Activity) context, "删除中...");
        // The success callback gets the row position as well as the adapter; the failure callback
        // gets only the adapter.
        ApiClient.sendRequest("oilManage", JsonHelper.buildRequest("token", token, "actions", "delete", "oId", card.getOilCarId()),
                new DeleteSuccessCallback(this, position), new DeleteFailureCallback(this));
    }

    void setDefaultCard(OilCardInfo card) {
        DialogUtils.showLoadingDialog((Activity) context, "提交中...");
        // Set-default uses the load callbacks, which get only the adapter and no position.
        ApiClient.sendRequest("oilManage", JsonHelper.buildRequest("token", token, "actions", "default", "oId", card.getOilCarId()),
                new LoadSuccessCallback(this), new LoadFailureCallback(this));
    }

    @Override
    public int getCount() {
        return oilCards.size();
    }

    @Override
    public Object getItem(int position) {
        return oilCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OilCardViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oilcard, null);
            holder = new OilCardViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OilCardViewHolder) convertView.getTag();
        }
        final OilCardInfo card = oilCards.get(position);
        holder.numberPartOne.setText(card.getOilCardNum());
        holder.companyName.setText(card.getOilType());
        // Chooses the logo by number length alone: a 19-character number gets logo_zhong_shi_hua,
        // any other length logo_zhong_shi_you.
        holder.companyLogo.setImageResource(card.getOilCardNum().length() == 19 ? R.drawable.logo_zhong_shi_hua : R.drawable.logo_zhong_shi_you);
        // The badge and the set-default button are never shown together: a default card shows the
        // badge and hides the button, and other cards the reverse.
        holder.statue.setVisibility(card.isDefault() ? View.VISIBLE : View.GONE);
        holder.tvDefault.setVisibility(card.isDefault() ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind, so a recycled row acts on the card it shows now,
        // not on the one it showed before.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCard(card, position);
            }
        });
        holder.tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultCard(card);
            }
        });
        return convertView;
    }
}
