/*
 * Builds the main menu scene in its stage. A background and grass go into rootGroup, with a bottom
 * row of skin, login, shop and settings buttons on top. Login and shop are added only when
 * menuEnabled is true. Each depends on the platform, the login state and whether purchases are
 * available. Subclasses reuse it and switch menuEnabled off. buttonSize must be set in build
 * before any button is added. Login completion sets data.loggedIn and calls onLoggedIn, which
 * hides the login button. resume adds the shop button late if the player logged in after build.
 */
package app.game.screens;

import app.popup.AnimatedPopup;
import app.popup.Button;
import app.popup.LoginScreen;
import app.popup.SettingsDialog;
import app.puzzle.picture.SceneManager;
import app.skins.SkinPicker;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.GameServices;
import com.welmetia.blockpuzzlegame.MainScreen;

import game.ui.ShopScreen;

public class MainMenuScreen extends ScreenBase {
    /**
     * Set in build from base width and screen ratio, and read by every button adder and by
     * subclasses.
     */
    protected float buttonSize;
    protected boolean ready = false;
    /**
     * Gates the login and shop buttons in build and resume. MenuScreenBase turns it off.
     */
    protected boolean menuEnabled = true;
    /**
     * Stays null when no login button was added, and onLoggedIn checks for that.
     */
    protected AnimatedPopup loginButton;
    /**
     * Non-null once added. addShopButton and resume use it to avoid adding a second shop button.
     */
    protected AnimatedPopup shopButton;
    private Image backgroundSprite;
    private AnimatedPopup hintSprite;
    /**
     * Kept in a field so the completion listener can remove the popup it belongs to.
     */
    protected LoginScreen loginPopup;

