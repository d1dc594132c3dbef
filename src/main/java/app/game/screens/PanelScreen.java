package app.game.screens;

import app.puzzle.picture.SceneManager;

/**
 * A mode submenu laid out on a unit size (the menu's button size), whose star-and-coin header can
 * be turned off: with showHeader false the header is still built, so resume can refresh it, but it
 * is kept off the stage.
 */
public class PanelScreen extends LevelSelectScreen {
    protected float unitSize;
    protected boolean showHeader = true;

    public PanelScreen(SceneManager game, String title, int modeIndex) {
        super(game, title, modeIndex);
    }

    @Override
    protected void addScoreInfo() {
        int shown = this.stage.getActors().size;
        super.addScoreInfo();
        if (!this.showHeader) {
            while (this.stage.getActors().size > shown) {
                this.stage.getActors().peek().remove();
            }
        }
    }

    @Override
    public void build() {
        super.build();
        this.unitSize = this.buttonSize;
    }
}
