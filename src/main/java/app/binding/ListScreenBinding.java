/*
 * Binds a list screen whose root is a CoordinatorLayout holding a floating action button, a framed
 * list container, a RecyclerView and a SwipeRefreshLayout. bind finds them in that order and
 * either returns a filled holder or throws, naming the first one it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import hiring.navigation.IdRes;

public final class ListScreenBinding {
    /**
     * Root of the layout, held privately alongside the four public child views.
     */
    private final CoordinatorLayout rootView;

    public final FloatingActionButton fab;
    public final FrameLayout listContainer;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;

    private ListScreenBinding(
            CoordinatorLayout rootView,
            FloatingActionButton fab,
            FrameLayout listContainer,
            RecyclerView list,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.fab = fab;
        this.listContainer = listContainer;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Example: with fab and list_container present but list absent, resId becomes list and
     * refresh_layout is never looked up. The root cast happens only at construction, so a root
     * that is not a CoordinatorLayout fails with ClassCastException after all four lookups
     * succeed.
     */
    public static ListScreenBinding bind(View rootView) {
        int resId;
        FloatingActionButton fab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.fab);
        if (fab != null) {
            FrameLayout listContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.list_container);
            if (listContainer != null) {
                RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.list);
                if (list != null) {
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.refresh_layout);
                    if (refreshLayout != null) {
                        return new ListScreenBinding(
                                (CoordinatorLayout) rootView,
                                fab,
                                listContainer,
                                list,
                                refreshLayout);
                    } else {
                        resId = IdRes.refresh_layout;
                    }
                } else {
                    resId = IdRes.list;
                }
            } else {
                resId = IdRes.list_container;
            }
        } else {
            resId = IdRes.fab;
        }

        // Converts the recorded id to its resource name for the exception message.
        String name = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
