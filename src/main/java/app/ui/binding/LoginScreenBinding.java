/*
 * Binds an existing login screen view whose root is a LinearLayout and resolves eleven children.
 * These are two ConstraintLayout containers, a divider, a toolbar, a scroll view, two action
 * views, a login type view and three text views. Only bind is offered, so callers pass a view
 * already built from the layout. The children are checked one at a time, and the first missing one
 * ends the lookup with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedFunctionality.authentication.loginViews.LoginActionsView;
import com.syrero.bamboodata.sharedFunctionality.authentication.loginViews.LoginTypeView;

public final class LoginScreenBinding {
    private final LinearLayout rootView;

    public final ConstraintLayout topContainer;

    /**
     * Typed as a plain View, so any view class with this id passes the lookup.
     */
    public final View divider;

    /**
     * primaryActions and secondaryActions share LoginActionsView as their type, and topContainer
     * and contentContainer share ConstraintLayout. Within each pair, only the ids keep them apart.
     */
    public final LoginActionsView primaryActions;

    public final Toolbar toolbar;

    public final TextView screenTitle;

    public final TextView screenSubtitle;

    public final ConstraintLayout contentContainer;

    public final ScrollView scrollView;

    public final LoginActionsView secondaryActions;

    public final TextView footerText;

    public final LoginTypeView loginTypeView;

    private LoginScreenBinding(@NonNull LinearLayout rootView,
                               @NonNull ConstraintLayout topContainer,
                               @NonNull View divider,
                               @NonNull LoginActionsView primaryActions,
                               @NonNull Toolbar toolbar, @NonNull TextView screenTitle,
                               @NonNull TextView screenSubtitle,
                               @NonNull ConstraintLayout contentContainer,
                               @NonNull ScrollView scrollView,
                               @NonNull LoginActionsView secondaryActions,
                               @NonNull TextView footerText, @NonNull LoginTypeView loginTypeView) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.divider = divider;
        this.primaryActions = primaryActions;
        this.toolbar = toolbar;
        this.screenTitle = screenTitle;
        this.screenSubtitle = screenSubtitle;
        this.contentContainer = contentContainer;
        this.scrollView = scrollView;
        this.secondaryActions = secondaryActions;
        this.footerText = footerText;
        this.loginTypeView = loginTypeView;
    }

    @NonNull
    public static LoginScreenBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // The order is topContainer, divider, primaryActions, toolbar, screenTitle,
            // screenSubtitle, contentContainer, scrollView, secondaryActions, footerText,
            // loginTypeView. Example: with toolbar absent, id is IdRes.toolbar at the break and
            // the seven later views are not searched.
            id = IdRes.topContainer;
            // findChildViewById is generic. A view with the right id but the wrong class throws
            // ClassCastException at this assignment rather than returning null.
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = IdRes.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = IdRes.primaryActions;
            LoginActionsView primaryActions = ViewBindings.findChildViewById(rootView, id);
            if (primaryActions == null) {
                break missingId;
            }

            id = IdRes.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = IdRes.screenTitle;
            TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
            if (screenTitle == null) {
                break missingId;
            }

            id = IdRes.screenSubtitle;
            TextView screenSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (screenSubtitle == null) {
                break missingId;
            }

            id = IdRes.contentContainer;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = IdRes.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = IdRes.secondaryActions;
            LoginActionsView secondaryActions = ViewBindings.findChildViewById(rootView, id);
            if (secondaryActions == null) {
                break missingId;
            }

            id = IdRes.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = IdRes.loginTypeView;
            LoginTypeView loginTypeView = ViewBindings.findChildViewById(rootView, id);
            if (loginTypeView == null) {
                break missingId;
            }

            // All eleven children are non-null at this point. The root cast requires a
            // LinearLayout.
            return new LoginScreenBinding((LinearLayout) rootView, topContainer, divider, primaryActions, toolbar,
                    screenTitle, screenSubtitle, contentContainer, scrollView, secondaryActions, footerText, loginTypeView);
        }
        // The message names only the id held when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
