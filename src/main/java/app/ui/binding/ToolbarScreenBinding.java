/*
 * Gives typed access to the 24 named views of the toolbar_screen layout, whose root is a
 * RelativeLayout. inflate creates the layout unattached, adds it to parent when asked and hands
 * the root to bind. bind resolves every child by id in one fixed order and throws on the first one
 * it cannot find, naming it by its resource name. Only bind creates instances, through the private
 * constructor, and each field is set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.syrero.bamboodata.R;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class ToolbarScreenBinding {
    /**
     * The outer root, kept private; the five other RelativeLayouts below are found by id inside it
     * and are distinct from this view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final VectorImageView headerIcon;

    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final VectorImageView menuIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RelativeLayout listLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final VectorImageView closeIcon;

    @NonNull
    public final VectorImageView searchIcon;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final FrameLayout fourthFrame;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final VectorImageView actionIcon;

    /**
     * Looked up last, so it is reported missing only when every other view is present.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are positional and many share a type: six FrameLayouts, six TextViews, six
     * RelativeLayouts counting the root, and five VectorImageViews. Swapping two arguments of one
     * type therefore still compiles, so the order must match the call at the end of bind.
     */
    private ToolbarScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout headerLayout, @NonNull VectorImageView headerIcon,
            @NonNull RelativeLayout bodyLayout, @NonNull TextView titleText,
            @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
            @NonNull VectorImageView menuIcon, @NonNull TextView subtitleText,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout emptyLayout,
            @NonNull RelativeLayout listLayout, @NonNull RelativeLayout footerLayout,
            @NonNull VectorImageView closeIcon, @NonNull VectorImageView searchIcon,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
            @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
            @NonNull FrameLayout thirdFrame, @NonNull FrameLayout fourthFrame,
            @NonNull TextView actionText, @NonNull VectorImageView actionIcon,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.menuIcon = menuIcon;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
        this.listLayout = listLayout;
        this.footerLayout = footerLayout;
        this.closeIcon = closeIcon;
        this.searchIcon = searchIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the layout's own root without attaching it, while parent
        // still supplies layout params; the addView below attaches it only on request.
        View root = inflater.inflate(R.layout.toolbar_screen, parent, false);
        // When attaching, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs, so after a break it still holds the id of
        // the view that was absent.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first null, so when several views
            // are absent only the earliest is named; for example, with both header_icon and
            // toolbar absent, the message names header_icon.
            id = R.id.header_layout;
            RelativeLayout headerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_icon;
            VectorImageView headerIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.body_layout;
            RelativeLayout bodyLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            // The ids body_title and, further down, body_subtitle fill titleText and subtitleText,
            // so these field names do not mirror their ids.
            id = R.id.body_title;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // topFrame and bottomFrame use ids separate from the four numbered frames looked up
            // later, and all six are required.
            id = R.id.top_frame;
            FrameLayout topFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = R.id.bottom_frame;
            FrameLayout bottomFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            // menuIcon shares the VectorImageView type with four other icons, so only the id tells
            // them apart.
            id = R.id.menu_icon;
            VectorImageView menuIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.body_subtitle;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Each lookup casts to a concrete type, so a view under progress_bar that is not a
            // ProgressBar throws ClassCastException here instead of the missing-view error.
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A missing view at any step stops bind there, leaving the later lookups unrun.
            id = R.id.empty_layout;
            RelativeLayout emptyLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.list_layout;
            RelativeLayout listLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            RelativeLayout footerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.close_icon;
            VectorImageView closeIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.search_icon;
            VectorImageView searchIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // The three labels are required like every other view here, so a layout that lacks one
            // of them cannot be bound by this class.
            id = R.id.first_label;
            TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.third_label;
            TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            // The four numbered frames are looked up in ascending order, and the first absent one
            // is the one reported.
            id = R.id.first_frame;
            FrameLayout firstFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.second_frame;
            FrameLayout secondFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.third_frame;
            FrameLayout thirdFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdFrame == null) {
                break missingId;
            }

            id = R.id.fourth_frame;
            FrameLayout fourthFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fourthFrame == null) {
                break missingId;
            }

            // actionText and actionIcon are the last lookups before the toolbar, and both are
            // required.
            id = R.id.action_text;
            TextView actionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.action_icon;
            VectorImageView actionIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            // The cast targets the appcompat Toolbar, so a platform android.widget.Toolbar under
            // this id throws ClassCastException.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeed; the arguments follow the constructor
            // order, and the root cast throws if the root is not a RelativeLayout.
            return new ToolbarScreenBinding((RelativeLayout) rootView, headerLayout, headerIcon,
                    bodyLayout, titleText, topFrame, bottomFrame, menuIcon, subtitleText,
                    progressBar, emptyLayout, listLayout, footerLayout, closeIcon, searchIcon,
                    firstLabel, secondLabel, thirdLabel, firstFrame, secondFrame, thirdFrame,
                    fourthFrame, actionText, actionIcon, toolbar);
        }
        // Reached only by a break; getResourceName renders the id as package:id/name, for example
        // ending in id/first_frame when that frame is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
