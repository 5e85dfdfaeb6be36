/*
 * Checks WandoujiaChannelAPI against the WandouGamesApi that ChameleonApplication creates,
 * catching each result as a list of codes plus the last data. init reports 0. login reports 0 with
 * the entered player's uid, token and channel id, or 1 with null data when no player was entered.
 * logout reports 22 and tells the account listener after a login, 23 when nobody is in, and 31 for
 * an old-version game. buy and charge report 11, and exit reports 26.
 */
package prj.chameleon.wandoujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import prj.chameleon.channelapi.ChameleonApplication;
import prj.chameleon.channelapi.IDispatcherCb;

@RunWith(RobolectricTestRunner.class)
public class WandoujiaChannelAPITest {
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Only the last callback's data is kept, so each check on data concerns the latest call.
     */
    private JSONObject data;
    private final IDispatcherCb cb = (code, json) -> {
        codes.add(code);
        data = json;
    };
    private int logouts;
    private Activity activity;
    private WandoujiaChannelAPI api;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = new WandoujiaChannelAPI();
        // Set before init, as SingleSDK asks; login echoes it as the channel.
        api.setGameChannelId("wdj");
    }

    private void initAndLogin() {
        api.init(activity, false, cb);
        api.login(activity, cb, () -> logouts++);
    }

    private static String sdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WandouGamesApi")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void loginReportsPlayerWithChannelId() throws Exception {
        // Entered before login, which then reports this player.
        ChameleonApplication.getWandouGamesApi().enterPlayer("u42", "tok");
        initAndLogin();
        assertEquals(List.of(0, 0), codes);
        assertEquals("u42", data.getString("uid"));
        assertEquals("tok", data.getString("session"));
        assertEquals("wdj", data.getString("channel"));
    }

    @Test
    public void loginWithoutPlayerIsCancelled() {
        initAndLogin();
        assertEquals(List.of(0, 1), codes);
        assertNull(data);
    }

    @Test
    public void logoutAfterLoginReports22AndTellsAccountListener() {
        ChameleonApplication.getWandouGamesApi().enterPlayer("u42", "tok");
        initAndLogin();
        api.logout(activity, cb);
        // Index 2, because init and login reported first.
        assertEquals(22, (int) codes.get(2));
        assertEquals(1, logouts);
    }

    @Test
    public void logoutWithNobodyInReports23() {
        initAndLogin();
        api.logout(activity, cb);
        assertEquals(23, (int) codes.get(2));
        assertEquals(0, logouts);
    }

    @Test
    public void oldVersionGameLogoutContinuesGame() throws Exception {
        api.setOldVersionGame(true);
        api.init(activity, false, cb);
        api.logout(activity, cb);
        assertEquals(List.of(0, 31), codes);
        // Code 31 comes instead of 22 or 23, with no login before it.
        assertEquals("继续游戏", data.getString("msg"));
        assertEquals(33, data.getInt("content"));
    }

    @Test
    public void buyAndChargeReachPayAndReportUnpaid() {
        api.init(activity, false, cb);
        api.buy(activity, "o1", "r", "n", "s", "gem", "gem.id", "", 3, 600, "", cb);
        // charge takes no count, so its log shows count=1 with currency gold as the product and
        // 100 as money; buy logs count 3 and money 600.
        api.charge(activity, "o2", "r", "n", "s", "gold", "", 10, 100, true, "", cb);
        assertEquals(List.of(0, 11, 11), codes);
        String log = ShadowLog.getLogsForTag("ijunhai").toString();
        assertTrue(log, log.contains("orderId=o1, productName=gem, money=600, count=3"));
        assertTrue(log, log.contains("orderId=o2, productName=gold, money=100, count=1"));
    }

    @Test
    public void antiAddictionReportsFlag2() throws Exception {
        // Called without init, antiAddiction still reports 0 with flag 2.
        api.antiAddiction(activity, cb);
        assertEquals(List.of(0), codes);
        assertEquals(2, data.getInt("flag"));
    }

    @Test
    public void uploadUserDataPostsRoleForAction() throws Exception {
        api.init(activity, false, cb);
        JSONObject role = new JSONObject().put("roleID", "r1").put("roleName", "Ann")
                .put("roleLevel", 7).put("serverID", 3).put("serverName", "S3")
                .put("balance", 50).put("vipLevel", 2).put("partyName", "P");
        // Action 2 posts id=createRole, and action 9 posts an empty id with the same role; put
        // changes the one object, so every other field carries over.
        api.uploadUserData(activity, role.put("action", 2));
        api.uploadUserData(activity, role.put("action", 9));
        assertTrue(sdkLog().contains("id=createRole roleId=r1 roleName=Ann roleLevel=7 zoneId=3"
                + " zoneName=S3 balance=50 vip=2 partyName=P"));
        assertTrue(sdkLog().contains("id= roleId=r1"));
        // With partyName removed, the action 1 upload leaves no enterServer line in the log.
        role.remove("partyName");
        api.uploadUserData(activity, role.put("action", 1));
        assertFalse(sdkLog().contains("enterServer"));
    }

    @Test
    public void exitReports26() {
        api.init(activity, false, cb);
        api.exit(activity, cb);
        assertEquals(List.of(0, 26), codes);
    }

    @Test
    public void lifecycleReachesSdkOnceInitialised() {
        // The SDK handle is a static of the channel class and may be left over from earlier tests;
        // clearing it shows that onResume does nothing before init, not even a callback.
        ReflectionHelpers.setStaticField(WandoujiaChannelAPI.class, "wandouGamesApi", null);
        api.onResume(activity, cb);
        assertEquals(List.of(), codes);
        api.init(activity, false, cb);
        api.onResume(activity, cb);
        api.onPause(activity);
        api.onStop(activity);
        api.onRestart(activity);
        api.onNewIntent(activity, new Intent());
        api.onActivityResult(activity, 1, 2, null);
        api.onDestroy(activity);
        // Init's 0, then the 0 that onResume reports once the SDK exists.
        assertEquals(List.of(0, 0), codes);
        // onCreate follows init in the log, so init also forwards the activity's creation to the
        // SDK.
        assertEquals("init\nonCreate\nonResume\nonPause\nonStop\nonRestart\nonNewIntent\n"
                + "onActivityResult 1 2\nonDestroy\n", sdkLog());
    }
}
