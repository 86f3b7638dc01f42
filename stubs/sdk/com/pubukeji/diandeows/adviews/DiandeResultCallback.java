// Stand-in for the ad SDK's result callback.
package com.pubukeji.diandeows.adviews;

public interface DiandeResultCallback {
    void onSuccess(boolean result, String message);

    void onFailed(String errorMessage);

    void onAdShowSuccess(int code, String message);
}
