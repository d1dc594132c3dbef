package app.puzzle.picture;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.graphics.Color;
import com.welmetia.blockpuzzlegame.MainScreen;
import w2.x0_2;

public class MapLoader {
	private w2.b_2<x0_2.a_2> files;
	
	/**
	 * Failures are only logged and leave files null, so getMapName then throws
	 * NullPointerException.
	 */
	public MapLoader(String file)  {
		try {
			x0_2 parser = new x0_2();
			x0_2.a_2 root;
			if(MainScreen.debugMode) {
				root = parser.o(r1.i_2.e.e(file.replaceAll("xml/", "/xml/")));
			}else {
				root = parser.o(r1.i_2.e.a(file));
			}
			x0_2.a_2 filesElement = root.e("files");
			files = filesElement.f("file");
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the constructor, errors here propagate to the caller.
	 */
	public MapData loadMapData(String file) {
		x0_2.a_2 root;
		if(MainScreen.debugMode) {
			root = new x0_2().o(r1.i_2.e.e(file.replaceAll("xml/", "/xml/")));
		}else {
			root = new x0_2().o(r1.i_2.e.a(file));
		}
		x0_2.a_2 map = root.e("map");
		w2.b_2<x0_2.a_2> lines = map.f("line");
		MapData data = new MapData();
		for(int i = 0; i < lines.c; i ++) {
			x0_2.a_2 line = lines.get(i);
			// Spaces are stripped before splitting on commas. The grid is sized from the first
			// line, so longer later lines are cut off and shorter ones leave null cells.
			String[] values = line.h().replaceAll(" ", "").split(",");
			for(int x = 0; x < values.length; x ++) {
				if(data.grid == null) {
					data.grid = new String[lines.c][values.length];
				}
				if(i < data.grid.length && x < data.grid[i].length) {
					data.grid[i][x] = values[x];
				}
			}
		}
		x0_2.a_2 colors = root.e("colors");
		w2.b_2<x0_2.a_2> colorsList = colors.f("color");
		for(int i = 0; i < colorsList.c; i ++) {
			String id = colorsList.get(i).d("id");
			x0_2.a_2 r = colorsList.get(i).e("red");
			x0_2.a_2 g = colorsList.get(i).e("green");
			x0_2.a_2 b = colorsList.get(i).e("blue");
			String rf = r.h().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
			String gf = g.h().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
			String bf = b.h().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
			// Channels are parsed as floats, and alpha is always 1.
			Color color = new Color(Float.parseFloat(rf), Float.parseFloat(gf), 
					Float.parseFloat(bf), 1);
			data.colorMap.put(id, color);
		}
		x0_2.a_2 parameters = root.e("parameters");
		w2.b_2<x0_2.a_2> params = parameters.f("parameter");
		// Only the first parameter is read, and it replaces the default colorCount of 4.
		data.colorCount = Integer.parseInt(params.get(0).h().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", ""));
		return data;
	}
	public String getMapName(int level) {
		return files.get(level).b("name");
	}
	public static class MapData {
		public String[][] grid;
		public Map<String, Color> colorMap = new HashMap<>();
		public int colorCount = 4;
	}
}
