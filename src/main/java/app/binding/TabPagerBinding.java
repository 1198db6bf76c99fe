/*
 * Binds a RelativeLayout root holding a BambooTabLayout and a ViewPager2, found in that order.
 * bind returns a holder only when both exist; otherwise it throws NullPointerException naming the
 * missing id. That id is tab_layout whenever the tab layout is absent, since view_pager is then
 * never looked up.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.syrero.bamboodata.sharedUI.components.BambooTabLayout;

import hiring.navigation.IdRes;

public final class TabPagerBinding {
    private final RelativeLayout rootView;

    public final BambooTabLayout tabLayout;
    public final ViewPager2 viewPager;

    private TabPagerBinding(
            RelativeLayout rootView,
            BambooTabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabPagerBinding bind(View rootView) {
        int resId;
        BambooTabLayout tabLayout = (BambooTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tab_layout);
        if (tabLayout != null) {
            ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.view_pager);
            if (viewPager != null) {
                // The root cast comes after both lookups, so a wrong root type shows up as
                // ClassCastException, not as a missing-view error.
                return new TabPagerBinding(
                        (RelativeLayout) rootView,
                        tabLayout,
                        viewPager);
            } else {
                resId = IdRes.view_pager;
            }
        } else {
            resId = IdRes.tab_layout;
        }

        String name = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
