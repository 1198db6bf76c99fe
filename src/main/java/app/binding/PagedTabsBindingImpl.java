/*
 * Binds the paged tabs layout. A static table assigns nine view IDs to slots 1 to 9 of the array
 * that mapBindings fills, with the root in slot 0, and the private constructor hands those slots
 * to the base class by type. executeBindings evaluates nothing; it only clears the pending flag
 * that invalidateAll sets and hasPendingBindings reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.IdRes;

public class PagedTabsBindingImpl extends PagedTabsBinding {

    /**
     * These slot numbers decide which array index the constructor reads for each view. For
     * example, IdRes.view_pager at 9 becomes viewPager and IdRes.toolbar at 1 becomes toolbar.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.toolbar, 1);
        sViewsWithIds.put(IdRes.status_label, 2);
        sViewsWithIds.put(IdRes.tabs_container, 3);
        sViewsWithIds.put(IdRes.first_label, 4);
        sViewsWithIds.put(IdRes.second_label, 5);
        sViewsWithIds.put(IdRes.content_frame, 6);
        sViewsWithIds.put(IdRes.icon_view, 7);
        sViewsWithIds.put(IdRes.progress_bar, 8);
        sViewsWithIds.put(IdRes.view_pager, 9);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1;

    public PagedTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 10 is the root plus the nine mapped IDs.
        this(bindingComponent,
             root,
             ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private PagedTabsBindingImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each index must match sViewsWithIds: bindings[8] is IdRes.progress_bar and bindings[7]
        // is IdRes.icon_view. Three slots are TextViews, so a wrong index would still cast and
        // bind the wrong label.
        super(bindingComponent, root, 0
              , (ProgressBar) bindings[8]
              , (ViewPager) bindings[9]
              , (TextView) bindings[4]
              , (TextView) bindings[5]
              , (LinearLayout) bindings[3]
              , (FrameLayout) bindings[6]
              , (TextView) bindings[2]
              , (Toolbar) bindings[1]
              , (VectorImageView) bindings[7]
        );
        // Slot 0 must be a RelativeLayout root or the cast fails. Its tag is cleared and this
        // binding is recorded on root before the first rebind is requested.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is written inside the lock, and the rebind is requested after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
