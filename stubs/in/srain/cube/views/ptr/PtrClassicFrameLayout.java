/*
 * ultra-ptr: working replacement of this one class (the served 1.0.10/1.0.11 lack
 * setBottomButton(TextView), which the app calls; the AAR's copy is left out of the build). Same
 * superclass and behaviour as the library's class (the classic header as header view and UI
 * handler), plus a bottom button that is hidden while a refresh runs.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader mPtrClassicHeader;
    private TextView mBottomButton;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
        // Besides the library's header handling, this handler shows the bottom button again on
        // reset as well as on refresh completion.
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                showBottomButton(true);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                showBottomButton(false);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                showBottomButton(true);
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           PtrIndicator ptrIndicator) {
            }
        });
    }

    /** The button under the list; it is hidden while a refresh runs. May be null. */
    public void setBottomButton(TextView bottomButton) {
        mBottomButton = bottomButton;
    }

    private void showBottomButton(boolean show) {
        if (mBottomButton != null) {
            mBottomButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }
}
