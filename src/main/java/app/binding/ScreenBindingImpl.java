/*
 * Binds a ComposeEmailViewModel to the compose email views through dirty-bit tracking. A change
 * comes from invalidateAll, from setViewModel, or from one of four observed ObservableField slots
 * through onFieldChange; each sets a bit in mDirtyFlags. executeBindings then takes and clears the
 * bits, re-reads only the values whose bits are set, re-registers their observers and writes them
 * to the views. Text typed into inputField flows back through inputListener into the view model's
 * subject field. Every method reads and writes mDirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.email2.ComposeEmailViewModel;
import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrero.bamboodata.BR;
import hiring.navigation.IdRes;

public class ScreenBindingImpl extends ScreenBinding  {

    // Maps view ids to their slot in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 0–6 are not in this table; they are the seven views whose tags the constructor
        // clears. Size 17 in the constructor covers indices 0–16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.bottom_layout, 7);
        sViewsWithIds.put(IdRes.counter_text, 8);
        sViewsWithIds.put(IdRes.divider_top, 9);
        sViewsWithIds.put(IdRes.footer_layout, 10);
        sViewsWithIds.put(IdRes.leading_icon, 11);
        sViewsWithIds.put(IdRes.divider_middle, 12);
        sViewsWithIds.put(IdRes.header_layout, 13);
        sViewsWithIds.put(IdRes.divider_bottom, 14);
        sViewsWithIds.put(IdRes.fragment_container, 15);
        sViewsWithIds.put(IdRes.footer_view, 16);
    }
    // Writes the edited text back into the view model's subject field
    private InverseBindingListener inputListener=new InverseBindingListener() {
        @Override
        public void onChange() {
            // Installed as inputField's text watcher only in the full-invalidation pass of
            // executeBindings. If the view model or its subject field is null when the text
            // changes, the edit is dropped and nothing is kept for later.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            ComposeEmailViewModel viewModel = mViewModel;
            boolean viewModelEmailJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<java.lang.String> viewModelEmail = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getSubject();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-slot array from root, and the private constructor then casts each
        // slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching registration ids 0–3 in executeBindings
        // and the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (com.syrero.bamboodata.sharedUI.views.FooterView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (com.syrero.bamboodata.sharedUI.views.VectorImageView) bindings[11]
            , (com.syrero.bamboodata.sharedUI.views.VectorImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The seven views at indices 0–6 get their tags cleared once mapped; the views found by id
        // keep their tags.
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.inputField.setTag(null);
        this.trailingIcon.setTag(null);
        this.helperText.setTag(null);
        // Stores this binding on the root view so that it can be found from the root later.
        setRootTag(root);
        // Replaces the all-ones initial flags with just 0x20. Because every mask includes 0x20,
        // the first executeBindings still applies every value and installs the text watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onCounterChanged((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onHelperChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<java.lang.String> Observable, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; other field ids return false
        // and change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<java.lang.String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCounterChanged(ObservableField<java.lang.String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHelperChanged(ObservableField<java.lang.String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ComposeEmailViewModel ViewModel) {
        // Bit 0x10 makes executeBindings re-read every value and re-register all four observers
        // against the new object. A null view model clears the texts and drops those observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and leaves the state
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ComposeEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change made while the views
            // are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailValue = null;
        int viewModelCompanyColor = 0;
        java.lang.String viewModelSubjectValue = null;
        java.lang.String viewModelTemplateNameValue = null;
        java.lang.String viewModelDisplayNameValue = null;
        // localize variables for thread safety
        ComposeEmailViewModel viewModel = mViewModel;

        // Bits: 0x1 email, 0x2 subject, 0x4 templateName, 0x8 displayName, 0x10 new view model,
        // 0x20 full invalidation. Each mask ORs a value's own bit with 0x30, and 0x3f is all six
        // bits. Example: a change to only the subject field gives 0x2, so only the 0x32 block runs
        // and only inputField is updated.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<java.lang.String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                // Registering the current field under slot 0 moves the observer to it; passing
                // null drops the observer for that slot.
                updateRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelCompanyColor = viewModel.getCompanyColor();
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<java.lang.String> viewModelSubject = null;
                if (viewModel != null) {
                    viewModelSubject = viewModel.getSubject();
                }
                updateRegistration(1, viewModelSubject);

                if (viewModelSubject != null) {
                    viewModelSubjectValue = viewModelSubject.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<java.lang.String> viewModelTemplateName = null;
                if (viewModel != null) {
                    viewModelTemplateName = viewModel.getTemplateName();
                }
                updateRegistration(2, viewModelTemplateName);

                if (viewModelTemplateName != null) {
                    viewModelTemplateNameValue = viewModelTemplateName.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<java.lang.String> viewModelDisplayName = null;
                if (viewModel != null) {
                    viewModelDisplayName = viewModel.getDisplayName();
                }
                updateRegistration(3, viewModelDisplayName);

                if (viewModelDisplayName != null) {
                    viewModelDisplayNameValue = viewModelDisplayName.get();
                }
            }
        }
        // The color stays 0 when the view model is null, and it is still applied to the button
        // text and the icon tint.
        if ((dirtyFlags & 0x30L) != 0) {
            this.actionButton.setTextColor(viewModelCompanyColor);
            BindingAdapters.setTintColor(this.trailingIcon, viewModelCompanyColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelEmailValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDisplayNameValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, viewModelSubjectValue);
        }
        // Only a full invalidation installs the watcher, so setViewModel alone does not reinstall
        // it.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.helperText, viewModelTemplateNameValue);
        }
    }

    // Bit flags of bound values that still need to be applied
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
