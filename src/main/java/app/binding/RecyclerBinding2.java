/*
 * Binds a FrameLayout root holding one required RecyclerView under recycler_view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RecyclerBinding2 {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private RecyclerBinding2(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerBinding2 bind(View view) {
        int i = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The FrameLayout cast runs only after the RecyclerView is found. A root of another
            // class throws ClassCastException at that point.
            return new RecyclerBinding2((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
