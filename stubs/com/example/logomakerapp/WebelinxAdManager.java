// Stand-in for the app's ad manager, an ad service that is not rebuilt here: it never has an ad
// to show, and answers each native ad request with none.
package com.example.logomakerapp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class WebelinxAdManager {

    private static WebelinxAdManager instance;

    private AdManagerListener listener;

    public WebelinxAdManager(Activity activity, boolean testMode) {
        instance = this;
    }

    public static WebelinxAdManager getInstance() {
        return instance;
    }

    public void setAdManagerListener(AdManagerListener listener) {
        this.listener = listener;
    }

    // Like a real load, the answer comes later on the main thread.
    public void getNativeAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onNativeLoaded(null);
            }
        });
    }

    public void loadUnityExitAd(Activity activity) {
    }

    public void showAd(String placement) {
    }

    public interface AdManagerListener {
        void onNativeLoaded(UnifiedNativeAd unifiedNativeAd);

        void onNativeClicked();

        void onInterstitialShow(String s);

        void onInterstitialClose(String s);

        void onBannerLoaded();

        void onBannerClicked();

        void onBannerFailedToLoad();
    }
}
