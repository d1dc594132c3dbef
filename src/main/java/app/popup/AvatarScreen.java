/*
 * Lays out a collection dialog as a grid of skin pictures, three per row, each over a black
 * shadow, and zooms a tapped picture to the screen centre. The constructor stores the picture
 * loader before calling buildWindow, which calls buildContent. A tap adds a fading backdrop,
 * animates the picture and its shadow together, and hands both to animatePair, whose overlay tap
 * sends them back to the cell centre saved when the grid was built.
 */
package app.popup;

import app.game.GameProgress;
import app.puzzle.picture.PictureLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class AvatarScreen extends DialogScreen {
	/**
	 * Only read for getMaxLevel, to decide whether one extra picture is shown.
	 */
	private PictureLoader collection;

	public AvatarScreen(MainScreen screen, PictureLoader collection) {
		super(screen);
		this.collection = collection;
		// Must come after collection is assigned, because buildWindow calls buildContent, which
		// reads it.
		this.buildWindow();
	}
	
	@Override
	protected void buildContent() {
		// For getWidth() 612: cellWidth is 183.6, the image is 146.88, and the first column is 187.3 left
		// of getX(Align.center).
		float cellWidth = this.window.getWidth() / 3 * 0.9f;
		float xPos = this.window.getX(Align.center) - cellWidth * 1.02f;
		float imageSize = cellWidth * 0.8f;
		// For a 1101.6 high window and 146.88 images, the first row's centre is 220.32 + 73.44 =
		// 293.76 below the window top.
		float yPos = this.window.getY(Align.top) - this.window.getHeight() * 0.2f - imageSize * 0.5f;
		GameProgress progress = this.game.progress;
		int pictureCount = progress.puzzlePicture;
		// One extra picture is shown once progress.puzzleLevel reaches the collection's max level.
		if(progress.puzzleLevel >= this.collection.getMaxLevel())
			pictureCount++;
		
		// Three pictures per row.
		int index = 1;
		for(int i = 0; i < pictureCount; i++) {
			Image picture;
			// Past the end of skinIds, every further picture reuses its last entry.
			if(i < game.skinIds.length) {
				picture = new Image(this.game.getTexture(game.skinIds[i]));
			} else {
				picture = new Image(this.game.getTexture(game.skinIds[game.skinIds.length-1]));
			}
			picture.setSize(imageSize, imageSize);
			picture.setOrigin(Align.center);
			picture.setPosition(xPos, yPos, Align.center);
			
			// Saved before any tap so animatePair can return the picture to this cell.
			float centerX = picture.getX(Align.center);
			float centerY = picture.getY(Align.center);
			
			Image shadow = new Image(this.game.getNinePatch("rectQuad"));
			shadow.setTouchable(Touchable.disabled);
			picture.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Image backdrop = new Image(AvatarScreen.this.game.getTexture("dialogFadeBack"));
					backdrop.setSize(AvatarScreen.this.game.getBaseWidth(), AvatarScreen.this.game.getScaledHeight());
					backdrop.setColor(1, 1, 1, 0);
					backdrop.addAction(Actions.fadeIn(0.3f));
					AvatarScreen.this.addActor(backdrop);	
					
					float zoomSize = AvatarScreen.this.game.getBaseWidth() * 0.8f;
					picture.toFront();
					picture.addAction(Actions.parallel(Actions.sizeTo(zoomSize, zoomSize, 0.3f), Actions.moveToAligned(game.getCenterX(), game.getScaledCenterY(), Align.center, 0.3f)));
					zoomSize = AvatarScreen.this.game.getBaseWidth() * 0.8f * 1.02f;
					shadow.addAction(Actions.parallel(Actions.sizeTo(zoomSize, zoomSize, 0.3f), Actions.moveToAligned(game.getCenterX(), game.getScaledCenterY(), Align.center, 0.3f)));
					AvatarScreen.this.animatePair(picture, shadow, centerX, centerY, imageSize, backdrop);
					// The picture stays untouchable while zoomed; the overlay tap in animatePair
					// turns it back on.
					picture.setTouchable(Touchable.disabled);
				}
			});
			
			shadow.setSize(imageSize * 1.02f, imageSize * 1.02f);
			shadow.setOrigin(Align.center);
			shadow.setPosition(xPos, yPos, Align.center);
			shadow.setColor(Color.BLACK);
			
			// The shadow goes in first so the picture draws over it.
			this.addActor(shadow);
			this.addActor(picture);
			xPos += cellWidth;
			index++;
			// index counts columns 1 to 3; reaching 4 drops the row by one cellWidth and resets x
			// to the first column.
			if(index == 4) {
				yPos -= cellWidth;
				xPos = this.window.getX(Align.center) - cellWidth * 1.02f;
				index = 1;
			}
		}
	}
}
