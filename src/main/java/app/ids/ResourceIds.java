/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package app.ids;

public final class ResourceIds {
    public static final int firstId = 2131362339;
    public static final int secondId = 2131362606;
}