    private void addLoginButton() {
        loginButton = new AnimatedPopup(data, "loginButton");
        loginButton.setSize(buttonSize * 0.8f, buttonSize * 0.8f);
        loginButton.setColor(Color.WHITE);
        // The bottom row sits at 0.15, 0.38, 0.62 and 0.85 of base width (skin, login, shop,
        // settings), at y = bottomOffset + 0.6 × buttonSize.
        loginButton.setPosition(data.getBaseWidth() * 0.38f, data.bottomOffset + buttonSize * 0.6f, Align.center);
        loginButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                onLogin();
            }
        });
        // Every bottom-row button is revealed with the same show(0.5, 0.3) call.
        loginButton.show(0.5f, 0.3f);

        stage.addActor(loginButton);
    }

    private void addSettingsButton() {
        AnimatedPopup settingsButton = new AnimatedPopup(data, "settingsButton");
        settingsButton.setSize(buttonSize * 0.8f, buttonSize * 0.8f);

        settingsButton.setPosition(data.getBaseWidth()*0.85f, data.bottomOffset + buttonSize * 0.6f, Align.center);
        settingsButton.setColor(Color.WHITE);
        settingsButton.setClickListener(new Button.ClickListener() {
            @Override
            public void onClick() {
                SettingsDialog dialog = new SettingsDialog(data);
                // The language is captured when the dialog opens. On close, a changed language
                // makes switchScene re-enter currentState so the screen is built again with the
                // new language.
                int startLang = data.getLanguageIndex();
                dialog.setCloseListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (startLang != data.getLanguageIndex()) {
                            game.switchScene(currentState);
                        }
                    }
                });
                stage.addActor(dialog);
                // Opening the dialog also calls playBackgroundMusic.
                data.playBackgroundMusic();
            }
        });
        settingsButton.show(0.5f, 0.3f);
        stage.addActor(settingsButton);
    }

    private void addShopButton() {
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            // On WebGL the shop needs loaded product prices. Elsewhere it needs a purchase
            // manager, a price for the disable-ads product and a mobile device. Missing any one of
            // these skips the button.
            if (data.productPrices.isEmpty()) {
                return;
            }
        }else {
            if (data.purchaseManager == null
                    || data.getPriceText("com.example.puzzle.disableads") == null || !data.isMobileDevice) {
                return;
            }
        }


        // resume can call this again, and this check keeps a second shop button from being added.
        if(shopButton != null)
            return;

        shopButton = new AnimatedPopup(data, "shopButton");
        shopButton.setSize(buttonSize * 0.8f, buttonSize * 0.8f);
        shopButton.setColor(Color.WHITE);
        shopButton.setPosition(data.getBaseWidth() * 0.62f, data.bottomOffset + buttonSize * 0.6f, Align.center);
        shopButton.setClickListener(this::openShop);

        shopButton.show(0.5f, 0.3f);

        stage.addActor(shopButton);
    }

    private void addSkinButton() {
        AnimatedPopup skinButton = new AnimatedPopup(data, "skinButton");
        skinButton.setSize(buttonSize * 0.8f, buttonSize * 0.8f);
        skinButton.setPosition(data.getBaseWidth() * 0.15f, data.bottomOffset + buttonSize * 0.6f, Align.center);
        skinButton.setColor(Color.WHITE);
        skinButton.setClickListener(this::openSkinPicker);
        skinButton.show(0.5f, 0.3f);
        stage.addActor(skinButton);
    }

    public MainMenuScreen(SceneManager game) {
        super(game);
    }

    private void addBackground() {
        // A ratio below 1.7 uses the regular background, and taller screens use the long one.
        TextureRegion texture = data.getScreenRatio() < 1.7f ? data.getTexture("background") : data.getTexture("backgroundLong");
        this.backgroundSprite = new Image(texture);
        this.backgroundSprite.setSize(data.getBaseWidth(), data.getScaledHeight());
        this.rootGroup.addActor(this.backgroundSprite);
        // addGrass is overridable, so subclasses swap the top layer between the background and the
        // bottom grass.
        this.addGrass();

        Actor actor = new Image(this.data.getTexture("grassDown"));
        // Scales against a 1024 reference height with an extra 1.3. Example: base width 768 gives
        // factor 0.975.
        float factor = data.getBaseWidth() / 1024F * 1.3F;
        // Unlike the top layer, the bottom grass keeps its aspect ratio and sits at the origin.
        actor.setSize(actor.getWidth() * factor, actor.getHeight() * factor);
        actor.setPosition(0F, 0F);

        this.rootGroup.addActor(actor);
    }


    protected void openShop() {
        ShopScreen shopPopup = new ShopScreen(data, new ShopScreen.PurchaseCallback() {
            @Override
            public void onAdWatched(String result) {
                // An empty result is the watch-ad path. It awards 100 gold after the rewarded ad,
                // only while one is ready, and never registers a purchase.
                if (result.isEmpty()) {
                    if (data.isRewardedAdReady()) {
                        data.showRewardedAdThen(new GameServices.RewardListener() {
                            @Override
                            public void onReward() {
                                data.addGold(100);
                            }
                        });
                    }
                    return;
                }

                if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
                    // On WebGL the purchase is registered without a callback, so nothing in this
                    // code grants it here.
                    data.registerPurchaseCallback(result, null);
                }
                else {
                    data.registerPurchaseCallback(result, new MainScreen.PurchaseCallback() {
                        @Override
                        public void onResult(com.badlogic.gdx.pay.Transaction result) {
                            // The transaction's identifier is what is passed to grantPurchase.
                            data.grantPurchase(result.getIdentifier(), null);
                        }
                    });
                }
            }

            @Override
            public void onRestore() {
                data.setPurchaseCallback(new MainScreen.PurchaseCallback() {
                    @Override
                    public void onResult(com.badlogic.gdx.pay.Transaction result) {
                        // Every restored transaction reported through this callback disables ads,
                        // whatever its product.
                        data.disableAds();
                    }
                });
            }
        });

        shopPopup.addShopItems();
        stage.addActor(shopPopup);
    }

    protected void openSkinPicker() {
        SkinPicker skinPicker = new SkinPicker(data);
        this.stage.addActor(skinPicker);
    }

    @Override
    public void build() {
        // The background goes in first so it lies under everything added later.
        this.addBackground();
        // Button size is 18% of base width, or 15% below ratio 1.59. Example: base width 1000
        // gives 180 or 150.
        buttonSize = data.getBaseWidth() * 0.18f;
        // Example: a base width of 1000 gives 180. A ratio below 1.59, such as 1.5, gives 150.
        if (data.getScreenRatio() < 1.59f) {
            buttonSize = data.getBaseWidth() * 0.15f;
        }
        this.addSettingsButton();
        this.addSkinButton();

        if (menuEnabled) {
            if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
                // On WebGL the login button and the shop button exclude each other. A logged-out
                // touch user sees only login.
                if (data.isTouchDevice && !data.loggedIn) {
                    addLoginButton();
                } else {
                    if (!data.productPrices.isEmpty()) {
                        addShopButton();
                    }
                }
            } else {
                if (data.isTouchDevice && !data.loggedIn) {
                    addLoginButton();
                }
                // Outside WebGL the shop is always attempted, and addShopButton decides whether it
                // appears.
                addShopButton();
            }
        }
        data.showBanner(false);
        data.onEmptyHook();
    }

    protected void addContent() {
        throw null;
    }

    protected void addGrass() {
        this.addGrassLayer("grassTop");
    }

    @Override
    public void resume() {
        this.addContent();
        // This resume sets the input processor itself and does not call the ScreenBase resume.
        Gdx.input.setInputProcessor(this.stage);
        if (shopButton == null) {
            // Covers a player who logged in after build, since build added no shop then.
            if (data.loggedIn && menuEnabled) {
                addShopButton();
            }
        }

        if (data.loggedIn) {
            onLoggedIn();
        }
    }

    @Override
    public void onHide() {
    }

    protected void addGrassLayer(String textureName) {
        Actor actor = new Image(this.data.getTexture(textureName));
        // The width spans the full base width. The height keeps the texture's height scaled by
        // baseWidth/1024.
        float factor = this.data.getBaseWidth() / 1024.0F;
        // Example: a base width of 768 and a texture height of 200 give 768 by 150.
        actor.setSize(this.data.getBaseWidth(), actor.getHeight() * factor);
        // Anchoring the top-left at the scaled height pins the layer to the top edge.
        actor.setPosition(0.0F, this.data.getScaledHeight(), Align.topLeft);
        this.rootGroup.addActor(actor);
    }


    protected void askForRating() {
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            data.notifyHostLoaded();
            data.markRateShown();
        } else {
            // Outside WebGL a review is requested only when reviewEnabled is set.
            if (data.reviewEnabled)
                data.requestReview();
        }

        if (hintSprite != null) {
            hintSprite.setVisible(false);
        }
    }

    private void onLogin() {
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            loginPopup = new LoginScreen(data, new GameServices.CompletionListener() {
                @Override
                public void onComplete() {
                    data.loggedIn = true;
                    loginPopup.remove();
                    onLoggedIn();
                }
            });
            stage.addActor(loginPopup);
        }
        else {
            data.logIn(new GameServices.CompletionListener() {
                @Override
                public void onComplete() {
                    data.loggedIn = true;
                    // Only the native path clears loginPending and saves the preference flags. The
                    // WebGL path above only sets loggedIn.
                    data.loginPending = false;
                    data.savePreferenceFlags();
                    onLoggedIn();
                }
            });
        }
        // Set as soon as login starts, before either completion listener has run.
        actionTaken = true;
    }

    @Override
    public void onLoggedIn() {
        if(loginButton != null)
            loginButton.setVisible(false);
    }

    private float idleTimer = 1f;
    private boolean actionTaken = false;

    @Override
    public void update(float delta) {
        super.update(delta);
        if (data.loggedIn) {
            return;
        }

        // The timer counts down from 1 second only while the player is logged out, and stops once
        // it reaches zero.
        if (idleTimer > 0) {
            idleTimer -= delta;
            if (idleTimer <= 0) {
                boolean pending = data.loginPending;
            }
        }
    }
}
