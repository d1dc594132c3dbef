package app.game.screens;

import java.util.ArrayList;
import java.util.List;

import app.label.TextLabel;
import app.popup.Button;
import app.popup.LevelScreen;
import app.puzzle.picture.GameSettings.GameMode;
import app.puzzle.picture.SceneManager;
import app.puzzle.picture.SceneManager.SceneType;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * Main menu with a logo that drops in from above and two rows of mode buttons, rebuilt through
 * addContent.
 */
public class MainMenuScreen2 extends MainMenuScreen {
    public static final Color shadowColor = new Color(0.396f, 0.125f, 0.125f, 1);
    public static final Color highlightColor = new Color(0.98f, 0.9f, 0.75f, 1);
    /**
     * Counts down in update; the action at zero runs only once, because the timer is decremented
     * only while it is above zero.
     */
    private float introTimer = 1.1f;
    private boolean introDone = false;
    /**
     * Resting y of the logo, set in addLogo to scaledHeight - 1.4 × logoHeight.
     */
    private float logoTop;
    /**
     * Buttons made by addMenuButton, then those made by addRatingButton, kept so addContent can
     * take them off the stage before laying out a fresh set.
     */
    private List<Button> buttons = new ArrayList<>();

    public MainMenuScreen2(SceneManager game) {
        super(game);
    }

