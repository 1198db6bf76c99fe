/*
 * Binds a FrameLayout root that must contain a RecyclerView and a SwipeRefreshLayout, looking up
 * the list first and the refresh layout second. If either is absent, bind throws
 * NullPointerException naming that id. When both are absent, only list is named, since the refresh
 * lookup never runs.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hiring.navigation.IdRes;

public final class RefreshListBinding2 {
    private final FrameLayout rootView;

    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;

    private RefreshListBinding2(
            FrameLayout rootView,
            RecyclerView list,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    public static RefreshListBinding2 bind(View rootView) {
        int resId;
        RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.list);
        if (list != null) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.refresh_layout);
            if (refreshLayout != null) {
                // The FrameLayout cast is done last, so a wrong root type surfaces as
                // ClassCastException rather than as a missing-view error.
                return new RefreshListBinding2(
                        (FrameLayout) rootView,
                        list,
                        refreshLayout);
            } else {
                resId = IdRes.refresh_layout;
            }
        } else {
            resId = IdRes.list;
        }

        String name = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
