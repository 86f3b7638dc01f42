/*
 * Robolectric tests that drive the app against a local AppServer, started before and stopped after
 * each test on the port in BuildConfig.APP_SERVER. They build chero, start OperateActivity through
 * startOperate as the game would, and check toasts, finishing state, banner visibility and the ad
 * manager's log. Answers from the network arrive from AsyncTask threads, so those checks wait in
 * waitUntil.
 */
package cc.cynenix.chero360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pubukeji.diandeows.adviews.DiandeBanner;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cc.cynenix.appserver.HgOrderInfo;
import cc.cynenix.appserver.HgOrderInfoTask;
import cc.cynenix.appserver.QihooUserInfo;
import cc.cynenix.appserver.TokenInfo;
import cc.cynenix.appserver.stub.AppServer;
import cc.cynenix.qihoo360ad.AdsQihoo360Manager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer server;

    @Before
    public void startAppServer() throws Exception {
        // Each test gets a new AppServer, so tokens and order counters from earlier tests are
        // gone.
        server = AppServer.start(URI.create(BuildConfig.APP_SERVER).getPort());
    }

    @After
    public void stopAppServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void appStartsWithTheBannerInItsLayout() {
        chero main = Robolectric.buildActivity(chero.class).setup().get();
        assertSame(main, chero.getInstance());
        assertEquals(View.GONE, banner(main).getVisibility());
    }

    @Test
    public void loginFromTheIntentHoldsTheUser() {
        chero main = login();
        assertNotNull(main.getQihooUserId());
        assertEquals(OperateActivity.appUserId, main.getQihooUserId());
        // The server names each user "player" followed by the id, so this toast proves that the
        // name and the id came from the same get_user answer.
        assertEquals("360 login: player" + main.getQihooUserId(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginFailuresEndAtTheirStep() {
        chero main = Robolectric.buildActivity(chero.class).setup().get();
        OperateActivity activity = operate(main, "type", "requestorder");
        // An empty code finishes the activity at once, so no waiting is needed before the check.
        activity.onGotAuthorizationCode("");
        assertTrue(activity.isFinishing());
        assertEquals("360 login failed at step 1", ShadowToast.getTextOfLatestToast());

        OperateActivity cancelled = operate(main, "type", "requestorder");
        ShadowToast.reset();
        // The toast is reset first so the assertion sees this error's toast, not the one left by
        // the previous case.
        cancelled.onGotError(-1);
        assertTrue(cancelled.isFinishing());
        assertEquals("360 login failed at step 1", ShadowToast.getTextOfLatestToast());

        OperateActivity forged = operate(main, "type", "requestorder");
        // A token the server never gave out fails get_user, which is step 3 (no valid user),
        // reached only after a network round trip.
        forged.onGotTokenInfo(TokenInfo.parseJson("{\"access_token\":\"never-given-out\"}"));
        waitUntil(forged::isFinishing);
        assertEquals("360 login failed at step 3", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the token request cannot connect, so SdkHttpTask passes null
        // and login stops at step 2. The field is nulled so stopAppServer does not stop the server
        // twice.
        server.stop(0);
        server = null;
        OperateActivity unreachable = operate(main, "type", "requestorder");
        unreachable.onGotAuthorizationCode("code");
        waitUntil(unreachable::isFinishing);
        assertEquals("360 login failed at step 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyEndsThroughTheQuitScreen() {
        OperateActivity activity = operate(Robolectric.buildActivity(chero.class).setup().get(), "type", "requestorder");
        // Matrix answers quit before invokeActivity returns, so the activity is already finishing
        // when onKeyDown returns true.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payAfterLoginShowsTheUnpaidAnswer() {
        // Pay runs right after login, so the user id is already set. A moneyYuan of 6 reaches the
        // SDK as amount 600, and the answer is unpaid.
        OperateActivity pay = operate(login(), "type", "pay", "moneyYuan", "6", "username", "hero", "gamename", "chero",
                "itemname", "Gold", "orderid", "1-1", "channelid", "qihoo360", "softserver", "s1", "itemid", "gold6");
        assertEquals("unpaid: 600 fen for Gold", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void ordersAreNewEachTimeAndNullWithoutAnItem() {
        chero main = login();
        List<HgOrderInfo> orders = new ArrayList<>();
        List<HgOrderInfo> noItem = new ArrayList<>();
        // Two requests for the same item must get different order ids. The server appends a
        // growing counter to the current time, so they differ.
        HgOrderInfoTask.newInstance().doRequest(main, "gold6", orders::add);
        HgOrderInfoTask.newInstance().doRequest(main, "gold6", orders::add);
        // An empty item makes the server answer an error with no order_id, which
        // HgOrderInfo.parseJson turns into null, and null is still handed to the listener.
        HgOrderInfoTask.newInstance().doRequest(main, "", noItem::add);
        waitUntil(() -> orders.size() == 2 && noItem.size() == 1);
        assertNotNull(orders.get(0).getOrderId());
        assertFalse(orders.get(0).getOrderId().equals(orders.get(1).getOrderId()));
        assertNull(noItem.get(0));
    }

    @Test
    public void adsFollowTheGamesActions() {
        chero main = Robolectric.buildActivity(chero.class).setup().get();
        AdsQihoo360Manager.executeStatic(AdsQihoo360Manager.kQihooAdActionShowBanner, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner(main).getVisibility());
        AdsQihoo360Manager.executeStatic(AdsQihoo360Manager.kQihooAdActionHideBanner, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner(main).getVisibility());

        AdsQihoo360Manager.executeStatic(AdsQihoo360Manager.kQihooAdActionShowFullScreen, 0, 0);
        // The looper is advanced a full second, past the ad SDK's 500 ms load delay, so one
        // full-screen show can be logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, adShows("code = "));

        AdsQihoo360Manager.executeStatic(AdsQihoo360Manager.kQihooAdActionShowInsert, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adShows("Insert code = "));
        AdsQihoo360Manager.executeStatic(AdsQihoo360Manager.kQihooAdActionShowInsert, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, adShows("Insert code = "));
    }

    @Test
    public void answersWithoutJsonOrIdAreRefused() {
        // The parsers refuse in different ways: TokenInfo and HgOrderInfo give null for non-JSON,
        // while QihooUserInfo gives an object for an error answer and reports the refusal through
        // isValid.
        assertNull(TokenInfo.parseJson("<html>"));
        assertNull(QihooUserInfo.parseJson(null));
        assertFalse(QihooUserInfo.parseJson("{\"error\":\"refused\"}").isValid());
        assertNull(HgOrderInfo.parseJson("not json"));
    }

    private static chero login() {
        chero main = Robolectric.buildActivity(chero.class).setup().get();
        waitUntil(operate(main, "type", "login")::isFinishing);
        return main;
    }

    // The game's call on chero, then the activity it starts.
    private static OperateActivity operate(chero main, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        main.startOperate(bundle);
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from it by hand. The class check confirms that startOperate targeted OperateActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OperateActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OperateActivity.class, intent).setup().get();
    }

    private static View banner(chero main) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof DiandeBanner);
        return layout.getChildAt(0);
    }

    private static long adShows(String prefix) {
        return ShadowLog.getLogsForTag("AdsQihoo360Manager").stream()
                .filter(log -> log.msg.startsWith(prefix)).count();
    }

    // AsyncTask results reach the main looper from a real thread.
    private static void waitUntil(BooleanSupplier done) {
        // Polls up to 250 times with 20 ms sleeps, about five seconds in all, idling the main
        // looper each time so posted AsyncTask results run. It fails the test if the condition is
        // still false.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
