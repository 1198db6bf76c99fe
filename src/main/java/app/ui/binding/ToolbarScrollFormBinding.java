/*
 * Binds a form screen layout, rooted at a ConstraintLayout, to typed fields for a toolbar, a logo,
 * title and footer text, a text entry view, a scroll view and two buttons. Only bind is offered,
 * so the caller inflates the layout and passes in its root. bind looks up eight views by id in a
 * fixed order and throws a NullPointerException naming the first id not found. The private
 * constructor receives the views only when all of them are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.TextEntryView;

public final class ToolbarScrollFormBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BambooButton primaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextEntryView inputField;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final BambooButton secondaryButton;

    @NonNull
    public final TextView footerText;

    private ToolbarScrollFormBinding(@NonNull ConstraintLayout rootView, @NonNull BambooButton primaryButton,
                                     @NonNull TextView titleText, @NonNull TextEntryView inputField,
                                     @NonNull ImageView logo, @NonNull Toolbar toolbar,
                                     @NonNull ScrollView scrollView, @NonNull BambooButton secondaryButton,
                                     @NonNull TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.inputField = inputField;
        this.logo = logo;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
    }

    @NonNull
    public static ToolbarScrollFormBinding bind(@NonNull View rootView) {
        int id;
        // Example: if the toolbar is absent, the first four lookups succeed and the error names
        // IdRes.toolbar. The scroll view, the secondary button and the footer are not searched.
        missingId: {
            id = IdRes.formPrimaryButton;
            BambooButton primaryButton = ((BambooButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (primaryButton == null) {
                break missingId;
            }

            id = IdRes.formTitleText;
            TextView titleText = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.inputField;
            // The cast requires the view under this id to be a TextEntryView and throws
            // ClassCastException otherwise.
            TextEntryView inputField = ((TextEntryView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (inputField == null) {
                break missingId;
            }

            id = IdRes.logo;
            ImageView logo = ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (logo == null) {
                break missingId;
            }

            id = IdRes.toolbar;
            Toolbar toolbar = ((Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (toolbar == null) {
                break missingId;
            }

            id = IdRes.scrollView;
            ScrollView scrollView = ((ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (scrollView == null) {
                break missingId;
            }

            id = IdRes.formSecondaryButton;
            BambooButton secondaryButton = ((BambooButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (secondaryButton == null) {
                break missingId;
            }

            id = IdRes.footerText;
            TextView footerText = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (footerText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here, after all eight lookups have succeeded.
            return new ToolbarScrollFormBinding((ConstraintLayout) rootView, primaryButton, titleText, inputField, logo,
                    toolbar, scrollView, secondaryButton, footerText);
        }
        // id still holds the last id tried, so the resource name in the message points at the
        // first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
