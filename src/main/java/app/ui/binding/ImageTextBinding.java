/*
 * Abstract base that holds the icon, separator and label views, plus the three values that a
 * subclass's binding pass applies to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.sharedUI.components.BambooSeparator;

public abstract class ImageTextBinding extends ViewDataBinding {

    /**
     * All three values start null; ConstraintImageTextBinding unboxes the two Integers with
     * safeUnbox, so a null reaches the views as 0.
     */
    protected String textValue;
    protected Integer visibilityValue;
    protected Integer tintValue;

    public final ImageView iconImage;
    public final BambooSeparator separator;
    public final TextView labelText;

    protected ImageTextBinding(Object _bindingComponent, View root, int localFieldCount
        , ImageView iconImage
        , BambooSeparator separator
        , TextView labelText
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.separator = separator;
        this.labelText = labelText;
    }
}
