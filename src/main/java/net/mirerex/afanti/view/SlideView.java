/*
 * Horizontal row that inflates its merge layout into itself, stretches the content frame to the
 * row width, and slides by scrolling the whole row left by up to the holder's width. A sideways
 * drag of more than 20 px is taken from the children and followed, and on release the row snaps
 * open or shut at the halfway point. Every state change goes to the listener.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.mirerex.afanti.R;

/**
 * A list row whose content slides left to show the action buttons of its merge layout (the
 * layout holds a {@code view_content} frame for the row and a {@code holder} with the buttons).
 */
public class SlideView extends LinearLayout {

    private final ViewGroup viewContent;
    private final View holder;
    private OnSlideListener onSlideListener;
    /**
     * Last x seen. It is updated on each move, so every move applies only its own travel.
     */
    private float downX;

    public SlideView(Context context, int mergeLayout) {
        super(context);
        setOrientation(HORIZONTAL);
        // The layout's root children become this row's children; the layout must contain a
        // view_content ViewGroup and a holder view.
        View.inflate(context, mergeLayout, this);
        viewContent = (ViewGroup) findViewById(R.id.view_content);
        holder = findViewById(R.id.holder);
    }

    public void setContentView(View view) {
        // The view is added to the content frame next to anything it already holds.
        viewContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    /** Slides the row back to its content. */
    public void close() {
        // When already closed there is no scroll and no listener call.
        if (getScrollX() != 0) {
            scrollTo(0, 0);
            notifyState(OnSlideListener.SLIDE_STATUS_OFF);
        }
    }

    /** Slides the row open to show its buttons. */
    public void open() {
        // The scroll equals the buttons' width, so they come fully into view; before layout that
        // width is 0.
        scrollTo(holder.getWidth(), 0);
        notifyState(OnSlideListener.SLIDE_STATUS_ON);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content takes the row's full width; the buttons sit beyond its right edge.
        viewContent.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // Intercepts only once the finger has moved more than 20 px sideways from the down point,
        // so taps still reach the children; onTouchEvent continues from the x stored here.
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reported on every move event, not just the first.
                notifyState(OnSlideListener.SLIDE_STATUS_START_SCROLL);
                // New scroll = old scroll + finger travel to the left, kept within 0..holder
                // width: scroll 30 with the finger moving from 200 to 180 gives 50.
                int x = (int) Math.max(0, Math.min(holder.getWidth(), getScrollX() + downX - event.getX()));
                scrollTo(x, 0);
                // Reset so the next move uses only its own travel.
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the button width the row opens, otherwise it closes: with a 160 px
                // holder, a scroll of 81 opens and 80 closes.
                if (getScrollX() > holder.getWidth() / 2) {
                    open();
                } else {
                    // Unlike close(), this reports OFF even when the row was already at 0.
                    scrollTo(0, 0);
                    notifyState(OnSlideListener.SLIDE_STATUS_OFF);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void notifyState(int status) {
        if (onSlideListener != null) {
            onSlideListener.onSlideStateChanged(this, status);
        }
    }
}
