/*
 * Every screen shares one onCreate sequence: an optional detail style, then the subclass's layout,
 * then a Toolbar as action bar, the Up arrow when a parent screen resolves, and an optional window
 * colour from the theme. Pressing Up becomes an explicit intent to the parent class that the
 * subclass names, started with CLEAR_TOP.
 */
package com.mivorio.dev689035.app713422;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of the app's screens. A screen says through the hooks below which layout it shows, whether
 * its Toolbar is the action bar, whether it is a detail screen and which screen Up returns to.
 */
public abstract class MivorioActivity extends AppCompatActivity
{

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    /**
     * Fully qualified class names; the first that differs from this activity's own class becomes
     * the Up target.
     */
    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    /**
     * Sets the screen's layout; called from onCreate.
     */
    protected abstract void setContentView();

    /**
     * Returns the style applied over a detail activity's theme. This app has no background images.
     */
    protected int getDetailOverridesResId()
    {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected void setToolbarTitle(int resId)
    {
        setTitle(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The style must be applied before super.onCreate and the layout, or views inflated from
        // the theme would not pick it up.
        if (isDetailActivity())
            getTheme().applyStyle(getDetailOverridesResId(), true);
        super.onCreate(savedInstanceState);
        setContentView();

        if (isToolbarEnabled())
        {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // A layout without this view is tolerated; the screen then keeps whatever action bar
            // its theme provides.
            if (toolbar != null)
                setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        // The arrow appears only when a parent resolves, and onOptionsItemSelected acts on Up
        // under the same condition.
        if (actionBar != null && getParentClassName() != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        if (getHandleCustomWindowColor())
            getWindow().setBackgroundDrawable(new ColorDrawable(ThemeColors.getWindowColor(this)));
    }

    /**
     * Returns the first parent class other than this screen's own, or null when there is none or
     * the parent is not reachable.
     */
    private String getParentClassName()
    {
        if (!isParentReachable())
            return null;
        for (String className : getParentClassNamesArray())
        {
            // Skipping the screen's own name lets several screens share one array. With {A, B},
            // screen A gets B and screen B gets A.
            if (!className.equals(getClass().getName()))
                return className;
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the home item is routed. Any other item, or home with no parent, goes to the
        // superclass.
        String parentClassName = item.getItemId() == android.R.id.home ? getParentClassName() : null;
        if (parentClassName != null)
        {
            Intent intent = new Intent().setClassName(this, parentClassName);
            // CLEAR_TOP finishes the screens above an existing instance of the parent instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether a style is the one the app uses.
     */
    public static class ParentHelper
    {
        public boolean isReachable(Activity activity, String styleName)
        {
            // Compares with the app_style string; a null styleName throws NullPointerException
            // here.
            return styleName.equals(activity.getString(R.string.app_style));
        }
    }
}
