// Stand-in for the ad SDK's insert and full-screen ads (an ad service): nothing is fetched or drawn.
// load() reports on the main thread a moment later, as a network load would; show() shows and reports a loaded ad
// once, and nothing before an ad has loaded.
package com.pubukeji.diandeows.adviews;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pubukeji.diandeows.AdType;

public class DiandeAdView {
    private final String adId;
    private final AdType type;
    private DiandeResultCallback callback;
    private boolean loaded;

    public DiandeAdView(Activity activity, String adId, AdType type) {
        this.adId = adId;
        this.type = type;
    }

    public void setRequestCallBack(DiandeResultCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adId == null || adId.isEmpty()) {
                    callback.onFailed(type + " has no ad id");
                } else {
                    loaded = true;
                    callback.onSuccess(true, type + " " + adId + " loaded");
                }
            }
        }, 500);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            callback.onAdShowSuccess(0, type + " " + adId + " shown");
        }
    }

    public void close() {
    }
}
