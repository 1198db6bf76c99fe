/*
 * Binds a list item made of an icon and a text under a RelativeLayout root. inflate creates the
 * item and optionally attaches it. bind resolves the two children and throws a
 * NullPointerException with the resource name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;

public final class ListItemIconBinding {
    private final RelativeLayout rootView;

    public final ImageView itemIcon;

    public final TextView itemText;

    private ListItemIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIcon,
                                @NonNull TextView itemText) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
    }

    @NonNull
    public static ListItemIconBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching is done separately so that bind
        // receives the item root rather than parent.
        View root = inflater.inflate(LayoutIds2.list_item_icon, parent, false);
        // A true flag calls addView on parent, so parent must be given in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemIconBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // If itemIcon is missing, id stays IdRes.itemIcon and itemText is not looked up.
            id = IdRes.itemIcon;
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = IdRes.itemText;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, unlike the ConstraintLayout roots of the card
            // bindings.
            return new ListItemIconBinding((RelativeLayout) rootView, itemIcon, itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
