/*
 * Abstract data binding base: the inflate overloads build R.layout.no_access_view through
 * ViewDataBinding.inflateInternal and cast the result, a subclass such as ImageButtonsBindingImpl
 * supplies the five views to the constructor, and setViewModel hands over the ViewState that the
 * next rebind reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.R;
import com.syrero.bamboodata.sharedUI.components.BambooButton;

import app.auth2.ViewState;

/**
 * Data binding base for R.layout.no_access_view with one nullable ViewState variable.
 * ImageButtonsBindingImpl keeps the dirty flags and does the view updates.
 */
public abstract class ImageButtonsBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final BambooButton primaryButton;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final BambooButton secondaryButton;
    /**
     * Stays null until setViewModel runs; the subclass reads it on each rebind and falls back to
     * zero resource IDs when it is null.
     */
    @Nullable
    protected ViewState viewModel;

    protected ImageButtonsBinding(Object obj, View root, int localFieldCount,
            ImageView imageView, BambooButton primaryButton, TextView textView, TextView textView2, BambooButton button2) {
        super(obj, root, localFieldCount);
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.secondaryButton = button2;
    }

    public abstract void setViewModel(@Nullable ViewState viewModel);

    public static ImageButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default component held by DataBindingUtil, which may be null; the four-argument
        // overload then casts whatever inflateInternal returns.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ImageButtonsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.no_access_view, parent, attachToParent, component);
    }
}
