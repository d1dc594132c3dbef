/*
 * Builds a modal booster offer: a grey backdrop, a window with a close button, a title, a booster
 * picture with its count, and two buttons that pay 100 coins or watch a rewarded ad. buildLayout
 * builds everything from the constructor in a fixed order, because later parts are placed from
 * earlier ones. Paying or watching removes the dialog, passes the RewardListener on (directly for
 * coins, through showRewardedAdThen for the ad) and then calls onBoosterUsed, which closing also
 * calls. When no ad is ready, the watch button is dimmed and act polls until one is.
 */
package app.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.GameServices;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;

import app.label.WrappedLabel;
import app.game.screens.MainMenuScreen2;

public class BoosterDialog extends Group {
    private final MainScreen game;
    private String boosterId;
    private Image boosterIcon;
    private Button closeButton;
    private Button watchButton;
    private Image window;
    private float cooldown=0;
    private int count=1;
    private final boolean coinsEnabled;
    /**
     * Assigned after buildLayout, which works because it is only read from click handlers that run
     * later.
     */
    private GameServices.RewardListener useCallback;

    public BoosterDialog(MainScreen context, String id, int initialCount, GameServices.RewardListener rewardedListener) {
        game = context;
        boosterId = id;
        // Affordability is fixed at construction; coins gained or spent while the dialog is open
        // do not enable or disable the coin button.
        coinsEnabled = game.progress.coins >= 100;
        count = initialCount;
        buildLayout();
        useCallback=rewardedListener;
    }

    private void addCloseButton() {
        closeButton = new Button(game, "boosterClose");
        float buttonWidth=window.getWidth()*0.12f;
        closeButton.setSize(buttonWidth,buttonWidth);
        // With a 600 x 588 window the button is 72 square, and its top-right corner sits 24 left
        // of and about 17.6 below the window's top-right.
        closeButton.setPosition(window.getX(Align.right)-(window.getWidth()*0.04f),window.getY(Align.top)-(window.getHeight()*0.03f), Align.topRight);
        closeButton.setClickListener(() -> onCloseClicked());
        addActor(closeButton);
    }

    private void addTitle(String str) {
        WrappedLabel label = new WrappedLabel(game.atlas, str);
        label.setScale(1f);
        label.setColor(MainMenuScreen2.shadowColor);
        // Vertically centered on the close button, so addCloseButton must run first.
        label.setPosition(window.getX(Align.center), closeButton.getY(Align.center), Align.center);
        addActor(label);
    }

    private void addButtons() {
        addCoinButton();
        addWatchButton();
    }

    private void addCoinButton() {
        Button button = new Button(game, "greenButton");
        button.setIcon("coin", 1.38f, 1.32f, 15f, 0);
        button.setLabel("100", null, .9f, game.atlas);
        button.setContentOffset(-15f,0);
        if (coinsEnabled) {
            // Only an affordable dialog gets a listener; Button ignores clicks when none is set,
            // so the dimmed coin button does nothing.
            button.setClickListener(new Button.ClickListener() {
                @Override
                public void onClick() {
                    game.playSound("coin",0.1f);
                    remove();
                    game.trackEvent("buy_booster_for_coins");
                    // The coins are taken before the reward callback runs.
                    game.progress.addCoins(-100);
                    useCallback.onReward();
                    onBoosterUsed();
                }
            });
            button.setTintWithOffset(new Color(0, 0, 0, .4f), new Vector2(1, -3));
        } else {
            // Dimmed to 40% alpha; Button.setColor also carries that alpha onto the coin icon and
            // label.
            button.setColor(new Color(0,1,0,.4f));
        }
        placeLeftButton(button);
    }

    private void addCountLabel() {
        Actor icon = new Image(game.getTexture(boosterId));
        // Sized from the inner panel, so addBoosterIcon must run before this.
        float iconSize=boosterIcon.getHeight()*0.9f;
        icon.setSize(iconSize,iconSize);
        icon.setPosition(boosterIcon.getX(Align.center),boosterIcon.getY(Align.center),Align.center);
        addActor(icon);

        // A count of 1 or less shows a single space rather than "x1".
        WrappedLabel countLabel = new WrappedLabel(game.atlas, count>1?("x"+count):" ");
        countLabel.setScale(1.5f);
        countLabel.setPosition(icon.getX(Align.right)-(icon.getWidth()*0.1f),icon.getY(Align.bottom)+(icon.getHeight()*0.1f),Align.bottomRight);
        countLabel.applyColorOffset(new Color(0,0,0,.5f),new Vector2(1,-5));
        addActor(countLabel);
    }

