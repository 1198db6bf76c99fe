/*
 * Declares the typed view handles for a footer: an action BambooButton, a LinearLayout holding
 * buttons, an icon VectorImageView, and primary and secondary TextViews. It exposes no bindable
 * variable. A subclass supplies the located views through the constructor, which forwards the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public abstract class FooterBinding extends ViewDataBinding {
  @NonNull
  public final BambooButton actionButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final VectorImageView iconImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BambooButton actionButton, VectorImageView iconImage, TextView primaryText,
      TextView secondaryText, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.buttonLayout = buttonLayout;
  }
}
