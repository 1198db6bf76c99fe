/*
 * View-binding holder for a LinearLayout root containing a OneTimeCodeEntryView, a Toolbar and
 * four TextViews; bind looks each one up by ID in turn and stores them with the root, throwing a
 * NullPointerException that names the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.R;
import com.syrero.bamboodata.sharedFunctionality.authentication.OneTimeCodeEntryView;

public final class ToolbarLayoutBinding {
    private final LinearLayout rootView;
    public final OneTimeCodeEntryView codeEntryView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final Toolbar toolbar;
    public final TextView thirdTextView;
    public final TextView fourthTextView;

    /**
     * Arguments arrive in lookup order with the root first; four of them are TextViews, so
     * swapping two at the call in bind would compile and silently mix up the fields.
     */
    private ToolbarLayoutBinding(LinearLayout ll, OneTimeCodeEntryView codeEntryView, TextView textView, TextView textView2, Toolbar toolbar, TextView textView3, TextView textView4) {
        rootView = ll;
        this.codeEntryView = codeEntryView;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.toolbar = toolbar;
        this.thirdTextView = textView3;
        this.fourthTextView = textView4;
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        // id is updated before each of the six lookups, so the message below reports the view that
        // returned null; the lookups stop at the first miss.
        int id = R.id.code_entry_view;
        OneTimeCodeEntryView codeEntryView = ViewBindings.findChildViewById(rootView, id);
        if (codeEntryView != null) {
            id = R.id.first_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.second_text;
                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = R.id.third_text;
                        TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            id = R.id.fourth_text;
                            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                            if (textView4 != null) {
                                // The cast throws ClassCastException when the root is not a
                                // LinearLayout, even after all six views were found.
                                return new ToolbarLayoutBinding((LinearLayout)rootView, codeEntryView, textView, textView2, toolbar, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
