/* Stand-in for the Nox SDK, which no registry serves (its sign-in is not rebuilt). */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSUserEntity;

public interface OnLogoutListener {
    void finish(NoxEvent<KSUserEntity> event);
}
