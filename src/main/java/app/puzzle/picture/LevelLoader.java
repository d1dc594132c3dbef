/*
 * Reads level data from XML with libGDX's XmlReader. The constructor indexes each picture's file
 * elements, the getters look up file names and counts in that index, and loadLevel turns one level
 * file into a LevelData holding a map grid, goal conditions, figure ids and parameters. When
 * MainScreen.debugMode is set, both readers open a local file in which each "xml/" becomes
 * "/xml/"; otherwise they read the bundled internal file of the given name.
 */
package app.puzzle.picture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.welmetia.blockpuzzlegame.MainScreen;

public class LevelLoader {
    private Array<XmlReader.Element> pictures;
    /**
     * Holds one array of file elements per picture, in document order, so slot i matches the i-th
     * picture element.
     */
    private Array<XmlReader.Element> []pictureFiles;

    public LevelLoader(String fileName) {
        try {
            if (MainScreen.debugMode) {
                XmlReader reader = new XmlReader();
                XmlReader.Element xmlElement = reader.parse(Gdx.files.local(fileName.replaceAll("xml/", "/xml/")));

                pictures = xmlElement.getChildrenByName("picture");
            }
            else {
                XmlReader reader = new XmlReader();
                XmlReader.Element xmlElement = reader.parse(Gdx.files.internal(fileName));

                pictures = xmlElement.getChildrenByName("picture");
            }


            pictureFiles = new Array[pictures.size];

            for (int i = 0; i < pictures.size; i++) {
                // Each picture is expected to have a files child; the lookup is not null-checked,
                // so a missing one throws into the catch below.
                pictureFiles[i] = pictures.get(i).getChildByName("files").getChildrenByName("file");
            }
        }
        catch (Exception ex) {
            // Errors are only printed and the constructor still returns, so after a failure
            // pictureFiles can be null or hold unfilled slots.
            ex.printStackTrace();
        }
    }

    /**
     * A picture index past the end falls back to picture 0, and an order past that picture's file
     * count falls back to its first file; with 3 files, order 5 returns file 0's name. Negative
     * values are not remapped.
     */
    public String getFileName(int pictureIndex, int order) {
        if (pictureIndex >= pictureFiles.length)
            pictureIndex = 0;
        if (order < pictureFiles[pictureIndex].size) {
            return pictureFiles[pictureIndex].get(order).get("name");
        }
        else {
            return pictureFiles[pictureIndex].get(0).get("name");
        }
    }

    public LevelData loadLevel(String fileName) {
        XmlReader.Element xmlElement = null;
        if (MainScreen.debugMode) {
            XmlReader reader = new XmlReader();
            xmlElement = reader.parse(Gdx.files.local(fileName.replaceAll("xml/", "/xml/")));
        }
        else {
            XmlReader reader = new XmlReader();
            xmlElement = reader.parse(Gdx.files.internal(fileName));
        }
        // The map element and, below, the conditions element are looked up without null checks, so
        // every level file needs both.
        Array<XmlReader.Element> lines = xmlElement.getChildByName("map").getChildrenByName("line");

        LevelData data = new LevelData();

        for (int i = 0; i < lines.size; i++) {
            // Spaces are removed before splitting, so "1, 0, 2" fills row i with 1, 0, 2, and
            // cells not listed stay 0. The grid is fixed at 10 by 10, so more than ten lines or
            // values throw.
            String line = lines.get(i).getText().replaceAll(" ", "");
            String []indexes = line.split(",");
            for (int j = 0; j < indexes.length; j++) {
                data.lines[i][j] = Integer.parseInt(indexes[j]);
            }
        }

        Array<XmlReader.Element> conditions = xmlElement.getChildByName("conditions").getChildrenByName("resource");
        for (int i = 0; i < conditions.size; i++) {
            Condition condition = new Condition();
            condition.resourceName = conditions.get(i).getAttribute("name");
            // Spaces, tabs and newlines are stripped from the text first, so "\n\t 15 \n" parses
            // as 15.
            condition.amount = Integer.parseInt(conditions.get(i).getText().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", ""));

            // Gem names are renumbered when the suffix is above 2: gem_3 becomes gem_1 and gem_4
            // becomes gem_2, while gem_1 and gem_2 stay as they are.
            if (condition.resourceName.startsWith("gem_")) {
                int index = Integer.parseInt(condition.resourceName.substring(4));
                if (index > 2)
                    index -= 2;
                condition.resourceName = "gem_" + index;
            }

            data.conditions.add(condition);
        }

        // Figures and parameters are optional; when they are absent the list stays empty and
        // figuresToGem keeps its default.
        XmlReader.Element xmldata = xmlElement.getChildByName("figures");
        if (xmldata != null) {
            Array<XmlReader.Element> figures = xmldata.getChildrenByName("figure");

            for (int i = 0; i < figures.size; i++) {
                String figureStr = figures.get(i).getText().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
                data.figures.add(Integer.parseInt(figureStr));
            }
        }

        xmldata = xmlElement.getChildByName("parameters");

        if (xmldata != null) {
            Array<XmlReader.Element> parameters = xmldata.getChildrenByName("parameter");

            for (int i = 0; i < parameters.size; i++) {
                XmlReader.Element child = parameters.get(i);
                String name = child.getAttribute("name");
                String value = child.getText();
                applyParameter(data, name, value);
            }
        }

        return data;
    }

    /**
     * Whitespace is stripped from both the name and the value. Only figuresToGem is recognised,
     * and any other name is ignored.
     */
    private void applyParameter(LevelData data, String paramName, String paramValue) {
        paramName = paramName.replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
        paramValue = paramValue.replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");

        if (paramName.equals("figuresToGem")) {
            data.figuresToGem = Integer.parseInt(paramValue);
        }
    }

    public int getFileCount(int pictureIndex) {
        return pictureFiles[pictureIndex].size;
    }

    public int getPictureCount() {
        return pictureFiles.length;
    }

    /**
     * Result of loadLevel; the grid is always allocated at 10 by 10, whatever the size of the map.
     */
    public static class LevelData {
        public int [][]lines = new int[10][10];
        public Array<Condition> conditions = new Array<>();
        public Array<Integer> figures = new Array<>();

        // Default value before load config
        public int figuresToGem = 20;
    }

    public static class Condition {
        public String resourceName;
        public int amount;
    }
}
