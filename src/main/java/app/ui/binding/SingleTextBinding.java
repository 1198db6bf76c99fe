/*
 * Wraps a layout whose root is a single TextView. inflate creates it and optionally adds it to the
 * parent, and bind casts the root so that rootView and textView hold the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.LayoutIds2;

public final class SingleTextBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private SingleTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below, and only
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds2.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // The explicit check throws NullPointerException with the message "rootView" instead of
        // failing later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is made because the text view is the root itself. A root that is not a
        // TextView throws ClassCastException here.
        TextView textView = (TextView) rootView;

        return new SingleTextBinding((TextView) rootView, textView);
    }
}
