/*
 * Holds what every scene shares: a stage on a StretchViewport of base width by scaled height,
 * drawn with the shared sprite batch. The stage's first actor is rootGroup, so anything put there
 * lies beneath later actors. render clears the screen, draws the stage and then draws particle
 * effects over it, disposing each effect once it completes. Lifecycle hooks are empty defaults for
 * subclasses. dispose releases the particles and the stage.
 */
package app.game.screens;

import app.puzzle.picture.SceneManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welmetia.blockpuzzlegame.MainScreen;

public abstract class ScreenBase {
    protected SpriteBatch batch;
    protected OrthographicCamera mainCamera;
    protected Stage stage;
    protected MainScreen data;
    protected OrthographicCamera uiCamera;
    protected Group rootGroup;
    protected SceneManager game;
    /**
     * The particle effects drawn after the stage. render and dispose both dispose them.
     */
    protected Array<ParticleEffect> actors = new Array<>();
    /**
     * Set through setState. MainMenuScreen passes it to switchScene to rebuild the same scene.
     */
    protected SceneManager.SceneType currentState;

    public abstract void build();

    public void onLoggedIn() {

    }

    public void resume() {
        Gdx.input.setInputProcessor(this.stage);
    }

    public void resize(int width, int height) {
        this.stage.getViewport().update(width, height);
    }

    protected ScreenBase(SceneManager game) {
        this.game = game;
        this.data = game.getGame();

        this.batch = this.data.getBatch();
        this.mainCamera = this.data.getCameraMain();
        this.uiCamera = this.data.getCameraUi();
        this.stage = new Stage(new StretchViewport(this.data.getBaseWidth(), this.data.getScaledHeight()), this.batch);
        this.rootGroup = new Group();
        this.stage.addActor(this.rootGroup);
        // Each new screen takes input at once. resume takes it back after another scene had it.
        Gdx.input.setInputProcessor(this.stage);
    }

    public void dispose() {
        for (ParticleEffect actor : this.actors) {
            actor.dispose();
        }

        this.actors.clear();
        this.stage.dispose();
    }

    public void setState(SceneManager.SceneType state) {
        this.currentState = state;
    }

    public void onResume() {
    }

    public void onHide() {
    }

    public void onPause() {
    }

    public void render() {
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.draw();
        this.stage.getBatch().begin();
        // The loop runs backwards so removeIndex does not skip the next effect when a completed
        // one is removed.
        for (int i = this.actors.size - 1; i >= 0; --i) {
            ParticleEffect actor = this.actors.get(i);
            actor.draw(this.stage.getBatch(), Gdx.graphics.getDeltaTime());
            if (actor.isComplete()) {
                actor.dispose();
                this.actors.removeIndex(i);
            }
        }
        this.stage.getBatch().end();
    }

    public void update(float delta) {
        this.stage.act(delta);
    }

    public TextureRegion loadTexture(String str) {
        return this.data.getTexture(str);
    }
}
