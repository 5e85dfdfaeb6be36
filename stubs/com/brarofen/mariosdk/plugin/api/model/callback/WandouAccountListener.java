/* Stand-in for the Wandou games SDK, which no registry serves (sign-in and billing are not rebuilt). */
package com.brarofen.mariosdk.plugin.api.model.callback;

public interface WandouAccountListener {
    void onLoginSuccess();

    void onLoginFailed(int code, String msg);

    void onLogoutSuccess();
}
