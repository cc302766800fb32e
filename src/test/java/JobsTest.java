/*
 * Tests every screen and job of the game through the Phone harness. Keys and taps go through the
 * emulated display, and the canvas's state fields are written and read by reflection. Most tests
 * start the phone still, so play advances only by single painted frames from the play helper or
 * phone.frame. One test keeps the loop running and waits on conditions instead. Each test stores
 * its phone in the shared field so that end can stop any loop left running.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test for each job of the game, driven through the phone. Keys: -1 up, -2 down, -3 left,
 * -4 right, -5 fire, -6 left soft key, -7 right soft key, 48..57 the digits 0..9.
 */
public class JobsTest {
    /**
     * Null until a test starts the game; restart replaces it in tests that start twice.
     */
    private Phone phone;

    @After
    public void end() {
        // stop returns at once when the loop has already ended, so calling it again after
        // startStill is harmless.
        if (phone != null) phone.stop();
    }

    /** One frame of play with the given fields set over a quiet track; returns the state it leads to. */
    private int play(Object... fields) {
        // Resets every field a frame's hit or pick-up reads: no countdown, no events, centre lane,
        // no jump, super or fire, and lives 0 so that a hit leads to the score screen rather than
        // the resume question.
        phone.go("STATE_GAMEPLAY");
        phone.set("startCountdown", 0, "leftEvent", 0, "rightEvent", 0, "leftObstacleFrame", 0, "rightObstacleFrame", 0,
                "leftObstacleLane", 0, "rightObstacleLane", 0, "laneOffset", 0, "lives", 0, "jumping", false, "superActive", false,
                "fireBurning", false, "itemTaken", false, "rightItemTaken", false, "leftObstacleType", "tree2", "rightObstacleType", "tree2");
        // The caller's pairs are set after the defaults, so they override them.
        phone.set(fields);
        // One paint call runs one frame of game logic.
        phone.frame();
        return phone.get("currentState");
    }

    @Test
    public void startShowsTheSoundQuestionAndLoadsTheSavedRecords() throws Exception {
        phone = Phone.startStill();
        assertSame(phone.canvas, Display.getDisplay(phone.midlet).getCurrent());
        phone.shows("STATE_AUDIO_SPLASH");
        phone.expect("totalCoins", 0, "highScore1", 0);

        // Opened without creating, so the store must already exist after the first start; each
        // value written is ten times its position.
        RecordStore store = RecordStore.openRecordStore("TempRun", false);
        for (int i = 1; i <= 10; i++) {
            byte[] b = String.valueOf(i * 10).getBytes();
            store.addRecord(b, 0, b.length);
        }
        // The second value written reads back as totalCoins, the next three as the super, speed
        // and lives levels, and the last five as high scores; the first value appears in none of
        // the checked fields.
        phone = Phone.restart();
        phone.shows("STATE_AUDIO_SPLASH");
        phone.expect("totalCoins", 20, "superLevel", 30, "speedLevel", 40, "livesLevel", 50,
                "highScore1", 60, "highScore2", 70, "highScore3", 80, "highScore4", 90, "highScore5", 100);
    }

    @Test
    public void soundQuestionSetsTheMusicAndLeadsToTheMenu() throws Exception {
        phone = Phone.startStill();
        // Left soft key answers yes to sound, right soft key no.
        phone.key(-6);
        phone.shows("STATE_START_SCREEN");
        assertEquals(true, phone.value("soundPlayer.soundEnabled"));

        phone.go("STATE_AUDIO_SPLASH");
        phone.key(-7);
        phone.shows("STATE_START_SCREEN");
        assertEquals(false, phone.value("soundPlayer.soundEnabled"));

        // Key 48 is the digit 0.
        phone.key(48);
        phone.shows("STATE_MAIN_MENU");
    }

