// Stand-in for the 360 SDK's callback type: only what this project calls.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
