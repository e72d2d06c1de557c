/* Stand-in for utilcode's SPUtils (com.blankj.utilcode): SharedPreferences access; Serializable objects are stored as Base64 of their Java serialization. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

public final class SPUtils {

    /**
     * utilcode names its default file "spUtils", so values written through this stub and through
     * the library land in different files.
     */
    private static final String DEFAULT_NAME = "sp_utils";

    private final SharedPreferences mSp;

    private SPUtils(SharedPreferences sp) {
        mSp = sp;
    }

    /**
     * The preferences of the current Application (the Context keeps them cached).
     */
    public static SPUtils getInstance() {
        // A new wrapper on each call, where utilcode caches one per file name; both end up reading
        // the same SharedPreferences.
        return new SPUtils(Utils.getApp().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Serializable value) {
        put(key, value, false);
    }

    /**
     * Stores the object's Java serialization; isCommit writes synchronously instead of apply().
     */
    public void put(String key, Serializable value, boolean isCommit) {
        // utilcode's SPUtils offers no Serializable put or get; this stub adds them as Base64
        // strings, and code calling them won't build against the library.
        SharedPreferences.Editor editor = mSp.edit().putString(key, serialize(value));
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    /**
     * @return the object stored by put(key, Serializable), or null when there is none or it no longer reads back
     */
    public Object get(String key) {
        String encoded = mSp.getString(key, null);
        if (encoded == null) {
            return null;
        }
        return deserialize(encoded);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }

    private static String serialize(Serializable value) {
        if (value == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot serialize " + value.getClass().getName(), e);
        }
    }

    private static Object deserialize(String encoded) {
        try {
            ObjectInputStream in = new AppObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            LogUtils.e("SPUtils", e);
            return null;
        }
    }

    /** Resolves the stored classes with the app's class loader. */
    private static final class AppObjectInputStream extends ObjectInputStream {

        AppObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, SPUtils.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}
