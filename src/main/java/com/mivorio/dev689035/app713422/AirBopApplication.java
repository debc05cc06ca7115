package com.mivorio.dev689035.app713422;

import android.app.Application;

/**
 * Stand-in for the push service's application base. The push service is not rebuilt: this is a
 * plain Application that registers with no push server.
 */
public class AirBopApplication extends Application
{
}
