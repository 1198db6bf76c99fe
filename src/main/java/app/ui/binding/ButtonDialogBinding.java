/*
 * Declares the typed view handles and the bindable FooterViewConfig model for a dialog footer with
 * two BambooButtons, a message TextView and a ConstraintLayout root. The inflate methods create
 * the concrete binding through ViewDataBinding.inflateInternal. A subclass must implement setModel
 * so that assigning the model schedules a rebind of these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.components.BambooButton;

import app.ui.config.FooterViewConfig;

public abstract class ButtonDialogBinding extends ViewDataBinding {
    /**
     * Current model for the layout's expressions; it may be null, is written by the setModel
     * implementation and is read when bindings execute.
     */
    @Bindable
    protected FooterViewConfig model;

    @NonNull
    public final BambooButton primaryButton;

    @NonNull
    public final BambooButton secondaryButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout rootLayout;

    protected ButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BambooButton primaryButton, BambooButton secondaryButton, TextView messageText,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(@Nullable FooterViewConfig model);

    @NonNull
    public static ButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Falls back to the process-wide default binding component, which may itself be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only if the binding that data binding creates for LayoutIds2.footerView
        // is a ButtonDialogBinding; otherwise it throws ClassCastException.
        return ((ButtonDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.footerView, parent, attachToParent, component));
    }
}
