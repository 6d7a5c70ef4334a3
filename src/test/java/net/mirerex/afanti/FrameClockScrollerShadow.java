/*
 * Makes every computeScrollOffset call on an unfinished Scroller behave as if one 16 ms frame has
 * passed since the previous call. It does this by shifting the scroller's recorded start time
 * back, then running the real method. Because the looper's clock does not advance while idling, an
 * animation that polls the scroller and reposts itself therefore ends after a bounded number of
 * passes.
 */
package net.mirerex.afanti;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Each step of a running Scroller takes one frame (16 ms), as on a device. The test clock stands
 * still while the main looper idles, so without it a scroll that re-posts itself until its
 * Scroller finishes (the pull-to-refresh header's) never ends.
 */
@Implements(Scroller.class)
public class FrameClockScrollerShadow {

    @RealObject
    private Scroller realScroller;

    @Implementation
    protected boolean computeScrollOffset() {
        // Finished scrollers are left alone, so their start time is not moved after the animation
        // ends.
        if (!realScroller.isFinished()) {
            long startTime = ReflectionHelpers.getField(realScroller, "mStartTime");
            // Moving mStartTime 16 ms earlier adds 16 ms to the elapsed time the real method
            // computes. A 250 ms scroll therefore finishes after about 16 calls.
            ReflectionHelpers.setField(realScroller, "mStartTime", startTime - 16);
        }
        // @Direct calls the framework's own computeScrollOffset, not this shadow again.
        return reflector(ScrollerReflector.class, realScroller).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
