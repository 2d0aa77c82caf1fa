/*
 * Stand-in for the Unity Ads SDK: no video content. initialize answers on the main thread once
 * the call has returned: with no game id, onUnityAdsError; otherwise every placement that isReady
 * was asked about becomes ready, and the listener hears onUnityAdsReady for each. show plays a
 * ready placement through (start, then finish COMPLETED), after which it is no longer ready; a
 * placement that is not ready reports SHOW_ERROR.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT, SHOW_ERROR
    }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityListener, boolean testMode) {
        listener = unityListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                unityListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id");
                return;
            }
            for (String placement : asked) {
                if (ready.add(placement)) {
                    unityListener.onUnityAdsReady(placement);
                }
            }
        });
    }

    public static boolean isReady(String placement) {
        if (placement != null && !placement.isEmpty()) {
            asked.add(placement);
        }
        return ready.contains(placement);
    }

    public static void show(Activity activity, String placement) {
        if (listener == null) {
            return;
        }
        if (!ready.remove(placement)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready: " + placement);
            return;
        }
        listener.onUnityAdsStart(placement);
        listener.onUnityAdsFinish(placement, FinishState.COMPLETED);
    }
}
