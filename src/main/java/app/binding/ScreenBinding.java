/*
 * Abstract data-binding base for the compose email layout. It holds public references to the
 * layout's views and a protected view model slot that subclasses fill and read. ScreenBindingImpl
 * supplies the concrete constructor call and the binding logic. The static bind methods obtain an
 * instance through ViewDataBinding for a fixed layout id. setViewModel is left to the subclass,
 * which decides what a new view model triggers.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.email2.ComposeEmailViewModel;

import com.syrero.bamboodata.sharedUI.views.FooterView;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.LayoutIds;

public abstract class ScreenBinding extends ViewDataBinding {

        /**
         * Written by the subclass's setViewModel and read during rebinding; it is null until a
         * view model is set.
         */
        protected ComposeEmailViewModel mViewModel;

    public final Button actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FooterView footerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final VectorImageView leadingIcon;

    @NonNull
    public final VectorImageView trailingIcon;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView counterText;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then stores
     * each view reference as given. The subclass chooses which inflated view goes into which
     * field.
     */
    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull FragmentContainerView fragmentContainer, @NonNull FooterView footerView, @NonNull TextView subtitleText, @NonNull View dividerTop, @NonNull View dividerMiddle, @NonNull View dividerBottom, @NonNull RelativeLayout headerLayout, @NonNull EditText inputField, @NonNull VectorImageView leadingIcon, @NonNull VectorImageView trailingIcon, @NonNull TextView helperText, @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout bottomLayout, @NonNull TextView counterText) {
        super(_bindingComponent, _root, _localFieldCount);
                this.actionButton = actionButton;
                this.contentLayout = contentLayout;
                this.titleText = titleText;
                this.fragmentContainer = fragmentContainer;
                this.footerView = footerView;
                this.subtitleText = subtitleText;
                this.dividerTop = dividerTop;
                this.dividerMiddle = dividerMiddle;
                this.dividerBottom = dividerBottom;
                this.headerLayout = headerLayout;
                this.inputField = inputField;
                this.leadingIcon = leadingIcon;
                this.trailingIcon = trailingIcon;
                this.helperText = helperText;
                this.footerLayout = footerLayout;
                this.bottomLayout = bottomLayout;
                this.counterText = counterText;
        }

        /**
         * ScreenBindingImpl implements this by storing the model, setting a dirty bit and
         * requesting a rebind.
         */
        public abstract void setViewModel(@Nullable ComposeEmailViewModel viewModel);

    /**
     * Uses whatever component DataBindingUtil currently holds as its default, which may be null.
     */
    public static ScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fails with ClassCastException if the binding produced for that layout id is not a
     * ScreenBinding.
     */
    @Deprecated
    public static ScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed to LayoutIds.compose_email_fragment, regardless of the view passed in.
        return (ScreenBinding)ViewDataBinding.bind(component, view, LayoutIds.compose_email_fragment);
    }
}
