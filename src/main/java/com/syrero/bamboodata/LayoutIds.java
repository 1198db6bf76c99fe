/*
 * Holds four consecutive int constants; as static final literals, their values are inlined at each
 * use.
 */
package com.syrero.bamboodata;

public final class LayoutIds {
    public static final int layoutFirst = 2130903045;
    public static final int layoutSecond = 2130903046;
    public static final int layoutThird = 2130903047;
    public static final int layoutFourth = 2130903048;
}
