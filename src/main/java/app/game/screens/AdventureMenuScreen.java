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
import s2.InputEvent;
import app.popup.ClickListener;

/**
 * Adventure picture browser: one PictureBoard per level, arrows to page through them, and a button
 * under the board.
 */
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
     * leftArrow. Arrows are 1.125 × as wide as tall, placed ±1.7 buttonSize around base width.
     */
    private void addArrows() {
        float arrowSize = buttonSize * 0.5f;
        float height = data.bottomOffset+buttonSize*1.4f;

        final TextureRegion arrowRegion = new TextureRegion(data.getTexture("arrow"));
        arrowRegion.flip(true, false);

        leftArrow = new Button(data, arrowRegion);
        leftArrow.n0(arrowSize * 1.125f, arrowSize);
        leftArrow.j0(data.getBaseWidth() - buttonSize * 1.7f, height, 1);
        leftArrow.d0(Color.WHITE);
        leftArrow.h(new ClickListener() {
            public void l(InputEvent event, float x, float y) {
                showPreviousPicture();
            }
        });
        stage.V(leftArrow);

        rightArrow = new Button(data, "arrow");
        rightArrow.n0(arrowSize * 1.125f, arrowSize);
        rightArrow.j0(data.getBaseWidth() + buttonSize * 1.7f, height, 1);
        rightArrow.d0(Color.WHITE);
        rightArrow.h(new ClickListener() {
            public void l(InputEvent event, float x, float y) {
                showNextPicture();
            }
        });
        stage.V(rightArrow);

        if (currentPicture == data.getPictureCount() - 1) {
            rightArrow.q0(false);
        }
        if (currentPicture == 0) {
            leftArrow.q0(false);
        }
    }

    /**
     * Width is 0.45 of base height, or 0.35 below ratio 1.59; height is 0.3 × width, e.g. 450 ×
     * 135 for base height 1000. Same spot as the level button; refreshPicture adds at most one of
     * them.
     */
    private void addContinueButton() {
        float width = data.getBaseHeight() * 0.45f;
        if (data.getScreenRatio()<1.59f){
            width = data.getBaseHeight() * 0.35f;
        }
        float height = width*0.3f;
        continueButton = new Button(data, "greenButton");
        continueButton.n0(width, height);
        continueButton.j0(data.getBaseWidth(), data.bottomOffset + buttonSize * 0.6f, 1);
        continueButton.setLabelScaled(data.getFirstTranslation("continueStr"), 0.9f);
        continueButton.setTintWithOffset(new Color(0f,0f,0f,0.5f), new Vector2(1f,-5f));
        continueButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                showNextPicture();
            }
        });
        stage.V(continueButton);
    }

    private void addLevelButton() {
        float width = data.getBaseHeight() * 0.45f;
        if (data.getScreenRatio()<1.59f){
            width = data.getBaseHeight() * 0.35f;
        }
        float height = width*0.3f;
        levelButton = new Button(data, "greenButton");
        levelButton.n0(width, height);
        levelButton.j0(data.getBaseWidth(), data.bottomOffset + buttonSize * 0.6f, 1);
        // Level shown is 1-based: adventure level 0 reads as 1.
        levelButton.setLabelScaled(data.getFirstTranslation("levelStr") + " "+(data.getAdventureLevel()+1), 0.9f);
        levelButton.setTintWithOffset(new Color(0f,0f,0f,0.5f), new Vector2(1f,-5f));

        levelButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                data.gameStateHolder.mode = GameSettings.GameMode.ADVANTURE;
                data.gameStateHolder.blockKind = SceneType.ADVANTURE;
                game.pushScene(data.gameStateHolder.blockKind);
                data.trackEvent("PlayAdventure");
            }
        });
        stage.V(levelButton);
    }

    /**
     * Created once and reused; refreshPicture takes it off the stage, so it is added again on every
     * call.
     */
    private void addCollectionButton() {
        if (collectionButton == null) {
            float size = buttonSize * 0.72f;
            collectionButton = new Button(data, "collectionButton");
            collectionButton.n0(size, size);
            collectionButton.j0(data.getBaseWidth(), leftArrow.I(1), 1);
            collectionButton.d0(Color.WHITE);
            collectionButton.h(new ClickListener() {
                public void l(InputEvent event, float x, float y) {
                    openCollection();
                }
            });

        }
        stage.V(collectionButton);
    }

    // Debug-only controls: show the picture, reset levels, step back, step forward.
    private void addDebugButtons() {
        float width = data.getBaseHeight()*0.35f;
        float height = width *0.24f;
        Button debugCompleteButton = new Button(data);
        debugCompleteButton.n0(width, height);
        debugCompleteButton.j0(data.getBaseWidth() * 0.9f, data.getScaledHeight()-50, 2);
        debugCompleteButton.d0(Color.GREEN);
        debugCompleteButton.setLabel("показать", null, 0.6f, data.atlas);
        debugCompleteButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                // 1000 is passed to revealUpTo to show the whole board at once.
                pictureBoard.revealUpTo(1000, true);

                if (levelButton != null) {
                    levelButton.q0(false);
                }
                data.pendingScore = pictureBoard.getTotalBlocks() / pictureBoard.getColorCount();
            }
        });
        stage.V(debugCompleteButton);

        Button debugResetButton = new Button(data);
        debugResetButton.n0(width, height);
        // Debug buttons stack downward in steps of 1.3 × their height.
        debugResetButton.j0(data.getBaseWidth() * 0.9f, data.getScaledHeight()-50-height*1.3f, 2);
        debugResetButton.d0(Color.GREEN);
        debugResetButton.setLabel("сброс уровней", null, 0.6f, data.atlas);
        debugResetButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                data.resetAdventure();
                game.switchScene(SceneType.ADVANTURE_MENU);
            }
        });
        stage.V(debugResetButton);

        Button debugPrevButton = new Button(data);
        debugPrevButton.n0(width, height);
        debugPrevButton.j0(data.getBaseWidth() * 0.9f, data.getScaledHeight()-50-height*2.6f, 2);
        debugPrevButton.d0(Color.GREEN);
        debugPrevButton.setLabel("назад", null, 0.6f, data.atlas);
        debugPrevButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                data.undoAdventureLevel();
                game.switchScene(SceneType.ADVANTURE_MENU);
            }
        });
        stage.V(debugPrevButton);

        Button debugNextButton = new Button(data);
        debugNextButton.n0(width, height);
        debugNextButton.j0(data.getBaseWidth() * 0.9f, data.getScaledHeight()-50-height*3.9f, 2);
        debugNextButton.d0(Color.GREEN);
        debugNextButton.setLabel("вперед", null, 0.6f, data.atlas);
        debugNextButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                data.advanceAdventureLevel();
                game.switchScene(SceneType.ADVANTURE_MENU);
            }
        });
        stage.V(debugNextButton);
    }

    /**
     * The board sits half a buttonSize above the arrows. Its completion counts only when it is the
     * current adventure picture.
     */
    private void createPictureBoard(int pictureIndex) {
        currentPicture = pictureIndex;
        float width = data.getBaseHeight()*0.85f;
        if (data.getScreenRatio()<1.59f) {
            width = data.getBaseHeight()*0.65f;
        }
        pictureBoard = new PictureBoard(data, new PictureBoard.CompletionListener() {
            @Override
            public void onComplete() {
                if (currentPicture == data.getAdventurePicture()) {
                    onPictureCompleted();
                }
            }
        });
        pictureBoard.buildBoard(width, currentPicture, leftArrow.I(2)+buttonSize*0.5f);
        stage.V(pictureBoard);
    }

    /**
     * The caller removes the old pictureBoard first; this only clears the buttons. A finished board
     * gets the collection button and, except on the last level, continue; the unfinished current
     * picture gets the level button.
     */
    private void refreshPicture() {
        if (collectionButton!=null) {
            collectionButton.V();
        }
        if (levelButton!=null) {
            levelButton.V();
        }
        if (continueButton!=null) {
            continueButton.V();
        }
        createPictureBoard(currentPicture);
        updatePictureBoard(false);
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
            pictureBoard.V();

            refreshPicture();

            rightArrow.q0(true);

            if (currentPicture == 0) {
                leftArrow.q0(false);
            }
        }
    }


    private void showNextPicture() {
        if (currentPicture < data.getPictureCount() - 1) {
            currentPicture++;
            pictureBoard.V();

            refreshPicture();

            leftArrow.q0(true);
            if (currentPicture == data.getPictureCount() - 1) {
                rightArrow.q0(false);
            }

        }
    }

    private void onPictureCompleted() {
        if (data.loggedIn) {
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
        // Example: adventure level 3 with 4 colours reveals 12 blocks. Later pictures are left
        // unrevealed.
        if (currentPicture < data.getAdventurePicture()) {
            pictureBoard.revealUpTo(10000, true);
        } else if (currentPicture == data.getAdventurePicture()) {
            data.playSound("gem",0.5f);
            // The second argument is false only when fast is set outside debug mode.
            pictureBoard.revealUpTo(data.getAdventureLevel() * pictureBoard.getColorCount(), !data.debugMode && fast ? false : true);
        }
        if (pictureBoard.isComplete()) {
            if (levelButton != null) {
                levelButton.q0(false);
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
        stage.V(cardDialog);
    }

    @Override
    public void build() {
        super.build();
        currentPicture = data.getAdventurePicture();
        // Clamps to the last level once every picture is done.
        if (currentPicture>=data.getPictureCount()-1) {
            currentPicture = data.getPictureCount()-1;
        }
        addArrows();
        refreshPicture();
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
            // The adventure level may have changed during play, so the label is refreshed.
            levelButton.setLabel(data.getFirstTranslation("levelStr")+" " + (data.getAdventureLevel() + 1), null, 0.99f, data.atlas);
        }

        updatePictureBoard(true);

        // A board completed during play gets its collection button here.
        if (pictureBoard.isComplete()) {
            data.playSound("multiLine", 0.2f);
            addCollectionButton();
        }
    }
}
