/*
 * Binds the row-with-buttons layout, rooted at a ConstraintLayout, to typed fields for a row view,
 * an icon, title and subtitle text, a button bar and four buttons of two kinds. Only bind is
 * offered, so callers inflate the layout themselves and pass in its root. bind searches the root's
 * descendants by id in a fixed order, stops at the first id it cannot find and throws a
 * NullPointerException carrying that id's resource name. The constructor is reached only once all
 * ten views are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.components.BambooBorderlessButton;
import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;
import com.syrero.bamboodata.sharedUI.views.row.RowView;

public final class RowWithButtonsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BambooButton primaryButton;

    @NonNull
    public final RowView row;

    @NonNull
    public final VectorImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final BambooBorderlessButton secondaryButton;

    @NonNull
    public final BambooButton submitButton;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final BambooBorderlessButton tertiaryButton;

    @NonNull
    public final LinearLayout buttonBar;

    private RowWithButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull BambooButton primaryButton,
                                  @NonNull RowView row, @NonNull VectorImageView icon, @NonNull ConstraintLayout container,
                                  @NonNull AppCompatTextView title, @NonNull BambooBorderlessButton secondaryButton,
                                  @NonNull BambooButton submitButton, @NonNull AppCompatTextView subtitle,
                                  @NonNull BambooBorderlessButton tertiaryButton, @NonNull LinearLayout buttonBar) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.row = row;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.secondaryButton = secondaryButton;
        this.submitButton = submitButton;
        this.subtitle = subtitle;
        this.tertiaryButton = tertiaryButton;
        this.buttonBar = buttonBar;
    }

    @NonNull
    public static RowWithButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Example: if the subtitle is absent, the first seven lookups succeed and id is left at
        // IdRes.subtitle. The tertiary button and the button bar are then never searched.
        missingId: {
            id = IdRes.rowWithButtonsPrimaryButton;
            // Each cast only checks the type of a view that was found. A view with the right id
            // but the wrong class throws ClassCastException, not the not-found error.
            BambooButton primaryButton = ((BambooButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (primaryButton == null) {
                break missingId;
            }

            id = IdRes.row;
            RowView row = ((RowView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (row == null) {
                break missingId;
            }

            id = IdRes.rowWithButtonsIcon;
            VectorImageView icon = ((VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (icon == null) {
                break missingId;
            }

            id = IdRes.rowWithButtonsContainer;
            ConstraintLayout container = ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (container == null) {
                break missingId;
            }

            id = IdRes.title;
            AppCompatTextView title = ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (title == null) {
                break missingId;
            }

            id = IdRes.rowWithButtonsSecondaryButton;
            // BambooBorderlessButton is a separate type from BambooButton, so the secondary and
            // tertiary buttons need views of that exact kind.
            BambooBorderlessButton secondaryButton = ((BambooBorderlessButton) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id));
            if (secondaryButton == null) {
                break missingId;
            }

            id = IdRes.submitButton;
            BambooButton submitButton = ((BambooButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (submitButton == null) {
                break missingId;
            }

            id = IdRes.subtitle;
            AppCompatTextView subtitle = ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (subtitle == null) {
                break missingId;
            }

            id = IdRes.tertiaryButton;
            BambooBorderlessButton tertiaryButton = ((BambooBorderlessButton) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id));
            if (tertiaryButton == null) {
                break missingId;
            }

            id = IdRes.buttonBar;
            LinearLayout buttonBar = ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (buttonBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Because this cast comes after all the lookups,
            // a wrong root type surfaces only when every child was found.
            return new RowWithButtonsBinding((ConstraintLayout) rootView, primaryButton, row, icon, container, title,
                    secondaryButton, submitButton, subtitle, tertiaryButton, buttonBar);
        }
        // Resolving the name uses the root's Resources, and throws Resources.NotFoundException if
        // the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
