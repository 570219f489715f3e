package com.belvaren.yangqu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.config.CODE;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.google.gson.Gson;

/**
 * The app's settings store (one SharedPreferences file). Every getter reads the key its setter
 * writes. The defaults are those of a fresh install: first run, agreement not yet given, no
 * welcome images, nobody logged in, normal font sizes, day mode.
 */
public class SPUtil {

    /**
     * A file apart from DeviceUtils' store, so these keys never meet its uuid key.
     */
    private static final String SP_NAME = "yangqu_settings";

    private static final String KEY_IS_FIRST = "is_first";
    private static final String KEY_HAS_AGREED = "has_agreed";
    private static final String KEY_WELCOME = "welcome";
    private static final String KEY_WELCOME_LINK = "welcome_link";
    private static final String KEY_WELCOME_TIME = "welcome_time";
    private static final String KEY_USER = "user";
    private static final String KEY_SHOW_IMAGE = "show_image";
    private static final String KEY_WIFI = "wifi";
    private static final String KEY_WIFI_STATUS = "wifi_status";
    private static final String KEY_IS_NEED_NOTITY = "is_need_notity";
    private static final String KEY_CHANNELS = "channels";
    private static final String KEY_IS_NIGHT = "is_night";
    private static final String KEY_PUSH = "push";
    private static final String KEY_SPEED = "speed";
    private static final String KEY_NEWS_DETAIL_TEXT_SIZE = "news_detail_text_size";
    private static final String KEY_NEWS_PAPER_TEXT_SIZE = "news_paper_text_size";

    /**
     * Window brightness used in night mode (0..1); day mode hands brightness back to the system.
     */
    private static final float NIGHT_BRIGHTNESS = 0.2f;

    /**
     * Apart from the user cache every setting lives only in the preferences file.
     */
    private static SPUtil instance;

    private final Gson gson = new Gson();
    /**
     * getUser is called very often, so the parsed user is kept together with the JSON it came
     * from and parsed again only when the stored JSON changes.
     */
    private String cachedUserJson;
    private UserBean cachedUser;

    private SPUtil() {
    }

    /**
     * Synchronized so two threads cannot create two instances with separate user caches.
     */
    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    /**
     * Looked up through the current Application each time, so a new Application (a new process
     * or test) never sees a store left from an earlier one.
     */
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // apply writes in the background; reads in this process see the value at once.
        sp().edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    // ---- first run and agreement ----

    public boolean getIsFirst() {
        return sp().getBoolean(KEY_IS_FIRST, true);
    }

    public void setIsFirst(boolean isFirst) {
        putBoolean(KEY_IS_FIRST, isFirst);
    }

    public boolean getHasAgreed() {
        return sp().getBoolean(KEY_HAS_AGREED, false);
    }

    public void setHasAgreed(boolean hasAgreed) {
        putBoolean(KEY_HAS_AGREED, hasAgreed);
    }

    // ---- welcome (splash) images ----

    /**
     * The last welcome-image response as JSON (an ImageEntity); null before the first answer.
     */
    public String getWelcome() {
        return sp().getString(KEY_WELCOME, null);
    }

    /**
     * A null value removes the key, so getWelcome reads null again.
     */
    public void setWelcome(String welcomeJson) {
        putString(KEY_WELCOME, welcomeJson);
    }

    public String getWelcomeLink() {
        return sp().getString(KEY_WELCOME_LINK, "");
    }

    public void setWelcomeLink(String link) {
        putString(KEY_WELCOME_LINK, link);
    }

    /**
     * Splash duration in milliseconds as sent by the server; "" when unknown.
     */
    public String getWelcomeTime() {
        return sp().getString(KEY_WELCOME_TIME, "");
    }

    public void setWelcomeTime(String time) {
        putString(KEY_WELCOME_TIME, time);
    }

    // ---- logged-in user ----

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public synchronized UserBean getUser() {
        String json = sp().getString(KEY_USER, null);
        // A missing or empty stored user means logged out and resets the cache.
        if (TextUtils.isEmpty(json)) {
            cachedUserJson = null;
            cachedUser = null;
            return null;
        }
        // Parsed again only when the text differs. JSON that fails to parse is remembered with a
        // null user, so it reads as logged out and is not retried until the text changes.
        if (!json.equals(cachedUserJson)) {
            try {
                cachedUser = gson.fromJson(json, UserBean.class);
            } catch (Exception e) {
                cachedUser = null;
            }
            cachedUserJson = json;
        }
        return cachedUser;
    }

