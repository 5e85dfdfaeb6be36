/*
 * Stand-in for the Wandou games SDK, which no registry serves (sign-in and billing are not rebuilt).
 * The user's sign-in is given with enterPlayer; pay always answers unpaid; what would be sent
 * to the SDK's server is only logged.
 */
package com.brarofen.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.WandouAccountListener;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.PayResult;
import com.brarofen.mariosdk.plugin.api.model.model.UnverifiedPlayer;

import java.util.ArrayList;
import java.util.List;

public class WandouGamesApi {
    private static final String TAG = "WandouGamesApi";

    public interface ExitCallback {
        void onGameExit();

        void onChannelExit();
    }

    private final List<WandouAccountListener> accountListeners = new ArrayList<>();
    private UnverifiedPlayer entered;
    private UnverifiedPlayer signedIn;

    public WandouGamesApi(Context context) {
    }

    /** Stands for the user's entry on the sign-in screen: the next login finishes with it. */
    public void enterPlayer(String id, String token) {
        entered = new UnverifiedPlayer(id, token);
    }

    public void addWandouAccountListener(WandouAccountListener listener) {
        accountListeners.add(listener);
    }

    public void login(OnLoginFinishedListener listener) {
        if (entered == null) {
            listener.onLoginFinished(LoginFinishType.CANCEL, null);
        } else {
            signedIn = entered;
            listener.onLoginFinished(LoginFinishType.LOGIN, signedIn);
        }
    }

    public void logout(OnLogoutFinishedListener listener) {
        if (signedIn == null) {
            listener.onLoginFinished(LogoutFinishType.LOGOUT_FAIL);
            return;
        }
        signedIn = null;
        entered = null;
        listener.onLoginFinished(LogoutFinishType.LOGOUT_SUCCESS);
        for (WandouAccountListener accountListener : accountListeners) {
            accountListener.onLogoutSuccess();
        }
    }

    public void pay(Activity activity, String productName, long money, int count, String orderId,
                    OnPayFinishedListener listener) {
        listener.onPayFail(new PayResult(orderId, productName, money, count));
    }

    public void postGameInformation(String id, String roleId, String roleName, long roleLevel,
                                    long zoneId, String zoneName, long balance, long vip,
                                    String partyName) {
        Log.i(TAG, "postGameInformation id=" + id + " roleId=" + roleId + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " zoneId=" + zoneId + " zoneName=" + zoneName
                + " balance=" + balance + " vip=" + vip + " partyName=" + partyName);
    }

    public void exit(Activity activity, ExitCallback callback, boolean showDialog) {
        callback.onGameExit();
    }

    public void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onNewIntent(Activity activity) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
