/*
 * Holds the single int constant mainLayout for code that refers to this layout.
 */
package res;

public final class LayoutIds {
    public static final int mainLayout = 2130969031;
}