    /**
     * On WebGL the mode opens as a popup on this stage; on other platforms the mode is passed to
     * showLeaderboard.
     */
    private void openLeaderboard(int mode) {
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            LevelScreen levelPopup = new LevelScreen(data, mode);
            stage.addActor(levelPopup);
        } else {
            data.showLeaderboard(mode);
        }
    }

    private void openSimpleMenu() {
        game.pushScene(SceneType.SIMPLE_MENU);
        data.trackEvent("OpenSimpleMenu");
        data.playBackgroundMusic();
        data.clearNewClassicFlag();
    }

    private void openAdventureMenu() {
        game.pushScene(SceneType.ADVANTURE_MENU);
        data.trackEvent("OpenAdvantureMenu");
        data.playBackgroundMusic();
        data.incrementHintLevels();
    }

    private void openHexaMenu() {
        game.pushScene(SceneType.HEXA_MENU);
        data.trackEvent("OpenHexaMenu");
        data.clearNewHexa2Flag();
    }

    private void openPuzzleMenu() {
        game.pushScene(SceneType.PUZZLES_MENU);
        data.trackEvent("OpenPuzzleMenu");
    }

    private void openArcadeMenu() {
        game.pushScene(SceneType.ARCADE_MENU);
        data.trackEvent("OpenArcadeMenu");
        data.playBackgroundMusic();
    }

    /**
     * Small button placed from the parent button's position; the lambda captures mode, so each
     * button keeps its own value.
     */
    protected void addRatingButton(Button parentButton, int mode) {
        Button ratingButton = new Button(data, "ratingButton");
        ratingButton.setSize(112, 112);
        ratingButton.setPosition(parentButton.getX(Align.center), parentButton.getY(Align.top), Align.bottom);
        ratingButton.setClickListener(() -> openLeaderboard(mode));
        stage.addActor(ratingButton);
        buttons.add(ratingButton);
    }


    /**
     * Button side is 0.32 of base width, or 0.25 below ratio 1.69 (0.30 on WebGL); with base
     * height 1000 that is 320, 250 or 300.
     */
    protected Button addMenuButton(String imageName, String text, float centerX, float baseY, int anchor, Button.ClickListener listener) {
        float buttonSize = data.getBaseWidth() * 0.32f;
        if (data.getScreenRatio() < 1.69f) {
            buttonSize = data.getBaseWidth() * 0.25f;
            if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
                buttonSize = data.getBaseWidth() * 0.30f;
            }
        }

        Button button = new Button(data, imageName);
        button.setSize(buttonSize, buttonSize);
        button.setPosition(centerX, baseY, anchor);

        button.setClickListener(listener);
        stage.addActor(button);

        Actor textRect = new Image(data.getTexture("buttonTextRect"));
        // Caption strip is as wide as the button and 21% of its height.
        textRect.setSize(buttonSize, buttonSize * 0.21f);
        textRect.setPosition(button.getX(Align.center), button.getY(Align.bottom) + button.getHeight() * 0.12f, Align.bottom);
        // Strip and label ignore touch so a tap on the caption still reaches the button.
        textRect.setTouchable(Touchable.disabled);
        button.addActor(textRect);

        TextLabel buttonLabel = new TextLabel(data.atlas, data.getFirstTranslation(text));
        // Same 1.69 threshold as the button size, so the text shrinks with the button.
        if (data.getScreenRatio() < 1.69f) {
            buttonLabel.setScale(0.6f);
        } else {
            buttonLabel.setScale(0.7f);
        }
        buttonLabel.setPosition(textRect.getX(Align.center), textRect.getY(Align.center) + textRect.getHeight() * 0.05f, Align.center);
        buttonLabel.setColor(shadowColor);
        buttonLabel.setTouchable(Touchable.disabled);
        button.addActor(buttonLabel);
        buttons.add(button);
        return button;
    }

    /**
     * Uses the inherited buttonSize field, not the size computed in addMenuButton. Below ratio 1.6
     * everything moves up by 0.3 × buttonSize and the second row sits 0.28 instead of 0.33 base
     * height below centre.
     */
    protected void addMenuButtons() {
        float additionalYSpace = 0;
        if (data.getScreenRatio() < 1.6f) {
            additionalYSpace = buttonSize * 0.3f;
        }
        float shiftY = data.getBaseWidth()*0.33f;
        if (data.getScreenRatio() < 1.6f) {
            shiftY = data.getBaseWidth()*0.28f;
        }

        // The top row at 0.35, 1.0 and 1.65 × the centre x is symmetric about the centre x, ±0.65.
        Button exploreButton = addMenuButton("exploreButton", "EXPLORE", data.getCenterX() * 0.35f, data.getScaledCenterY() + additionalYSpace, Align.center, () -> openAdventureMenu());
        Button rescueButton = addMenuButton("rescueButton", "RESCUE", data.getCenterX() , data.getScaledCenterY() + additionalYSpace, Align.center, () -> openArcadeMenu());
        Button puzzlesButton = addMenuButton("puzzleButton", "PUZZLES", data.getCenterX() * 1.65f, data.getScaledCenterY() + additionalYSpace, Align.center, () -> openPuzzleMenu());
        // The two lower buttons sit either side of the centre x at 0.97 and 1.03, each with its own
        // anchor.
        addMenuButton("classicButton", "CLASSIC", data.getCenterX() * 0.97f, data.getScaledCenterY()-shiftY + additionalYSpace, Align.right, () -> openSimpleMenu());
        addMenuButton("hexaButton", "HEXA", data.getCenterX() * 1.03f, data.getScaledCenterY()-shiftY + additionalYSpace, Align.left, () -> openHexaMenu());

        // Rating buttons go only on the top row, opening the leaderboards of their modes.
        if (data.loggedIn) {
            addRatingButton(exploreButton, GameMode.ADVANTURE.ordinal());
            addRatingButton(rescueButton, GameMode.ARCADE.ordinal());
            addRatingButton(puzzlesButton, GameMode.PUZZLE.ordinal());
        }

    }


    @Override
    protected void addContent() {
        // Removes the previous set and empties the list before rebuilding, so the layout is not
        // stacked twice.
        for (Button button : buttons) {
            button.remove();
        }
        buttons.clear();
        addMenuButtons();
    }

    /**
     * Logo width is 0.75 of base width, or 0.55 below ratio 1.65; height is 0.55 × width. With
     * base width 1000: 750 × 412.5, logoTop = scaledHeight - 577.5.
     */
    protected void addLogo() {

        Actor logoActor = new Image(data.getTexture("gameLogo"));
        float logoWidth = data.getBaseWidth() * 0.75f;
        if (data.getScreenRatio() < 1.65f) {
            logoWidth = data.getBaseWidth() * 0.55f;
        }
        float logoHeight = logoWidth * 0.55f;
        logoTop = data.getScaledHeight() - logoHeight*1.4f;
        logoActor.setSize(logoWidth, logoHeight);
        // Starts 1.1 logo heights above the top edge, so it is off screen before the drop.
        logoActor.setPosition(data.getCenterX(), data.getScaledHeight() + logoHeight*1.1f, Align.center);

        // The logo starts above the screen, moves slightly past logoTop and then settles on it.
        ParallelAction dropSequence = Actions.sequence();
        // Overshoot is 5% of logo height over 0.75 s, then a 0.1 s settle.
        dropSequence.addAction(Actions.moveToAligned(data.getCenterX(), logoTop - logoHeight * 0.05f, Align.bottom, 0.75f));
        dropSequence.addAction(Actions.moveToAligned(data.getCenterX(), logoTop, Align.bottom, 0.1f));
        logoActor.addAction(Actions.addAction(dropSequence));

        stage.addActor(logoActor);

    }

    private void initLayout() {}

    protected void startWhenReady() {
        // ready is set before askForRating, so a later call does nothing; while canShowRate is false
        // nothing changes.
        if (!this.ready) {
            if (data.canShowRate()) {
                this.ready = true;
                askForRating();
            }

        }
    }

    @Override
    public void build() {
        super.build();

        initLayout();

         addLogo();
        addMenuButtons();

        // The pending resume is cleared here; onResume runs directly when data.session.isSessionActive() holds.
        data.resumePending = false;
        if (data.session.isSessionActive()) {
            onResume();
        }
        // The flag lives on data, so initAssets runs once even when this screen is built again.
        if (!data.assetsInitialized) {
            data.assetsInitialized = true;
            initAssets();
        }
    }

    @Override
    public void resume() {
        super.resume();

        data.resumePending = false;

        // With ads off and the shop button still on this stage, the screen switches to MENU.
        if (!data.areAdsEnabled() && shopButton != null) {
            if (shopButton.getStage() == stage) {
                game.switchScene(SceneType.MENU);
                onHide();
            }
        }


    }

    @Override
    public void update(float dt) {
        super.update(dt);
        if (introTimer>0) {
            introTimer-=dt;
            if (introTimer<=0) {
                // Same session check as build, made once when the intro delay runs out.
                if (data.session.isSessionActive()) {
                    onResume();
                } else {
                    startWhenReady();
                }
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void initAssets() {
    }

}
