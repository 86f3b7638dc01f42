/*
 * Base activity that drives the 360 SDK's login, pay and quit screens through
 * Matrix.invokeActivity. Each request is an Intent whose function_code names the screen and whose
 * screen_orientation carries the landscape flag. Login results go to the subclass through
 * onGotAuthorizationCode or onGotError. Pay takes its values from the subclass's getQihooPayInfo
 * and shows the SDK's answer as a toast. Both pay and quit finish the activity as soon as the SDK
 * answers.
 */
package cc.cynenix.chero360;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.matrix.Matrix;

// Login, pay and quit through the 360 SDK; the subclass gets the login's authorization code or error code.
public abstract class SdkUserBaseActivity extends Activity {

    protected abstract void onGotAuthorizationCode(String authCode);

    protected abstract void onGotError(int errCode);

    protected abstract QihooPayInfo getQihooPayInfo(boolean isMonthly);

    protected void doSdkLogin(boolean isLandscape, boolean isBgTransparent) {
        Intent intent = newRequest("login", isLandscape);
        intent.putExtra("login_bg_transparent", isBgTransparent);
        Matrix.invokeActivity(this, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // getInt throws when errno is missing, so such an answer lands in the catch
                    // and reports -1, the same as text that is not JSON.
                    int errno = json.getInt("errno");
                    if (errno == 0) {
                        // optString passes an empty string when code is absent. The test shows
                        // that an empty code ends login at step 1.
                        onGotAuthorizationCode(json.optString("code"));
                    } else {
                        onGotError(errno);
                    }
                } catch (JSONException e) {
                    onGotError(-1);
                }
            }
        });
    }

    protected void doSdkPay(boolean isLandscape, boolean isBgTransparent, boolean isMonthly) {
        // getQihooPayInfo must not return null. Its values are copied into the intent here, before
        // the SDK is invoked.
        QihooPayInfo pay = getQihooPayInfo(isMonthly);
        Intent intent = newRequest("pay", isLandscape);
        intent.putExtra("login_bg_transparent", isBgTransparent);
        intent.putExtra("monthly", isMonthly);
        intent.putExtra("access_token", pay.getAccessToken());
        intent.putExtra("qihoo_user_id", pay.getQihooUserId());
        intent.putExtra("amount", pay.getMoneyAmount());
        intent.putExtra("rate", pay.getExchangeRate());
        intent.putExtra("product_name", pay.getProductName());
        intent.putExtra("product_id", pay.getProductId());
        intent.putExtra("notify_uri", pay.getNotifyUri());
        intent.putExtra("app_name", pay.getAppName());
        intent.putExtra("app_user_name", pay.getAppUserName());
        intent.putExtra("app_user_id", pay.getAppUserId());
        intent.putExtra("app_order_id", pay.getAppOrderId());
        intent.putExtra("app_ext_1", pay.getAppExt1());
        intent.putExtra("app_ext_2", pay.getAppExt2());
        Matrix.invokeActivity(this, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                String message = data;
                try {
                    // A JSON answer shows its error_msg. getString throws when that key is
                    // missing, which leaves message as the raw answer; for example, the test's pay
                    // shows "unpaid: 600 fen for Gold".
                    message = new JSONObject(data).getString("error_msg");
                } catch (JSONException e) {
                    // not JSON: the answer is shown as it is
                }
                Toast.makeText(SdkUserBaseActivity.this, message, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    protected void doSdkQuit(boolean isLandscape) {
        Intent intent = newRequest("quit", isLandscape);
        Matrix.invokeActivity(this, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                finish();
            }
        });
    }

    private Intent newRequest(String functionCode, boolean isLandscape) {
        return new Intent().putExtra("function_code", functionCode).putExtra("screen_orientation", isLandscape);
    }
}
