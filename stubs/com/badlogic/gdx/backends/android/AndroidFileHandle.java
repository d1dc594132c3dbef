// Stand-in for libGDX's AndroidFileHandle (gdx-backend-android): a FileHandle that reads internal files from the
// Android assets (AssetManager); every other file type behaves as libGDX's own FileHandle.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class AndroidFileHandle extends FileHandle {
    private final AssetManager assets;

    AndroidFileHandle(AssetManager assets, File file, FileType type) {
        super(file, type);
        this.assets = assets;
    }

    private String assetPath() {
        return file.getPath().replace('\\', '/');
    }

    @Override
    public InputStream read() {
        if (type != FileType.Internal) return super.read();
        try {
            return assets.open(assetPath());
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", ex);
        }
    }

    @Override
    public FileHandle child(String name) {
        String path = file.getPath();
        return new AndroidFileHandle(assets, path.isEmpty() ? new File(name) : new File(file, name), type);
    }

    @Override
    public FileHandle sibling(String name) {
        if (file.getPath().isEmpty()) throw new GdxRuntimeException("Cannot get the sibling of the root.");
        return new AndroidFileHandle(assets, new File(file.getParent() == null ? "" : file.getParent(), name), type);
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        // A handle with no parent gets an empty path here for every file type, whereas libGDX
        // gives an absolute handle "/" in that case.
        return new AndroidFileHandle(assets, parent == null ? new File("") : parent, type);
    }

    @Override
    public FileHandle[] list() {
        if (type != FileType.Internal) return super.list();
        try {
            String[] names = assets.list(assetPath());
            FileHandle[] handles = new FileHandle[names.length];
            for (int i = 0; i < names.length; i++) handles[i] = child(names[i]);
            return handles;
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
        }
    }

    @Override
    public boolean isDirectory() {
        if (type != FileType.Internal) return super.isDirectory();
        try {
            return assets.list(assetPath()).length > 0;
        } catch (IOException ex) {
            return false;
        }
    }

    @Override
    public boolean exists() {
        if (type != FileType.Internal) return super.exists();
        try (InputStream in = assets.open(assetPath())) {
            return true;
        } catch (IOException ex) {
            return isDirectory();
        }
    }

    @Override
    public long length() {
        if (type != FileType.Internal) return super.length();
        // An asset stream's available() is the asset's whole length.
        try (InputStream in = assets.open(assetPath())) {
            return in.available();
        } catch (IOException ex) {
            return 0;
        }
    }
}
