/*
 * Holds the player's progress: best scores per mode, coins, stars, powerup counts, skin prices and
 * level and picture positions. load fills every field from a Preferences object, and loadPowerups
 * clamps the powerup counts. Each add method and buySkin changes one field and at once writes it
 * to the same named preferences file and flushes it. Several stored keys differ from the field
 * names, so changeCount is saved as _numSwaps and bombCount as _numBombs.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameProgress {
    /**
     * One entry per modeNames entry at the same index; sized in the constructor.
     */
    public int[] bestScores;
    /**
     * Index k is stored under the key bestscore_ plus this name, so reordering the list moves
     * saved scores to other modes.
     */
    public String[] modeNames = {
            "classic",
            "plus",
            "bomb",
            "timer",
            "hexa",
            "adventure",
            "arcade",
            "puzzle",
            "hexa_bomb",
            "hexa_timer",
            "race",
            "hexa_race"
    };
    // puzzle hints
    public int puzzleHints = 3;
    // animal rescue
    public int rescuedAnimal = 0;
    public int lives = 16;
    public int coins = 0;
    public int stars = 0;
    //powerups
    public int rotateCount = -1;
    /**
     * Stays at -1 until loadPowerups runs; after that it is clamped to at least zero.
     */
    public int changeCount = -1;
    public int bombCount = -1;

    /**
     * Defaults used by load for missing keys; a price of 0 in skinPrices marks the skin as owned.
     */
    public final transient int[] skinPriceDefaults = {0,0,100,200,500,1000,1000,1000};
    public int[] skinPrices = {0,0,100,200,500,1000,1000,1000};

    // adventure
    public int adventureLevel;
    public int adventurePicture;

    // puzzle
    public int puzzleLevel;
    public int puzzlePicture;

    public GameProgress() {
        bestScores = new int[modeNames.length];
    }

    public void addBombs(int count) {
        // Counts may be negative to spend; the result is saved without clamping, so bombCount 1
        // with addBombs(-1) saves 0.
        bombCount += count;
        Preferences pref = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
        pref.putInteger("_numBombs", bombCount);
        pref.flush();
    }

    public void addCoins(int count) {
        coins += count;
        Preferences pref = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
        pref.putInteger("coins", coins);
        pref.flush();
    }

    public void addRotates(int count) {
        rotateCount += count;
        Preferences pref = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
        pref.putInteger("_numRotates", rotateCount);
        pref.flush();
    }

    public void addChanges(int count) {
        changeCount += count;
        Preferences pref = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
        pref.putInteger("_numSwaps", changeCount);
        pref.flush();
    }

    public void buySkin(int N) {
        // Example: coins 250 and skinPrices[3] = 200 give coins 50 and price 0, both saved; an
        // owned or unaffordable skin changes nothing.
        if (skinPrices[N] > 0 && skinPrices[N] <= coins) {
            coins -= skinPrices[N];
            skinPrices[N] = 0;
            Preferences pref = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
            pref.putInteger("coins", coins);
            pref.putInteger("_skinPrice" + N, skinPrices[N]);
            pref.flush();
        }
    }

    public void load(Preferences pref) {
        for (int k = 0; k < bestScores.length; k++) {
            bestScores[k] = pref.getInteger("bestscore_" + modeNames[k], 0);
        }
        for (int k = 0; k < skinPrices.length; k++) {
            skinPrices[k] = pref.getInteger("_skinPrice" + k, skinPriceDefaults[k]);
        }
        // Skin 1 is marked owned whatever was stored.
        skinPrices[1] = 0;

        if (pref.contains("_skinPrice0")) {
            for (int k = 0; k < skinPrices.length; k++) {
            }
        }
        // game progress
        adventureLevel = pref.getInteger("adventureLevel", 0);
        adventurePicture = pref.getInteger("adventurePicture", 0);
        puzzleLevel = pref.getInteger("puzzleLevel", 0);
        puzzlePicture = pref.getInteger("puzzlePicture", 0);
        // Three hints when nothing is stored.
        puzzleHints = pref.getInteger("numPuzzleHints", 3);
        rescuedAnimal = pref.getInteger("rescueEnimal", 0);
        coins = pref.getInteger("coins", 0);
        stars = pref.getInteger("stars", 0);
        loadPowerups(pref);
    }

    public void loadPowerups(Preferences pref) {
        // New players start with 2 rotates, 2 swaps and 1 bomb; stored negatives become 0.
        rotateCount = Math.max(0, pref.getInteger("_numRotates", 2));
        changeCount = Math.max(0, pref.getInteger("_numSwaps", 2));
        bombCount = Math.max(0, pref.getInteger("_numBombs", 1));
    }
}
