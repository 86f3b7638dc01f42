/*
 * Fetches order info for one money item from the app server with a single GET request, and hands
 * the parsed result to an HgOrderInfoListener. Each instance tracks its pending request in
 * mSdkHttpTask. A new doRequest cancels any earlier request that is still pending, and both
 * callbacks clear the field once they have reported.
 */
package cc.cynenix.appserver;

import android.content.Context;
import android.util.Log;

import cc.cynenix.chero360.BuildConfig;
import cc.cynenix.chero360.SdkHttpListener;
import cc.cynenix.chero360.SdkHttpTask;
import cc.cynenix.chero360.chero;

public class HgOrderInfoTask {
    private static final String TAG = "HgOrderInfoTask";
    
    private SdkHttpTask mSdkHttpTask;
    
    public static HgOrderInfoTask newInstance() {
        return new HgOrderInfoTask();
    }
    
    public void doRequest(Context context, String moneyItem, final HgOrderInfoListener listener) {
    	
        // The query carries the user id from the chero singleton, the item id exactly as passed
        // with no URL encoding, and a fixed channel id.
        String url = BuildConfig.APP_SERVER + "/3601004?passportname="
        		+chero.getInstance().getQihooUserId()
        		+"&itemid="+moneyItem
        		+"&channelid=qihoo360";
        if (mSdkHttpTask != null) {
            mSdkHttpTask.cancel(true);
        }
        mSdkHttpTask = new SdkHttpTask(context);
        mSdkHttpTask.doGet(new SdkHttpListener() {
            
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse=" + response);
                
                // Whatever parseJson returns is passed to the listener without any check, so
                // listeners must handle an invalid result.
                HgOrderInfo orderInfo = HgOrderInfo.parseJson(response);
                listener.onGotOrderInfo(orderInfo);
                
                // Clearing the field after delivery makes a later doCancel return false.
                mSdkHttpTask = null;
            }
            
            @Override
            public void onCancelled() {
                listener.onGotOrderInfo(null);
                mSdkHttpTask = null;
            }
            
        }, url);
        Log.d(TAG, "url=" + url);
    }
    
    /**
     * Returns what cancel reports for the pending request, or false when no request is pending.
     */
    public boolean doCancel() {
        boolean ret = false;
        
        if (mSdkHttpTask != null) {
            ret = mSdkHttpTask.cancel(true);
        }
        
        return ret;
    }
}
