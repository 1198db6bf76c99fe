/*
 * Resolves four required children of a RelativeLayout root into typed fields. bind is the only way
 * to get an instance, and it throws on the first missing child instead of returning a partial
 * holder.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hiring.navigation.IdRes;

public final class ListStatusBinding {

    private final RelativeLayout rootView;

    public final TextView emptyLabel;

    public final RecyclerView recyclerView;

    public final TextView titleLabel;

    public final ProgressBar progressBar;

    private ListStatusBinding(RelativeLayout rootView, TextView emptyLabel,
            RecyclerView recyclerView, TextView titleLabel, ProgressBar progressBar) {
        this.rootView = rootView;
        this.emptyLabel = emptyLabel;
        this.recyclerView = recyclerView;
        this.titleLabel = titleLabel;
        this.progressBar = progressBar;
    }

    /**
     * Checks the empty label, then the list, then the title, then the progress bar. id tracks the
     * view being checked, so the exception names the first one absent: IdRes.status_title_label
     * when only the first two exist.
     */
    public static ListStatusBinding bind(View view) {
        int id = IdRes.empty_label;
        TextView emptyLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (emptyLabel != null) {
            id = IdRes.list_recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = IdRes.status_title_label;
                TextView titleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (titleLabel != null) {
                    id = IdRes.status_progress_bar;
                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        // Casting view to RelativeLayout throws ClassCastException for any other
                        // root type.
                        return new ListStatusBinding((RelativeLayout) view, emptyLabel, recyclerView, titleLabel, progressBar);
                    }
                }
            }
        }
        // The failure is reported as a NullPointerException carrying the missing resource's full
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
