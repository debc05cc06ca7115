/*
 * An empty abstract layer over MivorioActivity; each concrete screen still supplies every hook.
 */
package com.mivorio.dev689035.app713422;

public abstract class DashboardActivity extends MivorioActivity
{
}
