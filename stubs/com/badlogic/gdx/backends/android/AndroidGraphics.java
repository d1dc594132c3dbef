// Stand-in for libGDX's AndroidGraphics (gdx-backend-android), which needs the EGL natives and cannot start under
// Robolectric. The size is the game view's (the display's while the view is not laid out yet), the time is the
// frame clock of AndroidApplication's frame loop, and the GL is DriverGL20, which draws nothing. The rest is the headless
// backend's MockGraphics.
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.glutils.GLVersion;

class AndroidGraphics extends MockGraphics {
    private final View view;
    private GL20 gl20 = DriverGL20.create();
    private final GLVersion glVersion;
    private int width, height;
    private long frameId = -1;
    private long lastFrameTime = -1, fpsStart;
    private float deltaTime;
    private int frames, fps;

    AndroidGraphics(View view) {
        this.view = view;
        glVersion = new GLVersion(ApplicationType.Android, gl20.glGetString(GL20.GL_VERSION),
                gl20.glGetString(GL20.GL_VENDOR), gl20.glGetString(GL20.GL_RENDERER));
    }

    /** Reads the view's size; returns true when it differs from the last one read. */
    boolean updateSize() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int newWidth = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int newHeight = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        boolean changed = newWidth != width || newHeight != height;
        width = newWidth;
        height = newHeight;
        return changed;
    }

    /** Starts a frame: the delta time since the last one and the frame id. */
    void frameStart() {
        long time = SystemClock.elapsedRealtimeNanos();
        deltaTime = lastFrameTime < 0 ? 0 : (time - lastFrameTime) / 1000000000f;
        lastFrameTime = time;
        if (time - fpsStart >= 1000000000L) {
            fps = frames;
            frames = 0;
            fpsStart = time;
        }
        frames++;
        frameId++;
    }

    /** After a pause the first frame counts no time, as the real backend does. */
    void resetDeltaTime() {
        lastFrameTime = -1;
    }

    @Override public GL20 getGL20() { return gl20; }
    @Override public void setGL20(GL20 gl20) { this.gl20 = gl20; }
    @Override public GL30 getGL30() { return null; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public int getBackBufferWidth() { return width; }
    @Override public int getBackBufferHeight() { return height; }
    @Override public long getFrameId() { return frameId; }
    @Override public float getDeltaTime() { return deltaTime; }
    @Override public float getRawDeltaTime() { return deltaTime; }
    @Override public int getFramesPerSecond() { return fps; }
    @Override public GraphicsType getType() { return GraphicsType.AndroidGL; }
    @Override public GLVersion getGLVersion() { return glVersion; }
    @Override public float getPpiX() { return view.getResources().getDisplayMetrics().xdpi; }
    @Override public float getPpiY() { return view.getResources().getDisplayMetrics().ydpi; }
    @Override public float getPpcX() { return getPpiX() / 2.54f; }
    @Override public float getPpcY() { return getPpiY() / 2.54f; }
    @Override public float getDensity() { return view.getResources().getDisplayMetrics().density; }
    @Override public boolean isFullscreen() { return true; }
}
