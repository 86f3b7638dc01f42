/*
 * Exchanges an authorization code for a token by sending a single GET request to the app server.
 * The parsed TokenInfo is passed to a TokenInfoListener, or null is passed if the request is
 * cancelled. Each instance tracks its pending request in mSdkHttpTask. A new doRequest cancels any
 * request still pending, and both callbacks clear the field. As a result, doCancel only has an
 * effect while a request is pending.
 */
package cc.cynenix.appserver;

import android.content.Context;
import android.util.Log;

import cc.cynenix.chero360.BuildConfig;
import cc.cynenix.chero360.SdkHttpListener;
import cc.cynenix.chero360.SdkHttpTask;

public class TokenInfoTask {
    private static final String TAG = "TokenInfoTask";
    
    private SdkHttpTask mSdkHttpTask;
    
    public static TokenInfoTask newInstance() {
        return new TokenInfoTask();
    }
    
    // 通过 Authorization Code 获取 Access Token。
    public void doRequest(Context context, String authcode, String appkey, final TokenInfoListener listener) {
        Log.e(TAG, "doRequest completed, appKey="+appkey);
        // The query sends the code and app key unencoded, along with an empty scope.
        String url = BuildConfig.APP_SERVER + "/3601003?act=get_token&debug=1&code=" + authcode 
                + "&appkey=" + appkey 
                + "&scope=";
        if (mSdkHttpTask != null) {
            mSdkHttpTask.cancel(true);
        }
        mSdkHttpTask = new SdkHttpTask(context);
        mSdkHttpTask.doGet(new SdkHttpListener() {
            
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse");
                
                // The parsed result is forwarded unchecked, and OperateActivity treats a null
                // result or an empty access token as a failed login.
                TokenInfo tokenInfo = TokenInfo.parseJson(response);
                listener.onGotTokenInfo(tokenInfo);
                
                mSdkHttpTask = null;
            }
            
            @Override
            public void onCancelled() {
                // Cancellation reaches the listener as a null TokenInfo, so the listener takes the
                // same path as for an invalid token.
                listener.onGotTokenInfo(null);
                mSdkHttpTask = null;
            }
            
        }, url);
        Log.e(TAG, "doRequest completed");
    }
    
    public boolean doCancel() {
        boolean ret = false;
        
        if (mSdkHttpTask != null) {
            ret = mSdkHttpTask.cancel(true);
        }
        
        return ret;
    }
}
