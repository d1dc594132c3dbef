package app.popup;

import app.game.GameProgress;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Grid of rescued-animal thumbnails. A tap zooms a full picture loaded from that animal's own
 * file.
 */
public class RescueScreen extends DialogScreen {
	private TextureRegion[] pictures;
	private String selectedPicture;

	public RescueScreen(MainScreen screen) {
		super(screen);
		this.loadPictures();
		this.buildWindow();
	}
	
	private u2.d_2 createPicture(int index, u2.d_2 parent) {
		String animalName = pictureName(index);
		// For index 2 this loads pictures/rescue/2_happy.jpg with region 2_happy. Size and
		// position are copied from the thumbnail so the zoom starts on it.
		u2.d_2 picture = new u2.d_2(this.game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		picture.n0(parent.E(), parent.u());
		picture.g0(1);
		picture.i0(parent.F(), parent.H());
		return picture;
	}
	
	// Cuts the 4x4 sprite sheet into 256px thumbnails.
	private void loadPictures() {
		// The array length is progress.lives, and at most 16 entries are filled from the 4x4
		// sheet, row by row. Example: lives 6 fills row 0 and the first two cells of row 1, and
		// the last region starts at (256, 256).
		this.pictures = new TextureRegion[this.game.progress.lives];
		TextureRegion sheet = this.game.getTexture("EnimalPresents");
		int index = 0;
		for(int y = 0; y < 4; y++) {
			int x;
			for(x = 0; x < 4; ++x) {
				if (index >= this.pictures.length) {
					return;
				}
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
		float cellWidth = this.window.E() / 3 * 0.9f;
		float xPos = this.window.G(1) - cellWidth * 1.02f;
		// Thumbnails take 0.85 of a cell here.
		float imageSize = cellWidth * 0.85f;
		float yPos = this.window.I(2) - this.window.u() * 0.2f - imageSize * 0.5f;
		GameProgress progress = this.game.progress;
		
		int index = 1;
		// The grid stops at pictures.length, because pictureImage indexes the array directly.
		for(int i = 0; i < progress.rescuedAnimal && i < this.pictures.length; i++) {
			u2.d_2 animal = pictureImage(i);
			animal.n0(imageSize, imageSize);
			animal.g0(1);
			animal.j0(xPos, yPos, 1);
			
			float centerX = animal.G(1);
			float centerY = animal.I(1);
			
			u2.d_2 shadow = new u2.d_2(this.game.getNinePatch("rectQuad"));
			shadow.p0(s2.i_2.disabled);
			// Final copies for the listener. The loaded picture, not the thumbnail, is zoomed and
			// passed to animatePair.
			final int captured = i;
			final String name = pictureName(i);
			animal.h(new v2.b_2() {
				@Override
				public void l(s2.f_2 event, float x, float y) {
					u2.d_2 backdrop = new u2.d_2(RescueScreen.this.game.getTexture("dialogFadeBack"));
					backdrop.n0(RescueScreen.this.game.getBaseHeight(), RescueScreen.this.game.getScaledHeight());
					backdrop.c0(1, 1, 1, 0);
					backdrop.g(t2.a_2.g(0.3f));
					RescueScreen.this.x0(backdrop);	
					
					float zoomSize = RescueScreen.this.game.getBaseHeight() * 0.8f;
					u2.d_2 picture = createPicture(captured, animal);
					RescueScreen.this.x0(picture);
					// Holds the name of the most recently tapped picture.
					RescueScreen.this.selectedPicture = name;
					
					picture.g(t2.a_2.n(t2.a_2.z(zoomSize, zoomSize, 0.3f), t2.a_2.l(game.getBaseWidth(), game.getScaledCenterY(), 1, 0.3f)));
					zoomSize = RescueScreen.this.game.getBaseHeight() * 0.8f * 1.02f;
					shadow.g(t2.a_2.n(t2.a_2.z(zoomSize, zoomSize, 0.3f), t2.a_2.l(game.getBaseWidth(), game.getScaledCenterY(), 1, 0.3f)));
					RescueScreen.this.animatePair(picture, shadow, centerX, centerY, imageSize, backdrop);
					picture.p0(s2.i_2.disabled);
				}
			});
			
			shadow.n0(imageSize * 1.02f, imageSize * 1.02f);
			shadow.g0(1);
			shadow.j0(xPos, yPos, 1);
			shadow.d0(Color.BLACK);
			
			this.x0(shadow);
			this.x0(animal);
			xPos += cellWidth;
			index++;
			if(index == 4) {
				yPos -= cellWidth;
				xPos = this.window.G(1) - cellWidth * 1.02f;
				index = 1;
			}
		}
		
	}

	private u2.d_2 pictureImage(int index) {
		return new u2.d_2(this.pictures[index]);
	}

	private String pictureName(int i) {
		return i + "_happy";
	}
}
