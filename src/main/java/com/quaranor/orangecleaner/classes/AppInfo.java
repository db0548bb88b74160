/*
 * Holds an installed package's name and label, and measures that package's cache folder on
 * external storage. The size is measured once, at construction, by a dry run of clean, and is then
 * fixed. A later clean(true) therefore leaves getCacheSize reporting the size found before the
 * deletion.
 */
package com.quaranor.orangecleaner.classes;

import android.os.Environment;

import java.io.File;

public class AppInfo {

    private final String mPackageName;
    private final String mLabel;
    private final long mCacheSize;

    public AppInfo(String packageName, String label) {
        mPackageName = packageName;
        mLabel = label;
        mCacheSize = clean(false);
    }

    public String getPackageName() {
        return mPackageName;
    }

    public long getCacheSize() {
        return mCacheSize;
    }

    // Bytes of the cache; with delete, of the files deleted.
    public long clean(boolean delete) {
        return sizeOf(new File(Environment.getExternalStorageDirectory(), "Android/data/" + mPackageName + "/cache"), delete);
    }

    /**
     * A folder counts as the sum of its children, never its own length, and is never deleted; an
     * empty folder gives 0. A file counts its length, or 0 when deletion is asked for and fails. A
     * missing path has a null listing and length 0, so it adds 0.
     */
    private static long sizeOf(File file, boolean delete) {
        long size = file.length();
        File[] files = file.listFiles();
        if (files != null) {
            size = 0;
            for (File child : files) {
                size += sizeOf(child, delete);
            }
        } else if (delete && !file.delete()) {
            size = 0;
        }
        return size;
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
