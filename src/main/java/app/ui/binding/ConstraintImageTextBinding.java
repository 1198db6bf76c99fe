/*
 * Data-binding class that applies three superclass values, a label text, a tint colour and a
 * visibility, to an icon and a label. Each value owns one bit of mDirtyFlags and bit 3 stands for
 * everything, as the flag mapping at the end lists. executeBindings snapshots and clears the flags
 * under the lock, then updates only the views whose value bit or bit 3 is set. The constructor
 * maps the tree, passes the three views to the superclass and sets bit 3, so the first pass
 * applies every value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ConstraintImageTextBinding extends ImageTextBinding  {

    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(com.syrero.bamboodata.R.id.separator, 3);
    }

    // Pending-binding flags; all set until the first execution
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ConstraintImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sparseIds ));
    }
    private ConstraintImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.syrero.bamboodata.sharedUI.components.BambooSeparator) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 3, which each mask in executeBindings includes (0xa, 0xc and 0x9), so
                // the next pass applies all three values.
                mDirtyFlags = 0x8L;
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
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a bit set while the views
        // are being updated stays set for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textValue = this.textValue;
        java.lang.Integer tintValue = this.tintValue;
        java.lang.Integer visibilityValue = this.visibilityValue;
        int tintValueGetTint = 0;
        int visibilityValueGetVisibility = 0;

        // 0xa is bit 1 (tint) plus bit 3; safeUnbox turns a null Integer into 0.
        if ((dirtyFlags & 0xaL) != 0) {
                tintValueGetTint = androidx.databinding.ViewDataBinding.safeUnbox(tintValue);
        }
        // 0xc is bit 2 (visibility) plus bit 3; a null visibility unboxes to 0, which equals
        // View.VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
                visibilityValueGetVisibility = androidx.databinding.ViewDataBinding.safeUnbox(visibilityValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // setImageTintList needs API 21, so on older builds only the label takes the tint.
            if (getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(Converters.convertColorToColorStateList(tintValueGetTint));
            }
            this.labelText.setTextColor(tintValueGetTint);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.iconImage.setVisibility(visibilityValueGetVisibility);
        }
        // 0x9 is bit 0 (text) plus bit 3; the adapter skips the update when the text already
        // matches.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, textValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): textValue
        flag 1 (0x2L): tintValue
        flag 2 (0x4L): visibilityValue
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
