/*
 * Stand-in for the analytics service's agent, which is not rebuilt here: it keeps the version, the
 * listener, the settings, the context and the key that the app hands it, and sends nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class a {
  public static String version;
  public static Object listener;
  public static a_2 settings;
  public static Context context;
  public static String apiKey;

  public static void a(String agentVersion) {
    version = agentVersion;
  }

  public static void a(Object sessionListener, boolean b, int c, long d, boolean e, boolean f,
      boolean g, int h, Context appContext, String key) {
    listener = sessionListener;
    settings = new a_2();
    settings.b = b;
    settings.c = c;
    settings.d = d;
    settings.e = e;
    settings.f = f;
    settings.g = g;
    settings.h = h;
    context = appContext;
    apiKey = key;
  }

  /** The agent's settings, and the listener to hand it. */
  public static final class a_2 {
    public static Object a;
    public boolean b;
    public int c;
    public long d;
    public boolean e;
    public boolean f;
    public boolean g;
    public int h;
  }
}
