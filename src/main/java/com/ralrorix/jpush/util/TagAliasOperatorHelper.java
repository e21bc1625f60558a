/*
 * Holds the one mutable counter that all alias requests share.
 */
package com.ralrorix.jpush.util;

public class TagAliasOperatorHelper {
  /** The alias requests' shared sequence; it starts above 0, the fixed sequence of the account calls. */
  public static int sequence = 1;
}
