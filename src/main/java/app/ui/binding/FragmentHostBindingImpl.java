/*
 * Finds the host screen's six views by id with mapBindings and passes them to FragmentHostBinding.
 * There are no expressions, so a binding pass only clears the dirty flag. invalidateAll sets the
 * flag and requests a rebind, and hasPendingBindings reports whether that pass has yet to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public class FragmentHostBindingImpl extends FragmentHostBinding {

    /**
     * Slot order that the constructor relies on: 1 toolbar, 2 title, 3 frame layout, 4 icon, 5
     * progress bar, 6 fragment container. Slot 0 is the root, reached through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView02;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.toolbarId, 1);
        sViewsWithIds.put(IdRes.hostTitleId, 2);
        sViewsWithIds.put(IdRes.frameLayoutId, 3);
        sViewsWithIds.put(IdRes.hostIconId, 4);
        sViewsWithIds.put(IdRes.progressBarId, 5);
        sViewsWithIds.put(IdRes.fragmentContainerId, 6);
    }

    public FragmentHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root plus six id-mapped views; the count must exceed the largest
        // index in sViewsWithIds, or that index would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[5]
                , (FragmentContainerView) bindings[6]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
                , (VectorImageView) bindings[4]
        );
        mboundView02 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag, then setRootTag links the root view to this binding.
        mboundView02.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and returns true, but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

}
