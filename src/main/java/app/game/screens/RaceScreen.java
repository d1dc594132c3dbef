/*
 * Runs one play session of the block puzzle: build lays out the background, home and settings
 * buttons, a fresh board, a score board, a mode-dependent timer bar and the piece tray, then
 * either restores the game saved in libGDX Preferences or starts clean, and finally adds the
 * booster buttons, bomb panel and coin counter. Dragging a tray piece previews it on the board,
 * and releasing it places it, scores it, may drain the timer and advances the bomb countdown in
 * bomb mode. After each change the tray is re-checked, and the game ends when no piece fits, the
 * dynamite timer empties, a bomb runs out or the race score drops to zero. In race mode the game
 * is won when the timer fills. The finished flag is shared by all these paths and stops saving,
 * bomb ticks and the race score check once a game has ended.
 */
package app.game.screens;

import java.util.Iterator;
import java.util.Random;

import app.raltelio.altboard.AlternateBoard;
import app.raltelio.board.BlockBoard;
import app.raltelio.board.BlockCell;
import app.raltelio.board.BombFigure;
import app.raltelio.board.ClassicBoard;
import app.bomb.BombItem;
import app.label.PointsLabel;
import app.label.SparkParticleEffect;
import app.label.TimerBar;
import app.label.WrappedLabel;
import app.piece.Piece;
import app.popup.BoosterDialog;
import app.popup.Button;
import app.popup.GameOverScreen;
import app.popup.OptionDialog;
import app.popup.SettingsDialog;
import app.puzzle.picture.SceneManager;
import app.score.CountdownScoreBoard;
import app.score.ProgressScoreBoard;
import app.score.ScoreBoard;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.rafaskoberg.gdx.typinglabel.TypingLabel;
import com.welmetia.blockpuzzlegame.GameServices;
import game.tray.FigureTray;
import game.tray.ItemPanel;

/**
 * Builds on ScreenBase, whose data, stage, rootGroup, game and actors members every method here
 * uses; subclasses can override the protected hooks and factories to change the board, tray, score
 * board and layout.
 */
public class RaceScreen extends ScreenBase {

    /**
     * Set once in build; the home and settings buttons take 70% of it, so a base width of 720
     * gives 122.4 and buttons of 85.68.
     */
    protected float buttonSize;
    protected Button homeButton;
    private Button rotateButton;
    private Button changeButton;
    private Button bombButton;
    /**
     * Bomb panel that replaces the piece tray on screen while bombMode is on; it is rebuilt each
     * time setupDragController runs.
     */
    private ItemPanel dragController;
  protected   Image coinIcon;
   protected WrappedLabel coinLabel;
  private OptionDialog pauseMenu;
   /**
    * Replaced on every restart by refreshBoard; bomb figures are added as its children, so they
    * leave the stage with it.
    */
   protected BlockBoard board;
   protected FigureTray pieceTray;
  private Image background;
  protected   ScoreBoard scoreBoard;

  private GameOverScreen gameOverDialog;
  private TimerBar timerWidget;
  private Image timerIcon;
  /**
   * Set by checkBombs to the last bomb found with no turns left, or null when none has run out.
   */
  private BombFigure hitBomb;
   /**
    * Stage position of the centre of the most recently placed piece; onLinesCleared receives only
    * a line count, so the board callbacks read the drop point from these fields.
    */
   protected float dropX;
   protected float dropY;
  
  
  /**
   * Moves left before the next bomb spawns in bomb mode: 5 at the start of a game, then 5 or 6
   * after each spawn, and restored from the "_timeToBomb" preference.
   */
  private int bombCountdown = 5;
  
  /**
   * True while a settings dialog opened by showSettings is on screen.
   */
  private boolean settingsShown = false;
  
  /**
   * Most recent reward dialog opened from a booster button; resetGame removes it so it cannot
   * grant a reward into a new game.
   */
  private BoosterDialog boosterDialog = null;
  
  /**
   * Label scales for the win screen's replay button, indexed by getLanguageIndex, so that index
   * must stay within the nine entries (0 to 8).
   */
  private float[] replayScales = {0.9f,0.9f,0.9f,0.7f,0.9f,0.79f,0.9f,0.8f,0.8f};
  private float[] fallbackScales = {0.76f,0.9f,0.9f,0.66f,0.64f,0.71f,0.9f,0.8f,0.8f};
  
  /**
   * Set by showGameOver and onWin and cleared by resetGame and a rewarded continue; while true,
   * saveGame and writeSave do nothing, bombs do not tick and update skips the race score check.
   */
  protected boolean finished = false;
  /**
   * Bombs currently on the board, in spawn order; saveBombs writes them by that index and
   * loadBombs rebuilds them in the same order.
   */
  private final Array<BombFigure> bombs = new Array<BombFigure>();
  /**
   * rotateMode and bombMode keep the boosters exclusive: the swap button is ignored while either
   * is on, rotate is ignored in bomb mode and the bomb button only turns bomb mode off while
   * rotate mode is on.
   */
  private boolean rotateMode = false;
  private boolean bombMode = false;
  /**
   * Hidden "+" markers for the rotate, swap and bomb buttons at indexes 0, 1 and 2; index 0 stays
   * null when there is no rotate button.
   */
  private Actor[] boosterLabels = new Actor[3];
 /**
  * Score for each block of a placed piece, so a four-block piece adds 40; subclasses can assign
  * another value.
  */
 protected int pointsPerBlock = 10;
 protected int layoutType;

    /**
     * Records the current time as the last interstitial time when the screen is created.
     */
    public RaceScreen(SceneManager game){
        super(game);
        this.data.lastInterstitialTime = System.currentTimeMillis();
    }

    /**
     * Removes the previous board, if any, from the stage and adds a newly created and initialised
     * one in its place.
     */
    private void refreshBoard(){
        if (this.board != null) {
            this.board.remove();
        }
        this.board = this.createBoard().initBoard();
        this.stage.addActor(this.board);
    }

    /**
     * Must run after setupPieceTray because it copies the tray's size and centre; the panel sits
     * 0.8% of the tray height lower, so a 300-high tray moves it down 2.4.
     */
    private void setupDragController(){
        if (this.dragController != null) {
            this.dragController.remove();
        }
        this.dragController = new ItemPanel(this.data, new ItemPanel.ItemPanelListener() {
            @Override
            public void onReleased(final BombItem item) {
                RaceScreen.this.onBombTap(item);
            }

            @Override
            public void onDragged(final BombItem item) {
                // While a bomb is dragged, canDropAt refreshes the board's selection highlight
                // under it.
                RaceScreen.this.canDropAt(item);
            }

            @Override
            public void onDropped(final BombItem item) {
            }
        });
        this.dragController.setFrameSize(this.pieceTray.getWidth(), this.pieceTray.getHeight());
        this.dragController.setPosition(this.pieceTray.getX(Align.center), this.pieceTray.getY(Align.center) - this.pieceTray.getHeight() * 0.008f, Align.center);
    }

    /**
     * Depends on the board and on timerY, so it can only run after restart has built both; the
     * label shows the current coin total in gold just right of the 74x70 icon.
     */
    private void setupCoin(){
        (this.coinIcon = new Image(this.data.getTexture("coin"))).setSize(73.990005f, 70.0f);
        this.coinIcon.setPosition(this.board.getX() + 35.0f, this.timerY() + 7.0f, Align.left);
        this.stage.addActor(this.coinIcon);
        (this.coinLabel = new WrappedLabel(this.data.atlas, this.data.progress.coins + "")).setColor(Color.GOLD);
        this.coinLabel.setScale(0.95f);
        this.coinLabel.setPosition(this.coinIcon.getX(Align.right) + 5.0f, this.coinIcon.getY(Align.center), Align.left);
        this.coinLabel.reapplyDefaultStyle();
        this.stage.addActor(this.coinLabel);
    }

