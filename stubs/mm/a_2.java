// Adapter: the first commit's obfuscated name for gdx-gamesvcs' GameServiceException (served, real
// de.golfgl.gdxgamesvcs core), thrown by mm.c_2.a(String).
package mm;

import de.golfgl.gdxgamesvcs.GameServiceException;

public class a_2 extends GameServiceException {
}
