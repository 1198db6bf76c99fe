/*
 * Declares the typed view handles for a screen that hosts fragments: a Toolbar, a title TextView,
 * an icon VectorImageView, a FragmentContainerView, a FrameLayout and a ProgressBar. It defines no
 * bindable variable. A subclass passes the located views to the constructor, which gives the
 * component, root and local field count to ViewDataBinding and keeps each view in a public final
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public abstract class FragmentHostBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final VectorImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, FragmentContainerView fragmentContainer, FrameLayout frameLayout,
      TextView titleText, Toolbar toolbar, VectorImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.iconImage = iconImage;
  }
}
