package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.squareup.a.a;

public class MivorioApplication extends AirBopApplication
{

    public MivorioApplication()
    {
    }

    /**
     * Returns null until onCreate has assigned AppResources.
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
        // MultiDex.install has to run here, after super, so that classes in secondary dex files
        // can load before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        bus = a.a;
        // Static resources and context are set only here, so static getters see null before
        // onCreate.
        AppResources = getResources();
        AppContext = getApplicationContext();
        // Touch the singletons so they are created at startup
        StartupComponent instance1 = StartupComponent.Holder.INSTANCE;
        StartupComponent instance2 = StartupComponent.Holder.INSTANCE;
        StartupComponent instance3 = StartupComponent.Holder.INSTANCE;
        StartupComponent instance4 = StartupComponent.Holder.INSTANCE;
        com.flurry.android.a.a("5.0.10");
        com.flurry.android.a.a_2 flurryConfig = new com.flurry.android.a.a_2();
        flurryConfig.b = false;
        flurryConfig.c = 2;
        com.flurry.android.a.a_2.a = new q$1();
        com.flurry.android.a.a(com.flurry.android.a.a_2.a, flurryConfig.b, flurryConfig.c, flurryConfig.d, flurryConfig.e, flurryConfig.f, flurryConfig.g, flurryConfig.h, this, "YOUR_FLURRY_API_KEY");
        StartupTasks.run();
        DeferredComponent lateInstance1 = DeferredComponent.Holder.INSTANCE;
        DeferredComponent lateInstance2 = DeferredComponent.Holder.INSTANCE;
    }

    private static Context AppContext;
    private static Resources AppResources;
    private a bus;

}