    @Test
    public void mainMenuMovesItsCursorAndOpensEachItem() throws Exception {
        phone = Phone.startStill();
        // Sound off, then past the start screen, leaving the cursor on item 0.
        phone.key(-7, 48);
        // Up from 0 wraps to 3, down from 3 wraps to 0, digit 8 moves down to 1 and digit 2 moves
        // up to 0.
        phone.keys("selectedMenuIndex", -1, 3, -2, 0, 56, 1, 50, 0);

        for (String screen : new String[] {"STATE_MAP_SELECT", "STATE_SHOP", "STATE_HELP", "STATE_HIGH_SCORES"}) {
            // Fire opens the item under the cursor; going back leaves the cursor where it was, so
            // down then reaches the next item.
            phone.key(-5);
            phone.shows(screen);
            phone.go("STATE_MAIN_MENU");
            phone.key(-2);
        }
        // After four downs the cursor is back on 0; the right soft key opens the course page from
        // any item.
        phone.key(-7);
        phone.shows("STATE_COURSE");

        phone.go("STATE_MAIN_MENU");
        // This point lies in the row of item 1.
        phone.tap(100, 240);
        phone.expect("selectedMenuIndex", 1);
        phone.shows("STATE_SHOP");
    }

    @Test
    public void mapSelectionCyclesTheMapsAndStartsAFreshRun() throws Exception {
        phone = Phone.startStill();
        phone.key(-7, 48, -5);
        phone.shows("STATE_MAP_SELECT");
        // Pairs of key and expected mapIndex; left from 0 wraps to 3.
        phone.keys("mapIndex", -3, 3, 54, 1, -4, 2, 52, 1);

        // Leftovers of an earlier run that starting a map must clear.
        phone.set("distance", 55f, "coinsCollected", 9, "laneOffset", 50, "speedTimer", 5, "startCountdown", 0, "livesLevel", 2);
        phone.key(-5);
        phone.shows("STATE_GAMEPLAY");
        // Lives come from livesLevel, here 2, and each run begins with a countdown of 3.
        phone.expect("distance", 0, "coinsCollected", 0, "laneOffset", 0, "speedTimer", 0, "lives", 2, "startCountdown", 3);
    }

    @Test
    public void playCountsDownThenRunsChangesLanesJumpsAndTakesCoinsInItsLane() throws Exception {
        phone = Phone.start();
        phone.fixRandom(() -> 2); // every roll a coin (3), every lane the right one (2): a safe run
        // Sound off, past the start screen, open map select, start the run.
        phone.key(-7, 48, -5, -5);
        phone.shows("STATE_GAMEPLAY");
        // Left and right, and digits 4 and 6, move laneOffset by 50, kept within -50 to 50.
        phone.keys("laneOffset", -3, -50, 52, -50, -4, 0, 54, 50, -4, 50);
        Thread.sleep(1500);
        // The countdown outlasts 1.5 seconds of the running loop, and distance does not grow while
        // it runs.
        assertTrue(phone.get("startCountdown") > 0);
        phone.expect("distance", 0);
        Phone.waitFor("the countdown runs out and the world moves", () -> phone.get("startCountdown") == 0 && phone.get("distance") > 0);

        float before = (Float) phone.value("distance");
        phone.key(-1);
        assertTrue(phone.is("jumping"));
        Phone.waitFor("the jump ends", () -> !phone.is("jumping"));
        // Distance grew by less than 2 over the whole jump.
        assertTrue("the jump lasts its four frames", (Float) phone.value("distance") - before < 2);

        // Every roll is 2, so both streams keep placing their objects in lane 2.
        Phone.waitFor("both streams come in the right lane", () -> phone.get("leftObstacleLane") == 2 && phone.get("rightObstacleLane") == 2);
        phone.shows("STATE_GAMEPLAY");
        // Stops the loop so that the play calls below are the only frames.
        phone.stop();

        phone.set("coinsCollected", 0);
        // At laneOffset 0, a left-stream coin at frame 9 in lane 0 is counted, while one in lane 1
        // is not.
        play("leftEvent", 1, "leftObstacleFrame", 9);
        phone.expect("coinsCollected", 1);
        play("leftEvent", 1, "leftObstacleFrame", 9, "leftObstacleLane", 1);
        phone.expect("coinsCollected", 1);
        // The right stream's coin is checked at frame 16 and is counted in lane 2 at laneOffset
        // 50.
        play("rightEvent", 1, "rightObstacleFrame", 16, "rightObstacleLane", 2, "laneOffset", 50);
        phone.expect("coinsCollected", 2);
    }

