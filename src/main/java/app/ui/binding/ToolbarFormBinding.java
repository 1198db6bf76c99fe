/*
 * Binds a form screen whose FrameLayout root holds a toolbar, a button, a LinearLayout and three
 * text views. bind looks up six ids in sequence and updates id before each lookup, so the first
 * one missing can be named in the NullPointerException. On success, every public field is
 * non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.components.BambooButton;

public final class ToolbarFormBinding {
  private final FrameLayout rootView;

  public final BambooButton button;

  public final LinearLayout contentLayout;

  public final TextView footerText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * Parameter order matches the lookup order in bind; titleText, subtitleText and footerText share
   * the TextView type, so swapping them would compile but bind the wrong view.
   */
  private ToolbarFormBinding(FrameLayout rootView, TextView titleText,
      BambooButton button, TextView subtitleText, Toolbar toolbar,
      LinearLayout contentLayout, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.button = button;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
  }

  public static ToolbarFormBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // The title text is checked first and the footer text last; with both the subtitle and the
      // footer missing, the message names IdRes.formSubtitleText.
      id = IdRes.formTitleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.formButton;
      BambooButton button = (BambooButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdRes.formSubtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The toolbar uses the same IdRes.toolbar as other screens here, while the other five ids
      // carry the form prefix.
      id = IdRes.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.formContentLayout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.formFooterText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ToolbarFormBinding((FrameLayout) rootView, titleText, button, subtitleText, toolbar,
          contentLayout, footerText);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
