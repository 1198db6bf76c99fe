/*
 * Binds a RelativeLayout footer holding a button and a message text view, and is the only binding
 * here that exposes its root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class ButtonFooterBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout layout;
    public final Button button;
    public final TextView messageText;

    private ButtonFooterBinding(RelativeLayout rootView, RelativeLayout layout, Button button, TextView messageText) {
        this.rootView = rootView;
        this.layout = layout;
        this.button = button;
        this.messageText = messageText;
    }

    public static ButtonFooterBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException even when both children exist.
        RelativeLayout rootView = (RelativeLayout) view;
        int i = R.id.footer_button;
        Button button = ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.footer_message;
            TextView messageText = ViewBindings.findChildViewById(view, i);
            if (messageText != null) {
                // The root is passed twice, so the layout field and getRoot return the same
                // object.
                return new ButtonFooterBinding(rootView, rootView, button, messageText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
