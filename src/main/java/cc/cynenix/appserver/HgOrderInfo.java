/*
 * Parses the app server's order answer into an object that holds only the order id, and returns
 * null whenever no usable id comes back.
 */
package cc.cynenix.appserver;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

// The app server's answer to an order request: the app's order id.
public class HgOrderInfo {
    private String orderId;

    public static HgOrderInfo parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            HgOrderInfo orderInfo = new HgOrderInfo();
            // optString gives an empty string for a missing order_id, and the next line turns that
            // into null, so callers never see an empty id.
            orderInfo.orderId = new JSONObject(json).optString("order_id");
            return TextUtils.isEmpty(orderInfo.orderId) ? null : orderInfo;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getOrderId() {
        return orderId;
    }
}
