/*
 * Holds five VectorImageView children of a LinearLayout row, found by id in the order first to
 * fifth. Callers either inflate the row layout through inflate, which then delegates to bind, or
 * pass an already inflated view straight to bind. Either path returns a complete binding or throws
 * a NullPointerException that names the first icon id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class IconRowBinding {
  private final LinearLayout rootView;

  public final VectorImageView firstIcon;

  public final VectorImageView fifthIcon;

  public final VectorImageView fourthIcon;

  public final VectorImageView secondIcon;

  public final VectorImageView thirdIcon;

  private IconRowBinding(LinearLayout rootView, VectorImageView firstIcon,
      VectorImageView secondIcon, VectorImageView thirdIcon,
      VectorImageView fourthIcon, VectorImageView fifthIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
  }

  public static IconRowBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Example: with the third and fifth icons absent, the block exits after the third lookup and
    // only IdRes.thirdIcon is reported.
    missingId: {
      id = IdRes.firstIcon;
      VectorImageView firstIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = IdRes.secondIcon;
      VectorImageView secondIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = IdRes.thirdIcon;
      VectorImageView thirdIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = IdRes.fourthIcon;
      VectorImageView fourthIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = IdRes.fifthIcon;
      VectorImageView fifthIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      return new IconRowBinding((LinearLayout) rootView, firstIcon, secondIcon, thirdIcon,
          fourthIcon, fifthIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static IconRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false lets the parent supply layout parameters for
    // the root without adding it yet; the root is then added by hand only when the caller asks.
    View root = inflater.inflate(LayoutIds2.iconRow, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
