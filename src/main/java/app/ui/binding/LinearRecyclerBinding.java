/*
 * Binds a heading text and a RecyclerView under a LinearLayout root. Only bind is offered, so the
 * caller supplies the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrero.bamboodata.IdRes;

public final class LinearRecyclerBinding {
    private final LinearLayout root;

    public final TextView title;

    public final RecyclerView list;

    private LinearRecyclerBinding(LinearLayout root, TextView title, RecyclerView list) {
        this.root = root;
        this.title = title;
        this.list = list;
    }

    /**
     * title is read from the heading id, then list from the list id. Both are required, and the
     * exception names whichever was searched last, for example list when the heading exists but
     * the list does not.
     */
    public static LinearRecyclerBinding bind(View view) {
        int id;
        id = IdRes.heading;
        TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = IdRes.list;
            RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (list != null) {
                return new LinearRecyclerBinding((LinearLayout) view, title, list);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
