/*
 * Wraps a FrameLayout root and its one required RecyclerView child in a typed holder, which only
 * bind creates.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import hiring.navigation.IdRes;

public final class RecyclerBinding {

    private final FrameLayout rootView;

    public final RecyclerView recyclerView;

    private RecyclerBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * The single lookup is checked straight away, and a miss throws with the message naming
     * IdRes.recycler_view. A root that is not a FrameLayout fails the cast with
     * ClassCastException.
     */
    public static RecyclerBinding bind(View view) {
        int id = IdRes.recycler_view;
        RecyclerView recycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recycler == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new RecyclerBinding((FrameLayout) view, recycler);
    }

}