    @Test
    public void treesFireAndTreeWallsEndTheRunUnlessJumpedPassedOrSuper() throws Exception {
        phone = Phone.startStill();
        // State numbers are read from the canvas's own constants.
        int playing = phone.get("STATE_GAMEPLAY");
        int score = phone.get("STATE_SCORE");

        // Event 2 is a tree; the left stream's tree hits at frame 10 and, with lives 0, ends the
        // run.
        assertEquals(score, play("leftEvent", 2, "leftObstacleFrame", 10));
        assertFalse(phone.is("fireBurning"));
        assertEquals(playing, play("leftEvent", 2, "leftObstacleFrame", 10, "jumping", true));
        // The same hit with a fire obstacle also sets fireBurning.
        assertEquals(score, play("leftEvent", 2, "leftObstacleFrame", 10, "leftObstacleType", "fire"));
        assertTrue(phone.is("fireBurning"));
        // The right stream's tree hits at frame 17.
        assertEquals(score, play("rightEvent", 2, "rightObstacleFrame", 17));

        // A tree wall leaves lane 0 (left, -50), 1 (centre, 0) or 2 (right, 50) free.
        assertEquals(score, play("leftEvent", 3, "leftObstacleFrame", 9, "leftObstacleLane", 0));
        // Lane 0 is free, so the player at -50 passes.
        assertEquals(playing, play("leftEvent", 3, "leftObstacleFrame", 9, "leftObstacleLane", 0, "laneOffset", -50));
        assertEquals(playing, play("leftEvent", 3, "leftObstacleFrame", 9, "leftObstacleLane", 2, "laneOffset", 50));
        // Lane 1 is free, so the player at 50 is hit by the right stream's wall at frame 16.
        assertEquals(score, play("rightEvent", 3, "rightObstacleFrame", 16, "rightObstacleLane", 1, "laneOffset", 50));

        // A super player passes both trees and walls.
        assertEquals(playing, play("leftEvent", 2, "leftObstacleFrame", 10, "superActive", true));
        assertEquals(playing, play("leftEvent", 3, "leftObstacleFrame", 9, "superActive", true));

        // With a life left, a hit asks to resume instead.
        assertEquals(phone.get("STATE_RESUME_CONFIRM"), play("leftEvent", 2, "leftObstacleFrame", 10, "lives", 1));
    }

    @Test
    public void resumeQuestionSpendsALifeOrGoesToTheScore() throws Exception {
        phone = Phone.startStill();
        phone.go("STATE_RESUME_CONFIRM");
        phone.set("lives", 2, "startCountdown", 0, "superTimer", 30, "rightEvent", 2, "rightObstacleFrame", 17);
        // Yes spends one of the two lives, restarts the countdown and clears superTimer.
        phone.key(-6);
        phone.frame(); // the second stream's tree that hit does not hit again
        phone.shows("STATE_GAMEPLAY");
        phone.expect("lives", 1, "startCountdown", 3, "superTimer", 0);

        phone.go("STATE_RESUME_CONFIRM");
        // No goes to the score screen without spending a life.
        phone.key(-7);
        phone.shows("STATE_SCORE");
        phone.expect("lives", 1);
    }

