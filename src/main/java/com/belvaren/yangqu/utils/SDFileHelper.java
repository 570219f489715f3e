/*
 * savePicture checks its inputs and the storage state, then asks Glide for the picture as a
 * downloaded file. It copies that file into getSaveDir on a new thread and goes back to the main
 * thread through mainHandler to notify the media scanner and show the result. Each failure point
 * ends in a toast rather than an exception. Only the application context is held, so an instance
 * can outlive the screen that made it.
 */
package com.belvaren.yangqu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves pictures shown in the app to the phone's picture folder (Pictures/yangqu). The picture is
 * fetched through Glide, so one already shown comes from its cache.
 */
public class SDFileHelper {

    public static final String SAVE_DIR = "yangqu";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SDFileHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The folder saved pictures go to.
     */
    public static File getSaveDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SAVE_DIR);
    }

    /**
     * Downloads url and saves it under the picture folder as fileName (e.g. "/1700000000000.jpg").
     * The outcome is shown as a toast.
     */
    public void savePicture(final String fileName, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            TUtils.toast("图片地址无效");
            return;
        }
        // MEDIA_MOUNTED means mounted with read and write access; any other state stops here,
        // before anything is downloaded.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            TUtils.toast("SD卡不可用，无法保存图片");
            return;
        }
        // downloadOnly hands back Glide's cached file rather than a decoded bitmap, so the bytes
        // are copied unchanged.
        Glide.with(context).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(final File resource, GlideAnimation<? super File> glideAnimation) {
                // The copy runs on its own thread so the file I/O does not run inside Glide's
                // callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final File saved = copyToSaveDir(resource, fileName);
                        // The broadcast and the toast run on the main thread through mainHandler.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (saved != null) {
                                    // The scan broadcast lets gallery apps list the new file
                                    // without waiting for a later media scan.
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(saved)));
                                    TUtils.toast("图片已保存至" + saved.getParent());
                                } else {
                                    TUtils.toast("图片保存失败");
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                TUtils.toast("图片下载失败");
            }
        });
    }

    private File copyToSaveDir(File source, String fileName) {
        File dir = getSaveDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Only the last path part of fileName is used: "/1700000000000.jpg" becomes
        // 1700000000000.jpg inside the save folder, so fileName cannot point to another folder.
        File target = new File(dir, new File(fileName).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the file; FileOutputStream
            // overwrites any file with the same name.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
            return target;
        } catch (IOException e) {
            LogUtils.e("SDFileHelper", "save failed: " + e.getMessage());
            return null;
        } finally {
            // Both streams are closed on every path, even when the output fails to open after the
            // input has opened.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
