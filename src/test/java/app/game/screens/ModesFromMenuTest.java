/*
 * Runs the whole Android launcher under Robolectric the way a player would. start boots
 * AndroidLauncher and steps the main looper until loading gives way to a scene, and tap sends a
 * touch down and up through the current stage. Menu buttons and private fields are reached by
 * reflection. playsToAClearOrTheEnd repeatedly calls dropWhereLinesFill, which ranks every tray
 * figure over every board slot with lineFill and drops the best placement that canPlacePiece
 * accepts. start sets game and scene reads it, so every helper needs start to have run first.
 */
package app.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.utils.Align;
import de.golfgl.gdxgamesvcs.GpgsClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.label.TextLabel;
import app.label.TimerBar;
import app.popup.AnimatedPopup;
import app.popup.Button;
import app.popup.GameOverScreen;
import app.popup.SettingsDialog;
import app.puzzle.picture.GameSettings.GameMode;
import app.puzzle.picture.PictureLoader;
import app.puzzle.picture.SceneManager;
import app.raltelio.board.BlockCell;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.LeaderboardsClient;
import com.welmetia.blockpuzzlegame.AndroidLauncher;
import com.welmetia.blockpuzzlegame.MainScreen;
import figure.Figure;

/**
 * Each mode from the game's own start: the menus' buttons are tapped through the stage, then tray
 * figures are dropped into the fullest lines until a line clears or the round ends. The settings
 * opened from the menu switch the language of its labels.
 */
@RunWith(RobolectricTestRunner.class)
public class ModesFromMenuTest {

    /**
     * Set by start from the running application listener and read by scene and the tests, so it
     * stays null until start runs.
     */
    private MainScreen game;

    @After
    public void signOut() {
        // Several tests sign a player in, and clearing the account after each one lets the next
        // test start signed out.
        GoogleSignIn.setLastSignedInAccount(null);
    }

    @Test
    public void classic() throws Exception {
        // open(3, 0) taps main-menu button 3 and then that submenu's first mode.
        // playsToAClearOrTheEnd then requires the mode holder to read CLASSIC before any drop.
        assertTrue(playsToAClearOrTheEnd(open(3, 0), GameMode.CLASSIC));
    }

    @Test
    public void hexa() throws Exception {
        assertTrue(playsToAClearOrTheEnd(open(4, 0), GameMode.HEXA));
    }

    @Test
    public void bomb() throws Exception {
        assertTrue(playsToAClearOrTheEnd(open(3, 2), GameMode.BOMB));
    }

    @Test
    public void survival() throws Exception {
        // The survival entry, mode button 3 of submenu 3, leads to a round whose mode is TIMER.
        assertTrue(playsToAClearOrTheEnd(open(3, 3), GameMode.TIMER));
    }

    @Test
    public void race() throws Exception {
        assertTrue(playsToAClearOrTheEnd(open(3, 4), GameMode.RACE));
    }

    @Test
    public void rescue() throws Exception {
        // Main-menu button 1 opens a scene whose playButton, read by reflection, starts a rescue
        // round in mode ARCADE.
        tap(menuButton(start(true), 1));
        tap((Actor) field(scene(), "playButton"));
        assertTrue(playsToAClearOrTheEnd((ClassicScreen) scene(), GameMode.ARCADE));
    }

    @Test
    public void adventure() throws Exception {
        // Main-menu button 0 leads to a levelButton that starts an adventure round of mode
        // ADVANTURE.
        tap(menuButton(start(true), 0));
        tap((Actor) field(scene(), "levelButton"));
        assertTrue(playsToAClearOrTheEnd((AdventureScreen) scene(), GameMode.ADVANTURE));
    }

    @Test
    public void puzzleEndsOnceTheTrayIsEmpty() throws Exception {
        tap(menuButton(start(true), 2));
        tap((Actor) field(scene(), "levelButton"));
        PuzzleScreen puzzle = (PuzzleScreen) scene();
        // The returned flag is not checked here. Play must end the round and move the saved puzzle
        // level to 1.
        playsToAClearOrTheEnd(puzzle, GameMode.PUZZLE);
        assertTrue(puzzle.finished);
        assertEquals(1, game.progress.puzzleLevel);
    }

