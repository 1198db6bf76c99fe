/*
 * Concrete binding for R.layout.no_access_view holding one ViewState. setViewModel and
 * invalidateAll set bits in dirtyFlags and request a rebind; executeBindings swaps the flags to
 * zero under the lock, reads the title, message and image resource IDs plus the hidden flag from
 * the ViewState, and writes them into the views, hiding or showing the secondary button.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.BR;
import com.syrero.bamboodata.R;
import com.syrero.bamboodata.sharedUI.components.BambooButton;

import adapters.BindingAdapters;
import app.auth2.ViewState;

public class ImageButtonsBindingImpl
        extends ImageButtonsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        // Only the primary button is found by its ID, into slot 5; slots 1 to 4 are filled from
        // views tagged in the layout, and slot 0 is the root.
        sViewsWithIds.put(R.id.main_button, 5);
    }

    public ImageButtonsBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ImageButtonsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 goes to firstTextView and slot 2 to secondTextView; executeBindings puts the
        // title into firstTextView and the message into secondTextView.
        super(component, root, 0, (ImageView)bindings[1], (BambooButton)bindings[5], (TextView)bindings[3], (TextView)bindings[2], (BambooButton)bindings[4]);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ViewState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks the view model as changed; it is OR-ed in so that a pending bit 2 from
            // invalidateAll is kept.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything; assigning drops bit 1, but executeBindings treats
            // bits 1 and 2 alike, so the outcome is the same.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ViewState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long startingDirtyFlags;
        synchronized (this) {
            startingDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ViewState viewModel = this.viewModel;
        int imageResId = 0;
        boolean isVisible = false;
        int textResId1 = 0;
        int textResId2 = 0;
        // Masking with 3 keeps bits 1 and 2. After construction dirtyFlags is 2, so 2 & 3 = 2 and
        // the first rebind writes the views even while viewModel is null, with every resource ID
        // left at 0 and visibility at 0 (View.VISIBLE).
        long flags = startingDirtyFlags & 3L;
        int visibility = 0;
        if (flags != 0L) {
            if (viewModel != null) {
                isVisible = viewModel.isButtonHidden();
                textResId1 = viewModel.getMessageRes();
                textResId2 = viewModel.getTitleRes();
                imageResId = viewModel.getImageRes();
            }

            if ((flags & 3L) != 0L) {
                if (isVisible) {
                    startingDirtyFlags |= 8L;
                    flags = startingDirtyFlags;
                } else {
                    startingDirtyFlags |= 4L;
                    flags = startingDirtyFlags;
                }
            } else {
                flags = startingDirtyFlags;
            }
            // 8 is View.GONE: the secondary button is hidden when the flag is set
            if (isVisible) {
                visibility = 8;
            }
        } else {
            flags = startingDirtyFlags;
        }
        if ((flags & 3L) != 0L) {
            BindingAdapters.setImageResource(this.imageView, imageResId);
            this.firstTextView.setText(textResId2);
            this.secondTextView.setText(textResId1);
            this.secondaryButton.setVisibility(visibility);
        }
    }
}
