/*
 * Shows messages as rows and keeps each row's mark on its MessageInfo, so marks survive scrolling.
 * enterEditMode and exitEditMode switch check box visibility for every row and redraw. selectAll
 * marks every message. Callers read the marks through getMessages, which returns the live list
 * rather than a copy.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.MessageInfo;

/**
 * 我的消息列表: title, date and text of each message; in edit mode each row shows a check box
 * that marks the message for deletion.
 */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private List<MessageInfo> messages;
	/**
	 * False at the start, so check boxes stay hidden until enterEditMode.
	 */
	private boolean editMode = false;

	public MessageAdapter(Context context, List<MessageInfo> messages) {
		this.context = context;
		this.messages = messages;
	}

	public List<MessageInfo> getMessages() {
		return messages;
	}

	public void addMessages(List<MessageInfo> list) {
		// Appends to the list given to the constructor and does not redraw; the caller must call
		// notifyDataSetChanged before the new rows show.
		messages.addAll(list);
	}

	public void enterEditMode() {
		editMode = true;
		notifyDataSetChanged();
	}

	public void exitEditMode() {
		editMode = false;
		notifyDataSetChanged();
	}

	/**
	 * Only sets marks and never clears them; exitEditMode leaves them set as well.
	 */
	public void selectAll() {
		for (MessageInfo message : messages) {
			message.setIsChecked(true);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so no listener from another
		// position can remain on the row.
		View view = LayoutInflater.from(context).inflate(R.layout.item_message, null);
		final MessageInfo message = messages.get(position);
		((TextView) view.findViewById(R.id.message_title)).setText(message.getMessageTitle());
		((TextView) view.findViewById(R.id.message_date)).setText(message.getMessageDate());
		((TextView) view.findViewById(R.id.message_content)).setText(message.getMessageContent());
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.message_check);
		checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// The stored state is set before the listener is attached, so binding does not write back
		// into the message.
		checkBox.setChecked(message.isChecked());
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				message.setIsChecked(isChecked);
			}
		});
		return view;
	}
}
