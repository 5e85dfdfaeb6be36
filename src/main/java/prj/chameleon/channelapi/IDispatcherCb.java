package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Hands a channel call's result back to the game: a code and, for some codes, its data.
 */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
