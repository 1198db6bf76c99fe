/*
 * Abstract base for the loading layout's binding. It holds the content layout, no-access view and
 * splash view as final public fields, plus a view model that the concrete subclass stores when
 * setViewModel is called. The static bind methods take a view that is already inflated and resolve
 * it through DataBindingUtil with the loading_fragment layout id. They cast the result to this
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.ScreenViewModel;

import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedFunctionality.authentication.NoAccessView;
import com.syrero.bamboodata.sharedFunctionality.startup.SplashView;

/**
 * Exposes the three views of LayoutIds2.loading_fragment. The subclass drives their visibility from a
 * ScreenViewModel.
 */
public abstract class BaseScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NoAccessView noAccessView;

  @NonNull
  public final SplashView splashView;

  /**
   * Written by the subclass's setViewModel and read on each rebind. It may be null.
   */
  protected ScreenViewModel viewModel;

  protected BaseScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, NoAccessView noAccessView, SplashView splashView) {
    // _localFieldCount is the number of observable slots the subclass tracks. ScreenBindingImpl
    // passes 3, one for each visibility field.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.noAccessView = noAccessView;
    this.splashView = splashView;
  }

  public abstract void setViewModel(@Nullable ScreenViewModel viewModel);

  @NonNull
  public static BaseScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseScreenBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast throws ClassCastException if the binding found for the view is not a
    // BaseScreenBinding.
    return (BaseScreenBinding)bind(_bindingComponent, view, LayoutIds2.loading_fragment);
  }
}
