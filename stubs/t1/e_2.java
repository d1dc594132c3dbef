// Adapter over libGDX: t1.e_2 is the obfuscated name of com.badlogic.gdx.assets.loaders.FileHandleResolver.
package t1;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

public interface e_2 extends FileHandleResolver {
}
