/*
 * Holds three fixed int constants for reference by name.
 */
package com.syrero.bamboodata;

public final class StyleIds {
    public static final int styleFirst = 2132017447;
    public static final int styleSecond = 2132017456;
    public static final int styleThird = 2132017976;
}
