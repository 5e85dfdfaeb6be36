/*
 * Connects the Nox SDK to the activity lifecycle. applicationInit runs the superclass setup, then
 * starts SDK init with the app id, key and package signature read from XMUtils config. The
 * asynchronous init callback records its outcome in initSuccess, and onResume and onPause forward
 * to the SDK only once that flag is 0. A successful init also registers a logout listener that
 * passes SDK logouts to XMUserManagerImpl.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLogoutListener;
import com.torberio.game.proxy.util.LogUtils;

public class XMActivityStubImpl extends XMStatActivityStub {
	/**
	 * Shared by all instances: 2 means no result yet, 0 means init status 1005, 1 means 1006; any
	 * other status leaves it unchanged.
	 */
	public static int initSuccess = 2;

	@Override
	public void applicationInit(Activity context) {
		super.applicationInit(context);
		initSDK(context);
	}

	@Override
	public void onResume(Activity context) {
		super.onResume(context);

		// Before init finishes, or after it fails, resume is not forwarded to the SDK.
		if (initSuccess == 0) {
			NoxSDKPlatform.getInstance().noxResume();
		}

	}

	@Override
	public void onPause(Activity context) {
		super.onPause(context);
		if (initSuccess == 0)
			NoxSDKPlatform.getInstance().noxPause();
	}

	private void initSDK(Activity context) {
		Log.i("XM", "Appid  is " + XMUtils.getXMConfig(context, "AppId"));
		// The key itself is not written to the log.
		Log.i("XM", "Appkey is  "
				+ (XMUtils.getXMConfig(context, "AppKey") != null ? "***" : null));
		Log.i("XM",
				"PackageSign si " + XMUtils.getXMConfig(context, "PackageSign"));
		KSAppEntity appInfo = new KSAppEntity();
		appInfo.setAppId(XMUtils.getXMConfig(context, "AppId"));
		appInfo.setAppKey(XMUtils.getXMConfig(context, "AppKey"));
		appInfo.setPackageSign(XMUtils.getXMConfig(context, "PackageSign"));
		NoxSDKPlatform.init(appInfo, context, new OnInitListener() {
			@Override
			public void finish(NoxEvent<KSAppEntity> event) {
				// Only 1005 and 1006 are handled; any other status does nothing.
				switch (event.getStatus()) {
				case 1005:
					LogUtils.i("init success");
					initSuccess = 0;
					NoxSDKPlatform.getInstance().registerLogoutListener(
							new OnLogoutListener() {
								@Override
								public void finish(NoxEvent<KSUserEntity> event) {
									// Only logout status 0 clears the local user through
									// NoxLogout.
									if (event.getStatus() == 0) {
										Log.i("XM", "logout is call");
										
									    XMUserManagerImpl.getInstance().NoxLogout();
									}
								}
							});
					break;
				case 1006:
					initSuccess = 1;
					LogUtils.i("init failed");
					break;

				}

			}
		});
	}

}
