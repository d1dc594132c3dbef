/*
 * Keeps a stack of screens and passes the game loop's update, render, resize and pause calls to
 * the top one. createScene builds a scene by type, setting its state and calling build before the
 * scene is pushed. Popping pauses and disposes the top scene and resumes the one beneath, and
 * switchScene pops and then pushes. Exceptions from creating, updating or rendering a scene go to
 * the game's handleError, after which the app exits.
 */
package app.puzzle.picture;

import app.game.screens.ClassicModeScreen;
import app.game.screens.AdventureScreen;
import app.game.screens.ClassicScreen;
import app.game.screens.LoadingScreen;
import app.game.screens.MainMenuScreen2;
import app.game.screens.AdventureMenuScreen;
import app.game.screens.PuzzleScreen;
import app.game.screens.PlainGameScreen;
import app.game.screens.TutorialScreen;
import app.game.screens.RescueScreen;
import app.game.screens.HexaMenuScreen;
import app.game.screens.PuzzleMenuScreen;
import app.game.screens.ScreenBase;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.welmetia.blockpuzzlegame.MainScreen;

import java.util.ArrayDeque;
import java.util.Deque;

public class SceneManager {

  public enum SceneType {
    LOGO, MENU, PLAY, ADVANTURE, SIMPLE_MENU, ADVANTURE_MENU, TUTORIAL, ARCADE, PUZZLES_MENU, PUZZLE, ARCADE_MENU, HEXA_MENU
  };

  private MainScreen game;
  private Deque<ScreenBase> sceneStack;

  public SceneManager(MainScreen game) {
    this.game = game;
    this.sceneStack = new ArrayDeque<ScreenBase>();

    // The loading screen is pushed first, so the stack is not empty once construction finishes.
    this.pushScene(SceneType.LOGO);
  }

  /**
   * Every SceneType value has a branch here. The four play types, PLAY, ADVANTURE, ARCADE and
   * PUZZLE, also ask the game to show an interstitial, but only when running as WebGL.
   */
  private ScreenBase createScene(SceneType type) {
    ScreenBase scene = null;

    if (type == SceneType.LOGO) {
      scene = new LoadingScreen(this);
    }

    if (type == SceneType.MENU) {
      scene = new MainMenuScreen2(this);
    }

    if (type == SceneType.PLAY) {
      scene = new PlainGameScreen(this);
      if (Gdx.app.getType() == Application.ApplicationType.WebGL)
        game.showInterstitialIfReady();
    }

    if (type == SceneType.ADVANTURE) {
      scene = new AdventureScreen(this);
      if (Gdx.app.getType() == Application.ApplicationType.WebGL)
        game.showInterstitialIfReady();
    }

    if (type == SceneType.SIMPLE_MENU) {
      scene = new ClassicModeScreen(this);
    }
    if (type == SceneType.ADVANTURE_MENU) {
      scene = new AdventureMenuScreen(this);
    }

    if (type == SceneType.TUTORIAL) {
      scene = new TutorialScreen(this);
    }

    if (type == SceneType.ARCADE) {
      scene = new ClassicScreen(this);
      if (Gdx.app.getType() == Application.ApplicationType.WebGL)
        game.showInterstitialIfReady();
    }

    if (type == SceneType.PUZZLES_MENU) {
      scene = new PuzzleMenuScreen(this);
    }

    if (type == SceneType.PUZZLE) {
      scene = new PuzzleScreen(this);
      if (Gdx.app.getType() == Application.ApplicationType.WebGL)
        game.showInterstitialIfReady();
    }

    if (type == SceneType.ARCADE_MENU) {
      scene = new RescueScreen(this);
    }

    if (type == SceneType.HEXA_MENU) {
      scene = new HexaMenuScreen(this);
    }

    // The state and build step run before the scene is returned, so what gets pushed is already
    // built for its type.
    if (scene != null) {
      scene.setState(type);
      scene.build();
    }

    return scene;
  }

  public void pauseScene() {
    if (this.sceneStack.isEmpty() == false) {
      // Calls onPause on the top scene and leaves it on the stack.
      this.sceneStack.peek().onPause();
    }
  }

  public ScreenBase getCurrentScene() {
    if (this.sceneStack == null || this.sceneStack.isEmpty())
      return null;

    return this.sceneStack.peek();
  }

  public void popScene() {
    if (this.sceneStack != null && this.sceneStack.isEmpty() == false) {
      ScreenBase popScene = this.sceneStack.pop();
      // The removed scene gets onPause and then dispose; the scene uncovered beneath it is
      // resumed.
      popScene.onPause();
      popScene.dispose();

      if (this.sceneStack.isEmpty() == false) {
        {
          this.sceneStack.peek().resume();
        }
      }
    }
  }

  public void pushScene(SceneType type) {
    try {
      ScreenBase scene = this.createScene(type);
      // push places the scene on top, where peek reads it in every other method.
      this.sceneStack.push(scene);
    }
    catch (Exception ex) {
      // A failure while creating leaves the stack unchanged, reports the error and exits the app.
      this.game.handleError(ex);
      Gdx.app.exit();
    }
  }

  public void refreshScene() {
    try {
      if (this.sceneStack.isEmpty() == false) {
        this.sceneStack.peek().render();
      }
    }
    catch (Exception ex) {
      this.game.handleError(ex);
      Gdx.app.exit();
    }
  }

  /**
   * Unlike update and render, exceptions thrown by resize are not caught here.
   */
  public void resizeScene(int width, int height) {
    if (this.sceneStack.isEmpty() == false) {
      // Forwards the new size to the top scene's resize.
      this.sceneStack.peek().resize(width, height);
    }
  }

  public void switchScene(SceneType type) {
    // The old scene is disposed, and the one beneath is resumed before the new scene is pushed
    // over it; switching from the only scene leaves just the new one.
    this.popScene();
    this.pushScene(type);
  }

  public void updateScene(float delta) {
    try {
      if (this.sceneStack.isEmpty() == false) {
        this.sceneStack.peek().update(delta);
      }
    }
    catch (Exception ex) {
      this.game.handleError(ex);
      Gdx.app.exit();
    }
  }

  public MainScreen getGame() {
    return this.game;
  }

}
