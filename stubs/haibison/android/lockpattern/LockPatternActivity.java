/*
 * Lock pattern library: working replacement (not served). The screen on which the user draws a
 * pattern over a 3x3 grid of dots (cells numbered 0-8, row by row), either to create one
 * (ACTION_CREATE_PATTERN: draw it twice; saved under c_2.a when auto-save is on; RESULT_OK with
 * EXTRA_PATTERN) or to compare with the stored one (ACTION_COMPARE_PATTERN: RESULT_OK when it
 * matches, RESULT_FAILED when the tries of b_2 run out, RESULT_FORGOT_PATTERN after "forgot").
 * Every result carries the launching intent's extras back plus EXTRA_RETRY_COUNT.
 * enterPattern("0124") does what drawing those cells does.
 */
package haibison.android.lockpattern;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import haibison.android.lockpattern.b.b_2;
import haibison.android.lockpattern.b.c_2;

public class LockPatternActivity extends Activity {

    private static final String PREFIX = LockPatternActivity.class.getName() + ".";

    public static final String ACTION_CREATE_PATTERN = PREFIX + "CREATE_PATTERN";
    public static final String ACTION_COMPARE_PATTERN = PREFIX + "COMPARE_PATTERN";
    public static final String EXTRA_PATTERN = PREFIX + "PATTERN";
    public static final String EXTRA_RETRY_COUNT = PREFIX + "RETRY_COUNT";
    public static final String EXTRA_PENDING_INTENT_FORGOT_PATTERN = PREFIX + "PENDING_INTENT_FORGOT_PATTERN";

    public static final int RESULT_FAILED = RESULT_FIRST_USER + 1;
    public static final int RESULT_FORGOT_PATTERN = RESULT_FIRST_USER + 2;

    /**
     * The minimum is fixed at four dots in this stub. The library instead reads it from its
     * display settings, which default to four, so a different minimum set there has no effect on
     * this screen.
     */
    private static final int MIN_CELLS = 4;

    private TextView messageView;
    private boolean creating;
    private String firstPattern;
    private int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creating = ACTION_CREATE_PATTERN.equals(getIntent().getAction());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.BLACK);
        String title = getIntent().getStringExtra("title");
        titleView.setText(!TextUtils.isEmpty(title) ? title : creating ? "设置手势密码" : "验证手势密码");
        root.addView(titleView);

        messageView = new TextView(this);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        messageView.setText(creating ? "请绘制手势密码，至少连接4个点" : "请绘制手势密码");
        root.addView(messageView);

        root.addView(new PatternView(this), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (!creating && getIntent().getParcelableExtra(EXTRA_PENDING_INTENT_FORGOT_PATTERN) != null) {
            TextView forgotView = new TextView(this);
            forgotView.setText("忘记手势密码");
            forgotView.setTextColor(Color.BLUE);
            forgotView.setPadding(pad / 2, pad, pad / 2, pad / 2);
            forgotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forgotPattern();
                }
            });
            root.addView(forgotView);
        }
        setContentView(root);
    }

    /** Takes a drawn pattern: the numbers of the cells in the order they were joined. */
    public void enterPattern(String cells) {
        if (cells.length() < MIN_CELLS) {
            messageView.setText("至少连接4个点，请重新绘制");
            return;
        }
        if (creating) {
            if (firstPattern == null) {
                firstPattern = cells;
                messageView.setText("请再次绘制以确认");
            } else if (firstPattern.equals(cells)) {
                if (c_2.isAutoSave(this)) {
                    c_2.save(this, c_2.a, cells.toCharArray());
                }
                finishWith(RESULT_OK, result().putExtra(EXTRA_PATTERN, cells.toCharArray()));
            } else {
                firstPattern = null;
                messageView.setText("两次绘制不一致，请重新绘制");
            }
            return;
        }
        // Compare mode reads the expected pattern only from the c_2 store, under the key c_2.a.
        // This stub ignores any EXTRA_PATTERN on the launching intent, whereas the library
        // compares against that extra when the caller supplies one. So a caller that passes the
        // pattern itself, instead of relying on the saved one, gets only RESULT_FAILED or
        // RESULT_FORGOT_PATTERN here, never RESULT_OK.
        char[] stored = c_2.a(this, c_2.a);
        if (stored != null && cells.equals(new String(stored))) {
            finishWith(RESULT_OK, result());
            return;
        }
        retryCount++;
        if (retryCount >= b_2.getMaxRetries(this)) {
            finishWith(RESULT_FAILED, result());
        } else {
            messageView.setText("手势密码错误，请重新绘制");
        }
    }

    private void forgotPattern() {
        PendingIntent forgot = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT_FORGOT_PATTERN);
        try {
            forgot.send();
        } catch (PendingIntent.CanceledException e) {
            // The target is gone; the result still says "forgot".
        }
        finishWith(RESULT_FORGOT_PATTERN, result());
    }

    @Override
    public void onBackPressed() {
        // "is_can_skip" = "0": the screen guards the app and cannot be left without the pattern.
        if ("0".equals(getIntent().getStringExtra("is_can_skip"))) {
            return;
        }
        finishWith(RESULT_CANCELED, result());
    }

    private Intent result() {
        Intent data = new Intent();
        if (getIntent().getExtras() != null) {
            data.putExtras(getIntent().getExtras());
        }
        return data.putExtra(EXTRA_RETRY_COUNT, retryCount);
    }

    private void finishWith(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /** The 3x3 grid of dots; a finger drawn across it joins the dots it passes over. */
    private final class PatternView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final StringBuilder cells = new StringBuilder();

        PatternView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(size, size);
        }

        private float center(int index) {
            return getWidth() * (2 * index + 1) / 6f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = getWidth() / 18f;
            paint.setStrokeWidth(radius / 3);
            paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
            for (int i = 1; i < cells.length(); i++) {
                int from = cells.charAt(i - 1) - '0';
                int to = cells.charAt(i) - '0';
                canvas.drawLine(center(from % 3), center(from / 3), center(to % 3), center(to / 3), paint);
            }
            for (int cell = 0; cell < 9; cell++) {
                boolean chosen = cells.indexOf(String.valueOf(cell)) >= 0;
                paint.setColor(chosen ? Color.rgb(0x33, 0x99, 0xFF) : Color.LTGRAY);
                canvas.drawCircle(center(cell % 3), center(cell / 3), radius, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cells.setLength(0);
                    // fall through
                case MotionEvent.ACTION_MOVE:
                    int column = (int) (event.getX() * 3 / getWidth());
                    int row = (int) (event.getY() * 3 / getHeight());
                    if (column >= 0 && column < 3 && row >= 0 && row < 3) {
                        String cell = String.valueOf(row * 3 + column);
                        if (cells.indexOf(cell) < 0) {
                            cells.append(cell);
                        }
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    String pattern = cells.toString();
                    cells.setLength(0);
                    invalidate();
                    enterPattern(pattern);
                    return true;
                default:
                    return true;
            }
        }
    }
}
