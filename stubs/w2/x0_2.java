// Adapter over libGDX: w2.x0_2 is the obfuscated name of com.badlogic.gdx.utils.XmlReader (o = parse).
// a_2 (XmlReader.Element) wraps the real element: b = get, d = getAttribute, e = getChildByName,
// f = getChildrenByName, h = getText.
package w2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

public class x0_2 extends XmlReader {
	public a_2 o (FileHandle file) { return a_2.of(parse(file)); }

	public static class a_2 {
		private final Element element;

		public a_2 (Element element) {
			this.element = element;
		}

		static a_2 of (Element element) { return element == null ? null : new a_2(element); }

		public String b (String name) { return element.get(name); }

		public String d (String name) { return element.getAttribute(name); }

		public a_2 e (String name) { return of(element.getChildByName(name)); }

		public b_2<a_2> f (String name) {
			b_2<a_2> children = new b_2<a_2>();
			for (Element child : element.getChildrenByName(name))
				children.add(new a_2(child));
			return children;
		}

		public String h () { return element.getText(); }
	}
}
