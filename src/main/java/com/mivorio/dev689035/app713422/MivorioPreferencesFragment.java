package com.mivorio.dev689035.app713422;

import android.os.Bundle;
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

    /**
     * The app names no preference, so none is added.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
    }
}
