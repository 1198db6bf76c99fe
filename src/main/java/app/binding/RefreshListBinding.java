/*
 * Binds an already inflated layout whose root is a FrameLayout to its RecyclerView and
 * SwipeRefreshLayout children.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hiring.navigation.IdRes;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding {
    @NonNull private final FrameLayout rootView;
    /**
     * Always the same object as rootView, since bind passes the root for both.
     */
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout refreshLayout;

    private RefreshListBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public static RefreshListBinding bind(View root) {
        // The root is cast before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException first.
        FrameLayout layout = (FrameLayout) root;
        int id;
        // Lookups run list, then ptr_layout. The first null breaks out with id still naming that
        // view, which the NullPointerException message reports.
        missingId: {
            id = IdRes.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }
            id = IdRes.ptr_layout;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (refresh == null) {
                break missingId;
            }
            return new RefreshListBinding((FrameLayout) root, layout, list, refresh);
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
