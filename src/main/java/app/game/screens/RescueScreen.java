/*
 * Shows the rescue page of the arcade mode: a framed picture of the animal at index
 * progress.rescuedAnimal, a button that starts an arcade game, arrows to preview one page ahead,
 * and a button that opens the collection once any rescue is done. progress.lives is used as the
 * number of rescues, and once rescuedAnimal reaches it the last happy picture fills both image
 * slots. A rescue plays out through showDialog (reached here from the debug forward button),
 * playRescueAnimation and collectGem in turn. A backdrop fades in while the sad picture fades to
 * reveal the happy one, then a collect button sends picture and frame into the collection button
 * and records the rescue. refreshPictures builds the picture, frame and preview actors that
 * addArrows and addCollectionButton are positioned from.
 */
package app.game.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ray3k.tenpatch.TenPatchDrawable;

import app.game.GameProgress;
import app.popup.Button;
import app.popup.CollectionDialog;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.SceneManager;

public class RescueScreen extends PanelScreen {

    /**
     * Shared by the frame pulse, the sad picture's pulse and the happy picture's starting scale,
     * so the revealed picture matches the pulsed size exactly.
     */
    private float pulseScale = 1.2f;
    private Image sadPicture;
    private Image happyPicture;
    private Image rescueFrame;
    private Image futurePicture;
    private Button nextArrow;
    private Button prevArrow;
    private Image dialogBackdrop;
    private Button collectButton;
    /**
     * Starts at rescuedAnimal. onNextArrow raises it by one and onPrevArrow lowers it again.
     */
    private int pageIndex;
    private Button collectionButton;
    private Button playButton;

    public RescueScreen(SceneManager gameScreen) {
        super(gameScreen, gameScreen.getGame().getFirstTranslation("RESCUE"), GameSettings.GameMode.ARCADE.ordinal());
        showHeader = false;
    }

    @Override
    public void build() {
        // Pictures must be built before the arrows and the collection button, which are placed
        // from sadPicture and rescueFrame.
        super.build();

        pageIndex = data.progress.rescuedAnimal;

        if (data.debugMode) {
            addDebugButtons();
        }

        addPlayButton();

        refreshPictures();

        addArrows();

        if (data.progress.rescuedAnimal > 0) {
            addCollectionButton();
        }
    }

