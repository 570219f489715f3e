/*
 * Turns a picked picture's URI into a file path and writes drawable resources out as image files.
 * getPath chooses a route by the kind of URI. Document URIs go to getDocumentPath, which maps each
 * known provider authority to a storage path or to a downloads or media-store query. Every query
 * goes through getDataColumn, which reads the DATA column of the first row. Any route that cannot
 * be resolved ends in null rather than an exception.
 */
package com.belvaren.yangqu.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture file helpers.
 */
public class ImageUtils {

    /**
     * Folder (under the app's external files, or its internal files when there is no external
     * storage) where saveDrawableById writes.
     */
    public static final String IMAGE_DIR = "images";

    /**
     * The file path behind a picked picture: file:// URIs give their path, content:// URIs
     * (media store and document URIs) are looked up in the media store. Null when no file path
     * can be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File URIs need no lookup; the scheme test ignores case.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document URIs exist from KitKat on; below that, every content URI goes to the direct
        // query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // A docId of "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg" and becomes
            // the external storage root plus "/DCIM/a.jpg"; any volume other than primary gives
            // null.
            String[] split = docId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            try {
                // The downloads document id must be a number, which becomes the row id on the
                // public downloads URI; a non-numeric id gives null.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // For example, "image:42" picks the external images table and queries _id = 42; any
            // type other than image, video or audio gives null.
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                return null;
            }
            return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        String column = MediaStore.MediaColumns.DATA;
        try {
            // Only the DATA column is requested; the finally block closes the cursor on every
            // path, including the early return.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex gives -1 when the provider lacks the column, which leads to null
                // instead of an exception.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Any exception from the query is logged and gives null, the same result as a missing
            // row.
            LogUtils.e("ImageUtils", "getDataColumn: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Writes a drawable resource to IMAGE_DIR/name.(jpg|png|webp) in the given format and returns
     * the file's path, or null when it could not be written.
     */
    public static String saveDrawableById(int resId, String name, Bitmap.CompressFormat format, Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        // getExternalFilesDir gives null when external storage is unavailable, so the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(IMAGE_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), IMAGE_DIR);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Any format other than PNG or JPEG gets ".webp"; for example, "logo" with PNG becomes
        // logo.png.
        String ext = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        // FileOutputStream overwrites an existing file of the same name.
        File file = new File(dir, name + ext);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("ImageUtils", "saveDrawableById: " + e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
