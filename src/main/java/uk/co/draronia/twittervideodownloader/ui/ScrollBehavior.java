/*
 * Floating action button behavior that slides the button off the bottom of the screen while
 * content scrolls down and brings it back when content scrolls up. It accepts any vertical nested
 * scroll, so the CoordinatorLayout forwards those scroll events here.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollBehavior extends FloatingActionButton.Behavior {

    /**
     * The (Context, AttributeSet) constructor is what CoordinatorLayout needs to create a behavior
     * named in layout XML.
     */
    public ScrollBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The base call always receives TYPE_TOUCH as the scroll type, whatever type was reported.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
        // Positive dyConsumed means content scrolled down. Example: a 56 px button with a 16 px
        // bottom margin moves down 72 px, fully out of view.
        if (dyConsumed > 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;
            child.animate().translationY(child.getHeight() + bottomMargin).setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {
            // Scrolling up animates the button back to its resting position. Zero consumed scroll
            // leaves it where it is.
            child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Vertical scrolls are always accepted, and only other axes are left for the base class to
        // decide.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, ViewCompat.TYPE_TOUCH);
    }
}
