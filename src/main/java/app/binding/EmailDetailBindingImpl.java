/*
 * Concrete binding for the email-details layout. The public constructor asks mapBindings to
 * collect 21 views into an array, using viewIdToIndex to place views by id. It then passes those
 * array slots to the abstract parent's constructor, which fills the public fields. A long dirty
 * flag, guarded by the object's monitor, is set by invalidateAll and cleared by executeBindings.
 * hasPendingBindings reports whether that flag is nonzero. No view is updated from the view model
 * in this class, and observable fields never cause a rebind.
 */
package app.binding;

import com.syrero.bamboodata.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.FooterView;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;
import com.syrero.hiring_library.candidates.candidateDetail.email.emailDetails.EmailDetailsHeaderView;

import email.details.EmailDetailsViewModel;

import hiring.navigation.IdRes;

public class EmailDetailBindingImpl extends EmailDetailBinding {
    // Maps view ids to their slots in the bindings array.
    private static final SparseIntArray viewIdToIndex;

    static {
        // Slots 1 to 20 are assigned here, and slot 0 is absent. Each index must match the
        // position read in the private constructor, so changing a number here without changing
        // that cast list puts the wrong view into a field.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(IdRes.header_view, 1);
        viewIdToIndex.put(IdRes.divider_view, 2);
        viewIdToIndex.put(IdRes.attachments_layout, 3);
        viewIdToIndex.put(IdRes.detail_date_text, 4);
        viewIdToIndex.put(IdRes.bottom_divider, 5);
        viewIdToIndex.put(IdRes.body_web_view, 6);
        viewIdToIndex.put(IdRes.root_layout, 7);
        viewIdToIndex.put(IdRes.side_layout, 8);
        viewIdToIndex.put(IdRes.first_divider, 9);
        viewIdToIndex.put(IdRes.avatar_view, 10);
        viewIdToIndex.put(IdRes.second_divider, 11);
        viewIdToIndex.put(IdRes.header_layout, 12);
        viewIdToIndex.put(IdRes.body_layout, 13);
        viewIdToIndex.put(IdRes.footer_divider, 14);
        viewIdToIndex.put(IdRes.bcc_layout, 15);
        viewIdToIndex.put(IdRes.recipients_layout, 16);
        viewIdToIndex.put(IdRes.subject_text, 17);
        viewIdToIndex.put(IdRes.sender_text, 18);
        viewIdToIndex.put(IdRes.reply_button, 19);
        viewIdToIndex.put(IdRes.footer_view, 20);
    }

    /**
     * Starts at -1 so that hasPendingBindings() reports pending work from the start. A value of 0 means nothing is
     * pending.
     */
    private long dirtyFlags = -1L;

    public EmailDetailBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // 21 is the array size, covering slots 0 through 20. The null argument means no included
        // layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdToIndex));
    }

    private EmailDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindingObjects) {
        // Example mapping: slot 0 becomes actionsLayout, slot 7 becomes rootLayout and slot 20
        // becomes footerView. The 0 passed after root is the count of observable local fields,
        // which matches onFieldChange ignoring all changes.
        super(bindingComponent, root, 0, (RelativeLayout) bindingObjects[7], (LinearLayout) bindingObjects[12], (VectorImageView) bindingObjects[10], (View) bindingObjects[9], (View) bindingObjects[11], (ConstraintLayout) bindingObjects[13], (View) bindingObjects[14], (ConstraintLayout) bindingObjects[0], (RelativeLayout) bindingObjects[8], (FooterView) bindingObjects[20], (EmailDetailsHeaderView) bindingObjects[1], (LinearLayout) bindingObjects[3], (BambooButton) bindingObjects[19], (TextView) bindingObjects[18], (LinearLayout) bindingObjects[16], (LinearLayout) bindingObjects[15], (TextView) bindingObjects[17], (View) bindingObjects[2], (TextView) bindingObjects[4], (View) bindingObjects[5], (WebView) bindingObjects[6]);
        // Of all the slots, only actionsLayout has its tag cleared here.
        actionsLayout.setTag(null);
        // setRootTag attaches this binding to the root view.
        setRootTag(root);
        // Leaves dirtyFlags at 2, so the first hasPendingBindings() call after construction returns true.
        invalidateAll();
    }

    @Override
    public void setViewModel(EmailDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Sets the flag while holding the lock and calls requestRebind() only after releasing it, so requestRebind() never
     * runs inside this object's monitor from here.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.viewModel, returning true. Any other id returns false and changes
        // nothing. A value that is not an EmailDetailsViewModel under BR.viewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((EmailDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags without touching any view, so a rebind only ends the pending state.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under. The result is true from construction until the first executeBindings call.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes to observable objects never mark this binding dirty.
        return false;
    }

}
