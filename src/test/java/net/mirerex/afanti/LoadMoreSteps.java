package net.mirerex.afanti;

import static net.mirerex.afanti.AppTestSupport.runFor;
import static net.mirerex.afanti.AppTestSupport.waitUntil;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Steps for the list screens that page with cube-sdk's load-more footer
 * (load_more_list_view_container). A refresh takes the footer off the list, so its text is read
 * from the container.
 */
public final class LoadMoreSteps {

    private LoadMoreSteps() {
    }

    /** Flings the list from its top to its end, which makes the footer ask for the next page. */
    public static void flingToEnd(ListView list) {
        list.setSelection(0);
        runFor(100);
        list.smoothScrollBy(100000, 200);
        runFor(1000);
    }

    /** Runs step, then runs until the app has shown a toast (a failed reply's message) and a second more. */
    public static void untilToast(Runnable step) {
        int shown = ShadowToast.shownToastCount();
        step.run();
        runFor(1000);
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        runFor(1000);
    }

    /** The text the container's footer shows (the library keeps the footer in a private field). */
    public static String footerText(View container) {
        View footer = ReflectionHelpers.getField(container, "mFooterView");
        return ((TextView) footer.findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view))
                .getText().toString();
    }

    /** Whether the footer says the last load ended on an empty page. */
    public static boolean endedEmpty(View container) {
        return footerText(container).equals(container.getContext().getString(
                in.srain.cube.R.string.cube_views_load_more_loaded_empty));
    }
}
