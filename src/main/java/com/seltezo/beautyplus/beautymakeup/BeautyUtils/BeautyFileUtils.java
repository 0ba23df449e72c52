package com.seltezo.beautyplus.beautymakeup.BeautyUtils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.seltezo.beautyplus.beautymakeup.BeautyTouchblur.BeautyMyMediaConnectorClient;
import com.seltezo.beautyplus.beautymakeup.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BeautyFileUtils {

    /**
     * The file path behind a file: uri, or the DATA column of a content: uri; null when the
     * provider has no such row.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * The app's folder on external storage, named after the app, where the editors save.
     */
    public static File appFolder(Context context) {
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
    }

    /**
     * The touch-blur folder on external storage (DIRECTORY_PATH), where the blur screen saves.
     */
    public static File blurFolder() {
        return new File(Environment.getExternalStorageDirectory(), BeautyConstant.DIRECTORY_PATH);
    }

    /**
     * Writes the picture as a JPEG named prefix_time.jpg into dir, creating it, and has the media
     * scanner index it; returns the file, or null when writing fails.
     */
    public static File saveImage(Context context, Bitmap bitmap, File dir, String prefix) {
        dir.mkdirs();
        File file = new File(dir, prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        BeautyMyMediaConnectorClient client = new BeautyMyMediaConnectorClient(file.getAbsolutePath());
        MediaScannerConnection scanner = new MediaScannerConnection(context, client);
        client.setScanner(scanner);
        scanner.connect();
        return file;
    }
}
