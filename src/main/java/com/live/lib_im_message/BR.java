/*
 * Integer ids of the binding variables; setVariable compares an incoming id against these.
 */
package com.live.lib_im_message;

public class BR {
  public static final int _all = 0;

  public static final int avatar = 1;

  public static final int username = 8;
}
