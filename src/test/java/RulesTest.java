import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The rules the jobs rest on: the event roll table and the range of GameUtil.randomInt. */
public class RulesTest {

    @Test
    public void eachStreamRollsItsEventsByTheTable() throws Exception {
        Phone phone = Phone.startStill();
        int[] roll = {0};
        phone.fixRandom(() -> roll[0] - 1); // randomInt(1, 100) then gives the roll
        phone.go("STATE_GAMEPLAY");
        // With the countdown at 0, the frame steps play.
        phone.set("startCountdown", 0);
        // {roll, first stream's event, second stream's event}: 1 coin, 2 tree (odd roll) or fire (even), 3 tree wall
        int[][] table = {{1, 1, 1}, {30, 1, 1}, {31, 2, 1}, {35, 2, 1}, {36, 2, 3}, {40, 2, 3}, {41, 2, 2}, {60, 2, 2},
                {61, 3, 2}, {80, 3, 2}, {81, 1, 2}, {90, 1, 2}, {91, 1, 2}, {100, 1, 2}};
        for (int[] row : table) {
            roll[0] = row[0];
            // With the events at 0 and these frames, one frame rolls a new event for each stream.
            // The taken flags start true to show the roll clears them.
            phone.set("leftEvent", 0, "rightEvent", 0, "leftObstacleFrame", 13, "rightObstacleFrame", 20, "itemTaken", true, "rightItemTaken", true);
            phone.frame();
            phone.expect("leftEvent", row[1], "rightEvent", row[2]);
            assertFalse(phone.is("itemTaken") || phone.is("rightItemTaken"));
            if (row[1] == 2) {
                // An odd roll such as 31 gives tree2, and an even one such as 60 gives fire.
                assertEquals(row[0] % 2 == 0 ? "fire" : "tree2", phone.value("leftObstacleType"));
            }
        }
        // Speed (81-85) and super (86-90) come once bought; until then they are coins.
        phone.set("speedLevel", 1, "superLevel", 1);
        // Both ends of each bought range.
        int[][] bought = {{81, 4}, {85, 4}, {86, 5}, {90, 5}};
        for (int[] row : bought) {
            roll[0] = row[0];
            phone.set("leftEvent", 0, "leftObstacleFrame", 13);
            phone.frame();
            phone.expect("leftEvent", row[1]);
        }
    }

    @Test
    public void randomIntGivesMinPlusAValueBelowMax() {
        Set<Integer> lanes = new HashSet<>();
        Set<Integer> rolls = new HashSet<>();
        // 20000 draws make it all but certain that every value shows up. randomInt(0, 3) gives 0
        // to 2, and randomInt(1, 100) gives 1 to 100.
        for (int i = 0; i < 20000; i++) {
            // This is the test's own GameUtil and its own random, not the game's.
            lanes.add(GameUtil.randomInt(0, 3));
            rolls.add(GameUtil.randomInt(1, 100));
        }
        assertEquals(3, lanes.size());
        assertTrue(lanes.contains(0) && lanes.contains(2));
        assertEquals(100, rolls.size());
        assertTrue(rolls.contains(1) && rolls.contains(100));
    }
}
