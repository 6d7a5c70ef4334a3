/*
 * Robolectric test that drives the route guide controller through its bottom view, the delayed
 * hiding of its panels and the timeout dialog's countdown, moving the main looper's clock forward
 * to run scheduled tasks. A callback records which of its methods ran, so the test can check that
 * only the timeout one fired. The controller is shared through getInstance, so tearDown destroys
 * it to stop state carrying over between tests.
 */
package com.baidu.navisdk.ui.routeguide.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.navisdk.ui.routeguide.subview.RouteGuideCallback;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 47: the route guide controller on the navigation engine's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RouteGuideControllerTest {

    /**
     * Names of the callback methods that ran, in call order.
     */
    private final List<String> calls = new ArrayList<String>();

    private final RouteGuideCallback callback = new RouteGuideCallback() {
        @Override
        public void onMenuSelectedRouteDetail() {
            calls.add("detail");
        }

        @Override
        public void onMenuSelectedRoutePlan() {
            calls.add("plan");
        }

        @Override
        public void onExitDialogTimeOut() {
            calls.add("timeout");
        }

        @Override
        public void onExitDialogConfirm() {
            calls.add("confirm");
        }
    };

    @After
    public void tearDown() {
        // Without this, the next test's getInstance would return a controller that is already set
        // up.
        RouteGuideController.destroy();
    }

    private static void advance(long millis) {
        // Moves the main looper's clock forward by the given time and runs the tasks that fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsHidesViewsAndCountsDownToTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        RouteGuideController controller = RouteGuideController.getInstance();
        // init needs a real activity for the views and dialog, a container for them and a map
        // surface.
        controller.init(activity, container, new MapGLSurfaceView(activity), callback);

        controller.showBottomView();
        assertTrue(controller.bottomView.isVisible());
        controller.hideBottomView();
        assertFalse(controller.bottomView.isVisible());

        // The panels shown by scheduleDelayedHide go away when the hide task runs.
        controller.scheduleDelayedHide(3000);
        assertTrue(controller.topView.isPanelShown());
        assertTrue(controller.routeInfoView.isVisible());
        // Advancing by exactly the delay passed in is enough for the hide to run.
        advance(3000);
        assertFalse(controller.topView.isPanelShown());
        assertFalse(controller.routeInfoView.isVisible());

        controller.showTimeoutDialog();
        assertTrue(controller.timeoutDialog.isShowing());
        // The message counts down from 5, one step per second.
        assertEquals("最少连接点数: 5", controller.timeoutDialog.getContentMessage());
        advance(1000);
        assertEquals("最少连接点数: 4", controller.timeoutDialog.getContentMessage());
        advance(4000);
        // After 5 s in total the dialog is gone and the field cleared, and the timeout callback
        // has run exactly once, with none of the other three.
        assertNull(controller.timeoutDialog);
        assertEquals("[timeout]", calls.toString());
    }
}
