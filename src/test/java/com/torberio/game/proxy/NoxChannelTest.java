/*
 * Checks the Nox channel. applicationInit reads the manifest meta-data and sets the static
 * initSuccess to 0 when the SDK accepts the keys and to 1 when the AppKey is missing. Only a
 * successful init routes SDK logouts to the game's XMUserListener. The other tests check that
 * lifecycle calls reach the SDK only after init, that the exit dialog's button works, and that
 * role data is sent on enterServer only.
 */
package com.torberio.game.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bignox.sdk.NoxSDKPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NoxChannelTest {
    private Activity activity;
    private final XMActivityStubImpl stub = new XMActivityStubImpl();
    private int calls;

    @Before
    public void setUp() {
        // initSuccess is static and outlives each test, so it is reset to 2, a value the lifecycle
        // test treats as not initialised; the SDK singleton's logout listener is cleared for the
        // same reason.
        XMActivityStubImpl.initSuccess = 2;
        ReflectionHelpers.setField(NoxSDKPlatform.getInstance(), "logoutListener", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Counts logouts; the exit test reuses the same counter for its callback.
        XMUserManagerImpl.getInstance().setUserListener(() -> calls++);
    }

    /** Stands for the game's manifest meta-data. */
    private void manifest(String appKey) {
        Bundle metaData = new Bundle();
        // Stored as an int, yet the success test needs it to reach the SDK as a non-empty id.
        metaData.putInt("AppId", 1001);
        metaData.putString("AppKey", appKey);
        metaData.putString("PackageSign", "sign");
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
    }

    private static String noxLog() {
        // Log lines pile up over a test, so contains checks also see every earlier call.
        return ShadowLog.getLogsForTag("NoxSDKPlatform").toString();
    }

    @Test
    public void initWithKeysRegistersLogoutThatReachesGame() {
        manifest("key");
        stub.applicationInit(activity);
        assertEquals(0, XMActivityStubImpl.initSuccess);
        NoxSDKPlatform.getInstance().userLogout();
        assertEquals(1, calls);
    }

    @Test
    public void initWithoutAppKeyFailsAndRegistersNothing() {
        manifest(null);
        stub.applicationInit(activity);
        assertEquals(1, XMActivityStubImpl.initSuccess);
        NoxSDKPlatform.getInstance().userLogout();
        // Nothing was registered, so userLogout finds no listener and the counter stays at 0.
        assertEquals(0, calls);
    }

    @Test
    public void lifecycleReachesNoxOnlyAfterInit() {
        stub.onResume(activity);
        stub.onPause(activity);
        // With initSuccess at 2, neither call reaches the SDK.
        assertFalse(noxLog().contains("nox"));
        manifest("key");
        stub.applicationInit(activity);
        stub.onResume(activity);
        stub.onPause(activity);
        assertTrue(noxLog().contains("noxResume"));
        assertTrue(noxLog().contains("noxPause"));
    }

    @Test
    public void exitButtonDismissesToastsAndCallsBack() {
        new XMExiterImpl().exit(activity, () -> calls++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        content.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("由游戏界面退出", ShadowToast.getTextOfLatestToast());
        assertEquals(1, calls);
    }

    @Test
    public void setExtDataSendsRoleOnEnterServerOnly() {
        String role = "{'balance':'9','vip':'1','roleLevel':'5','partyName':'P','roleName':'Ann',"
                + "'roleId':'r1','zoneName':'Z','zoneId':'2','_id':'%s'}";
        XMExtDataListenerImpl listener = new XMExtDataListenerImpl();
        // _id is levelUp, so nothing is sent.
        listener.setExtData(activity, String.format(role, "levelUp"));
        assertFalse(noxLog().contains("noxSendGameInfo"));
        listener.setExtData(activity, String.format(role, "enterServer"));
        assertTrue(noxLog().contains("roleId=r1 roleName=Ann roleLevel=5 zoneId=2 zoneName=Z"));
        // A partial update changes only the keys it carries: vip becomes 3, while roleName and id
        // keep the values of the last call.
        listener.setExtData(activity, "{'balance':'7','vip':'3'}");
        assertEquals("3", XMExtDataListenerImpl.vip);
        assertEquals("Ann", XMExtDataListenerImpl.roleName);
        assertEquals("enterServer", XMExtDataListenerImpl.id);
    }
}
