/*
 * Holds three fixed int constants for other code to reference by name.
 */
package com.syrero.bamboodata;

public final class AttrIds {
    public static final int attrFirst = 2130771998;
    public static final int attrSecond = 2130771999;
    public static final int attrThird = 2130772022;
}
