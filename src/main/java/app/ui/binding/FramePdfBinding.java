/*
 * Wraps a document screen whose root FrameLayout holds an empty state, a PDF viewer, a web view, a
 * swipe-refresh container, a search field and a message text. Only bind is offered, so the caller
 * inflates the layout and passes in its root. bind checks eight children in a fixed order and
 * throws on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.components.BambooEmptyStateView;
import com.github.barteksc.pdfviewer.PDFView;

public final class FramePdfBinding {
    private final FrameLayout root;

    public final BambooEmptyStateView emptyState;

    /**
     * Child found by the documentFrame id, separate from the root FrameLayout.
     */
    public final FrameLayout frame;

    /**
     * RelativeLayout child found by the documentLayout id.
     */
    public final RelativeLayout layout;

    public final PDFView pdfView;

    public final SwipeRefreshLayout refresh;

    public final WebView webView;

    public final EditText search;

    public final TextView message;

    private FramePdfBinding(FrameLayout root, BambooEmptyStateView emptyState, FrameLayout frame,
            RelativeLayout layout, PDFView pdfView, SwipeRefreshLayout refresh, WebView webView,
            EditText search, TextView message) {
        this.root = root;
        this.emptyState = emptyState;
        this.frame = frame;
        this.layout = layout;
        this.pdfView = pdfView;
        this.refresh = refresh;
        this.webView = webView;
        this.search = search;
        this.message = message;
    }

    /**
     * Lookup order is emptyState, documentFrame, documentLayout, pdfView, refresh, webView,
     * search, message, and every one is required. If webView is absent, search and message are
     * never looked up, and the exception names webView.
     */
    public static FramePdfBinding bind(View view) {
        int id;
        id = IdRes.emptyState;
        BambooEmptyStateView emptyState = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (emptyState != null) {
            id = IdRes.documentFrame;
            FrameLayout frame = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (frame != null) {
                id = IdRes.documentLayout;
                RelativeLayout layout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (layout != null) {
                    id = IdRes.pdfView;
                    PDFView pdfView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (pdfView != null) {
                        id = IdRes.refresh;
                        SwipeRefreshLayout refresh = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (refresh != null) {
                            id = IdRes.webView;
                            WebView webView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (webView != null) {
                                id = IdRes.search;
                                EditText search = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (search != null) {
                                    id = IdRes.message;
                                    TextView message = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (message != null) {
                                        // The root is cast only here, after all eight children are
                                        // found; a root of another type throws ClassCastException
                                        // instead of returning.
                                        return new FramePdfBinding((FrameLayout) view, emptyState, frame,
                                                layout, pdfView, refresh, webView, search, message);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that failed, and it is turned into a resource name
        // for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
