/*
 * Lists recommended oils in two sections, each headed by a title row whose text comes from
 * preferences. Position 0 is the first header, then come goodsList rows, a second header at
 * goodsList.size() + 1, and then extraGoodsList rows. allGoods holds both lists concatenated and
 * drives getCount, and the constructor and addGoods keep it in step. getView fills either a header
 * layout or an OilViewHolder row with the product image, name, description, up to two spec and
 * price options, gift titles and a strip of small type icons. It then attaches an
 * OilBuyClickListener, which reads and writes this adapter's package-private fields.
 */
package net.mirerex.afanti.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.RecommendMachineOilActivity;
import net.mirerex.afanti.domain.BrandGoodsModel.BrandGoodsInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.PreferenceHelper;

public class RecommendOilAdapter extends BaseAdapter {

    /**
     * View type ids: headers use 0 and product rows use 1, both below getViewTypeCount().
     */
    private static final int TYPE_NORMAL = 1;

    private static final int TYPE_FIRST = 0;

    /**
     * Package-private, like goodsList, extraGoodsList and intent, so OilBuyClickListener can reach
     * it directly.
     */
    RecommendMachineOilActivity activity;

    List<BrandGoodsInfo> goodsList;

    List<BrandGoodsInfo> extraGoodsList;

    /**
     * goodsList followed by extraGoodsList; it is a separate list, so changes made straight to
     * either source list are not counted until addGoods rebuilds it.
     */
    private List<BrandGoodsInfo> allGoods;

    private BitmapUtils imageLoader;

    /**
     * Shared by every row's listener; each click overwrites it, so it holds only the most recent
     * click's Intent.
     */
    Intent intent;

    public RecommendOilAdapter(RecommendMachineOilActivity activity,
                               List<BrandGoodsInfo> goodsList,
                               List<BrandGoodsInfo> extraGoodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.extraGoodsList = extraGoodsList;
        allGoods = new ArrayList<BrandGoodsInfo>();
        allGoods.addAll(this.goodsList);
        allGoods.addAll(this.extraGoodsList);
        imageLoader = BitmapHelper.getBitmapUtils();
    }

    private void fillGoodsIcons(OilViewHolder holder, BrandGoodsInfo info) {
        holder.iconContainer.removeAllViews();
        // D_GOODS_TYPE is split on ';' and each piece goes to the image loader as one icon's
        // source, so "a;b" yields two icons.
        String[] types = info.D_GOODS_TYPE.split(";");
        for (String type : types) {

            ImageView image = new ImageView(AppContextUtils.getAppContext());
            imageLoader.display(image, type);
            // The view is added before reading its params so the container supplies
            // LinearLayout.LayoutParams; before addView getLayoutParams has nothing to return and
            // the fields below could not be set.
            holder.iconContainer.addView(image);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            // Sizes are raw pixels, not dp: each icon is 75 by 27 px with a 10 px gap on its left.
            params.width = 75;
            params.height = 27;
            params.leftMargin = 10;
            image.setLayoutParams(params);
        }
    }

    public List<BrandGoodsInfo> getGoodsList() {
        return goodsList;
    }

    /**
     * Appends a page to both sections, adding into the lists given to the constructor, so the
     * callers holding those lists see the growth too.
     */
    public void addGoods(List<BrandGoodsInfo> goodsList,
                         List<BrandGoodsInfo> extraGoodsList) {
        this.goodsList.addAll(goodsList);
        this.extraGoodsList.addAll(extraGoodsList);
        // rebuild the combined list so it stays goodsList followed by extraGoodsList
        allGoods.clear();
        allGoods.addAll(this.goodsList);
        allGoods.addAll(this.extraGoodsList);
        notifyDataSetChanged();
    }

    public List<BrandGoodsInfo> getExtraGoodsList() {
        return extraGoodsList;
    }

    public List<BrandGoodsInfo> getAllGoods() {
        return allGoods;
    }

