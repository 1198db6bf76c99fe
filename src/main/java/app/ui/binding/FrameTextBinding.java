/*
 * Binds a FrameLayout root to the single TextView found under IdRes.detailText; with only one
 * child to look up, bind needs no labelled block and throws straight away if that view is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrero.bamboodata.IdRes;

public final class FrameTextBinding {
  private final FrameLayout rootView;

  public final TextView textView;

  private FrameTextBinding(FrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public static FrameTextBinding bind(View rootView) {
    int id = IdRes.detailText;
    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException when rootView is not a FrameLayout.
    return new FrameTextBinding((FrameLayout) rootView, textView);
  }
}
