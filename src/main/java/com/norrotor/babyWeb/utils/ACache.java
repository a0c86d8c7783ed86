/*
 * Stores each value as text in its own file under an ACache folder in the app's files directory,
 * with the file named after the key's hash code. Booleans are written in their string form and
 * parsed back when read.
 */
package com.norrotor.babyWeb.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/**
 * Key-value store on files in the app's storage: one file a key.
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getFilesDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is key.hashCode() in decimal; for example, a key hashing to -5 maps to a
        // file named -5.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        FileIOUtils.writeFileFromString(file(key), value);
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public String getAsString(String key) {
        return FileIOUtils.readFile2String(file(key));
    }

    public boolean getAsBoolean(String key, boolean defaultValue) {
        String value = getAsString(key);
        // When getAsString gives null the default is returned; otherwise only "true", in any
        // letter case, reads as true.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
