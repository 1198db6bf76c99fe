/*
 * Binds the vector-text layout, rooted at a FrameLayout, to an icon, a divider, a container, and
 * title and subtitle text. inflate creates the layout, attaches it to the parent only on request
 * and calls bind. bind looks up five views by id in a fixed order and throws a
 * NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class VectorTextBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VectorImageView icon;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private VectorTextBinding(@NonNull FrameLayout rootView, @NonNull VectorImageView icon, @NonNull View divider,
                              @NonNull ConstraintLayout container, @NonNull TextView titleText,
                              @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static VectorTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below, and only
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds2.vectorTextFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VectorTextBinding bind(@NonNull View rootView) {
        int id;
        // Example: if only the subtitle is absent, four lookups succeed and the message carries
        // the resource name of IdRes.subtitleText.
        missingId: {
            id = IdRes.vectorTextIcon;
            VectorImageView icon = ((VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (icon == null) {
                break missingId;
            }

            id = IdRes.vectorTextDivider;
            // The divider is kept as a plain View, so no cast applies and the only failure is its
            // absence.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = IdRes.vectorTextContainer;
            ConstraintLayout container = ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (container == null) {
                break missingId;
            }

            id = IdRes.vectorTextTitle;
            TextView titleText = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.subtitleText;
            TextView subtitleText = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; otherwise this cast throws ClassCastException after
            // every lookup has succeeded.
            return new VectorTextBinding((FrameLayout) rootView, icon, divider, container, titleText, subtitleText);
        }
        // getResourceName needs the id to have a resource name, and throws
        // Resources.NotFoundException if it has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
