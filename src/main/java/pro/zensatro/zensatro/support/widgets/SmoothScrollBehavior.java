package pro.zensatro.zensatro.support.widgets;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behaviour for a screen whose content scrolls in the view with the given id: touching
 * the app bar stops a fling still running in that view, so the two no longer move the bar against
 * each other.
 */
public class SmoothScrollBehavior extends AppBarLayout.Behavior {

    private final int scrollViewId;

    public SmoothScrollBehavior(@IdRes int scrollViewId) {
        this.scrollViewId = scrollViewId;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View scrollView = parent.findViewById(scrollViewId);
            if (scrollView instanceof NestedScrollView) {
                ((NestedScrollView) scrollView).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                ((NestedScrollView) scrollView).smoothScrollBy(0, 0);
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
