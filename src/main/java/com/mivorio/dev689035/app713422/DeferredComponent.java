/*
 * Uses the holder-class idiom: the JVM creates INSTANCE exactly once, thread-safely, when Holder
 * is first accessed.
 */
package com.mivorio.dev689035.app713422;

/**
 * App-wide singleton, created when its holder is first touched.
 */
public final class DeferredComponent
{

    private DeferredComponent()
    {
    }

    public static final class Holder
    {
        public static final DeferredComponent INSTANCE = new DeferredComponent();
    }
}
