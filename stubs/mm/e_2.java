// Adapter: the first commit's obfuscated name for gdx-gamesvcs' IGameServiceListener (served, real
// de.golfgl.gdxgamesvcs core). a() is gsOnSessionActive, b() gsOnSessionInactive, c(..)
// gsShowErrorToUser; the real methods hand on to them, so an implementation under the obfuscated
// names is a real listener. a_2 is the error type (GsErrorType) under its obfuscated name.
package mm;

import de.golfgl.gdxgamesvcs.IGameServiceListener;

public interface e_2 extends IGameServiceListener {

    void a();

    void b();

    void c(a_2 reason, String msg, Throwable throwable);

    @Override
    default void gsOnSessionActive() {
        a();
    }

    @Override
    default void gsOnSessionInactive() {
        b();
    }

    @Override
    default void gsShowErrorToUser(GsErrorType et, String msg, Throwable t) {
        c(a_2.valueOf(et.name()), msg, t);
    }

    enum a_2 {
        errorLoginFailed, errorUnknown, errorServiceUnreachable, errorLogoutFailed
    }
}
