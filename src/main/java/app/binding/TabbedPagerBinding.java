/*
 * Binds a FrameLayout holding a SegmentedControl and a ViewPager, each looked up by ID in that
 * order. bind throws, naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.R;

import com.syrero.bamboodata.sharedUI.tabs.SegmentedControl;

public final class TabbedPagerBinding {
    private final FrameLayout rootView;
    public final SegmentedControl tabs;
    public final ViewPager pager;

    private TabbedPagerBinding(FrameLayout rootView, SegmentedControl tabs, ViewPager pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
    }

    public static TabbedPagerBinding bind(View view) {
        int i = R.id.segmented_control;
        SegmentedControl tabs = ViewBindings.findChildViewById(view, i);
        if (tabs != null) {
            i = R.id.view_pager;
            ViewPager pager = ViewBindings.findChildViewById(view, i);
            if (pager != null) {
                // Both children must be found before the root is cast to FrameLayout.
                return new TabbedPagerBinding((FrameLayout) view, tabs, pager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
