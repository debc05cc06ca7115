/*
 * A lazy singleton held in a static nested class; the private constructor leaves Holder.INSTANCE
 * as the only instance.
 */
package com.mivorio.dev689035.app713422;

/**
 * App-wide singleton, created when its holder is first touched.
 */
public final class StartupComponent
{

    private StartupComponent()
    {
    }

    public static final class Holder
    {
        public static final StartupComponent INSTANCE = new StartupComponent();
    }
}
