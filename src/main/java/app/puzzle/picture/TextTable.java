/*
 * Loads the texts/allgametexts.txt asset and indexes its entries by key for one language. Each
 * entry is an "@key" line followed by blocks that each open with an "&n" line; the block for the
 * requested language is used, and otherwise the one marked &1. The position field serves as a
 * shared cursor that readLine advances line by line.
 */
package app.puzzle.picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.badlogic.gdx.Gdx;

public final class TextTable {

  private final HashMap<String, List<String>> textsByKey = new HashMap<String, List<String>>();

  private final List<String> fallback = new ArrayList<String>();

  private int position = 0;

  public TextTable(int lang) {
    this.loadTexts(lang);
  }

  private void loadTexts(int language) {
    String allText = Gdx.files.internal("texts/allgametexts.txt").readString("UTF-8");
    this.parseAll(allText, language);
  }

  private int parseEntry(String text, int language) {
    if(this.position < 0 || this.position >= text.length()) {
      return -1;
    } else if(text.charAt(this.position) != '@') {
      return -1;
    } else {
      ++this.position;
      String line = this.readLine(text);
      if(line.length() < 1) {
        return -1;
      } else {
        // The marker is searched from the cursor onward through the rest of the text, not only
        // within this entry.
        int langPosition = text.indexOf("&" + language + "\n", this.position);
        if(langPosition < 0) {
          langPosition = text.indexOf("&" + 1 + "\n", this.position);
        }

        if(langPosition < 0) {
          return -1;
        } else {
          this.position = text.indexOf("\n", langPosition) + 1;
          ArrayList<String> texts = new ArrayList<String>();
          String entry = this.readLine(text);

          // position just before the line that ended this entry
          int result = this.position;
          // Lines are collected until one starts with '@' or '&', until an empty line, or until
          // the end of the text; result stays at the start of the stopping line, where parseAll
          // resumes its search for '@'.
          while(entry.length() > 0 && entry.charAt(0) != 64 && entry.charAt(0) != 38 && this.position < text.length()) {
            texts.add(entry);
            result = this.position;
            entry = this.readLine(text);
            if(entry.length() == 0) {
              break;
            }
          }

          this.textsByKey.put(line, texts);
          return result;
        }
      }
    }
  }

  private void parseAll(String content, int language) {
    this.position = 0;

    do {
      this.position = this.parseEntry(content, language);
      if(this.position >= 0) {
        this.position = content.indexOf(64, this.position);
      }
    } while(this.position >= 0);

  }

  private String readLine(String text) {
    text = text.trim();
    int endIndex = text.indexOf(10, this.position);
    if(endIndex > 0) {
      for(int index = this.position; index < text.length(); ++index) {
        if(text.charAt(index) != 32) {
          this.position = index;
          break;
        }
      }

      int start = this.position;
      this.position = endIndex + 1;
      return text.substring(start, endIndex);
    } else {
      return "";
    }
  }

  public List<String> getTexts(String key) {
    // Unknown keys get the one shared empty fallback list rather than null.
    return this.textsByKey.containsKey(key)? this.textsByKey.get(key) : this.fallback;
  }
}
