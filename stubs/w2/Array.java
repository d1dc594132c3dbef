// Adapter over libGDX: w2.Array is an alias name of com.badlogic.gdx.utils.Array (see w2.b_2).
package w2;

public class Array<T> extends b_2<T> {
}
