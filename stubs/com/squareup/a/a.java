/*
 * Stand-in for the event bus library, which is not rebuilt here: only the app-wide bus instance
 * that the app takes.
 */
package com.squareup.a;

public final class a {
  public static final a a = new a();
}
