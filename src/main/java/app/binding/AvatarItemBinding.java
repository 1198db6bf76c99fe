/*
 * Gives typed access to the three required child views of an avatar item. inflate builds the view
 * tree from LayoutIds.avatar_item and passes it to bind. bind resolves each child by ID and throws
 * on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

import hiring.navigation.IdRes;
import hiring.navigation.LayoutIds;

public final class AvatarItemBinding {

  private final RelativeLayout rootView;

  public final TextView nameLabel;

  public final CircleyImageView avatarImage;

  public final TextView subtitleLabel;

  private AvatarItemBinding(
      RelativeLayout rootView,
      TextView nameLabel,
      CircleyImageView avatarImage,
      TextView subtitleLabel) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.avatarImage = avatarImage;
    this.subtitleLabel = subtitleLabel;
  }

  /**
   * Looks up the name label, then the image, then the subtitle label. id is overwritten before
   * each lookup, so on failure it names the first missing view: with the label present but the
   * image absent, the message names IdRes.avatar_image. A root that is not a RelativeLayout fails
   * the cast with ClassCastException.
   */
  public static AvatarItemBinding bind(View view) {
    int id = IdRes.avatar_name_label;
    TextView nameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (nameLabel != null) {
      id = IdRes.avatar_image;
      CircleyImageView avatarImage = (CircleyImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (avatarImage != null) {
        id = IdRes.avatar_subtitle_label;
        TextView subtitleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (subtitleLabel != null) {
          return new AvatarItemBinding((RelativeLayout) view, nameLabel, avatarImage, subtitleLabel);
        }
      }
    }

    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static AvatarItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the item root rather than parent. Attachment is
    // then done by addView, which needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(LayoutIds.avatar_item, parent, false);

    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

}
