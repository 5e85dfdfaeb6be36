/* Stand-in for the Wandou games SDK, which no registry serves (sign-in and billing are not rebuilt). */
package com.brarofen.mariosdk.plugin.api.model.model;

public class PayResult {
    private final String orderId;
    private final String productName;
    private final long money;
    private final int count;

    public PayResult(String orderId, String productName, long money, int count) {
        this.orderId = orderId;
        this.productName = productName;
        this.money = money;
        this.count = count;
    }

    @Override
    public String toString() {
        return "PayResult{orderId=" + orderId + ", productName=" + productName + ", money=" + money
                + ", count=" + count + "}";
    }
}
