/*
 * Copies values from a JobDetailViewModel into a job detail layout whose shared views sit in
 * AbstractListBinding, plus a root and two LinearLayouts held here. Change tracking uses a dirty
 * bitmask: setViewModel, invalidateAll and the seven field callbacks only set bits and request a
 * rebind. executeBindings later swaps the mask for zero, re-fetches the fields those bits select
 * and updates the matching views. Bit 1 << n stands for the field registered in slot n, 0x80 for
 * the view model and 0x100 for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import com.syrero.bamboodata.BR;
import hiring.navigation.IdRes;
import jobdetail.JobDetailViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public class ListBindingImpl extends AbstractListBinding {

    /**
     * summaryLayout here is bindings[5], a different view from the countContainer that the
     * superclass received through its summaryLayout parameter from bindings[3].
     */
    private final RelativeLayout mboundView0;
    private final LinearLayout summaryLayout;
    private final LinearLayout noPostingsWarningLayout;
    private static final SparseIntArray bindingIds;

    static {
        // Gives the views located by id the array slots 9 to 12; none of these four is written in
        // executeBindings, they are only handed to the superclass.
        bindingIds = new SparseIntArray();
        bindingIds.put(IdRes.header_layout, 9);
        bindingIds.put(IdRes.divider, 10);
        bindingIds.put(IdRes.ptr_layout, 11);
        bindingIds.put(IdRes.list, 12);
    }


    /**
     * The literal -1 widens to a long with all bits set; invalidateAll in the constructor
     * overwrites it with 0x100.
     */
    private long dirtyFlags = -1;

    public ListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 sizes the mapped array for slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, ListBindingImpl.bindingIds));
    }

    private ListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 7 observable slots. Arguments follow the superclass order, so bindings[3] becomes
        // countContainer and bindings[4] becomes hintText.
        super(bindingComponent, root, 7, (TextView) bindings[6], (View) bindings[10], (RelativeLayout) bindings[9], (VectorImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[8], (RecyclerView) bindings[12], (LinearLayout) bindings[3], (TextView) bindings[4], (SwipeRefreshLayout) bindings[11]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[5];
        this.summaryLayout.setTag(null);
        this.noPostingsWarningLayout = (LinearLayout) bindings[7];
        this.noPostingsWarningLayout.setTag(null);
        this.countContainer.setTag(null);
        this.hintText.setTag(null);
        // Tags the root with this binding. invalidateAll then makes sure the first pass writes all
        // bound views, using defaults when no model is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Pending as long as any bit remains, so it is true right after construction.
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
     * Setting 0x80 selects every field and the company color on the next pass, since 0x80 is part
     * of all the masks executeBindings tests.
     */
    @Override
    public void setViewModel(@Nullable JobDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Assigns 0x100 rather than OR-ing it, which discards any field bits; every mask tested later
     * includes 0x100, so all views are still written.
     */
    public void invalidateAll() {
        // bit 0x100 forces a full rebind; 0x80 marks the view model, lower bits its observable fields
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Slot numbers shared by onFieldChange and updateRegistration: 0 job title, 1 posted date, 2
     * location label, 3 posted date visibility, 4 department visibility, 5 location visibility, 6
     * department label.
     */
    private static final int DIRTY_INDEX_STRING_0 = 0;
    private static final int DIRTY_INDEX_STRING_1 = 1;
    private static final int DIRTY_INDEX_STRING_2 = 2;
    private static final int DIRTY_INDEX_INT_1 = 3;
    private static final int DIRTY_INDEX_INT_2 = 4;
    private static final int DIRTY_INDEX_INT_3 = 5;
    private static final int DIRTY_INDEX_STRING_3 = 6;

    /**
     * Routes a change from slot n to the handler that sets bit 1 << n; returns false for slots
     * outside 0 to 6.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case ListBindingImpl.DIRTY_INDEX_STRING_0:
                return onPrimaryTextChanged((ObservableField<String>) object, fieldId);
            case ListBindingImpl.DIRTY_INDEX_STRING_1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case ListBindingImpl.DIRTY_INDEX_STRING_2:
                return onLocationLabelChanged((ObservableField<String>) object, fieldId);
            case ListBindingImpl.DIRTY_INDEX_INT_1:
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case ListBindingImpl.DIRTY_INDEX_INT_2:
                return onColorChanged((ObservableField<Integer>) object, fieldId);
            case ListBindingImpl.DIRTY_INDEX_INT_3:
                return onTintChanged((ObservableField<Integer>) object, fieldId);
            case ListBindingImpl.DIRTY_INDEX_STRING_3:
                return onSecondaryTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onPrimaryTextChanged(ObservableField<String> PrimaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, the bit for slot 4, which executeBindings reads as department visibility and
     * applies to summaryLayout.
     */
    private boolean onColorChanged(ObservableField<Integer> ViewModelCompanyColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryTextChanged(ObservableField<String> ViewModelDepartmentLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20 for slot 5, the location visibility that drives noPostingsWarningLayout.
     */
    private boolean onTintChanged(ObservableField<Integer> ViewModelDepartmentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onLocationLabelChanged(ObservableField<String> ViewModelLocationLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8 for slot 3, the posted date visibility applied to countContainer.
     */
    private boolean onCountChanged(ObservableField<Integer> ViewModelLocationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> ViewModelPostedDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; other ids return false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JobDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Works in two phases: first it fetches each field whose mask overlaps the snapshot, then it
     * writes views under the same masks. For example, after setViewModel alone the snapshot is
     * 0x80, which overlaps 0x180 through 0x1c0, so all seven fields and the company color are
     * fetched and every bound view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a callback that fires while views
        // are being written marks the next pass rather than this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobDetailViewModel viewModel = this.viewModel;
        String viewModelJobTitleGet = null;
        String viewModelPostedDateGet = null;
        int viewModelCompanyColor = 0;
        String viewModelLocationLabelGet = null;
        int viewModelPostedDateVisibilityGetViewJavaLangIntegerInt = 0;
        int viewModelDepartmentVisibilityGetViewJavaLangIntegerInt = 0;
        int viewModelLocationVisibilityGetViewJavaLangIntegerInt = 0;
        String viewModelDepartmentLabelGet = null;

        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> viewModelJobTitle = null;
                if (viewModel != null) {
                    viewModelJobTitle = viewModel.getJobTitle();
                }
                // Re-points slot 0 at the current model's job title field so its later changes
                // reach onFieldChange; with a null model or field the slot is left unwatched.
                updateRegistration(0, viewModelJobTitle);
                if (viewModelJobTitle != null) {
                    viewModelJobTitleGet = viewModelJobTitle.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelPostedDate = null;
                if (viewModel != null) {
                    viewModelPostedDate = viewModel.getPostedDate();
                }
                updateRegistration(1, viewModelPostedDate);
                if (viewModelPostedDate != null) {
                    viewModelPostedDateGet = viewModelPostedDate.get();
                }
            }
            // Not observable: the color is fetched only for 0x80 or 0x100 and stays 0 for a null
            // model.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelCompanyColor = viewModel.getCompanyColor();
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelLocationLabel = null;
                if (viewModel != null) {
                    viewModelLocationLabel = viewModel.getLocationLabel();
                }
                updateRegistration(2, viewModelLocationLabel);
                if (viewModelLocationLabel != null) {
                    viewModelLocationLabelGet = viewModelLocationLabel.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<Integer> viewModelPostedDateVisibility = null;
                if (viewModel != null) {
                    viewModelPostedDateVisibility = viewModel.getPostedDateVisibility();
                }
                updateRegistration(3, viewModelPostedDateVisibility);
                // A null field or model unboxes to 0, which setVisibility treats as View.VISIBLE.
                viewModelPostedDateVisibilityGetViewJavaLangIntegerInt = safeUnbox(viewModelPostedDateVisibility != null ? viewModelPostedDateVisibility.get() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<Integer> viewModelDepartmentVisibility = null;
                if (viewModel != null) {
                    viewModelDepartmentVisibility = viewModel.getDepartmentVisibility();
                }
                updateRegistration(4, viewModelDepartmentVisibility);
                viewModelDepartmentVisibilityGetViewJavaLangIntegerInt = safeUnbox(viewModelDepartmentVisibility != null ? viewModelDepartmentVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<Integer> viewModelLocationVisibility = null;
                if (viewModel != null) {
                    viewModelLocationVisibility = viewModel.getLocationVisibility();
                }
                updateRegistration(5, viewModelLocationVisibility);
                viewModelLocationVisibilityGetViewJavaLangIntegerInt = safeUnbox(viewModelLocationVisibility != null ? viewModelLocationVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelDepartmentLabel = null;
                if (viewModel != null) {
                    viewModelDepartmentLabel = viewModel.getDepartmentLabel();
                }
                updateRegistration(6, viewModelDepartmentLabel);
                if (viewModelDepartmentLabel != null) {
                    viewModelDepartmentLabelGet = viewModelDepartmentLabel.get();
                }
            }
        }
        // Each view is written under exactly the mask its value was fetched with, so an unfetched
        // default is never pushed over a current value.
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelDepartmentLabelGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setTintColor(this.iconView, viewModelCompanyColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, viewModelJobTitleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, viewModelLocationLabelGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.summaryLayout.setVisibility(viewModelDepartmentVisibilityGetViewJavaLangIntegerInt);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.noPostingsWarningLayout.setVisibility(viewModelLocationVisibilityGetViewJavaLangIntegerInt);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.countContainer.setVisibility(viewModelPostedDateVisibilityGetViewJavaLangIntegerInt);
        }
        // The posted date text lands in hintText, the field the superclass filled from its
        // sortView argument.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelPostedDateGet);
        }
    }


}
