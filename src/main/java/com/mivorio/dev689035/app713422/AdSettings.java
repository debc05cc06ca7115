/*
 * Groups the ad settings; the only one here is where a banner goes.
 */
package com.mivorio.dev689035.app713422;

public final class AdSettings
{

    /**
     * Where a banner is placed.
     */
    public enum Placement
    {
        CONTENT
    }
}
