/*
 * Static adapters that data-bound layouts reach through these attribute names; each one hands the
 * bound value straight to a view setter or a view extension, and nothing is kept between calls.
 */
package adapters;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import app.extensions.ViewExtensionsKtKt;

import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

/**
 * Binding adapters the data-bound layouts use for images, icons and tints.
 */
public final class BindingAdapters {

    /**
     * The private constructor leaves the class as a holder of static adapters only.
     */
    private BindingAdapters() {
    }

    @BindingAdapter("imageResource")
    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    @BindingAdapter("iconResource")
    public static void setIconResource(BambooButton button, int drawableId) {
        button.setButtonIcon(drawableId);
    }

    @BindingAdapter("imageUrl")
    public static void loadImageUrl(ImageView view, String url) {
        // The loading itself, including what a null url does, is left to loadImage.
        ViewExtensionsKtKt.loadImage(view, url);
    }

    @BindingAdapter("tintColor")
    public static void setTintColor(VectorImageView view, int color) {
        view.setImageTint(color);
    }
}
