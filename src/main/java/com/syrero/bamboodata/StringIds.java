/*
 * Holds a single int constant, a compile-time value inlined where used.
 */
package com.syrero.bamboodata;

public final class StringIds {
    public static final int stringFirst = 2131034119;
}
