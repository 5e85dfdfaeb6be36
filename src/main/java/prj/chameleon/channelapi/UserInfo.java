package prj.chameleon.channelapi;

/**
 * The signed-in user as the channel reports it.
 */
public class UserInfo {
    public String uid;
    public String sessionID;
}
