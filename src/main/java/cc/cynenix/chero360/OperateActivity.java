/*
 * Runs one SDK action in landscape, chosen by the "type" extra of the launching intent. For
 * "login", the authorization code is exchanged for a token through TokenInfoTask, and the token is
 * then exchanged for user info through QihooUserInfoTask. Each outcome goes to chero.sdkLoginEnd
 * with a status: 0 for success, 1 for an empty code or an SDK error, 2 for no token, and 3 for an
 * invalid user. For "pay", setQihooPay builds an order from the extras and from the static login
 * state, and doSdkPay later reads it back through getQihooPayInfo.
 */
package cc.cynenix.chero360;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cc.cynenix.appserver.QihooUserInfo;
import cc.cynenix.appserver.QihooUserInfoListener;
import cc.cynenix.appserver.QihooUserInfoTask;
import cc.cynenix.appserver.TokenInfo;
import cc.cynenix.appserver.TokenInfoListener;
import cc.cynenix.appserver.TokenInfoTask;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.matrix.Matrix;

public class OperateActivity extends SdkUserBaseActivity implements TokenInfoListener, QihooUserInfoListener {
    
    private static final String TAG = "OperateActivity";

    // 应用服务器端通知url。应用可以使用该地址接收360支付系统发送的游戏充值通知
     public static String notifyUri = BuildConfig.APP_SERVER + "/3601404";
    /**
     * Set only by a successful login; because it is static, it is still available to a later pay
     * instance.
     */
    public static String appUserId;
    public static String moneyAmount;
    private boolean mIsLandscape = true; // 是否使用横屏
    private boolean mIsBgTransparent = true; // 是否使用透明效果
    private chero m_objMainActivity = null;
    private Bundle m_objBundle = null;
    private QihooPayInfo mQihooPay = null;
	/**
	 * These are static so that a login's token and user info outlive this instance and can be
	 * reused by the separate instance launched for pay.
	 */
	private static TokenInfoTask mTokenTask;
	private static QihooUserInfoTask mUserInfoTask;
	private static TokenInfo mTokenInfo;
	private static QihooUserInfo mQihooUserInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    Log.e("mylog", "OperateActivity onCreate");
        super.onCreate(savedInstanceState);
        setRequestedOrientation(mIsLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        m_objMainActivity = chero.getInstance();
        
        // The SDK is initialised only on a fresh start, and not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
        	Log.e("mylog", "savedInstanceState is null ");
            Matrix.init(this, false, new IDispatcherCallback() {
                
                @Override
                public void onFinished(String data) {
                    // call by sdk
                    Log.e(TAG, "matrix startup callback,result is " + data);
                }
            });
        }
        Intent intent = getIntent();
    	if (intent != null) {
    		Bundle bundle = intent.getExtras();
    		if (bundle != null) {
    			m_objBundle = bundle;
    		} else {
    			Log.e("mylog", "OperateActivity Target bundle is null");
    			Toast.makeText(this, "Target bundle is null",
    					Toast.LENGTH_LONG).show();
    		}
    	}else {
    		Log.e("mylog", "intent is null");
       	}
        
      if (m_objBundle.getString("type").equals("login")) doSdkLogin(mIsLandscape, mIsBgTransparent);
else if(m_objBundle.getString("type").equals("requestorder"));
else if(m_objBundle.getString("type").equals("pay")) {
	Log.e(TAG, "doSdkPay");
	// Converts the yuan string by appending two zeros, so "6" becomes "600", which is the yuan
	// amount times 100 as text.
	moneyAmount = m_objBundle.getString("moneyYuan") + "00";
	// Must run after moneyAmount is set and before doSdkPay, because getQihooPayInfo only returns
	// the mQihooPay that this call builds.
	setQihooPay();
	Log.e(TAG, "doSdkPay:"+moneyAmount);
	doSdkPay(mIsLandscape, true, false);
}
else Log.e(TAG, "不支持此操作"+m_objBundle.getString("type"));
         
    }

/**
 * An empty code ends the login with status 1. Otherwise, stale login results are cleared and the
 * token exchange begins; its result arrives in onGotTokenInfo.
 */