    @Test
    public void scoreScreenBanksTheCoinsEntersTheDistanceAndPlaysAgainOrLeaves() throws Exception {
        phone = Phone.startStill();
        phone.set("totalCoins", 10, "coinsCollected", 7, "distance", 123.5f);
        phone.go("STATE_SCORE");
        phone.key(-6);
        phone.shows("STATE_GAMEPLAY");
        // Coins are banked, 10 + 7 = 17, and 123.5 is entered truncated to 123; the left soft key
        // then starts a fresh run.
        phone.expect("totalCoins", 17, "highScore1", 123, "coinsCollected", 0, "distance", 0, "startCountdown", 3);

        phone.set("coinsCollected", 5, "distance", 50f);
        phone.go("STATE_SCORE");
        phone.key(-7);
        phone.shows("STATE_MAIN_MENU");
        // 17 + 5 = 22 coins, and 50 takes the second slot below 123.
        phone.expect("totalCoins", 22, "highScore2", 50);
    }

    @Test
    public void pauseResumesOrLeavesAndItsOptionsSwitchMusicPlayAndGoToTheMenu() throws Exception {
        phone = Phone.startStill();
        phone.go("STATE_GAMEPLAY");
        phone.set("startCountdown", 0, "distance", 80f);
        // The right soft key pauses; on the pause screen the left soft key resumes with a new
        // countdown and the right soft key leaves.
        phone.key(-7);
        phone.shows("STATE_PAUSED");
        phone.key(-6);
        phone.shows("STATE_GAMEPLAY");
        phone.expect("startCountdown", 3);
        phone.key(-7, -7);
        phone.shows("STATE_MAIN_MENU");
        // Leaving from pause enters the run's distance, here 80, as a high score.
        phone.expect("highScore1", 80);

        phone.go("STATE_PAUSED");
        phone.key(-5);
        phone.shows("STATE_OPTIONS");
        // Fire on option 0 flips sound, on then off.
        phone.key(-5);
        assertEquals(true, phone.value("soundPlayer.soundEnabled"));
        phone.key(-5);
        assertEquals(false, phone.value("soundPlayer.soundEnabled"));
        // Cleared so that the check of 3 below shows that resuming restarted the countdown.
        phone.set("startCountdown", 0);
        phone.key(-2, -5);
        phone.shows("STATE_GAMEPLAY");
        phone.expect("startCountdown", 3);

        phone.go("STATE_PAUSED");
        phone.tap(120, 150);
        phone.shows("STATE_OPTIONS");
        // Up, then digit 2, lands on option 2, whose fire goes to the main menu.
        phone.keys("optionsIndex", -1, 0, 50, 2);
        phone.key(-5);
        phone.shows("STATE_MAIN_MENU");
    }

    @Test
    public void shopSellsThreeLevelsOfEachUpgradeAtTheirPricesAndPowerUpsLastByLevel() throws Exception {
        phone = Phone.startStill();
        phone.go("STATE_SHOP");
        String[] levels = {"speedLevel", "livesLevel", "superLevel"};
        // Prices per item for levels 1, 2 and 3, in the order of levels.
        int[][] prices = {{100, 200, 400}, {100, 500, 1000}, {100, 300, 700}};
        for (int item = 0; item < 3; item++) {
            phone.expect("shopIndex", item);
            // One coin short of level 1 buys nothing and spends nothing.
            phone.set("totalCoins", prices[item][0] - 1);
            phone.key(-5);
            phone.expect(levels[item], 0, "totalCoins", prices[item][0] - 1);

            int coins = 2000;
            phone.set("totalCoins", coins);
            for (int level = 1; level <= 3; level++) {
                phone.key(-5);
                // From 2000, speed ends at 1300, lives at 400 and super at 1100.
                coins -= prices[item][level - 1];
                phone.expect(levels[item], level, "totalCoins", coins);
            }
            // At level 3 fire buys nothing more.
            phone.key(-5);
            phone.expect(levels[item], 3, "totalCoins", coins);
            phone.key(-2);
        }
        // With livesLevel at 3, lives reads 3.
        phone.expect("lives", 3);
        // Down from the third item reaches the leave row.
        phone.key(-5);
        phone.shows("STATE_MAIN_MENU");

        // Each stream's speed (event 4) and super (event 5) items, taken at level 3
        Object[][] pickUps = {{"leftEvent", 4, "leftObstacleFrame", 9}, {"leftEvent", 5, "leftObstacleFrame", 9},
                {"rightEvent", 4, "rightObstacleFrame", 16}, {"rightEvent", 5, "rightObstacleFrame", 16}};
        for (Object[] pickUp : pickUps) {
            phone.set("speedTimer", 0, "superTimer", 0);
            play(pickUp);
            // At level 3 the matching timer becomes 150 while the other stays 0, and the pick-up
            // counts no coin.
            phone.expect("speedTimer", pickUp[1].equals(4) ? 150 : 0, "superTimer", pickUp[1].equals(5) ? 150 : 0, "coinsCollected", 0);
        }
    }

