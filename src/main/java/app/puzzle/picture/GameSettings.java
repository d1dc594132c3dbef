/*
 * Holds the chosen game mode, a picture loader and a block kind, and groups the modes into
 * families: each is-check tests the mode against its plain and hex variants, so HEXA_BOMB counts
 * as both bomb and hexa.
 */
package app.puzzle.picture;

public class GameSettings {
    public PictureLoader pictureLoader;
    public SceneManager.SceneType blockKind;
    public enum GameMode { CLASSIC, PLUS, BOMB, TIMER, HEXA, ADVANTURE, ARCADE, PUZZLE, HEXA_BOMB, HEXA_TIMER, RACE, HEXA_RACE }
    /**
     * CLASSIC, the default, matches none of the four family checks.
     */
    public GameMode mode = GameMode.CLASSIC;
    public boolean isBomb() { return mode == GameMode.BOMB || mode == GameMode.HEXA_BOMB; }
    public boolean isHexa() { return mode == GameMode.HEXA || mode == GameMode.HEXA_BOMB || mode == GameMode.HEXA_TIMER || mode == GameMode.HEXA_RACE; }
    public boolean isRace() { return mode == GameMode.RACE || mode == GameMode.HEXA_RACE; }
	public boolean isTimer() { return mode == GameMode.TIMER || mode == GameMode.HEXA_TIMER; }
}
