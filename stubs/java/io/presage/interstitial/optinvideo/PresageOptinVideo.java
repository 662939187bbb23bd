/*
 * Stand-in for the Ogury (Presage) ads SDK PresageOptinVideo. No ad service is rebuilt: load()
 * reports onAdNotAvailable() on the main thread and nothing is ever loaded or shown.
 */
package io.presage.interstitial.optinvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.common.AdConfig;

public final class PresageOptinVideo {
    private PresageOptinVideoCallback callback;

    public PresageOptinVideo(Context context, AdConfig adConfig) {
    }

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdNotAvailable();
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
