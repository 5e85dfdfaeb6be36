/* Stand-in for the Nox SDK, which no registry serves (its sign-in is not rebuilt). */
package com.bignox.sdk.export.listener;

/** An answer of the Nox SDK about a T: its status code. */
public class NoxEvent<T> {
    private final int status;

    public NoxEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
