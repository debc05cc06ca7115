/*
 * A base for interstitial ad helpers. Subclasses report readiness, show the ad in load(), and
 * choose through getState() when the caller's callback runs. show() stores the callback and runs
 * it before showing (CALLBACK_BEFORE_SHOW), right after showing (CALLBACK_AFTER_SHOW) or when
 * nothing was shown. In the other modes it waits for onAdClosed or onAdFailed from the subclass.
 * Each finish is reported to AdManager.onInterstitialDone. The static audio fields are shared by
 * every instance and by AudioServiceReceiver.
 */
package com.mivorio.dev689035.app713422;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
  static Context appContext;
  static AudioServiceReceiver audioReceiver;
  static boolean audioPaused;
  static AudioItem pendingAudio;

  boolean adEnabled = true;

  abstract protected boolean canShowAd(Activity activity);

  private Runnable pendingCallback;

  /**
   * Clearing the callback after it runs means a later trigger from another path finds nothing to
   * run.
   */
  private void runPendingCallback() {
    if (pendingCallback != null) {
      pendingCallback.run();
      pendingCallback = null;
    }
  }

  /**
   * Returns when the pending callback is run (one of the
   * InterstitialCallbackMode values).
   */
  abstract protected int getState();

  public final boolean show(Runnable callback) {
    this.pendingCallback = callback;
    if (getState() == InterstitialCallbackMode.CALLBACK_BEFORE_SHOW) {
      runPendingCallback();
      AdManager.onInterstitialDone();
    }

    boolean didShow = load();
    if (!didShow || getState() == InterstitialCallbackMode.CALLBACK_AFTER_SHOW) {
      runPendingCallback();
      AdManager.onInterstitialDone();
    }

    return didShow;
  }

  protected void onAdActivity(Activity activity) {

  }

  /**
   * Shows an interstitial if possible and returns whether it was shown.
   */
  abstract protected boolean load();

  /**
   * Called when the user has closed an interstitial.
   */
  protected final void onAdClosed() {
    if (getState() == InterstitialCallbackMode.CALLBACK_ON_CLOSE
        || getState() == InterstitialCallbackMode.CALLBACK_ON_CLOSE_OR_FAIL) {
      runPendingCallback();
    }
    AdManager.onInterstitialDone();
  }

  /**
   * Called when an interstitial has failed to open.
   */
  protected final void onAdFailed() {
    // Only CALLBACK_ON_CLOSE_OR_FAIL runs the callback on failure; in CALLBACK_ON_CLOSE mode it
    // stays stored until the next show() replaces it.
    if (getState() == InterstitialCallbackMode.CALLBACK_ON_CLOSE_OR_FAIL) {
      runPendingCallback();
    }
    AdManager.onInterstitialDone();
  }

  /**
   * Returns true if an interstitial is ready to show.
   */
  abstract protected boolean isReady();

  public static class AudioServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        String action = intent.getAction();
        if ("".equals(action)) {
          String status = intent.getStringExtra("");
          switch (AudioService.State.valueOf(status)) {
            case Paused: {
              // A Paused status is acted on only while audioPaused is set: the audio item from the
              // intent is kept in pendingAudio and the flag is cleared.
              if (audioPaused) {
                pendingAudio = intent.getParcelableExtra("");
                audioPaused = false;
              }
              break;
            }
          }
        }
      }
    }
  }
}