    /**
     * Stores the user as JSON; null logs out.
     */
    public synchronized void setUser(UserBean user) {
        if (user == null) {
            // The key is removed rather than set to "", though getUser treats both as logged out.
            sp().edit().remove(KEY_USER).apply();
            cachedUserJson = null;
            cachedUser = null;
        } else {
            String json = gson.toJson(user);
            putString(KEY_USER, json);
            cachedUserJson = json;
            // The cache holds the very object passed in: later changes to it are seen by getUser
            // but are not stored until setUser is called again.
            cachedUser = user;
        }
    }

    public boolean isLogin() {
        // A stored user that fails to parse also counts as not logged in.
        return getUser() != null;
    }

    // ---- pictures and network ----

    /**
     * "0" shows pictures in lists, "1" hides them. Unset it reads "0", the value InitService seeds
     * on first start, so screens opened before that seeding see the same value.
     */
    public String getShowImage() {
        return sp().getString(KEY_SHOW_IMAGE, "0");
    }

    public void setShowImage(String showImage) {
        putString(KEY_SHOW_IMAGE, showImage);
    }

    /**
     * "1" allows playing video over mobile data, "0" does not. Unset it reads "1", the value
     * InitService seeds on first start.
     */
    public String getWifi() {
        return sp().getString(KEY_WIFI, "1");
    }

    public void setWifi(String wifi) {
        putString(KEY_WIFI, wifi);
    }

    /**
     * The current connection as last recorded by NetWorkChangeReceiver: "wifi" or "mobile".
     * Before the first broadcast it reads "wifi".
     */
    public String getWifiStatus() {
        return sp().getString(KEY_WIFI_STATUS, "wifi");
    }

    public void setWifiStatus(String status) {
        putString(KEY_WIFI_STATUS, status);
    }

    /**
     * Whether the mobile-data warning is shown before a video plays.
     */
    public boolean getIsNeedNotity() {
        return sp().getBoolean(KEY_IS_NEED_NOTITY, true);
    }

    public void setIsNeedNotity(boolean isNeedNotity) {
        putBoolean(KEY_IS_NEED_NOTITY, isNeedNotity);
    }

    /**
     * Signature of the last channel list (names, types and tids joined); "" before the first.
     */
    public String getChannels() {
        return sp().getString(KEY_CHANNELS, "");
    }

    public void setChannels(String channels) {
        putString(KEY_CHANNELS, channels);
    }

    // ---- night mode ----

    public boolean getIsNight() {
        return sp().getBoolean(KEY_IS_NIGHT, false);
    }

    public void setIsNight(boolean isNight) {
        putBoolean(KEY_IS_NIGHT, isNight);
    }

    /**
     * Dims the activity's window in night mode and gives brightness back to the system in day
     * mode.
     */
    public void changeAppBrightness(Activity activity, boolean isNight) {
        // A missing activity or window is ignored.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // The brightness only affects this activity's window, so each activity must apply it.
        // BRIGHTNESS_OVERRIDE_NONE returns control to the system setting.
        lp.screenBrightness = isNight ? NIGHT_BRIGHTNESS
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
    }

    // ---- push ----

    /**
     * "1" push on, "0" push off; null (never set) counts as on.
     */
    public String getpush() {
        return sp().getString(KEY_PUSH, null);
    }

    public void setpush(String push) {
        putString(KEY_PUSH, push);
    }

    // ---- reading ----

    /**
     * Speech speed for reading news aloud: "40", "50", "75" or "100"; "50" is normal speed.
     */
    public String getSpeed() {
        return sp().getString(KEY_SPEED, "50");
    }

    public void setSpeed(String speed) {
        putString(KEY_SPEED, speed);
    }

    public int getNewsDetailTextSize() {
        // Unset sizes read CODE.textSize_normal.
        return sp().getInt(KEY_NEWS_DETAIL_TEXT_SIZE, CODE.textSize_normal);
    }

    public void setNewsDetailTextSize(int size) {
        putInt(KEY_NEWS_DETAIL_TEXT_SIZE, size);
    }

    public int getNewsPaperTextSize() {
        return sp().getInt(KEY_NEWS_PAPER_TEXT_SIZE, CODE.textSize_normal);
    }

    public void setNewsPaperTextSize(int size) {
        putInt(KEY_NEWS_PAPER_TEXT_SIZE, size);
    }
}
