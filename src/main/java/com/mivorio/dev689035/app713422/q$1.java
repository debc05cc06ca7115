package com.mivorio.dev689035.app713422;

/**
 * The analytics listener that MivorioApplication hands the analytics agent; it reacts to nothing.
 */
final class q$1
{
}
