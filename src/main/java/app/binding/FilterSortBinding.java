/*
 * Pushes values from an ApplicantDetailViewModel into an applicant profile layout, using views
 * inherited from ProfileBinding plus three views it keeps itself. A dirty bitmask links the steps:
 * setViewModel, invalidateAll and the per-field change callbacks only set bits and ask for a
 * rebind. executeBindings later takes and clears the mask, re-reads just the view-model fields
 * whose bits are set and writes them to views. Bits 0x1 to 0x40 belong to the seven observed
 * fields in the order of their registration slots 0 to 6, 0x80 to the view model itself and 0x100
 * to a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrero.bamboodata.sharedUI.views.CircleyImageView;
import com.syrero.bamboodata.sharedUI.views.CustomRatingBar;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import candidate.ui.ApplicantDetailViewModel;
import com.syrero.bamboodata.BR;
import hiring.navigation.IdRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public class FilterSortBinding extends ProfileBinding {

    /**
     * Views owned by this class rather than ProfileBinding: the root coordinator and two text
     * views that only take the company color.
     */
    private final CoordinatorLayout mboundView0;
    private final TextView filterSortCountText;
    private final TextView filterSortTitle;
    private static final SparseIntArray bindingIds;
    static {
        bindingIds = new SparseIntArray();
        bindingIds.put(IdRes.button_footer, 11);
        bindingIds.put(IdRes.ptr_layout, 12);
        bindingIds.put(IdRes.actionPerformed, 13);
        bindingIds.put(IdRes.appliedFilters, 14);
        bindingIds.put(IdRes.noMatchingResults, 15);
        bindingIds.put(IdRes.list, 16);
    }


    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x100
     * before any binding runs.
     */
    private long dirtyFlags = -1L;

    public FilterSortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the mapped array, slots 0 to 16, so it must grow if bindingIds gains a
        // slot above 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, bindingIds));
    }

    private FilterSortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 7 is the count of observable fields this binding can register, matching slots 0 to 6
        // used by updateRegistration. The button footer is wrapped in its own binding only if slot
        // 11 was found; otherwise null is passed.
        super(bindingComponent, root, 7
                , (TextView) bindings[3]
                , (CircleyImageView) bindings[2]
                , bindings[11] != null ? ButtonFooterBinding.bind((View) bindings[11]) : null
                , (RelativeLayout) bindings[5]
                , (VectorImageView) bindings[6]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[8]
                , (VectorImageView) bindings[9]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[1]
                , (CustomRatingBar) bindings[4]
                , (RecyclerView) bindings[16]
                , (View) bindings[15]
                , (SwipeRefreshLayout) bindings[12]
        );
        // Clears the binding tags left on the mapped views now that they are held in fields.
        this.ratingLabel.setTag(null);
        this.avatarImage.setTag(null);
        this.thirdLayout.setTag(null);
        this.firstIcon.setTag(null);
        this.firstLayout.setTag(null);
        this.secondIcon.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.filterSortCountText = (TextView) bindings[10];
        this.filterSortCountText.setTag(null);
        this.filterSortTitle = (TextView) bindings[7];
        this.filterSortTitle.setTag(null);
        this.nameLabel.setTag(null);
        this.ratingBar.setTag(null);
        // The root is tagged with this binding, and invalidateAll sets 0x100, so the first
        // executeBindings writes every view even if setViewModel is never called.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any bit is set, including the 0x100 left by the constructor until the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model first, then sets 0x80, so the next executeBindings re-reads all seven
     * fields and the company color, and it re-registers listeners on the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable ApplicantDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Replaces rather than ORs the mask, so pending field bits are dropped; 0x100 is in every mask
     * executeBindings tests, so every view is written anyway.
     */
    public void invalidateAll() {
        // bit 0x100 forces a full rebind; 0x80 marks the view model, lower bits its observable fields
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Local field ids passed to onFieldChange. Each equals the updateRegistration slot of one
     * view-model field, and the handler it selects sets bit 1 << id.
     */
    private static final int DIRTY_INDEX_STRING = 0;
    private static final int DIRTY_INDEX_STRING_0 = 1;
    private static final int DIRTY_INDEX_STRING_1 = 2;
    private static final int DIRTY_INDEX_INT = 3;
    private static final int DIRTY_INDEX_INT_0 = 4;
    private static final int DIRTY_INDEX_INT_1 = 5;
    private static final int DIRTY_INDEX_STRING_2 = 6;

    /**
     * Called when a registered observable fires. Returns true only if a bit was set, and an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case DIRTY_INDEX_STRING :
                return onChangeTestNumberText((ObservableField<String>) object, fieldId);
            case DIRTY_INDEX_STRING_0 :
                return onChangeTestNumberText1((ObservableField<String>) object, fieldId);
            case DIRTY_INDEX_STRING_1 :
                return onChangeTestNumberText2((ObservableField<Integer>) object, fieldId);
            case DIRTY_INDEX_INT :
                return onChangeViewModelTestNumberVisibility((ObservableField<Integer>) object, fieldId);
            case DIRTY_INDEX_INT_0 :
                return onChangeViewModelTestNumber((ObservableField<Integer>) object, fieldId);
            case DIRTY_INDEX_INT_1 :
                return onChangeViewModelTestNumber1((ObservableField<Integer>) object, fieldId);
            case DIRTY_INDEX_STRING_2 :
                return onChangeViewModelTestNumber2((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler reacts only to BR._all, the id a plain ObservableField reports on set, and
     * ignores other property ids.
     */
    private boolean onChangeTestNumberText(ObservableField<String> TestNumberText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTestNumber(ObservableField<Integer> ViewModelTestNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTestNumber2(ObservableField<String> ViewModelTestNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTestNumber1(ObservableField<Integer> ViewModelTestNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTestNumberVisibility(ObservableField<Integer> ViewModelTestNumberVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTestNumberText1(ObservableField<String> TestNumberText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTestNumberText2(ObservableField<Integer> TestNumberText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and reports false for any other id; a value of the wrong type
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ApplicantDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Runs on rebind. It takes a snapshot of the mask, re-reads only the fields whose bits are
     * set, then writes only the matching views. For example, if only appliedDate fires, the mask
     * is 0x1: 0x1 & 0x181 is nonzero, so ratingLabel gets new text, while every other test, such
     * as 0x1 & 0x182, is zero and those views stay untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the same lock the setters use, so a change arriving
        // during this pass sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so all fields in this pass come from the same model.
        ApplicantDetailViewModel viewModel = this.viewModel;
        String viewModelAppliedDateGet = null;
        String viewModelAvatarUrlGet = null;
        int viewModelEmailVisibilityInt = 0;
        int viewModelStarCountInt = 0;
        int viewModelCompanyColor = 0;
        int viewModelAvatarVisibilityInt = 0;
        int viewModelPhoneVisibilityInt = 0;
        String viewModelApplicantNameGet = null;

        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> viewModelAppliedDate = null;
                if (viewModel != null) {
                    viewModelAppliedDate = viewModel.getAppliedDate();
                }
                // Moves the listener in slot 0 onto the current field, so after a model swap the
                // old model's field no longer triggers this binding; passing null leaves the slot
                // with no listener.
                updateRegistration(0, viewModelAppliedDate);
                if (viewModelAppliedDate != null) {
                    viewModelAppliedDateGet = viewModelAppliedDate.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelAvatarUrl = null;
                if (viewModel != null) {
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }
                updateRegistration(1, viewModelAvatarUrl);
                if (viewModelAvatarUrl != null) {
                    viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<Integer> viewModelEmailVisibility = null;
                if (viewModel != null) {
                    viewModelEmailVisibility = viewModel.getEmailVisibility();
                }
                updateRegistration(2, viewModelEmailVisibility);
                // safeUnbox turns a null Integer into 0, so a missing model or an empty field
                // yields visibility 0, which is View.VISIBLE.
                viewModelEmailVisibilityInt = safeUnbox(viewModelEmailVisibility != null ? viewModelEmailVisibility.get() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<Integer> viewModelStarCount = null;
                if (viewModel != null) {
                    viewModelStarCount = viewModel.getStarCount();
                }
                updateRegistration(3, viewModelStarCount);
                viewModelStarCountInt = safeUnbox(viewModelStarCount != null ? viewModelStarCount.get() : null);
            }
            // The company color is a plain value with no registration, so it is re-read only when
            // 0x80 or 0x100 is set; with a null model it stays 0.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelCompanyColor = viewModel.getCompanyColor();
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<Integer> viewModelAvatarVisibility = null;
                if (viewModel != null) {
                    viewModelAvatarVisibility = viewModel.getAvatarVisibility();
                }
                updateRegistration(4, viewModelAvatarVisibility);
                viewModelAvatarVisibilityInt = safeUnbox(viewModelAvatarVisibility != null ? viewModelAvatarVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<Integer> viewModelPhoneVisibility = null;
                if (viewModel != null) {
                    viewModelPhoneVisibility = viewModel.getPhoneVisibility();
                }
                updateRegistration(5, viewModelPhoneVisibility);
                viewModelPhoneVisibilityInt = safeUnbox(viewModelPhoneVisibility != null ? viewModelPhoneVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelApplicantName = null;
                if (viewModel != null) {
                    viewModelApplicantName = viewModel.getApplicantName();
                }
                updateRegistration(6, viewModelApplicantName);
                if (viewModelApplicantName != null) {
                    viewModelApplicantNameGet = viewModelApplicantName.get();
                }
            }
        }
        // Each write uses the same mask as its read above, so a view is only written in a pass
        // where its value was fetched.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.ratingLabel, viewModelAppliedDateGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.avatarImage.setVisibility(viewModelAvatarVisibilityInt);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapters.loadImageUrl(this.avatarImage, viewModelAvatarUrlGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.thirdLayout.setVisibility(viewModelPhoneVisibilityInt);
        }
        // One color drives the tint of both icons and the text color of both text views kept by
        // this class.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setTintColor(this.firstIcon, viewModelCompanyColor);
            BindingAdapters.setTintColor(this.secondIcon, viewModelCompanyColor);
            this.filterSortCountText.setTextColor(viewModelCompanyColor);
            this.filterSortTitle.setTextColor(viewModelCompanyColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.firstLayout.setVisibility(viewModelEmailVisibilityInt);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, viewModelApplicantNameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.ratingBar.setVisibility(viewModelStarCountInt);
        }
    }

}
