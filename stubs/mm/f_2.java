// Adapter: the first commit's obfuscated name for gdx-gamesvcs' NoGameServiceClient (served, real
// de.golfgl.gdxgamesvcs core), which does all the work.
package mm;

import de.golfgl.gdxgamesvcs.NoGameServiceClient;

public class f_2 extends NoGameServiceClient implements c_2 {
}
