package app.puzzle.picture;

import com.welmetia.blockpuzzlegame.MainScreen;

import r1.i_2;

import w2.b_2;
import w2.x0_2;

public class LevelLoader {
    private b_2<x0_2.a_2> pictures;
    private b_2<x0_2.a_2> []pictureFiles;

    public LevelLoader(String fileName) {
        try {
            // In debug mode the file is read through i_2.e.e, with "xml/" rewritten to "/xml/";
            // otherwise it is read through i_2.e.a.
            if (MainScreen.debugMode) {
                x0_2 reader = new x0_2();
                x0_2.a_2 xmlElement = reader.o(i_2.e.e(fileName.replaceAll("xml/", "/xml/")));

                pictures = xmlElement.f("picture");
            }
            else {
                x0_2 reader = new x0_2();
                x0_2.a_2 xmlElement = reader.o(i_2.e.a(fileName));

                pictures = xmlElement.f("picture");
            }


            // One file list per picture element, at the same index.
            pictureFiles = new b_2[pictures.c];

            for (int i = 0; i < pictures.c; i++) {
                pictureFiles[i] = pictures.get(i).e("files").f("file");
            }
        }
        catch (Exception ex) {
            // The failure is only printed, so pictures and pictureFiles can stay null.
            ex.printStackTrace();
        }
    }

    public String getFileName(int pictureIndex, int order) {
        // A picture index past the end falls back to picture 0, and an order past the end falls
        // back to that picture's first file.
        if (pictureIndex >= pictureFiles.length)
            pictureIndex = 0;
        if (order < pictureFiles[pictureIndex].c) {
            return pictureFiles[pictureIndex].get(order).b("name");
        }
        else {
            return pictureFiles[pictureIndex].get(0).b("name");
        }
    }

    public LevelData loadLevel(String fileName) {
        x0_2.a_2 xmlElement = null;
        if (MainScreen.debugMode) {
            x0_2 reader = new x0_2();
            xmlElement = reader.o(i_2.e.e(fileName.replaceAll("xml/", "/xml/")));
        }
        else {
            x0_2 reader = new x0_2();
            xmlElement = reader.o(i_2.e.a(fileName));
        }
        b_2<x0_2.a_2> lines = xmlElement.e("map").f("line");

        LevelData data = new LevelData();

        for (int i = 0; i < lines.c; i++) {
            // Spaces are removed before the comma split; the grid holds at most 10 lines of 10
            // values.
            String line = lines.get(i).h().replaceAll(" ", "");
            String []indexes = line.split(",");
            for (int j = 0; j < indexes.length; j++) {
                data.lines[i][j] = Integer.parseInt(indexes[j]);
            }
        }

        b_2<x0_2.a_2> conditions = xmlElement.e("conditions").f("resource");
        for (int i = 0; i < conditions.c; i++) {
            Condition condition = new Condition();
            condition.resourceName = conditions.get(i).d("name");
            condition.amount = Integer.parseInt(conditions.get(i).h().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", ""));

            if (condition.resourceName.startsWith("gem_")) {
                // Gem numbers above 2 drop by 2: gem_5 becomes gem_3, while gem_1 and gem_2 keep
                // their number.
                int index = Integer.parseInt(condition.resourceName.substring(4));
                if (index > 2)
                    index -= 2;
                condition.resourceName = "gem_" + index;
            }

            data.conditions.a(condition);
        }

        x0_2.a_2 xmldata = xmlElement.e("figures");
        // The figures and parameters sections may be absent; map and conditions are read without
        // this check.
        if (xmldata != null) {
            b_2<x0_2.a_2> figures = xmldata.f("figure");

            for (int i = 0; i < figures.c; i++) {
                String figureStr = figures.get(i).h().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
                data.figures.a(Integer.parseInt(figureStr));
            }
        }

        xmldata = xmlElement.e("parameters");

        if (xmldata != null) {
            b_2<x0_2.a_2> parameters = xmldata.f("parameter");

            for (int i = 0; i < parameters.c; i++) {
                x0_2.a_2 child = parameters.get(i);
                String name = child.d("name");
                String value = child.h();
                applyParameter(data, name, value);
            }
        }

        return data;
    }

    private void applyParameter(LevelData data, String paramName, String paramValue) {
        paramName = paramName.replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
        paramValue = paramValue.replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");

        // Only figuresToGem is recognised; other parameter names are ignored.
        if (paramName.equals("figuresToGem")) {
            data.figuresToGem = Integer.parseInt(paramValue);
        }
    }

    public int getFileCount(int pictureIndex) {
        return pictureFiles[pictureIndex].c;
    }

    public int getPictureCount() {
        return pictureFiles.length;
    }

    public static class LevelData {
        public int [][]lines = new int[10][10];
        public b_2<Condition> conditions = new b_2<>();
        public b_2<Integer> figures = new b_2<>();

        // Default value before load config
        public int figuresToGem = 20;
    }

    public static class Condition {
        public String resourceName;
        public int amount;
    }
}
