package com.syrero.bamboodata;

/**
 * Ids of the bindable properties and layout variables, as the data-binding compiler numbers them:
 * 0 for "all properties", then the names in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int person = 2;

  public static final int presenter = 3;

  public static final int text = 4;

  public static final int viewModel = 5;
}
