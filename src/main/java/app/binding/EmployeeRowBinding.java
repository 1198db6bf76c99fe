/*
 * Binds an employee row layout. bind looks up nine required children under the row's root in a
 * fixed order and casts the root itself to RelativeLayout. The root is stored both as the private
 * root and as containerLayout. Several fields are filled from ids whose names differ from the
 * field names, so a maintainer should match views by the ids used in bind. The first id that is
 * missing raises a NullPointerException naming that resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

import hiring.navigation.IdRes;

/**
 * The private constructor means only bind creates instances.
 */
public final class EmployeeRowBinding {

    private final RelativeLayout root;

    public final CircleyImageView avatarImage;

    public final TextView nameText;

    public final TextView roleText;

    /**
     * Holds the row's root view itself, not a child; it is the same object as root.
     */
    public final RelativeLayout containerLayout;

    public final TextView statusText;

    public final LinearLayout iconLayout;

    public final ImageView iconImage;

    public final View dividerView;

    public final TextView dateText;

    public final TextView subtitleText;

    private EmployeeRowBinding(
            RelativeLayout root,
            CircleyImageView avatarImage,
            TextView nameText,
            TextView roleText,
            RelativeLayout containerLayout,
            TextView statusText,
            LinearLayout iconLayout,
            ImageView iconImage,
            View dividerView,
            TextView dateText,
            TextView subtitleText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.roleText = roleText;
        this.containerLayout = containerLayout;
        this.statusText = statusText;
        this.iconLayout = iconLayout;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
    }

    public static EmployeeRowBinding bind(View rootView) {
        int i;

        // Leaves the block with i holding the id of the first missing view.
        missingId:
        {
            // The id is written to i before each search so a break reports exactly this view.
            i = IdRes.avatar_image;
            CircleyImageView avatarImage = (CircleyImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (avatarImage == null) {
                break missingId;
            }

            i = IdRes.title_text;
            // nameText is read from IdRes.title_text.
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (nameText == null) {
                break missingId;
            }

            i = IdRes.role_text;
            TextView roleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (roleText == null) {
                break missingId;
            }

            // Precondition: rootView must be a RelativeLayout. A wrong root type throws
            // ClassCastException here, after avatar_image, title_text and role_text were found but
            // before the later lookups run.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            i = IdRes.subtitle_text;
            // statusText is read from IdRes.subtitle_text, and the iconLayout lookup that follows
            // uses IdRes.row_layout.
            TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (statusText == null) {
                break missingId;
            }

            i = IdRes.row_layout;
            LinearLayout iconLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (iconLayout == null) {
                break missingId;
            }

            i = IdRes.icon_image;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (iconImage == null) {
                break missingId;
            }

            i = IdRes.divider_view;
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (dividerView == null) {
                break missingId;
            }

            i = IdRes.label_text;
            // dateText is read from IdRes.label_text, and subtitleText just below is read from
            // IdRes.footer_text.
            TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (dateText == null) {
                break missingId;
            }

            i = IdRes.footer_text;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (subtitleText == null) {
                break missingId;
            }

            // containerLayout goes into both the root position and the containerLayout position of
            // the constructor.
            return new EmployeeRowBinding(containerLayout, avatarImage, nameText, roleText, containerLayout, statusText, iconLayout, iconImage, dividerView, dateText, subtitleText);
        }

        String resourceName;
        resourceName = rootView.getResources().getResourceName(i);
        // Converts the id in i into its resource name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
