/*
 * Keeps one boolean and repaints from it: a coloured bar with a white half over the off side. The
 * custom setOnClickListener registers the view itself as its click handler, so the listener is
 * told only after the state has flipped.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关: an on/off switch drawn as a bar (green when on, grey when off). A tap flips it and tells
 * its OnSwitchChangedListener.
 */
public class WiperSwitch extends View implements View.OnClickListener {
	private boolean checked;
	private OnSwitchChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Overloads View.setOnClickListener rather than overriding it; until this is called, clicks do
	 * not flip the switch.
	 */
	public void setOnClickListener(OnSwitchChangedListener listener) {
		this.listener = listener;
		super.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The state flips and redraws before the listener runs, so isChecked already gives the new
		// value.
		setChecked(!checked);
		if (listener != null) {
			listener.onSwitchChanged(this);
		}
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Setting the state from code does not notify the listener.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(checked ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.WHITE);
		float half = getWidth() / 2f;
		// The white half is on the right when on and on the left when off; a width of 100 covers
		// 50..100 when on.
		canvas.drawRect(checked ? half : 0, 0, checked ? getWidth() : half, getHeight(), paint);
	}
}
