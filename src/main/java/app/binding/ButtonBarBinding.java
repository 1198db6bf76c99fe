/*
 * Binds a bar whose root LinearLayout also serves as its container and which must hold four
 * buttons, found by id in first-to-fourth order. bind returns a holder only when all four are
 * present; otherwise it throws, naming the first absent button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import hiring.navigation.IdRes;

public final class ButtonBarBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;

    private ButtonBarBinding(
            LinearLayout rootView,
            LinearLayout container,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            Button fourthButton) {
        this.rootView = rootView;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public static ButtonBarBinding bind(View rootView) {
        int resId;
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when all four buttons exist.
        LinearLayout container = (LinearLayout) rootView;

        Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.first_button);
        if (firstButton != null) {
            Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.second_button);
            if (secondButton != null) {
                Button thirdButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.third_button);
                if (thirdButton != null) {
                    Button fourthButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.fourth_button);
                    if (fourthButton != null) {
                        // The same root object is passed both as rootView and as container, so the
                        // container field and the root are one view.
                        return new ButtonBarBinding(
                                container,
                                container,
                                firstButton,
                                secondButton,
                                thirdButton,
                                fourthButton);
                    } else {
                        resId = IdRes.fourth_button;
                    }
                } else {
                    resId = IdRes.third_button;
                }
            } else {
                resId = IdRes.second_button;
            }
        } else {
            resId = IdRes.first_button;
        }

        // Reached only after a null lookup; resId then holds the first missing button's id, for
        // example third_button when the first two were found.
        String name = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
