/*
 * Binds a summary header layout. bind finds seven children by id under the root, casts the root to
 * RelativeLayout, and keeps the root both as the private root and as contentLayout. The first
 * missing id stops the lookups and raises a NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.IdRes;

/**
 * Only bind creates instances, since the constructor is private.
 */
public final class SummaryHeaderBinding {

    private final RelativeLayout root;

    public final VectorImageView iconView;

    /**
     * Holds the root view itself, the same object as root.
     */
    public final RelativeLayout contentLayout;

    public final TextView titleText;

    public final LinearLayout rowLayout;

    public final View dividerView;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView footerText;

    private SummaryHeaderBinding(
            RelativeLayout root,
            VectorImageView iconView,
            RelativeLayout contentLayout,
            TextView titleText,
            LinearLayout rowLayout,
            View dividerView,
            TextView labelText,
            TextView valueText,
            TextView footerText) {
        this.root = root;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.rowLayout = rowLayout;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    /**
     * Each step sets i before searching, so the exception names the first view that was not found.
     */
    public static SummaryHeaderBinding bind(View rootView) {
        int i;

        // Leaves the block with i holding the id of the first missing view.
        missingId:
        {
            i = IdRes.icon_view;
            VectorImageView iconView = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (iconView == null) {
                break missingId;
            }

            // Precondition: rootView must be a RelativeLayout. A wrong root type throws
            // ClassCastException here, after icon_view has been found and before the other lookups
            // run.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            i = IdRes.subtitle_text;
            // titleText is read from IdRes.subtitle_text.
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (titleText == null) {
                break missingId;
            }

            i = IdRes.row_layout;
            LinearLayout rowLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (rowLayout == null) {
                break missingId;
            }

            i = IdRes.divider_view;
            // No cast is applied, so any view type at divider_view is accepted.
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (dividerView == null) {
                break missingId;
            }

            i = IdRes.label_text;
            TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (labelText == null) {
                break missingId;
            }

            i = IdRes.value_text;
            TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (valueText == null) {
                break missingId;
            }

            i = IdRes.footer_text;
            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (footerText == null) {
                break missingId;
            }

            // contentLayout is passed for both the root and the contentLayout positions.
            return new SummaryHeaderBinding(contentLayout, iconView, contentLayout, titleText, rowLayout, dividerView, labelText, valueText, footerText);
        }

        String resourceName;
        // Turns the failing id into its resource name for the message.
        resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
