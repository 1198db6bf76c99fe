/*
 * Pushes a FooterViewConfig model into the dialog footer views: each button's title, icon, style
 * flags and visibility come from one of the model's two button configs, and the message text comes
 * from its description. setModel and invalidateAll record what changed in mDirtyFlags and call
 * requestRebind. executeBindings later takes and clears those flags under the object lock, reads
 * the model once and writes every view. A null model or a null button config leaves the matching
 * views with null text, icon id 0, false flags and, for a button, GONE visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.BR;
import com.syrero.bamboodata.models.BambooButtonConfig;
import com.syrero.bamboodata.sharedUI.components.BambooButton;

import adapters.BindingAdapters;
import app.ui.config.FooterViewConfig;

public class ButtonDialogBindingImpl extends ButtonDialogBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation, and the two are tested
     * together as 0x3. Starting at -1 keeps every bit set until the constructor's invalidateAll
     * replaces the value.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
    }

    public ButtonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array in which index 0 is the root layout, 1 and 2 are the
        // buttons and 3 is the message text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ButtonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BambooButton) bindings[1]
                , (BambooButton) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        // Clearing the binding tags after mapping keeps them off the views; setRootTag then links
        // the root view back to this binding.
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        messageText.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone already passes the
            // 0x3 test and rebinds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable FooterViewConfig Model) {
        this.model = Model;
        synchronized(this) {
            // The flag is set under the lock so it cannot interleave with executeBindings taking
            // and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.model, then schedules the pass that applies the new model.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, because the binding was built with a local field count
        // of 0, so this always reports that nothing changed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted. A value under that id that is not a FooterViewConfig fails
        // the cast with ClassCastException, and any other id returns false without changing
        // anything.
        if (BR.model == variableId) {
            setModel((FooterViewConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together, so a change made during this pass sets fresh bits
        // and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FooterViewConfig model = this.model;
        BambooButtonConfig modelButton1Config = null;
        BambooButtonConfig modelButton2Config = null;
        boolean modelButton1ConfigIsNull = false;
        boolean modelButton2ConfigIsNull = false;
        int modelButton1ConfigVisibility = 0;
        int modelButton2ConfigVisibility = 0;
        String modelButton1ConfigTitle = null;
        boolean modelButton1ConfigIsInverted = false;
        String modelButton2ConfigTitle = null;
        boolean modelButton2ConfigIsInverted = false;
        boolean modelButton2ConfigIsIconTinted = false;

        String modelDescription = null;
        int modelButton2ConfigIconResId = 0;
        boolean modelButton2ConfigIsDestructive = false;
        boolean modelButton1ConfigIsDestructive = false;
        int modelButton1ConfigIconResId = 0;
        boolean modelButton1ConfigIsIconTinted = false;

        // When neither 0x1 nor 0x2 is set, no model getter runs and no view is written. With a
        // null model every local keeps its default, so both buttons end GONE and the message text
        // is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.description
                modelDescription = model.getDescription();
                // read model.button2Config
                modelButton2Config = model.getButton2Config();
                // read model.button1Config
                modelButton1Config = model.getButton1Config();
            }
            if (modelButton2Config != null) {
                // read model.button2Config.iconResId
                modelButton2ConfigIconResId = modelButton2Config.getIconResId();
                // read model.button2Config.isDestructive
                modelButton2ConfigIsDestructive = modelButton2Config.isDestructive();
                // read model.button2Config.isInverted
                modelButton2ConfigIsInverted = modelButton2Config.isInverted();
                // read model.button2Config.title
                modelButton2ConfigTitle = modelButton2Config.getTitle();
                // read model.button2Config.isIconTinted
                modelButton2ConfigIsIconTinted = modelButton2Config.isIconTinted();
            }
            // These null checks decide the GONE or VISIBLE choice made at the end of this block.
            modelButton2ConfigIsNull = modelButton2Config == null;
            modelButton1ConfigIsNull = modelButton1Config == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelButton2ConfigIsNull) {
                    // is null
                    dirtyFlags |= 0x20L;
                }
                else {
                    // is not null
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelButton1ConfigIsNull) {
                    // is null
                    dirtyFlags |= 0x8L;
                }
                else {
                    // is not null
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: a button1Config with title "Save" and iconResId 0 gives a primary button
            // titled Save with icon id 0 and VISIBLE. A null button1Config leaves the title null,
            // the flags false, the icon id 0 and the button GONE.
            if (modelButton1Config != null) {
                // read model.button1Config.title
                modelButton1ConfigTitle = modelButton1Config.getTitle();
                // read model.button1Config.isInverted
                modelButton1ConfigIsInverted = modelButton1Config.isInverted();
                // read model.button1Config.isIconTinted
                modelButton1ConfigIsIconTinted = modelButton1Config.isIconTinted();
                // read model.button1Config.iconResId
                modelButton1ConfigIconResId = modelButton1Config.getIconResId();
                // read model.button1Config.isDestructive
                modelButton1ConfigIsDestructive = modelButton1Config.isDestructive();
            }

            // read model.button2Config == null ? View.GONE : View.VISIBLE
            modelButton2ConfigVisibility = modelButton2ConfigIsNull ? View.GONE : View.VISIBLE;
            // read model.button1Config == null ? View.GONE : View.VISIBLE
            modelButton1ConfigVisibility = modelButton1ConfigIsNull ? View.GONE : View.VISIBLE;
        }
        // Both buttons and the message are rewritten in full on every bound pass, even when only
        // one value in the model differs.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setIconResource(this.primaryButton, modelButton1ConfigIconResId);
            this.primaryButton.setButtonTitle(modelButton1ConfigTitle);
            this.primaryButton.setDestructive(modelButton1ConfigIsDestructive);
            this.primaryButton.setInverted(modelButton1ConfigIsInverted);
            this.primaryButton.setIsIconTinted(modelButton1ConfigIsIconTinted);
            this.primaryButton.setVisibility(modelButton1ConfigVisibility);
            BindingAdapters.setIconResource(this.secondaryButton, modelButton2ConfigIconResId);
            this.secondaryButton.setButtonTitle(modelButton2ConfigTitle);
            this.secondaryButton.setDestructive(modelButton2ConfigIsDestructive);
            this.secondaryButton.setInverted(modelButton2ConfigIsInverted);
            this.secondaryButton.setIsIconTinted(modelButton2ConfigIsIconTinted);
            this.secondaryButton.setVisibility(modelButton2ConfigVisibility);
            // Goes through TextViewBindingAdapter.setText, which leaves the view untouched when
            // the text content is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, modelDescription);
        }
    }

}
