// Stand-in for the ad SDK's banner (an ad service): a plain coloured strip at the bottom, hidden until show().
package com.pubukeji.diandeows.adviews;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DiandeBanner extends View {
    private final String adId;
    private DiandeResultCallback callback;

    public DiandeBanner(Activity activity, String adId) {
        super(activity);
        this.adId = adId;
        setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100, Gravity.BOTTOM));
        setVisibility(GONE);
    }

    public void setRequestCallBack(DiandeResultCallback callback) {
        this.callback = callback;
    }

    public void show() {
        setVisibility(VISIBLE);
        callback.onAdShowSuccess(0, "banner " + adId + " shown");
    }

    public void close() {
        setVisibility(GONE);
    }
}
