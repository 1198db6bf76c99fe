/*
 * Binds the tab layout. Two IDs map to slots 1 and 2 of a three-slot array, with the LinearLayout
 * root in slot 0. There are no variables or observed fields, so mDirtyFlags only records that a
 * rebind is pending between invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrero.bamboodata.sharedUI.components.BambooTabLayout;

import hiring.navigation.IdRes;

public class TabLayoutBindingImpl extends TabLayoutBinding {

    /**
     * IdRes.tab_view_pager takes slot 1 and IdRes.tab_layout takes slot 2. The constructor reads
     * them crosswise to match the base class parameter order.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.tab_view_pager, 1);
        sViewsWithIds.put(IdRes.tab_layout, 2);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1;

    public TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the root plus the two mapped IDs.
        this(bindingComponent,
             root,
             ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TabLayoutBindingImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // bindings[2] is the tab strip and bindings[1] the pager, following sViewsWithIds rather
        // than slot order.
        super(bindingComponent, root, 0
              , (BambooTabLayout) bindings[2]
              , (ViewPager) bindings[1]
        );
        // The root must be a LinearLayout or the cast fails. Its tag is cleared and the binding is
        // recorded on root before the first rebind is requested.
        this.mRoot = (LinearLayout) bindings[0];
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
