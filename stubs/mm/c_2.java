// Adapter: the first commit's obfuscated name for gdx-gamesvcs' IGameServiceClient (served, real
// de.golfgl.gdxgamesvcs core). The obfuscated members hand on to the real ones: f setListener, g
// isSessionActive, a showLeaderboards, c submitToLeaderboard, b unlockAchievement, e logIn (MainScreen.logIn, the login button: loggedIn turns true once the session is active).
// resumeSession and pauseSession keep their real names.
package mm;

import de.golfgl.gdxgamesvcs.GameServiceException;
import de.golfgl.gdxgamesvcs.IGameServiceClient;

public interface c_2 extends IGameServiceClient {

    default void f(e_2 listener) {
        setListener(listener);
    }

    default boolean g() {
        return isSessionActive();
    }

    default void a(String leaderboardId) throws a_2 {
        try {
            showLeaderboards(leaderboardId);
        } catch (a_2 e) {
            throw e;
        } catch (GameServiceException e) {
            a_2 wrapped = new a_2();
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    default boolean c(String leaderboardId, long score, String tag) {
        return submitToLeaderboard(leaderboardId, score, tag);
    }

    default boolean b(String achievementId) {
        return unlockAchievement(achievementId);
    }

    default void e() {
        logIn();
    }
}
