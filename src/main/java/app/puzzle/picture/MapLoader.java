/*
 * Reads map descriptions from XML. The constructor parses an index document and keeps its file
 * entries. getMapName turns a level number into a map path from that index, and loadMapData parses
 * one map into a MapData holding a string grid, a color table and a color count. In debug mode,
 * files come from local storage with every "xml/" rewritten to "/xml/"; otherwise they come from
 * internal assets.
 */
package app.puzzle.picture;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.welmetia.blockpuzzlegame.MainScreen;

public class MapLoader {
	/**
	 * Entries of the index's files element. If the constructor's parse fails, the exception is
	 * only printed and this stays null.
	 */
	private Array<XmlReader.Element> files;
	
	public MapLoader(String file)  {
		try {
			XmlReader parser = new XmlReader();
			XmlReader.Element root;
			if(MainScreen.debugMode) {
				root = parser.parse(Gdx.files.local(file.replaceAll("xml/", "/xml/")));
			}else {
				root = parser.parse(Gdx.files.internal(file));
			}
			XmlReader.Element filesElement = root.getChildByName("files");
			files = filesElement.getChildrenByName("file");
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public MapData loadMapData(String file) {
		XmlReader.Element root;
		if(MainScreen.debugMode) {
			root = new XmlReader().parse(Gdx.files.local(file.replaceAll("xml/", "/xml/")));
		}else {
			root = new XmlReader().parse(Gdx.files.internal(file));
		}
		XmlReader.Element map = root.getChildByName("map");
		Array<XmlReader.Element> lines = map.getChildrenByName("line");
		MapData data = new MapData();
		for(int i = 0; i < lines.size; i ++) {
			XmlReader.Element line = lines.get(i);
			// Only spaces are stripped before splitting, so "1, 0 ,2" yields "1", "0" and "2",
			// while tabs or newlines stay inside the values.
			String[] values = line.getText().replaceAll(" ", "").split(",");
			for(int x = 0; x < values.length; x ++) {
				// The grid is sized once, from the line count and the first line's value count.
				// The bounds check below drops surplus values from longer lines, and shorter lines
				// leave null cells.
				if(data.grid == null) {
					data.grid = new String[lines.size][values.length];
				}
				if(i < data.grid.length && x < data.grid[i].length) {
					data.grid[i][x] = values[x];
				}
			}
		}
		XmlReader.Element colors = root.getChildByName("colors");
		Array<XmlReader.Element> colorsList = colors.getChildrenByName("color");
		for(int i = 0; i < colorsList.size; i ++) {
			String id = colorsList.get(i).getAttribute("id");
			XmlReader.Element r = colorsList.get(i).getChildByName("red");
			XmlReader.Element g = colorsList.get(i).getChildByName("green");
			XmlReader.Element b = colorsList.get(i).getChildByName("blue");
			String rf = r.getText().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
			String gf = g.getText().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
			String bf = b.getText().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
			// Color clamps its components to the 0 to 1 range, so a value written as 255 becomes
			// 1; alpha is fixed at 1.
			Color color = new Color(Float.parseFloat(rf), Float.parseFloat(gf), 
					Float.parseFloat(bf), 1);
			data.colorMap.put(id, color);
		}
		XmlReader.Element parameters = root.getChildByName("parameters");
		Array<XmlReader.Element> params = parameters.getChildrenByName("parameter");
		// Only the first parameter element is read, as the color count, and it replaces the
		// default of 4.
		data.colorCount = Integer.parseInt(params.get(0).getText().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", ""));
		return data;
	}
	public String getMapName(int level) {
		// level is a zero-based index into the index file's entries, and the entry's name is the
		// path handed to loadMapData.
		return files.get(level).get("name");
	}
	public static class MapData {
		/**
		 * grid[row][column] in document order, so row 0 is the first line element; PictureBoard
		 * treats "0" as an empty cell.
		 */
		public String[][] grid;
		public Map<String, Color> colorMap = new HashMap<>();
		public int colorCount = 4;
	}
}
