/* Stand-in for the Wandou games SDK, which no registry serves (sign-in and billing are not rebuilt). */
package com.brarofen.mariosdk.plugin.api.model.model;

/** A signed-in player whose token the game's server has yet to verify. */
public class UnverifiedPlayer {
    private final String id;
    private final String token;

    public UnverifiedPlayer(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UnverifiedPlayer{id=" + id + ", token=" + token + "}";
    }
}
