/*
 * Serves as the MediaStore provider under Robolectric for one video. holdsVideo writes a small
 * file under DCIM, records its length, registers this class under the MediaStore authority, and
 * makes the video's content URI readable from that file. query then answers every request with one
 * row built from those static fields. So holdsVideo must run before any query, and a later call
 * replaces the video for all readers.
 */
package com.rennofen.mall.mrb.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part: the device's gallery (MediaStore) as a user's phone has it, holding a video put
 * there (a small file under DCIM, with its name and length), readable through its content URI.
 */
public class Gallery extends ContentProvider {

    /**
     * Static because Robolectric creates the provider instance itself; holdsVideo and query share
     * the video only through these fields.
     */
    private static File video;
    private static long durationMs;

    /** Puts one video in the gallery: a small file of this name, of this length. */
    public static void holdsVideo(String name, long lengthMs) throws IOException {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        video = new File(dcim, name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Only these 16 bytes are written; the length that query reports is durationMs, not
            // anything read from the file.
            out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        }
        durationMs = lengthMs;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The stream is registered for the URI with id 1, the same id query reports, so an id read
        // from the cursor opens this file.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), () -> {
                    // Opens a new stream for each read; FileNotFoundException is rethrown
                    // unchecked because the supplier cannot throw a checked exception.
                    try {
                        return new FileInputStream(video);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Ignores the uri, selection and sort order; the cursor has exactly the requested columns
        // in the requested order.
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case MediaStore.Video.Media._ID: row[i] = 1L; break;
                case MediaStore.Video.Media.DATA: row[i] = video.getPath(); break;
                case MediaStore.Video.Media.DISPLAY_NAME: row[i] = video.getName(); break;
                case MediaStore.Video.Media.DURATION: row[i] = durationMs; break;
                // Any column this provider does not know is null.
                default: row[i] = null;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports video/mp4.
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes have no effect: insert returns null, and delete and update change nothing and
        // return 0.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
