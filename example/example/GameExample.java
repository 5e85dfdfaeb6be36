/*
 * The start: plays the game that loads this library, under Robolectric with ChameleonApplication
 * as the application. Its Activity makes the channel classes and calls them as a game does,
 * printing each callback's code and data. Run: mvn -q test -Dtest=GameExample
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bignox.sdk.NoxSDKPlatform;
import com.torberio.game.proxy.XMActivityStubImpl;
import com.torberio.game.proxy.XMExiterImpl;
import com.torberio.game.proxy.XMExtDataListenerImpl;
import com.torberio.game.proxy.XMUserManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.ChameleonApplication;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.wandoujia.WandoujiaChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class GameExample {

    public static class GameActivity extends Activity {
        /**
         * Shared by every Wandoujia call, so the output lists each result code in call order with
         * its JSON data, or null when a call gives none.
         */
        private final IDispatcherCb print = (code, data) -> System.out.println("  -> code " + code + ", data " + data);
        private final WandoujiaChannelAPI wandoujia = new WandoujiaChannelAPI();
        private final XMActivityStubImpl nox = new XMActivityStubImpl();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            System.out.println("Wandoujia init");
            // Set before init, as SingleSDK asks; login reports this id back as the channel.
            wandoujia.setGameChannelId("wandoujia");
            wandoujia.init(this, false, print);
            // The user signs in on the SDK's screen.
            ChameleonApplication.getWandouGamesApi().enterPlayer("10086", "token-10086");
            System.out.println("Wandoujia login");
            // A player was entered just above, so login reports code 0 with uid 10086; the lambda
            // runs only if the channel later logs the account out.
            wandoujia.login(this, print, () -> System.out.println("  -> account logged out"));
            System.out.println("Wandoujia buy");
            // Product "60 gems", id gems.60, count 1, paid 600; with no payment made, the
            // channel's test shows this reports code 11.
            wandoujia.buy(this, "order-1", "role-1", "Ann", "s1", "60 gems", "gems.60", "", 1, 600, "", print);
            System.out.println("Wandoujia exit");
            // Reports code 26.
            wandoujia.exit(this, print);

            System.out.println("Nox init");
            // Set before init, because once init succeeds a Nox logout is routed to this listener,
            // which is called directly.
            XMUserManagerImpl.getInstance().setUserListener(() -> System.out.println("  -> user logged out"));
            nox.applicationInit(this);
            // 0 once the SDK accepted the AppId and AppKey that play() put in the meta-data, 1
            // when the key is missing.
            System.out.println("  -> initSuccess " + XMActivityStubImpl.initSuccess);
            System.out.println("Nox setExtData");
            // An _id of enterServer is the one case that sends the role to Nox.
            new XMExtDataListenerImpl().setExtData(this, "{'balance':'90','vip':'1','roleLevel':'5',"
                    + "'partyName':'Owls','roleName':'Ann','roleId':'role-1','zoneName':'North',"
                    + "'zoneId':'1','_id':'enterServer'}");
            System.out.println("  -> role " + XMExtDataListenerImpl.roleName + " in zone " + XMExtDataListenerImpl.zoneName);
            // The user logs out in the Nox screen.
            NoxSDKPlatform.getInstance().userLogout();
            System.out.println("Nox exit");
            // Only shows the dialog; the lambda runs when play() clicks its button, after the
            // activity has paused.
            new XMExiterImpl().exit(this, () -> System.out.println("  -> no third-party exit screen: the game exits"));
        }

        @Override
        protected void onResume() {
            super.onResume();
            wandoujia.onResume(this, print);
            nox.onResume(this);
        }

        @Override
        protected void onPause() {
            nox.onPause(this);
            wandoujia.onPause(this);
            super.onPause();
        }
    }

    @Test
    public void play() {
        // The game's manifest meta-data.
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("AppId", "100001");
        metaData.putString("AppKey", "example-key");
        metaData.putString("PackageSign", "example-sign");
        // Must run before the activity is built, because the Nox init in onCreate reads AppId and
        // AppKey from this meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // Prints the channels' android.util.Log lines among the example's own output.
        ShadowLog.stream = System.out;

        // setup() runs onCreate, onStart and onResume, so every call in onCreate happens before
        // the resume and pause hooks.
        Robolectric.buildActivity(GameActivity.class).setup().pause();
        // The player presses the exit screen's button.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The content frame's only child is the exit button; its click dismisses the dialog, shows
        // the toast and runs the exit lambda.
        content.getChildAt(0).performClick();
    }
}
