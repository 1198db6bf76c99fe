package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.g_2;
import androidx.databinding.p_2;

import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

/**
 * Base for the LayoutIds2.frameImage data binding. FrameImageDataBindingImpl supplies the image
 * and frame views.
 */
public abstract class FrameImageDataBinding extends p_2 {

    public final VectorImageView image;

    public final FrameLayout frame;

  protected FrameImageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              VectorImageView image, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.frame = frame;
  }

    /**
     * Uses the component from g_2.d(); call inflateWith to pass a different component.
     */
    public static FrameImageDataBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, g_2.d());
    }

    @Deprecated
    public static FrameImageDataBinding inflateWith(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // attachToRoot and component are passed through unchanged.
        return p_2.t(inflater, LayoutIds2.frameImage, root, attachToRoot, component);
    }
}
