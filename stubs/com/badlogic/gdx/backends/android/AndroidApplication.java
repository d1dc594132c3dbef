// Stand-in for libGDX's AndroidApplication (gdx-backend-android). The real one cannot start under Robolectric (its
// graphics need the EGL natives), so this Activity implements the real com.badlogic.gdx.Application itself:
// initialize(listener, config) loads the gdx natives, fills the Gdx statics and puts a game view in the activity;
// once the view has a size the listener is created, then rendered each frame from a loop on the main looper (the
// Handler field handler). pause/resume/dispose follow the activity and touches on the view go to Gdx.input's processor.
// Graphics draw nothing (DriverGL20), preferences are SharedPreferences, internal files are the Android assets
// and audio is the headless backend's MockAudio.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.function.Consumer;

public class AndroidApplication extends Activity implements Application {
    /** Frame interval of the render loop, about 60 frames a second. */
    private static final long FRAME_MILLIS = 16;

    /** The handler of the main looper, on which the listener is created, rendered and paused. */
    public Handler handler;
    protected View view;
    protected AndroidGraphics graphics;
    protected AndroidInput input;
    protected AndroidFiles files;
    protected Audio audio;
    protected Net net;
    protected ApplicationListener listener;
    protected final Array<Runnable> runnables = new Array<>();
    protected final Array<Runnable> executedRunnables = new Array<>();
    protected final SnapshotArray<LifecycleListener> lifecycleListeners = new SnapshotArray<>(LifecycleListener.class);
    private ApplicationLogger applicationLogger = new AndroidLogger();
    private int logLevel = LOG_INFO;
    private boolean created, running, firstResume = true;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            renderFrame();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /** libGDX's initialize(listener, config): starts the application inside this activity. */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        GdxNativesLoader.load();
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
        view = new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return input.onTouch(event);
            }
        };
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        graphics = new AndroidGraphics(view);
        input = new AndroidInput();
        files = new AndroidFiles(this);
        audio = new MockAudio();
        net = new HeadlessNet(new HeadlessApplicationConfiguration());
        setGdxStatics();
        setContentView(view);
    }

    /** Points the Gdx statics at this application. */
    private void setGdxStatics() {
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.audio = audio;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.net = net;
        Gdx.gl = graphics.getGL20();
        Gdx.gl20 = graphics.getGL20();
        Gdx.gl30 = graphics.getGL30();
    }

    /** One frame: create once the view has a size, resize on a new size, posted runnables, then render. */
    private void renderFrame() {
        boolean resized = graphics.updateSize();
        if (graphics.getWidth() == 0 || graphics.getHeight() == 0) return;
        if (!created) {
            listener.create();
            created = true;
            resized = true;
        }
        if (resized) listener.resize(graphics.getWidth(), graphics.getHeight());
        graphics.frameStart();
        synchronized (runnables) {
            executedRunnables.clear();
            executedRunnables.addAll(runnables);
            runnables.clear();
        }
        for (Runnable runnable : executedRunnables) runnable.run();
        listener.render();
        input.frameEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        setGdxStatics();
        if (!firstResume && created) {
            notifyLifecycle(LifecycleListener::resume);
            listener.resume();
        }
        firstResume = false;
        graphics.resetDeltaTime();
        running = true;
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        if (listener != null) {
            running = false;
            handler.removeCallbacks(frame);
            if (created) {
                notifyLifecycle(LifecycleListener::pause);
                listener.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null && created) {
            notifyLifecycle(LifecycleListener::dispose);
            listener.dispose();
            created = false;
        }
        super.onDestroy();
    }

    private void notifyLifecycle(Consumer<LifecycleListener> event) {
        LifecycleListener[] listeners = lifecycleListeners.begin();
        for (int i = 0, n = lifecycleListeners.size; i < n; i++) event.accept(listeners[i]);
        lifecycleListeners.end();
    }

    @Override public ApplicationListener getApplicationListener() { return listener; }
    @Override public Graphics getGraphics() { return graphics; }
    @Override public Audio getAudio() { return audio; }
    @Override public Input getInput() { return input; }
    @Override public Files getFiles() { return files; }
    @Override public Net getNet() { return net; }
    @Override public ApplicationType getType() { return ApplicationType.Android; }
    @Override public int getVersion() { return Build.VERSION.SDK_INT; }
    @Override public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
    @Override public long getNativeHeap() { return Debug.getNativeHeapAllocatedSize(); }
    @Override public Preferences getPreferences(String name) { return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE)); }

    @Override
    public Clipboard getClipboard() {
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        return new Clipboard() {
            @Override public boolean hasContents() { return clipboard.hasPrimaryClip(); }
            @Override public String getContents() { return hasContents() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : null; }
            @Override public void setContents(String contents) { clipboard.setPrimaryClip(ClipData.newPlainText("", contents)); }
        };
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            // libGDX's Android backend also calls Gdx.graphics.requestRendering() here. This stub
            // only queues the runnable, and renderFrame runs it on the next frame of the loop
            // while the activity is resumed.
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        handler.post(this::finish);
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(listener);
        }
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.removeValue(listener, true);
        }
    }

    @Override public void log(String tag, String message) { if (logLevel >= LOG_INFO) applicationLogger.log(tag, message); }
    @Override public void log(String tag, String message, Throwable exception) { if (logLevel >= LOG_INFO) applicationLogger.log(tag, message, exception); }
    @Override public void error(String tag, String message) { if (logLevel >= LOG_ERROR) applicationLogger.error(tag, message); }
    @Override public void error(String tag, String message, Throwable exception) { if (logLevel >= LOG_ERROR) applicationLogger.error(tag, message, exception); }
    @Override public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) applicationLogger.debug(tag, message); }
    @Override public void debug(String tag, String message, Throwable exception) { if (logLevel >= LOG_DEBUG) applicationLogger.debug(tag, message, exception); }
    @Override public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
    @Override public int getLogLevel() { return logLevel; }
    @Override public void setApplicationLogger(ApplicationLogger applicationLogger) { this.applicationLogger = applicationLogger; }
    @Override public ApplicationLogger getApplicationLogger() { return applicationLogger; }

    /** libGDX's application log over android.util.Log. */
    private static class AndroidLogger implements ApplicationLogger {
        @Override public void log(String tag, String message) { Log.i(tag, message); }
        @Override public void log(String tag, String message, Throwable exception) { Log.i(tag, message, exception); }
        @Override public void error(String tag, String message) { Log.e(tag, message); }
        @Override public void error(String tag, String message, Throwable exception) { Log.e(tag, message, exception); }
        @Override public void debug(String tag, String message) { Log.d(tag, message); }
        @Override public void debug(String tag, String message, Throwable exception) { Log.d(tag, message, exception); }
    }
}
