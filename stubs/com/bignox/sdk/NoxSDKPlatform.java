/*
 * Stand-in for the Nox SDK, which no registry serves (its sign-in is not rebuilt).
 * init answers 1005 when AppId and AppKey are given and 1006 otherwise; userLogout stands for
 * the user's logout in the Nox screen; what would be sent to Nox is only logged.
 */
package com.bignox.sdk;

import android.content.Context;
import android.util.Log;

import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

public class NoxSDKPlatform {
    private static final String TAG = "NoxSDKPlatform";
    private static final NoxSDKPlatform instance = new NoxSDKPlatform();
    private OnLogoutListener logoutListener;

    public static NoxSDKPlatform getInstance() {
        return instance;
    }

    public static void init(KSAppEntity appInfo, Context context, OnInitListener listener) {
        boolean given = !isEmpty(appInfo.getAppId()) && !isEmpty(appInfo.getAppKey());
        listener.finish(new NoxEvent<KSAppEntity>(given ? 1005 : 1006));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public void registerLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    /** Stands for the user's logout in the Nox screen. */
    public void userLogout() {
        if (logoutListener != null) {
            logoutListener.finish(new NoxEvent<KSUserEntity>(0));
        }
    }

    public void noxResume() {
        Log.i(TAG, "noxResume");
    }

    public void noxPause() {
        Log.i(TAG, "noxPause");
    }

    public void noxSendGameInfo(String roleId, String roleName, String roleLevel, String zoneId,
                                String zoneName, String gameLevel, String extra) {
        Log.i(TAG, "noxSendGameInfo roleId=" + roleId + " roleName=" + roleName + " roleLevel="
                + roleLevel + " zoneId=" + zoneId + " zoneName=" + zoneName + " gameLevel="
                + gameLevel + " extra=" + extra);
    }
}
