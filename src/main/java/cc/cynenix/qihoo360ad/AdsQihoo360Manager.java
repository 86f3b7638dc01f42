/*
 * Routes string ad commands to three ad views (a banner, an insert ad and a full-screen ad)
 * through one Android Handler. Callers first get the single instance and then call init. init
 * stores the host and the IDs, builds the handler and creates each view, and the insert and
 * full-screen views start loading at once. Commands arrive through executeStatic as action
 * messages, and the insert and full-screen load callbacks post load-end messages to the same
 * handler. Flags kept inside the handler pair a pending show request with a later load success, so
 * a show asked for before the ad is ready happens once it loads.
 */
package cc.cynenix.qihoo360ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import com.pubukeji.diandeows.AdType;
import com.pubukeji.diandeows.adviews.DiandeAdView;
import com.pubukeji.diandeows.adviews.DiandeBanner;
import com.pubukeji.diandeows.adviews.DiandeResultCallback;

public class AdsQihoo360Manager {
	
	/**
	 * These action names are matched with equals in the handler; any other string is only logged.
	 */
	public static final String kQihooAdActionShowBanner = "ShowBanner";
	public static final String kQihooAdActionHideBanner = "HideBanner";
	public static final String kQihooAdActionShowInsert = "ShowInsert";
	public static final String kQihooAdActionHideInsert = "HideInsert";
	public static final String kQihooAdActionShowFullScreen = "ShowFullScreen";
	public static final String kQihooAdActionHideFullScreen = "HideFullScreen";
	
	private static final String TAG = "AdsQihoo360Manager";
	/**
	 * executeStatic reads this field directly, so getInstance and init must run before any command
	 * is sent.
	 */
	private static AdsQihoo360Manager instance;
	
	private Activity host;
	private String banner_AD_ID, insert_AD_ID, fullScreenAD_ID;
	
	private DiandeBanner  banner;
	private DiandeAdView  insert;
	private DiandeAdView  full;
	private FrameLayout   layout;
	
	/**
	 * 处理请求的消息
	 *
	 */
	public static final int kMessageTypeAction = 0;  //消息类型：操作

	/**
	 * This value goes in what; for such messages arg1 holds one of the four result codes below,
	 * which share numbers with the what values but are read from a different field.
	 */
	public static final int kMessageTypeAdLoadingEnd = 1;//消息类型，加载广告结束
	public static final int kInsertLoadSucced        = 0;//插屏加载成功
	public static final int kInsertLoadFailed        = 1;//插屏加载失败	
	public static final int kFullScreenLoadSucced    = 2;//全屏加载成功
	public static final int kFullScreenLoadFailed    = 3;//全屏加载失败
	
	private Handler messageHandler;
	
	public static AdsQihoo360Manager getInstance(){
		
		if (instance == null)
			instance = new AdsQihoo360Manager();
		return instance;
	}
	
	public static void executeStatic(String actionType, int x, int y){
		
		Message msg = Message.obtain();
		msg.what = kMessageTypeAction;
		msg.obj  = actionType;
		instance.messageHandler.sendMessage(msg);
	}
	
	/**
	 * The handler is built before the ad views because the insert and full-screen callbacks post
	 * to it once their first load finishes.
	 */
	public void init(Activity host, FrameLayout layout,
			String bannerID, String insertID, String fullScreenID){
		
		this.host 			  = host;
		this.layout           = layout;
		this.banner_AD_ID     = bannerID;
		this.insert_AD_ID     = insertID;
		this.fullScreenAD_ID  = fullScreenID;
		
		this.initHandler();
		this.initBanner();
		this.initInsert();
		this.initFullScreen();
	}
	
