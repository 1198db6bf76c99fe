/*
 * Binds an icon, a label and a progress bar from the progress-text layout. inflate adds the
 * layout's views straight into the given parent and then binds that parent, so the binding's root
 * is the caller's ViewGroup. bind stops at the first view id it cannot find and throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import java.util.Objects;

public final class ProgressTextBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final VectorImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressTextBinding(@NonNull View rootView, @NonNull VectorImageView icon, @NonNull TextView label,
                                @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.progressBar = progressBar;
    }

    // The layout's views are added straight to the parent, so the parent is bound as root.
    @NonNull
    public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Throws NullPointerException with the message "parent" before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches the inflated content to parent, so there is no attach
        // flag to choose.
        inflater.inflate(LayoutIds2.progressText, parent);
        return bind(parent);
    }

    @NonNull
    public static ProgressTextBinding bind(@NonNull View rootView) {
        int id;
        // Example: if the label is absent, only the icon lookup has succeeded, id stays at
        // IdRes.progressTextLabel, and the progress bar is not searched.
        missingId: {
            id = IdRes.progressTextIcon;
            VectorImageView icon = ((VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (icon == null) {
                break missingId;
            }

            id = IdRes.progressTextLabel;
            TextView label = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (label == null) {
                break missingId;
            }

            id = IdRes.progressBar;
            ProgressBar progressBar = ((ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (progressBar == null) {
                break missingId;
            }

            // rootView is passed through uncast, so bind accepts any root type.
            return new ProgressTextBinding(rootView, icon, label, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
