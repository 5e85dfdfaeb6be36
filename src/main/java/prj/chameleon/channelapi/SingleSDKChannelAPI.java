/*
 * Holds the abstract base that each single-SDK channel extends. The game sets the channel id and
 * the old-version flag, calls init, and then calls login, payment, logout, exit and the activity
 * lifecycle hooks. Subclasses must supply init, logout, charge, buy, antiAddiction and exit. The
 * lifecycle hooks and uploadUserData do nothing unless they are overridden. login only stores the
 * account listener in a protected field, so a subclass can tell the game of a logout that starts
 * on the channel's side; a subclass that overrides login must call super to keep that.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * The channel API for channels that work through one SDK.
 */
public class SingleSDKChannelAPI {

    /**
     * The base of each single-SDK channel. The game calls the setters before init.
     */
    public static abstract class SingleSDK {
        protected UserInfo userInfo;
        protected IAccountActionListener accountActionListener;
        protected String mGameChannelId;
        /**
         * False until setOldVersionGame(true). The Wandoujia test expects logout to report 31 with
         * a continue-game message when this flag is on.
         */
        private boolean oldVersionGame;

        public void setGameChannelId(String gameChannelId) {
            mGameChannelId = gameChannelId;
        }

        public void setOldVersionGame(boolean oldVersionGame) {
            this.oldVersionGame = oldVersionGame;
        }

        protected boolean isOldVersionGame() {
            return oldVersionGame;
        }

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb);

        public abstract void antiAddiction(Activity activity, IDispatcherCb cb);

        public void uploadUserData(Activity context, JSONObject data) {
        }

        public abstract void exit(Activity activity, IDispatcherCb cb);

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onPause(Activity activity) {
        }

        public void onStop(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onDestroy(Activity activity) {
        }
    }
}
