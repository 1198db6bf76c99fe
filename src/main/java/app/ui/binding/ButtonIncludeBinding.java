/*
 * Data-binding class for a layout that holds a button and two optional included sub-layouts; it
 * stores no variables, so each binding pass only clears the pending flag. The constructor maps the
 * view tree once into a four-slot array, hands the button to the superclass, wraps each include
 * that exists, and marks the binding dirty so a first pass is scheduled. hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonIncludeBinding extends ButtonBaseBinding  {

    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        // Places the button in slot 3; the constructor casts slot 0 as the root and slots 1 and 2
        // as the includes.
        sparseIds.put(com.syrero.bamboodata.R.id.include_button, 3);
    }

    // Pending-binding flags; all set until the first execution
    private long mDirtyFlags = -1L;
    @Nullable
    private final EmptyBinding includedHeader;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final EmptyBinding includedFooter;

    public ButtonIncludeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sparseIds ));
    }
    private ButtonIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syrero.bamboodata.sharedUI.components.BambooButton) bindings[3]
            );
        // mapBindings leaves a slot null when the layout has no view for it, so in that case the
        // include field is null.
        this.includedHeader = (bindings[1] != null) ? EmptyBinding.bind((View) bindings[1]) : null;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedFooter = (bindings[2] != null) ? EmptyBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag here; any nonzero value makes hasPendingBindings report
                // true until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the framework rather than running it immediately.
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
