/*
 * Clips the drawn picture to the largest circle centred in the view.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: an ImageView whose picture is clipped to a circle.
 */
public class RoundImageView extends ImageView {
	private final Path clipPath = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rebuilt on each draw so the circle follows size changes; a 100x80 view gets radius 40.
		clipPath.reset();
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip applies to what ImageView draws in onDraw. The background is drawn before
		// onDraw and stays rectangular.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}
}
