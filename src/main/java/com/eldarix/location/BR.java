/*
 * Data binding id table holding only the _all id, 0.
 */
package com.eldarix.location;

public class BR {
  public static final int _all = 0;
}
