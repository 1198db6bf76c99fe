/*
 * Binds a LinearLayout root to its three Button children and one EditText, so callers reach them
 * through final fields instead of repeated lookups. The constructor is private, so the static bind
 * method is the only way to get an instance. It looks up each child by id in a fixed order and
 * either returns a binding with every view filled in or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrero.bamboodata.IdRes;

public final class ButtonEditBinding {
  /**
   * Root passed to bind, kept as the LinearLayout it was cast to.
   */
  private final LinearLayout rootView;

  public final EditText inputField;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  private ButtonEditBinding(LinearLayout rootView, Button firstButton,
      Button secondButton, Button thirdButton, EditText inputField) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout or if a found child is not the
   * expected widget type.
   */
  public static ButtonEditBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = IdRes.firstButton;
      Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = IdRes.secondButton;
      Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = IdRes.thirdButton;
      Button thirdButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = IdRes.inputField;
      EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      return new ButtonEditBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton,
          inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
