/*
 * Abstract DashboardActivity base that adds the AdapterView item-click listener contract without
 * implementing it.
 */
package com.mivorio.dev689035.app713422;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity
    implements AdapterView.OnItemClickListener
{

    public ActionBarListDashboardActivity()
    {
    }
}
