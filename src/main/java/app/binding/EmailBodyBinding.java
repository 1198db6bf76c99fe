/*
 * Binds the email-body layout: bind looks up nine required children under the given root in a
 * fixed order and stores them, with the root, in final fields through the private constructor. A
 * failed lookup stops the sequence at once, and the id of that view is reported in a
 * NullPointerException. The root is cast to RelativeLayout only after every lookup has succeeded.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.IdRes;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class EmailBodyBinding {

    private final RelativeLayout root;

    public final LinearLayout headerLayout;

    public final VectorImageView avatarView;

    public final View dividerOne;

    public final View dividerTwo;

    public final RelativeLayout leftLayout;

    /**
     * Filled from IdRes.side_layout, not from an id named after this field.
     */
    public final RelativeLayout rightLayout;

    public final View separatorView;

    /**
     * Filled from IdRes.heading_text.
     */
    public final TextView titleText;

    public final WebView bodyWebView;

    private EmailBodyBinding(
            RelativeLayout root,
            LinearLayout headerLayout,
            VectorImageView avatarView,
            View dividerOne,
            View dividerTwo,
            RelativeLayout leftLayout,
            RelativeLayout rightLayout,
            View separatorView,
            TextView titleText,
            WebView bodyWebView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.bodyWebView = bodyWebView;
    }

    /**
     * The lookups run in field order and each one overwrites i first, so after a break, i names
     * the first view that was missing. Example: if both dividers exist but left_layout does not,
     * the exception names the left_layout resource.
     */
    public static EmailBodyBinding bind(View rootView) {
        int i;

        // Leaves the block with i holding the id of the first missing view.
        missingId:
        {
            i = IdRes.header_layout;
            LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (headerLayout == null) {
                break missingId;
            }

            i = IdRes.avatar_view;
            VectorImageView avatarView = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (avatarView == null) {
                break missingId;
            }

            i = IdRes.first_divider;
            // No cast is applied here, so any view type at first_divider is accepted. Only a
            // missing view fails this check.
            View dividerOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (dividerOne == null) {
                break missingId;
            }

            i = IdRes.second_divider;
            View dividerTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (dividerTwo == null) {
                break missingId;
            }

            i = IdRes.left_layout;
            RelativeLayout leftLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (leftLayout == null) {
                break missingId;
            }

            i = IdRes.side_layout;
            RelativeLayout rightLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (rightLayout == null) {
                break missingId;
            }

            i = IdRes.separator_view;
            View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (separatorView == null) {
                break missingId;
            }

            i = IdRes.heading_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (titleText == null) {
                break missingId;
            }

            i = IdRes.body_web_view;
            WebView bodyWebView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (bodyWebView == null) {
                break missingId;
            }

            // The root cast happens only here, after all nine lookups have succeeded. If rootView
            // is not a RelativeLayout, a ClassCastException is raised instead of the missing-view
            // exception.
            return new EmailBodyBinding((RelativeLayout) rootView, headerLayout, avatarView, dividerOne, dividerTwo, leftLayout, rightLayout, separatorView, titleText, bodyWebView);
        }

        String resourceName;
        // Turns the failing id into its resource name for the message.
        resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
