/*
 * Binds a login screen whose ConstraintLayout root holds fifteen child views: a login actions
 * view, an inner content layout, a toolbar, a scroll view, a login type view, a button, four icons
 * and five text views. bind resolves them in one pass through a labelled block. It reassigns id
 * before each lookup, so the id of whichever view is missing is still in hand when the block is
 * left. A caller gets either a binding in which every public field is non-null or a
 * NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedFunctionality.authentication.loginViews.LoginActionsView;
import com.syrero.bamboodata.sharedFunctionality.authentication.loginViews.LoginTypeView;
import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class LoginScreenBinding2 {
  /**
   * Root handed to bind, kept as the ConstraintLayout it was cast to; contentLayout is a separate
   * ConstraintLayout found inside it.
   */
  private final ConstraintLayout rootView;

  public final LoginActionsView actionsView;

  public final ConstraintLayout contentLayout;

  public final VectorImageView firstIcon;

  public final VectorImageView fourthIcon;

  public final BambooButton button;

  public final LoginTypeView loginTypeView;

  public final TextView messageText;

  public final VectorImageView secondIcon;

  public final TextView subtitleText;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final VectorImageView thirdIcon;

  public final TextView footerText;

  public final TextView helperText;

  public final Toolbar toolbar;

  /**
   * The parameter order follows the lookup order in bind, not the field order above. Several
   * parameters share the TextView or VectorImageView type, so a swapped argument still compiles
   * but wires the wrong view to a field.
   */
  private LoginScreenBinding2(ConstraintLayout rootView,
      LoginActionsView actionsView, ConstraintLayout contentLayout,
      TextView titleText, BambooButton button, Toolbar toolbar,
      TextView subtitleText, TextView helperText, ScrollView scrollView,
      LoginTypeView loginTypeView, TextView footerText,
      VectorImageView firstIcon, VectorImageView secondIcon,
      VectorImageView thirdIcon, VectorImageView fourthIcon,
      TextView messageText) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.button = button;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.helperText = helperText;
    this.scrollView = scrollView;
    this.loginTypeView = loginTypeView;
    this.footerText = footerText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.messageText = messageText;
  }

  public static LoginScreenBinding2 bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run from the actions view through to the message text. When several views are
      // missing, only the earliest in this sequence is reported: with the toolbar and the helper
      // text both absent, for example, the message names IdRes.toolbar.
      id = IdRes.loginActions;
      LoginActionsView actionsView = (LoginActionsView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = IdRes.loginContent;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.loginTitleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The button is found under IdRes.bambooButton and the toolbar under IdRes.toolbar, the same
      // ids the drill-down form binding uses; the other views here use ids with the login prefix.
      id = IdRes.bambooButton;
      BambooButton button = (BambooButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.loginSubtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.loginHelperText;
      TextView helperText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = IdRes.scrollView;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdRes.loginTypeView;
      LoginTypeView loginTypeView = (LoginTypeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginTypeView == null) {
        break missingId;
      }

      id = IdRes.loginFooterText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The four icons are checked in order from first to fourth; each must be a VectorImageView,
      // or the cast throws ClassCastException.
      id = IdRes.loginFirstIcon;
      VectorImageView firstIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = IdRes.loginSecondIcon;
      VectorImageView secondIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = IdRes.loginThirdIcon;
      VectorImageView thirdIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = IdRes.loginFourthIcon;
      VectorImageView fourthIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = IdRes.loginMessageText;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new LoginScreenBinding2((ConstraintLayout) rootView, actionsView, contentLayout,
          titleText, button, toolbar, subtitleText, helperText, scrollView, loginTypeView,
          footerText, firstIcon, secondIcon, thirdIcon, fourthIcon, messageText);
    }
    // Reached only by a break, so id holds the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
