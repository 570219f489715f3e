package com.belvaren.yangqu.module.personal;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.utils.AESUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicInteger;

/** Makes users on the backend replacement through its API (for jobs whose start is not the login). */
final class Users {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Users() {
    }

    private static final StringBuilder OUT = new StringBuilder();

    static {
        // The backend replacement writes each SMS code to standard output, where a text message would go.
        final java.io.PrintStream original = System.out;
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                synchronized (OUT) {
                    OUT.append((char) b);
                }
            }
        }, true));
    }

    /** The last verification code the backend sent to phone, or null. */
    static String smsCode(String phone) {
        synchronized (OUT) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS to " + phone + ": verification code (\\d+)")
                    .matcher(OUT);
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            return code;
        }
    }

    static String phone() {
        return String.format("177%08d", NEXT.incrementAndGet() % 100000000);
    }

    /** Registers phone with password as the app sends it and returns the user's JSON. */
    static JsonObject register(String phone, String password) throws Exception {
        JsonObject o = post("User/cmsReg", "mobile", phone, "password", AESUtil.encrypt("AES_KEY_16_BYTES", password));
        if (!"200".equals(o.get("code").getAsString())) {
            throw new AssertionError(o.toString());
        }
        return o.getAsJsonObject("data");
    }

    /** The main screen on its personal-centre tab (tab 4). */
    static WodeFragment openTab() {
        com.belvaren.yangqu.module.MainActivity main = org.robolectric.Robolectric
                .buildActivity(com.belvaren.yangqu.module.MainActivity.class).setup().get();
        main.findViewById(com.belvaren.yangqu.R.id.bottom_myll).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return LoginTest.wode(main);
    }

    /** Taps an entry of the personal centre and returns the screen it starts, set up. */
    static <T extends android.app.Activity> T open(WodeFragment wode, int id, Class<T> screen) {
        wode.getView().findViewById(id).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(wode.getActivity()).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        T a = org.robolectric.Robolectric.buildActivity(screen, next).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    static JsonObject post(String route, String... kv) throws Exception {
        return new JsonParser().parse(Backend.post(route, kv)).getAsJsonObject();
    }
}
