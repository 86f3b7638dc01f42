package cc.cynenix.appserver;

import android.content.Context;
import android.util.Log;

import cc.cynenix.chero360.BuildConfig;
import cc.cynenix.chero360.SdkHttpListener;
import cc.cynenix.chero360.SdkHttpTask;
import cc.cynenix.chero360.chero;

public class HgOrderInfoTask {
    private static final String TAG = "HgOrderInfoTask";
    
    private SdkHttpTask sSdkHttpTask;
    
    public static HgOrderInfoTask newInstance() {
        return new HgOrderInfoTask();
    }
    
    public void doRequest(Context context, String moneyItem, final HgOrderInfoListener listener) {
    	
        String url = BuildConfig.APP_SERVER + "/3601004?passportname="
        		+chero.getInstance().getQihooUserId()
        		+"&itemid="+moneyItem
        		+"&channelid=qihoo360";
        if (sSdkHttpTask != null) {
            sSdkHttpTask.cancel(true);
        }
        sSdkHttpTask = new SdkHttpTask(context);
        sSdkHttpTask.doGet(new SdkHttpListener() {
            
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse=" + response);
                
                HgOrderInfo orderInfo = HgOrderInfo.parseJson(response);
                listener.onGotOrderInfo(orderInfo);
                
                sSdkHttpTask = null;
            }
            
            @Override
            public void onCancelled() {
                listener.onGotOrderInfo(null);
                sSdkHttpTask = null;
            }
            
        }, url);
        Log.d(TAG, "url=" + url);
    }
    
    public boolean doCancel() {
        boolean ret = false;
        
        if (sSdkHttpTask != null) {
            ret = sSdkHttpTask.cancel(true);
        }
        
        return ret;
    }
}
