package app.puzzle.picture;

import com.welmetia.blockpuzzlegame.MainScreen;
import w2.x0_2;

public class PictureLoader {
	private w2.b_2<x0_2.a_2> levelFiles;
	private w2.b_2<x0_2.a_2> pictureFiles;

	public PictureLoader(String file) {
		try {
			x0_2 parser = new x0_2();
			x0_2.a_2 root;
			if (MainScreen.debugMode) {
				root = parser.o(r1.i_2.e.e(file.replaceAll("xml/", "/xml/")));
			} else {
				root = parser.o(r1.i_2.e.a(file));
			}
			// Unlike MapLoader, file entries are read directly under the root. On failure,
			// levelFiles stays null.
			levelFiles = root.f("file");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * loadLevelFile must run first, or pictureFiles is null.
	 */
	public PictureData loadPicture(int pictureLevel) {
		String path = pictureFiles.get(pictureLevel).b("name");

		x0_2.a_2 root;
		if (MainScreen.debugMode) {
			root = new x0_2().o(r1.i_2.e.e(path.replaceAll("xml/", "/xml/")));
		} else {
			root = new x0_2().o(r1.i_2.e.a(path));
		}

		x0_2.a_2 map = root.e("map"); 
		w2.b_2<x0_2.a_2> lines = map.f("line");

		PictureData data = new PictureData();

		for (int i = 0; i < lines.c; i++) {
			x0_2.a_2 line = lines.get(i);
			String[] values = line.h().replaceAll(" ", "").split(",");
			for (int x = 0; x < values.length; x++) {
				// The grid is fixed at 10 by 10, so a map with more rows or columns throws
				// ArrayIndexOutOfBoundsException.
				data.grid[i][x] = Integer.parseInt(values[x]);
			}
		}

		x0_2.a_2 figuresElement = root.e("figures");
		// Figures are optional. Types and values are appended in pairs, so equal indexes describe
		// the same figure.
		if(figuresElement != null) {
			w2.b_2<x0_2.a_2> figures = figuresElement.f("figure");
			for(int i = 0; i < figures.c; i ++) {
				String type = figures.get(i).d("type").replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
				data.types.a(Integer.parseInt(type));
				String value = figures.get(i).h().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
				data.values.a(Integer.parseInt(value));
			}
		}
		return data;
	}

	public void loadLevelFile(int index) {
		try {
			String levelPath = levelFiles.get(index).b("name");
			x0_2 parser = new x0_2();
			x0_2.a_2 root;
			if (MainScreen.debugMode) {
				root = parser.o(r1.i_2.e.e(levelPath.replaceAll("xml/", "/xml/")));
			} else {
				root = parser.o(r1.i_2.e.a(levelPath));
			}
			// If loading fails before this assignment, the previously loaded picture list stays in
			// place.
			pictureFiles = root.f("file");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getPictureCount() {
		return pictureFiles.c;
	}

	public int getMaxLevel() {
		return getPictureCount();
	}

	public int getLevelCount() {
		return levelFiles.c;
	}

	public static class PictureData {
		public int[][] grid;
		public w2.b_2<Integer> types;
		public w2.b_2<Integer> values;

		public PictureData() {
			grid = new int[10][10];
			types = new w2.b_2<>();
			values = new w2.b_2<>();
		}
	}
}
