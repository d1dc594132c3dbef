package app.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.welmetia.blockpuzzlegame.GameServices;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;

import app.label.WrappedLabel;
import app.game.screens.MainMenuScreen2;

/**
 * Booster offer with a coin purchase and an ad-based option. Both paths and the close button end
 * in onBoosterUsed.
 */
public class BoosterDialog extends s2.e_2 {
    private final MainScreen game;
    private String boosterId;
    private u2.d_2 boosterIcon;
    private Button closeButton;
    private Button watchButton;
    private u2.d_2 window;
    private float cooldown=0;
    private int count=1;
    private final boolean coinsEnabled;
    private GameServices.RewardListener useCallback;

    /**
     * coinsEnabled must be set before buildLayout because addCoinButton reads it. useCallback is
     * assigned after layout, but it is only read inside click listeners.
     */
    public BoosterDialog(MainScreen context, String id, int initialCount, GameServices.RewardListener rewardedListener) {
        game = context;
        boosterId = id;
        // This is read once here, so coins gained while the dialog is open do not enable the
        // button. 100 must match the button label and the addCoins(-100) charge.
        coinsEnabled = game.progress.coins >= 100;
        count = initialCount;
        buildLayout();
        useCallback=rewardedListener;
    }

    private void addCloseButton() {
        closeButton = new Button(game, "boosterClose");
        float buttonWidth=window.E()*0.12f;
        closeButton.n0(buttonWidth,buttonWidth);
        closeButton.j0(window.G(16)-(window.E()*0.04f),window.I(2)-(window.u()*0.03f), 18);
        closeButton.setClickListener(() -> onCloseClicked());
        x0(closeButton);
    }

    private void addTitle(String str) {
        WrappedLabel label = new WrappedLabel(game.atlas, str);
        label.l0(1f);
        label.d0(MainMenuScreen2.shadowColor);
        label.j0(window.G(1), closeButton.I(1), 1);
        x0(label);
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
            button.setClickListener(new Button.ClickListener() {
                @Override
                public void onClick() {
                    game.playSound("coin",0.1f);
                    V();
                    game.trackEvent("buy_booster_for_coins");
                    game.progress.addCoins(-100);
                    useCallback.onReward();
                    onBoosterUsed();
                }
            });
            button.setTintWithOffset(new Color(0, 0, 0, .4f), new Vector2(1, -3));
        } else {
            button.d0(new Color(0,1,0,.4f));
        }
        placeLeftButton(button);
    }

    private void addCountLabel() {
        s2.b_2 icon = new u2.d_2(game.getTexture(boosterId));
        float iconSize=boosterIcon.u()*0.9f;
        icon.n0(iconSize,iconSize);
        icon.j0(boosterIcon.G(1),boosterIcon.I(1),1);
        x0(icon);

        // A count of 1 or less shows a single space instead of "x1"; a count of 3 shows "x3".
        WrappedLabel countLabel = new WrappedLabel(game.atlas, count>1?("x"+count):" ");
        countLabel.l0(1.5f);
        countLabel.j0(icon.G(16)-(icon.E()*0.1f),icon.I(4)+(icon.u()*0.1f),20);
        countLabel.applyColorOffset(new Color(0,0,0,.5f),new Vector2(1,-5));
        x0(countLabel);
    }

    private void addBoosterIcon() {
        boosterIcon = new u2.d_2(game.getNinePatch("boosterInner"));
        float boosterIconWidth=window.E()*0.8f;
        boosterIcon.n0(boosterIconWidth,window.u()*0.55f);
        boosterIcon.j0(window.G(1),window.I(2)-(window.u()*0.2f), 2);
        x0(boosterIcon);
    }

    private void addWatchButton() {
        watchButton = new Button(game, "greenButton");
        watchButton.setIcon("adsIcon", 1.3f, 1.2f, -window.E()*0.02f, -window.u()*0.005f);
        watchButton.setLabelScaled(game.getFirstTranslation("watchStr"),0.75f);
        watchButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                game.playSound("click",0.1f);
                // While this check fails, a click only plays the sound and nothing else happens.
                if (game.isRewardedAdReady()) {
                    V();
                    game.trackEvent("buy_booster_for_reward");
                    game.showRewardedAdThen(useCallback);
                    onBoosterUsed();
                }
            }
        });
        if (game.isRewardedAdReady()) {
            watchButton.setTintWithOffset(new Color(0, 0, 0, .4f), new Vector2(1, -3));
        } else {
            watchButton.d0(new Color(0,1,0,.4f));
            game.showRewardedAd(new GameServices.RewardListener() {
                @Override
                public void onReward() {
                }
            });
            // re-check the ad after this many seconds in f()
            cooldown=3f;
        }
        placeRightButton(watchButton);
    }

    /**
     * Buttons are 40% of the window width and 34% as tall, placed 22% left or right of center. A
     * 600-wide window gives 240 x 81.6 buttons at -132 and +132.
     */
    private void placeLeftButton(Button button) {
        float buttonWidth=window.E()* 0.4f;
        button.n0(buttonWidth,buttonWidth*0.34f);
        button.j0(window.G(1)-(window.E()*0.22f),window.I(4)+(window.u()*0.08f),4);
        x0(button);
    }

    private void placeRightButton(Button button) {
        float buttonWidth=window.E()* 0.4f;
        button.n0(buttonWidth,buttonWidth*0.34f);
        button.j0(window.G(1)+(window.E()*0.22f),window.I(4)+(window.u()*0.08f),4);
        x0(button);
    }

    private void onCloseClicked() {
        V();
        onBoosterUsed();
    }

    protected void onBoosterUsed() {
        throw new NullPointerException();
    }

    /**
     * Order matters: the window must exist before the close button, the title is aligned to the
     * close button, and the count label is sized from boosterIcon.
     */
    void buildLayout() {
        s2.b_2 greyBackground = new u2.d_2(game.getTexture("dialogFadeBack"));
        greyBackground.n0(game.getBaseHeight(), game.getScaledHeight());
        x0(greyBackground);

        // The window is 75% of base height and 98% as tall as it is wide; a base height of 800
        // gives 600 x 588.
        float windowWidth= game.getBaseHeight() * 0.75f;
        TenPatchDrawable windowDrawable = game.getTenPatch("boosterWindow10");
        window = new u2.d_2(windowDrawable);
        window.n0(windowWidth, windowWidth * 0.98f);
        window.j0(game.getBaseWidth(), game.getScaledCenterY(), 1);
        x0(window);

        addCloseButton();
        addTitle(game.getFirstTranslation("boosterStr"));
        addBoosterIcon();
        addCountLabel();
        addButtons();
    }

    @Override
    public void f(float delta) {
        super.f(delta);
        // The decrement only runs while cooldown is positive, so once the ad check passes the
        // countdown stops for good. A failed check restarts it at 1 second. At 60 frames per
        // second, 3 seconds is about 180 frames.
        if ((cooldown>0)&&((cooldown-=delta)<=0)) {
            if (game.isRewardedAdReady()) {
                watchButton.d0(Color.WHITE);
            } else {
                cooldown=1f;
            }
        }
    }
}
