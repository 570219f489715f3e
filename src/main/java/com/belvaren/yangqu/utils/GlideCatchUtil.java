/*
 * A lazily created singleton that reports the size of Glide's picture caches and clears them,
 * always through the application context. getCacheSize walks the disk cache folder recursively
 * with getFolderSize and turns the byte count into text with getFormatSize. clearImageAllCache
 * clears the disk cache and then the memory cache, and each clear is guarded for the thread it
 * needs.
 */
package com.belvaren.yangqu.utils;

import android.content.Context;
import android.os.Looper;

import com.belvaren.yangqu.app.App;
import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's picture cache.
 */
public class GlideCatchUtil {

    private static GlideCatchUtil instance;

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    private Context context() {
        return App.getContext();
    }

    /**
     * Glide's disk cache folder.
     */
    public File getCacheDir() {
        return Glide.getPhotoCacheDir(context());
    }

    /**
     * The disk cache's size as text, e.g. "0.00B", "12.35KB", "3.10MB".
     */
    public String getCacheSize() {
        File dir = getCacheDir();
        // A null cache folder counts as 0 bytes, which formats as "0.00B".
        return getFormatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * Clears the disk cache. Glide needs this off the main thread, so on the main thread it is
     * handed to a new thread.
     */
    public boolean clearImageDiskCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context()).clearDiskCache();
            }
            // On the main thread, true only means the clearing thread was started, not that the
            // clear finished.
            return true;
        } catch (Exception e) {
            LogUtils.e("GlideCatchUtil", "clearImageDiskCache: " + e.getMessage());
            return false;
        }
    }

    /**
     * Clears the memory cache; only allowed on the main thread.
     */
    public boolean clearImageMemoryCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context()).clearMemory();
                return true;
            }
        } catch (Exception e) {
            LogUtils.e("GlideCatchUtil", "clearImageMemoryCache: " + e.getMessage());
        }
        // Off the main thread nothing is cleared and false is returned.
        return false;
    }

    public void clearImageAllCache() {
        clearImageDiskCache();
        // From a background thread this leaves the memory cache as it is, since
        // clearImageMemoryCache returns false there.
        clearImageMemoryCache();
    }

    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Missing files add 0, and a folder whose listing fails (listFiles gives null) counts as
        // empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    public static String getFormatSize(double size) {
        // Each unit is tried in turn, with two places rounded half up: 12646 bytes gives kb
        // 12.3496 (not below 1) and mb 0.012 (below 1), so the result is "12.35KB".
        double kb = size / 1024;
        if (kb < 1) {
            return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Anything of 1024 MB or more is shown in GB; there is no larger unit.
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
