/*
 * Application subclass that installs MultiDex, then in onCreate publishes the app's Resources and
 * Context statically, forces startup singletons to load, configures Flurry and runs the startup
 * tasks. The static getters let code without its own Context reach these objects.
 */
package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import com.squareup.a.a;

public class MivorioApplication extends AirBopApplication
{

    public MivorioApplication()
    {
    }

    /**
     * Returns null until onCreate has assigned it.
     */
    public static Resources getAppResources()
    {
        return AppResources;
    }

    /**
     * Returns null until onCreate has assigned AppContext.
     */
    public static Context getAppContext()
    {
        return AppContext;
    }

    @Override
    protected void attachBaseContext(Context context)
    {
        super.attachBaseContext(context);
        // MultiDex is installed here, before onCreate, so classes from secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        bus = a.a;
        AppResources = getResources();
        AppContext = getApplicationContext();
        // Touch the singletons so they are created at startup
        StartupComponent instance1 = StartupComponent.Holder.INSTANCE;
        StartupComponent instance2 = StartupComponent.Holder.INSTANCE;
        StartupComponent instance3 = StartupComponent.Holder.INSTANCE;
        StartupComponent instance4 = StartupComponent.Holder.INSTANCE;
        FlurryAgent.setVersionName("5.0.10");
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withLogLevel(Log.VERBOSE)
                .withListener(new AnalyticsListener())
                .build(this, "YOUR_FLURRY_API_KEY");
        StartupTasks.run();
        // These holders are read only after StartupTasks.run returns, so their initialization
        // follows those tasks.
        DeferredComponent lateInstance1 = DeferredComponent.Holder.INSTANCE;
        DeferredComponent lateInstance2 = DeferredComponent.Holder.INSTANCE;
    }

    private static Context AppContext;
    private static Resources AppResources;
    private a bus;

}