    private void addBoosterIcon() {
        boosterIcon = new Image(game.getNinePatch("boosterInner"));
        float boosterIconWidth=window.getWidth()*0.8f;
        boosterIcon.setSize(boosterIconWidth,window.getHeight()*0.55f);
        // A 600 x 588 window gives a 480 x 323.4 panel whose top is 117.6 below the window's top.
        boosterIcon.setPosition(window.getX(Align.center),window.getY(Align.top)-(window.getHeight()*0.2f), Align.top);
        addActor(boosterIcon);
    }

    private void addWatchButton() {
        watchButton = new Button(game, "greenButton");
        watchButton.setIcon("adsIcon", 1.3f, 1.2f, -window.getWidth()*0.02f, -window.getHeight()*0.005f);
        watchButton.setLabelScaled(game.getFirstTranslation("watchStr"),0.75f);
        watchButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                game.playSound("click",0.1f);
                // Readiness is checked at click time, so a dimmed button still works once an ad is
                // ready, even before act restores its color.
                if (game.isRewardedAdReady()) {
                    remove();
                    game.trackEvent("buy_booster_for_reward");
                    game.showRewardedAdThen(useCallback);
                    onBoosterUsed();
                }
            }
        });
        if (game.isRewardedAdReady()) {
            watchButton.setTintWithOffset(new Color(0, 0, 0, .4f), new Vector2(1, -3));
        } else {
            watchButton.setColor(new Color(0,1,0,.4f));
            // When no ad is ready, this calls showRewardedAd with a listener whose onReward does
            // nothing.
            game.showRewardedAd(new GameServices.RewardListener() {
                @Override
                public void onReward() {
                }
            });
            // re-check the ad after this many seconds in act()
            cooldown=3f;
        }
        placeRightButton(watchButton);
    }

    /**
     * Buttons are 40% of the window width wide and 34% of that tall. A 600 x 588 window gives 240
     * x 81.6 buttons, centered 132 left or right of the middle, with bottoms 47.04 above the
     * window's bottom.
     */
    private void placeLeftButton(Button button) {
        float buttonWidth=window.getWidth()* 0.4f;
        button.setSize(buttonWidth,buttonWidth*0.34f);
        button.setPosition(window.getX(Align.center)-(window.getWidth()*0.22f),window.getY(Align.bottom)+(window.getHeight()*0.08f),Align.bottom);
        addActor(button);
    }

    /**
     * Mirror of placeLeftButton on the right side of the window's center.
     */
    private void placeRightButton(Button button) {
        float buttonWidth=window.getWidth()* 0.4f;
        button.setSize(buttonWidth,buttonWidth*0.34f);
        button.setPosition(window.getX(Align.center)+(window.getWidth()*0.22f),window.getY(Align.bottom)+(window.getHeight()*0.08f),Align.bottom);
        addActor(button);
    }

    private void onCloseClicked() {
        // Closing without buying still calls onBoosterUsed after removal, as both purchase paths
        // do.
        remove();
        onBoosterUsed();
    }

    protected void onBoosterUsed() {
        throw new NullPointerException();
    }

    void buildLayout() {
        // Added first so it draws under the window and covers the whole scaled screen.
        Actor greyBackground = new Image(game.getTexture("dialogFadeBack"));
        greyBackground.setSize(game.getBaseWidth(), game.getScaledHeight());
        addActor(greyBackground);

        // The window is 75% of base width and 98% as tall as it is wide; a base width of 800
        // gives 600 x 588.
        float windowWidth= game.getBaseWidth() * 0.75f;
        TenPatchDrawable windowDrawable = game.getTenPatch("boosterWindow10");
        window = new Image(windowDrawable);
        window.setSize(windowWidth, windowWidth * 0.98f);
        window.setPosition(game.getCenterX(), game.getScaledCenterY(), Align.center);
        addActor(window);

        // Order matters: the title is centered on the close button, and the count label is sized
        // from the booster panel.
        addCloseButton();
        addTitle(game.getFirstTranslation("boosterStr"));
        addBoosterIcon();
        addCountLabel();
        addButtons();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The countdown only runs while positive. A cooldown of 3 at 60 frames per second expires
        // after about 180 frames. If no ad is ready then, it restarts at one second; once an ad is
        // ready, it stays at or below zero and polling stops.
        if ((cooldown>0)&&((cooldown-=delta)<=0)) {
            if (game.isRewardedAdReady()) {
                watchButton.setColor(Color.WHITE);
            } else {
                cooldown=1f;
            }
        }
    }
}
