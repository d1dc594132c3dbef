/*
 * Shows the rescued animals as a grid of thumbnails cut from one sprite sheet, three per row with
 * black shadows, and zooms a tapped one. A tap adds a fading backdrop and a new full picture,
 * loaded by index and placed on the thumbnail. It then animates that picture with the shadow to
 * the screen centre, records its name, and hands both to animatePair, whose overlay tap shrinks
 * them back to the cell. The thumbnails must be cut before buildWindow runs, since buildContent
 * reads them.
 */
package app.popup;

import app.game.GameProgress;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class RescueScreen extends DialogScreen {
	private TextureRegion[] pictures;
	/**
	 * Name of the last picture tapped, such as 0_happy.
	 */
	private String selectedPicture;

	public RescueScreen(MainScreen screen) {
		super(screen);
		// Before buildWindow, because buildContent reads pictures.
		this.loadPictures();
		this.buildWindow();
	}
	
	private Image createPicture(int index, Image parent) {
		String animalName = pictureName(index);
		// For index 2 this loads pictures/rescue/2_happy.jpg with region 2_happy. Size and
		// position are copied from the thumbnail so the zoom starts on it.
		Image picture = new Image(this.game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		picture.setSize(parent.getWidth(), parent.getHeight());
		picture.setOrigin(Align.center);
		// Bottom-left to bottom-left matches the thumbnail exactly, since both sizes are equal.
		picture.setPosition(parent.getX(), parent.getY());
		return picture;
	}
	
	// Cuts the 4x4 sprite sheet into 256px thumbnails.
	private void loadPictures() {
		// One slot per progress.lives, filled row by row from a 4x4 sheet. With 5 lives the fill
		// stops after (0,0) to (3,0) and (0,1); beyond 16, the extra slots stay null.
		this.pictures = new TextureRegion[this.game.progress.lives];
		TextureRegion sheet = this.game.getTexture("EnimalPresents");
		int index = 0;
		for(int y = 0; y < 4; y++) {
			int x;
			for(x = 0; x < 4; ++x) {
				if (index >= this.pictures.length) {
					return;
				}
				// Index 5 is column 1, row 1, so its region starts at (256, 256).
				this.pictures[index] = new TextureRegion(sheet, x * 256, y * 256, 256, 256);
				++index;
			}
			if (index >= this.pictures.length) {
				return;
			}
		}
	}
	
	@Override
	protected void buildContent() {
		float cellWidth = this.window.getWidth() / 3 * 0.9f;
		float xPos = this.window.getX(Align.center) - cellWidth * 1.02f;
		// For a 612 wide window the cell is 183.6 and the thumbnails are 156.06.
		float imageSize = cellWidth * 0.85f;
		float yPos = this.window.getY(Align.top) - this.window.getHeight() * 0.2f - imageSize * 0.5f;
		GameProgress progress = this.game.progress;
		
		int index = 1;
		// The grid stops at pictures.length, because pictureImage indexes the array directly.
		for(int i = 0; i < progress.rescuedAnimal && i < this.pictures.length; i++) {
			Image animal = pictureImage(i);
			animal.setSize(imageSize, imageSize);
			animal.setOrigin(Align.center);
			animal.setPosition(xPos, yPos, Align.center);
			
			float centerX = animal.getX(Align.center);
			float centerY = animal.getY(Align.center);
			
			Image shadow = new Image(this.game.getNinePatch("rectQuad"));
			shadow.setTouchable(Touchable.disabled);
			// Copied to finals so the listener gets this cell's index and name.
			final int captured = i;
			final String name = pictureName(i);
			animal.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Image backdrop = new Image(RescueScreen.this.game.getTexture("dialogFadeBack"));
					backdrop.setSize(RescueScreen.this.game.getBaseWidth(), RescueScreen.this.game.getScaledHeight());
					backdrop.setColor(1, 1, 1, 0);
					backdrop.addAction(Actions.fadeIn(0.3f));
					RescueScreen.this.addActor(backdrop);	
					
					float zoomSize = RescueScreen.this.game.getBaseWidth() * 0.8f;
					// The grid thumbnail stays in place; a separate image loaded from the file is
					// what zooms.
					Image picture = createPicture(captured, animal);
					RescueScreen.this.addActor(picture);
					RescueScreen.this.selectedPicture = name;
					
					picture.addAction(Actions.parallel(Actions.sizeTo(zoomSize, zoomSize, 0.3f), Actions.moveToAligned(game.getCenterX(), game.getScaledCenterY(), Align.center, 0.3f)));
					zoomSize = RescueScreen.this.game.getBaseWidth() * 0.8f * 1.02f;
					shadow.addAction(Actions.parallel(Actions.sizeTo(zoomSize, zoomSize, 0.3f), Actions.moveToAligned(game.getCenterX(), game.getScaledCenterY(), Align.center, 0.3f)));
					RescueScreen.this.animatePair(picture, shadow, centerX, centerY, imageSize, backdrop);
					picture.setTouchable(Touchable.disabled);
				}
			});
			
			shadow.setSize(imageSize * 1.02f, imageSize * 1.02f);
			shadow.setOrigin(Align.center);
			shadow.setPosition(xPos, yPos, Align.center);
			shadow.setColor(Color.BLACK);
			
			this.addActor(shadow);
			this.addActor(animal);
			xPos += cellWidth;
			index++;
			// A fourth step moves down one cellWidth and back to the first column.
			if(index == 4) {
				yPos -= cellWidth;
				xPos = this.window.getX(Align.center) - cellWidth * 1.02f;
				index = 1;
			}
		}
		
	}

	private Image pictureImage(int index) {
		return new Image(this.pictures[index]);
	}

	private String pictureName(int i) {
		// Index 3 gives 3_happy, used as both file stem and region name.
		return i + "_happy";
	}
}
