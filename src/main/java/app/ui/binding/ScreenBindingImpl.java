/*
 * Keeps the visibility of the content layout, the no-access view and the splash view in step with
 * three observable Integer fields of a ScreenViewModel. setViewModel, invalidateAll and the field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, re-reads just the fields whose bits are set, re-registers listeners on them
 * and applies the values. Bits 3 and 4 appear in every mask, so they force all three views to
 * update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewmodels.ScreenViewModel;

import com.syrero.bamboodata.BR;

public class ScreenBindingImpl extends BaseScreenBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id-to-index table is used. mapBindings finds the four views through their binding
        // tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    // Dirty flags: one bit per binding that must be re-evaluated (see the mapping at the end)
    private long mDirtyFlags = -1L;

    public ScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the layout. Index 0 is the root FrameLayout, 1
        // the no-access view, 2 the splash view and 3 the content layout, as the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (com.syrero.bamboodata.sharedFunctionality.authentication.NoAccessView) bindings[1]
            , (com.syrero.bamboodata.sharedFunctionality.startup.SplashView) bindings[2]
            );
        // The tag of each mapped view is cleared once this binding holds its reference.
        this.contentLayout.setTag(null);
        // initialize views
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.noAccessView.setTag(null);
        this.splashView.setTag(null);

        // setRootTag links the root view to this binding. invalidateAll then replaces the all-ones
        // initial flags with the full-refresh bit and schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still due, including the full-refresh bit left by the
        // constructor.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScreenViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 3 makes executeBindings re-read all three fields from the new model, since the
            // masks 0x19, 0x1a and 0x1c each include 0x8.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding are told that the viewModel property changed before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment rather than an OR. Bit 4 alone already selects every block in
            // executeBindings, so earlier bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is no-access, 1 splash and 2
        // content. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoAccessVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSplashVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeContentVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoAccessVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNoAccessVisibility, int fieldId) {
        // Only a change reported under BR._all marks the field dirty; returning true
        // lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSplashVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int noAccessVisibility = 0;
        int splashVisibility = 0;
        int contentVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNoAccessVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSplashVisibility = null;
        ScreenViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelContentVisibility = null;

        // 0x1f covers all five bits. With none set, no field is read and the view updates below
        // are skipped as well.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a splash-only change leaves dirtyFlags at 0x2. Here 0x2 & 0x19 is 0, 0x2 &
            // 0x1a is nonzero and 0x2 & 0x1c is 0, so only the splash value is read and applied.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.noAccessVisibility
                    viewModelNoAccessVisibility = viewModel.getNoAccessVisibility();
                }
                // Slot 0 is registered on the current field, or on null when there is no model,
                // which replaces any listener on an older field. Later changes to this field then
                // reach onFieldChange case 0. safeUnbox next turns a null field or null value into
                // 0, which is View.VISIBLE.
                updateRegistration(0, viewModelNoAccessVisibility);

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.noAccessVisibility.get())
                noAccessVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoAccessVisibility != null ? viewModelNoAccessVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.splashVisibility
                    viewModelSplashVisibility = viewModel.getSplashVisibility();
                }
                updateRegistration(1, viewModelSplashVisibility);

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.splashVisibility.get())
                splashVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSplashVisibility != null ? viewModelSplashVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.contentVisibility
                    viewModelContentVisibility = viewModel.getContentVisibility();
                }
                updateRegistration(2, viewModelContentVisibility);

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.contentVisibility.get())
                contentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContentVisibility != null ? viewModelContentVisibility.get() : null);
            }
        }
        // The view updates use the same masks as the reads, so a view changes only when its value
        // was recomputed above.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.noAccessView.setVisibility(noAccessVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.splashView.setVisibility(splashVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.noAccessVisibility
        flag 1 (0x2L): viewModel.splashVisibility
        flag 2 (0x4L): viewModel.contentVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
