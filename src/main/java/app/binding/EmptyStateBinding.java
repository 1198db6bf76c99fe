/*
 * Binds an already inflated empty-state view, whose root must be a RelativeLayout, to its icon,
 * title and message children, and fails at once if any of them is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.IdRes;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final VectorImageView iconView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView messageText;

    private EmptyStateBinding(
            @NonNull RelativeLayout rootView,
            @NonNull VectorImageView iconView,
            @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    /**
     * Looks the three children up in order and leaves the labeled block at the first null. Because
     * id still holds that child's identifier, the exception names the first missing view, and the
     * later lookups never run.
     */
    public static EmptyStateBinding bind(View root) {
        int id;
        missingId: {
            id = IdRes.empty_state_icon_view;
            VectorImageView icon = (VectorImageView) ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }
            id = IdRes.empty_state_message_title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = IdRes.empty_state_message_text;
            TextView message = (TextView) ViewBindings.findChildViewById(root, id);
            if (message == null) {
                break missingId;
            }
            // The root itself is cast here, so a root that is not a RelativeLayout throws
            // ClassCastException even when all three children exist.
            return new EmptyStateBinding((RelativeLayout) root, icon, title, message);
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
