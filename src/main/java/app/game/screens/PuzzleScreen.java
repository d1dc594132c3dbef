/*
 * Runs one level of the picture puzzle mode on top of RaceScreen. createBoard loads the level's
 * picture data and builds a board that reports each cleared block back, and the tray listener
 * records the slot and colour each block piece was placed from. After every release,
 * onPieceDropped lets the parent handle the drop, puts each reported block back into its recorded
 * slot, compacts and refills the tray, and checks whether the tray is empty. An empty tray wins
 * the level: coins, score and the next level index are saved, and the win dialog's button pops the
 * scene. Play time is summed in update, written per picture and level to preferences by saveGame,
 * and read back by loadGame.
 */
package app.game.screens;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.piece.Piece;
import app.game.GameProgress;
import app.raltelio.board.BlockBoard;
import app.label.ParticleEffectActor;
import app.label.WrappedLabel;
import app.popup.GameOverScreen;
import app.popup.HintButton;
import app.popup.OptionDialog;
import app.popup.WinDialog;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.PictureLoader;
import app.puzzle.picture.SceneManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.GameServices;

import game.board.GameBoard;
import game.tray.ExtendedFigureTray;
import game.tray.FigureTray;

import score.PuzzleScoreBoard;
import score.ScoreBoard;

public class PuzzleScreen extends RaceScreen {

    private PictureLoader puzzleList;
    private PictureLoader.PictureData levelInfo;
    private ExtendedFigureTray figureTray;
    private GameBoard gameBoard;
    /**
     * Time summed from update's dt since the level started or was loaded, and subtracted from the
     * win score.
     */
    private float elapsedTime;
    private HintButton hintButton;
    /**
     * Block ids the board reported as cleared since the last release; they are emptied once their
     * pieces are back in the tray.
     */
    private Set<Integer> pendingBlocks = new HashSet<>();
    /**
     * Block id to the tray slot its piece was last placed from, so a cleared block returns to the
     * same slot.
     */
    private Map<Integer, Integer> blockSlots = new HashMap<>();
    /**
     * Block id to a copy of its piece colour, so the restored piece matches even after the
     * original piece is gone.
     */
    private Map<Integer, Color> blockColors = new HashMap<>();


    public PuzzleScreen(SceneManager sceneManager) {
        super(sceneManager);
        layoutType = 1;
    }

    /**
     * Wins at most once. The finished flag blocks a repeat award, and any figure still left in a
     * tray slot means the level goes on.
     */
    private void checkPuzzleComplete() {
        if (finished ||figureTray.countOccupiedSlots()!=0) {
            return;
        }

        data.progress.addCoins(3);

        onPuzzleWon();
    }

    @Override
    protected BlockBoard createBoard() {
        // createPieceTray and boardTop both read levelInfo, so this method has to run before
        // either of them.
        puzzleList = data.gameStateHolder.pictureLoader;
        levelInfo = puzzleList.loadPicture(data.progress.puzzleLevel);
        gameBoard = new GameBoard(data, levelInfo) {
            @Override
            public void onLinesCleared(int blockId) {
                pendingBlocks.add(blockId);
            }
        };
        return gameBoard;
    }

