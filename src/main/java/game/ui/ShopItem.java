/*
 * Draws one shop row: a background rect that its owner sizes and places, an entry icon and score
 * label on its left, and a button on its right. All of these are laid out again from the rect's
 * bounds whenever its size or position changes. setWatchButton chooses the button label, either
 * rewarded ad or price, and wires the click. The click removes the parent dialog and reports the
 * product id to the ShopScreen callback. Call setWatchButton after setSize and setPosition,
 * because each layout pass resets the button's content offset.
 */
package game.ui;

import app.label.WrappedLabel;
import app.popup.Button;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class ShopItem extends Group
{
    private final MainScreen game;

    /**
     * Defines the row's bounds; setSize and setPosition resize and move only this image, not the
     * Group itself.
     */
    private Image selfRect;
    private Image entryRect;
    private WrappedLabel scoreLabel;

    private Button watchAdsButton;

    public ShopItem(final MainScreen _game, String _entryTexture)
    {
        game = _game;
        initLayout(_entryTexture);
    }

    /// Creates the screen elements
    private void initLayout(String _entryTexture)
    {
        selfRect = new Image(game.getTexture("leaderboardSelfRect"));
        addActor(selfRect);

        entryRect = new Image(game.getTexture(_entryTexture));
        addActor(entryRect);

        scoreLabel = new WrappedLabel(game.atlas, " ");
        scoreLabel.setScale(0.75f);
        addActor(scoreLabel);

        watchAdsButton = new Button(game, "flatGreenButton");
        addActor(watchAdsButton);
    }

    /// Positions the elements relative to the background rect
    private void layoutElements()
    {
        // All sizes derive from the rect height. For a 150-high row the icon is 105 square, and
        // the button is 120 high and 282 wide with its content lowered by 6.
        entryRect.setSize(selfRect.getHeight() * 0.7f, selfRect.getHeight() * 0.7f);
        entryRect.setPosition(selfRect.getX() + 20.0f, selfRect.getY(Align.center),
                Align.left);
        // A centre origin makes setEntryScale grow the icon about its middle rather than its
        // corner.
        entryRect.setOrigin(Align.center);

        scoreLabel.setPosition(entryRect.getX(Align.right) + 20.0f,
                entryRect.getY(Align.center),
                Align.left);

        float buttonHeight = selfRect.getHeight() * 0.8f;
        watchAdsButton.setSize(buttonHeight * 2.35f, buttonHeight);
        watchAdsButton.setPosition(selfRect.getX(Align.right) - 20.0f,
                selfRect.getY(Align.center),
                Align.right);
        watchAdsButton.setContentOffset(0.0f, -buttonHeight * 0.05f);
        watchAdsButton.resetTint();
    }

    private void onAdFinished(final ShopScreen.PurchaseCallback _callback,
                              final String _productId)
    {
        // getParent() is the dialog the row was added to, so the shop closes before the callback
        // runs.
        if (getParent() != null)
            getParent().remove();

        _callback.onAdWatched(_productId);
    }


    ///****************************************************************
    ///------------------------ Public functions ----------------------
    ///****************************************************************

    public void setWatchButton(final String _productId,
                               final ShopScreen.PurchaseCallback _callback)
    {
        // An empty product id shows a button for a rewarded ad
        if (_productId.isEmpty())
        {
            watchAdsButton.setIcon("adsIcon",
                    1.0f, 1.0f,
                    0.0f, -selfRect.getHeight() * 0.05f);
            watchAdsButton.setLabelScaled(game.getFirstTranslation("watchStr"), 0.6f);
            // This offset holds only until the next layout pass overwrites it.
            watchAdsButton.setContentOffset(-5.0f, 0.0f);
        }
        // Outside WebGL, show the product's price text
        else if (Gdx.app.getType() != Application.ApplicationType.WebGL)
        {
            String priceText = game.getPriceText(_productId);
            watchAdsButton.setLabelScaled(priceText, 0.7f);
        }
        // On WebGL, show the price from the product price map
        else
            watchAdsButton.setLabelScaled(game.productPrices.get(_productId), 0.7f);


        // Every row reports its product id through onAdWatched, including the empty id of the ad
        // row.
        watchAdsButton.setClickListener(() -> onAdFinished(_callback, _productId));
    }

    @Override
    public void setPosition(float x, float y, int align)
    {
        selfRect.setPosition(x, y, align);
        layoutElements();
    }

    @Override
    public void setSize(float width, float height)
    {
        selfRect.setSize(width, height);

        // Skips layout while entryRect is unset, that is, before initLayout has built the
        // elements.
        if (entryRect != null)
            layoutElements();
    }

    public void setEntryScale(float _scaleY)
    {
        entryRect.setScale(_scaleY);
    }

    public void setScoreText(String _text)
    {
        scoreLabel.setText(_text);
    }
}
