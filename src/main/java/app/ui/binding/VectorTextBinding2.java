/*
 * Gives typed access to an icon and two text views in the vector_text layout, whose root is a
 * LinearLayout. inflate creates the layout unattached, adds it to parent when asked and passes the
 * root to bind. bind resolves the three children by id in order and throws on the first one
 * absent. Instances come only from bind, and their fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrero.bamboodata.R;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class VectorTextBinding2 {
    /**
     * The layout root, kept private; bind sets it by casting the view it was given, not by an id
     * lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final VectorImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private VectorTextBinding2(@NonNull LinearLayout rootView, @NonNull VectorImageView iconView,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static VectorTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False returns the layout's own root without attaching it; the addView below attaches it
        // only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.vector_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VectorTextBinding2 bind(@NonNull View rootView) {
        // Holds the current lookup's id, so the exception can name the absent view.
        int id;
        missingId: {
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

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new VectorTextBinding2((LinearLayout) rootView, iconView, titleText,
                    subtitleText);
        }
        // The message names the id as package:id/name, for example ending in id/icon_view when the
        // icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
