/*
 * Data-binding ids: each constant names a bindable variable or property, and _all (0) signals that
 * all of them changed.
 */
package com.quatalio.mars;

public class BR {
  public static final int _all = 0;

  public static final int avatar = 1;

  public static final int avatarUrl = 2;

  public static final int click = 3;

  public static final int conversation = 4;

  public static final int listener = 5;

  public static final int nickName = 6;

  public static final int status = 7;

  public static final int username = 8;
}