    /**
     * Drops the old score board and any timer bar with its icon, then builds the ones for the
     * current mode: a dynamite timer in timer mode, a race timer in race mode and no timer
     * otherwise.
     */
    private void refreshScore(){
        if (this.scoreBoard != null) {
            this.scoreBoard.remove();
        }
        if (this.timerWidget != null) {
            this.timerWidget.remove();
            this.timerIcon.remove();
        }
        this.stage.addActor(this.scoreBoard = this.createScoreBoard());
        if (this.data.gameStateHolder.isTimer()) {
            this.addDynamiteTimer();
        } else if (this.data.gameStateHolder.isRace()) {
            this.addRaceTimer();
        }
    }

    /**
     * Creates a "+" marker near the button's top-right corner, 18% of its width in from the right
     * edge and 30% of its height up from the bottom; it starts hidden and ignores touches so taps
     * still reach the button.
     */
    private Actor createCountLabel(final Button button){
        final WrappedLabel label = new WrappedLabel(this.data.atlas, "+");
        label.setScale(button.getLabelScale() * 2.0f);
        label.setPosition(button.getX(Align.right) - button.getWidth() * 0.18f, button.getY(Align.bottom) + button.getHeight() * 0.3f, Align.center);
        label.setColor(MainMenuScreen2.highlightColor);
        label.setStyle(new Color(0.0f, 0.0f, 0.0f, 0.5f), new Vector2(-1.8f, -4.0f), new Vector2(1.15f, 1.15f));
        label.setVisible(false);
        label.setTouchable(Touchable.disabled);
        this.stage.addActor(label);
        return label;
    }

    /**
     * The rotate marker is made only when a rotate button exists, which is never the case on the
     * hexa board.
     */
    private void refreshBoosterLabels(){
        if (this.rotateButton != null) {
            this.boosterLabels[0] = this.createCountLabel(this.rotateButton);
        }
        this.boosterLabels[1] = this.createCountLabel(this.changeButton);
        this.boosterLabels[2] = this.createCountLabel(this.bombButton);
    }

