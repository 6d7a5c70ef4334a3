/*
 * Backs the list inside a SelectPopupWindow, one string per row. Each row's click listener records
 * the chosen position on the adapter, closes the popup and reports the choice to the popup's
 * selection listener. Rows are recycled through a DropdownHolder kept in the view tag.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.view.SelectPopupWindow;

/**
 * 自定义的下拉列表框的适配器
 */
public class DropdownAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Owning popup: supplies the selection listener and is dismissed on a click.
     */
    SelectPopupWindow popup;
    DropdownSelectionListener listener;
    /**
     * Last clicked position, written by DropdownItemClickListener.
     */
    int selectedPosition;

    public DropdownAdapter(SelectPopupWindow popupWindow, Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.popup = popupWindow;
    }

    @Override
    public int getCount() {
        // items must not be null; its size is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The listener is read from the popup again on every bind, so a listener set on the popup
        // later is used by rows bound after that.
        listener = popup.getListener();
        DropdownHolder holder;
        View itemView;
        if (convertView == null) {
            itemView = View.inflate(context, R.layout.myspinner_list_item, null);
            holder = new DropdownHolder(this);
            holder.text = (TextView) itemView.findViewById(R.id.tv_text);
            itemView.setTag(holder);
        } else {
            holder = (DropdownHolder) convertView.getTag();
            itemView = convertView;
        }
        holder.text.setText(items.get(position));
        // 回调收到的是传入的 convertView（新建条目时为 null）
        itemView.setOnClickListener(new DropdownItemClickListener(this, position, convertView));
        return itemView;
    }

}
