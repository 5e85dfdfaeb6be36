/* Stand-in for the Wandou games SDK, which no registry serves (sign-in and billing are not rebuilt). */
package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.PayResult;

public interface OnPayFinishedListener {
    void onPaySuccess(PayResult payResult);

    void onPayFail(PayResult payResult);
}
