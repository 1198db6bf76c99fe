/*
 * Binds a FrameLayout root holding a list and a pull-to-refresh container. Both children are
 * required, and bind is the only way to build the holder.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hiring.navigation.IdRes;

public final class SwipeListBinding {

    private final FrameLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    private SwipeListBinding(FrameLayout rootView, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Uses the same IdRes.recycler_view as RecyclerBinding and also requires IdRes.swipe_refresh.
     * The list is checked first, so a layout missing both reports the list's ID. Lookups search
     * descendants of the root, so the list may sit inside the refresh container.
     */
    public static SwipeListBinding bind(View view) {
        int id = IdRes.recycler_view;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = IdRes.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (swipeRefresh != null) {
                return new SwipeListBinding((FrameLayout) view, recyclerView, swipeRefresh);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