	private void initHandler(){
		
		// The no-argument Handler binds to the Looper of the thread calling init, so handleMessage
		// runs on that thread and init must be called from a thread that has a Looper.
		this.messageHandler = new Handler(){
			
			// isInsertLoaded marks a finished insert load not yet shown; the two request flags
			// mark a show asked for while no ad was ready.
			private boolean isInsertLoaded    = false;
			private boolean isRequestShowInsert = false;
			private boolean isRequestShowFullScreen = false;
			
			@Override
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				case kMessageTypeAction:
					String actionType = (String)msg.obj;
										
					if (actionType.equals(kQihooAdActionShowBanner)){
						
						banner.show();
					}
					else if (actionType.equals(kQihooAdActionHideBanner)){
						
						banner.close();
					}					
					else if (actionType.equals(kQihooAdActionShowInsert)){
						
						// Example: ShowInsert after the initial load succeeded shows at once and
						// clears the flag; a second ShowInsert then reloads and waits for the
						// success message.
						if (isInsertLoaded){
							insert.show();
							isInsertLoaded = false;
						}
						else{							
							insert.load();
							isRequestShowInsert = true;
						}
					}					
					else if (actionType.equals(kQihooAdActionHideInsert)){
						
						insert.close();
					}	
					else if (actionType.equals(kQihooAdActionShowFullScreen)){

						// The full-screen ad is shown when the load-success message arrives.
						full.load();
						isRequestShowFullScreen = true;
					}									
					else if (actionType.equals(kQihooAdActionHideFullScreen)){

						full.close();
					}	
					else Log.d(TAG, "不支持的操作类型"+actionType);
					break;
				case kMessageTypeAdLoadingEnd:	
					
					// Only the insert results and the full-screen success are acted on. Any other arg1 value is ignored.
					switch (msg.arg1) {
					case kInsertLoadSucced:
						// This is set even with no pending request, so a later ShowInsert shows
						// this ad without loading again.
						this.isInsertLoaded = true;
						
						if (this.isRequestShowInsert){
							insert.show();
							this.isInsertLoaded = false;
							this.isRequestShowInsert = false;
						}
						Log.d(TAG, "插屏load成功");
						break;
					case kInsertLoadFailed:
						Log.d(TAG, "插屏load失败");
						break;
					case kFullScreenLoadSucced:
						if (this.isRequestShowFullScreen){
							full.show();
							this.isRequestShowFullScreen = false;
						}
						break;
					}
					break;
				}
				
				super.handleMessage(msg);
			}
		};
	}
	
	private void initBanner(){
		
		this.banner = new DiandeBanner(host, banner_AD_ID);  //初始化Banner
		// The banner's place on screen is fixed here by the supplied layout; later commands only
		// call show and close on it.
		layout.addView(banner);      
        // Banner callbacks only log, so no banner result reaches the handler.
        banner.setRequestCallBack(new DiandeResultCallback() {
			
			@Override
			public void onSuccess(boolean result, String message) {
				Log.d(TAG, "Banner "+message);
				return;
			}
			
			@Override
			public void onFailed(String errorMessage) {
				Log.d(TAG, "Banner "+errorMessage);
				return;
			}

			@Override
			public void onAdShowSuccess(int code, String message) {
				Log.d(TAG, "Banner code = "+code+", message = "+message);
				return;
			}
		});

	}
	
	private void initInsert(){
		
		this.insert = new DiandeAdView(host, insert_AD_ID, AdType.INSERTSCREEN);//初始化   ，插屏类型：AdType.INSERTSCREEN ，其它类型创建方法同理。
				
		insert.setRequestCallBack(new DiandeResultCallback() {
		
		@Override
		public void onSuccess(boolean result, String message) {
			Log.d(TAG, "Insert "+message);
			
			Message msg = Message.obtain();
			msg.what = kMessageTypeAdLoadingEnd;
			msg.arg1 = kInsertLoadSucced;
			messageHandler.sendMessage(msg);
			return;
		}
		
		@Override
		public void onFailed(String errorMessage) {
			Log.d(TAG, "Insert "+errorMessage);
			
			Message msg = Message.obtain();
			msg.what = kMessageTypeAdLoadingEnd;
			msg.arg1 = kInsertLoadFailed;
			messageHandler.sendMessage(msg);
			return;
		}

		@Override
		public void onAdShowSuccess(int code, String message) {
			Log.d(TAG, "Insert code = "+code+", message = "+message);
			return;
		}
		});
		// Preloads the insert so the first ShowInsert can be served without waiting for a new
		// load.
		this.insert.load();
	}
	
	private void initFullScreen(){
		
		this.full = new DiandeAdView(host, fullScreenAD_ID, AdType.FULLSCREEN);//初始化   ，全屏类型：AdType.FULLSCREEN
			
		full.setRequestCallBack(new DiandeResultCallback() {
		
		@Override
		public void onSuccess(boolean result, String message) {
			
			Log.d(TAG, message);
			
			Message msg = Message.obtain();
			msg.what = kMessageTypeAdLoadingEnd;
			msg.arg1 = kFullScreenLoadSucced;
			messageHandler.sendMessage(msg);
			return;
		}
		
		@Override
		public void onFailed(String errorMessage) {

			// A full-screen failure posts nothing, so isRequestShowFullScreen stays set and the
			// next successful load shows the ad.
			Log.d(TAG, errorMessage);
			return;
		}

		@Override
		public void onAdShowSuccess(int code, String message) {
			
			Log.d(TAG, "code = "+code+", message = "+message);
			return;
		}
		});
		// If this initial load succeeds before any ShowFullScreen, the success message finds no
		// request and the ad is not shown; ShowFullScreen always loads again.
		this.full.load();
	}	
}
