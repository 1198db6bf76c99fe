/*
 * Binds a login form under a ConstraintLayout root: an action button, two text entry views, an
 * inline error view and four text views. inflate builds the form detached, optionally adds it to
 * parent, and passes the root to bind. bind resolves the eight children in a fixed order. The
 * first absent child stops the lookup, and its resource name goes into a NullPointerException. A
 * form missing several views therefore reports only the earliest one in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.InlineErrorView;
import com.syrero.bamboodata.sharedUI.views.TextEntryView;

public final class LoginFormBinding {
    private final ConstraintLayout rootView;

    public final BambooButton actionButton;

    /**
     * firstEntry and secondEntry share a type, so only their ids tell them apart. Swapping the ids
     * in the layout would swap these fields without any error.
     */
    public final TextEntryView firstEntry;

    public final InlineErrorView inlineError;

    public final TextView formTitle;

    public final TextView formMessage;

    public final TextView formHint;

    public final TextEntryView secondEntry;

    public final TextView formFooter;

    private LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull BambooButton actionButton,
                             @NonNull TextEntryView firstEntry, @NonNull InlineErrorView inlineError,
                             @NonNull TextView formTitle, @NonNull TextView formMessage,
                             @NonNull TextView formHint, @NonNull TextEntryView secondEntry,
                             @NonNull TextView formFooter) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstEntry = firstEntry;
        this.inlineError = inlineError;
        this.formTitle = formTitle;
        this.formMessage = formMessage;
        this.formHint = formHint;
        this.secondEntry = secondEntry;
        this.formFooter = formFooter;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that the form root, not parent, comes back for bind. parent still
        // supplies layout params.
        View root = inflater.inflate(LayoutIds2.login_form, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // The checks run in this order: actionButton, firstEntry, inlineError, formTitle,
            // formMessage, formHint, secondEntry, formFooter. Example: if formHint and formFooter
            // are both missing, id holds IdRes.formHint at the break and the message names
            // formHint only.
            id = IdRes.actionButton;
            BambooButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = IdRes.firstEntry;
            TextEntryView firstEntry = ViewBindings.findChildViewById(rootView, id);
            if (firstEntry == null) {
                break missingId;
            }

            id = IdRes.inlineError;
            InlineErrorView inlineError = ViewBindings.findChildViewById(rootView, id);
            if (inlineError == null) {
                break missingId;
            }

            id = IdRes.formTitle;
            TextView formTitle = ViewBindings.findChildViewById(rootView, id);
            if (formTitle == null) {
                break missingId;
            }

            id = IdRes.formMessage;
            TextView formMessage = ViewBindings.findChildViewById(rootView, id);
            if (formMessage == null) {
                break missingId;
            }

            id = IdRes.formHint;
            TextView formHint = ViewBindings.findChildViewById(rootView, id);
            if (formHint == null) {
                break missingId;
            }

            id = IdRes.secondEntry;
            TextEntryView secondEntry = ViewBindings.findChildViewById(rootView, id);
            if (secondEntry == null) {
                break missingId;
            }

            id = IdRes.formFooter;
            TextView formFooter = ViewBindings.findChildViewById(rootView, id);
            if (formFooter == null) {
                break missingId;
            }

            // All eight children were found. The root cast needs a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new LoginFormBinding((ConstraintLayout) rootView, actionButton, firstEntry, inlineError,
                    formTitle, formMessage, formHint, secondEntry, formFooter);
        }
        // Only the single id that caused the break is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
