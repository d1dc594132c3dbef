// Adapter over libGDX: s1.a_2 is the obfuscated name of com.badlogic.gdx.assets.AssetDescriptor.
package s1;

import com.badlogic.gdx.assets.AssetDescriptor;

public class a_2<T> extends AssetDescriptor<T> {
	public a_2 (String fileName, Class<T> assetType) {
		super(fileName, assetType);
	}
}
