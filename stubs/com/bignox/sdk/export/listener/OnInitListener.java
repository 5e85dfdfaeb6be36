/* Stand-in for the Nox SDK, which no registry serves (its sign-in is not rebuilt). */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSAppEntity;

public interface OnInitListener {
    void finish(NoxEvent<KSAppEntity> event);
}
