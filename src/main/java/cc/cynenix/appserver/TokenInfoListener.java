/*
 * Callback that receives a token result, or null on cancellation.
 */
package cc.cynenix.appserver;

public interface TokenInfoListener {
	public void onGotTokenInfo(TokenInfo tokenInfo);
}
