/*
 * Gives typed access to the views of the motion_header layout, whose root is a MotionLayout.
 * inflate creates the layout unattached, adds it to parent when asked and hands the root to bind.
 * bind resolves each required child by id in a fixed order and throws on the first one absent.
 * Instances come only from bind, and their fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import com.syrero.bamboodata.R;

public final class MotionHeaderBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View badgeView;

    @NonNull
    public final Guideline guideline;

    /**
     * Not a child found by id: bind assigns the root itself, so this is the same MotionLayout as
     * rootView.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final View footerView;

    private MotionHeaderBinding(@NonNull MotionLayout rootView, @NonNull TextView titleText,
            @NonNull View divider, @NonNull TextView subtitleText, @NonNull View badgeView,
            @NonNull Guideline guideline, @NonNull MotionLayout motionLayout,
            @NonNull View footerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.badgeView = badgeView;
        this.guideline = guideline;
        this.motionLayout = motionLayout;
        this.footerView = footerView;
    }

    @NonNull
    public static MotionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps inflate from attaching, so it returns the layout's own root; the addView
        // below attaches it only on request.
        View root = inflater.inflate(R.layout.motion_header, parent, false);
        // A non-null parent is needed when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MotionHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the code after the block can name the absent
        // view.
        int id;
        missingId: {
            id = R.id.motion_header_title;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.motion_header_divider;
            // The divider, badge and footer are fetched as plain Views with no cast, so any view
            // type under those ids is accepted.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.motion_header_subtitle;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.motion_header_badge;
            View badgeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            // A view under this id that is not a Guideline throws ClassCastException rather than
            // the missing-view error.
            id = R.id.motion_header_guideline;
            Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The root is cast before the footer lookup, so a wrong root type fails here even when
            // the footer is present.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = R.id.motion_header_footer;
            View footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new MotionHeaderBinding((MotionLayout) rootView, titleText, divider, subtitleText,
                    badgeView, guideline, motionLayout, footerView);
        }
        // Reached only by a break; the message names the id as package:id/name, for example ending
        // in motion_header_footer when only the footer is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