    @Override
    public int getCount() {
        // Two extra slots for the headers, so 3 main and 2 extra goods give 7 rows; with no extra
        // goods the second header is still the last row, and with both lists empty the count is 0.
        return allGoods.size() > 0 ? allGoods.size() + 2 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Header positions fall through to null; main rows read allGoods.get(position - 1) and
        // later rows read extraGoodsList; with 3 main goods, position 2 gives allGoods index 1,
        // position 4 gives null and position 6 gives extra index 1.
        if (position == 0 || position > goodsList.size()) {
            if (position >= goodsList.size() + 2) {
                return extraGoodsList.get(position - goodsList.size()
                        - 2);

            }
        } else {
            return allGoods.get(position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The headers sit at 0 and directly after the last main item; with an empty goodsList they
        // are positions 0 and 1.
        return position == 0 || position == goodsList.size() + 1 ? TYPE_FIRST
                : TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout itemLayout = null;

        OilViewHolder holder = null;

        if (convertView == null) {
            switch (getItemViewType(position)) {
                case TYPE_FIRST:
                    // Header text is read from preferences when the view is inflated, and again
                    // below when a header view is recycled.
                    convertView = View.inflate(activity, R.layout.single_text_view, null);
                    itemLayout = (RelativeLayout) convertView.findViewById(R.id.tv_item);
                    TextView tv = (TextView) convertView.findViewById(R.id.tv);
                    if (position == 0){
                        tv.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                                "index_gmjy_wntj", ""));
                    }
                    if (position == goodsList.size() + 1){
                        tv.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                                "index_gmjy_gdxz", ""));
                    }
                    // The tag is the header's layout, which the recycle branch casts back to
                    // RelativeLayout.
                    convertView.setTag(itemLayout);
                    break;
                case TYPE_NORMAL:
                    holder = new OilViewHolder();
                    convertView = View.inflate(activity, R.layout.item_recommned_oil, null);
                    holder.iconContainer = (LinearLayout) convertView
                            .findViewById(R.id.little_icon_container);
                    holder.buyView = (TextView) convertView.findViewById(R.id.buy);
                    holder.descriptionView = (TextView) convertView
                            .findViewById(R.id.oil_description);
                    holder.nameView = (TextView) convertView.findViewById(R.id.oil_type);

                    holder.priceView = (TextView) convertView.findViewById(R.id.price);
                    holder.firstGivingLabelView = (TextView) convertView
                            .findViewById(R.id.text_first_giving);
                    holder.firstGivingView = (TextView) convertView.findViewById(R.id.first_giving);
                    holder.firstTypeView = (TextView) convertView.findViewById(R.id.first_type);

                    holder.secondPriceView = (TextView) convertView.findViewById(R.id.price_second);
                    holder.secondGivingLabelView = (TextView) convertView
                            .findViewById(R.id.text_second_giving);
                    holder.secondGivingView = (TextView) convertView.findViewById(R.id.second_giving);
                    holder.secondTypeView = (TextView) convertView.findViewById(R.id.second_type);

                    holder.oilIconView = (ImageView) convertView.findViewById(R.id.icon_oil);
                    holder.capacityView = (TextView) convertView.findViewById(R.id.capacity);
                    holder.secondCapacityView = (TextView) convertView.findViewById(R.id.second_capacity);
                    holder.secondPriceLayout = (RelativeLayout) convertView
                            .findViewById(R.id.rr_second_price);

                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (getItemViewType(position)) {
                case TYPE_FIRST:
                    itemLayout = (RelativeLayout) convertView.getTag();
                    TextView headerView = (TextView) convertView.findViewById(R.id.tv);
                    // Any header other than position 0 is the second header, so this one test
                    // picks the key.
                    String headerKey = position == 0 ? "index_gmjy_wntj" : "index_gmjy_gdxz";
                    headerView.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                            headerKey, ""));
                    break;
                case TYPE_NORMAL:
                    holder = (OilViewHolder) convertView.getTag();
                    break;
            }
        }

        // For product rows, both branches above assign holder, so it is non-null here.
        if (getItemViewType(position) == TYPE_NORMAL) {
            BrandGoodsInfo oneInfo = (BrandGoodsInfo) getItem(position);

            // The icon container is refilled when types are present and emptied otherwise.
            if (!TextUtils.isEmpty(oneInfo.D_GOODS_TYPE)) {
                fillGoodsIcons(holder, oneInfo);
            } else {
                holder.iconContainer.removeAllViews();
            }

            imageLoader.display(holder.oilIconView, oneInfo.G_PHOTO);
            holder.nameView.setText(oneInfo.G_NAME);
            holder.descriptionView.setText(oneInfo.G_TEST);
            // The first entry of list gives the main capacity and price, and the capacity gets an
            // "L" suffix, so spec "4" shows as "4L".
            holder.capacityView.setText(oneInfo.list.get(0).getG_SPEC() + "L");
            holder.priceView.setText(oneInfo.list.get(0).getG_PRICE());

            // The gift title shows only when both C_PRICE and C_TITLE are non-empty;
            // firstGivingView stays hidden in both branches and only the title text is displayed.
            if (!TextUtils.isEmpty(oneInfo.list.get(0).getC_PRICE())
                    && !TextUtils.isEmpty(oneInfo.list.get(0).getC_TITLE())) {
                // A recycled row may have hidden these views, so they are shown again here.
                holder.firstGivingLabelView.setVisibility(View.VISIBLE);
                holder.firstTypeView.setVisibility(View.VISIBLE);
                holder.firstGivingView.setVisibility(View.GONE);
                holder.firstTypeView.setText(oneInfo.list.get(0).getC_TITLE());
            } else {
                holder.firstGivingLabelView.setVisibility(View.GONE);
                holder.firstGivingView.setVisibility(View.GONE);
                holder.firstTypeView.setVisibility(View.GONE);
            }

            // A second option fills the second price block; otherwise the block is INVISIBLE
            // rather than GONE, so it still takes up its space in the row.
            if (oneInfo.list.size() >= 2) {
                holder.secondPriceLayout.setVisibility(View.VISIBLE);
                holder.secondCapacityView.setText(oneInfo.list.get(1).getG_SPEC() + "L");
                holder.secondPriceView.setText(oneInfo.list.get(1).getG_PRICE());
                if (!TextUtils.isEmpty(oneInfo.list.get(1).getC_PRICE())
                        && !TextUtils.isEmpty(oneInfo.list.get(1).getC_TITLE())) {
                    holder.secondGivingLabelView.setVisibility(View.VISIBLE);
                    holder.secondTypeView.setVisibility(View.VISIBLE);
                    holder.secondGivingView.setVisibility(View.GONE);
                    holder.secondTypeView.setText(oneInfo.list.get(1).getC_TITLE());
                } else {
                    holder.secondGivingLabelView.setVisibility(View.GONE);
                    holder.secondGivingView.setVisibility(View.GONE);
                    holder.secondTypeView.setVisibility(View.GONE);
                }
            } else {
                holder.secondPriceLayout.setVisibility(View.INVISIBLE);
            }

            // A new listener on every bind captures the current position, so a recycled row does
            // not keep the position of the item it showed before.
            holder.buyView.setOnClickListener(new OilBuyClickListener(this, position));
        }

        return convertView;
    }
}
