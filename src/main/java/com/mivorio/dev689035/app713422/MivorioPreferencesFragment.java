package com.mivorio.dev689035.app713422;

import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat
{

    /**
     * The public no-argument constructor lets the framework re-create the fragment when state is
     * restored.
     */
    public MivorioPreferencesFragment()
    {
    }
}
