/*
 * Binds a comment row rooted in a RelativeLayout: a CommentView, a title text view, a nested
 * RelativeLayout for content and a text view under the ID label. bind checks the four IDs in order
 * and throws on the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.hiring_library.candidates.candidateDetail.CommentView;

public final class CandidateCommentBinding {
    private final RelativeLayout rootView;
    public final CommentView commentView;
    public final TextView titleText;
    public final RelativeLayout contentLayout;
    public final TextView dateText;

    private CandidateCommentBinding(RelativeLayout rootView, CommentView commentView, TextView titleText, RelativeLayout contentLayout, TextView dateText) {
        this.rootView = rootView;
        this.commentView = commentView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
    }

    public static CandidateCommentBinding bind(View view) {
        int i = R.id.comment_view;
        CommentView commentView = ViewBindings.findChildViewById(view, i);
        if (commentView != null) {
            i = R.id.comment_title;
            TextView titleText = ViewBindings.findChildViewById(view, i);
            if (titleText != null) {
                i = R.id.comment_content;
                // comment_content must resolve to a RelativeLayout. A view of another class under
                // that ID fails with ClassCastException here instead of the missing-view
                // exception.
                RelativeLayout contentLayout = ViewBindings.findChildViewById(view, i);
                if (contentLayout != null) {
                    // The date text is looked up under the generic ID label, not a
                    // comment-specific one, so the layout must give that view exactly this ID.
                    i = R.id.label;
                    TextView dateText = ViewBindings.findChildViewById(view, i);
                    if (dateText != null) {
                        RelativeLayout rootView = (RelativeLayout) view;
                        return new CandidateCommentBinding(rootView, commentView, titleText, contentLayout, dateText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
