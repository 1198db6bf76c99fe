/*
 * Binds an already inflated layout with a RelativeLayout root to its filter-and-sort footer, tab
 * strip and ViewPager2 pager, so callers get typed, non-null references in one call.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.syrero.bamboodata.sharedUI.components.BambooTabLayout;
import com.syrero.hiring_library.filtersAndSorts.FilterAndSortFooter;

import hiring.navigation.IdRes;
import androidx.viewbinding.ViewBindings;

public final class FilterFooterBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final FilterAndSortFooter footer;
    @NonNull public final BambooTabLayout tabLayout;
    @NonNull public final ViewPager2 pager;

    private FilterFooterBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FilterAndSortFooter footer,
            @NonNull BambooTabLayout tabLayout,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.footer = footer;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
    /**
     * Checks footer, then tab_layout, then pager. A null result breaks out of the labeled block
     * with id set to the view that failed, and the thrown NullPointerException carries that view's
     * resource name.
     */
    public static FilterFooterBinding bind(View root) {
        int id;
        missingId: {
            id = IdRes.footer;
            FilterAndSortFooter footer = (FilterAndSortFooter) ViewBindings.findChildViewById(root, id);
            if (footer == null) {
                break missingId;
            }
            id = IdRes.tab_layout;
            BambooTabLayout tabLayout = (BambooTabLayout) ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = IdRes.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(root, id);
            if (pager == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed; the root is cast to RelativeLayout, so
            // any other root type throws ClassCastException.
            return new FilterFooterBinding((RelativeLayout) root, footer, tabLayout, pager);
        }
        // Turns the failing numeric id into its resource name for the message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
