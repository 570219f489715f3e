/*
 * Stand-in for ShareSDK's PlatformDb: the signed-in user's data a platform keeps. No stand-in
 * grants a sign-in, so every user field stays null; only the platform name is known. Written from
 * the app's callers in this tree; it does no network.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;
    private String token;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    /** Forgets the user data (Platform.removeAccount). */
    void clear() {
        token = null;
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    /** The platform's name (spelled as the app calls it). */
    public String getPlatformNname() {
        return platformName;
    }
}