@Override
      public void onGotAuthorizationCode(String authcode) {
      	if (TextUtils.isEmpty(authcode)) {
      	m_objMainActivity.sdkLoginEnd(1);
      		finish();
      	} else {
      		clearLoginResult();
      		// 通过authcode获取access token
      		mTokenTask = TokenInfoTask.newInstance();
      		mTokenTask.doRequest(this, authcode, Matrix.getAppKey(this), this);
      	}
      }

      // 通过 Authorization Code 获取 Access Token。
      @Override
      	public void onGotTokenInfo(TokenInfo tokenInfo) {
      		// A null result, which comes from a cancelled request, or an empty token ends the
      		// login with status 2.
      		if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.getAccessToken())) {
      			// Access Token无效
              m_objMainActivity.sdkLoginEnd(2);
      			finish();
      		} else {
      			// 获得Access Token
      			mTokenInfo = tokenInfo;
      			// 通过Access Token获取用户信息
      			mUserInfoTask = QihooUserInfoTask.newInstance();
      			// Starts the second request of the chain, and its result arrives in onGotUserInfo.
      			mUserInfoTask.doRequest(this, mTokenInfo.getAccessToken(), Matrix.getAppKey(this), this);
      		}
      	}

      // 通过 Access Token 获取用户信息
      @Override
      public void onGotUserInfo(QihooUserInfo userInfo) {

                // The window is hidden in both outcomes before finish runs.
                setVisible(false);
      		if (userInfo == null || !userInfo.isValid()) {
      			// 登录失败
              m_objMainActivity.sdkLoginEnd(3);
      		} else {
		    mQihooUserInfo = userInfo;	
			// The id and name go to the chero singleton, and the id is also kept in the static
			// appUserId for later orders; status 0 is reported only after all of them are set.
			m_objMainActivity.setUserId(mQihooUserInfo.getId());
      			m_objMainActivity.setUserName(mQihooUserInfo.getName());
			appUserId = mQihooUserInfo.getId();
      			m_objMainActivity.sdkLoginEnd(0);
              
      		}
                        finish();
      	}

      // 登陆过程中出错，如用户取消登录
      	@Override
      	public void onGotError(int errCode) {
      		// Drops the saved token and user info so that a later pay order cannot use them.
      		clearLoginResult();
      		m_objMainActivity.sdkLoginEnd(1);
      		finish();
     }

	/**
	 * Back is consumed, returning true, and it goes to doSdkQuit; every other key gets the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			doSdkQuit(mIsLandscape);
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        Matrix.destroy(this);
        
      // Because the task fields are static, these calls cancel whatever requests the most recent
      // login started.
      if(mTokenTask != null)mTokenTask.doCancel();
      if(mUserInfoTask != null)mUserInfoTask.doCancel();
    }

    @Override
    protected QihooPayInfo getQihooPayInfo(boolean isMonthly) {
        QihooPayInfo qihooPayInfo;
    	
        if (isMonthly) {
        	qihooPayInfo = getQihooPay(moneyAmount);
        } else {
        	qihooPayInfo = getQihooPay(moneyAmount);
        }
	Log.e("mylog", "setQihooPay:"+moneyAmount);
        return qihooPayInfo;
    }
    
    private void clearLoginResult() {
    	mTokenInfo = null;
    	mQihooUserInfo = null;
    }

    private QihooPayInfo getQihooPay(String moneyAmount) {
	    QihooPayInfo qihooPayInfo = null;
if(mQihooPay != null) {
	Log.e("mylog", "getQihooPay ");
	qihooPayInfo = mQihooPay;
}
else Log.e("mylog", "getQihooPay return null");
	return qihooPayInfo;
    }

    /**
     * Combines the intent extras with the static login state, so the token and user id stay null
     * unless a login succeeded and clearLoginResult has not run since.
     */
    private void setQihooPay() {
 Log.e("mylog", "setQihooPay");
	mQihooPay = new QihooPayInfo();
	
	String accessToken = null;
	String qihooUserId = null;
	String exchangeRate = "10";
	
	if (mTokenInfo != null) accessToken = mTokenInfo.getAccessToken();
	if (mQihooUserInfo != null) qihooUserId = mQihooUserInfo.getId();

	// 1. 应用内的用户名，非360用户名，如果应用内需要, 最好设置此参数并应在assign到游戏的用户名
	String appUserName = m_objBundle.getString("username");
	
	// 5. 应用方游戏名称
	String appName = m_objBundle.getString("gamename");
	
	// 6. 购买的商品名称
	String productName = m_objBundle.getString("itemname");

	// 8. 应用方订单号,应用方保证其唯一性
	String appOrderId = m_objBundle.getString("orderid");
	
	// 9. 应用扩展信息1，360服务器通知游戏服务器时带该字段原样返回
	String appExt1 = m_objBundle.getString("channelid");
	
	// 10. 应用扩展信息2，360服务器通知游戏服务器时带该字段原样返回
	String appExt2 = m_objBundle.getString("softserver");
	
	// 11. 应用方提供的商品ID
	String productId = m_objBundle.getString("itemid");
	
	// Every field is set even when its value is null, so the order matches exactly what the extras
	// and the login state held.
	mQihooPay.setAccessToken(accessToken);
	mQihooPay.setQihooUserId(qihooUserId);
	mQihooPay.setMoneyAmount(moneyAmount);
	mQihooPay.setExchangeRate(exchangeRate);
	mQihooPay.setProductName(productName);
	mQihooPay.setProductId(productId);
	mQihooPay.setNotifyUri(notifyUri);
	mQihooPay.setAppName(appName);
	mQihooPay.setAppUserName(appUserName);
	mQihooPay.setAppUserId(appUserId);
	mQihooPay.setAppOrderId(appOrderId);
	mQihooPay.setAppExt1(appExt1);
	mQihooPay.setAppExt2(appExt2);
		 
    }

}