    private void addArrows() {
        // With unitSize 100 each arrow is 56.25 by 50. The left arrow sits at 55% of the frame's
        // left x, and the right arrow mirrors it across the base width.
        float arrowSize = unitSize * 0.5f;
        float y = sadPicture.getY(Align.center);
        float x = rescueFrame.getX() * 0.55f;

        TextureRegion arrowRegion = new TextureRegion(data.getTexture("arrow"));
        // The left arrow reuses the arrow texture flipped horizontally.
        arrowRegion.flip(true, false);

        prevArrow = new Button(data, arrowRegion);

        prevArrow.setSize(arrowSize*1.125f, arrowSize);
        prevArrow.setPosition(x, y, Align.center);
        prevArrow.setColor(Color.WHITE);
        prevArrow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onPrevArrow();
            }
        });
        stage.addActor(prevArrow);
        // Hidden at first, because the page starts on the current rescue and nothing lies behind
        // it.
        prevArrow.setVisible(false);

        nextArrow = new Button(data, "arrow");
        nextArrow.setSize(arrowSize*1.125f, arrowSize);
        nextArrow.setPosition(data.getBaseWidth() - x, y, Align.center);
        nextArrow.setColor(Color.WHITE);
        nextArrow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onNextArrow();
            }
        });
        stage.addActor(nextArrow);
        // With no rescue after the current one, there is no page ahead.
        if (data.progress.rescuedAnimal + 1 >= data.progress.lives) {
            nextArrow.setVisible(false);
        }
    }

    @Override
    public void resume() {
        super.resume();
        data.rewardGranted = false;

        // Rebuilds the page for the current rescue, which may have changed while the arcade scene
        // was on top.
        pageIndex = data.progress.rescuedAnimal;
        refreshPictures();
        // Back on the current rescue's page, as onPrevArrow leaves it.
        playButton.setVisible(true);
        prevArrow.setVisible(false);
        nextArrow.setVisible(data.progress.rescuedAnimal + 1 < data.progress.lives);

        // create collection button if not exists
        if (data.progress.rescuedAnimal > 0) {
            addCollectionButton();
        }
    }

    private void addCollectButton() {
        float width = data.getBaseWidth() * 0.45f;
        // width is 45% of base width, or 35% on screens under ratio 1.59, and height is 30% of
        // width. At base width 720 that is 324 by 97.2, or 252 by 75.6.
        if (data.getScreenRatio() < 1.59f) {
            width = data.getBaseWidth() * 0.35f;
        }
        float height = width * 0.3f;

        collectButton = new Button(data, "greenButton");
        collectButton.setSize(width, height);
        // Placed at the same spot as the play button, which showDialog removes and collectGem adds
        // back.
        collectButton.setPosition(data.getCenterX(), data.bottomOffset + unitSize * 0.6f, Align.center);
        collectButton.setLabelScaled(data.getFirstTranslation("collectStr"), 0.9f);

        collectButton.setTintWithOffset(new Color(0, 0, 0, 0.5f), new Vector2(1, -5));
        collectButton.setClickListener(() -> collectGem());

        stage.addActor(collectButton);
    }

    private void addPlayButton() {
        float width = data.getBaseWidth() * 0.45f;
        if (data.getScreenRatio() < 1.59f) {
            width = data.getBaseWidth() * 0.35f;
        }
        float height = width * 0.3f;

        playButton = new Button(data, "greenButton");
        playButton.setSize(width, height);
        playButton.setPosition(data.getCenterX(), data.bottomOffset + unitSize * 0.6f, Align.center);
        playButton.setLabelScaled(data.getFirstTranslation("playStr"), 0.9f);
        playButton.setTintWithOffset(new Color(0, 0, 0, 0.5f), new Vector2(1, -5));
        playButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                data.gameStateHolder.mode = GameSettings.GameMode.ARCADE;
                // Both the mode and the block kind are set before the scene is pushed, so the
                // arcade scene starts in ARCADE.
                data.gameStateHolder.blockKind = SceneManager.SceneType.ARCADE;
                game.pushScene(SceneManager.SceneType.ARCADE);
                data.trackEvent("PlayArcade");
            }
        });
        stage.addActor(playButton);

        GameProgress progress = data.progress;
        // The lock is shown only while adventureLevel is below 10, adventurePicture is 0 and
        // rescueLocked is set.
        if (progress.adventureLevel < 10 && progress.adventurePicture == 0 && data.rescueLocked) {
            playButton.showLock(data.getLocalizedLines("lockedText"));
        }
    }

    private void addCollectionButton() {
        if (collectionButton == null) {
            // Hangs below the frame: its top edge sits 10% of its own size under the frame's
            // bottom. The position is taken from the frame when the button is first built.
            float size = unitSize * 0.72f;
            collectionButton = new Button(data, "collectionButton");
            collectionButton.setSize(size, size);
            collectionButton.setOrigin(Align.center);
            float x = data.getCenterX();
            float y = rescueFrame.getY(Align.bottom) - size * 0.1f;
            collectionButton.setPosition(x, y, Align.top);
            collectionButton.setColor(Color.WHITE);
            collectionButton.setClickListener(() -> openCollection());

        }
        stage.addActor(collectionButton);
    }

    private void addDebugButtons() {
        // At base width 720 each debug button is 252 by about 60.5. The two are stacked 1.3 and
        // 2.9 button heights below a point 50 under the top.
        float w = data.getBaseWidth() * 0.35f;
        float h = w * 0.24f;

        Button resetButton = new Button(data);
        resetButton.setSize(w, h);
        float x = data.getCenterX() * 0.9f;
        float y = data.getScaledHeight() - 50 - h * 1.3f;
        resetButton.setPosition(x, y, Align.top);
        resetButton.setColor(Color.GREEN);
        resetButton.setLabel("сброс уровней", null, 0.6f, data.atlas);
        resetButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                // Resets arcade progress, then switches scene to the arcade menu so it is rebuilt
                // from the reset progress.
                data.resetArcade();
                game.switchScene(SceneManager.SceneType.ARCADE_MENU);
            }
        });
        stage.addActor(resetButton);

        Button forwardButton = new Button(data);
        forwardButton.setSize(w, h);

        y = data.getScaledHeight() - 50 - h * 2.9f;
        forwardButton.setPosition(x, y, Align.top);
        forwardButton.setColor(Color.GREEN);

        forwardButton.setLabel("вперед", null, 0.6f, data.atlas);
        forwardButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                // Plays the rescue sequence only while rescues remain.
                if (hasMoreRescues())
                    showDialog();
            }
        });
        stage.addActor(forwardButton);
    }

    private void playRescueAnimation() {
        // The frame pulses to pulseScale together with the sad picture's first step.
        rescueFrame.addAction(Actions.scaleTo(pulseScale, pulseScale, 0.4f));

        ParallelAction action = new SequenceAction();
        // Timeline: 0.4 s to scale up, 0.5 s hold, happy picture shown underneath, 1.3 s fade of
        // the sad picture, and the swap at about 2.2 s.
        action.addAction(Actions.scaleTo(pulseScale, pulseScale, 0.4f));
        action.addAction(Actions.delay(0.5f));

        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                happyPicture.setVisible(true);
            }
        }));

        action.addAction(Actions.fadeOut(1.3f));
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                // Once faded, the sad texture is unloaded and sadPicture is pointed at the happy
                // image, so collectGem later animates the happy picture.
                data.unloadTexture(data.progress.rescuedAnimal + "_sad");
                sadPicture.remove();
                sadPicture = happyPicture;
            }
        }));
        sadPicture.addAction(Actions.addAction(action));
    }

    private void addFuturePicture(float x, float y, float size) {
        futurePicture = new Image(loadTexture("futurePicture"));
        futurePicture.setSize(size, size);
        futurePicture.setPosition(x, y, Align.center);
        stage.addActor(futurePicture);
        // Hidden until onNextArrow shows it in place of the sad picture.
        futurePicture.setVisible(false);
    }

    private void refreshPictures() {
        // Each old actor is removed before being replaced; on the first call they are all still
        // null.
        if (sadPicture != null) {
            sadPicture.remove();
        }

        if (happyPicture != null) {
            happyPicture.remove();
        }

        if (futurePicture != null) {
            futurePicture.remove();
        }

        if (rescueFrame != null) {
            rescueFrame.remove();
        }

        // At base width 720 the picture is 504 square, centred horizontally and raised by 30% of
        // the bottom offset from the scaled centre.
        float size = data.getBaseWidth() * 0.7f;
        float x = data.getCenterX();
        float y = data.getScaledCenterY() + data.bottomOffset * 0.3f;

        // The preview is added to the stage first, so it is drawn beneath everything added after
        // it.
        addFuturePicture(x, y, size);

        sadPicture = createSadPicture();
        sadPicture.setSize(size, size);
        sadPicture.setOrigin(Align.center);
        sadPicture.setPosition(x, y, Align.center);

        happyPicture = createHappyPicture();
        happyPicture.setSize(size, size);
        happyPicture.setOrigin(Align.center);
        happyPicture.setPosition(x, y, Align.center);
        // Starts at pulseScale and hidden, ready to be revealed at the size the sad picture pulses
        // to.
        happyPicture.setScale(pulseScale);
        happyPicture.setVisible(false);

        // The frame is 13% larger than the picture. At size 504 it is about 569.5.
        float frameSize = size * 1.13f;
        TenPatchDrawable portraitRect = data.getTenPatch("rescueRect10");
        rescueFrame = new Image(portraitRect);
        rescueFrame.setSize(frameSize, frameSize);
        rescueFrame.setOrigin(Align.center);
        // The frame is centred on the picture but lowered by 1% of its own size.
        rescueFrame.setPosition(sadPicture.getX(Align.center), sadPicture.getY(Align.center) - frameSize * 0.01f, Align.center);

        // Added in this order so the sad picture covers the happy one and the frame is drawn on
        // top of both.
        stage.addActor(happyPicture);
        stage.addActor(sadPicture);
        stage.addActor(rescueFrame);
    }

    private Image createHappyPicture() {
        // While rescues remain, the current index is used; otherwise the last rescued index,
        // rescuedAnimal - 1. With lives 5 and rescuedAnimal 5 this loads 4_happy.
        if (hasMoreRescues()) {
            String name = data.progress.rescuedAnimal + "_happy";
            return new Image(data.getTextureRegion("pictures/rescue/" + name + ".jpg", name));
        } else {
            String name = (data.progress.rescuedAnimal - 1) + "_happy";
            return new Image(data.getTextureRegion("pictures/rescue/" + name +".jpg", name));
        }
    }

    private Image createSadPicture() {
        if (hasMoreRescues()) {
            String name = data.progress.rescuedAnimal + "_sad";
            return new Image(data.getTextureRegion("pictures/rescue/" + name + ".jpg", name));
        } else {
            // With no rescue left, the sad slot also shows the last happy picture. That is why
            // playRescueAnimation is only reached while rescues remain.
            String name = (data.progress.rescuedAnimal-1) + "_happy";
            return new Image(data.getTextureRegion("pictures/rescue/" + name +".jpg", name));
        }
    }

    private void advanceRescue() {
        if (hasMoreRescues()) {
            refreshPictures();
        }

        // The next arrow is shown only when at least one rescue lies beyond the current one: with
        // lives 5, index 3 shows it and index 4 does not.
        if (data.progress.rescuedAnimal<data.progress.lives-1) {
            nextArrow.setVisible(true);
        }
    }

    private void collectGem() {
        // The fly-in animation targets the collection button, so it is built here if this is the
        // first rescue.
        if (collectionButton == null) {
            addCollectionButton();
        }

        // dialogBackdrop and collectButton exist only after showDialog, which is the sole place
        // the collect button is created.
        dialogBackdrop.remove();
        collectButton.remove();

        SequenceAction action = new SequenceAction();
        // Picture and frame both shrink to zero while moving to the collection button's centre
        // over 0.5 s.
        action.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.5f), Actions.moveToAligned(collectionButton.getX(Align.center), collectionButton.getY(Align.center), Align.center, 0.5f)));
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                data.playSound("gem", 0.5f);

                SequenceAction action = new SequenceAction();
                // The collection button bumps to 1.1 and back over 0.3 s when the picture lands.
                action.addAction(Actions.scaleTo(1.1f, 1.1f, 0.15f));
                action.addAction(Actions.scaleTo(1, 1, 0.15f));
                collectionButton.addAction(Actions.addAction(action));

                // The check that follows reads progress after completeRescue.
                data.completeRescue();

                GameProgress progress = data.progress;

                if (progress.rescuedAnimal<progress.lives) { // if there are animals to rescue
                    // Unloads the happy texture of the rescue just finished before the next
                    // rescue's pictures are built.
                    String name = (data.progress.rescuedAnimal - 1) + "_happy";
                    data.unloadTexture(name);
                    advanceRescue();
                } else {
                    // The last rescue: its happy picture stays on the page.
                    refreshPictures();
                }

                // Puts back the play button that showDialog removed.
                stage.addActor(playButton);
            }
        }));
        sadPicture.addAction(Actions.addAction(action));

        rescueFrame.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.5f), Actions.moveToAligned(collectionButton.getX(Align.center), collectionButton.getY(Align.center), Align.center, 0.5f)));
    }

    private boolean hasMoreRescues() {
        GameProgress progress = data.progress;
        return progress.rescuedAnimal < progress.lives;
    }

    private void onPrevArrow() {
        // Returns to the current rescue's view, undoing what onNextArrow changed.
        if (pageIndex > 0) {
            pageIndex--;

            nextArrow.setVisible(true);
            prevArrow.setVisible(false);
            futurePicture.setVisible(false);
            sadPicture.setVisible(true);
            playButton.setVisible(true);
        }
    }

    private void onNextArrow() {
        GameProgress progress = data.progress;
        // The preview reaches only one page ahead, and the next arrow is hidden there, so
        // pageIndex stays at most rescuedAnimal + 1.
        if (progress.rescuedAnimal+1<progress.lives) {
            pageIndex++;

            prevArrow.setVisible(true);
            nextArrow.setVisible(false);
            futurePicture.setVisible(true);
            sadPicture.setVisible(false);
            playButton.setVisible(false);
        }
    }

    private void showDialog() {
        dialogBackdrop = new Image(data.getTexture("dialogFadeBack"));
        dialogBackdrop.setSize(data.getBaseWidth(), data.getScaledHeight());
        // Starts fully transparent and fades in over 1 s; only then is the collect button added.
        dialogBackdrop.setColor(1, 1, 1, 0);

        data.playSound("multiLine", 0.2f);

        SequenceAction action = new SequenceAction();
        action.addAction(Actions.fadeIn(1));
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                addCollectButton();
            }
        }));
        dialogBackdrop.addAction(Actions.addAction(action));

        stage.addActor(dialogBackdrop);
        // Z order after these calls, from bottom to top: backdrop, happy picture, frame, sad
        // picture. The sad picture fades out above the happy one.
        dialogBackdrop.toFront();
        happyPicture.toFront();
        rescueFrame.toFront();
        sadPicture.toFront();
        playRescueAnimation();

        // The play button and next arrow are taken away for the rest of the sequence; collectGem
        // and advanceRescue bring them back.
        if (playButton != null) {
            playButton.remove();
        }
        nextArrow.setVisible(false);
    }

    private void openCollection() {
        CollectionDialog collection = new CollectionDialog(data);
        stage.addActor(collection);
    }
}
