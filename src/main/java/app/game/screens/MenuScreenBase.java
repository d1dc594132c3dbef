/*
 * Provides the common frame for mode submenus such as the classic mode screen and the level-select
 * screen. It replaces the main menu's logo with a title banner carrying the mode name, swaps the
 * top grass texture and adds a home button that pops the scene. The constructor turns menuEnabled
 * off, so the inherited build skips login and shop. Subclasses put their buttons in
 * addMenuButtons, which is empty here. They can also gate a button on adventure progress with
 * lockButton.
 */
package app.game.screens;

import app.label.TextLabel;
import app.popup.Button;
import app.puzzle.picture.SceneManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class MenuScreenBase extends MainMenuScreen2 {
    private final String modeName;
    /**
     * Set by addLogo. Subclasses position content under it, so it must exist before they use it.
     */
    protected Image titleFlag;

    @Override
    protected void addMenuButtons() {
    }

    @Override
    protected void addGrass() {
        this.addGrassLayer("grassTopAdd");
    }

    @Override
    protected void addLogo() {
        this.titleFlag = new Image(this.data.getTexture("titleFlagRect"));
        float width = data.getBaseWidth() * 0.8F ;
        // Screens with a ratio under 1.65 get a banner width of 0.65 of base width, and those under
        // 1.77 get 0.7, instead of 0.8.
        if(data.getScreenRatio()<1.65f){
            // Example: a base width of 1000 at ratio 1.6 gives width 650 and height 143, with the
            // banner's bottom 143 below the top. At ratio 1.8 it gives 800 and 176, with the
            // bottom at the top minus about 334.
            width=data.getBaseWidth() * 0.65f ;
        }
        else if(data.getScreenRatio()<1.77f){
            width = data.getBaseWidth() * 0.7f ;
        }
        float height = 0.22F * width;
        float yPos = data.getScaledHeight() - 1.9F * height;
        if (data.getScreenRatio() < 1.65f) {
            yPos =  data.getScaledHeight() - height;
        }
        this.titleFlag.setSize(width, height);
        this.titleFlag.setPosition(data.getCenterX(), yPos, Align.bottom);
        this.stage.addActor(this.titleFlag);
        TextLabel title = new TextLabel(data.atlas, this.modeName);
        title.setScale(1.05F);
        // The title sits 15% of the banner height above its centre.
        title.setPosition(this.titleFlag.getX(Align.center), this.titleFlag.getY(Align.center) + this.titleFlag.getHeight() * 0.15F, Align.center);
        title.setColor(MainMenuScreen2.shadowColor);
        this.stage.addActor(title);
    }

    public MenuScreenBase(SceneManager game, String modeName) {
        super(game);
        this.modeName = modeName;
        // The flag is set after super, and the shown constructors do not call build, so build sees
        // false.
        this.menuEnabled = false;
    }

    private void addHomeButton() {
        Button backButton = new Button(this.data, "homeButton");
        backButton.setSize(this.buttonSize * 0.7F, this.buttonSize * 0.7F);
        backButton.setPosition(this.data.getBaseWidth() * 0.08F, this.data.getScaledHeight() - this.buttonSize * 0.2F, Align.top);
        backButton.setColor(Color.WHITE);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Returns to whichever scene was under this one.
                game.popScene();
            }
        });
        this.stage.addActor(backButton);
    }

    protected void lockButton(Button button, int level) {
        // The lock shows only when both hold: the adventure level is below the required level and
        // adventurePicture is 0.
        if (data.progress.adventureLevel < level && data.progress.adventurePicture == 0) {
            button.showLock(data.getLocalizedLines("lockedText"));
        }
    }

    @Override
    public void build() {
        // The home button is added after the base build, so it sits above the content that build
        // created.
        super.build();
        this.addHomeButton();
    }
}
