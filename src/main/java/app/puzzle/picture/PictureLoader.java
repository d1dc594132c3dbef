/*
 * Loads picture puzzles from XML in two stages. The constructor reads an index whose file elements
 * name level files, and loadLevelFile(index) reads one level file and keeps its file elements as
 * picture paths. loadPicture then reads one picture into a PictureData with an integer grid and
 * optional figure entries. loadLevelFile must succeed before loadPicture, getPictureCount or
 * getMaxLevel, which read the picture list it sets. Paths resolve as in MapLoader: local storage
 * with "xml/" rewritten in debug mode, internal assets otherwise.
 */
package app.puzzle.picture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.welmetia.blockpuzzlegame.MainScreen;

public class PictureLoader {
	private Array<XmlReader.Element> levelFiles;
	private Array<XmlReader.Element> pictureFiles;

	public PictureLoader(String file) {
		try {
			XmlReader parser = new XmlReader();
			XmlReader.Element root;
			if (MainScreen.debugMode) {
				root = parser.parse(Gdx.files.local(file.replaceAll("xml/", "/xml/")));
			} else {
				root = parser.parse(Gdx.files.internal(file));
			}
			// File elements are taken directly under the root. If parsing fails, the exception is
			// printed and levelFiles stays null.
			levelFiles = root.getChildrenByName("file");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PictureData loadPicture(int pictureLevel) {
		// pictureLevel is a zero-based index into the list from the last loadLevelFile call.
		String path = pictureFiles.get(pictureLevel).get("name");

		XmlReader.Element root;
		if (MainScreen.debugMode) {
			root = new XmlReader().parse(Gdx.files.local(path.replaceAll("xml/", "/xml/")));
		} else {
			root = new XmlReader().parse(Gdx.files.internal(path));
		}

		XmlReader.Element map = root.getChildByName("map"); 
		Array<XmlReader.Element> lines = map.getChildrenByName("line");

		PictureData data = new PictureData();

		for (int i = 0; i < lines.size; i++) {
			XmlReader.Element line = lines.get(i);
			String[] values = line.getText().replaceAll(" ", "").split(",");
			for (int x = 0; x < values.length; x++) {
				// The grid is a fixed 10 by 10, so more than 10 lines or values throw
				// ArrayIndexOutOfBoundsException, smaller pictures leave the rest 0, and a
				// non-integer value throws NumberFormatException.
				data.grid[i][x] = Integer.parseInt(values[x]);
			}
		}

		XmlReader.Element figuresElement = root.getChildByName("figures");
		if(figuresElement != null) {
			Array<XmlReader.Element> figures = figuresElement.getChildrenByName("figure");
			// types and values stay parallel: a figure with type attribute 2 and text 5 appends 2
			// to types and 5 to values at the same index.
			for(int i = 0; i < figures.size; i ++) {
				String type = figures.get(i).getAttribute("type").replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
				data.types.add(Integer.parseInt(type));
				String value = figures.get(i).getText().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
				data.values.add(Integer.parseInt(value));
			}
		}
		return data;
	}

	public void loadLevelFile(int index) {
		try {
			String levelPath = levelFiles.get(index).get("name");
			XmlReader parser = new XmlReader();
			XmlReader.Element root;
			if (MainScreen.debugMode) {
				root = parser.parse(Gdx.files.local(levelPath.replaceAll("xml/", "/xml/")));
			} else {
				root = parser.parse(Gdx.files.internal(levelPath));
			}
			// Replaces the earlier picture list; if parsing fails before this line, the previous
			// list is kept.
			pictureFiles = root.getChildrenByName("file");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getPictureCount() {
		return pictureFiles.size;
	}

	/**
	 * Returns the same value as getPictureCount.
	 */
	public int getMaxLevel() {
		return getPictureCount();
	}

	public int getLevelCount() {
		return levelFiles.size;
	}

	public static class PictureData {
		public int[][] grid;
		public Array<Integer> types;
		public Array<Integer> values;

		public PictureData() {
			grid = new int[10][10];
			types = new Array<>();
			values = new Array<>();
		}
	}
}
