/*
 * Abstract base whose inflate overloads build R.layout.person_view via
 * ViewDataBinding.inflateInternal and cast the result; the subclass constructor supplies the
 * avatar and two text views, and setPerson stores the Person that the next rebind reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.R;
import com.syrero.bamboodata.models.Person;
import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

/**
 * Data binding base for R.layout.person_view with one nullable Person variable.
 * PersonItemBindingImpl copies the photo URL, display name and job title into the three views.
 */
public abstract class PersonItemBinding extends ViewDataBinding {
    public final CircleyImageView avatarView;
    public final TextView nameView;
    public final TextView jobTitleView;
    /**
     * Null until setPerson is called; with a null Person the subclass rebind clears both text
     * views and passes a null URL for the avatar.
     */
    @Nullable
    protected Person person;

    protected PersonItemBinding(Object obj, View root, int localFieldCount,
                                CircleyImageView avatarView, TextView nameView, TextView jobTitleView) {
        super(obj, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.jobTitleView = jobTitleView;
    }

    public abstract void setPerson(@Nullable Person person);

    public static PersonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component; the deprecated overload lets a caller pass its
        // own.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (PersonItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.person_view, parent, attachToParent, component);
    }
}
