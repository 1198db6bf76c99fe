/*
 * Binds a FrameLayout root to one Button and one TextView; bind looks up the button first, then
 * the text, and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrero.bamboodata.IdRes;

public final class ButtonTextBinding {
  private final FrameLayout rootView;

  public final Button actionButton;

  public final TextView textView;

  private ButtonTextBinding(FrameLayout rootView, Button actionButton,
      TextView textView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.textView = textView;
  }

  public static ButtonTextBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = IdRes.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The textView field is found under IdRes.detailText, so the layout must give its text view
      // that id. If both views are missing, the message names the actionButton id, because that
      // one is checked first.
      id = IdRes.detailText;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ButtonTextBinding((FrameLayout) rootView, actionButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
