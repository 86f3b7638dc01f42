/*
 * Main activity that fills its window with a FrameLayout, hands it to AdsQihoo360Manager with
 * three ad ids, and forwards the game's requests to OperateActivity. A static field keeps the
 * latest instance for getInstance. The user id and name set on it feed getQihooUserId and the
 * login toast.
 */
package cc.cynenix.chero360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import cc.cynenix.qihoo360ad.AdsQihoo360Manager;

public class chero extends Activity {

    private static final String BANNER_AD_ID = "chero-banner";
    private static final String INSERT_AD_ID = "chero-insert";
    private static final String FULLSCREEN_AD_ID = "chero-fullscreen";

    private static chero instance;
    private String userId;
    private String userName;

    public static chero getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate overwrites the static instance, so getInstance returns the most recently
        // created chero.
        instance = this;
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        AdsQihoo360Manager.getInstance().init(this, layout, BANNER_AD_ID, INSERT_AD_ID, FULLSCREEN_AD_ID);
    }

    // The game's call: extras hold type (login, pay or requestorder) and the pay fields.
    public void startOperate(Bundle extras) {
        startActivity(new Intent(this, OperateActivity.class).putExtras(extras));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQihooUserId() {
        return userId;
    }

    // code 0: logged in; 1: no authorization code (login cancelled or failed); 2: no access token; 3: no valid user.
    public void sdkLoginEnd(int code) {
        // For example, code 3 shows "360 login failed at step 3". Code 0 uses the name from
        // setUserName, which is null if it was never set.
        String text = code == 0 ? "360 login: " + userName : "360 login failed at step " + code;
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
