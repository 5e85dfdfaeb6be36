/*
 * Parses a JSON string of player and role data into static fields that the rest of the app can
 * read. When the event id is "enterServer" it also reports the role to the Nox SDK.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import com.bignox.sdk.NoxSDKPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class XMExtDataListenerImpl implements XMExtDataListener {
	public static String balance; // 当前用户的游戏币余额

	public static String vip; // 当前用户的VIP等级
	public static String roleLevel;// 当前角色的游戏等级
	public static String roleName;// 当前用户的昵称
	public static String roleId;// 当前用户在服务端的账号ID
	public static String zoneId;// 当前游戏区服id
	public static String zoneName; // 当前游戏区服名称
	public static String partyName; // 当前角色所属帮派
	public static String id; // 游戏事件ID 角色登录：enterServer

	@Override
	public void setExtData(Activity activity, String extStr) {
		try {
			// getString throws when a key is missing, so fields assigned before that key keep
			// their new values and later ones keep their old values; a missing "roleName" still
			// updates balance, vip, roleLevel and partyName.
			JSONObject obj = new JSONObject(extStr);
			balance = obj.getString("balance");
			vip = obj.getString("vip");
			roleLevel = obj.getString("roleLevel");
			partyName = obj.getString("partyName");
			roleName = obj.getString("roleName");
			roleId = obj.getString("roleId");
			zoneName = obj.getString("zoneName");
			zoneId = obj.getString("zoneId");
			// The event id is read from the "_id" key.
			id = obj.getString("_id");

			if (id.equals("enterServer")) {
				// The last two SDK arguments are always passed as empty strings.
				NoxSDKPlatform.getInstance().noxSendGameInfo(roleId, roleName,
						roleLevel, zoneId, zoneName, "", "");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	

}
