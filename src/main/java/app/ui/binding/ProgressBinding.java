/*
 * Binds a FrameLayout that holds one progress bar. inflate builds it detached and optionally
 * attaches it. bind checks the single child directly, without a labelled block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;

public final class ProgressBinding {
    private final FrameLayout rootView;

    public final ProgressBar progressBar;

    private ProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the frame itself, which bind expects as its root.
        View root = inflater.inflate(LayoutIds2.progress, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        int id = IdRes.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        // A missing progress bar is reported by resource name in a NullPointerException.
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A ClassCastException is thrown if the root is not a FrameLayout.
        return new ProgressBinding((FrameLayout) rootView, progressBar);
    }
}
