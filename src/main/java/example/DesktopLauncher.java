package example;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Example: the game's screens in a desktop window (libGDX's LWJGL3 backend), with no platform
 * services. The app itself is AndroidLauncher.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Block Puzzle");
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new MainScreen(null), config);
    }
}
