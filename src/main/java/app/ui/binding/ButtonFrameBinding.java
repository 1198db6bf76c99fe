/*
 * Gives typed access to the views of the button_frame layout, so callers use fields instead of
 * repeated id lookups. inflate creates the layout without attaching it, adds it to parent when
 * asked, and then hands the layout's root to bind. bind resolves each required child by id in a
 * fixed order and throws on the first one it cannot find. Instances come only from bind through
 * the private constructor, and every field is set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrero.bamboodata.R;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class ButtonFrameBinding {
    /**
     * The layout root; bind passes the same cast reference here and into contentFrame.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final VectorImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Not a child found by id: bind assigns the root itself here, so this is the same object as
     * rootView.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView footerText;

    private ButtonFrameBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
            @NonNull VectorImageView iconView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull FrameLayout contentFrame,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.footerText = footerText;
    }

    @NonNull
    public static ButtonFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so it returns the layout's own root while
        // parent still supplies layout params; the addView below does the attaching, and only on
        // request.
        View root = inflater.inflate(R.layout.button_frame, parent, false);
        // A caller asking to attach must supply a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonFrameBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the block can name the absent
        // view.
        int id;
        missingId: {
            id = R.id.action_button;
            Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.icon_view;
            VectorImageView iconView = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a FrameLayout throws
            // ClassCastException here instead of the missing-view error.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.footer_text;
            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new ButtonFrameBinding((FrameLayout) rootView, actionButton, iconView, titleText,
                    subtitleText, contentFrame, footerText);
        }
        // Reached only by a break; getResourceName turns the numeric id into a readable name such
        // as package:id/footer_text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
