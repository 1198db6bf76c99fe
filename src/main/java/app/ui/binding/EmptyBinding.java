/*
 * Wraps a view without looking up any children.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class EmptyBinding {
    private final View rootView;

    private EmptyBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View view) {
        // @NonNull is not enforced at runtime, so this check makes a null argument fail at once.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new EmptyBinding(view);
    }
}
