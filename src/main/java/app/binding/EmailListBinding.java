/*
 * Binds the email-list screen layout. bind finds six required children under the root in a fixed
 * order: the add button, the scroll view, the two list views, the empty placeholder and the
 * refresh layout. It passes them with the root, cast to RelativeLayout, to the private
 * constructor. The first missing id stops the sequence and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrero.hiring_library.candidates.candidateDetail.email.EmailsListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import hiring.navigation.IdRes;

/**
 * Only bind creates instances, so a binding never holds a null view.
 */
public final class EmailListBinding {

    private final RelativeLayout root;

    public final FloatingActionButton addButton;

    public final NestedScrollView scrollView;

    public final EmailsListView emailsList;

    /**
     * Looked up as a plain View, so any view type at empty_view passes.
     */
    public final View emptyView;

    /**
     * Same type as emailsList but found by a separate id, archived_emails_list.
     */
    public final EmailsListView archivedEmailsList;

    public final SwipeRefreshLayout refreshLayout;

    private EmailListBinding(
            RelativeLayout root,
            FloatingActionButton addButton,
            NestedScrollView scrollView,
            EmailsListView emailsList,
            View emptyView,
            EmailsListView archivedEmailsList,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.addButton = addButton;
        this.scrollView = scrollView;
        this.emailsList = emailsList;
        this.emptyView = emptyView;
        this.archivedEmailsList = archivedEmailsList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each step stores the id in i before searching, so the exception always names the view that
     * was missing. Example: with add_button present but scroll_view absent, the message names the
     * scroll_view resource.
     */
    public static EmailListBinding bind(View rootView) {
        int i;

        // Leaves the block with i holding the id of the first missing view.
        missingId:
        {
            i = IdRes.add_button;
            FloatingActionButton addButton = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (addButton == null) {
                break missingId;
            }

            i = IdRes.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (scrollView == null) {
                break missingId;
            }

            i = IdRes.emails_list;
            EmailsListView emailsList = (EmailsListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (emailsList == null) {
                break missingId;
            }

            i = IdRes.empty_view;
            View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (emptyView == null) {
                break missingId;
            }

            i = IdRes.archived_emails_list;
            EmailsListView archivedEmailsList = (EmailsListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (archivedEmailsList == null) {
                break missingId;
            }

            i = IdRes.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed. A root that is not a
            // RelativeLayout then throws ClassCastException instead of the missing-view exception.
            return new EmailListBinding((RelativeLayout) rootView, addButton, scrollView, emailsList, emptyView, archivedEmailsList, refreshLayout);
        }

        String resourceName;
        resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
