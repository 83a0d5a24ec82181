/*
 * Variable keys 0 to 2, turned back into names by DataBinderMapperImpl.InnerBrLookup.
 */
package com.quametra;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
