/*
 * Abstract base whose inflate overloads build R.layout.one_time_code_character_view and cast the
 * result; a subclass passes in the text view and divider and implements setText, while getText
 * reads back the stored value.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.R;

/**
 * Data binding base for R.layout.one_time_code_character_view with one nullable String variable.
 */
public abstract class TextBinding extends ViewDataBinding {
    public final TextView textView;

    public final View divider;
    @Nullable
    protected String text;

    protected TextBinding(Object obj, View root, int localFieldCount, TextView textView, View view) {
        super(obj, root, localFieldCount);
        this.textView = textView;
        this.divider = view;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return this.text;
    }

    public static TextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes DataBindingUtil's default component to the deprecated overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (TextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_time_code_character_view, parent, attachToParent, component);
    }
}
