/*
 * Wraps an inflated editor-toolbar layout so callers can reach its child views through fields
 * instead of repeated id lookups. bind searches the given root for each required child by id in a
 * fixed order and hands the results to the private constructor, which stores them in final fields.
 * The root view itself is cast to RelativeLayout and kept twice, as the private root and as
 * editorContainer. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that id's resource, and none of the views found before it are kept.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import hiring.navigation.IdRes;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view under the root passed to bind.
 */
public final class EditorToolbarBinding {

    /**
     * Holds the same object as editorContainer, because bind passes the root view for both.
     */
    private final RelativeLayout root;

    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final HorizontalScrollView toolbarScroll;

    public final RelativeLayout editorContainer;

    public final RichEditor editor;

    public final ImageButton thirdButton;

    public final ImageButton fourthButton;

    public final ImageButton fifthButton;

    public final ImageButton sixthButton;

    public final ImageButton seventhButton;

    public final ImageButton eighthButton;

    public final ImageButton ninthButton;

    /**
     * Takes the views in the same order as the fields are declared and only assigns them; it does
     * no checks of its own.
     */
    private EditorToolbarBinding(
            RelativeLayout root,
            ImageButton firstButton,
            ImageButton secondButton,
            HorizontalScrollView toolbarScroll,
            RelativeLayout editorContainer,
            RichEditor editor,
            ImageButton thirdButton,
            ImageButton fourthButton,
            ImageButton fifthButton,
            ImageButton sixthButton,
            ImageButton seventhButton,
            ImageButton eighthButton,
            ImageButton ninthButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.toolbarScroll = toolbarScroll;
        this.editorContainer = editorContainer;
        this.editor = editor;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.ninthButton = ninthButton;
    }

    /**
     * Each step writes the id into i before searching, so when a check breaks out of the block, i
     * still holds the id that came back null. Example: if first_button and second_button exist but
     * toolbar_scroll does not, the break leaves i equal to IdRes.toolbar_scroll, and the thrown
     * message carries that id's resource name.
     */
    public static EditorToolbarBinding bind(View rootView) {
        int i;

        // Leaves the block with i holding the id of the first missing view.
        missingId:
        {
            i = IdRes.first_button;
            // findChildViewById returns null when no view under rootView has the id. The cast runs
            // after the lookup, so a view of the wrong type at this id throws ClassCastException
            // rather than the missing-view NullPointerException.
            ImageButton firstButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (firstButton == null) {
                break missingId;
            }

            i = IdRes.second_button;
            ImageButton secondButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (secondButton == null) {
                break missingId;
            }

            i = IdRes.toolbar_scroll;
            HorizontalScrollView toolbarScroll = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (toolbarScroll == null) {
                break missingId;
            }

            // Precondition: rootView must be a RelativeLayout. Because this cast sits between
            // lookups, a missing first_button, second_button or toolbar_scroll is reported before
            // a wrong root type is detected.
            RelativeLayout editorContainer = (RelativeLayout) rootView;

            i = IdRes.rich_editor;
            RichEditor editor = (RichEditor) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (editor == null) {
                break missingId;
            }

            i = IdRes.third_button;
            ImageButton thirdButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (thirdButton == null) {
                break missingId;
            }

            i = IdRes.fourth_button;
            ImageButton fourthButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (fourthButton == null) {
                break missingId;
            }

            i = IdRes.fifth_button;
            ImageButton fifthButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (fifthButton == null) {
                break missingId;
            }

            i = IdRes.sixth_button;
            ImageButton sixthButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (sixthButton == null) {
                break missingId;
            }

            i = IdRes.seventh_button;
            ImageButton seventhButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (seventhButton == null) {
                break missingId;
            }

            i = IdRes.eighth_button;
            ImageButton eighthButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (eighthButton == null) {
                break missingId;
            }

            i = IdRes.ninth_button;
            ImageButton ninthButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ninthButton == null) {
                break missingId;
            }

            // editorContainer is passed in both the root position and the editorContainer
            // position, so both fields end up holding the same view.
            return new EditorToolbarBinding(editorContainer, firstButton, secondButton, toolbarScroll, editorContainer, editor, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, eighthButton, ninthButton);
        }

        String resourceName;
        // Converts the numeric id into Android's package:type/entry name so the message says which
        // layout entry is missing.
        resourceName = rootView.getResources().getResourceName(i);
        // Reached only through a break, so i always holds an id that was looked up and came back
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