    @Test
    public void helpHighScoresAndCoursePagesReturnToTheMenuAndHighScoresKeepTheirRules() throws Exception {
        phone = Phone.startStill();
        phone.go("STATE_HELP");
        phone.key(-5);
        phone.shows("STATE_MAIN_MENU");
        phone.go("STATE_HIGH_SCORES");
        // Digit 5 leaves the high-score page.
        phone.key(53);
        phone.shows("STATE_MAIN_MENU");

        phone.go("STATE_COURSE");
        phone.keys("courseSelected", -3, 3, -4, 1, 54, 2);
        phone.key(-5);
        phone.shows("STATE_MAIN_MENU");

        // Any key on the score screen enters the run's distance: sorted, five slots, no score twice.
        for (float distance : new float[] {50, 30, 70, 30, 10, 20, 5}) {
            phone.set("distance", distance);
            phone.go("STATE_SCORE");
            phone.key(48);
        }
        // 30 is entered twice but kept once, and 5 falls below the five kept slots 70, 50, 30, 20,
        // 10.
        phone.expect("highScore1", 70, "highScore2", 50, "highScore3", 30, "highScore4", 20, "highScore5", 10);
    }

    @Test
    public void quitSavesTheRecordsAndEndsTheMidletAndTheNextStartReadsThemBack() throws Exception {
        phone = Phone.start();
        // Sound off, then on to the main menu, where the left soft key quits.
        phone.key(-7, 48);
        phone.set("totalCoins", 321, "speedLevel", 1, "livesLevel", 2, "superLevel", 3, "highScore1", 90, "highScore2", 40, "distance", 60f);
        // Pressed without a sync, since the MIDlet ends; the wait below watches its context
        // instead.
        phone.display().keyPressed(-6);
        Phone.waitFor("the phone ends the MIDlet", () -> MIDletBridge.getMIDletContext(phone.midlet) == null);
        assertFalse(phone.is("running"));

        phone = Phone.restart();
        // On quit, distance 60 was entered between 90 and 40.
        phone.expect("totalCoins", 321, "speedLevel", 1, "livesLevel", 2, "superLevel", 3, "highScore1", 90, "highScore2", 60, "highScore3", 40);
    }

