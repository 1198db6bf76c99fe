/*
 * Binds a CoordinatorLayout that contains an included header and a RecyclerView. The header is
 * bound with ButtonFooterBinding, so its button and message are reachable through headerInclude.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ListWithHeaderBinding {
    private final CoordinatorLayout rootView;
    public final ButtonFooterBinding headerInclude;
    public final RecyclerView recyclerView;

    private ListWithHeaderBinding(CoordinatorLayout rootView, ButtonFooterBinding headerInclude, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.recyclerView = recyclerView;
    }

    public static ListWithHeaderBinding bind(View view) {
        int i = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, i);
        if (headerView != null) {
            // The header is bound before recycler_view is checked. A header missing footer_button
            // or footer_message throws from ButtonFooterBinding.bind, and a header root that is
            // not a RelativeLayout throws ClassCastException there.
            ButtonFooterBinding headerInclude = ButtonFooterBinding.bind(headerView);
            i = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                CoordinatorLayout rootView = (CoordinatorLayout) view;
                return new ListWithHeaderBinding(rootView, headerInclude, recyclerView);
            }
        }
        // Names header or recycler_view, depending on which lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
