/*
 * Binding id holder with only the _all id, set to zero.
 */
package com.renbevia.casino;

public class BR {
  public static final int _all = 0;
}
