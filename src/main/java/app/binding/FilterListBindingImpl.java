/*
 * Binds the filter list layout. A static table gives eleven view IDs the slots 1 to 11 in the
 * array that ViewDataBinding.mapBindings fills from the root, and the private constructor casts
 * each slot to the type the base class expects. No expressions are evaluated, so mDirtyFlags only
 * records whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. setVariable accepts only the presenter variable.
 */
package app.binding;

import com.syrero.bamboodata.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syrero.bamboodata.sharedUI.components.BambooSearchHeader;
import com.syrero.bamboodata.sharedUI.components.BambooTabLayout;
import com.syrero.hiring_library.filtersAndSorts.FilterAndSortFooter;

import hiring.navigation.IdRes;
import app.hiring.search.SearchViewModel;
import app.ui.binding.RelativeViewBinding;

public class FilterListBindingImpl extends FilterListBinding {

    /**
     * Maps each view ID to its index in the bindings array. Index 0 is the root, so the values run
     * from 1 to 11 and the array needs 12 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.toolbar_include, 1);
        sViewsWithIds.put(IdRes.loading_group, 2);
        sViewsWithIds.put(IdRes.bottom_divider, 3);
        sViewsWithIds.put(IdRes.search_header, 4);
        sViewsWithIds.put(IdRes.header_divider, 5);
        sViewsWithIds.put(IdRes.content_layout, 6);
        sViewsWithIds.put(IdRes.filter_recycler_view, 7);
        sViewsWithIds.put(IdRes.empty_group, 8);
        sViewsWithIds.put(IdRes.tab_layout, 9);
        sViewsWithIds.put(IdRes.filter_view_pager, 10);
        sViewsWithIds.put(IdRes.filter_footer, 11);
    }

    private final ConstraintLayout mRoot;
    /**
     * Starts non-zero and is set again by invalidateAll during construction. Every read and write
     * happens while holding this object's monitor.
     */
    private long mDirtyFlags = -1;

    public FilterListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size: the root in slot 0 plus the eleven IDs in sViewsWithIds.
        this(bindingComponent,
             root,
             ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FilterListBindingImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each index must match sViewsWithIds. For example, slot 5 holds IdRes.header_divider and
        // becomes headerDivider, and slot 11 holds IdRes.filter_footer and becomes footer. Slot 1
        // is the toolbar include: it is wrapped by RelativeViewBinding.bind, or passed as null if
        // mapBindings found no view for it.
        super(bindingComponent, root, 0
              , (View) bindings[5]
              , (FilterAndSortFooter) bindings[11]
              , (Group) bindings[8]
              , (ViewPager2) bindings[10]
              , (ConstraintLayout) bindings[6]
              , (Group) bindings[2]
              , (RelativeViewBinding) ((bindings[1] != null) ? RelativeViewBinding.bind((View) bindings[1]) : null)
              , (BambooSearchHeader) bindings[4]
              , (RecyclerView) bindings[7]
              , (BambooTabLayout) bindings[9]
              , (View) bindings[3]
        );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then records
        // this binding on root before the first rebind is requested.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPresenter(SearchViewModel Presenter) {
        // Only stores the model. mDirtyFlags is left as it is and no rebind is requested.
        this.presenter = Presenter;
    }

    /**
     * The flag is written inside the lock, and requestRebind is called after the lock is released
     * so scheduling does not hold this monitor.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
        if (BR.presenter == variableId) {
            setPresenter((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
