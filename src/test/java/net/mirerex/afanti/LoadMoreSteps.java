package net.mirerex.afanti;

import static net.mirerex.afanti.AppTestSupport.runFor;
import static net.mirerex.afanti.AppTestSupport.server;
import static net.mirerex.afanti.AppTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ActionHandler;
import apiserver.ApiReply;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Steps for the list screens that page with cube-sdk's load-more footer: each list sits in a
 * load_more_list_view_container inside a load_more_list_view_ptr_frame.
 */
public final class LoadMoreSteps {

    private LoadMoreSteps() {
    }

    /**
     * With the list's first page shown and more pages said to exist: a refresh and a load-more
     * answered with status 500 end the header and mark the footer failed with the server's message
     * (a 417 never reaches a list's callback: ApiCallback takes it first); then, once emptyNextPage
     * has run, a load-more ends the footer as an empty last page. The action's handler is put back.
     */
    public static void endsFailedAndEmptyLoads(ListView list, String action, Runnable emptyNextPage) {
        View container = (View) list.getParent();
        PtrFrameLayout header = (PtrFrameLayout) container.getParent();
        runFor(2000); // the first refresh's header settles
        Map<String, ActionHandler> handlers = ReflectionHelpers.getField(server(), "handlers");
        ActionHandler original = handlers.get(action);
        server().on(action, req -> ApiReply.status(500, "系统繁忙"));
        try {
            int shown = ShadowToast.shownToastCount();
            header.autoRefresh(false);
            waitUntil(() -> ShadowToast.shownToastCount() > shown);
            runFor(2000);
            assertFalse(header.isRefreshing());
            loadMore(list);
            waitUntil(() -> "系统繁忙".equals(footerText(container)));
        } finally {
            server().on(action, original);
        }
        emptyNextPage.run();
        loadMore(list);
        String empty = list.getContext().getString(in.srain.cube.R.string.cube_views_load_more_loaded_empty);
        waitUntil(() -> empty.equals(footerText(container)));
    }

    /** Scrolls the list to its end and lets go, as a user does to load more. */
    private static void loadMore(ListView list) {
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScroll(list, 0, list.getCount(), list.getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The footer's text; a refresh takes the footer off the list, so the library's private field is read. */
    private static String footerText(View container) {
        View footer = ReflectionHelpers.getField(container, "mFooterView");
        return ((TextView) footer.findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view))
                .getText().toString();
    }
}
