/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.picker.data.PickerManagerKit): lists the device's videos from MediaStore, newest first. */
package com.tencent.qcloud.ugckit.module.picker.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class PickerManagerKit {
    private static PickerManagerKit instance;
    private final Context context;

    private PickerManagerKit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PickerManagerKit getInstance(Context context) {
        if (instance == null) {
            instance = new PickerManagerKit(context);
        }
        return instance;
    }

    public ArrayList<TCVideoFileInfo> getAllVideo() {
        ArrayList<TCVideoFileInfo> videos = new ArrayList<>();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(collection, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                TCVideoFileInfo info = new TCVideoFileInfo();
                long id = cursor.getLong(0);
                info.setFileId(id);
                info.setFilePath(cursor.getString(1));
                info.setFileName(cursor.getString(2));
                info.setDuration(cursor.getLong(3));
                info.setFileUri(ContentUris.withAppendedId(collection, id));
                videos.add(info);
            }
        } finally {
            cursor.close();
        }
        return videos;
    }
}
