/*
 * Fixed integer ids for bindable property names; DataBinderMapperImpl.InnerBrLookup maps each id
 * back to its name.
 */
package com.syveria.elearning;

public class BR {
  public static final int _all = 0;

  public static final int savedUser = 1;

  public static final int result = 2;

  public static final int module = 3;

  public static final int course = 4;

  public static final int model = 5;

  public static final int page = 6;

  public static final int content = 7;
}
