/*
 * Shows the adventure mode's pictures one at a time and lets the player page between them with two
 * arrows. build starts at the adventure's current picture, capped at the last index. It then runs
 * addArrows before refreshPicture, because the board and the collection button take their y from
 * leftArrow. Each page change removes the old board; refreshPicture then clears the buttons,
 * builds a new PictureBoard and reveals its blocks through updatePictureBoard. When the board for
 * the current adventure picture reports completion, collection and continue buttons are added and
 * a RescueDialog shows the picture; resume relabels the level button and reveals again with fast
 * set.
 */
package app.game.screens;

import app.popup.Button;
import app.popup.RescueDialog;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.PictureBoard;
import app.puzzle.picture.SceneManager;
import app.puzzle.picture.SceneManager.SceneType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class AdventureMenuScreen extends LevelSelectScreen {
    private PictureBoard pictureBoard;
    private Button rightArrow;
    private Button leftArrow;
    private Button continueButton;
    private Button levelButton;
    private Button collectionButton;
    /**
     * Kept within 0..getPictureCount()-1 by build and the arrow handlers; each arrow is hidden at
     * its end of the range.
     */
    private int currentPicture;

    public AdventureMenuScreen(SceneManager game) {
        super(game, game.getGame().getFirstTranslation("EXPLORE"), GameSettings.GameMode.ADVANTURE.ordinal());
        menuEnabled = false;
    }

    /**
     * Must run before createPictureBoard and addCollectionButton, which position themselves from
     * leftArrow. Arrows are 1.125 × as wide as tall, placed ±1.7 buttonSize around the centre x.
     */
    private void addArrows() {
        // With buttonSize 200 each arrow is 112.5 × 100, centred at bottomOffset + 280 and at x =
        // centre ± 340.
        float arrowSize = buttonSize * 0.5f;
        float height = data.bottomOffset+buttonSize*1.4f;

        // A separate TextureRegion is flipped horizontally so the left arrow points the other way;
        // the right arrow uses the unflipped "arrow" texture by name.
        final TextureRegion arrowRegion = new TextureRegion(data.getTexture("arrow"));
        arrowRegion.flip(true, false);

        leftArrow = new Button(data, arrowRegion);
        leftArrow.setSize(arrowSize * 1.125f, arrowSize);
        leftArrow.setPosition(data.getCenterX() - buttonSize * 1.7f, height, Align.center);
        leftArrow.setColor(Color.WHITE);
        leftArrow.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                showPreviousPicture();
            }
        });
        stage.addActor(leftArrow);

        rightArrow = new Button(data, "arrow");
        rightArrow.setSize(arrowSize * 1.125f, arrowSize);
        rightArrow.setPosition(data.getCenterX() + buttonSize * 1.7f, height, Align.center);
        rightArrow.setColor(Color.WHITE);
        rightArrow.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                showNextPicture();
            }
        });
        stage.addActor(rightArrow);

        // Initial visibility follows the picture chosen in build; with a single picture both
        // arrows start hidden.
        if (currentPicture == data.getPictureCount() - 1) {
            rightArrow.setVisible(false);
        }
        if (currentPicture == 0) {
            leftArrow.setVisible(false);
        }
    }

    /**
     * Width is 0.45 of base width, or 0.35 below ratio 1.59; height is 0.3 × width, e.g. 450 ×
     * 135 for base width 1000. Same spot as the level button; refreshPicture adds at most one of
     * them.
     */
    private void addContinueButton() {
        float width = data.getBaseWidth() * 0.45f;
        if (data.getScreenRatio()<1.59f){
            width = data.getBaseWidth() * 0.35f;
        }
        float height = width*0.3f;
        continueButton = new Button(data, "greenButton");
        continueButton.setSize(width, height);
        // Sits at bottomOffset + 0.6 × buttonSize, below the arrows at 1.4 × buttonSize.
        continueButton.setPosition(data.getCenterX(), data.bottomOffset + buttonSize * 0.6f, Align.center);
        continueButton.setLabelScaled(data.getFirstTranslation("continueStr"), 0.9f);
        continueButton.setTintWithOffset(new Color(0f,0f,0f,0.5f), new Vector2(1f,-5f));
        // Continue runs the same path as the right arrow, so its upper-bound check in
        // showNextPicture applies here too.
        continueButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                showNextPicture();
            }
        });
        stage.addActor(continueButton);
    }

    private void addLevelButton() {
        float width = data.getBaseWidth() * 0.45f;
        if (data.getScreenRatio()<1.59f){
            width = data.getBaseWidth() * 0.35f;
        }
        float height = width*0.3f;
        levelButton = new Button(data, "greenButton");
        levelButton.setSize(width, height);
        levelButton.setPosition(data.getCenterX(), data.bottomOffset + buttonSize * 0.6f, Align.center);
        // The stored level is shown plus one, so adventure level 0 is labelled "… 1".
        levelButton.setLabelScaled(data.getFirstTranslation("levelStr") + " "+(data.getAdventureLevel()+1), 0.9f);
        levelButton.setTintWithOffset(new Color(0f,0f,0f,0.5f), new Vector2(1f,-5f));

        levelButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                // Mode and blockKind are written to the shared gameStateHolder first, because
                // pushScene is then given blockKind.
                data.gameStateHolder.mode = GameSettings.GameMode.ADVANTURE;
                data.gameStateHolder.blockKind = SceneType.ADVANTURE;
                game.pushScene(data.gameStateHolder.blockKind);
                data.trackEvent("PlayAdventure");
            }
        });
        stage.addActor(levelButton);
    }

    /**
     * Created once and reused; refreshPicture takes it off the stage, so it is added again on every
     * call.
     */
    private void addCollectionButton() {
        if (collectionButton == null) {
            float size = buttonSize * 0.72f;
            collectionButton = new Button(data, "collectionButton");
            collectionButton.setSize(size, size);
            // Centred between the arrows at the arrows' height, so leftArrow must already exist.
            collectionButton.setPosition(data.getCenterX(), leftArrow.getY(Align.center), Align.center);
            collectionButton.setColor(Color.WHITE);
            collectionButton.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    openCollection();
                }
            });

        }
        stage.addActor(collectionButton);
    }

    // Debug-only controls: show the picture, reset levels, step back, step forward.
    private void addDebugButtons() {
        float width = data.getBaseWidth()*0.35f;
        float height = width *0.24f;
        Button debugCompleteButton = new Button(data);
        debugCompleteButton.setSize(width, height);
        // Each further debug button sits 1.3 button heights lower than the one before it.
        debugCompleteButton.setPosition(data.getCenterX() * 0.9f, data.getScaledHeight()-50, Align.top);
        debugCompleteButton.setColor(Color.GREEN);
        debugCompleteButton.setLabel("показать", null, 0.6f, data.atlas);
        debugCompleteButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                // Asks the board to reveal up to 1000 blocks and hides the level button.
                pictureBoard.revealUpTo(1000, true);

                if (levelButton != null) {
                    levelButton.setVisible(false);
                }
                // Same formula as build: e.g. 120 blocks and 4 colours give a pending score of 30.
                data.pendingScore = pictureBoard.getTotalBlocks() / pictureBoard.getColorCount();
            }
        });
        stage.addActor(debugCompleteButton);

        Button debugResetButton = new Button(data);
        debugResetButton.setSize(width, height);
        debugResetButton.setPosition(data.getCenterX() * 0.9f, data.getScaledHeight()-50-height*1.3f, Align.top);
        debugResetButton.setColor(Color.GREEN);
        debugResetButton.setLabel("сброс уровней", null, 0.6f, data.atlas);
        debugResetButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                // Each progress-changing debug button then switches to ADVANTURE_MENU, so the
                // adventure menu is entered again after the change.
                data.resetAdventure();
                game.switchScene(SceneType.ADVANTURE_MENU);
            }
        });
        stage.addActor(debugResetButton);

        Button debugPrevButton = new Button(data);
        debugPrevButton.setSize(width, height);
        debugPrevButton.setPosition(data.getCenterX() * 0.9f, data.getScaledHeight()-50-height*2.6f, Align.top);
        debugPrevButton.setColor(Color.GREEN);
        debugPrevButton.setLabel("назад", null, 0.6f, data.atlas);
        debugPrevButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                data.undoAdventureLevel();
                game.switchScene(SceneType.ADVANTURE_MENU);
            }
        });
        stage.addActor(debugPrevButton);

        Button debugNextButton = new Button(data);
        debugNextButton.setSize(width, height);
        debugNextButton.setPosition(data.getCenterX() * 0.9f, data.getScaledHeight()-50-height*3.9f, Align.top);
        debugNextButton.setColor(Color.GREEN);
        debugNextButton.setLabel("вперед", null, 0.6f, data.atlas);
        debugNextButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                data.advanceAdventureLevel();
                game.switchScene(SceneType.ADVANTURE_MENU);
            }
        });
        stage.addActor(debugNextButton);
    }

    private void createPictureBoard(int pictureIndex) {
        // Board width is 0.85 of base width, or 0.65 below ratio 1.59.
        currentPicture = pictureIndex;
        float width = data.getBaseWidth()*0.85f;
        if (data.getScreenRatio()<1.59f) {
            width = data.getBaseWidth()*0.65f;
        }
        pictureBoard = new PictureBoard(data, new PictureBoard.CompletionListener() {
            @Override
            public void onComplete() {
                // currentPicture is read when completion fires, so onPictureCompleted runs only
                // for the board of the current adventure picture; completion of an earlier
                // picture's board is ignored.
                if (currentPicture == data.getAdventurePicture()) {
                    onPictureCompleted();
                }
            }
        });
        // The board is placed from the left arrow's top plus half a buttonSize, so addArrows must
        // have run first.
        pictureBoard.buildBoard(width, currentPicture, leftArrow.getY(Align.top)+buttonSize*0.5f);
        stage.addActor(pictureBoard);
    }

    /**
     * The caller removes the old pictureBoard first; this only clears the buttons. A finished board
     * gets the collection button and, except on the last level, continue; the unfinished current
     * picture gets the level button.
     */
    private void refreshPicture() {
        if (collectionButton!=null) {
            collectionButton.remove();
        }
        if (levelButton!=null) {
            levelButton.remove();
        }
        if (continueButton!=null) {
            continueButton.remove();
        }
        createPictureBoard(currentPicture);
        // Blocks are revealed before the isComplete check, so the check sees this picture's
        // progress.
        updatePictureBoard(false);
        // An earlier picture is fully revealed and gets collection plus continue; the current
        // picture gets the level button until finished; a later picture reveals nothing and gets
        // no button.
        if (pictureBoard.isComplete()) {
            addCollectionButton();
            if (currentPicture < data.getPictureCount()-1) {
                addContinueButton();
            }
        } else if (currentPicture == data.getAdventurePicture()) {
            addLevelButton();
        }
    }

    private void showPreviousPicture() {
        if (currentPicture > 0) {
            currentPicture--;
            // The old board must leave the stage before refreshPicture adds a new one, or both
            // would stay.
            pictureBoard.remove();

            refreshPicture();

            // After stepping back, currentPicture is below the last index, so the right arrow can
            // always be shown.
            rightArrow.setVisible(true);

            if (currentPicture == 0) {
                leftArrow.setVisible(false);
            }
        }
    }


    private void showNextPicture() {
        if (currentPicture < data.getPictureCount() - 1) {
            currentPicture++;
            pictureBoard.remove();

            refreshPicture();

            leftArrow.setVisible(true);
            if (currentPicture == data.getPictureCount() - 1) {
                rightArrow.setVisible(false);
            }

        }
    }

    private void onPictureCompleted() {
        if (data.loggedIn) {
            // The achievement id is the picture index, matching the loop in build.
            data.unlockAchievement(currentPicture);
        }
        addCollectionButton();
        if (currentPicture < data.getPictureCount()-1) {
            addContinueButton();
        }
        openCollection();
    }

    // Earlier pictures are shown whole; the current one shows the blocks earned in the adventure so far.
    private void updatePictureBoard(boolean fast) {
        if (currentPicture < data.getAdventurePicture()) {
            pictureBoard.revealUpTo(10000, true);
        } else if (currentPicture == data.getAdventurePicture()) {
            data.playSound("gem",0.5f);
            // Reveals adventureLevel × colourCount blocks, e.g. level 3 with 4 colours reveals 12.
            // The flag is false only when fast is set and debugMode is off: build passes false and
            // gets true, while resume passes true and gets false outside debug mode.
            pictureBoard.revealUpTo(data.getAdventureLevel() * pictureBoard.getColorCount(), !data.debugMode && fast ? false : true);
        }
        // Once finished, the level button is hidden rather than removed.
        if (pictureBoard.isComplete()) {
            if (levelButton != null) {
                levelButton.setVisible(false);
            }
        }
    }

    /**
     * currentPicture indexes this three-name array, so it must stay below 3.
     */
    private void openCollection() {
        RescueDialog cardDialog = new RescueDialog(data);
        String[] pictures = new String[]{"pictureCat","pictureRabbit","pictureOwl"};
        cardDialog.showPicture(pictures[currentPicture]);
        stage.addActor(cardDialog);
    }

    @Override
    public void build() {
        super.build();
        // Clamped to the last index: adventure picture 5 with 3 pictures gives 2.
        currentPicture = data.getAdventurePicture();
        if (currentPicture>=data.getPictureCount()-1) {
            currentPicture = data.getPictureCount()-1;
        }
        // Arrows first, because refreshPicture builds the board and collection button from
        // leftArrow's position.
        addArrows();
        refreshPicture();
        // Uses the board built by refreshPicture, so pictureBoard is never null here.
        data.pendingScore = pictureBoard.getTotalBlocks() / pictureBoard.getColorCount();

        // Unlocks achievements for every picture before the current one, 0..currentPicture-1.
        for (int i=0;i<currentPicture;i++) {
            data.unlockAchievement(i);
        }

        if (data.debugMode) {
            addDebugButtons();
        }
    }

    @Override
    public void resume() {
        super.resume();

        if (levelButton!=null) {
            // The label is rebuilt so its number follows any level change made in the pushed level
            // scene.
            levelButton.setLabel(data.getFirstTranslation("levelStr")+" " + (data.getAdventureLevel() + 1), null, 0.99f, data.atlas);
        }

        // resume reveals with fast set, unlike refreshPicture.
        updatePictureBoard(true);

        // When the board is finished the sound plays and the collection button is re-added;
        // updatePictureBoard has already hidden the level button.
        if (pictureBoard.isComplete()) {
            data.playSound("multiLine", 0.2f);
            addCollectionButton();
        }
    }
}
