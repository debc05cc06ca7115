/*
 * Integer constants rather than an enum; a helper returns one from getState() to choose when
 * show()'s callback runs.
 */
package com.mivorio.dev689035.app713422;

/**
 * When InterstitialHelperBase runs the callback handed to show().
 */
public final class InterstitialCallbackMode
{
    public static final int CALLBACK_BEFORE_SHOW = 0;
    public static final int CALLBACK_AFTER_SHOW = 1;
    public static final int CALLBACK_ON_CLOSE = 2;
    public static final int CALLBACK_ON_CLOSE_OR_FAIL = 3;
}
