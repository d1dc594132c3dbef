package app.popup;

import app.game.GameProgress;
import app.puzzle.picture.PictureLoader;
import com.badlogic.gdx.graphics.Color;
import com.welmetia.blockpuzzlegame.MainScreen;

public class AvatarScreen extends DialogScreen {
	private PictureLoader collection;

	public AvatarScreen(MainScreen screen, PictureLoader collection) {
		super(screen);
		this.collection = collection;
		this.buildWindow();
	}
	
	@Override
	protected void buildContent() {
		// For E() 612: cellWidth is 183.6, the image is 146.88, and the first column is 187.3 left
		// of G(1).
		float cellWidth = this.window.E() / 3 * 0.9f;
		float xPos = this.window.G(1) - cellWidth * 1.02f;
		float imageSize = cellWidth * 0.8f;
		float yPos = this.window.I(2) - this.window.u() * 0.2f - imageSize * 0.5f;
		GameProgress progress = this.game.progress;
		int pictureCount = progress.puzzlePicture;
		// One extra picture is shown once progress.puzzleLevel reaches the collection's max level.
		if(progress.puzzleLevel >= this.collection.getMaxLevel())
			pictureCount++;
		
		// Three pictures per row.
		int index = 1;
		for(int i = 0; i < pictureCount; i++) {
			u2.d_2 picture;
			// Indexes past the end of skinIds reuse the last skin.
			if(i < game.skinIds.length) {
				picture = new u2.d_2(this.game.getTexture(game.skinIds[i]));
			} else {
				picture = new u2.d_2(this.game.getTexture(game.skinIds[game.skinIds.length-1]));
			}
			picture.n0(imageSize, imageSize);
			picture.g0(1);
			picture.j0(xPos, yPos, 1);
			
			// Grid position is captured before any zoom, so animatePair can return the image here.
			float centerX = picture.G(1);
			float centerY = picture.I(1);
			
			u2.d_2 shadow = new u2.d_2(this.game.getNinePatch("rectQuad"));
			shadow.p0(s2.i_2.disabled);
			picture.h(new v2.b_2() {
				@Override
				public void l(s2.f_2 event, float x, float y) {
					u2.d_2 backdrop = new u2.d_2(AvatarScreen.this.game.getTexture("dialogFadeBack"));
					backdrop.n0(AvatarScreen.this.game.getBaseHeight(), AvatarScreen.this.game.getScaledHeight());
					backdrop.c0(1, 1, 1, 0);
					backdrop.g(t2.a_2.g(0.3f));
					AvatarScreen.this.x0(backdrop);	
					
					float zoomSize = AvatarScreen.this.game.getBaseHeight() * 0.8f;
					picture.w0();
					picture.g(t2.a_2.n(t2.a_2.z(zoomSize, zoomSize, 0.3f), t2.a_2.l(game.getBaseWidth(), game.getScaledCenterY(), 1, 0.3f)));
					zoomSize = AvatarScreen.this.game.getBaseHeight() * 0.8f * 1.02f;
					shadow.g(t2.a_2.n(t2.a_2.z(zoomSize, zoomSize, 0.3f), t2.a_2.l(game.getBaseWidth(), game.getScaledCenterY(), 1, 0.3f)));
					AvatarScreen.this.animatePair(picture, shadow, centerX, centerY, imageSize, backdrop);
					// The image stays disabled while zoomed. The handler added by animatePair
					// re-enables it.
					picture.p0(s2.i_2.disabled);
				}
			});
			
			shadow.n0(imageSize * 1.02f, imageSize * 1.02f);
			shadow.g0(1);
			shadow.j0(xPos, yPos, 1);
			shadow.d0(Color.BLACK);
			
			this.x0(shadow);
			this.x0(picture);
			xPos += cellWidth;
			index++;
			// After the third image, wrap to the first column one cellWidth lower.
			if(index == 4) {
				yPos -= cellWidth;
				xPos = this.window.G(1) - cellWidth * 1.02f;
				index = 1;
			}
		}
	}
}
