/*
 * Collects the views of a form screen laid out in a ConstraintLayout: a toolbar, a scroll view, a
 * text view, a button, a text entry, a drill-down selection row and a login type view. bind walks
 * seven ids in a set order and stores each found view in a local. It leaves the labelled block at
 * the first null, so the id variable still holds the failed id when the error is built. The
 * private constructor is called only when all seven are found, with the root cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedFunctionality.authentication.loginViews.LoginTypeView;
import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.DrillDownSelectionRowView;
import com.syrero.bamboodata.sharedUI.views.TextEntryView;

public final class DrillDownFormBinding {
  private final ConstraintLayout rootView;

  public final BambooButton button;

  public final DrillDownSelectionRowView drillDownRow;

  public final TextEntryView entryView;

  public final LoginTypeView loginTypeView;

  public final ScrollView scrollView;

  public final TextView textView;

  public final Toolbar toolbar;

  private DrillDownFormBinding(ConstraintLayout rootView, BambooButton button,
      DrillDownSelectionRowView drillDownRow, Toolbar toolbar,
      TextEntryView entryView, ScrollView scrollView, TextView textView,
      LoginTypeView loginTypeView) {
    this.rootView = rootView;
    this.button = button;
    this.drillDownRow = drillDownRow;
    this.toolbar = toolbar;
    this.entryView = entryView;
    this.scrollView = scrollView;
    this.textView = textView;
    this.loginTypeView = loginTypeView;
  }

  public static DrillDownFormBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Field names and id names differ here and below: button comes from IdRes.bambooButton,
      // entryView from IdRes.textEntry and textView from IdRes.drillDownFormText.
      id = IdRes.bambooButton;
      BambooButton button = (BambooButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdRes.drillDownRow;
      DrillDownSelectionRowView drillDownRow = (DrillDownSelectionRowView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (drillDownRow == null) {
        break missingId;
      }

      // Example: if the toolbar and the scroll view are both absent, the block exits right after
      // this lookup and the message names IdRes.toolbar.
      id = IdRes.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.textEntry;
      TextEntryView entryView = (TextEntryView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (entryView == null) {
        break missingId;
      }

      id = IdRes.scrollView;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdRes.drillDownFormText;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = IdRes.loginTypeView;
      LoginTypeView loginTypeView = (LoginTypeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginTypeView == null) {
        break missingId;
      }

      return new DrillDownFormBinding((ConstraintLayout) rootView, button, drillDownRow, toolbar,
          entryView, scrollView, textView, loginTypeView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // the id is not a known resource, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