    @Test
    public void aPuzzleFigureDroppedOverAPlacedOneFillsAllItsCells() throws Exception {
        tap(menuButton(start(true), 2));
        tap((Actor) field(scene(), "levelButton"));
        PuzzleScreen puzzle = (PuzzleScreen) scene();
        // One drop puts blocks on the board first, so a later figure has placed blocks it can land
        // over.
        dropWhereLinesFill(puzzle);
        frames(100);
        for (Actor actor : puzzle.pieceTray.getChildren().toArray(Actor.class)) {
            // Slots 0 to 255 are scanned and null cells are skipped, so only cells the board has
            // are tried; hidden tray figures are passed over.
            for (int slot = 0; slot < 256 && actor instanceof Figure && actor.isVisible(); slot++) {
                BlockCell cell = puzzle.board.getCellBySlot(slot);
                Figure figure = (Figure) actor;
                // covers moves the figure's first block over the cell and counts the selected,
                // non-empty cells. Two or more means the drop lands on at least two placed blocks.
                if (cell != null && covers(puzzle, figure, cell) >= 2) {
                    puzzle.onPieceDropped(figure);
                    frames(100);
                    // Afterwards the board's filled cells must equal the figure's block count, for
                    // example 4 for a four-block figure, whatever lay under it before.
                    assertEquals(figure.getBlockCount(), filledCells(puzzle));
                    return;
                }
            }
        }
        fail("no tray figure covers two placed blocks");
    }

    /** The placed blocks the figure would cover with its first block over the cell, or -1 if it can't go there. */
    private int covers(RaceScreen screen, Figure figure, BlockCell cell) {
        // -1 is below the caller's threshold of 2, so a spot the board refuses is never picked.
        if (!placesOver(screen, figure, cell)) {
            return -1;
        }
        int covered = 0;
        for (int slot = 0; slot < 256; slot++) {
            BlockCell under = screen.board.getCellBySlot(slot);
            // A cell counts only when it is both selected and not empty. The scan covers every
            // slot, not just the figure's footprint.
            covered += under != null && under.isSelected() && !under.isEmpty() ? 1 : 0;
        }
        return covered;
    }

    @Test
    public void firstRunTutorialClearsALineInEachStepThenOpensTheMenu() throws Exception {
        // start(false) leaves numGameRuns unset, and the first scene after loading is expected to
        // be the tutorial.
        TutorialScreen tutorial = (TutorialScreen) start(false);
        // Each of the three steps must clear a line without finishing the tutorial. 700 ms of
        // looper time then lets it move on, and after the third step the menu scene must be
        // current.
        for (int step = 0; step < 3; step++) {
            assertTrue(playsToAClearOrTheEnd(tutorial, GameMode.CLASSIC));
            assertFalse(tutorial.finished);
            frames(700);
        }
        assertEquals(MainMenuScreen2.class, scene().getClass());
    }

    @Test
    public void anEndlessRoundPastTheBestSavesItAndReportsItToTheModesLeaderboard() throws Exception {
        // With an account signed in, the round's score is expected both in the player prefs under
        // bestscore_classic and in the GpgsClient's scores for leaderboard 0.
        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount("player"));
        RaceScreen classic = open(3, 0);
        playsToAClearOrTheEnd(classic, GameMode.CLASSIC);
        int score = classic.scoreBoard.getScore();
        assertTrue(score > 0);
        assertEquals(score, RuntimeEnvironment.getApplication().getSharedPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs", 0).getInt("bestscore_classic", 0));
        String leaderboard = ((AndroidLauncher) Gdx.app).getLeaderboardId(0);
        assertEquals(Long.valueOf(score), ((GpgsClient) game.session).scores.get(leaderboard));
    }

