/*
 * Holds two fixed int constants for reference by name.
 */
package com.syrero.bamboodata;

public final class DimenIds {
    public static final int dimenFirst = 2131165798;
    public static final int dimenSecond = 2131166112;
}
