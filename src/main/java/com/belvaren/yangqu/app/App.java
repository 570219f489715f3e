package com.belvaren.yangqu.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import org.litepal.LitePal;

import java.io.File;
import java.util.Locale;

/**
 * The Application: the process-wide context that utilities without a Context of their own use
 * (SPUtil, TUtils, ParamUtils...), and the start-up shared by every screen: the local database
 * (LitePal) and the picture picker's thumbnail loader.
 */
public class App extends Application {

    /**
     * Folder under the cache dir where web pages keep their application cache.
     */
    private static final String WEB_CACHE_DIR = "webcache";

    /**
     * Null until onCreate has run; getInstance() and getContext() return this same object.
     */
    private static App instance;

    /**
     * Set by MainActivity once the home screen is up, so other entry points (push, links) know
     * the app is already running.
     */
    public boolean isStartApp = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers below, so code they run can already reach getContext().
        instance = this;
        LitePal.initialize(this);
        initAlbum();
    }

    /**
     * The picker (BaoliaoActivity, AccountSetActivity, the Fabu screens...) draws its thumbnails
     * through this loader.
     */
    private void initAlbum() {
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new AlbumLoader() {
                    @Override
                    public void loadAlbumFile(ImageView imageView, AlbumFile albumFile, int viewWidth, int viewHeight) {
                        // The full file is loaded when the picker gives no thumbnail path.
                        String path = albumFile.getThumbPath() != null ? albumFile.getThumbPath() : albumFile.getPath();
                        loadImage(imageView, path, viewWidth, viewHeight);
                    }

                    @Override
                    public void loadImage(ImageView imageView, String url, int viewWidth, int viewHeight) {
                        // Only positive sizes go to override(); with 0 or less, Glide sizes the
                        // load from the ImageView itself.
                        if (viewWidth > 0 && viewHeight > 0) {
                            Glide.with(imageView.getContext()).load(url).override(viewWidth, viewHeight)
                                    .centerCrop().into(imageView);
                        } else {
                            Glide.with(imageView.getContext()).load(url).centerCrop().into(imageView);
                        }
                    }
                })
                .setLocale(Locale.getDefault())
                .build());
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The app's versionName ("" when it cannot be read).
     */
    public static String getVerName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // A manifest without versionName gives null here, which is returned as "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The File at path, with its missing parent folders made.
     */
    public static File getFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // parent is null for a bare file name. The mkdirs() result is not checked, so a failure
        // shows only when the file is written.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * The folder web views use as their application cache (made when missing).
     */
    public String getAllDiskCacheDir() {
        // Kept under getCacheDir(), so the system may clear it when storage runs low.
        File dir = new File(getCacheDir(), WEB_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