    @Test
    public void aSignedInPlayersTopButtonOpensTheLeaderboard() throws Exception {
        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount("player"));
        ScreenBase menu = start(true);
        List<Actor> topButtons = new ArrayList<>();
        // The top buttons are told apart from other stage actors only by their width of 112, and
        // exactly three are expected.
        for (Actor actor : menu.stage.getActors().toArray(Actor.class)) {
            if (actor instanceof Button && actor.getWidth() == 112) {
                topButtons.add(actor);
            }
        }
        assertEquals(3, topButtons.size());
        // Tapping the first one must start an activity for result with request code 9104, and its
        // intent must carry the id of leaderboard 5.
        tap(topButtons.get(0));
        ShadowActivity.IntentForResult opened = shadowOf((AndroidLauncher) Gdx.app).getNextStartedActivityForResult();
        assertEquals(9104, opened.requestCode);
        assertEquals(((AndroidLauncher) Gdx.app).getLeaderboardId(5), opened.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void closingTheBoosterOfferResumesTheTimer() throws Exception {
        RaceScreen survival = open(3, 3);
        // With no bombs left, the bomb button's tap is expected to open the boosterDialog read
        // below.
        game.progress.bombCount = 0;
        tap((Actor) field(survival, "bombButton"));
        Actor offer = (Actor) field(survival, "boosterDialog");
        TimerBar timer = (TimerBar) field(survival, "timerWidget");
        // While the offer is open, 500 ms of looper time must leave the timer value unchanged
        // (delta 0). After closeButton takes the offer off the stage, the same wait must lower it.
        float left = timer.getValue();
        frames(500);
        assertEquals(left, timer.getValue(), 0);
        tap((Actor) field(offer, "closeButton"));
        assertNull(offer.getStage());
        frames(500);
        assertTrue(timer.getValue() < left);
    }

    @Test
    public void nextLanguageInTheSettingsAndOkTurnTheLabelsSpanish() throws Exception {
        ScreenBase menu = start(true);
        // The first AnimatedPopup on the menu's stage opens the settings, tapped after a second of
        // frames.
        frames(1000);
        tap(first(menu.stage.getActors().toArray(Actor.class), AnimatedPopup.class));
        Group settings = first(menu.stage.getActors().toArray(Actor.class), SettingsDialog.class);
        Actor ok = first(settings.getChildren().toArray(Actor.class), Button.class);
        // The actor just before the first Button child is tapped as the next-language control.
        // This must make the dialog's own title Spanish at once, before OK is pressed.
        tap(settings.getChildren().get(settings.getChildren().indexOf(ok, true) - 1));
        assertEquals("Ajustes", field(field(settings, "titleLabel"), "text"));
        tap(ok);
        // After OK, menu button 3's first TextLabel must read CLÁSICO, and the stored language
        // index must read 2.
        assertEquals("CLÁSICO", field(first(((Group) menuButton(scene(), 3)).getChildren().toArray(Actor.class), TextLabel.class), "text"));
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs", 0).getInt("language", -1));
    }

    @Test
    public void loadedAssetsStayLoadedWhenCheckedAgain() throws Exception {
        start(true);
        assertTrue(game.isAssetsLoaded());
        // Asking a second time must still report true once the assets are loaded.
        assertTrue(game.isAssetsLoaded());
    }

    @Test
    public void aRaceContinuedAfterANoRoomLossRunsItsTimerAndCountdownAgain() throws Exception {
        RaceScreen race = open(3, 4);
        TimerBar timer = (TimerBar) field(race, "timerWidget");
        // Setting 30 gives a known start. After the no-room loss and the continue, half a second
        // of frames must bring the timer below 30 and the countdown score below its value at the
        // continue.
        timer.setValue(30);
        race.showGameOver(GameOverScreen.FailReason.NO_PLACE);
        // Two seconds of frames let the game-over dialog appear before its continueButton is
        // tapped, and the tap must remove the dialog from the stage.
        frames(2000);
        Actor dialog = (Actor) field(race, "gameOverDialog");
        tap((Actor) field(dialog, "continueButton"));
        assertNull(dialog.getStage());
        int score = race.scoreBoard.getScore();
        frames(500);
        assertTrue(timer.getValue() < 30);
        assertTrue(race.scoreBoard.getScore() < score);
    }

    @Test
    public void thePuzzleMenuAfterTheLastPuzzleResumes() throws Exception {
        start(true);
        // The loader reads the game's puzzle list; only its counts and loadLevelFile for the last
        // index are used here.
        PictureLoader puzzles = new PictureLoader("xml/puzzles/puzzles.xml");
        game.progress.puzzlePicture = puzzles.getLevelCount() - 1;
        puzzles.loadLevelFile(game.progress.puzzlePicture);
        // Every level of the last picture done: the menu is built without a level button.
        game.progress.puzzleLevel = puzzles.getPictureCount();
        tap(menuButton(scene(), 2));
        // The test passes as long as resume returns without throwing.
        scene().resume();
    }

    @Test
    public void collectingTheLastRescueShowsItsPicture() throws Exception {
        start(true);
        // With rescuedAnimal at lives - 1, one more rescue brings the count to lives.
        game.progress.rescuedAnimal = game.progress.lives - 1;
        // debugMode is on only while the menu button is tapped, so the rescue scene is built with
        // its debug button. finally switches it off again even if the tap throws.
        MainScreen.debugMode = true;
        try {
            tap(menuButton(scene(), 1));
        } finally {
            MainScreen.debugMode = false;
        }
        ScreenBase rescue = scene();
        // This is playButton's index among the stage's actors; the actor right before it is the
        // one whose listener is called.
        int play = rescue.stage.getActors().indexOf((Actor) field(rescue, "playButton"), true);
        // The debug forward button, added just before play, lies partly under the picture's frame.
        ((Button.ClickListener) field(rescue.stage.getActors().get(play - 1), "clickListener")).onClick();
        // 2.5 s of frames, then collectButton and 1 s more. At the end the sadPicture's x scale
        // must be exactly 1.
        frames(2500);
        tap((Actor) field(rescue, "collectButton"));
        frames(1000);
        assertEquals(1, ((Actor) field(rescue, "sadPicture")).getScaleX(), 0);
    }

    /** Starts the launcher, as a returning player or on the first run, until the first scene after loading. */
    private ScreenBase start(boolean returning) throws Exception {
        // Storing numGameRuns = 1 marks a returning player, so the first scene is a menu rather
        // than the tutorial that start(false) reaches.
        if (returning) {
            RuntimeEnvironment.getApplication().getSharedPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs", 0)
                    .edit().putInt("numGameRuns", 1).commit();
        }
        // setup takes the activity through create, start and resume, which starts the libGDX
        // application whose listener is read back as the MainScreen.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        game = (MainScreen) Gdx.app.getApplicationListener();
        // Up to 400 steps of 20 ms, 8 s of looper time in all, wait for a scene that is not
        // LoadingScreen. If loading takes longer, the loading scene is returned.
        for (int i = 0; i < 400 && (scene() == null || scene() instanceof LoadingScreen); i++) {
            frames(20);
        }
        return scene();
    }

    /** Main-menu entry menuIndex, then the submenu's mode button modeIndex. */
    private RaceScreen open(int menuIndex, int modeIndex) throws Exception {
        tap(menuButton(start(true), menuIndex));
        tap(menuButton(scene(), modeIndex));
        return (RaceScreen) scene();
    }

    private ScreenBase scene() throws Exception {
        // screenManager is read by reflection. Before start, game is null and no scene is
        // returned.
        SceneManager scenes = game == null ? null : (SceneManager) field(game, "screenManager");
        return scenes == null ? null : scenes.getCurrentScene();
    }

    private Actor menuButton(ScreenBase menu, int index) throws Exception {
        // buttons is a private list on the menu scene, indexed in its stored order.
        return (Actor) ((List<?>) field(menu, "buttons")).get(index);
    }

    /** A touch down and up on the actor's centre, through the scene's stage. */
    private void tap(Actor actor) throws Exception {
        ScreenBase screen = scene();
        // The actor's centre goes from its parent's coordinates to stage coordinates and then to
        // screen coordinates, because Stage.touchDown takes screen pixels with y pointing down.
        Vector2 point = screen.stage.stageToScreenCoordinates(actor.getParent().localToStageCoordinates(new Vector2(actor.getX(Align.center), actor.getY(Align.center))));
        screen.stage.touchDown((int) point.x, (int) point.y, 0, 0);
        screen.stage.touchUp((int) point.x, (int) point.y, 0, 0);
        // 100 ms of frames let the tap's effect, such as a scene change, run before the caller
        // reads scene().
        frames(100);
    }

    /** Drops figures until a line clears or the round ends (true); false if nothing fits and the round goes on. */
    private boolean playsToAClearOrTheEnd(RaceScreen screen, GameMode mode) {
        // The mode check comes first, so a wrong menu index fails here rather than somewhere in
        // play.
        assertEquals(mode, game.gameStateHolder.mode);
        // At most 80 drops. Take 40 filled cells, a 3-block drop and a 10-cell line cleared: 33
        // cells remain, and 33 < 43 returns true.
        for (int drop = 0; drop < 80 && !screen.finished; drop++) {
            int before = filledCells(screen);
            Figure figure = dropWhereLinesFill(screen);
            // When no placement fits, the result is simply whether the round has already ended.
            if (figure == null) {
                return screen.finished;
            }
            frames(100);
            if (filledCells(screen) < before + figure.getBlockCount()) {
                return true;
            }
        }
        return screen.finished;
    }

    /**
     * Drops a tray figure where its blocks land on empty cells of the fullest rows and columns, as
     * a player completing lines would (the puzzle board would let a drop cover other figures).
     */
    private Figure dropWhereLinesFill(RaceScreen screen) {
        // Each entry holds the figure, the anchor cell and its lineFill score.
        List<Object[]> moves = new ArrayList<>();
        for (Actor actor : screen.pieceTray.getChildren().toArray(Actor.class)) {
            for (int slot = 0; slot < 256 && actor instanceof Figure && actor.isVisible(); slot++) {
                BlockCell cell = screen.board.getCellBySlot(slot);
                int fill = cell == null ? -1 : lineFill(screen, (Figure) actor, cell.getGridPos());
                if (fill >= 0) {
                    moves.add(new Object[] {actor, cell, fill});
                }
            }
        }
        // The highest score comes first, so drops into the fullest rows and columns are tried
        // before others.
        moves.sort((a, b) -> (int) b[2] - (int) a[2]);
        for (Object[] move : moves) {
            Figure figure = (Figure) move[0];
            BlockCell cell = (BlockCell) move[1];
            // lineFill reads only grid positions. placesOver checks the real drop, which can still
            // refuse a high-scoring move, and then the loop falls through to the next one.
            if (placesOver(screen, figure, cell)) {
                screen.onPieceDropped(figure);
                return figure;
            }
        }
        return null;
    }

    /** Moves the figure's first block over the cell; whether the board would take it there. */
    private static boolean placesOver(RaceScreen screen, Figure figure, BlockCell cell) {
        // The delta is the cell centre minus the first block's point and the tray's position.
        // moveBy adds it to wherever the figure currently stands.
        figure.moveBy(cell.getX(Align.center) - figure.getPointX(0) - screen.pieceTray.getX(), cell.getY(Align.center) - figure.getPointY(0) - screen.pieceTray.getY());
        return screen.canPlacePiece(figure);
    }

    /** Filled cells in the rows and columns of the blocks' cells, or -1 if a block misses an empty cell. */
    private int lineFill(RaceScreen screen, Figure figure, Vector2 anchor) {
        int fill = 0;
        for (int i = 0; i < figure.getFigureCount(); i++) {
            // Block 0 sits on the anchor, and block i uses offset i - 1. With anchor (row 3, col
            // 5) and offset (1, 2), the block lands at row 3 - 2 = 1, col 5 + 1 = 6.
            Vector2 offset = i == 0 ? new Vector2() : figure.getOffsetAt(i - 1);
            int row = (int) (anchor.x - offset.y);
            int col = (int) (anchor.y + offset.x);
            boolean empty = false;
            for (int slot = 0; slot < 256; slot++) {
                BlockCell cell = screen.board.getCellBySlot(slot);
                // Each filled cell in the block's row or column adds 1, and the block's own cell
                // counts once. Cells on a line shared by several blocks are counted again for each
                // of them.
                if (cell != null && (cell.getGridPos().x == row || cell.getGridPos().y == col)) {
                    fill += cell.isEmpty() ? 0 : 1;
                    empty |= cell.isEmpty() && cell.getGridPos().x == row && cell.getGridPos().y == col;
                }
            }
            // A block that lands off the grid or on a filled cell rules the whole anchor out.
            if (!empty) {
                return -1;
            }
        }
        return fill;
    }

    private int filledCells(RaceScreen screen) {
        int filled = 0;
        for (int slot = 0; slot < 256; slot++) {
            BlockCell cell = screen.board.getCellBySlot(slot);
            if (cell != null && !cell.isEmpty()) {
                filled++;
            }
        }
        return filled;
    }

    @SuppressWarnings("unchecked")
    private static <T> T first(Actor[] actors, Class<T> type) {
        for (Actor actor : actors) {
            if (type.isInstance(actor)) return (T) actor;
        }
        // When no actor matches, this fails the test with the class name.
        throw new AssertionError(type.getSimpleName());
    }

    private static void frames(int millis) {
        // Runs the main looper's due tasks while moving its clock on by millis; this is how the
        // tests let frames and delays pass.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static Object field(Object owner, String name) throws Exception {
        // The search walks up from the runtime class, because getDeclaredField sees only the class
        // it is called on, and private fields declared on a superclass must be found too.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
