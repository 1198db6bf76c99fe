/*
 * Binds a RelativeLayout root to one required child, which is found under the separator id and
 * exposed as contentView; bind is the only way to create an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.R;

public final class RelativeSpacerBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View contentView;

    private RelativeSpacerBinding(@NonNull RelativeLayout rootView, @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @NonNull
    public static RelativeSpacerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.separator;
            View contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // Reached only when the child exists; the root cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new RelativeSpacerBinding((RelativeLayout) rootView, contentView);
        }
        // getResourceName yields a name ending in id/separator for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
