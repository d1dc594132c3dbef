/*
 * A puzzle menu that shows the current puzzle picture inside a nine-patch frame, with a
 * PuzzleBoard over it and a level button that starts the puzzle scene. The arrows switch the view
 * between that picture and a placeholder for the next one. When the board completes, showFadeBack
 * dims the screen, enlarges the picture and then adds a collect button. collectGem shrinks the
 * picture into the collection button and calls nextLevel, which advances the saved picture index
 * and rebuilds the picture, board and level button. All of these steps read and write the shared
 * progress fields puzzlePicture and puzzleLevel.
 */
package app.game.screens;

import app.label.PuzzleBoard;
import app.popup.AvatarScreen;
import app.popup.Button;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.PictureLoader;
import app.puzzle.picture.SceneManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class PuzzleMenuScreen extends LevelSelectScreen {

    /**
     * The picture index being viewed. It starts at progress.puzzlePicture. Because showNext hides
     * the next arrow and showPrevious hides the previous one, it only toggles between that value
     * and one above it.
     */
    private int currentIndex;
    private Button previousArrow;
    private Button nextArrow;
    private PuzzleBoard playPanel;
    private PictureLoader puzzleList;
    private Image puzzlePicture;
    private Image futurePicture;
    private Image puzzleFrame;
    private Image fadeBackPicture;
    private Button levelButton;
    private Button collectionButton;
    private Button collectButton;

    /**
     * Must run after loadPuzzlePicture, since it reads the picture's centre y and the frame's
     * height. The arrows sit half a frame height in from each side: for a base width of 1000 the
     * frame is 728, so x is 364 and 636.
     */
    private void addArrows() {
        float arrowSize = buttonSize * 0.5f;
        float y = puzzlePicture.getY(Align.center);
        float x = puzzleFrame.getHeight() * 0.5f;
        // The previous arrow reuses the arrow texture, mirrored horizontally through a flipped
        // region.
        TextureRegion arrowRegion = new TextureRegion(data.getTexture("arrow"));
        arrowRegion.flip(true, false);
        previousArrow = new Button(data, arrowRegion);
        previousArrow.setSize(arrowSize * 1.125f, arrowSize);
        previousArrow.setPosition(x, y, Align.center);
        previousArrow.setColor(Color.WHITE);
        previousArrow.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                showPrevious();
            }
        });
        stage.addActor(previousArrow);
        // It starts hidden because the view opens on the current picture.
        previousArrow.setVisible(false);
        nextArrow = new Button(data, "arrow");
        nextArrow.setSize(arrowSize * 1.125f, arrowSize);
        nextArrow.setPosition(data.getBaseWidth() - x, y, Align.center);
        nextArrow.setColor(Color.WHITE);
        nextArrow.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                showNext();
            }
        });
        stage.addActor(nextArrow);
        // The next arrow is hidden when the current index is on or past the last level file, since
        // showNext could not move past it.
        if (currentIndex >= puzzleList.getLevelCount() - 1)
            nextArrow.setVisible(false);
    }

    private void addCollectButton() {
        float width = data.getBaseWidth() * 0.45f;
        // Screens with a ratio below 1.59 get a narrower button. For a base width of 1000 that is
        // width 350 and height 105, instead of 450 and 135.
        if (data.getScreenRatio() < 1.59f)
            width = data.getBaseWidth() * 0.35f;

        float height = width * 0.30f;
        float y = data.bottomOffset + buttonSize * 0.6f;

        collectButton = new Button(data, "greenButton");
        collectButton.setSize(width, height);
        // It takes the same slot and size as levelButton, which showFadeBack removes first.
        collectButton.setPosition(data.getCenterX(), y, Align.center);
        collectButton.setLabel(data.getFirstTranslation("collectStr"), .9f);
        collectButton.setTintWithOffset(new Color(0, 0, 0, 0.5f), new Vector2(1, -5));
        // Clicking runs collectGem, which removes this button together with the fade back.
        collectButton.setClickListener(new Button.ClickListener() {
            public void onClick() {
                collectGem();
            }
        });
        stage.addActor(collectButton);
    }

    private void addLevelButton() {
        float width = data.getBaseWidth() * 0.45f;
        if (data.getScreenRatio() < 1.59f)
            width = data.getBaseWidth() * 0.35f;

        float height = width * 0.30f;
        float y = data.bottomOffset + buttonSize * 0.6f;

        levelButton = new Button(data, "greenButton");
        levelButton.setSize(width, height);
        levelButton.setPosition(data.getCenterX(), y, Align.center);
        // Levels are zero-based, so level 0 is shown with the number 1.
        levelButton.setLabel(data.getFirstTranslation("levelStr") + " " + (data.progress.puzzleLevel + 1), .9f);
        levelButton.setTintWithOffset(new Color(0, 0, 0, 0.5f), new Vector2(1, -5));
        levelButton.setClickListener(new Button.ClickListener() {
            public void onClick() {
                // The mode, the picture loader and the block kind are all set before the push, so
                // the puzzle scene is pushed with the same loader this screen shows.
                data.gameStateHolder.mode = GameSettings.GameMode.PUZZLE;
                data.gameStateHolder.pictureLoader = puzzleList;
                data.gameStateHolder.blockKind = SceneManager.SceneType.PUZZLE;
                game.pushScene(SceneManager.SceneType.PUZZLE);
                data.trackEvent("PlayPuzzle");
            }
        });
        stage.addActor(levelButton);

        // Is it locked?
        if (data.progress.adventureLevel < 10 && data.progress.adventurePicture == 0 && data.lockEnabled) {
            levelButton.showLock(data.getLocalizedLines("lockedText"));
        }
    }

    private void addCollectionButton() {
        // The button is created only once. Later calls add the same instance to the stage again
        // and keep the position worked out on the first call.
        if (collectionButton == null) {
            float size = this.buttonSize * 0.72f;

            collectionButton = new Button(data, "collectionButton");
            collectionButton.setSize(size, size);
            collectionButton.setOrigin(Align.center);
            // Top-aligned, so its top edge sits 0.3 × size below the frame's bottom edge.
            collectionButton.setPosition(data.getCenterX(), puzzleFrame.getY(Align.bottom) - size * 0.3f, Align.top);
            collectionButton.setColor(Color.WHITE);
            collectionButton.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    openCollection();
                }
            });
        }
        stage.addActor(collectionButton);
    }

    /**
     * Called from build only when hexaEnabled is set. The three buttons stack downward from the
     * top at 1.3, 2.6 and 3.9 button heights, so each sits 0.3 of a height below the last.
     */
    private void addDebugButtons() {
        float width = data.getBaseWidth() * 0.35f;
        float height = width * 0.24f;

        Button resetButton = new Button(data);
        resetButton.setSize(width, height);
        resetButton.setPosition(data.getCenterX() * 0.9f, data.getScaledHeight() - height * 1.3f, Align.top);
        resetButton.setColor(Color.GREEN);
        resetButton.setLabel("сброс уровней", null, .6f, data.atlas);
        resetButton.setClickListener(new Button.ClickListener() {
            public void onClick() {
                data.resetPuzzle();
                // Switching to the same scene type rebuilds the menu from the reset progress.
                PuzzleMenuScreen.this.game.switchScene(SceneManager.SceneType.PUZZLES_MENU);
            }
        });
        stage.addActor(resetButton);

        Button backwardButton = new Button(data);
        backwardButton.setSize(width, height);
        backwardButton.setPosition(data.getCenterX() * 0.9f, data.getScaledHeight() - height * 2.6f, Align.top);
        backwardButton.setColor(Color.GREEN);
        backwardButton.setLabel("назад", null, .6f, data.atlas);
        backwardButton.setClickListener(new Button.ClickListener() {
            public void onClick() {
                // Nothing happens at level 0, so the level never goes negative.
                if (data.progress.puzzleLevel > 0) {
                    data.progress.puzzleLevel--;
                    data.savePuzzleProgress();
                    puzzleList.loadPicture(data.progress.puzzleLevel);
                    PuzzleMenuScreen.this.game.switchScene(SceneManager.SceneType.PUZZLES_MENU);
                }
            }
        });
        stage.addActor(backwardButton);

        Button forwardButton = new Button(data);
        forwardButton.setSize(width, height);
        forwardButton.setPosition(data.getCenterX() * 0.9f, data.getScaledHeight() - height * 3.9f, Align.top);
        forwardButton.setColor(Color.GREEN);
        forwardButton.setLabel("вперед", null, .6f, data.atlas);
        forwardButton.setClickListener(new Button.ClickListener() {
            public void onClick() {
                // The level may step one past the last picture. With 5 pictures, level 4 becomes
                // 5, no picture is loaded and the level button is removed. The rebuilt menu's
                // build then skips addLevelButton.
                if (data.progress.puzzleLevel < puzzleList.getPictureCount()) {
                    data.progress.puzzleLevel++;
                    data.savePuzzleProgress();

                    if (data.progress.puzzleLevel < puzzleList.getPictureCount()) {
                        puzzleList.loadPicture(data.progress.puzzleLevel);
                    } else {
                        levelButton.remove();
                    }
                    PuzzleMenuScreen.this.game.switchScene(SceneManager.SceneType.PUZZLES_MENU);
                }
            }
        });
        stage.addActor(forwardButton);
    }

    /**
     * Same size and position as the puzzle picture. It stays hidden until showNext swaps it in,
     * and since build adds it last, it draws above the other actors.
     */
    private void addFuturePicture() {
        futurePicture = new Image(loadTexture("futurePicture"));
        futurePicture.setSize(data.getBaseWidth() * 0.7f, data.getBaseWidth() * 0.7f);
        futurePicture.setPosition(data.getCenterX(), data.getScaledCenterY() + data.bottomOffset * 0.3f, Align.center);
        stage.addActor(futurePicture);
        futurePicture.setVisible(false);
    }

    private void loadPuzzlePicture() {
        // The old picture and frame are removed first, so repeated calls from nextLevel do not
        // stack actors.
        if (puzzlePicture != null)
            puzzlePicture.remove();
        if (puzzleFrame != null)
            puzzleFrame.remove();

        // A picture index past the end of skinIds falls back to the last skin.
        if (data.progress.puzzlePicture < data.skinIds.length)
            puzzlePicture = new Image(loadTexture(data.skinIds[data.progress.puzzlePicture]));
        else
            puzzlePicture = new Image(loadTexture(data.skinIds[data.skinIds.length - 1]));

        puzzlePicture.setSize(data.getBaseWidth() * 0.7f, data.getBaseWidth() * 0.7f);
        puzzlePicture.setOrigin(Align.center);
        puzzlePicture.setPosition(data.getCenterX(), data.getScaledCenterY() + data.bottomOffset * 0.3f, Align.center);

        // The frame is 4% wider than the picture: 700 becomes 728, leaving 14 on each side. It is
        // added before the picture, so the picture draws on top.
        float frameSize = puzzlePicture.getWidth() * 1.04f;
        NinePatch frameRegion = new NinePatch(data.getTexture("ninePatchRect"), 32, 32, 32, 32);
        puzzleFrame = new Image(frameRegion);
        puzzleFrame.setSize(frameSize, frameSize);
        puzzleFrame.setOrigin(Align.center);
        puzzleFrame.setPosition(puzzlePicture.getX(Align.center), puzzlePicture.getY(Align.center), Align.center);

        stage.addActor(puzzleFrame);
        stage.addActor(puzzlePicture);
    }

    private void addPlayPanel() {
        if (playPanel != null)
            playPanel.remove();

        // The slice count grows with the picture index: the first picture gets 2 and the second
        // gets 3.
        int slices = data.progress.puzzlePicture + 2;
        playPanel = new PuzzleBoard(data, puzzlePicture, slices) {
            @Override
            public void onComplete() {
                // Only picture 0 adds the collection button here, because build already adds it
                // whenever puzzlePicture is above 0.
                if(data.progress.puzzlePicture == 0){
                    addCollectionButton();
                }
                showFadeBack();
            }

            @Override
            public void onProgress() {
                nextLevel();
            }
        };

        stage.addActor(playPanel);
    }

    /**
     * The preference is flushed right away, so the -1 is persisted before progress changes.
     */
    private void nextLevel() {
        Preferences pref = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
        pref.putInteger("lastOpenPuzzleElement", -1);
        pref.flush();

        // The level resets to 0 as the picture advances, and both are saved before the new level
        // file and its first picture are loaded.
        data.progress.puzzleLevel = 0;
        data.progress.puzzlePicture++;
        data.savePuzzleProgress();

        puzzleList.loadLevelFile(data.progress.puzzlePicture);
        puzzleList.loadPicture(data.progress.puzzleLevel);
        // loadPuzzlePicture must come before addPlayPanel, because the board is built on the new
        // puzzlePicture.
        loadPuzzlePicture();
        addPlayPanel();
        addLevelButton();
        // The next arrow comes back only if another level file follows the new picture.
        if (data.progress.puzzlePicture < puzzleList.getLevelCount() - 1) {
            nextArrow.setVisible(true);
        }
    }

    private void collectGem() {
        fadeBackPicture.remove();
        collectButton.remove();

        // Picture and frame each shrink to zero while moving onto the collection button's centre
        // over 0.5 s. Only the picture's sequence carries the follow-up step.
        ParallelAction seq = new SequenceAction();
        seq.addAction(Actions.parallel(
                Actions.scaleTo(0f, 0f, 0.5f),
                Actions.moveToAligned(collectionButton.getX(Align.center), collectionButton.getY(Align.center), Align.center, 0.5f)
        ));
        seq.addAction(Actions.run(new Runnable() {
            public void run() {
                data.playSound("gem", 0.5f);
                // The collection button pulses to 1.1 and back over 0.3 s in total.
                ParallelAction seq2 = new SequenceAction();
                seq2.addAction(Actions.scaleTo(1.1f, 1.1f, 0.15f));
                seq2.addAction(Actions.scaleTo(1.00f, 1.00f, 0.15f));
                collectionButton.addAction(Actions.addAction(seq2));

                // On the last level file nextLevel is not called, so progress stays on that
                // picture.
                if (data.progress.puzzlePicture < puzzleList.getLevelCount() - 1)
                    nextLevel();
            }
        }));
        puzzlePicture.addAction(Actions.addAction(seq));
        puzzleFrame.addAction(Actions.parallel(
                Actions.scaleTo(0f, 0f, 0.5f),
                Actions.moveToAligned(collectionButton.getX(Align.center), collectionButton.getY(Align.center), Align.center, 0.5f)
        ));
    }

    /**
     * The guard ignores a click when already at index 0, even though the arrow is hidden then.
     */
    private void showPrevious() {
        if (currentIndex > 0) {
            currentIndex--;
            nextArrow.setVisible(true);
            previousArrow.setVisible(false);
            futurePicture.setVisible(false);
            puzzlePicture.setVisible(true);
            if (levelButton != null)
                levelButton.setVisible(true);
        }
    }

    /**
     * Moving forward shows the placeholder instead of the current picture and hides the level
     * button, if one exists.
     */
    private void showNext() {
        if (currentIndex < puzzleList.getLevelCount() - 1) {
            currentIndex++;
            previousArrow.setVisible(true);
            nextArrow.setVisible(false);
            futurePicture.setVisible(true);
            puzzlePicture.setVisible(false);
            if (levelButton != null)
                levelButton.setVisible(false);
        }
    }

    /**
     * The fade back starts fully transparent and fades in over 1 s. Only after that does the run
     * step add the collect button.
     */
    private void showFadeBack() {
        fadeBackPicture = new Image(data.getTexture("dialogFadeBack"));
        fadeBackPicture.setSize(data.getBaseWidth(), data.getScaledHeight());
        fadeBackPicture.setColor(1f, 1f, 1f, 0f);
        data.playSound("multiLine", 0.2f);
        ParallelAction seq = new SequenceAction();
        seq.addAction(Actions.fadeIn(1f));
        seq.addAction(Actions.run(new Runnable() {
            public void run() {
                addCollectButton();
            }
        }));
        fadeBackPicture.addAction(Actions.addAction(seq));
        stage.addActor(fadeBackPicture);
        // Each toFront puts its actor on top, so the picture ends above the frame, as in
        // loadPuzzlePicture.
        fadeBackPicture.toFront();
        puzzleFrame.toFront();
        puzzlePicture.toFront();

        // Picture and frame grow together to 1.2 over 0.4 s, so the frame keeps its border around
        // the picture.
        puzzlePicture.addAction(Actions.scaleTo(1.2f, 1.2f, 0.4f));
        puzzleFrame.addAction(Actions.scaleTo(1.2f, 1.2f, 0.4f));

        // The level button is removed so its slot is free for the collect button, and the next
        // arrow is hidden for the duration.
        if (levelButton != null)
            levelButton.remove();

        nextArrow.setVisible(false);
    }

    private void loadPuzzleList() {
        puzzleList = new PictureLoader("xml/puzzles/puzzles.xml");
        // An index past the last level file is clamped to it: with 3 files and puzzlePicture 5,
        // file 2 is loaded.
        if (data.progress.puzzlePicture < puzzleList.getLevelCount())
            puzzleList.loadLevelFile(data.progress.puzzlePicture);
        else
            puzzleList.loadLevelFile(puzzleList.getLevelCount() - 1);
    }

    private void openCollection() {
        // The collection view is added as an actor on this stage rather than pushed as a scene.
        AvatarScreen screen = new AvatarScreen(data, puzzleList);
        stage.addActor(screen);
    }

    @Override
    public void build() {
        super.build();

        // The order matters: the list is needed by the level button, arrows and board, and
        // puzzlePicture and puzzleFrame must exist before the collection button, arrows and board
        // read them.
        loadPuzzleList();
        currentIndex = data.progress.puzzlePicture;

        if (data.hexaEnabled)
            addDebugButtons();
        // When every picture of the current level file is done, no level button is made and
        // levelButton stays null.
        if (data.progress.puzzleLevel < puzzleList.getPictureCount())
            addLevelButton();
        loadPuzzlePicture();
        if (data.progress.puzzlePicture > 0)
            addCollectionButton();
        addArrows();
        addPlayPanel();

        // updateProgress needs playPanel, so it follows addPlayPanel.
        updateProgress();
        addFuturePicture();
    }

    @Override
    public void resume() {
        super.resume();
        data.returnFlag = false;
        // build skips the level button once every level of the picture is done.
        if (levelButton != null)
            levelButton.setLabel(data.getFirstTranslation("levelStr") + " " + (data.progress.puzzleLevel + 1), null, .9f, data.atlas);
        // The view index is reset to the saved picture, but arrow and placeholder visibility are
        // left as they were.
        currentIndex = data.progress.puzzlePicture;
        updateProgress();
    }

    public PuzzleMenuScreen(SceneManager game) {
        // The PUZZLE mode ordinal is passed to the base screen.
        super(game, game.getGame().getFirstTranslation("PUZZLES"), GameSettings.GameMode.PUZZLE.ordinal());
    }

    /**
     * Passes the level-file count and the picture count of the loaded file to the board.
     */
    private void updateProgress() {
        playPanel.refreshProgress(puzzleList.getLevelCount(), puzzleList.getPictureCount());
    }
}
