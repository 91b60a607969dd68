/*
 * Constants naming the app's two custom permissions: push receipt and messages.
 */
package com.synevo;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.synevo.permission.MIPUSH_RECEIVE";

    public static final String RECEIVE_MSG = "com.synevo.permission.RECEIVE_MSG";
  }
}
