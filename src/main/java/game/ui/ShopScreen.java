/*
 * Shows the shop as a dialog: a titled window, the player's coin count at the top left and, on
 * iOS, a restore button at the bottom. The owner fills it by calling addShopItems, which stacks
 * ShopItem rows from top to bottom using itemIndex and gives each row the same PurchaseCallback.
 * Choosing a row or restore closes the screen first, then tells the callback which action was
 * taken.
 */
package game.ui;

import app.label.TextLabel;
import app.popup.Button;
import app.popup.DialogScreen;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class ShopScreen extends DialogScreen
{
    /**
     * Receives the user's choice: onAdWatched gets the chosen row's product id (empty for the
     * rewarded ad row), and onRestore gets the restore press.
     */
    public static abstract class PurchaseCallback
    {
        public abstract void onAdWatched(String _productId);
        public abstract void onRestore();
    }

    ///****************************************************************
    ///---------------------------- Variables -------------------------
    ///****************************************************************

    private Button restoreButton;
    /**
     * Counts the rows added so far; it sets the next row's vertical offset and only increases.
     */
    private int itemIndex;
    private PurchaseCallback callback;


    public ShopScreen(final MainScreen _game, PurchaseCallback _callback)
    {
        super(_game);

        callback = _callback;
        buildWindow();

        setTitle(_game.getFirstTranslation("shopStr"));
        addCoinCounter();

        // If platform is iOS, then add restore button
        if (Gdx.app.getType() == Application.ApplicationType.iOS)
            addRestoreButton();
    }

    private void addCoinCounter()
    {
        Actor coin = new Image(game.getTexture("coin"));
        coin.setSize(84.799995f, 80.0f);
        coin.setPosition(50.0f, game.getScaledHeight() - 100, Align.left);
        addActor(coin);

        // The coin count is read once, when the screen is built.
        TextLabel coins = new TextLabel(game.atlas, "" + game.progress.coins);
        coins.setScale(0.95f);
        coins.setColor(Color.GOLD);
        coins.setPosition(coin.getX(Align.right) + 5.0f,
                coin.getY(Align.center), Align.left);
        addActor(coins);
    }


    // Add restore button on iOS platform
    private void addRestoreButton()
    {
        if (Gdx.app.getType() != Application.ApplicationType.WebGL)
        {
            restoreButton = new Button(game);
            restoreButton.setColor(Color.WHITE);
            restoreButton.setLabelScaled(game.getFirstTranslation("restoreStr"), 0.7f);
            restoreButton.setClickListener(new Button.ClickListener()
            {
                @Override
                public void onClick()
                {
                    // Closes the shop before reporting the restore press to the callback.
                    ShopScreen.this.remove();
                    callback.onRestore();
                }
            });
            restoreButton.setTintWithOffset(new Color(0.0f, 0.0f, 0.0f, 0.5f),
                    new Vector2(1.0f, -5.0f));

            placeButton(restoreButton);
        }
    }

    private ShopItem addShopItem(String _productId, String _entryTexture,
                                 String _scoreStr)
    {
        // Rows stack 150 apart, starting 20% of the window height below window.getY(Align.top). For
        // example, with height 1000 the third row sits 500 below that point.
        float pos = window.getY(Align.top) - window.getHeight() * 0.2f - itemIndex * 150.0f;
        ShopItem item = new ShopItem(game, _entryTexture);
        // Each row spans 90% of the window width and is 150 high, the same as the 150 step in pos,
        // so the rows stack edge to edge.
        item.setSize(window.getWidth() * 0.9f, 150.0f);
        item.setPosition(window.getX(Align.center), pos, Align.top);
        item.setScoreText(_scoreStr);
        // Runs after setSize and setPosition, so the button label and offset chosen for this
        // product survive their layout passes.
        item.setWatchButton(_productId, callback);

        addActor(item);
        itemIndex++;

        return item;
    }

    @Override
    protected void buildContent()
    {
    }

    /// Sizes a button relative to the window width and places it at the
    /// bottom center of the window
    protected void placeButton(Button btn)
    {
        // For a 1000-wide window the button is 400 by 136, with its bottom edge one tenth of the
        // window height above the window's bottom.
        float buttonWidth = window.getWidth() * 0.4f;
        btn.setSize(buttonWidth, buttonWidth * 0.34f);
        btn.setPosition(window.getX(Align.center),
                window.getY(Align.bottom) + window.getHeight() * 0.1f,
                Align.bottom);
        addActor(btn);
    }

    public void addShopItems()
    {
        // While ads are enabled, offer the item that removes them
        if (game.areAdsEnabled())
        {
            // The remove-ads row uses a store-style id on native platforms and a short id on
            // WebGL, where ShopItem looks the price up in productPrices.
            String productId = "com.example.puzzle.disableads";
            if (Gdx.app.getType() == Application.ApplicationType.WebGL)
                productId = "disableAds";

            addShopItem(productId,
                    "noadsIcon", game.getFirstTranslation("removeAdsStr"));
        }

        // Add small gold package item
        ShopItem smallPackage = addShopItem("", "gold100",
                                            "100 " + game.getFirstTranslation("goldStr"));
        // The empty id makes this the rewarded-ad row; it is the second row when ads are enabled
        // and the first otherwise.
        smallPackage.setEntryScale(1.1f);

        // Add medium gold package item
        ShopItem mediumPackage = addShopItem("gold1000", "gold1000",
                                             "1000 " + game.getFirstTranslation("goldStr"));
        mediumPackage.setEntryScale(1.2f);

        // Add large gold package item
        ShopItem largePackage = addShopItem("gold10000", "gold10000",
                                            "10000 " + game.getFirstTranslation("goldStr"));
        // Bigger packages get bigger icon scales (1.1, 1.2, 1.5), each applied about the icon's
        // centre.
        largePackage.setEntryScale(1.5f);
    }
}
