/* Stand-in for the Wandou games SDK, which no registry serves (sign-in and billing are not rebuilt). */
package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.LogoutFinishType;

public interface OnLogoutFinishedListener {
    void onLoginFinished(LogoutFinishType logoutFinishType);
}
