/*
 * cube-sdk: working replacement of this one class (the served 1.0.44 lacks members the app calls;
 * the AAR's copy is left out of the build). Same superclass and behaviour as the library's class,
 * plus useDefaultFooter(), loadMoreError(int, String) and a public removeFooterView().
 */
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    private ListView mListView;
    private View mFooter;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the library's default footer (LoadMoreDefaultFooterView) under the list. */
    public void useDefaultFooter() {
        useDefaultHeader();
    }

    @Override
    public void setLoadMoreView(View view) {
        mFooter = view;
        super.setLoadMoreView(view);
    }

    /**
     * Ends the running load as failed: loading may start again (a click on the footer retries), and
     * the footer shows the message, or "click to load more" when there is none.
     */
    public void loadMoreError(int errorCode, String errorMessage) {
        loadMoreFinish(false, true);
        if (mFooter == null) {
            return;
        }
        mFooter.setVisibility(VISIBLE);
        View text = mFooter.findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view);
        if (text instanceof TextView) {
            if (TextUtils.isEmpty(errorMessage)) {
                ((TextView) text).setText(in.srain.cube.R.string.cube_views_load_more_click_to_load_more);
            } else {
                ((TextView) text).setText(errorMessage);
            }
        }
    }

    /** Takes the load-more footer off the list. */
    public void removeFooterView() {
        if (mListView != null && mFooter != null) {
            mListView.removeFooterView(mFooter);
        }
    }

    @Override
    protected void addFooterView(View view) {
        mListView.addFooterView(view);
    }

    @Override
    protected void removeFooterView(View view) {
        mListView.removeFooterView(view);
    }

    @Override
    protected AbsListView retrieveAbsListView() {
        mListView = (ListView) getChildAt(0);
        return mListView;
    }
}
