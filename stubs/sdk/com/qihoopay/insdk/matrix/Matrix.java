// Stand-in for the 360 SDK (a sign-in and billing service): no 360 screen opens and nothing is charged.
// Login answers at once with a new authorization code, quit answers at once, and pay always answers unpaid,
// naming the amount and product it was asked for.
package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {

    public static void init(Activity activity, boolean isLandscape, IDispatcherCallback callback) {
        callback.onFinished("{\"errno\":0}");
    }

    public static void destroy(Context context) {
    }

    // The application meta-data QHOPENSDK_APPKEY.
    public static String getAppKey(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("QHOPENSDK_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // Runs the 360 screen that intent's extra function_code names: login, pay or quit.
    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        String function = intent.getStringExtra("function_code");
        if ("login".equals(function)) {
            callback.onFinished("{\"errno\":0,\"code\":\"" + UUID.randomUUID() + "\"}");
        } else if ("pay".equals(function)) {
            String message = "unpaid: " + intent.getStringExtra("amount") + " fen for " + intent.getStringExtra("product_name");
            callback.onFinished(new JSONObject(Map.of("error_code", 1, "error_msg", message)).toString());
        } else {
            callback.onFinished("{\"errno\":0}");
        }
    }
}
