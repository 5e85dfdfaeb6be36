package prj.chameleon.channelapi;

import android.app.Application;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;

/**
 * The game's Application: makes the Wandou API once the process starts and hands it to the
 * channel.
 */
public class ChameleonApplication extends Application {
    private static WandouGamesApi wandouGamesApi;

    @Override
    public void onCreate() {
        super.onCreate();
        wandouGamesApi = new WandouGamesApi(this);
    }

    public static WandouGamesApi getWandouGamesApi() {
        return wandouGamesApi;
    }
}
