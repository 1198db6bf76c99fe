/*
 * Binds the title TextView of the single_text layout after inflating that layout straight into a
 * caller's parent, so the parent serves as the binding root. inflate attaches the layout's views
 * to parent and then binds against parent; bind finds the title by id and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.R;

public final class SingleTextBinding2 {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    private SingleTextBinding2(@NonNull View rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @NonNull
    public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check makes a null parent fail with a
        // message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to parent, so bind receives parent rather than the
        // inflated view.
        inflater.inflate(R.layout.single_text, parent);
        return bind(parent);
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.single_text_title;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new SingleTextBinding2(rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
