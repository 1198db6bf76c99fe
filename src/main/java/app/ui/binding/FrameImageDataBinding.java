/*
 * Declares the data-binding base for the splash layout. The static inflate methods go through
 * ViewDataBinding.inflateInternal, which builds the binding object for LayoutIds2.splashView.
 * Subclasses pass the already-resolved image and frame views to the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

/**
 * Base for the LayoutIds2.splashView data binding. FrameImageDataBindingImpl supplies the image
 * and frame views.
 */
public abstract class FrameImageDataBinding extends ViewDataBinding {

    public final VectorImageView image;

    public final FrameLayout frame;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The two views are kept as final public
   * fields, so callers reach them without any lookup.
   */
  protected FrameImageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              VectorImageView image, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.frame = frame;
  }

    /**
     * Uses the component from DataBindingUtil.getDefaultComponent(); call inflateWith to pass a different component.
     */
    public static FrameImageDataBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root and attachToRoot unchanged to inflateInternal together with the given component;
     * the plain inflate overload routes through here.
     */
    @Deprecated
    public static FrameImageDataBinding inflateWith(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds2.splashView, root, attachToRoot, component);
    }
}
