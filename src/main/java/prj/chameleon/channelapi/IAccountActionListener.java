package prj.chameleon.channelapi;

/**
 * Tells the game of account changes that start on the channel's side.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
