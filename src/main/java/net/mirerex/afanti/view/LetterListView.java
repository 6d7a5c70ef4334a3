/*
 * Side index of 26 letters. Each letter gets an equal slice of the view's height, both for drawing
 * and for mapping a touch back to a letter. The chosen field remembers the last letter reported,
 * so a drag reports each letter once, and lifting the finger resets it.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter side bar of the A-Z lists: draws the letters top to bottom and tells the listener the
 * letter under the finger while it is touched.
 */
public class LetterListView extends View {

    /**
     * Array order is the index used by both drawing and touch mapping.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTextPickedListener listener;
    /**
     * -1 means no letter is under the finger.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTextPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One slice per letter. Text is 70% of a slice and its baseline sits 20% above the slice's
        // bottom; a 520 px height gives 20 px slices and 14 px text.
        float cell = getHeight() / (float) LETTERS.length;
        // At least 1, so a view with zero height still gets a valid text size.
        paint.setTextSize(Math.max(1f, cell * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slice under the finger: y = 110 in 520 px gives 5, letter F. A y past the bottom gives
        // 26 or more and is ignored; a small negative y truncates to 0.
        int index = getHeight() <= 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Reset so touching the same letter again reports it again.
            chosen = -1;
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTextPicked(LETTERS[index]);
            }
        }
        // Consumes every event so the move and up events keep coming to this view.
        return true;
    }
}
