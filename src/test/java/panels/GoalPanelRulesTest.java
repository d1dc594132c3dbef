/*
 * Loads a game before each test and subclasses each goal panel anonymously, so onGoalsComplete
 * counts into the completed array. Each test feeds scores or condition updates and checks the
 * count after every step. JUnit makes a new instance for each test, so the count starts at zero
 * every time.
 */
package panels;

import static org.junit.Assert.assertEquals;


import com.badlogic.gdx.utils.Array;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.puzzle.picture.LevelLoader;
import com.welmetia.blockpuzzlegame.GameStart;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * A goal panel completes once, exactly when its goals are met, on the game the launcher starts.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalPanelRulesTest {

    private MainScreen game;
    private final int[] completed = {0};

    @Before
    public void startGame() {
        game = GameStart.loaded();
    }

    @Test
    public void rescueIsDueWhenTheLastLineOfTheGoalIsFinished() {
        ClassicGoalPanel panel = new ClassicGoalPanel(game, 0) {
            @Override
            protected void onGoalsComplete() {
                completed[0]++;
            }
        };
        panel.configure(1000, 0, 0);
        panel.addScore(999);
        // 999 points are nine whole lines at 100 points each, one point short of the 1000-point
        // goal.
        assertEquals(9, panel.getFinishedLines());
        assertEquals(0, completed[0]);
        // the screens report a clear's points through setScore: they add to the goal
        panel.setScore(1);
        assertEquals(1, completed[0]);
        // Points beyond a met goal must not complete it a second time.
        panel.addScore(500);
        assertEquals(1, completed[0]);

        // the next animal needs two lines more, counted from zero
        panel.setRescuedAnimals(1);
        // 1199 points are one short of twelve lines, so the single point added next completes the
        // second goal.
        panel.addScore(1199);
        assertEquals(1, completed[0]);
        panel.addScore(1);
        assertEquals(2, completed[0]);
    }

    @Test
    public void adventureLevelNeedsThePointsAndEveryGem() {
        Array<LevelLoader.Condition> conditions = new Array<>();
        conditions.add(condition("points", 50));
        conditions.add(condition("gem_1", 2));
        ConditionPanel panel = new ConditionPanel(game, 50, conditions) {
            @Override
            protected void onGoalsComplete() {
                completed[0]++;
            }
        };
        panel.configure(1000, 0, 0);
        // 60 points meet the points goal, yet nothing completes while gem_1 is still outstanding.
        panel.setScore(60);
        assertEquals(0, completed[0]);
        // The second argument acts as what is still needed for condition 1: 1 leaves the panel
        // open and 0 completes it.
        panel.updateCondition(1, 1);
        assertEquals(0, completed[0]);
        panel.updateCondition(1, 0);
        assertEquals(1, completed[0]);
    }

    private static LevelLoader.Condition condition(String resource, int amount) {
        LevelLoader.Condition condition = new LevelLoader.Condition();
        condition.resourceName = resource;
        condition.amount = amount;
        return condition;
    }
}
