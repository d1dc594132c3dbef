// Adapter over libGDX: w2.b_2 is the obfuscated name of com.badlogic.gdx.utils.Array (a = add, n = removeIndex,
// p = removeValue). The code reads the length under the names size, c and count: c and count follow size
// after every change the code makes.
package w2;

import com.badlogic.gdx.utils.Array;

public class b_2<T> extends Array<T> {
	public int c;
	public int count;

	public b_2 () {
	}

	private void sized () {
		c = size;
		count = size;
	}

	public void a (T value) { add(value); }

	public T n (int index) { return removeIndex(index); }

	public boolean p (T value, boolean identity) { return removeValue(value, identity); }

	public void addEffect (T value) { add(value); }

	@Override
	public void add (T value) { super.add(value); sized(); }

	@Override
	public void addAll (T[] array, int start, int count) { super.addAll(array, start, count); sized(); }

	@Override
	public T removeIndex (int index) { T value = super.removeIndex(index); sized(); return value; }

	@Override
	public void clear () { super.clear(); sized(); }
}
