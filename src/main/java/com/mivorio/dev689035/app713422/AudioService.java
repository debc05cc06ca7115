/*
 * Only holds the State enum; a broadcast carries a state as its name() string.
 */
package com.mivorio.dev689035.app713422;

/**
 * The states that an audio status broadcast names (see InterstitialHelperBase.AudioServiceReceiver).
 * This app has no audio player.
 */
public final class AudioService
{

    public enum State
    {
        Paused
    }
}
