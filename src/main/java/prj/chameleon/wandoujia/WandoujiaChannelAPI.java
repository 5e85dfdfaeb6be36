/*
 * Adapts a shared WandouGamesApi instance to the dispatcher interface of
 * SingleSDKChannelAPI.SingleSDK, turning each SDK listener result into an integer code and
 * optional JSON passed to IDispatcherCb.onFinished. init must run first: it loads the API from
 * ChameleonApplication into a static field that login, logout, payment, data upload, exit and the
 * lifecycle hooks then use. Lifecycle hooks call the superclass before forwarding to the SDK. A
 * logout raised by the SDK's own account listener is relayed to the inherited
 * accountActionListener, separately from the explicit logout call.
 */
package prj.chameleon.wandoujia;

import android.app.Activity;
import android.content.Intent;

import com.ijunhai.sdk.common.util.Log;
import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.WandouAccountListener;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.PayResult;
import com.brarofen.mariosdk.plugin.api.model.model.UnverifiedPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChameleonApplication;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class WandoujiaChannelAPI extends SingleSDKChannelAPI.SingleSDK {
    /**
     * Static, so every instance shares it; it stays null until init runs, and only onResume checks
     * for that.
     */
    private static WandouGamesApi wandouGamesApi;

    @Override
    public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        Log.i("wandoujia init");
        wandouGamesApi = ChameleonApplication.getWandouGamesApi();
        wandouGamesApi.init(activity);
        wandouGamesApi.onCreate(activity);
        // Success (code 0) is reported before the account listener below is registered.
        cb.onFinished(0,null);

        // Login events are ignored here because login handles them through its own callback. The
        // accountActionListener field is read when the logout event fires, not when this listener
        // is registered.
        wandouGamesApi.addWandouAccountListener(new WandouAccountListener() {
            @Override
            public void onLoginSuccess() {
            }

            @Override
            public void onLoginFailed(int i, String s) {
            }

            @Override
            public void onLogoutSuccess() {
                Log.d("wandoujia onLogoutSuccess....");
                accountActionListener.onAccountLogout();
            }
        });
    }


    @Override
    public void login(Activity activity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        super.login(activity, cb, accountActionListener);
        Log.d("wandoujia login");

        wandouGamesApi.login(new OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(LoginFinishType loginFinishType, UnverifiedPlayer unverifiedPlayer) {
                // Only CANCEL maps to code 1; every other finish type takes the success path and
                // reads the player's id and token.
                if (loginFinishType == LoginFinishType.CANCEL){
                    Log.d("wandoujia login cancel");
                    cb.onFinished(1,null);
                }else {
                    Log.d("wandoujia login success");
                    // The new UserInfo is kept in the inherited field, replacing any earlier
                    // login's data.
                    userInfo = new UserInfo();
                    userInfo.uid = unverifiedPlayer.getId();
                    userInfo.sessionID = unverifiedPlayer.getToken();

                    // The player's id becomes the uid and its token the session id; the channel id
                    // and the player's toString are passed along with an empty string and false.
                    JSONObject jo = JsonMaker.makeLoginResponse(userInfo.uid, "", userInfo.sessionID,mGameChannelId, false, unverifiedPlayer.toString());
                    cb.onFinished(0,jo);
                    Log.d("userinfo = "+String.valueOf(userInfo));
                }
            }

        });
    }

    @Override
    public void logout(Activity activity, final IDispatcherCb cb) {
        // Old-version games get an immediate code 31 with a fixed JSON payload and the SDK is
        // never called; new-version games go through the SDK logout, where success gives 22 and
        // any other result gives 23.
        if (isOldVersionGame()) {
            Log.i("wangoujia logout, OLD agent sdk api");
            try {
                JSONObject cbJSon = new JSONObject();
                cbJSon.put("msg","继续游戏");
                cbJSon.put("content",33);
                cbJSon.put("extra","");
                cb.onFinished(31, cbJSon);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("wandoujia  " + e.getMessage());
                cb.onFinished(-1, null);
            }
        } else {
            Log.i("wandoujia logout, NEW agent sdk api");
            wandouGamesApi.logout(new OnLogoutFinishedListener() {
                @Override
                public void onLoginFinished(LogoutFinishType logoutFinishType) {
                    if (LogoutFinishType.LOGOUT_SUCCESS == logoutFinishType) {
                        Log.d("wandoujia logout success");
                        cb.onFinished(22, null);
                    } else {
                        Log.i("wangoujia logout fail");
                        cb.onFinished(23, null);
                    }
                }
            });
        }
    }

    @Override
    public void charge(final Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        // Maps a charge onto buy: currencyName serves as both product name and product id, and the
        // count is fixed at 1. For example, realPayMoney 600 reaches the SDK as amount 600 with
        // count 1. rate and allowUserChange are not forwarded.
        buy(activity,orderId,roleId,roleName,serverId,currencyName,currencyName,payInfo,1,realPayMoney,notifyUrl,cb);
    }

    @Override
    public void buy(final Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, final IDispatcherCb cb) {
        // Only the product name, realPayMoney, productCount and orderId reach the SDK. Success
        // reports 0 and failure 11, with no payload in either case.
        wandouGamesApi.pay(activity, productName, realPayMoney, productCount, orderId, new OnPayFinishedListener() {
            @Override
            public void onPaySuccess(PayResult payResult) {
                Log.d("wandoujia 支付成功 : " + payResult);
                cb.onFinished(0, null);
            }
            @Override
            public void onPayFail(PayResult payResult) {
                Log.d("wandoujia 支付失败 : " + payResult);
                cb.onFinished(11, null);
            }
        });
    }

    @Override
    public void antiAddiction(final Activity activity, final IDispatcherCb cb) {
        // The result is posted on the UI thread and always carries flag 2 with code 0. The -1 path
        // is taken only if put throws.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("flag",2);
                    cb.onFinished(0, ret);
                }catch (Exception e) {
                    cb.onFinished(-1,null);
                }
            }
        });
    }

    @Override
    public void uploadUserData(Activity context, JSONObject data) {
        super.uploadUserData(context, data);
        Log.d("wandoujia uploadUserData");
        try {
            // Action 1, 2 and 3 select an event id. Any other value leaves _id empty, and the data
            // is still posted.
            int action = data.getInt("action");
            String _id = "";
            switch (action) {
                case 1:
                    _id = "enterServer";
                    break;
                case 2:
                    _id = "createRole";
                    break;
                case 3:
                    _id = "levelUp";
                    break;
            }

            // Every key below must be present. If a getter throws JSONException, the catch block
            // skips the whole post, although super.uploadUserData has already run.
            String roleID = data.getString("roleID");
            String roleName = data.getString("roleName");
            // Level and server id are boxed as Long, whereas balance and VIP level stay primitive.
            Long roleLevel = data.getLong("roleLevel");
            Long zoneId = data.getLong("serverID");
            String zoneName = data.getString("serverName");
            long balance = data.getLong("balance");
            long vip = data.getLong("vipLevel");
            String partyName = data.getString("partyName");

            wandouGamesApi.postGameInformation(_id, roleID, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void exit(final Activity activity, IDispatcherCb cb) {
        Log.d("wandoujia exit");
        // Both exit callbacks only log; the trailing true is passed through to the SDK unchanged.
        wandouGamesApi.exit(activity, new WandouGamesApi.ExitCallback() {
            @Override
            public void onGameExit() {
                Log.d("wandoujia exit onGameExit");
            }

            @Override
            public void onChannelExit() {
                Log.d("wandoujia exit onChannelExit");
            }
        }, true);

        // Code 26 is sent right after the exit request, without waiting for either exit callback.
        cb.onFinished(26, null);
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        super.onResume(activity,cb);
        Log.d("wandoujia onResume");
        // onResume can run before init, and the log message calls that normal on first launch. In
        // that case cb is never called.
        if (wandouGamesApi != null) {
            wandouGamesApi.onResume(activity);
            cb.onFinished(0, null);
        } else {
            Log.e("wandoujiaGamesApi is null. 首次启动是正常的");
        }

    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.d("wandoujia onPause");
        // The static field is not checked here or in the hooks below, so init must have run before
        // any of them.
        wandouGamesApi.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        wandouGamesApi.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        wandouGamesApi.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        // Only the activity is forwarded; the intent itself is not passed to the SDK.
        wandouGamesApi.onNewIntent(activity);
    }

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity,requestCode, resultCode, data);
        // The request code, result code and data are passed to the SDK unchanged after the
        // superclass has seen them.
        wandouGamesApi.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        wandouGamesApi.onDestroy(activity);
    }
}
