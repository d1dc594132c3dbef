/*
 * Shows the startup splash: a fading logo, a progress bar and a loading caption. update drives the
 * whole flow. It advances the timers each frame and redraws the bar from load and time progress.
 * Once assets are loaded and the minimum display time has passed, it hands off to the menu or, on
 * the first run, to the tutorial. The bar width only grows, through shownProgress. On the frame
 * that hands off, update returns before super.update, so the stage does not act that frame.
 */
package app.game.screens;

import app.label.WrappedLabel;
import app.puzzle.picture.SceneManager;
import app.widget.Bar;
import app.widget.BarFill;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class LoadingScreen extends ScreenBase {


    /**
     * Seconds since the screen started, summed from update's delta.
     */
    private float elapsed = 0.0F;
    /**
     * The minimum time on screen: 1 second on WebGL and 3 elsewhere, set in build. The logo's
     * fade-in uses the same duration.
     */
    private float targetTime = 1.0F;
    /**
     * Starts at 0 and only decreases, so the hand-off check on this value passes from the first
     * frame.
     */
    private float delayTimer = 0.0F;
    /**
     * The highest progress drawn so far, from 0 to 1.
     */
    private float shownProgress = 0.0F;
    private Bar progressFill;
    private Bar progressBar;
    private float barMaxWidth;
    /**
     * The bar's outer width, half the base width. barMaxWidth is that width minus the border, and
     * the fill is clamped to it.
     */
    private float barFullWidth;

    @Override
    public void build() {
        if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
            this.targetTime = 3;
        }
        Actor logoBack = new Image(this.data.getTexture("logoBack"));
        logoBack.setSize(this.data.getBaseWidth(), this.data.getScaledHeight());
        this.stage.addActor(logoBack);

        Actor logo = new Image(this.data.getTexture("logo"));
        float width = this.data.getBaseWidth() * 0.50F;
        float aspect = 0.8F;
        float height = width * aspect;
        logo.setSize(width, height);
        logo.setPosition(this.data.getCenterX(), this.data.getScaledCenterY(), Align.center);
        // The logo starts fully transparent so that the fade-in below has something to reveal.
        logo.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        logo.addAction(Actions.fadeIn(this.targetTime));
        this.stage.addActor(logo);

        this.barFullWidth = this.data.getBaseWidth() * 0.5F;
        this.progressBar = new Bar(this.data);
        this.progressBar.setNinePatch("baseBackLine", 20);
        this.progressBar.setSize(this.barFullWidth, 45.0F);
        this.progressBar.setPosition(this.data.getCenterX(), 300.0F, Align.center);
        this.progressBar.setColor(new Color(0.0F, 0.7F, 0.0F, 1.0F));
        this.stage.addActor(this.progressBar);
        this.progressFill = new BarFill(this.data);
        float innerHeight = this.progressBar.getHeight() - this.progressBar.getBorder();
        this.barMaxWidth = this.progressBar.getWidth() - this.progressBar.getBorder();
        // The fill starts as a short stub rather than at zero width. Example: a border of 20 gives
        // an inner height of 25 and a starting width of 35.
        float initialWidth = this.progressBar.getHeight() - this.progressBar.getBorder() * 0.5F;
        this.progressFill.setSize(initialWidth, innerHeight);
        // The fill is inset by half the border on the left and centred vertically in the bar.
        this.progressFill.setPosition(this.progressBar.getX() + this.progressBar.getBorder() * 0.5F, this.progressBar.getY(Align.center), Align.left);
        this.stage.addActor(this.progressFill);

        String label = this.data.getFirstTranslation("loadingStr");
        WrappedLabel textLabel = new WrappedLabel(this.data.atlas, label);
        textLabel.setScale(0.65F);
        textLabel.setPosition(this.data.getCenterX(), this.progressBar.getY(Align.top) + 15.0F, Align.bottom);
        this.stage.addActor(textLabel);
    }

    @Override
    public void update(float dt) {
        this.elapsed += dt;
        this.delayTimer -= dt;
        if (this.elapsed > 4.0F && this.elapsed < this.targetTime && this.data.isSignedIn()) {
            this.elapsed = this.targetTime + 1.0F;
        }
        // All conditions must hold together. Assets alone are not enough, so the splash stays for
        // at least targetTime.
        if (this.delayTimer <= 0.0F && this.data.isAssetsLoaded() && this.elapsed >= this.targetTime) {
            if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
                // Outside WebGL, music starts when the splash ends.
                this.data.playBackgroundMusic();
            }

            this.data.showBanner(false);

            this.data.notifyHostYield();
            // A run count of exactly 1 means the first launch, which goes to the tutorial. Every
            // later launch, or any launch in debug mode, replaces this screen with the menu.
            if (MainScreen.debugMode || this.data.readRunCount() != 1) {
                data.getCurrentGameState();

                // switchScene replaces the loading screen, while the tutorial path below uses
                // pushScene.
                this.game.switchScene(SceneManager.SceneType.MENU);
            } else {
                this.game.pushScene(SceneManager.SceneType.TUTORIAL);
            }
            // Returning here skips super.update on the hand-off frame.
            return;
        }else {
            try {
                // Progress is the smaller of getLoadProgress and elapsed/targetTime, each capped at
                // 1. Example: 0.4 and 2/3 give 0.4. A result of 0 falls back to the time ratio.
                float loadProgress = this.data.getLoadProgress();
                if (loadProgress > 1.0F) {
                    loadProgress = 1.0F;
                }

                float timeRatio = this.elapsed / this.targetTime;
                if (timeRatio > 1.0F) {
                    timeRatio = 1.0F;
                }

                float progress = Math.min(loadProgress, timeRatio);
                if (progress == 0.0F) {
                    progress = timeRatio;
                }

                // shownProgress only grows, so the bar never shrinks. Its width is barFullWidth ×
                // progress, capped at barMaxWidth.
                if (this.shownProgress < progress) {
                    this.shownProgress = progress;
                    // Example: a barFullWidth of 500 and a progress of 0.4 give 200. A progress of
                    // 1 gives 500, which is clamped to barMaxWidth.
                    float constrainedWidth = this.barFullWidth * progress;
                    if (constrainedWidth > this.barMaxWidth) {
                        constrainedWidth = this.barMaxWidth;
                    }

                    this.progressFill.setSize(constrainedWidth, this.progressFill.getHeight());
                }
            } catch (Exception e) {
                // Any failure while reading progress is printed and skipped, so the frame keeps
                // running and the bar keeps its last width.
                e.printStackTrace();
            }

            try {
                // While still loading, every frame also waits 1 ms. An interrupt during that wait
                // ends in a RuntimeException.
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        super.update(dt);
    }

    public LoadingScreen(SceneManager game) {
        super(game);
    }
}
