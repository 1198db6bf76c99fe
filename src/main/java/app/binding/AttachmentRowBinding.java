/*
 * Looks up six required child views of a row whose root must be a RelativeLayout, and packs them
 * with the root into one immutable holder. bind is the only way to build it. It looks each id up
 * in a fixed order, and the first id that cannot be found stops the search and becomes the error.
 * Callers read the public final fields directly, and nothing is looked up again after
 * construction, so a view swapped out of the hierarchy later is not reflected here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.IdRes;

public final class AttachmentRowBinding {
    /**
     * Root view of the row; the cast in bind makes a root of any other type fail with
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final VectorImageView iconView;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final VectorImageView actionIcon;
    public final TextView titleText;
    public final TextView subtitleText;

    private AttachmentRowBinding(
            RelativeLayout rootView,
            VectorImageView iconView,
            LinearLayout leftContainer,
            LinearLayout rightContainer,
            VectorImageView actionIcon,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each lookup runs only if the previous one succeeded, so the success path always has six
     * non-null views, and the else branches record which id was missing. Example: when icon_view
     * and left_container are found but right_container is not, resId becomes right_container and
     * the later lookups never run.
     */
    public static AttachmentRowBinding bind(View rootView) {
        int resId;
        VectorImageView iconView = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.icon_view);
        if (iconView != null) {
            LinearLayout leftContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.left_container);
            if (leftContainer != null) {
                LinearLayout rightContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.right_container);
                if (rightContainer != null) {
                    VectorImageView actionIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.action_icon);
                    if (actionIcon != null) {
                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.title_text);
                        if (titleText != null) {
                            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.subtitle_text);
                            if (subtitleText != null) {
                                return new AttachmentRowBinding(
                                        (RelativeLayout) rootView,
                                        iconView,
                                        leftContainer,
                                        rightContainer,
                                        actionIcon,
                                        titleText,
                                        subtitleText);
                            } else {
                                resId = IdRes.subtitle_text;
                            }
                        } else {
                            resId = IdRes.title_text;
                        }
                    } else {
                        resId = IdRes.action_icon;
                    }
                } else {
                    resId = IdRes.right_container;
                }
            } else {
                resId = IdRes.left_container;
            }
        } else {
            resId = IdRes.icon_view;
        }

        // Turns the missing id into its full resource name so the exception message says which
        // view the layout lacks; this is reached only after some lookup returned null.
        String name = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
