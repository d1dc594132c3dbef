// Stand-in for libGDX's AndroidFiles (gdx-backend-android): com.badlogic.gdx.Files where internal files are the
// app's Android assets (AssetManager), local files live in the app's files dir and external ones in its
// external files dir.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

class AndroidFiles implements Files {
    private final AssetManager assets;
    private final String localPath;
    private final String externalPath;

    AndroidFiles(Context context) {
        assets = context.getAssets();
        localPath = context.getFilesDir().getAbsolutePath() + "/";
        File external = context.getExternalFilesDir(null);
        externalPath = external == null ? null : external.getAbsolutePath() + "/";
    }

    @Override public FileHandle getFileHandle(String path, FileType type) { return new AndroidFileHandle(assets, new File(path), type); }
    @Override public FileHandle classpath(String path) { return getFileHandle(path, FileType.Classpath); }
    @Override public FileHandle internal(String path) { return getFileHandle(path, FileType.Internal); }
    @Override public FileHandle external(String path) { return getFileHandle(path, FileType.External); }
    @Override public FileHandle absolute(String path) { return getFileHandle(path, FileType.Absolute); }
    @Override public FileHandle local(String path) { return getFileHandle(path, FileType.Local); }
    @Override public String getExternalStoragePath() { return externalPath; }
    @Override public boolean isExternalStorageAvailable() { return externalPath != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); }
    @Override public String getLocalStoragePath() { return localPath; }
    @Override public boolean isLocalStorageAvailable() { return true; }
}
