/*
 * Binds a LinearLayout root to its single TextView found under IdRes.textId.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.IdRes;

public final class LabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  private LabelBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set, and the code after it throws
    // NullPointerException naming that resource; success returns from inside the block.
    missingId: {
      id = IdRes.textId;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LabelBinding((LinearLayout) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
