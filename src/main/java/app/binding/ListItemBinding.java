/*
 * Resolves the eleven required children of a list item layout into typed public fields for code
 * that fills in the item. bind walks the IDs one at a time. It either builds the holder from all
 * of them or throws, naming the first ID it could not find. getRoot hands back the RelativeLayout
 * root that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.IdRes;

public final class ListItemBinding {

    /**
     * The view given to bind, cast to RelativeLayout. It is returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final TextView titleLabel;

    public final TextView subtitleLabel;

    public final TextView dateLabel;

    public final VectorImageView iconView;

    public final FrameLayout thumbnailFrame;

    public final RelativeLayout contentLayout;

    public final LinearLayout detailsLayout;

    /**
     * Looked up without a cast, so a view of any type with IdRes.item_divider is accepted.
     */
    public final View dividerView;

    public final RatingBar ratingBar;

    public final RelativeLayout footerLayout;

    public final TextView countLabel;

    /**
     * Private, so an instance exists only after bind has found every child.
     */
    private ListItemBinding(RelativeLayout rootView, TextView titleLabel,
            TextView subtitleLabel, TextView dateLabel, VectorImageView iconView,
            FrameLayout thumbnailFrame, RelativeLayout contentLayout,
            LinearLayout detailsLayout, View dividerView, RatingBar ratingBar, RelativeLayout footerLayout,
            TextView countLabel) {
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.dateLabel = dateLabel;
        this.iconView = iconView;
        this.thumbnailFrame = thumbnailFrame;
        this.contentLayout = contentLayout;
        this.detailsLayout = detailsLayout;
        this.dividerView = dividerView;
        this.ratingBar = ratingBar;
        this.footerLayout = footerLayout;
        this.countLabel = countLabel;
    }

    /**
     * Each lookup runs only if the previous one found its view. id is overwritten just before each
     * lookup, so when the nesting unwinds id holds the ID that returned null. Example: if the
     * title, subtitle and date exist but IdRes.item_icon does not, the chain stops with id equal
     * to IdRes.item_icon, and the exception message is built from that resource's name.
     */
    public static ListItemBinding bind(View view) {
        int id = IdRes.item_title_label;
        // findChildViewById searches the descendants of view, not view itself, so the root's own
        // ID never satisfies a lookup.
        TextView titleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (titleLabel != null) {
            id = IdRes.item_subtitle_label;
            TextView subtitleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subtitleLabel != null) {
                id = IdRes.item_date_label;
                TextView dateLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (dateLabel != null) {
                    id = IdRes.item_icon;
                    VectorImageView iconView = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (iconView != null) {
                        id = IdRes.item_thumbnail_frame;
                        FrameLayout thumbnailFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (thumbnailFrame != null) {
                            id = IdRes.item_content_layout;
                            RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (contentLayout != null) {
                                id = IdRes.item_details_layout;
                                LinearLayout detailsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (detailsLayout != null) {
                                    id = IdRes.item_divider;
                                    View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (dividerView != null) {
                                        id = IdRes.item_rating_bar;
                                        RatingBar ratingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (ratingBar != null) {
                                            id = IdRes.item_footer_layout;
                                            RelativeLayout footerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (footerLayout != null) {
                                                id = IdRes.item_count_label;
                                                TextView countLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (countLabel != null) {
                                                    // The root fails the cast with ClassCastException
                                                    // unless the layout's root is a RelativeLayout.
                                                    // Arguments are positional and must follow the
                                                    // constructor's order; several share the types
                                                    // TextView and RelativeLayout, so a swap would still
                                                    // compile.
                                                    return new ListItemBinding((RelativeLayout) view, titleLabel,
                                                                subtitleLabel, dateLabel, iconView, thumbnailFrame, contentLayout, detailsLayout,
                                                                dividerView, ratingBar, footerLayout, countLabel);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same view that was passed to bind.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

}