    @Override
    protected FigureTray createPieceTray() {
        figureTray = new ExtendedFigureTray(data, board.getWidth(), levelInfo, new FigureTray.FigureTrayListener() {
            @Override
            public void onPlaced(Piece piece, float scale, int slot) {
                ParticleEffectActor effect = new ParticleEffectActor();
                effect.load(Gdx.files.internal("particles/spark/spark.p"),
                        Gdx.files.internal("particles/spark"));
                effect.setEffectScale(scale);
                // The piece's centre y is offset by the tray's y, which places the spark at the
                // piece's position on the stage.
                effect.setEffectPosition(piece.getCenterX(), piece.getCenterY() + figureTray.getY());
                effect.setDuration(2);
                actors.add(effect);
                // Only pieces with a positive block id are tracked. Any other piece is never
                // restored after a clear.
                if (piece.getBlockId() > 0) {
                    blockSlots.put(piece.getBlockId(), slot);
                    blockColors.put(piece.getBlockId(), new Color(piece.getColor()));
                }
            }

            @Override
            public void onRotated(Piece piece) {
                // Rotating and dropping run only the placement check and ignore its result. The
                // actual placement happens on release, through onPieceDropped.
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

        return figureTray;
    }


    private void showWinDialog() {
        // Shown one-based. Because onPuzzleWon calls this before incrementing, the number shown is
        // the level just won.
        String level = "" + (data.progress.puzzleLevel + 1);
        OptionDialog win = new WinDialog(data, level);
        win.addButton(null,
                data.getFirstTranslation("continueStr"),
                () -> closeDialog(), 4.0f);
        stage.addActor(win);
    }

    private void closeDialog() {
        // Clears rewardGranted before leaving, so a reward flag from this level does not carry
        // into the next scene.
        data.showInterstitialIfReady();
        data.rewardGranted = false;
        game.popScene();
        data.playBackgroundMusic();
    }


    private void onPuzzleWon() {

        GameProgress progress = data.progress;
        // Worked example: picture 2 and level 3 give (2 + 1) * 200 + 3 * 10 = 630. This is
        // computed before puzzleLevel is incremented, so it scores the level just won.
        int score = (progress.puzzlePicture + 1) * 200 + progress.puzzleLevel * 10;

        data.stopMusic();
        data.trackEvent("win_puzzle_" + progress.puzzlePicture + "_" + progress.puzzleLevel);

        // The event and the dialog both read the level before the increment below, so both name
        // the level that was won.
        showWinDialog();

        progress.puzzleLevel++;
        // Saving right after the increment makes the mode reopen on the next level.
        data.savePuzzleProgress();

        onAfterPlace();

        int mode = GameSettings.GameMode.PUZZLE.ordinal();
        // The best score for the mode is a running total, not a maximum. Each win adds the larger
        // of 100 and score minus elapsedTime: with a score of 630 and 45.5 elapsed that is 584.5,
        // and with 600 elapsed the floor of 100 applies.
        progress.bestScores[mode] += Math.max(100, score - elapsedTime);
        data.saveBestScore(mode, progress.bestScores[mode]);

        // The score is reported to the game service only when not running under WebGL; it is saved
        // locally either way.
        if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
            data.reportScore(mode, progress.bestScores[mode]);
        }

        // Set last, so checkPuzzleComplete ignores any further empty-tray checks for this level.
        finished = true;
    }


    @Override
    protected float boardTop() {
        // Levels with fewer than 5 piece types keep the parent's board position.
        if (levelInfo.types.size<5) {
            return super.boardTop();
        }

        // Centres the board vertically. With a scaled height of 1280 and a board height of 720
        // that gives 280, or 252 with the 0.45 factor used on screens whose ratio is below 1.59.
        float top = (data.getScaledHeight()- board.getHeight())*0.5f;
        if (data.getScreenRatio() < 1.59f) {
            top = (data.getScaledHeight()-board.getHeight())*0.45f;
        }
        return top;
    }

    @Override
    public void loadGame() {
        // resetGame zeroes elapsedTime, so the saved time has to be read after it. The key must
        // match the one saveGame builds.
        resetGame();
        String name = "puzzle_" + data.progress.puzzlePicture+"_"+data.progress.puzzleLevel;
        Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
        elapsedTime = prefs.getFloat(name, 0.0f);
    }

    @Override
    protected void resetGame() {
        super.resetGame();
        // A replayed level starts its time over; loadGame then reads a saved time back.
        elapsedTime = 0;
        data.playBackgroundMusic();
        data.trackEvent("start_puzzle_" + data.progress.puzzlePicture + "_" + data.progress.puzzleLevel);
    }

    @Override
    public void build() {
        super.build();
        addLevelLabel();
        // The hint button is placed from the tray's top edge, so it is added after super.build has
        // built the tray.
        addHintButton();
        // Brings the tray to the front of the stage, so the label and hint button added just
        // before do not cover dragged pieces.
        figureTray.toFront();
    }

    @Override
    protected void onPieceDropped(Piece piece) {
        // The parent handles the drop first, and the board's clear callbacks fill pendingBlocks
        // along the way.
        super.onPieceDropped(piece);

        for (int blockId : pendingBlocks) {
            // Expects every cleared block to have been placed from the tray earlier, because
            // blockSlots has no default for an unknown id.
            int slot = blockSlots.get(blockId);
            restoreBlock(slot, blockId);
        }
        // Cleared so that each block is restored only once.
        pendingBlocks.clear();

        // The tray is compacted and refilled before the win check, so restored blocks count as
        // occupied slots.
        figureTray.compactAndRefill();
        checkPuzzleComplete();
    }

    private void restoreBlock(int slot, int blockId) {
        // addFigure can return null; the block id is then not set, and nothing else is done.
        Piece piece = figureTray.addFigure(slot, blockColors.get(blockId));

        if (piece != null) {
            piece.setBlockId(blockId);
        }
    }

    private void animatePlacedBlock(Piece piece) {
        gameBoard.highlightBlock(piece.getBlockId());
        // Scales the piece up to 1.6 in 0.2 s, holds it for 2 s, then scales it back to 1 in 0.2
        // s, while the board highlights the matching block.
        ParallelAction action = new SequenceAction();
        action.addAction(Actions.scaleTo(1.6f, 1.6f, 0.2f));
        action.addAction(Actions.delay(2.0f));
        action.addAction(Actions.scaleTo(1, 1, 0.2f));
        piece.addAction(Actions.addAction(action));
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        elapsedTime += dt;
    }

    @Override
    protected void saveGame() {
        String name = "puzzle_" + data.progress.puzzlePicture + "_" + data.progress.puzzleLevel;
        Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
        // The time is stored under the same puzzle_<picture>_<level> key that loadGame reads.
        // flush writes it to storage at once.
        prefs.putFloat(name, elapsedTime);
        prefs.flush();
    }

    private void addLevelLabel() {
        // Shown one-based as "picture-level": picture 2 and level 4 display as "3-5".
        int picture = data.progress.puzzlePicture + 1;
        int level = data.progress.puzzleLevel + 1;

        WrappedLabel label = new WrappedLabel(data.atlas, "" + picture + "-" + level);
        label.setColor(Color.GOLD);
        label.setScale(1.1f);
        // Centred horizontally, 70 units below the top of the scaled height.
        label.setPosition(data.getCenterX(), data.getScaledHeight() - 70, Align.center);
        label.reapplyDefaultStyle();
        stage.addActor(label);
    }

    private void addHintButton() {
        hintButton = new HintButton(data, new HintButton.HintButtonListener() {
            @Override
            public void onAdReward() {
                // Four hints are added and applyHint then spends one when the first slot holds a
                // figure, so the player gains three hints.
                data.addHints(4);
                hintButton.setHintCount(data.getHintCount());
                data.trackEvent("PuzzleRewardForHint");
                applyHint();
                if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
                    // The reward flag is set only outside WebGL, matching the score report in
                    // onPuzzleWon.
                    data.rewardGranted = true;
                }
            }

            @Override
            public void onUseHint() {
                applyHint();
            }
        });
        // With buttonSize 100 the button is 70 by 70, and its bottom sits 31.5 above the tray's
        // top edge.
        hintButton.setSize(buttonSize * 0.7f, buttonSize * 0.7f);
        hintButton.setOrigin(Align.center);

        float x = data.getCenterX();
        float y = figureTray.getY(Align.top) + hintButton.getWidth() * 0.45f;
        hintButton.setPosition(x, y, Align.bottom);
        hintButton.setHintCount(data.getHintCount());

        stage.addActor(hintButton);
    }

    private void applyHint() {
        // Hints always apply to the figure in slot 0. With an empty slot, no hint is spent and
        // nothing animates.
        Piece piece = figureTray.getSlotFigure(0);
        if (piece != null) {
            data.useHint();
            hintButton.setHintCount(data.getHintCount());
            animatePlacedBlock(piece);
            // The button is disabled at once and re-enabled by the queued run action 2 s later,
            // the same length as the piece's hold.
            final float time = 2.0f;
            ParallelAction action = new SequenceAction();
            action.addAction(Actions.delay(time));
            action.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    hintButton.setTouchable(Touchable.enabled);
                }
            }));
            hintButton.addAction(action);

            hintButton.setTouchable(Touchable.disabled);
        }
    }

    @Override
    protected void showGameOver(GameOverScreen.FailReason reason) {
        // Marks the level finished first, so checkPuzzleComplete cannot award a win while the
        // game-over screen is open.
        finished = true;

        data.stopMusic();
        onAfterPlace();

        GameOverScreen gameOverScreen = new GameOverScreen(data, reason, new GameOverScreen.GameOverListener() {
            @Override
            public void onHome() {
                data.showInterstitialIfReady();
                data.rewardGranted = false;
                game.popScene();
            }

            @Override
            public void onReplay() {
                data.showInterstitialIfReady();
                data.rewardGranted = false;
                data.playBackgroundMusic();
                resetGame();
            }

            @Override
            public void onContinue() {
                // Continuing needs a ready rewarded ad; without one the tap does nothing.
                if (data.isRewardedAdReady()) {
                    data.showRewardedAdThen(new GameServices.RewardListener() {
                        @Override
                        public void onReward() {
                            data.rewardGranted = true;
                            data.trackEvent("GameOverPuzzleContinue");
                            // After the reward the tray is refilled and finished is cleared, so
                            // play resumes. The state is then saved at once.
                            figureTray.refill(true);
                            finished = false;
                            data.playBackgroundMusic();

                            saveGame();
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
            }
        });

        gameOverScreen.showFailDialog(true);
        stage.addActor(gameOverScreen);
    }

    @Override
    protected ScoreBoard createScoreBoard() {
        return new PuzzleScoreBoard(data);
    }

    @Override
    protected void setupHud() {
    }

    @Override
    protected float pieceTrayY() {
        // The tray sits 15% of the board height below the board's bottom edge: a board bottom at
        // 400 with height 720 gives 292.
        return board.getY(Align.bottom) - board.getHeight() * 0.15f;
    }

    @Override
    protected void refreshBoosters() {
    }

    @Override
    protected void refreshPieceAvailability(boolean checkGameOver) {
        // no action here
    }
}
