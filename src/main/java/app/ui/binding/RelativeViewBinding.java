/*
 * Binds a RelativeLayout root to one required child found under the content_view id; bind is the
 * only way to create an instance, and it throws if the child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.R;

public final class RelativeViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View contentView;

    private RelativeViewBinding(@NonNull RelativeLayout rootView, @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @NonNull
    public static RelativeViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_view;
            View contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // Reached only when the child exists; the root cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new RelativeViewBinding((RelativeLayout) rootView, contentView);
        }
        // getResourceName yields a name ending in id/content_view for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
