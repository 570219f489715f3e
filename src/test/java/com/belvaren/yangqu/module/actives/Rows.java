package com.belvaren.yangqu.module.actives;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

/** Test support for the activity jobs: laid-out list rows and the app's delayed first loads. */
final class Rows {

    private Rows() {
    }

    /** The view with the id inside the first list row that has one, after laying the list out. */
    static View first(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no row with that view");
    }

    /** The row view at position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small PNG written to a file, as a picked or cropped picture. */
    static String picture(String name) throws java.io.IOException {
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 18, java.awt.image.BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xff0000);
        javax.imageio.ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /**
     * The result Intent a picker screen answers with, holding the paths under the key its own reader
     * (Durban.parseResult, BGAPhotoPickerActivity.getSelectedPhotos) looks them up by.
     */
    static android.content.Intent answer(java.util.function.Consumer<android.content.Intent> reader, String... paths) {
        final String[] key = new String[1];
        reader.accept(new android.content.Intent() {
            @Override
            public java.util.ArrayList<String> getStringArrayListExtra(String name) {
                key[0] = name;
                return new java.util.ArrayList<>();
            }
        });
        return new android.content.Intent().putStringArrayListExtra(key[0],
                new java.util.ArrayList<>(java.util.Arrays.asList(paths)));
    }

    static android.content.Intent cropped(String... paths) {
        return answer(com.yanzhenjie.durban.Durban::parseResult, paths);
    }

    /** Posts a form to an API route of the backend replacement (to set up what a job starts from). */
    static String post(String route, String... kv) throws Exception {
        return read(com.belvaren.yangqu.Backend.ensure().baseUrl() + "/jhxtapi/app/" + route, kv);
    }

    /** The body answered at the url, for a form post when fields are given. */
    static String read(String url, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (kv.length > 0) {
            c.setDoOutput(true);
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Lets the delayed first loads (postDelayed 200 ms) of the lists start. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
