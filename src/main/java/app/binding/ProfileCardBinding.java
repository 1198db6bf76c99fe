/*
 * Binds the profile-card layout. inflate builds the view tree from LayoutIds.profile_card,
 * optionally adds it to a parent, and then calls bind. bind looks up eleven required children in a
 * fixed order, casting the root to ConstraintLayout between the second and third lookups. The root
 * is kept as both root and cardLayout. If any required id is absent, bind throws a
 * NullPointerException naming the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

import hiring.navigation.IdRes;
import hiring.navigation.LayoutIds;

/**
 * Built only by bind, either directly or through inflate.
 */
public final class ProfileCardBinding {

    /**
     * Same object as cardLayout.
     */
    private final ConstraintLayout root;

    public final CircleyImageView avatarImage;

    public final TextView nameText;

    /**
     * The card's root view, not a child found by id.
     */
    public final ConstraintLayout cardLayout;

    public final ConstraintLayout detailsLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView statusText;

    public final ConstraintLayout actionLayout;

    public final TextView dateText;

    public final TextView countText;

    public final ConstraintLayout badgeLayout;

    public final TextView badgeText;

    private ProfileCardBinding(
            ConstraintLayout root,
            CircleyImageView avatarImage,
            TextView nameText,
            ConstraintLayout cardLayout,
            ConstraintLayout detailsLayout,
            TextView titleText,
            TextView subtitleText,
            TextView statusText,
            ConstraintLayout actionLayout,
            TextView dateText,
            TextView countText,
            ConstraintLayout badgeLayout,
            TextView badgeText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.cardLayout = cardLayout;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
        this.dateText = dateText;
        this.countText = countText;
        this.badgeLayout = badgeLayout;
        this.badgeText = badgeText;
    }

    /**
     * Lookups overwrite i before each search, so after a break the exception names the first
     * missing view. Example: if avatar_image, name_text and details_layout are found but
     * title_text is not, the message names title_text.
     */
    public static ProfileCardBinding bind(View rootView) {
        int i;

        // Leaves the block with i holding the id of the first missing view.
        missingId:
        {
            i = IdRes.avatar_image;
            CircleyImageView avatarImage = (CircleyImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (avatarImage == null) {
                break missingId;
            }

            i = IdRes.name_text;
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (nameText == null) {
                break missingId;
            }

            // Precondition: rootView must be a ConstraintLayout. A wrong root type throws
            // ClassCastException here, after avatar_image and name_text have been found.
            ConstraintLayout cardLayout = (ConstraintLayout) rootView;

            i = IdRes.details_layout;
            ConstraintLayout detailsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (detailsLayout == null) {
                break missingId;
            }

            i = IdRes.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (titleText == null) {
                break missingId;
            }

            i = IdRes.subtitle_text;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (subtitleText == null) {
                break missingId;
            }

            i = IdRes.status_text;
            TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (statusText == null) {
                break missingId;
            }

            i = IdRes.action_layout;
            ConstraintLayout actionLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (actionLayout == null) {
                break missingId;
            }

            i = IdRes.date_text;
            TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (dateText == null) {
                break missingId;
            }

            i = IdRes.count_text;
            TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (countText == null) {
                break missingId;
            }

            i = IdRes.badge_layout;
            ConstraintLayout badgeLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (badgeLayout == null) {
                break missingId;
            }

            i = IdRes.badge_text;
            TextView badgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (badgeText == null) {
                break missingId;
            }

            // cardLayout fills both the root and the cardLayout constructor positions.
            return new ProfileCardBinding(cardLayout, avatarImage, nameText, cardLayout, detailsLayout, titleText, subtitleText, statusText, actionLayout, dateText, countText, badgeLayout, badgeText);
        }

        String resourceName;
        resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The caller chooses whether the new view joins parent; either way the returned binding refers
     * to the freshly inflated tree.
     */
    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
        // parent without adding the view yet.
        View root = inflater.inflate(LayoutIds.profile_card, parent, false);
        if (attachToParent) {
            // The view is added only when asked, and the add happens before bind runs.
            parent.addView(root);
        }
        // Binding the fresh tree throws the missing-view exception if the inflated layout lacks
        // any required id.
        return bind(root);
    }
}
