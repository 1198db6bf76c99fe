/*
 * Holds typed references to the ten buttons and the icon of the button-grid layout, which has a
 * FrameLayout root. inflate creates the layout and passes it to bind, which looks up each required
 * child by id in a fixed order. The first lookup that returns null stops the search, and its id is
 * turned into a resource name for the NullPointerException message. Only a complete set of views
 * reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class ButtonGridBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final Button fifthButton;

    @NonNull
    public final VectorImageView icon;

    @NonNull
    public final Button sixthButton;

    @NonNull
    public final Button seventhButton;

    @NonNull
    public final Button eighthButton;

    @NonNull
    public final Button ninthButton;

    @NonNull
    public final Button tenthButton;

    private ButtonGridBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton, @NonNull Button secondButton,
                              @NonNull Button thirdButton, @NonNull Button fourthButton, @NonNull Button fifthButton,
                              @NonNull VectorImageView icon, @NonNull Button sixthButton,
                              @NonNull Button seventhButton, @NonNull Button eighthButton, @NonNull Button ninthButton,
                              @NonNull Button tenthButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.icon = icon;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.ninthButton = ninthButton;
        this.tenthButton = tenthButton;
    }

    @NonNull
    public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                            boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout params. The
        // view is added to the parent below, and only when attachToParent is true.
        View root = inflater.inflate(LayoutIds2.buttonGrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonGridBinding bind(@NonNull View rootView) {
        // id always holds the most recent id looked up, so after a break it names exactly the view
        // that was not found.
        int id;
        // Each break jumps to the code after this labelled block, and the return inside is reached
        // only when all eleven lookups succeed. Example: if thirdButton is absent, the first two
        // lookups pass, id is left at IdRes.thirdButton and the remaining eight lookups are
        // skipped.
        missingId: {
            id = IdRes.firstButton;
            // findChildViewById searches among rootView's descendants. If a view with this id has
            // another type, the cast throws ClassCastException rather than producing null.
            Button firstButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (firstButton == null) {
                break missingId;
            }

            id = IdRes.secondButton;
            Button secondButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (secondButton == null) {
                break missingId;
            }

            id = IdRes.thirdButton;
            Button thirdButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (thirdButton == null) {
                break missingId;
            }

            id = IdRes.fourthButton;
            Button fourthButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (fourthButton == null) {
                break missingId;
            }

            id = IdRes.fifthButton;
            Button fifthButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (fifthButton == null) {
                break missingId;
            }

            // The icon is looked up between the fifth and sixth buttons. If both the icon and a
            // later button are absent, the error therefore names the icon.
            id = IdRes.buttonGridIcon;
            VectorImageView icon = ((VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (icon == null) {
                break missingId;
            }

            id = IdRes.sixthButton;
            Button sixthButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (sixthButton == null) {
                break missingId;
            }

            id = IdRes.seventhButton;
            Button seventhButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (seventhButton == null) {
                break missingId;
            }

            id = IdRes.eighthButton;
            Button eighthButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (eighthButton == null) {
                break missingId;
            }

            id = IdRes.ninthButton;
            Button ninthButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (ninthButton == null) {
                break missingId;
            }

            id = IdRes.tenthButton;
            Button tenthButton = ((Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (tenthButton == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout. Otherwise this cast throws, even though every
            // child lookup has already succeeded.
            return new ButtonGridBinding((FrameLayout) rootView, firstButton, secondButton, thirdButton, fourthButton,
                    fifthButton, icon, sixthButton, seventhButton, eighthButton, ninthButton, tenthButton);
        }
        // getResourceName gives a readable package:type/entry name for the message. It throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
