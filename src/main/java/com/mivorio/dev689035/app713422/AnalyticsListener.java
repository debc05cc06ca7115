/*
 * Implements the agent's listener interface with no behaviour, so registering it changes nothing.
 */
package com.mivorio.dev689035.app713422;

import com.flurry.android.FlurryAgentListener;

/**
 * The analytics listener that MivorioApplication hands the analytics agent; it reacts to nothing.
 */
final class AnalyticsListener implements FlurryAgentListener
{
    /**
     * The empty body means no app code runs when a session starts.
     */
    @Override
    public void onSessionStarted()
    {
    }
}
