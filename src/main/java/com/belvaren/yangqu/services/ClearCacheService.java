package com.belvaren.yangqu.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.belvaren.yangqu.utils.GlideCatchUtil;
import com.belvaren.yangqu.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Clears the app's caches when the user asks for it (WodeFragment): Glide's picture cache on disk
 * and in memory, and everything else in the internal and external cache folders (web page cache,
 * downloaded updates, cropped pictures). Runs on the service's worker thread; the memory cache is
 * cleared on the main thread as Glide requires.
 */
public class ClearCacheService extends IntentService {

    public ClearCacheService() {
        super("ClearCacheService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Glide's folder is looked up first so deleteChildren can skip it; Glide clears that
        // folder itself.
        File glideDir = GlideCatchUtil.getInstance().getCacheDir();
        try {
            // clearDiskCache must not run on the main thread; onHandleIntent runs on the service's
            // worker thread.
            Glide.get(getApplicationContext()).clearDiskCache();
        } catch (Exception e) {
            // A Glide failure is only logged, and the other caches are still cleared.
            LogUtils.e("ClearCacheService", "glide disk: " + e.getMessage());
        }
        // This is posted, so the memory cache may be cleared after this method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GlideCatchUtil.getInstance().clearImageMemoryCache();
            }
        });
        deleteChildren(getCacheDir(), glideDir);
        // getExternalCacheDir can return null when shared storage is unavailable; deleteChildren
        // then does nothing.
        deleteChildren(getExternalCacheDir(), glideDir);
        LogUtils.i("ClearCacheService", "cache cleared");
    }

    /**
     * Deletes what dir holds, keeping dir itself and the folder keep (cleared by its owner).
     */
    private static void deleteChildren(File dir, File keep) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // File.equals compares paths, so keep is skipped only when its path matches the listed
            // one exactly.
            if (keep != null && f.equals(keep)) {
                continue;
            }
            deleteRecursively(f);
        }
    }

    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
        }
        // Children go first because a folder can only be deleted once it is empty; a failure is
        // logged and the rest continue.
        if (!file.delete()) {
            LogUtils.e("ClearCacheService", "could not delete " + file.getAbsolutePath());
        }
    }
}
