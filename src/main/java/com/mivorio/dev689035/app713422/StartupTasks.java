/*
 * Has a private constructor and an empty static run(), so calling it has no effect.
 */
package com.mivorio.dev689035.app713422;

/**
 * Work run once from MivorioApplication.onCreate; this app has none.
 */
public final class StartupTasks
{

    private StartupTasks()
    {
    }

    public static void run()
    {
    }
}
