/*
 * View-binding holder for a LinearLayout holding a primary and a secondary button; bind finds both
 * by ID and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.R;

public final class IncludeTwoButtonsBinding {
    private final LinearLayout rootLayout;
    public final Button primaryButton;
    public final LinearLayout contentLayout;
    public final Button secondaryButton;

    private IncludeTwoButtonsBinding(LinearLayout layout, Button button, LinearLayout cl, Button button2) {
        rootLayout = layout;
        primaryButton = button;
        contentLayout = cl;
        secondaryButton = button2;
    }

    public static IncludeTwoButtonsBinding bind(View rootView) {
        int id = R.id.primary_button;
        Button primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            // The root is cast only after the primary button is found, and the same LinearLayout
            // object is stored as both rootLayout and contentLayout; a root of another type throws
            // ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                return new IncludeTwoButtonsBinding(contentLayout, primaryButton, contentLayout, secondaryButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
