/*
 * Callback that receives an order info result, or null on cancellation.
 */
package cc.cynenix.appserver;

public interface HgOrderInfoListener {
	public void onGotOrderInfo(HgOrderInfo orderInfo);
}
