/*
 * Walks a new player through three fixed tutorial levels on top of RaceScreen. createBoard reads
 * the level for the current tutorialStep. resetGame calls prepareBoard and shows an animated
 * finger that loops from the tray's second slot to the board centre until the player first rotates
 * or drops a piece. Each successful drop places the piece and starts a short timer; when update
 * runs it down, the step advances and the game resets, and after the third level the menu scene
 * opens. Scores, saved games and boosters are turned off by overrides.
 */
package app.game.screens;

import app.piece.Piece;
import app.raltelio.board.BlockBoard;
import app.puzzle.picture.LevelLoader;
import app.puzzle.picture.SceneManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import game.tray.FigureTray;
import game.tray.TutorialFigureTray;

import score.ScoreBoard;
import score.TutorialScoreBoard;

import tutorial.TutorialBoard;

public class TutorialScreen extends RaceScreen {

    private LevelLoader.LevelData levelConfig;
    private TutorialBoard tutorialBoard;
    private Image fingerHint;
    /**
     * Index of the current tutorial level, from 0 to 2; update moves past 2 by leaving for the
     * menu.
     */
    private int tutorialStep = 0;

    /**
     * Seconds left before the next step. It is above zero only between a successful drop and the
     * step change.
     */
    private float finishDelay=0.0f;

    public TutorialScreen(SceneManager sceneManager) {
        super(sceneManager);
        layoutType = 1;
        data.trackEvent("tutorial_start");
        data.lastInterstitialTime = System.currentTimeMillis() + 600000L; // 10 min
    }

    @Override
    protected BlockBoard createBoard() {
        LevelLoader levels = new LevelLoader("xml/tutorial/levels.xml");
        // Levels are looked up in group 0 at index tutorialStep.
        levelConfig = levels.loadLevel(levels.getFileName(0, tutorialStep));
        return tutorialBoard = new TutorialBoard(data, levelConfig);
    }

    private void showFingerHint() {
        // The finger texture is cut into 83 by 128 cells. The animation swaps between cells [0][1]
        // and [0][0].
        final TextureRegion[][] frames = data.getTexture("finger").split(83, 128);

        fingerHint = new Image(frames[0][1]);
        fingerHint.setSize(83, 128);

        // Expects a figure in tray slot 1. The finger starts just above that figure's centre.
        Actor actor = pieceTray.getSlotFigure(1);
        float x = actor.getX(Align.center);
        float y = actor.getY(Align.center) + actor.getHeight() * 0.5f;

        fingerHint.setPosition(x, y, Align.center);

        float startX = board.getX(Align.center);
        float startY = board.getY(Align.center);

        SequenceAction action = new SequenceAction();
        action.addAction(Actions.delay(0.5f));
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                if (fingerHint != null && frames != null && frames[0][0] != null) {
                    fingerHint.setDrawable(new TextureRegionDrawable(frames[0][0]));
                }
            }
        }));
        action.addAction(Actions.delay(0.15f));

        // Moves to the board centre in 1.5 s, swaps the cell back, then returns to the figure in
        // 0.5 s. The whole loop repeats until the hint is removed.
        action.addAction(Actions.moveToAligned(startX, startY, Align.top, 1.5f));

        action.addAction(Actions.delay(0.15f));
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                fingerHint.setDrawable(new TextureRegionDrawable(frames[0][1]));
            }
        }));
        action.addAction(Actions.delay(0.15f));
        action.addAction(Actions.moveToAligned(x, y, Align.center, 0.5f));

        fingerHint.addAction(Actions.forever(action));

        // Ignores touches, so the finger never blocks a drag on the pieces underneath it.
        fingerHint.setTouchable(Touchable.disabled);

        stage.addActor(fingerHint);
    }

    @Override
    protected ScoreBoard createScoreBoard() {
        TutorialScoreBoard scoreBoard = new TutorialScoreBoard(data);
        scoreBoard.setVisible(false);
        return scoreBoard;
    }

    @Override
    protected void resetGame() {
        super.resetGame();
        data.trackEvent("start_tutorial");
        prepareBoard();
        // The finger is added after prepareBoard, as it reads the position of the figure in slot
        // 1.
        showFingerHint();
    }

    @Override
    public void build() {
        super.build();
        data.setBannerVisible(false);
    }

    @Override
    protected boolean canPlacePiece(Piece piece) {
        // The first rotate or drop removes the finger for good within this level; resetGame adds a
        // new one for the next level.
        Actor hint = fingerHint;
        if (hint != null) {
            hint.remove();
            fingerHint = null;
        }
        return super.canPlacePiece(piece);
    }

    @Override
    protected void onPieceDropped(Piece piece) {
        // Replaces the parent's drop handling: a fitting piece is placed and the timer started,
        // and any other piece goes back to the tray.
        if (canPlacePiece(piece)) {
            board.placePiece(piece);
            data.playSound("placeBlock", 0.2f);
            scheduleNextStep();
        } else {
            pieceTray.returnPiece(piece);
        }
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        // after the delay either the next tutorial level starts or the tutorial ends
        if (finishDelay > 0.0f && (finishDelay -= dt) <= 0.0f) {
            if (tutorialStep < 2) {
                tutorialStep++;
                resetGame();
                return;
            }
            data.playBackgroundMusic();
            game.switchScene(SceneManager.SceneType.MENU);
            data.trackEvent("tutorial_finish");
        }
    }

    private void scheduleNextStep() {
        // Each successful drop restarts the wait at 0.6 s.
        finishDelay = 0.6f;
    }

    @Override
    protected void setupHud() {
    }

    /**
     * The tutorial keeps no score and restores no saved game.
     */
    @Override
    protected boolean hasSavedGame() {
        return false;
    }

    @Override
    public void loadGame() {
    }

    @Override
    protected void saveGame() {
    }

    @Override
    protected void refreshBoosters() {
    }

    @Override
    protected FigureTray createPieceTray() {
        // Also stores the tray in pieceTray, which showFingerHint and onPieceDropped use.
        return pieceTray = new TutorialFigureTray(data, board.getWidth(), levelConfig, new FigureTray.FigureTrayListener() {
            @Override
            public void onRotated(Piece piece) {
                canPlacePiece(piece);
            }

            @Override
            public void onDragged(Piece piece) {
            }

            @Override
            public void onDropped(Piece piece) {
                canPlacePiece(piece);
            }

            @Override
            public void onReleased(Piece piece) {
                onPieceDropped(piece);
            }
        });
    }
}