    /** Each tap is on an edge of its area (soft-key corners: x <= 60 or >= 180, y >= 280). */
    @Test
    public void tapsAreTheKeysOfEachScreen() throws Exception {
        phone = Phone.startStill();
        phone.tap(180, 280); // sound question: the right soft-key corner turns the music off
        phone.shows("STATE_START_SCREEN");
        assertEquals(false, phone.value("soundPlayer.soundEnabled"));
        phone.go("STATE_AUDIO_SPLASH");
        // The left corner turns the music on.
        phone.tap(60, 280);
        assertEquals(true, phone.value("soundPlayer.soundEnabled"));

        // Main menu: a tap in an item's row (x 70-175) picks it and opens it
        String[] items = {"STATE_MAP_SELECT", "STATE_SHOP", "STATE_HELP", "STATE_HIGH_SCORES"};
        int[] rows = {197, 227, 255, 281};
        for (int i = 3; i >= 0; i--) {
            phone.go("STATE_MAIN_MENU");
            // x runs 70, 105, 140, 175 across the items, covering both ends of the row span.
            phone.tap(70 + 35 * i, rows[i]);
            phone.expect("selectedMenuIndex", i);
            phone.shows(items[i]);
        }
        phone.go("STATE_MAIN_MENU");
        phone.tap(180, 280);
        phone.shows("STATE_COURSE");

        phone.set("courseSelected", 2);
        // Left of x 120 lowers courseSelected, right of it raises it, and 120 itself at the bottom
        // leaves.
        phone.tap(119, 279);
        phone.expect("courseSelected", 1);
        phone.tap(121, 100);
        phone.expect("courseSelected", 2);
        phone.tap(120, 280);
        phone.shows("STATE_MAIN_MENU");

        phone.go("STATE_SHOP");
        phone.set("totalCoins", 1000);
        // Rows at y 67, 127 and 232 buy speed, lives and super, each 100 coins at level 1.
        phone.tap(120, 127);
        phone.expect("livesLevel", 1, "totalCoins", 900);
        phone.tap(120, 67);
        phone.expect("speedLevel", 1, "totalCoins", 800);
        phone.tap(120, 232);
        phone.expect("superLevel", 1, "totalCoins", 700);
        phone.tap(120, 280);
        phone.shows("STATE_MAIN_MENU");

        phone.go("STATE_MAP_SELECT");
        phone.set("mapIndex", 2);
        // A left tap lowers mapIndex, a right tap raises it, and the bottom middle starts the run.
        phone.tap(40, 40);
        phone.expect("mapIndex", 1);
        phone.tap(200, 280);
        phone.expect("mapIndex", 2);
        phone.tap(100, 281);
        phone.shows("STATE_GAMEPLAY");

        // Play: the left and right strips change lane, the top middle jumps, the bottom right corner pauses
        phone.tap(80, 279);
        phone.expect("laneOffset", -50);
        phone.tap(160, 0);
        phone.expect("laneOffset", 0);
        phone.tap(86, 160);
        assertTrue(phone.is("jumping"));
        // Cleared so that the following taps act on a standing player.
        phone.set("jumping", false);
        phone.tap(180, 280);
        phone.shows("STATE_PAUSED");

        phone.tap(60, 280);
        phone.shows("STATE_GAMEPLAY");
        phone.go("STATE_PAUSED");
        phone.tap(120, 150);
        phone.shows("STATE_OPTIONS");

        // Options: a tap on a row picks it and chooses it
        phone.tap(0, 150);
        // Row 0 flips sound, which the earlier tap at 60, 280 had turned on.
        assertEquals(false, phone.value("soundPlayer.soundEnabled"));
        phone.tap(240, 285);
        phone.expect("optionsIndex", 1);
        phone.shows("STATE_GAMEPLAY");
        phone.go("STATE_OPTIONS");
        phone.tap(120, 286);
        phone.expect("optionsIndex", 2);
        phone.shows("STATE_MAIN_MENU");

        phone.go("STATE_RESUME_CONFIRM");
        phone.set("lives", 2);
        // The soft-key corners answer the resume question yes (left) or no (right).
        phone.tap(70, 280);
        phone.shows("STATE_GAMEPLAY");
        phone.expect("lives", 1);
        phone.go("STATE_RESUME_CONFIRM");
        phone.tap(180, 280);
        phone.shows("STATE_SCORE");

        // On the score screen the right corner leaves to the menu and the left corner plays again.
        phone.tap(180, 280);
        phone.shows("STATE_MAIN_MENU");
        phone.go("STATE_SCORE");
        phone.tap(60, 280);
        phone.shows("STATE_GAMEPLAY");
    }
}
