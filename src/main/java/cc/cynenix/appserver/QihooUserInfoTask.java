/*
 * Asks the app server, through SdkHttpTask, which 360 user an access token belongs to, and hands
 * the parsed result to a listener. Only one request is tracked in mSdkHttpTask: doRequest cancels
 * any task still stored there, and both callbacks clear the field once they fire.
 */
package cc.cynenix.appserver;

import android.content.Context;
import android.util.Log;

import cc.cynenix.chero360.BuildConfig;
import cc.cynenix.chero360.SdkHttpListener;
import cc.cynenix.chero360.SdkHttpTask;

public class QihooUserInfoTask {
    private static final String TAG = "QihooUserInfoTask";
    
    private SdkHttpTask mSdkHttpTask;
    
    public static QihooUserInfoTask newInstance() {
        return new QihooUserInfoTask();
    }
    
    // 通过 Access Token 获取用户信息
    public void doRequest(Context context, String accessToken, String appkey, final QihooUserInfoListener listener) {
        String url = BuildConfig.APP_SERVER + "/3601003?act=get_user&access_token=" + accessToken
                + "&appkey=" + appkey;
        if (mSdkHttpTask != null) {
            mSdkHttpTask.cancel(true);
        }
        mSdkHttpTask = new SdkHttpTask(context);
        mSdkHttpTask.doGet(new SdkHttpListener() {
            
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse");
                
                QihooUserInfo userInfo = QihooUserInfo.parseJson(response);
                // The listener is called even on failure: it gets null when the body was null or
                // not JSON. A refused token gives an object whose isValid is false.
                listener.onGotUserInfo(userInfo);
                
                mSdkHttpTask = null;
            }
            
            @Override
            public void onCancelled() {
                listener.onGotUserInfo(null);
                mSdkHttpTask = null;
            }
            
        }, url);
        Log.e(TAG, "doRequest completed");
    }
    
    /**
     * Returns false when no task is tracked or cancel fails. A successful cancel makes the task
     * call onCancelled, which tells the listener null.
     */
    public boolean doCancel() {
        boolean ret = false;
        
        if (mSdkHttpTask != null) {
            ret = mSdkHttpTask.cancel(true);
        }
        
        return ret;
    }
}