    /**
     * The race bar starts empty at value 0 with speed 1.15, and filling it calls onWin; an empty
     * bar does nothing. A finish-flag icon is placed just past the bar's right end.
     */
    private void addRaceTimer(){
        (this.timerWidget = new TimerBar(this.data, new TimerBar.Listener() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onFull() {
                RaceScreen.this.onWin();
            }
        })).setValue(0.0f);
        this.timerWidget.setSpeed(1.15f);
        this.updateTimerPosition();
        this.stage.addActor(this.timerWidget);
        final Image finishFlag = this.timerIcon = new Image(this.data.getTexture("finishPicture"));
        finishFlag.setSize(87.200005f, 80.0f);
        finishFlag.setPosition(this.timerWidget.getX(Align.right) + finishFlag.getWidth() * 0.15f, this.timerWidget.getY(Align.center), Align.center);
        this.stage.addActor(finishFlag);
    }

    /**
     * Reaching empty ends the game with TIMER_OVER, and a full bar does nothing; the dynamite icon
     * overlaps the bar's left end by 20% of its own width.
     */
    private void addDynamiteTimer(){
        this.timerWidget = new TimerBar(this.data, new TimerBar.Listener() {
            @Override
            public void onEmpty() {
                RaceScreen.this.showGameOver(GameOverScreen.FailReason.TIMER_OVER);
            }

            @Override
            public void onFull() {
            }
        });
        this.updateTimerPosition();
        this.stage.addActor(this.timerWidget);
        final Image dynamiteActor = this.timerIcon = new Image(this.data.getTexture("dinamitePicture"));
        dynamiteActor.setSize(71.2f, 80.0f);
        dynamiteActor.setPosition(this.timerWidget.getX() - dynamiteActor.getWidth() * 0.2f, this.timerWidget.getY(Align.center), Align.center);
        this.stage.addActor(dynamiteActor);
    }

    /**
     * Each button is 40% of the base width wide and 30% of that high, and the two mirror each
     * other about the centre: with a base width of 720 they are 288x86.4, centred at x 172.8 and
     * 547.2.
     */
    private void addReplayButtons(final Group group){
        final float buttonWidth = this.data.getBaseWidth() * 0.4f;
        final float buttonHeight = buttonWidth * 0.3f;
        final Button replayBtn = new Button(this.data);
        final Color tint = Color.GREEN;
        replayBtn.setColor(tint);
        replayBtn.setIcon("replay", 1.0f, 1.0f, -10.0f, 0.0f);
        // Only the replay label is scaled per language; the home label always uses 0.9.
        final float scale = this.replayScales[this.data.getLanguageIndex()];
        replayBtn.setLabel(this.data.getFirstTranslation("replayStr"), null, scale, this.data.atlas);
        replayBtn.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                RaceScreen.this.data.showInterstitialIfReady();
                RaceScreen.this.data.trackEvent("WinRaceRetry");
                // The overlay group is removed before resetting, so the new game starts without
                // the win screen.
                group.remove();
                RaceScreen.this.resetGame();
            }
        });
        replayBtn.setSize(buttonWidth, buttonHeight);
        replayBtn.setPosition(buttonWidth * 0.6f, this.data.getScaledCenterY() * 0.6f, Align.bottom);
        this.stage.addActor(replayBtn);
        final Button homeBtn = new Button(this.data);
        homeBtn.setColor(tint);
        homeBtn.setIcon("home", 1.0f, 1.0f, -10.0f, 0.0f);
        homeBtn.setLabel(this.data.getFirstTranslation("homeStr"), null, 0.9f, this.data.atlas);
        homeBtn.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                RaceScreen.this.data.showInterstitialIfReady();
                RaceScreen.this.data.inGameSession = false;
                RaceScreen.this.data.trackEvent("WinRaceExit");
                group.remove();
                // Leaving through home also clears inGameSession before the scene is popped.
                RaceScreen.this.game.popScene();
            }
        });
        homeBtn.setSize(buttonWidth, buttonHeight);
        homeBtn.setPosition(this.data.getBaseWidth() - buttonWidth * 0.6f, this.data.getScaledCenterY() * 0.6f, Align.bottom);
        this.stage.addActor(homeBtn);
    }

    /**
     * Every bomb is ticked once per call, and the loop does not stop at the first bomb that
     * reaches zero, so all counters stay in step; it returns true if any of them has zero or fewer
     * turns left.
     */
    private boolean checkBombs(){
        this.hitBomb = null;
        final Iterator<BombFigure> iterator = this.bombs.iterator();
        while (iterator.hasNext()) {
            final BombFigure bomb = iterator.next();
            bomb.tick();
            if (bomb.getTurnsLeft() <= 0) {
                this.hitBomb = bomb;
            }
        }
        return this.hitBomb != null;
    }

    /**
     * Compares grid coordinates exactly, and returns true when any live bomb sits at that
     * position.
     */
    private boolean isBombAt(final Vector2 pos){
        for (final BombFigure bomb : this.bombs) {
            if (bomb.getGridPos().x == pos.x && bomb.getGridPos().y == pos.y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing until a timer exists. The bar is 60% of the board width and 40 high, with its
     * bottom-right corner 50 left of the board's right edge and 30 above its top, or 40 on the
     * hexa board; a 600-wide board gives a 360-wide bar.
     */
    private void updateTimerPosition(){
        if (this.timerWidget == null) {
            return;
        }
        final float width = this.board.getWidth() * 0.6f;
        this.timerWidget.setSize(width, 40.0f);
        final Actor actor = this.timerWidget;
        final float x = this.board.getX(Align.right) - 50.0f;
        final float y = this.board.getY(Align.top) + 30.0f;
        final int offset = this.data.gameStateHolder.isHexa() ? 10 : 0;
        actor.setPosition(x, y + offset, Align.bottomRight);
    }

    /**
     * Screens with a ratio under 1.7 use the "background" texture and longer ones use
     * "backgroundLong"; it is added to rootGroup rather than to the stage.
     */
    private void setupBackground(){
        final TextureRegion tex = (this.data.getScreenRatio() < 1.7f) ? this.data.getTexture("background") : this.data.getTexture("backgroundLong");
        this.background = new Image(tex);
        this.background.setSize(this.data.getBaseWidth(), this.data.getScaledHeight());
        this.rootGroup.addActor(this.background);
    }

    /**
     * Only in bomb mode: reads the spawn countdown and the bomb count, then rebuilds each bomb
     * with its saved turns (8 if missing) on the cell of its saved slot (0 if missing), mirroring
     * saveBombs.
     */
    private void loadBombs(final Preferences prefs){
        if (this.data.gameStateHolder.isBomb()) {
            this.bombCountdown = prefs.getInteger("_timeToBomb", 5);
            for (int count = prefs.getInteger("numBombs", 0), i = 0; i < count; ++i) {
                final int turns = prefs.getInteger("bomb_counter_" + i, 8);
                final int slotIndex = prefs.getInteger("bomb_block_" + i, 0);
                final BlockCell cell = this.board.getCellBySlot(slotIndex);
                final BombFigure bomb = new BombFigure(this.data, turns, this.bombs);
                bomb.setGridPos(cell.getGridPos());
                cell.setFigure(bomb);
                // The cell's slot index is stored through setMaxTurns; saveBombs writes
                // getMaxTurns back under bomb_block_i, which this method reads as the slot.
                bomb.setMaxTurns(cell.getSlotIndex());
                this.bombs.add(bomb);
                this.board.addActor(bomb);
            }
        }
    }

    /**
     * The score is stored per mode under "points_" plus the mode's ordinal, so each mode keeps its
     * own save.
     */
    private void loadPoints(final Preferences prefs){
        final int points = prefs.getInteger("points_" + this.data.gameStateHolder.mode.ordinal(), 0);
        this.scoreBoard.setScore(points);
    }

    /**
     * Restarts from the pause menu; the menu is removed first so it does not cover the new game.
     */
    private void onReplay(){
        this.pauseMenu.remove();
        this.data.showInterstitialIfReady();
        this.data.inGameSession = false;
        this.resetGame();
    }

    /**
     * Applies only to the dynamite timer; a missing value restores 60. The race timer is not saved
     * or loaded.
     */
    private void loadTimer(final Preferences prefs){
        if (this.data.gameStateHolder.isTimer() && this.timerWidget != null) {
            this.timerWidget.setValue(prefs.getFloat("timer", 60.0f));
        }
    }

    private void onHome(){
        this.pauseMenu.remove();
        this.data.showInterstitialIfReady();
        this.data.inGameSession = false;
        this.game.popScene();
    }

    /**
     * Resumes only the timer, because showPauseMenu pauses nothing else.
     */
    private void onBack(){
        if (this.timerWidget != null) {
            this.timerWidget.setPaused(false);
        }
        this.pauseMenu.remove();
    }

    /**
     * New bombs get 7, 8 or 9 turns from nextInt(3) + 7 and are placed on a cell chosen by the
     * board.
     */
    private void spawnBomb(){
        final BlockCell blockCell = this.board.pickRandomCell();
        // A picked cell that already holds a bomb is handled the same as no cell.
        if (blockCell == null || this.isBombAt(blockCell.getGridPos())) {
            // no free cell: try again on the next move
        	bombCountdown = 1;
        }else {
        final BombFigure bombFigure = new BombFigure(this.data, new Random().nextInt(3) + 7, this.bombs);
        bombFigure.setGridPos(blockCell.getGridPos());
        blockCell.setFigure(bombFigure);
        bombFigure.setMaxTurns(blockCell.getSlotIndex());
        this.bombs.add(bombFigure);
        this.board.addActor(bombFigure);
        }
    }

    /**
     * Stores the countdown, the number of bombs and, for each bomb i, its turns left and its
     * getMaxTurns value under keys loadBombs reads back.
     */
    private void saveBombs(final Preferences prefs){
        if (this.data.gameStateHolder.isBomb()) {
            prefs.putInteger("_timeToBomb", this.bombCountdown);
            prefs.putInteger("numBombs", this.bombs.size);
            int i = 0;
            for (final BombFigure bomb : this.bombs) {
                prefs.putInteger("bomb_counter_" + i, bomb.getTurnsLeft());
                prefs.putInteger("bomb_block_" + i, bomb.getMaxTurns());
                ++i;
            }
        }
    }

    /**
     * Same per-mode key that loadPoints reads.
     */
    private void savePoints(final Preferences prefs){
        prefs.putInteger("points_" + this.data.gameStateHolder.mode.ordinal(), this.scoreBoard.getScore());
    }

    /**
     * Saves only the dynamite timer's current value.
     */
    private void saveTimer(final Preferences prefs){
        if (this.data.gameStateHolder.isTimer() && this.timerWidget != null) {
            prefs.putFloat("timer", this.timerWidget.getValue());
        }
    }

    /**
     * The home button sits 8% of the base width from the left, its top 10% of buttonSize below the
     * top of the screen, and it opens the pause menu.
     */
    private void setupHomeButton(){
        this.homeButton = new Button(this.data, "homeButton");
        this.homeButton.setSize(this.buttonSize * 0.7f, this.buttonSize * 0.7f);
        this.homeButton.setPosition(this.data.getBaseWidth() * 0.08f, this.data.getScaledHeight() - this.buttonSize * 0.1f, Align.top);
        this.homeButton.setColor(Color.WHITE);
        this.homeButton.setClickListener(() -> this.showPauseMenu());
        this.stage.addActor(this.homeButton);
    }

    /**
     * Turning bomb mode on hides the tray and adds the panel after initItem prepares its bomb;
     * turning it off does the reverse, and the bomb count is not changed here.
     */
    private void setDragMode(final boolean enabled){
        if (enabled) {
            this.bombMode = true;
            this.pieceTray.setVisible(false);
            this.dragController.initItem();
            this.stage.addActor(this.dragController);
        } else {
            this.bombMode = false;
            this.pieceTray.setVisible(true);
            this.dragController.remove();
        }
    }

    /**
     * Size is 40% of the tray height by default and 50% without internet; below a screen ratio of
     * 1.7 it is 50%, or 60% on WebGL with internet. For example, a 300-high tray at ratio 1.5 on
     * WebGL online gives 180.
     */
    private Button createBoosterButton(final String icon, final float x, final float y, final Button.ClickListener listener){
        final Button btn = new Button(this.data, "boosterButtonBase");
        float size = this.pieceTray.getHeight() * 0.4f;
        if (!this.data.hasInternet()) {
            size = this.pieceTray.getHeight() * 0.5f;
        }
        if (this.data.getScreenRatio() < 1.7f) {
            size = this.pieceTray.getHeight() * 0.5f;
            if (this.data.hasInternet() && Gdx.app.getType() == Application.ApplicationType.WebGL) {
                size = this.pieceTray.getHeight() * 0.6f;
            }
        }
        btn.setSize(size, size);
        btn.setPosition(x, y, Align.top);
        btn.setIconFixed(icon, 2.3f, 2.3f, 0.0f, -btn.getHeight() * 0.07f);
        // Screens under ratio 1.59 use a count label scale of 0.8 instead of 1.15.
        final float labelScale = (this.data.getScreenRatio() < 1.59f) ? 0.8f : 1.15f;
        btn.setLabelScaled(" ", labelScale);
        // Shifts the icon and count down and left by 20% and 35% of the button size.
        btn.setContentOffset(-size * 0.2f, -size * 0.35f);
        btn.setTint(new Color(0.0f, 0.0f, 0.0f, 0.5f), new Vector2(-1.8f, -4.0f), new Vector2(1.15f, 1.15f));
        btn.setTextColor(MainMenuScreen2.highlightColor);
        btn.setClickListener(listener);
        this.stage.addActor(btn);
        return btn;
    }

    /**
     * The timer and score are paused while the settings dialog is open and resumed on close.
     * settingsShown stops onPause from opening a second dialog meanwhile.
     */
    private void showSettings(){
        final SettingsDialog dialog = new SettingsDialog(this.data);
        dialog.setCloseListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                RaceScreen.this.onSettingsClosed();
                if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
                    RaceScreen.this.data.showInterstitialIfReady();
                }
                if (RaceScreen.this.timerWidget != null) {
                    RaceScreen.this.timerWidget.setPaused(false);
                }
                RaceScreen.this.scoreBoard.setPaused(false);
                RaceScreen.this.settingsShown = false;
            }
        });
        if (this.timerWidget != null) {
            this.timerWidget.setPaused(true);
        }
        this.scoreBoard.setPaused(true);
        this.settingsShown = true;
        this.stage.addActor(dialog);
    }

    /**
     * Buttons are centred at 40%, 100% and 160% of centerX, with their tops 10 below the tray's
     * bottom; the rotate button is left out on the hexa board, so rotateButton stays null there.
     */
    private void setupBoosters(){
        if (!this.data.gameStateHolder.isHexa()) {
            this.rotateButton = this.createBoosterButton("rotatePicture", this.data.getCenterX() * 0.4f, this.pieceTray.getY(Align.bottom) - 10.0f, new Button.ClickListener() {
                @Override
                public void onClick() {
                    if (!RaceScreen.this.bombMode) {
                        if (RaceScreen.this.data.progress.rotateCount > 0) {
                            RaceScreen.this.rotateMode = !RaceScreen.this.rotateMode;
                            RaceScreen.this.pieceTray.setRotateMode(RaceScreen.this.rotateMode);
                            // A rotate is spent only when rotate mode is switched off, the game is
                            // still running and the tray reports a rotated piece; toggling without
                            // rotating costs nothing.
                            if (!RaceScreen.this.rotateMode && !RaceScreen.this.finished && RaceScreen.this.pieceTray.hasRotatedPiece()) {
                                RaceScreen.this.data.trackEvent("rotateUse");
                                RaceScreen.this.addRotates(-1);
                                RaceScreen.this.refreshBoosterCounts();
                                RaceScreen.this.refreshBoosters();
                            }
                        } else {
                            // With no charges left, a dialog offers 2 rotates as a reward. The
                            // timer is paused while the dialog is open and resumed in onBoosterUsed.
                            RaceScreen.this.boosterDialog = new BoosterDialog(RaceScreen.this.data, "rotatePicture", 2, new GameServices.RewardListener() {
                                @Override
                                public void onReward() {
                                    RaceScreen.this.addRotates(2);
                                    RaceScreen.this.coinLabel.setText(RaceScreen.this.data.progress.coins + "");
                                    RaceScreen.this.refreshBoosterCounts();
                                }
                            }) {
                                @Override
                                protected void onBoosterUsed() {
                                    if (RaceScreen.this.timerWidget != null) {
                                        RaceScreen.this.timerWidget.setPaused(false);
                                    }
                                }
                            };
                            if (RaceScreen.this.timerWidget != null) {
                                RaceScreen.this.timerWidget.setPaused(true);
                            }
                            RaceScreen.this.stage.addActor(RaceScreen.this.boosterDialog);
                        }
                    }
                }
            });
        }
        // Swapping refills the tray at once and spends one charge; refreshBoosters is skipped if
        // the game has already ended.
        this.changeButton = this.createBoosterButton("changeAllPicture", this.data.getCenterX(), this.pieceTray.getY(Align.bottom) - 10.0f, new Button.ClickListener() {
            @Override
            public void onClick() {
                if (!RaceScreen.this.bombMode && !RaceScreen.this.rotateMode) {
                    if (RaceScreen.this.data.progress.changeCount > 0) {
                        RaceScreen.this.data.trackEvent("swapUse");
                        RaceScreen.this.pieceTray.refillPieces(false);
                        RaceScreen.this.addChanges(-1);
                        RaceScreen.this.refreshBoosterCounts();
                        if (!RaceScreen.this.finished) {
                            RaceScreen.this.refreshBoosters();
                        }
                    } else {
                        // Same reward flow as the rotate button: two swaps are granted, and the
                        // timer is paused while the dialog is open.
                        RaceScreen.this.boosterDialog = new BoosterDialog(RaceScreen.this.data, "changeAllPicture", 2, new GameServices.RewardListener() {
                            @Override
                            public void onReward() {
                                RaceScreen.this.addChanges(2);
                                RaceScreen.this.coinLabel.setText(RaceScreen.this.data.progress.coins + "");
                                RaceScreen.this.refreshBoosterCounts();
                            }
                        }) {
                            @Override
                            protected void onBoosterUsed() {
                                if (RaceScreen.this.timerWidget != null) {
                                    RaceScreen.this.timerWidget.setPaused(false);
                                }
                            }
                        };
                        if (RaceScreen.this.timerWidget != null) {
                            RaceScreen.this.timerWidget.setPaused(true);
                        }
                        RaceScreen.this.stage.addActor(RaceScreen.this.boosterDialog);
                    }
                }
            }
        });
        // The bomb button toggles bomb mode and needs at least one bomb to enter it; the bomb is
        // only spent when it explodes in onBombTap. Its reward dialog grants one bomb.
        this.bombButton = this.createBoosterButton("bombPicture", this.data.getCenterX() * 1.6f, this.pieceTray.getY(Align.bottom) - 10.0f, new Button.ClickListener() {
            @Override
            public void onClick() {
                if (RaceScreen.this.bombMode) {
                    RaceScreen.this.setDragMode(false);
                } else if (!RaceScreen.this.rotateMode) {
                    if (RaceScreen.this.data.progress.bombCount > 0) {
                        RaceScreen.this.setDragMode(true);
                    } else {
                        RaceScreen.this.boosterDialog = new BoosterDialog(RaceScreen.this.data, "bombPicture", 1, new GameServices.RewardListener() {
                            @Override
                            public void onReward() {
                                RaceScreen.this.addBombs(1);
                                RaceScreen.this.coinLabel.setText(RaceScreen.this.data.progress.coins + "");
                                RaceScreen.this.refreshBoosterCounts();
                            }
                        }) {
                            @Override
                            protected void onBoosterUsed() {
                                if (RaceScreen.this.timerWidget != null) {
                                    RaceScreen.this.timerWidget.setPaused(false);
                                }
                            }
                        };
                        if (RaceScreen.this.timerWidget != null) {
                            RaceScreen.this.timerWidget.setPaused(true);
                        }
                        RaceScreen.this.stage.addActor(RaceScreen.this.boosterDialog);
                    }
                }
            }
        });
        // The markers read the button positions, so they are made after all three buttons, and the
        // counts are applied last because they show or hide the markers.
        this.refreshBoosterLabels();
        this.refreshBoosterCounts();
    }

    /**
     * Any menu already open is removed first, so only one pause menu exists at a time; the back
     * button is moved 100 down from its default place.
     */
    private void showPauseMenu(){
        if (this.timerWidget != null) {
            this.timerWidget.setPaused(true);
        }
        if (this.pauseMenu != null) {
            this.pauseMenu.remove();
        }
        this.pauseMenu = new OptionDialog(this.data, 0.2f);
        this.pauseMenu.addImmediateButton("replay", this.data.getFirstTranslation("replayStr"), () -> this.onReplay());
        this.pauseMenu.addImmediateButton("home", this.data.getFirstTranslation("homeStr"), () -> this.onHome());
        this.pauseMenu.addImmediateButton(null, this.data.getFirstTranslation("backStr"), () -> this.onBack()).moveBy(0.0f, -100.0f);
        this.stage.addActor(this.pauseMenu);
    }

    /**
     * The label text uses typing-label effect tokens (slide, gold colour, 120% size), and the
     * whole line is built from the "new" and "record" translations.
     */
    private void addNewRecordText(final Group group, final int record){
        final String text = "{SLIDE=intensity=2;elastic=true}{COLOR=GOLD}[%120]" + this.data.getFirstTranslation("newStr") + " " + this.data.getFirstTranslation("recordStr") + ": " + record;
        final Actor label = new TypingLabel(text, new Label.LabelStyle(this.data.atlas, Color.WHITE));
        label.setPosition(this.data.getCenterX(), this.data.getScaledCenterY() * 1.1f, Align.center);
        group.addActor(label);
    }

    /**
     * Shows the score at 1.15 of the centre height and the best score, in gold, just below at 1.0.
     */
    private void addResultText(final Group group, final int score, final int record){
        final String resultStr = "{SLIDE=intensity=2;elastic=true}[%120]" + this.data.getFirstTranslation("resultStr") + ": " + score;
        final Label.LabelStyle style = new Label.LabelStyle(this.data.atlas, Color.WHITE);
        final Actor resultLabel = new TypingLabel(resultStr, style);
        resultLabel.setPosition(this.data.getCenterX(), this.data.getScaledCenterY() * 1.15f, Align.center);
        group.addActor(resultLabel);
        final String recStr = "{SLIDE=intensity=2;elastic=true}{COLOR=GOLD}[%120]" + this.data.getFirstTranslation("recordStr") + ": " + record;
        final Actor recordLabel = new TypingLabel(recStr, new Label.LabelStyle(this.data.atlas, Color.WHITE));
        recordLabel.setPosition(this.data.getCenterX(), this.data.getScaledCenterY() * 1.0f, Align.center);
        group.addActor(recordLabel);
    }

    /**
     * Left-hand fireworks at 70% of centerX; the effect goes into the screen's actors list, and
     * its sound plays at volume 0.3 and pitch 1.0.
     */
    private void playFireworks(){
        final ParticleEffect emitter = new ParticleEffect();
        emitter.load(Gdx.files.internal("particles/fireworks/fireworks.p"), Gdx.files.internal("particles/fireworks"));
        emitter.start();
        emitter.setPosition(this.data.getCenterX() * 0.7f, this.data.getScaledCenterY() * 1.5f);
        emitter.scaleEffect(1.5f);
        this.actors.add(emitter);
        this.data.playSound("firework", 0.3f, 1.0f);
    }

    /**
     * The settings button mirrors the home button: centred at 92% of the base width and
     * top-aligned with the home button's top.
     */
    private void setupSettingsButton(){
        final Actor settingsBtn = new Image(this.loadTexture("settingsButton"));
        settingsBtn.setSize(this.buttonSize * 0.7f, this.buttonSize * 0.7f);
        settingsBtn.setPosition(this.data.getBaseWidth() - this.data.getBaseWidth() * 0.08f, this.homeButton.getY(Align.top), Align.top);
        settingsBtn.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                RaceScreen.this.showSettings();
            }
        });
        this.stage.addActor(settingsBtn);
    }

    /**
     * The overlay fades to 80% opacity over one second, then shows the title, waits 1 s, shows the
     * record or result text, waits 0.3 s for the second fireworks, waits 0.5 s to add the horn and
     * buttons, then after another 0.5 s shows an interstitial off WebGL; about 3.3 s in all.
     */
    private void showWinSequence(final int score, final int record){
        final Group overlay = new Group();
        final Image bg = new Image(this.data.getTexture("dialogFadeBack"));
        bg.setSize(this.data.getBaseWidth(), this.data.getScaledHeight());
        bg.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // Actions.sequence returns a SequenceAction, which in libGDX extends ParallelAction, so
        // the steps still run one after another.
        final ParallelAction sequence = Actions.sequence();
        sequence.addAction(Actions.color(new Color(1.0f, 1.0f, 1.0f, 0.8f), 1.0f));
        sequence.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                RaceScreen.this.data.playSound("win", 1.0f);
                final String congratsStr = "{GRADIENT=WHITE;GOLD}{CROWD}[%150]" + RaceScreen.this.data.getFirstTranslation("congratulationsStr");
                final Actor congratsText = new TypingLabel(congratsStr, new Label.LabelStyle(RaceScreen.this.data.atlas, Color.WHITE));
                congratsText.setPosition(RaceScreen.this.data.getCenterX(), RaceScreen.this.data.getScaledCenterY() * 1.4f, Align.center);
                overlay.addActor(congratsText);
            }
        }));
        sequence.addAction(Actions.delay(1.0f));
        sequence.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                // score equals record both for a new best and for a score that ties the old best,
                // since onWin only stores a strictly higher score.
                if (score == record) {
                    RaceScreen.this.addNewRecordText(overlay, record);
                    RaceScreen.this.playFireworks();
                } else {
                    RaceScreen.this.addResultText(overlay, score, record);
                }
            }
        }));
        sequence.addAction(Actions.delay(0.3f));
        sequence.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                if (score == record) {
                    RaceScreen.this.playBigFireworks();
                }
            }
        }));
        sequence.addAction(Actions.delay(0.5f));
        sequence.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                RaceScreen.this.data.playSound("winHorn", 0.6f);
                RaceScreen.this.addReplayButtons(overlay);
            }
        }));
        sequence.addAction(Actions.delay(0.5f));
        sequence.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
                    RaceScreen.this.data.showInterstitialIfReady();
                }
            }
        }));
        bg.addAction(sequence);
        overlay.addActor(bg);
        this.stage.addActor(overlay);
    }

    /**
     * Does nothing in modes without a timer bar, so the line-clear handlers can call it in every
     * mode.
     */
    private void drainTimer(final float amount){
        if (this.timerWidget != null) {
            this.timerWidget.drain(amount);
        }
    }

    /**
     * Second burst on the right at 140% of centerX with a slightly higher pitch, 1.1.
     */
    private void playBigFireworks(){
        final ParticleEffect emitter = new ParticleEffect();
        emitter.load(Gdx.files.internal("particles/fireworks/fireworks2.p"), Gdx.files.internal("particles/fireworks"));
        emitter.start();
        emitter.setPosition(this.data.getCenterX() * 1.4f, this.data.getScaledCenterY() * 1.3f);
        emitter.scaleEffect(1.5f);
        this.actors.add(emitter);
        this.data.playSound("firework", 0.3f, 1.1f);
    }

    /**
     * Runs once per placed piece in bomb mode. If a bomb has reached zero the game ends with BOMB
     * and no new bomb spawns; otherwise the countdown drops and, on reaching zero, it is reset
     * before spawnBomb so spawnBomb can still lower it to 1.
     */
    private void tickBomb(){
        if (this.checkBombs()) {
            this.showGameOver(GameOverScreen.FailReason.BOMB);
            return;
        }
        if (--this.bombCountdown <= 0) {
            // nextInt(2) + 5 gives 5 or 6 moves until the next spawn.
            this.bombCountdown = new Random().nextInt(2) + 5;
            this.spawnBomb();
        }
    }

    /**
     * Returns at once until setupBoosters has created the swap button. Each button shows its count
     * while it is above zero; at zero the label is blanked and the "+" marker shown instead.
     */
    private void refreshBoosterCounts(){
        if (this.changeButton == null) {
            return;
        }
        if (this.rotateButton != null) {
            if (this.data.progress.rotateCount > 0) {
                this.rotateButton.setLabelDefault(this.data.progress.rotateCount + "");
                this.boosterLabels[0].setVisible(false);
            } else {
                this.rotateButton.setLabelDefault(" ");
                this.boosterLabels[0].setVisible(true);
            }
        }
        if (this.data.progress.changeCount > 0) {
            this.changeButton.setLabelDefault(this.data.progress.changeCount + "");
            this.boosterLabels[1].setVisible(false);
        } else {
            this.changeButton.setLabelDefault(" ");
            this.boosterLabels[1].setVisible(true);
        }
        if (this.data.progress.bombCount > 0) {
            this.bombButton.setLabelDefault(this.data.progress.bombCount + "");
            this.boosterLabels[2].setVisible(false);
        } else {
            this.bombButton.setLabelDefault(" ");
            this.boosterLabels[2].setVisible(true);
        }
    }

    /**
     * The tray is laid out with the base width and boardTop, and placed just under the board. When
     * a save is being restored it is left empty so loadState can fill it.
     */
    private void setupPieceTray(){
        
        if (this.pieceTray != null) {
            this.pieceTray.remove();
        }
        (this.pieceTray = this.createPieceTray()).layout(this.data.getBaseWidth(), this.boardTop());
        this.pieceTray.setPosition(this.data.getCenterX(), this.pieceTrayY(), Align.top);
        if (!this.data.restoringSave) {
            this.pieceTray.refillPieces(false);
        }
        this.stage.addActor(this.pieceTray);
    }

    /**
     * Stops the timer, score and music and clears the save flag before the win screen is shown;
     * finished is set last.
     */
    private void onWin(){
        if (this.timerWidget != null) {
            this.timerWidget.setPaused(true);
        }
        this.scoreBoard.setPaused(true);
        this.data.stopMusic();
        this.data.trackEvent("win_race");
        this.clearSavedGame();
        final int idx = this.data.gameStateHolder.mode.ordinal();
        // Only a strictly higher score becomes the new best; it is saved and, off WebGL, reported.
        if (this.scoreBoard.getScore() > this.data.progress.bestScores[idx]) {
            this.data.progress.bestScores[idx] = this.scoreBoard.getScore();
            this.data.saveBestScore(idx, this.data.progress.bestScores[idx]);
            if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
                this.data.reportScore(idx, this.data.progress.bestScores[idx]);
            }
        }
        this.showWinSequence(this.scoreBoard.getScore(), this.data.progress.bestScores[idx]);
        this.finished = true;
    }

    /**
     * Order matters: the boosters and the bomb panel read the tray's geometry, and the coin reads
     * the board and timer positions.
     */
    protected void setupHud(){
        this.setupBoosters();
        this.setupDragController();
        this.setupCoin();
    }

    /**
     * Rebuilds the board, score board, timer and tray for a new or restored game. The race bar
     * gets a drain time of 600 and the dynamite bar 1.
     */
    protected void restart(){
        this.refreshBoard();
        this.refreshScore();
        this.updateScoreTarget();
        if (this.timerWidget != null) {
        	if(data.gameStateHolder.isRace())
            		this.timerWidget.setDrainTime(600);
        	else
            this.timerWidget.setDrainTime(1);
        }
        this.setupPieceTray();
        // The old bomb actors left with the old board, so only the list is emptied here.
        this.bombs.clear();
    }

    /**
     * The hexa mode gets an AlternateBoard and every other mode a ClassicBoard; both score line
     * clears, play a sound by size, drain the timer and show a gold points label at the drop
     * point.
     */
    protected BlockBoard createBoard(){
        if (this.data.gameStateHolder.isHexa()) {
            return new AlternateBoard(this.data) {
                @Override
                public void onLinesCleared(final int lines) {
                    // Integer division sets the bonus: 12 cleared cells give 12 / 6 * 3 + 13 = 19
                    // per cell, 228 points, and a race drain of 19 / 3.0 ≈ 6.33.
                    final int multiplier = lines / 6 * 3 + 13;
                    RaceScreen.this.scoreBoard.addScore(lines * multiplier);
                    // More than 18 cells plays the multi-line sound, more than 9 the double-line
                    // sound, otherwise the single-line sound.
                    if (lines > 18) {
                    	game.playSound("multiLine", 0.5f);
                    } else if (lines > 9) {
                    	game.playSound("doubleLine", 0.5f);
                    } else {
                    	game.playSound("singleLine", 0.5f);
                    }
                    final PointsLabel pointsLabel = new PointsLabel(game.atlas, lines * multiplier + "");
                    pointsLabel.setScale(2.0f);
                    pointsLabel.setPosition(RaceScreen.this.dropX, RaceScreen.this.dropY, Align.center);
                    pointsLabel.setFontScale(0.7f);
                    pointsLabel.setColor(Color.GOLD);
                    if (game.gameStateHolder.isRace()) {
                        RaceScreen.this.drainTimer(multiplier / 3.0f);
                    } else {
                        RaceScreen.this.drainTimer(multiplier / 1.75f);
                    }
                    RaceScreen.this.stage.addActor(pointsLabel);
                }
            };
        }
        return new ClassicBoard(this.data) {
            @Override
            public void onLinesCleared(final int lines) {
                // Classic scoring: 18 cleared cells give 18 / 9 * 4 + 13 = 21 per cell, 378
                // points, and a race drain of 21 / 4.0 = 5.25 (10.5 in other modes).
                final int multiplier = lines / 9 * 4 + 13;
                RaceScreen.this.scoreBoard.addScore(lines * multiplier);
                // The thresholds are 20 and 10 here, so exactly 10 cells still plays the
                // single-line sound.
                if (lines > 20) {
                	game.playSound("multiLine", 0.5f);
                } else if (lines > 10) {
                	game.playSound("doubleLine", 0.5f);
                } else {
                	game.playSound("singleLine", 0.5f);
                }
                if (game.gameStateHolder.isRace()) {
                    RaceScreen.this.drainTimer(multiplier / 4.0f);
                } else {
                    RaceScreen.this.drainTimer(multiplier / 2.0f);
                }
                final PointsLabel label = new PointsLabel(game.atlas, lines * multiplier + "");
                label.setScale(2.0f);
                label.setPosition(RaceScreen.this.dropX, RaceScreen.this.dropY, Align.center);
                label.setFontScale(0.7f);
                label.setColor(Color.GOLD);
                // Only the classic label grows, by 1.5 on both axes over one second.
                label.addAction(Actions.scaleBy(1.5f, 1.0f, 1.0f));
                RaceScreen.this.stage.addActor(label);
            }
            
            @Override
            public void onCellCleared(final BlockCell blockCell, final float delay) {
            }
        };
    }

    /**
     * Race mode passes 500000 as the second value and other modes pass 0; the first value places
     * the board level with the home button.
     */
    protected void updateScoreTarget(){
        if (this.data.gameStateHolder.isRace()) {
            this.scoreBoard.configure(this.scoreBoardY(), 500000, this.getBestScore());
        } else {
            this.scoreBoard.configure(this.scoreBoardY(), 0, this.getBestScore());
        }
    }

    /**
     * Race mode uses a CountdownScoreBoard. The other modes use a ProgressScoreBoard whose
     * milestone events 0 and 4 go to onScoreChanged and onBestBeaten, and every other event is
     * ignored.
     */
    protected ScoreBoard createScoreBoard(){
        if (this.data.gameStateHolder.isRace()) {
            return new CountdownScoreBoard(this.data);
        }
        return new ProgressScoreBoard(this.data) {
            @Override
            public void onMilestone(final int event, final int current, final int goal) {
                if (event == 0) {
                    RaceScreen.this.onScoreChanged(current, goal);
                } else if (event == 4) {
                    RaceScreen.this.onBestBeaten(current, goal);
                }
            }
        };
    }

    /**
     * finished is set first, so any saveGame, bomb tick or race check that follows does nothing.
     * The save flag is cleared, so a lost game is not offered for restore.
     */
    protected void showGameOver(final GameOverScreen.FailReason failReason){
        this.finished = true;
        this.data.stopMusic();
        this.clearSavedGame();
        if (this.timerWidget != null) {
            this.timerWidget.setPaused(true);
        }
        this.scoreBoard.setPaused(true);
        (this.gameOverDialog = new GameOverScreen(this.data, failReason, new GameOverHandler(failReason))).showFailDialog(true);
        this.stage.addActor(this.gameOverDialog);
    }

    /**
     * Takes a share of the space left above and below the board: scaled height 1280 and board
     * height 700 give 580 * 0.33 = 191.4, or 580 * 0.28 = 162.4 on screens under ratio 1.59.
     */
    protected float boardTop(){
        final float res = (this.data.getScaledHeight() - this.board.getHeight()) * 0.33f;
        if (this.data.getScreenRatio() < 1.59f) {
            return (this.data.getScaledHeight() - this.board.getHeight()) * 0.28f;
        }
        return res;
    }

    /**
     * Without a timer bar the coin row sits 45 below the home button's bottom.
     */
    protected float timerY(){
        if (this.timerWidget != null) {
            return this.timerWidget.getY(Align.center);
        }
        return this.homeButton.getY(Align.bottom) - 45.0f;
    }

    /**
     * Reads the same preferences file that saveGame writes. The board and tray are loaded before
     * refreshBoosters checks whether any piece still fits, and the score, bombs and timer come
     * after.
     */
    protected void loadGame(){
        final Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
        this.board.loadState(prefs);
        this.pieceTray.loadState(prefs);
        this.refreshBoosters();
        this.loadPoints(prefs);
        this.loadBombs(prefs);
        this.loadTimer(prefs);
    }

    /**
     * Starts a clean game: drops any pending reward dialog, turns off restore mode so the tray is
     * refilled, rebuilds everything and resets the bomb countdown and finished flag.
     */
    protected void resetGame(){
        if (this.boosterDialog != null) {
            this.boosterDialog.remove();
            this.boosterDialog = null;
        }
        this.data.restoringSave = false;
        this.restart();
        this.bombCountdown = 5;
        this.finished = false;
        this.onSaveComplete();
    }

    /**
     * Button size is 17% of the base width, or 14% under ratio 1.59. On restore, restoringSave
     * keeps restart from refilling the tray before loadGame. The HUD is built last because the
     * boosters are laid out against the tray.
     */
    @Override
    public void build(){
        this.buttonSize = this.data.getBaseWidth() * 0.17f;
        if (this.data.getScreenRatio() < 1.59f) {
            this.buttonSize = this.data.getBaseWidth() * 0.14f;
        }
        this.setupBackground();
        this.setupHomeButton();
        this.setupSettingsButton();
        if (this.hasSavedGame()) {
            this.data.restoringSave = true;
            this.restart();
            try {
                this.loadGame();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                // Anything partly loaded is discarded by starting a new game instead.
                this.resetGame();
            }
        } else {
            this.resetGame();
        }
        // Cleared on both paths, so later tray refills are not suppressed.
        this.data.restoringSave = false;
        this.setupHud();
    }

    /**
     * Clears earlier highlights and asks the board to select cells under the dragged bomb; on
     * failure it clears them again and returns false.
     */
    protected boolean canDropAt(final BombItem item){
        this.board.resetCells();
        if (!this.board.commitTouchSelection(item)) {
            this.board.resetCells();
            return false;
        }
        return true;
    }

    /**
     * Saves on every call unless finished. On WebGL the settings open once while a timer mode is
     * running and no dialog is already shown.
     */
    @Override
    public void onPause(){
        super.onPause();
        if (!this.finished) {
            this.saveGame();
        }
        if (!this.settingsShown && !this.finished && Gdx.app.getType() == Application.ApplicationType.WebGL && this.timerWidget != null) {
            this.showSettings();
        }
    }

    /**
     * Like canDropAt but for a piece: when the piece fits, the board previews any lines it would
     * complete in the piece's block colour.
     */
    protected boolean canPlacePiece(final Piece piece){
        this.board.resetCells();
        if (!this.board.canPlaceDraggedFigure(piece)) {
            this.board.resetCells();
            return false;
        }
        final Color color = piece.getBlockColor();
        this.board.completeLinesWithColor(color);
        return true;
    }

    /**
     * With cells selected, the bomb's explosion animation runs first; when it finishes the
     * selected figures are moved toward the bomb's centre, smoke is shown at four times scale,
     * bomb mode ends and one bomb is spent.
     */
    protected void onBombTap(final BombItem target){
        if (this.board.hasSelectedCell()) {
            target.playExplosion(new BombItem.ExplodeListener() {
                @Override
                public void onExploded() {
                    RaceScreen.this.data.trackEvent("explosionUse");
                    // The board acts on its current selection, so this relies on canDropAt having
                    // selected cells during the drag.
                    RaceScreen.this.board.moveSelectedFigures(new Vector2(target.getX(Align.center), target.getY(Align.center)));
                    target.remove();
                    final ParticleEffect smokeEffect = new ParticleEffect();
                    smokeEffect.load(Gdx.files.internal("particles/explosion/explosion.p"), Gdx.files.internal("particles/explosion"));
                    smokeEffect.start();
                    smokeEffect.setPosition(target.getX(Align.center), target.getY(Align.center) - target.getHeight() * 0.1f);
                    smokeEffect.scaleEffect(4.0f);
                    RaceScreen.this.actors.add(smokeEffect);
                    RaceScreen.this.setDragMode(false);
                    RaceScreen.this.addBombs(-1);
                    RaceScreen.this.refreshBoosterCounts();
                    RaceScreen.this.refreshBoosters();
                    RaceScreen.this.data.playSound("explose", 0.4f);
                    RaceScreen.this.onAfterExplosion();
                }
            });
        } else {
            // fly the bomb back to the panel, taking longer the farther it is
            final float dx = target.getX(Align.center) - this.dragController.getX(Align.center);
            final float dy = target.getY(Align.center) - this.dragController.getY(Align.center);
            final float distance = (float)Math.sqrt(dx * dx + dy * dy);
            // Flight time is the distance divided by 3000, so a bomb 600 away returns in 0.2 s.
            target.addAction(Actions.moveToAligned(this.dragController.getX(Align.center), this.dragController.getY(Align.center), Align.center, distance / 3000.0f));
        }
    }

    /**
     * The game is saved before the figure is placed (not on WebGL). dropX and dropY are set before
     * placing because the line-clear handlers put their points label there. In race mode the timer
     * drains by blockCount / 2 with integer division: 5 blocks → 2, 1 block → 0. The bomb tick
     * runs after placement and after the tray update, unless that update has ended the game.
     */
    protected void onPieceDropped(final Piece piece){
        if (this.canPlacePiece(piece)) {
            if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
                this.saveGame();
            }
            this.dropX = piece.getCenterX();
            this.dropY = piece.getCenterY() + this.pieceTray.getY();
            this.board.placeDraggedFigure(piece);
            // Placement points come from the block count alone, for example 4 blocks × 10 = 40;
            // line-clear points are added by the board callbacks.
            this.scoreBoard.addScore(piece.getBlockCount() * this.pointsPerBlock);
            if (this.data.gameStateHolder.isRace()) {
                this.drainTimer(piece.getBlockCount() / 2);
            }
            this.pieceTray.afterPiecePlaced();
            this.refreshBoosters();
            this.data.playSound("placeBlock", 0.2f);
            if (this.data.gameStateHolder.isBomb() && !this.finished) {
                this.tickBomb();
            }
        } else {
            // A piece that does not fit goes back to its tray slot, and nothing is scored.
            this.pieceTray.returnPiece(piece);
        }
        // The hook runs after both outcomes, but never on WebGL.
        if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
            this.onAfterPlace();
        }
    }

    /**
     * A race is lost as soon as the score reaches zero or below; showGameOver sets finished, so
     * this fires only once per loss.
     */
    @Override
    public void update(final float delta){
        super.update(delta);
        if (this.data.gameStateHolder.isRace() && !this.finished && this.scoreBoard.getScore() <= 0) {
            this.showGameOver(GameOverScreen.FailReason.TIMER_OVER);
        }
    }

    /**
     * Saves to the same preferences file that loadGame reads.
     */
    protected void saveGame(){
        if (this.finished) {
            return;
        }
        this.writeSave(Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs"));
    }

    /**
     * The board, tray, bombs, timer and score are written before the saved-game flag, and flush
     * runs last so all of it is persisted together.
     */
    protected void writeSave(final Preferences prefs){
        if (this.finished) {
            return;
        }
        this.board.saveState(prefs);
        this.pieceTray.saveState(prefs);
        this.saveBombs(prefs);
        this.saveTimer(prefs);
        this.savePoints(prefs);
        this.data.writeSavedGameFlag(prefs, true);
        this.onSaveComplete();
        prefs.flush();
    }

    /**
     * Looks at the three tray slots: an empty slot or a piece that cannot fit counts as blocked,
     * and an unfit piece is dimmed to 45% opacity while a fitting one is set back to white.
     */
    protected void refreshPieceAvailability(final boolean checkGameOver){
        int blocked = 0;
        for (int i = 0; i < 3; ++i) {
            final Piece slot = this.pieceTray.getPiece(i);
            if (slot == null) {
                ++blocked;
            } else if (!this.board.canFit(slot)) {
                ++blocked;
                slot.setColor(new Color(1.0f, 1.0f, 1.0f, 0.45f));
            } else {
                slot.setColor(Color.WHITE);
            }
        }
        this.board.resetCells();
        // blocked > 2 means all three slots are empty or unplayable.
        if (checkGameOver && blocked > 2) {
            this.showGameOver(GameOverScreen.FailReason.NO_PLACE);
        }
    }

    private void onSaveComplete(){
    }

    /**
     * Best score of the current mode, indexed by the mode's ordinal.
     */
    private int getBestScore(){
        return this.data.progress.bestScores[this.data.gameStateHolder.mode.ordinal()];
    }

    /** A score past the mode's best is saved as the new best and, off WebGL, reported as onWin does. */
    private void onScoreChanged(final int current, final int goal){
        if (current > this.getBestScore()) {
            this.data.saveCurrentBestScore(current);
            if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
                this.data.reportScore(this.data.gameStateHolder.mode.ordinal(), current);
            }
        }
    }

    /** The first pass of the best sounds the new record. */
    private void onBestBeaten(final int current, final int goal){
        this.data.playSound("newRecord", 1.0f, 1.0f);
    }

    /**
     * Reads the per-mode flag "saved_" plus the mode's ordinal.
     */
    protected boolean hasSavedGame(){
        return this.data.getBooleanPref("saved_" + this.data.gameStateHolder.mode.ordinal());
    }

    /**
     * The tray's top sits 4% of the board height below the board, so a 700-high board leaves a gap
     * of 28.
     */
    protected float pieceTrayY(){
        return this.board.getY(Align.bottom) - this.board.getHeight() * 0.04f;
    }

    /**
     * These delegate to the player's progress; a negative n spends charges, as the booster
     * handlers do with -1.
     */
    public void addBombs(final int n){
        this.data.progress.addBombs(n);
    }

    public void addRotates(final int n){
        this.data.progress.addRotates(n);
    }

    public void addChanges(final int n){
        this.data.progress.addChanges(n);
    }

    protected float scoreBoardY(){
        return this.homeButton.getY(Align.center);
    }

    /**
     * Empty hooks that subclasses can override; onAfterExplosion runs after each bomb explosion,
     * and onAfterPlace after each drop off WebGL.
     */
    protected void onAfterExplosion(){
    }

    protected void clearSavedGame(){
        this.data.setSavedGameFlag(false);
    }

    protected void onAfterPlace(){
    }

    protected void prepareBoard(){
    }

    /**
     * Only re-checks the tray and may end the game; it runs after placements, swaps, rotations,
     * explosions and loads.
     */
    protected void refreshBoosters(){
        this.refreshPieceAvailability(true);
    }

    /**
     * Called first when the settings dialog closes, before the timer and score resume.
     */
    protected void onSettingsClosed(){
    }

    /**
     * Tray callbacks lead back to this screen: dragging and dropping preview the piece, releasing
     * places it, a rotation re-checks availability and a placement shows sparks.
     */
    protected FigureTray createPieceTray(){
        return new FigureTray(this.data, this.board.getWidth(), new FigureTray.FigureTrayListener() {
            @Override
            public void onPlaced(final Piece piece, final float value, final int index) {
                final SparkParticleEffect sparkEffect = new SparkParticleEffect();
                sparkEffect.load(Gdx.files.internal("particles/spark/spark.p"), Gdx.files.internal("particles/spark"));
                // The spark size follows the value the tray passes with the placement.
                sparkEffect.setEffectScale(value);
                sparkEffect.setPosition(piece.getCenterX(), piece.getCenterY() + RaceScreen.this.pieceTray.getY());
                sparkEffect.setDuration(2.0f);
                RaceScreen.this.actors.add(sparkEffect);
            }

            @Override
            public void onDragged(final Piece piece) {
                RaceScreen.this.canPlacePiece(piece);
            }

            @Override
            public void onRotated(final Piece piece) {
                RaceScreen.this.refreshBoosters();
            }

            @Override
            public void onDropped(final Piece piece) {
                RaceScreen.this.canPlacePiece(piece);
            }

            @Override
            public void onReleased(final Piece piece) {
                RaceScreen.this.onPieceDropped(piece);
            }
        });
    }

    /**
     * Handles the game-over dialog's choices and remembers the fail reason, so a continue can undo
     * the right kind of loss.
     */
    private class GameOverHandler extends GameOverScreen.GameOverListener
    {
        private final GameOverScreen.FailReason reason;

        GameOverHandler(final GameOverScreen.FailReason reason) {
            this.reason = reason;
        }

        @Override
        public void onContinue() {
            // The continue reward flow starts only when isRewardedAdReady is true; otherwise the press
            // does nothing.
            if (RaceScreen.this.data.isRewardedAdReady()) {
                RaceScreen.this.data.showRewardedAdThen(new ContinueHandler());
            }
        }
        
        /**
         * Same as the pause menu's home action, without a menu to remove.
         */
        @Override
        public void onHome() {
            RaceScreen.this.data.showInterstitialIfReady();
            RaceScreen.this.data.inGameSession = false;
            RaceScreen.this.game.popScene();
        }
        
        @Override
        public void onReplay() {
            RaceScreen.this.data.showInterstitialIfReady();
            RaceScreen.this.data.inGameSession = false;
            RaceScreen.this.data.playBackgroundMusic();
            RaceScreen.this.resetGame();
        }

        @Override
        public void onFailed() {
        }

        /**
         * Reward callback for the rewarded ad behind the continue button; it runs only after the
         * reward is granted.
         */
        private class ContinueHandler extends GameServices.RewardListener
        {
            @Override
            public void onReward() {
                RaceScreen.this.data.trackEvent("GameOverBaseContinue");
                // A race lost on time resumes with the score set to 50000. Any other loss refills
                // the tray instead. Either way the timer and score, paused by showGameOver, run
                // again. finished is cleared before saveGame, which would otherwise skip the save.
                if (GameOverHandler.this.reason == GameOverScreen.FailReason.TIMER_OVER && RaceScreen.this.data.gameStateHolder.isRace()) {
                    RaceScreen.this.scoreBoard.setScore(50000);
                }
                else {
                    RaceScreen.this.pieceTray.refillPieces(true);
                }
                if (RaceScreen.this.timerWidget != null) {
                    RaceScreen.this.timerWidget.setPaused(false);
                }
                RaceScreen.this.scoreBoard.setPaused(false);
                RaceScreen.this.finished = false;
                RaceScreen.this.data.playBackgroundMusic();
                RaceScreen.this.saveGame();
            }
        }
    }
}
