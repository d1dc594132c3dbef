/*
 * Shows a mode's menu with the player's best score and coin count under the title banner. When
 * logged in, it adds a button at the top right that opens that mode's level screen on WebGL or its
 * leaderboard elsewhere. build runs the base build first, which is where titleFlag and buttonSize
 * must come from, then adds the extras. resume refreshes both labels from progress, so build must
 * have run before resume.
 */
package app.game.screens;

import app.label.TextLabel;
import app.popup.Button;
import app.popup.LevelScreen;
import app.puzzle.picture.SceneManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class LevelSelectScreen extends MenuScreenBase {
    /**
     * A single index used for progress.bestScores, LevelScreen and showLeaderboard alike.
     */
    protected final int modeIndex;
    /**
     * Both labels are null until addScoreInfo runs inside build, and resume dereferences them.
     */
    protected TextLabel scoreLabel;
    private TextLabel coinLabel;

    protected void addScoreInfo() {

        // Example: a buttonSize of 180 gives an icon of 72 by about 56 and a coin of about 65 by
        // 61.
        float iconSize = this.buttonSize * 0.4F;
        // modeIndex indexes progress.bestScores and must lie within that array.
        int score = this.data.progress.bestScores[modeIndex];
        this.scoreLabel = new TextLabel(this.data.atlas, "" + score);
        this.scoreLabel.setScale(0.85F);
        this.scoreLabel.setColor(MainMenuScreen2.shadowColor);
        float textLen = this.scoreLabel.computeTextWidth();
        // The icon's left edge is set this far left of centre, less a further 5. The icon plus a
        // 15-pixel gap plus the text then end about 5 pixels left of centre. Example: a text width
        // of 50 with an icon of 72 gives 137. The icon spans centre −142 to −70, and the text
        // starts at −55.
        float iconPosX = textLen + 15.0F + iconSize;
        Actor ratingIcon = new Image(loadTexture("ratingIcon"));
        ratingIcon.setSize(iconSize, iconSize * 0.78F);
        // The row hangs just under the banner: its top is 10 pixels above titleFlag's bottom edge.
        ratingIcon.setPosition(this.data.getCenterX() - iconPosX - 5.0F, this.titleFlag.getY(Align.bottom) + 10.0F, Align.topLeft);
        this.scoreLabel.setPosition(ratingIcon.getX(Align.right) + 15.0F, ratingIcon.getY(Align.center) - 2.0F, Align.left);
        this.stage.addActor(ratingIcon);
        this.stage.addActor(this.scoreLabel);

        float coinSize = iconSize * 0.85F;
        Actor iconCoin = new Image(loadTexture("coin"));
        iconCoin.setSize(coinSize * 1.06F, coinSize);
        // The coin group mirrors the score group, starting 20 pixels right of centre on the icon's
        // vertical centre.
        iconCoin.setPosition(this.data.getCenterX() + 15.0F + 5.0F, ratingIcon.getY(Align.center) + iconSize * 0.01F, Align.left);
        this.stage.addActor(iconCoin);
        this.coinLabel = new TextLabel(this.data.atlas, "" + this.data.progress.coins);
        this.coinLabel.setScale(0.9F);
        this.coinLabel.setColor(MainMenuScreen2.shadowColor);
        this.coinLabel.setPosition(iconCoin.getX(Align.right) + 3.0F, this.scoreLabel.getY(Align.center), Align.left);
        this.stage.addActor(this.coinLabel);
    }

    private void addLeaderboardButton() {
        Button ratingButton = new Button(data, "ratingButton");
        ratingButton.setSize(buttonSize * 0.7F, buttonSize * 0.7F);
        // The x is 0.92 of base width, mirroring the home button at 0.08.
        ratingButton.setPosition(this.data.getBaseWidth()- this.data.getBaseWidth()*0.08F,
                this.data.getScaledHeight() - this.buttonSize * 0.2F, Align.top);
        ratingButton.setColor(Color.WHITE);
        ratingButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // On WebGL this opens a LevelScreen for the mode. Elsewhere it opens the
                // leaderboard instead.
                if(Gdx.app.getType()==Application.ApplicationType.WebGL){
                    // A new LevelScreen is added on every click. Nothing here removes an earlier
                    // one.
                    LevelScreen screen = new LevelScreen(data, modeIndex);
                    stage.addActor(screen);
                }
                else {
                    data.showLeaderboard(modeIndex);
                }
            }
        });
        this.stage.addActor(ratingButton);
    }

    @Override
    public void build() {
        super.build();
        if (data.loggedIn) {
            // The leaderboard button exists only for logged-in players, and the login state is
            // read once, during build.
            this.addLeaderboardButton();
        }
        this.addScoreInfo();
    }

    @Override
    public void resume() {
        super.resume();
        // Re-reads progress because a finished game may have changed the best score or the coin
        // count.
        int score = this.data.progress.bestScores[modeIndex];
        this.scoreLabel.setText("" + score);
        this.coinLabel.setText("" + this.data.progress.coins);
    }

    public LevelSelectScreen(SceneManager game, String modeName, int modeIndex) {
        super(game, modeName);
        this.modeIndex = modeIndex;
    }
}
