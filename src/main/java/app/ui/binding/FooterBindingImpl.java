/*
 * Locates the footer's views by id through mapBindings and hands them to FooterBinding; there are
 * no expressions to evaluate. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, so it only signals whether a pass is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public class FooterBindingImpl extends FooterBinding {

    /**
     * Maps each view id to its slot in the bindings array: 1 icon, 2 button layout, 3 secondary
     * text, 4 primary text and 5 action button. Slot 0 is the root layout, reached through its
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView02;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.footerIconId, 1);
        sViewsWithIds.put(IdRes.buttonLayoutId, 2);
        sViewsWithIds.put(IdRes.secondaryTextId, 3);
        sViewsWithIds.put(IdRes.primaryTextId, 4);
        sViewsWithIds.put(IdRes.actionButtonId, 5);
    }

    public FooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BambooButton) bindings[5]
                , (VectorImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[2]
        );
        mboundView02 = (ConstraintLayout) bindings[0];
        // Clears the root layout's binding tag after mapping; setRootTag then links the root view
        // back to this binding.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; clearing the flag is what makes hasPendingBindings report false
        // afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

}
