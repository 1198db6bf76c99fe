/*
 * Binds a row of three text views and a SwitchCompat under a LinearLayout root. Callers inflate
 * the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.syrero.bamboodata.IdRes;

public final class LinearSwitchBinding {
    private final LinearLayout root;

    public final TextView name;

    public final TextView subtitle;

    public final TextView status;

    public final SwitchCompat toggle;

    private LinearSwitchBinding(LinearLayout root, TextView name, TextView subtitle, TextView status,
            SwitchCompat toggle) {
        this.root = root;
        this.name = name;
        this.subtitle = subtitle;
        this.status = status;
        this.toggle = toggle;
    }

    /**
     * Ids differ from field names: name comes from heading, subtitle from description, status from
     * status and toggle from toggle. Order matters for the error: with status missing, the
     * exception names status even if toggle is missing too. The root is cast to LinearLayout only
     * after all four are found.
     */
    public static LinearSwitchBinding bind(View view) {
        int id;
        id = IdRes.heading;
        TextView name = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (name != null) {
            id = IdRes.description;
            TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
                id = IdRes.status;
                TextView status = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (status != null) {
                    id = IdRes.toggle;
                    SwitchCompat toggle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (toggle != null) {
                        return new LinearSwitchBinding((LinearLayout) view, name, subtitle, status, toggle);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
