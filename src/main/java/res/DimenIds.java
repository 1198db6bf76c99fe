/*
 * Holds the single int constant marginStandard for code that references this dimension.
 */
package res;

public final class DimenIds {
    public static final int marginStandard = 2131165298;
}
