/*
 * Callback that receives a user info result, or null on cancellation.
 */
package cc.cynenix.appserver;

public interface QihooUserInfoListener {
	public void onGotUserInfo(QihooUserInfo userInfo);
}
