/*
 * Packs a login result (uid, name, session, channel, guest flag and extra text) into one
 * JSONObject, and rethrows the checked JSONException of put as an IllegalStateException so callers
 * need no try block.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON payloads that the channels hand to the game.
 */
public class JsonMaker {

    public static JSONObject makeLoginResponse(String uid, String name, String session,
                                               String channel, boolean guest, String others) {
        try {
            JSONObject ret = new JSONObject();
            ret.put("uid", uid);
            ret.put("name", name);
            ret.put("session", session);
            ret.put("channel", channel);
            ret.put("guest", guest);
            ret.put("others", others);
            return ret;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
