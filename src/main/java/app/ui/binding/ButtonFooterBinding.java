/*
 * Wraps a FrameLayout root whose children include a button, two text views and an included
 * sub-layout, and exposes each one as a final field. The bind method resolves the children one id
 * at a time. For the included layout, it hands the found view to SingleViewBinding.bind, so the
 * nested layout gets its own binding object. The result is either a complete binding or an
 * exception that names the first id that could not be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrero.bamboodata.IdRes;

public final class ButtonFooterBinding {
  private final FrameLayout rootView;

  public final Button actionButton;

  public final TextView captionText;

  public final SingleViewBinding includedLayout;

  public final TextView detailText;

  private ButtonFooterBinding(FrameLayout rootView, Button actionButton,
      SingleViewBinding includedLayout, TextView captionText,
      TextView detailText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.includedLayout = includedLayout;
    this.captionText = captionText;
    this.detailText = detailText;
  }

  public static ButtonFooterBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = IdRes.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.includedLayout;
      View includedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind runs before captionText and detailText are looked up, so any exception it
      // throws surfaces ahead of a missing-id error for those two views.
      SingleViewBinding binding_includedLayout = SingleViewBinding.bind(includedLayout);

      id = IdRes.captionText;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = IdRes.detailText;
      TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new ButtonFooterBinding((FrameLayout) rootView, actionButton, binding_includedLayout,
          captionText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
