/*
 * Runs an endless-runner game on a MIDP GameCanvas: a background thread in run advances the world
 * on a timed tick, while the platform calls paint, keyPressed and pointerPressed on its own
 * thread. currentState picks the screen, and every one of those methods switches on it;
 * pointerPressed turns touches into the same key codes that keys deliver and hands them to
 * keyPressed. During gameplay run moves two staggered obstacle streams, the animation counters,
 * distance and the power-up timers, while drawScene, called from paint, draws the scene and also
 * handles pick-ups, crash tests and the random choice of each next obstacle. All of these read and
 * write the same fields without locking. Coin totals, upgrade levels and the five best distances
 * pass through the GameUtil records array, which is loaded in the constructor and saved when the
 * main menu's left soft key exits.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

// -----------------------------------------------------------------------
//  RunnerCanvas.java  –  game canvas of the endless runner
// -----------------------------------------------------------------------

public final class RunnerCanvas extends GameCanvas implements Runnable {

    // -------------------------------------------------------------------
    //  Game State Constants
    // -------------------------------------------------------------------
    private static final int STATE_AUDIO_SPLASH = 2;        // Sound on/off question screen
    /**
     * The STATE values are only compared for equality in the switch statements of run,
     * pointerPressed, keyPressed and paint, so their numeric order means nothing; each must stay
     * distinct, because two equal case labels in one switch do not compile.
     */
    private static final int STATE_START_SCREEN =3;          // Start screen with logo
    private static final int STATE_MAIN_MENU =5;             // Main menu (play / shop / help / high scores)
    private static final int STATE_OPTIONS = 6;               // Options screen
    private static final int STATE_HELP = 7;                 // Help screen
    private static final int STATE_COURSE = 15;               // Course pages screen
    private static final int STATE_MAP_SELECT = 16;           // Map selection screen
    /**
     * This is the only state in which run goes past its switch to advance distance, counters and
     * timers; in every other state the loop only repaints and, for some screens, sleeps.
     */
    private static final int STATE_GAMEPLAY = 12;           // Main gameplay
    private static final int STATE_PAUSED = 11;               // In-game paused menu
    /**
     * paint draws the road, railings and all thirteen wall sprites at every position of all three
     * lanes at once for this state, using the same coordinates as drawScene.
     */
    private static final int STATE_TREE_PREVIEW = 100;        // Static scene showing every tree sprite
    private static final int STATE_SHOP = 14;                  // Shop / upgrades
    private static final int STATE_SCORE = 13;                // Display score (game over)
    /**
     * drawScene enters this state when a crash happens while lives is above zero; keyPressed then
     * either spends a life with the left soft key or goes to the score screen with the right one.
     */
    private static final int STATE_RESUME_CONFIRM = 17;        // Offer to spend a life and continue
    private static final int STATE_HIGH_SCORES = 19;               // High scores screen

    // -------------------------------------------------------------------
    //  Game Logic Fields
    // -------------------------------------------------------------------

    /** Used to stop the game loop cleanly */
    private  boolean running = true;

    /** Jump animation in progress */
    private boolean jumping = false;

    /** Flag for blinking text / UI elements (toggles each cycle) */
    private boolean blinkToggle = false;

    /** Prevents multiple item grabs from a single item */
    private boolean itemTaken = false;

    /** Prevents multiple item grabs from the second obstacle stream */
    private boolean rightItemTaken = false;

    /** Super (invincibility) active state */
    private boolean superActive = false;

    /** True while the start countdown is active */
    private boolean countingDown = false;

    /** True if the run ended on a fire obstacle; the score screen then shows the burn image */
    private boolean fireBurning = false;

    // Screen dimensions (set in constructor via getWidth/getHeight)
    private  int screenWidth;
    /**
     * Both sizes are read once, after setFullScreenMode, and are not read again anywhere in this
     * class, so the player position, layout and touch zones keep the values taken at construction.
     */
    private  int screenHeight;

    // -------------------------------------------------------------------
    //  Animation frame counters
    // -------------------------------------------------------------------
    private  int runFrame = 1;               // Running animation frame (1‑4)

    /**
     * Base X position of the player (center of screen).
     * Modified by laneOffset for lane changes.
     */
    private  int baseX = 0;

    /** Y position of the player */
    private  int baseY = 0;

    /**
     * Total distance traveled, increased by 0.33 every gameplay tick.
     */
    private  float distance = 0;

    /** Jump animation frame (0‑3) */
    private int jumpFrame = 0;

    /** Lane offset: −50 (left), 0 (center), +50 (right) */

    private  int laneOffset = 0;

    /** Map selection index (1‑3) */
    private  int mapIndex = 1;

    /**
     * Wheel icon frame – decremented, then reset to 3.
     */
    private  int wheelFrame = 4;

    /** Road frame counter (1‑3) */
    private  int roadFrame = 1;

    /** Ladder animation frame (1‑2) */
    private  int ladderFrame = 1;

    /** Lane of the first obstacle stream */
    private  int leftObstacleLane = 0;   // 0=center, 1=left, 2=right

    /** Lane of the second obstacle stream */
    private  int rightObstacleLane = 0;

    /** Brick background pattern (1‑3) */
    private  int brickPattern = 1;

    /** Current event code of the first stream */
    private  int leftEvent = 0;   // 0=empty, 1=coin, 2=tree, 3=tree wall, 4=speed, 5=super

    /** Current event code of the second stream */
    private  int rightEvent = 0;

    /** Obstacle / coin animation frame of the first stream (0‑13) */
    private  int leftObstacleFrame = 0;

    /** Obstacle / coin animation frame of the second stream (0 = idle, 7‑20) */
    private  int rightObstacleFrame = 0;

    /** Coin spin frame (0‑2) */
    private  int coinFrame = 0;

    /** Lives remaining (reset to the lives upgrade level) */
    private  int lives = 0;

    /** Main menu cursor index (0‑3) */
    private  int selectedMenuIndex = 0;

    /** Options menu cursor index (0‑2) */
    private  int optionsIndex = 0;

    /** Shop cursor index (0‑3) */
    private  int shopIndex = 0;

    /** Current selected course page (1‑3) */
    private  int courseSelected = 1;

    /** Obstacle type ("tree2" or "fire") of the first stream */
    private String leftObstacleType = "tree2";

    /** Obstacle type of the second stream */
    private String rightObstacleType = "tree2";

    /**
     * Score popup timer.
     * When it reaches 0 the on‑screen score popup disappears.
     */
    private  int scoreDisplayTimer = 0;

    /** The score value that is currently being displayed in the popup */
    private int displayedDistance = 0;

    /**
     * Persisted data:
     * 1=total coins, 2=superLevel, 3=speedLevel, 4=livesLevel,
     * 5-9=high scores (1‑5).
     */
    private final int[] records = new int[10];

    // Item colors (cached before rendering)
    private String leftItemColor = "yellow";
    /**
     * These are image-name prefixes: drawScene appends a size digit, so the prefix "red" with 4
     * loads "red4". They change only for item events 1, 4 and 5 and keep their last value while a
     * stream shows a tree or a wall.
     */
    private String rightItemColor = "yellow";

    /** Number of coins picked up during the current run */
    private int coinsCollected = 0; // 收集的金币数,获得的分数

    // Frame delay: shrinks as the distance grows, so the game speeds up.
    private  int frameDelay = 0; // pause between frames (ms)

    // Power‑up timers (in “ticks”)
    private  int speedTimer = 0;
    /**
     * Both timers count gameplay ticks, not paints: run lowers each by one per tick, and drawScene
     * sets them to 60, 90 or 150 on a pick-up according to the matching shop level. A value of 60
     * at the starting 160 ms delay lasts at least 9.6 seconds of sleep.
     */
    private  int superTimer = 0;

    // Shop upgrade levels (0‑3 → max level 3)
    private  int superLevel = 0;
    /**
     * Each level runs from 0 to 3, rises by one per shop purchase, and reaches the records array
     * only when the main menu's left soft key saves and exits.
     */
    private  int speedLevel = 0;
    private  int livesLevel = 0;

    /**
     * The instance holds the sound on/off flag and plays tunes through playMidi, while stopMusic,
     * loadImage, clearImageCache, randomInt and the record load and save are called statically on
     * GameUtil.
     */
    private  GameUtil soundPlayer = new GameUtil();

    // Total amount of coins the player owns (loaded at startup)
    private int totalCoins = 0;

    // High‑score slots (loaded at startup)
    private int highScore1 = 0;
    /**
     * highScore1 holds the best distance; addCurrentScoreToHighScores keeps the five slots in
     * descending order, and the high score screen shows a dash for any slot that is still 0.
     */
    private int highScore2 = 0;
    private int highScore3 = 0;
    private int highScore4 = 0;
    private int highScore5 = 0;

    /** Length of one obstacle cycle in ticks */
    private static int obstacleAnimationLength = 14;

    /** Tick counter, wraps at 2 */
    private int frame = 0;

    /** Start countdown (3‑2‑1‑GO) – decreases each second */
    private int startCountdown = 3;

    /**
     * Current major screen (STATE_xxx constants).
     * Initial value STATE_AUDIO_SPLASH so the splash screen is shown first.
     */
    private  int currentState = STATE_AUDIO_SPLASH;

    /** Random roll for the next event of the first stream (1‑100) */
    private int leftEventRoll = 0;

    /** Random roll for the next event of the second stream */
    private int rightEventRoll = 0;

    // -------------------------------------------------------------------
    //  Cached images: tree1..tree13 and tree21..tree212
    // -------------------------------------------------------------------
    private Image leftNewObstacle1;
    /**
     * Thirteen wall frames that grow from 54x68 to 173x230; drawScene and the preview screen cut
     * them out with drawRegion at those fixed sizes and draw a mirrored copy for the right-hand
     * side of the road.
     */
    private Image leftNewObstacle2;
    private Image leftNewObstacle3;
    private Image leftNewObstacle4;
    private Image leftNewObstacle5;
    private Image leftNewObstacle6;
    private Image leftNewObstacle7;
    private Image leftNewObstacle8;
    private Image leftNewObstacle9;
    private Image leftNewObstacle10;
    private Image leftNewObstacle11;
    private Image leftNewObstacle12;
    private Image leftNewObstacle13;
    /**
     * Twelve tree obstacle frames loaded from tree21 to tree212; drawScene uses these fields only
     * while the obstacle type is "tree2", and for any other type it asks GameUtil.loadImage for
     * the frame by name.
     */
    private Image tree2Image1;
    private Image tree2Image2;
    private Image tree2Image3;
    private Image tree2Image4;
    private Image tree2Image5;
    private Image tree2Image6;
    private Image tree2Image7;
    private Image tree2Image8;
    private Image tree2Image9;
    private Image tree2Image10;
    private Image tree2Image11;
    private Image tree2Image12;

    // -------------------------------------------------------------------
    //  Constructor – sets up screen size, loads saved data, shows splash
    // -------------------------------------------------------------------
    protected RunnerCanvas(MIDlet midlet) {
        super(false); // key events are not suppressed

        setFullScreenMode(true);  // hide status bar etc.

        // Obtain the real display dimensions
        screenWidth = getWidth();
        screenHeight = getHeight();

        // Centre the player sprite horizontally
        baseX = screenWidth / 2;
        // The player sits 100 pixels above the bottom edge; on a 320-pixel-high screen its centre
        // is at y 220, and the jump frames in drawScene lift it by 45 to 90 pixels from there.
        baseY = screenHeight  - 100;

        // Load persisted data
        GameUtil.loadRecords(records);

        // Slot 0 is forced to a non-zero value; slots 1 to 9 are copied into the fields as
        // loadRecords leaves them, so storage that holds zeros gives no coins, level 0 upgrades
        // and five empty high-score slots.
        if (records [0] == 0) {
            records[0] = 1;
        }
        totalCoins = records[1];
        superLevel = records[2];
        speedLevel = records[3];
        livesLevel = records[4];
        highScore1 = records[5];
        highScore2 = records[6];
        highScore3 = records[7];
        highScore4 = records[8];
        highScore5 = records[9];

        // Pre‑load all tree sprites once
        try {
            // Every image is created once here and reused each frame. If one load throws, the
            // catch only prints the trace, so that image and every field after it in this block
            // stays null.
            leftNewObstacle1 = Image.createImage("/tree1.png");
            leftNewObstacle2 = Image.createImage("/tree2.png");
            leftNewObstacle3 = Image.createImage("/tree3.png");
            leftNewObstacle4 = Image.createImage("/tree4.png");
            leftNewObstacle5 = Image.createImage("/tree5.png");
            leftNewObstacle6 = Image.createImage("/tree6.png");
            leftNewObstacle7 = Image.createImage("/tree7.png");
            leftNewObstacle8 = Image.createImage("/tree8.png");
            leftNewObstacle9 = Image.createImage("/tree9.png");
            leftNewObstacle10 = Image.createImage("/tree10.png");
            leftNewObstacle11 = Image.createImage("/tree11.png");
            leftNewObstacle12 = Image.createImage("/tree12.png");
            leftNewObstacle13 = Image.createImage("/tree13.png");
            tree2Image1 = Image.createImage("/tree21.png");
            tree2Image2 = Image.createImage("/tree22.png");
            tree2Image3 = Image.createImage("/tree23.png");
            tree2Image4 = Image.createImage("/tree24.png");
            tree2Image5 = Image.createImage("/tree25.png");
            tree2Image6 = Image.createImage("/tree26.png");
            tree2Image7 = Image.createImage("/tree27.png");
            tree2Image8 = Image.createImage("/tree28.png");
            tree2Image9 = Image.createImage("/tree29.png");
            tree2Image10 = Image.createImage("/tree210.png");
            tree2Image11 = Image.createImage("/tree211.png");
            tree2Image12 = Image.createImage("/tree212.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The game-loop thread starts as the last step, because run begins repainting at once and
        // drawScene reads the screen size, records and preloaded images set above.
        new Thread(this).start();
    }   // end of constructor

    // -----------------------------------------------------------------------
    //  RUN LOOP – this is the heart of the game
    // -----------------------------------------------------------------------
    /**
     * Main loop – runs in its own thread.
     * Repaints every cycle; menu screens sleep a fixed time, gameplay
     * advances the world and sleeps for the current frame delay.
     */
    public void run() {
        // The try covers the whole loop, so any exception, including an InterruptedException from
        // sleep, prints its trace and ends the thread for good; running false also ends it after
        // the current pass.
        try {
            while (running) {
                // repaint only queues a paint that the platform carries out later on its own
                // thread, so drawScene's crash tests, pick-ups and event rolls run out of step
                // with the counter updates made below.
                repaint();   // draw the current state each cycle

                // Splash, start, options and map select sleep 200 ms and main menu and course 100
                // ms; states not listed here (help, shop, paused, score, resume and high scores)
                // hit default and loop back with no sleep at all.
                switch (currentState) {
                    // Slow states
                    case STATE_AUDIO_SPLASH:
                    case STATE_START_SCREEN:
                    case STATE_OPTIONS:
                    case STATE_MAP_SELECT:
                        Thread.sleep(200);  // less CPU usage
                        continue;
                    case STATE_MAIN_MENU:
                    case STATE_COURSE:
                        Thread.sleep(100);
                        continue;
                    case STATE_GAMEPLAY:
                        break;
                    default:
                        continue;
                }

                // ----- Handle start countdown -----
                if (countingDown ) {
                    // countingDown is set and cleared only by drawScene and by the pause key; this
                    // loop only lowers startCountdown once per second. Once it reaches 0 the loop
                    // keeps skipping until the next gameplay paint clears countingDown, so no
                    // world update runs before a paint has shown the end of the countdown.
                    if (startCountdown > 0) {
                        Thread.sleep(1000);  // 1‑second intervals
                        startCountdown--;
                    }
                    continue; // skip the rest while counting
                }
                // ----- Player activity (only after start completes) -----
                if ((!countingDown)) {

                    // Reset the frame counter
                    if (frame == 2) frame = 0;

                    // ----- Frame Delay System -----
                    //  Speed increases in phases, making gameplay harder as you progress.
                    if      (distance < 100)                {  frameDelay = 160;    }
                    else if (distance > 100  &&  distance <= 200)  {  frameDelay = 150;    }
                    else if (distance > 200  &&  distance <= 300)  {  frameDelay = 140;    }
                    else if (distance > 300  &&  distance <= 400)  {  frameDelay = 130;    }
                    else if (distance > 400  &&  distance <= 500)  {  frameDelay = 120;    }
                    else if (distance > 500  &&  distance <= 700)  {  frameDelay = 110;    }
                    else if (distance > 700  &&  distance <= 900)  {  frameDelay = 100;    }
                    else if (distance > 900  &&  distance <= 1200) {  frameDelay = 90;     }
                    else if (distance > 1200 &&  distance <= 2000) {  frameDelay = 80;     }
                    else if (distance > 2000)                   {  frameDelay = 70;     }

                    // ----- Move forward and animate everything -----
                    distance += 0.33;

                    // Before these counters move, frameDelay has been chosen from distance: 160 ms
                    // below 100, then 10 ms less per band down to 70 ms above 2000. At distance
                    // 250 the delay is 140 ms. A distance of exactly 100 matches no band and
                    // leaves the previous delay in place.
                    roadFrame++;
                    if (roadFrame == 4) roadFrame = 1;

                    // wheelFrame starts at 4, so the first tick gives 3, and it then cycles 3, 2,
                    // 1, 3.
                    wheelFrame--;
                    if (wheelFrame == 0) wheelFrame = 3;

                    // Each time the first stream reaches 7 the second one is restarted at 7, and
                    // in the same tick the block below raises it to 8. From then on it reads the
                    // first counter plus 1 for 7 to 13 and plus 15 for 0 to 6, so its obstacle
                    // reaches any position exactly seven ticks after the first stream's.
                    leftObstacleFrame++;                              // 环境障碍物和金币的刷新
                    if (leftObstacleFrame == 7) {
                        rightObstacleFrame = 7;
                    }
                    // Resetting at 14 means a paint sees 0 to 13 only; the lane for the next cycle
                    // is chosen at the wrap, while drawScene picks the event type earlier, when it
                    // sees 13.
                    if (leftObstacleFrame == obstacleAnimationLength) {
                        leftObstacleFrame = 0;
                        leftObstacleLane = GameUtil.randomInt(0, 3);
                    }

                    // The second stream only advances once the block above has started it; at 21
                    // it drops to 0 and stays there until the first stream next reaches 7, so a
                    // paint sees it as 0 or 8 to 20.
                    if (rightObstacleFrame > 0) {
                        rightObstacleFrame++;
                        if (rightObstacleFrame == obstacleAnimationLength + 7) {
                            rightObstacleFrame = 0;
                            rightObstacleLane = GameUtil.randomInt(0, 3);
                        }
                    }

                    // The brick pattern (1 to 3), ladder frame (1 to 2) and coin frame (0 to 2)
                    // move once per tick, so a coin completes one spin every three ticks.
                    brickPattern++;
                    if (brickPattern == 4) brickPattern = 1;

                    ladderFrame++;
                    if (ladderFrame == 3) ladderFrame = 1;

                    coinFrame++;
                    if (coinFrame == 3) coinFrame = 0;

                    // ----- Jump animation progression -----
                    if (jumping) {
                        // A jump starts with jumpFrame 0 when keyPressed sets jumping; the next
                        // ticks show frames 1, 2 and 3, and the fourth tick ends it and restarts
                        // the run cycle at frame 1, so one jump spans four ticks.
                        jumpFrame++;
                        if (jumpFrame == 4) {
                            jumpFrame = 0;
                            runFrame = 1;
                            jumping = false;
                        }
                    }

                    // ----- Normal run animation cycle -----
                    if (!jumping) {
                        // runFrame moves only while on the ground, so after a landing it goes 2,
                        // 3, 4, 1 and so on.
                        runFrame++;
                        if (runFrame == 5) runFrame = 1;
                    }

                    // ----- Power‑up handling -----
                    if (speedTimer > 0) {
                        // Speed boost caps the frame delay at 85 for faster movement
                        frameDelay = Math.min(frameDelay, 85);
                        // The boost only lowers the delay: at distance 250 it turns 140 ms into 85
                        // ms, while above 2000 the table's 70 ms is already below 85 and stays as
                        // it is.
                        speedTimer--;
                    }
                    // superActive follows superTimer. On the tick where the timer goes from 1 to 0
                    // the flag is first set and then cleared by the test below, so it ends that
                    // tick false.
                    if (superTimer > 0) {
                        superActive = true;
                        superTimer--;
                    }
                    if (superTimer == 0) {
                        superActive = false;
                    }

                    // The sleep closes the tick. Distance grows by 0.33 per tick, so each 100
                    // units take about 303 ticks, which at 160 ms is roughly 48 seconds of sleep
                    // alone.
                    Thread.sleep(frameDelay);
                    frame++;
                }
            }
        } catch (Exception e) {

            // Reached only when the loop is broken by an exception; after the trace the thread
            // ends and the game no longer advances or repaints from here.
            e.printStackTrace();
        }
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Touch input – mapped to the key codes handled in keyPressed:
    //  -1 up, -3 left, -4 right, -5 fire, -6 left soft key, -7 right soft key
    // ══════════════════════════════════════════════════════════════════════

    protected final void pointerPressed(int x, int y) {
        // Touches become key codes for keyPressed through fixed pixel zones checked per screen.
        // Cases that return send their own code or nothing; cases that break (options, paused,
        // shop and map select) fall through to keyPressed(-5) at the end, so they first set a
        // cursor where needed and then confirm it.
        switch (currentState) {

            case STATE_AUDIO_SPLASH:
                // The bottom-left 60x40 corner acts as the left soft key and the bottom-right
                // corner as the right one; a tap anywhere else on this screen does nothing.
                if (x <= 60 && y >= screenHeight - 40) {
                    keyPressed(-6);
                    return;
                }
                if (x >= screenWidth - 60 && y >= screenHeight - 40) {
                    keyPressed(-7);
                    return;
                }
                return;

            case STATE_START_SCREEN:
                // 点击屏幕任意处 → 确认
                if (x >= 0 && x <= screenWidth || y >= 0 && y <= screenHeight) {
                    keyPressed(-5);
                    return;
                }
                return;

            case STATE_MAIN_MENU:
                // The soft-key corners are handled first and do not return, so a tap that also
                // lies in the item column below goes on to the selection code.
                if (x >= 0 && x <= 60 && y >= screenHeight - 40) {
                    keyPressed(-6);
                } else if (x >= screenWidth - 60 && y >= screenHeight - 40) {
                    keyPressed(-7);
                }
                // Any tap with x between 70 and 175 sends fire; the bands are 30, 28, 26 and 29
                // pixels high from y 197. Example: y 240 lies in 227 to 254, selects index 1 and
                // opens the shop, while a y outside all bands confirms the index already selected.
                if (x >= 70 && x <= 175) {
                    // 菜单项 Y 区间 → 切换 selectedMenuIndex
                    if      (y >= 197 && y < 227) selectedMenuIndex = 0;
                    else if (y >= 227 && y < 255) selectedMenuIndex = 1;
                    else if (y >= 255 && y < 281) selectedMenuIndex = 2;
                    else if (y >= 281 && y < 310) selectedMenuIndex = 3;
                    keyPressed(-5); // 确认进入
                    return;
                }
                return;

            case STATE_OPTIONS:
                // The bands are measured from the bottom: on a 320-pixel-high screen they cover y
                // 150 to 175 for sound, 260 to 285 for play and 285 to 320 for the main menu,
                // close to where paint puts the arrow.
                if (x >= 0 && x <= 240 && y >= screenHeight - 170 && y <= screenHeight - 145) {
                    // SOUND ON/OFF 区域
                    optionsIndex = 0;
                    break;
                }
                if (x >= 0 && x <= 240 && y >= screenHeight - 60 && y <= screenHeight - 35) {
                    // PLAY 区域
                    optionsIndex = 1;
                    break;
                }
                // A tap at exactly screenHeight - 35 already matched the play band above, because
                // that band is tested first.
                if (x >= 0 && x <= 240 && y <= screenHeight && y >= screenHeight - 35) {
                    // MAIN MENU 区域
                    optionsIndex = 2;
                    break;
                }
                return;

            case STATE_HELP:
                // 点击任意处返回
                if (x >= 0 && x <= screenWidth || y >= 0 && y <= screenHeight) {
                    keyPressed(-5);
                    return;
                }
                return;

            case STATE_PAUSED:
                // A tap outside both soft-key corners breaks out and is sent as fire, which
                // keyPressed turns into the options screen.
                if (x <= 60 && y >= screenHeight - 40) {
                    keyPressed(-6);
                    return;
                }
                if (x >= screenWidth - 60 && y >= screenHeight - 40) {
                    keyPressed(-7);
                    return;
                }
                break;

            case STATE_GAMEPLAY:
                // 右下角暂停
                if (x >= screenWidth - 60 && y >= 280) {
                    keyPressed(-7);
                }
                // 上方中间 → 跳跃
                if (y <= 160 && y >= 0 && (x > 85 && x < 155)) {
                    keyPressed(-1);
                }
                // 左侧控制区 = LEFT / 右侧控制区 = RIGHT
                if (!jumping) {
                    // Lane zones are the outer 80 pixels above y 280 and respond only while not
                    // jumping, the same rule keyPressed applies to lane keys; a tap in the jump
                    // zone was already sent above.
                    if (x <= 80 && y < 280) {
                        keyPressed(-3);
                        return;
                    }
                    if (x >= screenWidth - 80 && y < 280) {
                        keyPressed(-4);
                        return;
                    }
                }
                return;

            case STATE_SCORE:
                // Left corner restarts the run and right corner returns to the menu through
                // keyPressed; keyPressed records the distance for either tap, and other taps do
                // nothing here.
                if (x <= 60 && y >= screenHeight - 40) {
                    keyPressed(-6);
                    return;
                }
                if (x >= screenWidth - 60 && y >= screenHeight - 40) {
                    keyPressed(-7);
                    return;
                }
                return;

            case STATE_SHOP:
                // 商店内商品列表 → FIRE 确认
                if (y >= 67  && y < 113) { shopIndex = 0; }
                else if (y >= 127 && y < 173) { shopIndex = 1; }
                else if (y >= 187 && y < 233) { shopIndex = 2; }
                else if (y >= screenHeight - 40) { shopIndex = 3; } // 底部区域=退出
                // Every shop tap confirms: bands 46 pixels high at y 67, 127 and 187 pick speed,
                // lives and super, and the bottom 40 pixels pick exit. A tap between bands leaves
                // shopIndex as it was and confirms it, which can buy that upgrade.
                break;

            case STATE_COURSE:
                // The bottom 40-pixel strip sends fire, which returns to the main menu; above it
                // the left half turns the page back and the right half forward, and a tap exactly
                // on the centre column sends nothing.
                if (y >= screenHeight - 40) {
                    keyPressed(-5);
                }
                if (y < screenHeight - 40) {
                    if (x < screenWidth / 2) {
                        keyPressed(-3);
                        return;
                    }
                    if (x > screenWidth / 2) {
                        keyPressed(-4);
                        return;
                    }
                }
                return;

            case STATE_MAP_SELECT:
                // Between y 40 and 280 the outer 40 pixels on each side change the map; the middle
                // of that area does nothing.
                if (y >= 40 && y <= 280) {
                    if (x <= 40) {
                        keyPressed(-3);
                    } else if (x >= screenWidth - 40) {
                        keyPressed(-4);
                    }
                }
                // A tap below y 280 with x from 100 to 140 breaks to the final fire, which starts
                // a new run on the chosen map.
                if (y > 280 && x >= 100 && x <= 140) {
                    break;
                }
                return;

            case STATE_RESUME_CONFIRM:
                // Here the left zone is 70 pixels wide rather than 60; the left corner spends a
                // life and the right corner gives up the run.
                if (x <= 70 && y >= screenHeight - 40) {
                    keyPressed(-6);
                    return;
                }
                if (x >= screenWidth - 60 && y >= screenHeight - 40) {
                    keyPressed(-7);
                    return;
                }
                return;

            case STATE_HIGH_SCORES:
                // 点击任意处返回
                if (x >= 0 && x <= screenWidth || y >= 0 && y <= screenHeight) {
                    keyPressed(-5);
                    return;
                }
                return;

            default:
                return;
        }
        // Only the cases that break reach this line, so the options, paused, shop and map-select
        // taps above end with a confirm.
        keyPressed(-5);
    }

    // ══════════════════════════════════════════════════════════════════════
    //  按键处理 – -1 UP(2), -2 DOWN(8), -3 LEFT(4), -4 RIGHT(6), -5 FIRE(5),
    //  -6 左软键, -7 右软键
    // ══════════════════════════════════════════════════════════════════════

    protected final void keyPressed(int keyCode) {
        // Each case reacts only to the codes it tests and ignores the rest. The negative codes -1
        // to -7 come from device keys or from pointerPressed, and the Canvas constants KEY_NUM2,
        // 4, 5, 6 and 8 serve as keypad alternatives on most screens.
        switch (currentState) {

            case STATE_AUDIO_SPLASH:
                // 左软键 → 音乐开启
                if (keyCode == -6) {
                    // Sound is enabled before any music starts, then whatever is playing is
                    // stopped and the menu tune begins with the byte -1 passed to playMidi; the
                    // right soft key below only turns sound off and starts nothing.
                    soundPlayer.setSoundEnabled(true);
                    currentState = STATE_START_SCREEN;
                    GameUtil.stopMusic();
                    soundPlayer.playMidi("menu", (byte) -1);
                    GameUtil.clearImageCache();
                }
                // 右软键 → 音乐关闭
                else if (keyCode == -7) {
                    currentState = STATE_START_SCREEN;
                    soundPlayer.setSoundEnabled(false);
                    GameUtil.clearImageCache();
                }
                break;

            case STATE_START_SCREEN:
                // 任意键 → 主菜单
                if (keyCode != 0) {
                    currentState = STATE_MAIN_MENU;
                    GameUtil.clearImageCache();
                }
                break;

            case STATE_MAIN_MENU:
                // Up and down wrap the four-item cursor: up from 0 gives 3 and down from 3 gives
                // 0.
                if (keyCode == -1 || keyCode == KEY_NUM2) {
                    selectedMenuIndex--;
                    if (selectedMenuIndex == -1) selectedMenuIndex = 3;
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    selectedMenuIndex++;
                    if (selectedMenuIndex == 4) selectedMenuIndex = 0;
                } else if (keyCode == -6) {
                    // Save everything and quit
                    addCurrentScoreToHighScores((int) distance);
                    // The current distance is first offered to the leaderboard; if it was already
                    // stored it is dropped, because an equal score is never inserted. Slots 1 to 9
                    // are then refilled from the fields in the layout the constructor reads, and
                    // slot 0 is saved as loaded.
                    records[1] = totalCoins;
                    records[5] = highScore1;
                    records[6] = highScore2;
                    records[7] = highScore3;
                    records[8] = highScore4;
                    records[9] = highScore5;
                    records[4] = livesLevel;
                    records[3] = speedLevel;
                    records[2] = superLevel;
                    GameUtil.saveRecords(records);
                    // Clearing running makes the game loop end after its current pass, before
                    // JMIDlet.exitApp is called.
                    running = false;
                    JMIDlet.exitApp();
                } else if (keyCode == -7) {
                    // The right soft key opens the course pages from the main menu.
                    currentState = STATE_COURSE;
                    GameUtil.clearImageCache();
                }
                // Fire is tested in its own if; since -5 matched none of the branches above, a key
                // press still causes at most one action.
                if (keyCode == -5) { // 确认
                    switch (selectedMenuIndex) {

                        case 0:
                            // Each menu choice calls GameUtil.clearImageCache before switching
                            // screen; index 0 goes to map selection rather than straight into a
                            // run.
                            GameUtil.clearImageCache();
                            currentState = STATE_MAP_SELECT;
                            break; // NEW GAME
                        case 1: GameUtil.clearImageCache(); currentState = STATE_SHOP;      break; // 商城
                        case 2: GameUtil.clearImageCache(); currentState = STATE_HELP;  break; // HELP
                        case 3: GameUtil.clearImageCache(); currentState = STATE_HIGH_SCORES;    break; // HIGH SCORES
                    }
                }
                break;

            case STATE_OPTIONS:
                // The options cursor wraps over three entries in both directions.
                if (keyCode == -1 || keyCode == KEY_NUM2) {
                    optionsIndex--;
                    if (optionsIndex < 0) optionsIndex = 2;
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    optionsIndex++;
                    if (optionsIndex > 2) optionsIndex = 0;
                }
                if (keyCode == -5) { // 确认
                    // Turning sound off stops the music at once; turning it on starts the menu
                    // tune, even when the screen was reached from a paused run.
                    if (optionsIndex == 0) {
                        // 音乐静音 / 开启 切换

                        if (soundPlayer.getSoundEnabled()) {
                            soundPlayer.setSoundEnabled(false);
                            GameUtil.stopMusic();
                        } else if (!soundPlayer.getSoundEnabled()) {
                            soundPlayer.setSoundEnabled(true);
                            soundPlayer.playMidi("menu", (byte) -1);
                        }
                    } else if (optionsIndex == 1) {
                        // Play resumes the run that was paused: distance, coins and lives are
                        // kept, and startCountdown 3 makes the next gameplay paint set
                        // countingDown, so the world waits through a fresh countdown.
                        startCountdown = 3;
                        currentState = STATE_GAMEPLAY;
                    } else if (optionsIndex == 2) {
                        currentState = STATE_MAIN_MENU;
                        GameUtil.clearImageCache();
                    }
                }
                break;

            case STATE_HELP:
                // Only fire leaves the help screen; the high score screen below also accepts
                // keypad 5.
                if (keyCode == -5) {
                    currentState = STATE_MAIN_MENU;
                    GameUtil.clearImageCache();
                }
                break;

            case STATE_HIGH_SCORES:
                if (keyCode == -5 || keyCode == KEY_NUM5) {
                    currentState = STATE_MAIN_MENU;
                    GameUtil.clearImageCache();
                }
                break;

            case STATE_GAMEPLAY:
                // Pausing sets countingDown directly as well as startCountdown, so run stops
                // advancing on its next pass instead of waiting for a gameplay paint.
                if (keyCode == -7) {
                    currentState = STATE_PAUSED;
                    countingDown = true;
                    startCountdown = 3;
                    GameUtil.clearImageCache();
                }
                // A jump starts only from the ground; jumping then blocks the lane keys below
                // until run ends the jump four ticks later.
                if ((keyCode == -1 || keyCode == KEY_NUM2) && !jumping) {
                    jumping = true;
                }
                if (!jumping) {
                    if (keyCode == -3 || keyCode == KEY_NUM4) {
                        // laneOffset moves in steps of 50 within -50 to 50: left is allowed from 0
                        // or 50, right from -50 or 0. Example: from 50, LEFT gives 0, a second
                        // LEFT gives -50, and a third is ignored.
                        if (laneOffset >= 0) {
                            laneOffset -= 50;
                        }
                    } else if (keyCode == -4 || keyCode == KEY_NUM6) {
                        if (laneOffset <= 0) {
                            laneOffset += 50;
                        }
                    }
                }
                break;

            case STATE_PAUSED:
                // countingDown is still true from the pause, so resetting startCountdown to 3
                // gives a full countdown before the run moves again.
                if (keyCode == -6) {
                    startCountdown = 3;
                    currentState = STATE_GAMEPLAY;
                    GameUtil.stopMusic();
                    soundPlayer.playMidi("game", (byte) -1);
                }
                else if (keyCode == -7) {
                    // Leaving from pause records the distance reached so far before going back to
                    // the main menu.
                    addCurrentScoreToHighScores((int) distance);
                    currentState = STATE_MAIN_MENU;
                    soundPlayer.playMidi("menu", (byte) -1);
                    GameUtil.clearImageCache();
                }
                else if (keyCode == -5 || keyCode == KEY_NUM5) {
                    // Fire or 5 opens options, whose play entry is the way back into this run.
                    currentState = STATE_OPTIONS;
                }
                break;

            case STATE_RESUME_CONFIRM:

                if (keyCode == -6) {
                    // 扣一条命，继续游戏
                    leftObstacleFrame = 13;
                    rightObstacleFrame = 20;
                    startCountdown = 3;
                    currentState = STATE_GAMEPLAY;
                    superTimer = 0;
                    speedTimer = 0;
                    GameUtil.stopMusic();
                    soundPlayer.playMidi("game", (byte) -1);
                    // lives was above zero when drawScene entered this screen, so one decrement
                    // leaves it at zero or more.
                    lives--;
                } else if (keyCode == -7) {
                    // Declining the resume ends the run with the fail tune; the distance is
                    // recorded when a key is pressed on the score screen.
                    currentState = STATE_SCORE;
                    GameUtil.stopMusic();
                    soundPlayer.playMidi("fail", (byte) 1);
                    GameUtil.clearImageCache();
                }
                break;

            case STATE_SCORE:
                // Every key on the score screen offers the distance to the leaderboard first;
                // repeated presses do no harm, because an equal score is dropped. fireBurning is
                // cleared so the burn image does not carry over.
                addCurrentScoreToHighScores((int) distance);
                fireBurning = false;
                if (keyCode == -6) {
                    // 重新开始——重置本局状态
                    totalCoins += coinsCollected;
                    startCountdown = 3;
                    soundPlayer.playMidi("game", (byte) -1);
                    coinsCollected = 0;
                    leftItemColor = "yellow"; rightItemColor = "yellow";
                    leftObstacleFrame = 0; rightObstacleFrame = 0;
                    runFrame = 1; jumpFrame = 0; distance = 0;
                    frame = 0; laneOffset = 0; speedTimer = 0; superTimer = 0;
                    lives = livesLevel; frameDelay = 150;
                    currentState = STATE_GAMEPLAY;
                } else if (keyCode == -7) {
                    // Going back to the menu also adds the run's coins to the bank, but does not
                    // clear coinsCollected here; a new run from map select zeroes it.
                    totalCoins += coinsCollected;
                    currentState = STATE_MAIN_MENU;
                    GameUtil.clearImageCache();
                }
                break;

            case STATE_SHOP:
                // 商城菜单导航
                if (keyCode == -1 || keyCode == KEY_NUM2) {
                    shopIndex--;
                    if (shopIndex < 0) shopIndex = 3;
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    shopIndex++;
                    if (shopIndex > 3) shopIndex = 0;
                }
                if (keyCode == -5) {
                    if (shopIndex == 0) {
                        // Each press buys at most one level, and only when the bank covers the
                        // price: speed costs 100, 200 and 400. Example: 250 coins at level 1 buy
                        // level 2 and leave 50; at level 3 nothing happens.
                        if (speedLevel == 0 && totalCoins >= 100) { speedLevel++; totalCoins -= 100; }
                        else if (speedLevel == 1 && totalCoins >= 200) { speedLevel++; totalCoins -= 200; }
                        else if (speedLevel == 2 && totalCoins >= 400) { speedLevel++; totalCoins -= 400; }
                    } else if (shopIndex == 1) {
                        // Lives cost 100, 500 and 1000, and each purchase also sets the current
                        // lives to the new level.
                        if (livesLevel == 0 && totalCoins >= 100) { livesLevel++; lives = livesLevel; totalCoins -= 100; }
                        else if (livesLevel == 1 && totalCoins >= 500) { livesLevel++; lives = livesLevel; totalCoins -= 500; }
                        else if (livesLevel == 2 && totalCoins >= 1000) { livesLevel++; lives = livesLevel; totalCoins -= 1000; }
                    } else if (shopIndex == 2) {
                        // Super costs 100, 300 and 700 per level, following the same
                        // one-level-per-press rule.
                        if (superLevel == 0 && totalCoins >= 100) { superLevel++; totalCoins -= 100; }
                        else if (superLevel == 1 && totalCoins >= 300) { superLevel++; totalCoins -= 300; }
                        else if (superLevel == 2 && totalCoins >= 700) { superLevel++; totalCoins -= 700; }
                    } else if (shopIndex == 3) {
                        // Exit leaves the shop; levels and coins bought here are written to
                        // storage only by the main menu's save and exit.
                        currentState = STATE_MAIN_MENU;
                        GameUtil.clearImageCache();
                    }
                }
                break;

            case STATE_COURSE:
                // 课程页面
                if (keyCode == -5 || keyCode == KEY_NUM5) {
                    currentState = STATE_MAIN_MENU;
                    GameUtil.clearImageCache();
                }
                if (keyCode == -3 || keyCode == KEY_NUM4) {
                    courseSelected--;
                    if (courseSelected <= 0) courseSelected = 3;
                } else if (keyCode == -4 || keyCode == KEY_NUM6) {
                    courseSelected++;
                    if (courseSelected > 3) courseSelected = 1;
                }
                break;

            case STATE_MAP_SELECT:
                // 地图选择
                if (keyCode == -3 || keyCode == KEY_NUM4) {
                    // Left and right wrap the map index over 1 to 3.
                    mapIndex--;
                    if (mapIndex <= 0) mapIndex = 3;
                } else if (keyCode == -4 || keyCode == KEY_NUM6) {
                    mapIndex++;
                    if (mapIndex > 3) mapIndex = 1;
                } else if (keyCode == -5 || keyCode == KEY_NUM5 || keyCode == -6) {
                    // 重置全部状态供新局使用
                    GameUtil.clearImageCache();
                    // Fire, 5 or the left soft key start a new run: coins, counters, distance,
                    // lane and timers are zeroed, lives come from livesLevel and startCountdown 3
                    // makes the first gameplay paint begin the countdown.
                    leftItemColor = "yellow"; rightItemColor = "yellow";
                    coinsCollected = 0;
                    leftObstacleFrame = 0; rightObstacleFrame = 0;
                    distance = 0; frame = 0; laneOffset = 0;
                    speedTimer = 0; superTimer = 0;
                    lives = livesLevel; frameDelay = 150;
                    startCountdown = 3;
                    // Music is switched to the game tune before the state change, so it plays
                    // during the countdown.
                    GameUtil.stopMusic();
                    soundPlayer.playMidi("game", (byte) -1);
                    GameUtil.clearImageCache();
                    currentState = STATE_GAMEPLAY;

                    /* Preload tree and fire images */
                    for (int i = 1; i <= 12; i++) {
                        // The names built here are tree21 to tree212 and fire1 to fire12, the same
                        // names drawScene passes to loadImage for obstacles.
                        GameUtil.loadImage("tree2" + i);
                        GameUtil.loadImage("fire" + i);
                    }
                }
                break;

            default:
                break;
        }
    }


    // -----------------------------------------------------------------------
    //  drawScene() – draws the gameplay world and runs the collision checks
    // -----------------------------------------------------------------------
    private void drawScene(Graphics g) {
        // countingDown is derived from startCountdown on every gameplay paint, and this is the
        // only place that clears it; run waits on that before moving the world after a countdown.
        if (startCountdown > 0) {
            countingDown = true;
        } else if (startCountdown == 0) {
            countingDown = false;
        }

        //  道路 – the road is the foundation layer

        g.drawImage(GameUtil.loadImage( "road"), screenWidth / 2, screenHeight / 2, 3);

        //  梯子
        g.drawImage(GameUtil.loadImage( "ladder" + ladderFrame), screenWidth / 2, screenHeight / 2, 3);

        // Item colors of the first stream
        if (leftEvent == 1) {
            // Event 1 takes the yellow prefix, 4 red and 5 blue; for events 2 and 3 the colour
            // keeps its last value, which is not drawn for those events.
            leftItemColor = "yellow";
        } else if (leftEvent == 4) {
            leftItemColor = "red";
        } else if (leftEvent == 5) {
            leftItemColor = "blue";
        }

        // Item colors of the second stream
        if (rightEvent == 1) {
            rightItemColor = "yellow";
        } else if (rightEvent == 4) {
            rightItemColor = "red";
        } else if (rightEvent == 5) {
            rightItemColor = "blue";
        }


        //  1. TREE / FIRE OBSTACLES (event 2)
        if (leftEvent == 2) {
            // First stream tree / fire obstacle.

            if (leftObstacleType == "tree2") {

                // Frames 1 to 12 move the obstacle down from y 0 to 278; anchor 17 (TOP|HCENTER)
                // keeps it centred on the road in every lane, and frames 0 and 13 draw nothing.
                if (leftObstacleFrame == 1) {

                    g.drawImage(tree2Image1, screenWidth / 2, 0, 17);
                } else if (leftObstacleFrame == 2) {

                    g.drawImage(tree2Image2, screenWidth / 2, 25, 17);
                } else if (leftObstacleFrame == 3) {

                    g.drawImage(tree2Image3, screenWidth / 2, 55, 17);
                } else if (leftObstacleFrame == 4) {

                    g.drawImage(tree2Image4, screenWidth / 2, 77, 17);
                } else if (leftObstacleFrame == 5) {

                    g.drawImage(tree2Image5, screenWidth / 2, 100, 17);
                } else if (leftObstacleFrame == 6) {

                    g.drawImage(tree2Image6, screenWidth / 2, 126, 17);
                } else if (leftObstacleFrame == 7) {

                    g.drawImage(tree2Image7, screenWidth / 2, 150, 17);
                } else if (leftObstacleFrame == 8) {

                    g.drawImage(tree2Image8, screenWidth / 2, 173, 17);
                } else if (leftObstacleFrame == 9) {

                    g.drawImage(tree2Image9, screenWidth / 2, 209, 17);
                } else if (leftObstacleFrame == 10) {

                    g.drawImage(tree2Image10, screenWidth / 2, 229, 17);
                } else if (leftObstacleFrame == 11) {

                    g.drawImage(tree2Image11, screenWidth / 2, 249, 17);
                } else if (leftObstacleFrame == 12) {

                    g.drawImage(tree2Image12, screenWidth / 2, 278, 17);
                }
            } else {
                if (leftObstacleFrame == 1) {

                    // For other types the frame number is appended to the type, so "fire" at frame
                    // 5 loads the image named fire5.
                    g.drawImage(GameUtil.loadImage(leftObstacleType + 1), screenWidth / 2, 0, 17);
                } else if (leftObstacleFrame == 2) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 2), screenWidth / 2, 25, 17);
                } else if (leftObstacleFrame == 3) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 3), screenWidth / 2, 55, 17);
                } else if (leftObstacleFrame == 4) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 4), screenWidth / 2, 77, 17);
                } else if (leftObstacleFrame == 5) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 5), screenWidth / 2, 100, 17);
                } else if (leftObstacleFrame == 6) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 6), screenWidth / 2, 126, 17);
                } else if (leftObstacleFrame == 7) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 7), screenWidth / 2, 150, 17);
                } else if (leftObstacleFrame == 8) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 8), screenWidth / 2, 173, 17);
                } else if (leftObstacleFrame == 9) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 9), screenWidth / 2, 209, 17);
                } else if (leftObstacleFrame == 10) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 10), screenWidth / 2, 229, 17);
                } else if (leftObstacleFrame == 11) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 11), screenWidth / 2, 249, 17);
                } else if (leftObstacleFrame == 12) {

                    g.drawImage(GameUtil.loadImage(leftObstacleType + 12), screenWidth / 2, 278, 17);
                }
            }

            // 撞击检测: only a jump or super mode avoids it
            if ((leftObstacleFrame == 10) && !jumping && jumpFrame == 0 && !superActive) {

                // The test runs at frame 10 for any lane, as the obstacle is drawn across the road
                // centre. A jump pressed while the counter shows 7, 8 or 9 is still in the air at
                // 10, while one pressed at 6 has landed. With lives left the run waits on the
                // resume screen; otherwise it ends on the score screen.
                if (lives > 0) {  currentState = STATE_RESUME_CONFIRM;
                    soundPlayer.playMidi("fail", (byte)1);

                }
                else {
                    // fireBurning is set only on the final crash, not when a life is still
                    // available, and the score screen uses it to add its burn image.
                    if (leftObstacleType == "fire") {

                        fireBurning = true;
                    }
                    currentState = STATE_SCORE;
                    soundPlayer.playMidi("fail", (byte)1);

                }
            }
        }

        if (rightEvent == 2) {
            // Second stream tree / fire obstacle.

            if (rightObstacleType == "tree2") {

                // The second stream draws the same twelve frames seven counts later: its counter 8
                // shows the image the first stream shows at 1, and 19 shows the one at 12.
                if (rightObstacleFrame == 8) {

                    g.drawImage(tree2Image1, screenWidth / 2, 0, 17);
                } else if (rightObstacleFrame == 9) {

                    g.drawImage(tree2Image2, screenWidth / 2, 25, 17);
                } else if (rightObstacleFrame == 10) {

                    g.drawImage(tree2Image3, screenWidth / 2, 55, 17);
                } else if (rightObstacleFrame == 11) {

                    g.drawImage(tree2Image4, screenWidth / 2, 77, 17);
                } else if (rightObstacleFrame == 12) {

                    g.drawImage(tree2Image5, screenWidth / 2, 100, 17);
                } else if (rightObstacleFrame == 13) {

                    g.drawImage(tree2Image6, screenWidth / 2, 126, 17);
                } else if (rightObstacleFrame == 14) {

                    g.drawImage(tree2Image7, screenWidth / 2, 150, 17);
                } else if (rightObstacleFrame == 15) {

                    g.drawImage(tree2Image8, screenWidth / 2, 173, 17);
                } else if (rightObstacleFrame == 16) {

                    g.drawImage(tree2Image9, screenWidth / 2, 209, 17);
                } else if (rightObstacleFrame == 17) {

                    g.drawImage(tree2Image10, screenWidth / 2, 229, 17);
                } else if (rightObstacleFrame == 18) {

                    g.drawImage(tree2Image11, screenWidth / 2, 249, 17);
                } else if (rightObstacleFrame == 19) {

                    g.drawImage(tree2Image12, screenWidth / 2, 278, 17);
                }
            } else {
                if (rightObstacleFrame == 8) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 1), screenWidth / 2, 0, 17);
                } else if (rightObstacleFrame == 9) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 2), screenWidth / 2, 25, 17);
                } else if (rightObstacleFrame == 10) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 3), screenWidth / 2, 55, 17);
                } else if (rightObstacleFrame == 11) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 4), screenWidth / 2, 77, 17);
                } else if (rightObstacleFrame == 12) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 5), screenWidth / 2, 100, 17);
                } else if (rightObstacleFrame == 13) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 6), screenWidth / 2, 126, 17);
                } else if (rightObstacleFrame == 14) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 7), screenWidth / 2, 150, 17);
                } else if (rightObstacleFrame == 15) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 8), screenWidth / 2, 173, 17);
                } else if (rightObstacleFrame == 16) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 9), screenWidth / 2, 209, 17);
                } else if (rightObstacleFrame == 17) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 10), screenWidth / 2, 229, 17);
                } else if (rightObstacleFrame == 18) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 11), screenWidth / 2, 249, 17);
                } else if (rightObstacleFrame == 19) {

                    g.drawImage(GameUtil.loadImage(rightObstacleType + 12), screenWidth / 2, 278, 17);
                }
            }

            // 撞击检测
            if ((rightObstacleFrame == 17) && !jumping && jumpFrame == 0 && !superActive) {

                // Frame 17 of this stream is the same position as frame 10 of the first stream, so
                // both streams hit at the same spot on screen; here music is stopped before the
                // fail tune.
                if (lives > 0) {    currentState = STATE_RESUME_CONFIRM;
                    GameUtil.stopMusic();
                    soundPlayer.playMidi("fail", (byte) 1);

                }
                else {
                    if (rightObstacleType == "fire") {

                        fireBurning = true;
                    }
                    currentState = STATE_SCORE;
                    GameUtil.stopMusic();
                    soundPlayer.playMidi("fail", (byte)1);

                }
            }
        }


        //  2. RAILINGS, VINES, CLOUDS AND BRICKS

        g.drawImage(GameUtil.loadImage( "langan"), 145, 0, 20);


        // The second railing uses transform 2 (Sprite.TRANS_MIRROR) with anchor 24 (TOP|RIGHT), so
        // it is a mirror image placed with its right edge 145 pixels from the right border,
        // matching the first one's left edge at x 145.
        g.drawRegion(GameUtil.loadImage( "langan"), 0, 0, 116, 320, 2, screenWidth - 145, 0, 24);


        g.drawImage(GameUtil.loadImage( "tengtiao"), 0, 0, 20);

        // Drawn here over the obstacles and again at the end of drawScene over everything else.
        g.drawImage(GameUtil.loadImage( "yun"), screenWidth / 2, 20, 3);


        // The brick sheet holds 41x61 tiles stacked vertically, so a source y of 61 times n picks
        // tile n. The three patterns use rows 9, 7, 5, 3, 1, then 8, 6, 4, 2, 0, then 7, 5, 3, 1,
        // and cycling them each tick makes the walls appear to scroll.
        if (brickPattern == 1) {

            g.drawRegion(GameUtil.loadImage( "brick"), 0, 549, 41, 61, 0, 0 + 93, 0, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 427, 41, 61, 0, 0 + 81, 40, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 305, 41, 61, 0, 0 + 62, 90, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 183, 41, 61, 0, 0 + 36, 160, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 61, 41, 61, 0, 0 + 4, 0 + 255, 3);

            // The right wall repeats the same tiles with transform 2 (mirror), positioned from
            // screenWidth so it follows the right edge.
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 549, 41, 61, 2, screenWidth - 90 - 5, 0, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 427, 41, 61, 2, screenWidth - 78 - 5, 40, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 305, 41, 61, 2, screenWidth - 65, 90, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 183, 41, 61, 2, screenWidth - 43 - 2 + 7, 160, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 61, 41, 61, 2, screenWidth - 18 - 3 + 14, 0 + 255, 3);
        } else if (brickPattern == 2) {

            g.drawRegion(GameUtil.loadImage( "brick"), 0, 488, 41, 61, 0, 95, 10, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 366, 41, 61, 0, 79, 55, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 244, 41, 61, 0, 58, 110, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 122, 41, 61, 0, 26, 185, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 0, 41, 61, 0, 3, 285, 3);

            g.drawRegion(GameUtil.loadImage( "brick"), 0, 488, 41, 61, 2, screenWidth - 88 - 10, 10, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 366, 41, 61, 2, screenWidth - 75 - 7, 55, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 244, 41, 61, 2, screenWidth - 58, 110, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 122, 41, 61, 2, screenWidth - 36 - 2 + 10, 185, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 0, 41, 61, 2, screenWidth - 13 - 3 + 10, 0 + 285, 3);
        } else if (brickPattern == 3) {

            g.drawRegion(GameUtil.loadImage( "brick"), 0, 427, 41, 61, 0, 86, 26, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 305, 41, 61, 0, 69, 72, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 183, 41, 61, 0, 48, 132, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 61, 41, 61, 0, 17, 215, 3);

            g.drawRegion(GameUtil.loadImage( "brick"), 0, 427, 41, 61, 2, screenWidth - 81 - 5 - 1, 26, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 305, 41, 61, 2, screenWidth - 69 - 2, 72, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 183, 41, 61, 2, screenWidth - 52 - 2 + 4, 132, 3);
            g.drawRegion(GameUtil.loadImage( "brick"), 0, 61, 41, 61, 2, screenWidth - 31 - 2 + 10, 215, 3);
        }


        //  3. ITEMS (events 1, 4, 5) OR TREE WALL (event 3), FIRST STREAM
        //  A tree wall blocks two lanes: lane 0 leaves the left lane free,
        //  lane 1 the centre lane and lane 2 the right lane.
        if (leftEvent == 1 || leftEvent == 4 || leftEvent == 5) {

            // Item x positions are fixed pixels rather than derived from screenWidth: the centre
            // lane stays at 122, lane 1 moves left from 105 to 63 and lane 2 moves right from 137
            // to 179 as the item comes closer.
            if (leftObstacleLane == 0) {
                // 中央车道
                if (leftObstacleFrame == 0) {

                    // Each item image is a strip of three frames side by side, and coinFrame picks
                    // one: in the 20-pixel strip, coinFrame 2 starts at source x 40. Strips grow
                    // from 20x21 through 32x33, 41x43 and 50x64 to 58x64 as the item approaches.
                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 122, 0, 3);
                } else if (leftObstacleFrame == 1) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 122, 25, 3);
                } else if (leftObstacleFrame == 2) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 122, 50, 3);
                } else if (leftObstacleFrame == 3) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 122, 75, 3);
                } else if (leftObstacleFrame == 4) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 122, 100, 3);
                } else if (leftObstacleFrame == 5) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 122, 125, 3);
                } else if (leftObstacleFrame == 6) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 122, 150, 3);
                } else if (leftObstacleFrame == 7) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 122, 175, 3);
                } else if (leftObstacleFrame == 8) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 122, 200, 3);
                } else if ((leftObstacleFrame == 9) && !itemTaken) {

                    // From frame 9 on, the item is drawn only while itemTaken is false, so a
                    // collected item disappears at the moment it is picked up.
                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 122, 225, 3);
                } else if ((leftObstacleFrame == 10) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 122, 250, 3);
                } else if ((leftObstacleFrame == 11) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 122, 275, 3);
                } else if ((leftObstacleFrame == 12) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 122, 300, 3);
                }
            } else if (leftObstacleLane == 1) {
                // 左侧车道
                if (leftObstacleFrame == 0) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 105, 0, 3);
                } else if (leftObstacleFrame == 1) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 102, 25, 3);
                } else if (leftObstacleFrame == 2) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 98, 50, 3);
                } else if (leftObstacleFrame == 3) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 97, 75, 3);
                } else if (leftObstacleFrame == 4) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 94, 100, 3);
                } else if (leftObstacleFrame == 5) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 91, 125, 3);
                } else if (leftObstacleFrame == 6) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 85, 150, 3);
                } else if (leftObstacleFrame == 7) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 83, 175, 3);
                } else if (leftObstacleFrame == 8) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 80, 200, 3);
                } else if ((leftObstacleFrame == 9) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 73, 225, 3);
                } else if ((leftObstacleFrame == 10) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 71, 250, 3);
                } else if ((leftObstacleFrame == 11) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 66, 275, 3);
                } else if ((leftObstacleFrame == 12) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 63, 300, 3);
                }
            } else if (leftObstacleLane == 2) {
                // 右侧车道
                if (leftObstacleFrame == 0) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 137, 0, 3);
                } else if (leftObstacleFrame == 1) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 140, 25, 3);
                } else if (leftObstacleFrame == 2) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 144, 50, 3);
                } else if (leftObstacleFrame == 3) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 145, 75, 3);
                } else if (leftObstacleFrame == 4) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 148, 100, 3);
                } else if (leftObstacleFrame == 5) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 151, 125, 3);
                } else if (leftObstacleFrame == 6) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 157, 150, 3);
                } else if (leftObstacleFrame == 7) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 159, 175, 3);
                } else if (leftObstacleFrame == 8) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 162, 200, 3);
                } else if ((leftObstacleFrame == 9) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 169, 225, 3);
                } else if ((leftObstacleFrame == 10) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 171, 250, 3);
                } else if ((leftObstacleFrame == 11) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 176, 275, 3);
                } else if ((leftObstacleFrame == 12) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 179, 300, 3);
                }
            }
            // The pick-up window is frame 9 only, and the player must be in the item's lane: lane
            // 0 needs laneOffset 0, lane 1 needs -50 and lane 2 needs 50. itemTaken then stops
            // later paints from taking the same item, and it is cleared only when the next event
            // is rolled at frame 13.
            if (leftObstacleFrame == 9 && !itemTaken) {
                // Pick-up when the player is in the item's lane
                if ((leftObstacleLane == 0) && (laneOffset == 0)) {

                    // Only coins raise coinsCollected; speed and super items are taken the same
                    // way but start a timer below instead.
                    if (leftEvent == 1) {
                        coinsCollected = coinsCollected + 1;
                    }
                    itemTaken = true;
                } else if ((leftObstacleLane == 1) && (laneOffset == -50)) {

                    if (leftEvent == 1) {
                        coinsCollected = coinsCollected + 1;
                    }
                    itemTaken = true;
                } else if ((leftObstacleLane == 2) && (laneOffset == 50)) {

                    if (leftEvent == 1) {
                        coinsCollected = coinsCollected + 1;
                    }
                    itemTaken = true;
                }

                // The timer length follows the shop level: 60, 90 or 150 ticks for levels 1 to 3.
                // At level 0 nothing is set, and the first stream's roll turns speed and super
                // into coins while the level is 0.
                if ((itemTaken) && leftEvent == 4) {
                    if (speedLevel == 1) {

                        speedTimer = 60;
                    } else if (speedLevel == 2) {

                        speedTimer = 90;
                    } else if (speedLevel == 3) {

                        speedTimer = 150;
                    }
                } else if ((itemTaken) && leftEvent == 5) {

                    if (superLevel == 1) {

                        superTimer = 60;
                    } else if (superLevel == 2) {

                        superTimer = 90;
                    } else if (superLevel == 3) {

                        superTimer = 150;
                    }
                }

            }
        } else if (leftEvent == 3) {
            // In lane 0 the wall is drawn at the centre and as a mirrored copy on the right,
            // leaving the left lane open; each frame moves it 25 pixels lower, from y -50 at frame
            // 0 to 250 at frame 12.
            if (leftObstacleLane == 0) {
                if (leftObstacleFrame == 0) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, screenWidth / 2, -50, 17);
                } else if (leftObstacleFrame == 1) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, screenWidth / 2, -25, 17);
                } else if (leftObstacleFrame == 2) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, screenWidth / 2, 0, 17);
                } else if (leftObstacleFrame == 3) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, screenWidth / 2, 25, 17);
                } else if (leftObstacleFrame == 4) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, screenWidth / 2, 50, 17);
                } else if (leftObstacleFrame == 5) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, screenWidth / 2, 75, 17);
                } else if (leftObstacleFrame == 6) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, screenWidth / 2, 100, 17);
                } else if (leftObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, screenWidth / 2, 125, 17);
                } else if (leftObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, screenWidth / 2, 150, 17);
                } else if (leftObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2, 175, 17);
                } else if (leftObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                } else if (leftObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                } else if (leftObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                }
                // Transform 2 mirrors each frame, and x is taken from screenWidth so the
                // right-hand copy follows the screen edge.
                if (leftObstacleFrame == 0) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 2, screenWidth - 102, -50, 17);
                } else if (leftObstacleFrame == 1) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 2, screenWidth - 109 + 13, -25, 17);
                } else if (leftObstacleFrame == 2) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 2, screenWidth - 95 + 4, 0, 17);
                } else if (leftObstacleFrame == 3) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 2, screenWidth - 90 + 2, 25, 17);
                } else if (leftObstacleFrame == 4) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 2, screenWidth - 95 + 15 - 2, 50, 17);
                } else if (leftObstacleFrame == 5) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 2, screenWidth - 95 + 15 + 2, 75, 17);
                } else if (leftObstacleFrame == 6) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 2, screenWidth - 78 + 4, 100, 17);
                } else if (leftObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 2, screenWidth - 74 + 3, 125, 17);
                } else if (leftObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 2, screenWidth - 66 + 2, 150, 17);
                } else if (leftObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                } else if (leftObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                } else if (leftObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                } else if (leftObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                }
            } else if (leftObstacleLane == 1) {
                // Lane 1 draws the left-hand trees at fixed x from 102 down to 42 plus the
                // mirrored right-hand copy, leaving the centre lane open.
                if (leftObstacleFrame == 0) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, 102, -50, 17);
                } else if (leftObstacleFrame == 1) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, 96, -25, 17);
                } else if (leftObstacleFrame == 2) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, 91, 0, 17);
                } else if (leftObstacleFrame == 3) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, 88, 25, 17);
                } else if (leftObstacleFrame == 4) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, 84, 50, 17);
                } else if (leftObstacleFrame == 5) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, 77, 75, 17);
                } else if (leftObstacleFrame == 6) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, 72, 100, 17);
                } else if (leftObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, 67, 125, 17);
                } else if (leftObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, 64, 150, 17);
                } else if (leftObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (leftObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 56, 200, 17);
                } else if (leftObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (leftObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 42, 250, 17);
                }
                if (leftObstacleFrame == 0) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 2, screenWidth - 102, -50, 17);
                } else if (leftObstacleFrame == 1) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 2, screenWidth - 109 + 13, -25, 17);
                } else if (leftObstacleFrame == 2) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 2, screenWidth - 95 + 4, 0, 17);
                } else if (leftObstacleFrame == 3) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 2, screenWidth - 90 + 2, 25, 17);
                } else if (leftObstacleFrame == 4) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 2, screenWidth - 95 + 15 - 2, 50, 17);
                } else if (leftObstacleFrame == 5) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 2, screenWidth - 95 + 15 + 2, 75, 17);
                } else if (leftObstacleFrame == 6) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 2, screenWidth - 78 + 4, 100, 17);
                } else if (leftObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 2, screenWidth - 74 + 3, 125, 17);
                } else if (leftObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 2, screenWidth - 66 + 2, 150, 17);
                } else if (leftObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                } else if (leftObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                } else if (leftObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                } else if (leftObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                }
            } else if (leftObstacleLane == 2) {
                // Lane 2 draws the left-hand trees and the centre ones, leaving the right lane
                // open.
                if (leftObstacleFrame == 0) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, 102, -50, 17);
                } else if (leftObstacleFrame == 1) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, 96, -25, 17);
                } else if (leftObstacleFrame == 2) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, 91, 0, 17);
                } else if (leftObstacleFrame == 3) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, 88, 25, 17);
                } else if (leftObstacleFrame == 4) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, 84, 50, 17);
                } else if (leftObstacleFrame == 5) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, 77, 75, 17);
                } else if (leftObstacleFrame == 6) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, 72, 100, 17);
                } else if (leftObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, 67, 125, 17);
                } else if (leftObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, 64, 150, 17);
                } else if (leftObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (leftObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 50, 200, 17);
                } else if (leftObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (leftObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 42, 250, 17);
                }
                if (leftObstacleFrame == 0) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, screenWidth / 2, -50, 17);
                } else if (leftObstacleFrame == 1) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, screenWidth / 2, -25, 17);
                } else if (leftObstacleFrame == 2) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, screenWidth / 2, 0, 17);
                } else if (leftObstacleFrame == 3) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, screenWidth / 2, 25, 17);
                } else if (leftObstacleFrame == 4) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, screenWidth / 2, 50, 17);
                } else if (leftObstacleFrame == 5) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, screenWidth / 2, 75, 17);
                } else if (leftObstacleFrame == 6) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, screenWidth / 2, 100, 17);
                } else if (leftObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, screenWidth / 2, 125, 17);
                } else if (leftObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, screenWidth / 2, 150, 17);
                } else if (leftObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2, 175, 17);
                } else if (leftObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                } else if (leftObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                } else if (leftObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                }
            }

            // 撞墙检测: the player must be in the free lane
            if (leftObstacleFrame == 9) {

                // The wall test runs at frame 9 and ignores jumping, so only standing in the open
                // lane or super mode avoids it. Example: lane 1 leaves the centre open, so any
                // laneOffset other than 0 crashes.
                if ((leftObstacleLane == 0) && laneOffset != -50 && !superActive) {
                    if (lives > 0) {
                        currentState = STATE_RESUME_CONFIRM;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                    else {
                        currentState = STATE_SCORE;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                } else if ((leftObstacleLane == 1) && laneOffset != 0 && !superActive) {
                    if (lives > 0) {
                        currentState = STATE_RESUME_CONFIRM;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                    else {
                        currentState = STATE_SCORE;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                } else if ((leftObstacleLane == 2) && laneOffset != 50 && !superActive) {
                    if (lives > 0) {
                        currentState = STATE_RESUME_CONFIRM;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                    else {
                        currentState = STATE_SCORE;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                }
            }
        }

        // 第二组: items or tree wall
        if (rightEvent == 1 || rightEvent == 4 || rightEvent == 5) {
            // The second stream's items use the same positions and strips as the first, seven
            // counts later: its counter 16 matches the first stream's 9.
            if (rightObstacleLane == 0) {
                if (rightObstacleFrame == 7) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 122, 0, 3);
                } else if (rightObstacleFrame == 8) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 122, 25, 3);
                } else if (rightObstacleFrame == 9) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 122, 50, 3);
                } else if (rightObstacleFrame == 10) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 122, 75, 3);
                } else if (rightObstacleFrame == 11) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 122, 100, 3);
                } else if (rightObstacleFrame == 12) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 122, 125, 3);
                } else if (rightObstacleFrame == 13) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 122, 150, 3);
                } else if (rightObstacleFrame == 14) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 122, 175, 3);
                } else if (rightObstacleFrame == 15) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 122, 200, 3);
                } else if (rightObstacleFrame == 16) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 122, 225, 3);
                } else if ((rightObstacleFrame == 17) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 122, 250, 3);
                } else if ((rightObstacleFrame == 18) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 122, 275, 3);
                } else if ((rightObstacleFrame == 19) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 122, 300, 3);
                }
            } else if (rightObstacleLane == 1) {

                if (rightObstacleFrame == 7) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 105, 0, 3);
                } else if (rightObstacleFrame == 8) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 102, 25, 3);
                } else if (rightObstacleFrame == 9) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 98, 50, 3);
                } else if (rightObstacleFrame == 10) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 97, 75, 3);
                } else if (rightObstacleFrame == 11) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 94, 100, 3);
                } else if (rightObstacleFrame == 12) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 91, 125, 3);
                } else if (rightObstacleFrame == 13) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 85, 150, 3);
                } else if (rightObstacleFrame == 14) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 83, 175, 3);
                } else if (rightObstacleFrame == 15) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 80, 200, 3);
                } else if (rightObstacleFrame == 16) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 73, 225, 3);
                } else if ((rightObstacleFrame == 17) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 71, 250, 3);
                } else if ((rightObstacleFrame == 18) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 66, 275, 3);
                } else if ((rightObstacleFrame == 19) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 63, 300, 3);
                }
            } else if (rightObstacleLane == 2) {

                if (rightObstacleFrame == 7) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 137, 0, 3);
                } else if (rightObstacleFrame == 8) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 140, 25, 3);
                } else if (rightObstacleFrame == 9) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 5), 20 * coinFrame, 0, 20, 21, 0, 0 + 144, 50, 3);
                } else if (rightObstacleFrame == 10) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 145, 75, 3);
                } else if (rightObstacleFrame == 11) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 148, 100, 3);
                } else if (rightObstacleFrame == 12) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 4), 32 * coinFrame, 0, 32, 33, 0, 0 + 151, 125, 3);
                } else if (rightObstacleFrame == 13) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 157, 150, 3);
                } else if (rightObstacleFrame == 14) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 159, 175, 3);
                } else if (rightObstacleFrame == 15) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 3), 41 * coinFrame, 0, 41, 43, 0, 0 + 162, 200, 3);
                } else if (rightObstacleFrame == 16) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 169, 225, 3);
                } else if ((rightObstacleFrame == 17) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 171, 250, 3);
                } else if ((rightObstacleFrame == 18) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 176, 275, 3);
                } else if ((rightObstacleFrame == 19) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 179, 300, 3);
                }
            }

            // The second stream's pick-up window is frame 16, seven counts after the first
            // stream's frame 9, with the same lane-to-laneOffset matching; rightItemTaken is
            // cleared only when the next event is rolled at 20.
            if (rightObstacleFrame == 16 && !rightItemTaken) {

                if ((rightObstacleLane == 0) && (laneOffset == 0)) {

                    if (rightEvent == 1) {
                        coinsCollected = coinsCollected + 1;
                    }
                    rightItemTaken = true;
                } else if ((rightObstacleLane == 1) && (laneOffset == -50)) {

                    if (rightEvent == 1) {
                        coinsCollected = coinsCollected + 1;
                    }
                    rightItemTaken = true;
                } else if ((rightObstacleLane == 2) && (laneOffset == 50)) {

                    if (rightEvent == 1) {
                        coinsCollected = coinsCollected + 1;
                    }
                    rightItemTaken = true;
                }

                if ((rightItemTaken) && rightEvent == 4) {

                    if (speedLevel == 1) {

                        speedTimer = 60;
                    } else if (speedLevel == 2) {

                        speedTimer = 90;
                    } else if (speedLevel == 3) {

                        speedTimer = 150;
                    }
                } else if ((rightItemTaken) && rightEvent == 5) {

                    if (superLevel == 1) {

                        superTimer = 60;
                    } else if (superLevel == 2) {

                        superTimer = 90;
                    } else if (superLevel == 3) {

                        superTimer = 150;
                    }
                }

            }
        } else if (rightEvent == 3) {
            // The second stream's walls reuse the first stream's wall images and positions, with
            // counter 7 showing what the first stream shows at 0.
            if (rightObstacleLane == 0) {
                if (rightObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, screenWidth / 2, -50, 17);
                } else if (rightObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, screenWidth / 2, -25, 17);
                } else if (rightObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, screenWidth / 2, 0, 17);
                } else if (rightObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, screenWidth / 2, 25, 17);
                } else if (rightObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, screenWidth / 2, 50, 17);
                } else if (rightObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, screenWidth / 2, 75, 17);
                } else if (rightObstacleFrame == 13) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, screenWidth / 2, 100, 17);
                } else if (rightObstacleFrame == 14) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, screenWidth / 2, 125, 17);
                } else if (rightObstacleFrame == 15) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, screenWidth / 2, 150, 17);
                } else if (rightObstacleFrame == 16) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2, 175, 17);
                } else if (rightObstacleFrame == 17) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                } else if (rightObstacleFrame == 18) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                } else if (rightObstacleFrame == 19) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                }
                if (rightObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 2, screenWidth - 102, -50, 17);
                } else if (rightObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 2, screenWidth - 109 + 13, -25, 17);
                } else if (rightObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 2, screenWidth - 95 + 4, 0, 17);
                } else if (rightObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 2, screenWidth - 90 + 2, 25, 17);
                } else if (rightObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 2, screenWidth - 95 + 15 - 2, 50, 17);
                } else if (rightObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 2, screenWidth - 95 + 15 + 2, 75, 17);
                } else if (rightObstacleFrame == 13) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 2, screenWidth - 78 + 4, 100, 17);
                } else if (rightObstacleFrame == 14) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 2, screenWidth - 74 + 3, 125, 17);
                } else if (rightObstacleFrame == 15) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 2, screenWidth - 66 + 2, 150, 17);
                } else if (rightObstacleFrame == 16) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                } else if (rightObstacleFrame == 17) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                } else if (rightObstacleFrame == 18) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                } else if (rightObstacleFrame == 19) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                }
            } else if (rightObstacleLane == 1) {
                if (rightObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, 102, -50, 17);
                } else if (rightObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, 96, -25, 17);
                } else if (rightObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, 91, 0, 17);
                } else if (rightObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, 88, 25, 17);
                } else if (rightObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, 84, 50, 17);
                } else if (rightObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, 77, 75, 17);
                } else if (rightObstacleFrame == 13) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, 72, 100, 17);
                } else if (rightObstacleFrame == 14) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, 67, 125, 17);
                } else if (rightObstacleFrame == 15) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, 64, 150, 17);
                } else if (rightObstacleFrame == 16) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (rightObstacleFrame == 17) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 50, 200, 17);
                } else if (rightObstacleFrame == 18) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (rightObstacleFrame == 19) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 42, 250, 17);
                }
                if (rightObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 2, screenWidth - 102, -50, 17);
                } else if (rightObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 2, screenWidth - 109 + 13, -25, 17);
                } else if (rightObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 2, screenWidth - 95 + 4, 0, 17);
                } else if (rightObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 2, screenWidth - 90 + 2, 25, 17);
                } else if (rightObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 2, screenWidth - 95 + 15 - 2, 50, 17);
                } else if (rightObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 2, screenWidth - 95 + 15 + 2, 75, 17);
                } else if (rightObstacleFrame == 13) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 2, screenWidth - 78 + 4, 100, 17);
                } else if (rightObstacleFrame == 14) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 2, screenWidth - 74 + 3, 125, 17);
                } else if (rightObstacleFrame == 15) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 2, screenWidth - 66 + 2, 150, 17);
                } else if (rightObstacleFrame == 16) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                } else if (rightObstacleFrame == 17) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                } else if (rightObstacleFrame == 18) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                } else if (rightObstacleFrame == 19) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                }
            } else if (rightObstacleLane == 2) {
                if (rightObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, 102, -50, 17);
                } else if (rightObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, 96, -25, 17);
                } else if (rightObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, 91, 0, 17);
                } else if (rightObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, 88, 25, 17);
                } else if (rightObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, 84, 50, 17);
                } else if (rightObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, 77, 75, 17);
                } else if (rightObstacleFrame == 13) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, 72, 100, 17);
                } else if (rightObstacleFrame == 14) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, 67, 125, 17);
                } else if (rightObstacleFrame == 15) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, 64, 150, 17);
                } else if (rightObstacleFrame == 16) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (rightObstacleFrame == 17) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 50, 200, 17);
                } else if (rightObstacleFrame == 18) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (rightObstacleFrame == 19) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 42, 250, 17);
                }
                if (rightObstacleFrame == 7) {
                    g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, screenWidth / 2, -50, 17);
                } else if (rightObstacleFrame == 8) {
                    g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, screenWidth / 2, -25, 17);
                } else if (rightObstacleFrame == 9) {
                    g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, screenWidth / 2, 0, 17);
                } else if (rightObstacleFrame == 10) {
                    g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, screenWidth / 2, 25, 17);
                } else if (rightObstacleFrame == 11) {
                    g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, screenWidth / 2, 50, 17);
                } else if (rightObstacleFrame == 12) {
                    g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, screenWidth / 2, 75, 17);
                } else if (rightObstacleFrame == 13) {
                    g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, screenWidth / 2, 100, 17);
                } else if (rightObstacleFrame == 14) {
                    g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, screenWidth / 2, 125, 17);
                } else if (rightObstacleFrame == 15) {
                    g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, screenWidth / 2, 150, 17);
                } else if (rightObstacleFrame == 16) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2, 175, 17);
                } else if (rightObstacleFrame == 17) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                } else if (rightObstacleFrame == 18) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                } else if (rightObstacleFrame == 19) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                }
            }

            // The crash test for the second stream's walls runs at frame 16, with the same
            // open-lane rule as the first stream at frame 9.
            if (rightObstacleFrame == 16) {

                if ((rightObstacleLane == 0) && laneOffset != -50 && !superActive) {
                    if (lives > 0) {
                        currentState = STATE_RESUME_CONFIRM;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                    else {
                        currentState = STATE_SCORE;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                } else if ((rightObstacleLane == 1) && laneOffset != 0 && !superActive) {
                    if (lives > 0) {
                        currentState = STATE_RESUME_CONFIRM;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                    else {
                        currentState = STATE_SCORE;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                } else if ((rightObstacleLane == 2) && laneOffset != 50 && !superActive) {
                    if (lives > 0) {
                        currentState = STATE_RESUME_CONFIRM;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                    else {
                        currentState = STATE_SCORE;
                        GameUtil.stopMusic();
                        soundPlayer.playMidi("fail", (byte)1);
                    }
                }

            }
        }


        //  4. PLAYER CHARACTER
        if (!jumping) {
            // ---- RUNNING ANIMATION (4 frames, cycles) ----
            g.drawRegion(GameUtil.loadImage( "shadow"), 0, 26, 69, 26, 0, baseX + laneOffset, baseY + 58 + 3, 3);

            // Running uses the 26-pixel row at y 26 of the shadow sheet and jumping the 24-pixel
            // row at y 0; both stay at baseY + 61 on the ground while only the body rises. The
            // body image name is the prefix plus runFrame, so run1 to run4 or super1 to super4.
            if (!superActive) {

                g.drawImage(GameUtil.loadImage( "run" + runFrame), baseX + laneOffset, baseY, 3);
            } else {

                g.drawImage(GameUtil.loadImage( "super" + runFrame), baseX + laneOffset, baseY, 3);
            }
        } else {

            g.drawRegion(GameUtil.loadImage("shadow"), 0, 0, 69, 24, 0, baseX + laneOffset, baseY + 58 + 3, 3);

            if (!superActive) {

                // The jump arc over its four frames lifts the body by 60, 90, 65 and then 45
                // pixels above baseY.
                if (jumpFrame == 0) {

                    g.drawImage(GameUtil.loadImage( "jump1"), baseX + laneOffset, baseY - 60, 3);
                } else if (jumpFrame == 1) {

                    g.drawImage(GameUtil.loadImage( "jump2"), baseX + laneOffset, baseY - 90, 3);
                } else if (jumpFrame == 2) {

                    g.drawImage(GameUtil.loadImage( "jump2"), baseX + laneOffset, baseY - 65, 3);
                } else if (jumpFrame == 3) {

                    g.drawImage(GameUtil.loadImage( "jump3"), baseX + laneOffset, baseY - 45, 3);
                }
            } else {
                if (jumpFrame == 0) {

                    // In super mode the same arc is drawn with the images whose names end in
                    // touming.
                    g.drawImage(GameUtil.loadImage( "jump1touming"), baseX + laneOffset, baseY - 60, 3);
                } else if (jumpFrame == 1) {

                    g.drawImage(GameUtil.loadImage( "jump2touming"), baseX + laneOffset, baseY - 90, 3);
                } else if (jumpFrame == 2) {

                    g.drawImage(GameUtil.loadImage( "jump2touming"), baseX + laneOffset, baseY - 65, 3);
                } else if (jumpFrame == 3) {

                    g.drawImage(GameUtil.loadImage( "jump3touming"), baseX + laneOffset, baseY - 45, 3);
                }
            }
        }


        //  5. FOREGROUND: near trees and items drawn over the player

        if (leftEvent == 3) {
            // Wall frames 9 to 12 are drawn a second time after the player, so the nearest trees
            // cover the runner while farther frames stay behind it.
            if (leftObstacleLane == 0) {
                if (leftObstacleFrame == 9) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2, 175, 17);
                } else if (leftObstacleFrame == 10) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                } else if (leftObstacleFrame == 11) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                } else if (leftObstacleFrame == 12) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                }
                if (leftObstacleFrame == 9) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                } else if (leftObstacleFrame == 10) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                } else if (leftObstacleFrame == 11) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                } else if (leftObstacleFrame == 12) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                }
            }
            else if (leftObstacleLane == 1) {
                if (leftObstacleFrame == 9) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (leftObstacleFrame == 10) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 50, 200, 17);
                } else if (leftObstacleFrame == 11) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (leftObstacleFrame == 12) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 41, 250, 17);
                }
                if (leftObstacleFrame == 9) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                } else if (leftObstacleFrame == 10) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                } else if (leftObstacleFrame == 11) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                } else if (leftObstacleFrame == 12) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                }
            } else if (leftObstacleLane == 2) {
                if (leftObstacleFrame == 9) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (leftObstacleFrame == 10) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 50, 200, 17);
                } else if (leftObstacleFrame == 11) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (leftObstacleFrame == 12) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 42, 250, 17);
                }
                if (leftObstacleFrame == 9) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2, 175, 17);
                } else if (leftObstacleFrame == 10) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                } else if (leftObstacleFrame == 11) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                } else if (leftObstacleFrame == 12) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                }
            }
        } else if (leftEvent == 1 || leftEvent == 4 || leftEvent == 5) {
            // Item frames 10 to 12 are redrawn over the player in the same way and are also
            // skipped once the item has been taken.
            if (leftObstacleLane == 0) {
                if ((leftObstacleFrame == 10) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 122, 250, 3);
                } else if ((leftObstacleFrame == 11) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 122, 275, 3);
                } else if ((leftObstacleFrame == 12) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 122, 300, 3);
                }
            } else if (leftObstacleLane == 1) {

                if ((leftObstacleFrame == 10) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 71, 250, 3);
                } else if ((leftObstacleFrame == 11) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 66, 275, 3);
                } else if ((leftObstacleFrame == 12) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 63, 300, 3);
                }
            } else if (leftObstacleLane == 2) {

                if ((leftObstacleFrame == 10) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 171, 250, 3);
                } else if ((leftObstacleFrame == 11) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 176, 275, 3);
                } else if ((leftObstacleFrame == 12) && !itemTaken) {

                    g.drawRegion(GameUtil.loadImage( leftItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 179, 300, 3);
                }
            }
        }

        // 第二组 – 同上
        if (rightEvent == 3 ) {
            // Second-stream walls at frames 16 to 19 get the same second pass over the player.
            if (rightObstacleLane == 0) {
                if (rightObstacleFrame == 16) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2,175, 17);
                } else if (rightObstacleFrame == 17) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                } else if (rightObstacleFrame == 18) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                } else if (rightObstacleFrame == 19) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                }

                if (rightObstacleFrame == 16) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                } else if (rightObstacleFrame == 17) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                } else if (rightObstacleFrame == 18) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                } else if (rightObstacleFrame == 19) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                }
            } else if (rightObstacleLane == 1) {
                if (rightObstacleFrame == 16) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (rightObstacleFrame == 17) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 50, 200, 17);
                } else if (rightObstacleFrame == 18) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (rightObstacleFrame == 19) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 42, 250, 17);
                }

                if (rightObstacleFrame == 16) {

                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                } else if (rightObstacleFrame == 17) {

                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                } else if (rightObstacleFrame == 18) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                } else if (rightObstacleFrame == 19) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                }
            } else if (rightObstacleLane == 2) {
                if (rightObstacleFrame == 16) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (rightObstacleFrame == 17) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 50, 200, 17);
                } else if (rightObstacleFrame == 18) {
                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (rightObstacleFrame == 19) {

                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 42, 250, 17);
                }

                if (rightObstacleFrame == 16) {
                    g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2, 175, 17);
                } else if (rightObstacleFrame == 17) {
                    g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                } else if (rightObstacleFrame == 18) {

                    g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                } else if (rightObstacleFrame == 19) {
                    g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                }
            }
        } else if (rightEvent == 1 || rightEvent == 4 || rightEvent == 5 || rightEvent == 6) {
            if (rightObstacleLane == 0) {
                if ((rightObstacleFrame == 17) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 122, 250, 3);
                } else if ((rightObstacleFrame == 18) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 122, 275, 3);
                } else if ((rightObstacleFrame == 19) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 122, 300, 3);
                }
            } else if (rightObstacleLane == 1) {

                if ((rightObstacleFrame == 17) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 71, 250, 3);
                } else if ((rightObstacleFrame == 18) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 66, 275, 3);
                } else if ((rightObstacleFrame == 19) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 63, 300, 3);
                }
            } else if (rightObstacleLane == 2) {

                if ((rightObstacleFrame == 17) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 2), 50 * coinFrame, 0, 50, 64, 0, 0 + 171, 250, 3);
                } else if ((rightObstacleFrame == 18) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 176, 275, 3);
                } else if ((rightObstacleFrame == 19) && !rightItemTaken) {

                    g.drawRegion(GameUtil.loadImage( rightItemColor + 1), 58 * coinFrame, 0, 58, 64, 0, 0 + 179, 300, 3);
                }
            }
        }


        //  6. UI PANELS
        //  Displays current distance and collected coins.

        g.drawImage(GameUtil.loadImage( "panelr"), screenWidth, 0, 24);
        // Anchor 24 (TOP|RIGHT) pins one panel to the top-right corner and anchor 40
        // (BOTTOM|RIGHT) the other to the bottom-right corner.
        g.drawImage(GameUtil.loadImage( "panelb"), screenWidth, screenHeight, 40);

        // Top
        g.drawString(String.valueOf((int) distance), screenWidth - 34, 15, 24);

        // The distance is drawn as a truncated integer and the coin count under it, both
        // right-aligned at anchor 24.
        g.drawString(String.valueOf(coinsCollected), (screenWidth - 14) - 20, 45,   24);

        //  7. POWER-UP INDICATORS (blink during the last 15 ticks)

        if (speedTimer > 0) {
            // Above 15 ticks the indicator shows steadily; at 15 or below it shows on alternate
            // paints only.
            if (speedTimer <= 15) {
                if (blinkToggle) {
                    g.drawImage(GameUtil.loadImage( "speed"), -5, 40, 20);
                    g.drawString(String.valueOf(speedTimer), 30, 45, 20);
                }
                // blinkToggle is shared with the super indicator and with the menu screens, and
                // each active indicator flips it once per paint.
                blinkToggle = !blinkToggle;
            } else {
                g.drawImage(GameUtil.loadImage( "speed"), -5, 40, 20);
                g.drawString(String.valueOf(speedTimer), 30, 45, 20);
            }

            //  Speed overlay and alternating speed effect
            g.drawImage(GameUtil.loadImage( "speedcover"), 0, 0, 20);

            // The timer's parity switches the effect between the plain and mirrored (transform 2)
            // image each tick; while jumping it is drawn 90 pixels higher, matching the jump.
            if ((speedTimer % 2) == 0) {
                if (!jumping) {

                    g.drawRegion(GameUtil.loadImage( "speedeffect"), 0, 0, 201, 120, 0, screenWidth / 2 + laneOffset, screenHeight, 33);
                } else {

                    g.drawRegion(GameUtil.loadImage( "speedeffect"), 0, 0, 201, 120, 0, screenWidth / 2 + laneOffset, screenHeight - 90, 33);
                }
            }
            if (speedTimer % 2 == 1) {
                if (!jumping) {

                    g.drawRegion(GameUtil.loadImage( "speedeffect"), 0, 0, 201, 120, 2, screenWidth / 2 + laneOffset, screenHeight, 33);
                } else {

                    g.drawRegion(GameUtil.loadImage( "speedeffect"), 0, 0, 201, 120, 2, screenWidth / 2 + laneOffset, screenHeight - 90, 33);
                }
            }


        }

        // The super indicator follows the same rule: steady above 15 ticks, blinking at 15 or
        // below.
        if (superTimer > 0) {
            if (superTimer <= 15) {
                if (blinkToggle) {
                    g.drawImage(GameUtil.loadImage( "msuper1"), 8, 23, 20);
                    g.drawString(String.valueOf(superTimer), 30, 25, 20);
                }
                blinkToggle = !blinkToggle;
            } else {
                g.drawImage(GameUtil.loadImage( "msuper1"), 8, 23, 20);
                g.drawString(String.valueOf(superTimer), 30, 25, 20);
            }
        }

        // lives 显示

        g.drawImage(GameUtil.loadImage( "life"), 0, 0, 20);
        // The current lives value is drawn beside the life icon in the top-left corner.
        g.drawString(String.valueOf(lives), 40, 5, 20);



        //  8. NEXT EVENT ROLLS

        if (leftObstacleFrame == 13) {
            // The next first-stream event is rolled on every paint that sees counter 13, so the
            // last roll before the counter wraps is the one that appears. Rolls 1 to 30 and 91 and
            // up give a coin, 31 to 60 a tree or fire, 61 to 80 a wall, 81 to 85 speed and 86 to
            // 90 super.
            leftEventRoll = GameUtil.randomInt(1, 100);
            if (leftEventRoll >= 91) {
                leftEvent = 1;
            }
            // 30% 金币
            else if (leftEventRoll > 0 && leftEventRoll < 31) {
                leftEvent = 1;
            } else if (leftEventRoll >= 31 && leftEventRoll < 61) {
                // Parity picks the obstacle type: roll 44 gives fire and roll 45 gives the tree.
                if (leftEventRoll % 2 == 0) { leftObstacleType = "fire"; }
                else { leftObstacleType = "tree2"; }
                leftEvent = 2;
            }
            // 20% 树墙
            else if (leftEventRoll >= 61 && leftEventRoll < 81) {
                leftEvent = 3;
            }

            // 5% 加速 (coin if not bought)
            else if (leftEventRoll >= 81 && leftEventRoll < 86) {
                leftEvent = 4;
                // Speed and super items need a bought level; with level 0 the roll gives a coin
                // instead, so the item is never one that would do nothing.
                if (speedLevel == 0) leftEvent = 1;
            }
            // 5% 无敌 (coin if not bought)
            else if (leftEventRoll >= 86 && leftEventRoll < 91) {
                leftEvent = 5;
                if (superLevel == 0) leftEvent = 1;
            }
            // Clearing itemTaken here re-arms the pick-up test for the item that was just rolled.
            itemTaken = false;
        }

        if (rightObstacleFrame == 20) {
            // The second stream's roll gives a coin for 1 to 35, a wall for 36 to 40 and a tree or
            // fire for 41 to 100, with the same parity rule; it never gives speed or super.
            rightEventRoll = GameUtil.randomInt(1, 100);
            if (rightEventRoll > 0 && rightEventRoll < 31) {
                rightEvent = 1;
            } else if (rightEventRoll >= 31 && rightEventRoll < 36) {
                rightEvent = 1;
            } else if (rightEventRoll >= 36 && rightEventRoll < 41) {
                rightEvent = 3;
            } else if (rightEventRoll >= 41 && rightEventRoll <= 100) {
                if (rightEventRoll % 2 == 0) { rightObstacleType = "fire"; }
                else { rightObstacleType = "tree2"; }
                rightEvent = 2;
            }
            rightItemTaken = false;
        }

        // 9. COUNTDOWN 3 2 1 in the screen centre
        if (startCountdown == 4) {

            // The start image holds 50x58 frames side by side: counts 4 and 3 draw the frame at
            // source x 100, 2 the one at 50 and 1 the one at 0, and 0 draws nothing.
            g.drawRegion(GameUtil.loadImage( "start"), 100, 0, 50, 58, 0, screenWidth / 2, screenHeight / 2, 33);
        } else if (startCountdown == 3) {

            g.drawRegion(GameUtil.loadImage( "start"), 100, 0, 50, 58, 0, screenWidth / 2, screenHeight / 2, 33);
        } else if (startCountdown == 2) {

            g.drawRegion(GameUtil.loadImage( "start"), 50, 0, 50, 58, 0, screenWidth / 2, screenHeight / 2, 33);
        } else if (startCountdown == 1) {

            g.drawRegion(GameUtil.loadImage( "start"), 0, 0, 50, 58, 0, screenWidth / 2, screenHeight / 2, 33);
        }

        //  10. SCORE POPUP every 100 distance units
        if (((int) distance) % 100 == 0 && ((int) distance) != 0) {

            // The integer distance stays on a multiple of 100 for about three ticks at 0.33 per
            // tick, and each paint in that time resets the timer to 9, so the popup plays out only
            // after the distance moves past it.
            displayedDistance = (int) distance;
            scoreDisplayTimer = 9;
        }

        if (scoreDisplayTimer > 0) {
            // The timer drops once per paint: the panel stays at y 60 for 9, 8 and 7, then rises
            // 10 pixels per step to y 0 at 1, with the number drawn 10 pixels above the panel's
            // bottom edge.
            if (scoreDisplayTimer == 1) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 0, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, -10, 33);
            } else if (scoreDisplayTimer == 2) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 10, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 0, 33);
            } else if (scoreDisplayTimer == 3) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 20, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 10, 33);
            } else if (scoreDisplayTimer == 4) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 30, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 20, 33);
            } else if (scoreDisplayTimer == 5) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 40, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 30, 33);
            } else if (scoreDisplayTimer == 6) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 50, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 40, 33);
            } else if (scoreDisplayTimer == 7) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 60, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 50, 33);
            } else if (scoreDisplayTimer   == 8) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 60, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 50, 33);
            } else if (scoreDisplayTimer   == 9) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 60, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 50, 33);
            } else if (scoreDisplayTimer   == 10) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 60, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 50, 33);
            } else if (scoreDisplayTimer   == 11) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 50, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 40, 33);
            } else if (scoreDisplayTimer   == 12) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 40, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 30, 33);
            } else if (scoreDisplayTimer   == 13) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 30, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 20, 33);
            } else if (scoreDisplayTimer   == 14) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 20, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 10, 33);
            } else if (scoreDisplayTimer   == 15) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 10, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, 0, 33);
            } else if (scoreDisplayTimer   == 16) {

                g.drawImage(GameUtil.loadImage( "panelm"), screenWidth / 2, 0, 33);
                g.drawString(String.valueOf(displayedDistance), screenWidth / 2, -10, 33);
            }
            // The decrement follows the drawing, so a timer of 1 is still shown once before it
            // reaches 0.
            scoreDisplayTimer--;
        }
        // The clouds are drawn again last, so they cover every obstacle, item and the player.
        g.drawImage(GameUtil.loadImage( "yun"), screenWidth / 2, 20, 3);


    } // end drawScene()


    /**
     * Insert the run's distance into the 5‑slot leaderboard.
     * Keeps the slots sorted descending; equal scores are not inserted.
     *
     * @param newScore the distance the player just achieved
     */
    private void addCurrentScoreToHighScores(int newScore) {

        // Insertion shifts lower slots down one place. Example: with 500, 300, 200, 0, 0 and a new
        // score of 250, the third branch matches (below 300, above 200), slot 5 takes 0, slot 4
        // takes 200 and slot 3 takes 250, giving 500, 300, 250, 200, 0.
        if (newScore > highScore1) {

            highScore5 = highScore4;
            highScore4 = highScore3;
            highScore3 = highScore2;
            highScore2 = highScore1;
            highScore1 = newScore;

        } else if (newScore < highScore1 && newScore > highScore2) {

            highScore5 = highScore4;
            highScore4 = highScore3;
            highScore3 = highScore2;
            highScore2 = newScore;

        } else if (newScore < highScore2 && newScore > highScore3) {

            highScore5 = highScore4;
            highScore4 = highScore3;
            highScore3 = newScore;

        } else if (newScore < highScore3 && newScore > highScore4) {

            highScore5 = highScore4;
            highScore4 = newScore;

        } else if (newScore < highScore4 && newScore > highScore5) {

            // Every branch uses strict comparisons, so a score equal to any stored slot is not
            // inserted; a score of 0 into an empty table is dropped too, and a score below all
            // five changes nothing.
            highScore5 = newScore;
        }

    }

    /**
     * Called by the platform after each repaint request. It clears to white, sets a small italic
     * system font, then draws the current screen; gameplay is delegated to drawScene, and the
     * start, course, main menu and map screens flip blinkToggle once per paint.
     */
    public final void paint(Graphics g) {
        // Fill the background with white
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL));

        switch (currentState) {

            // ──────────────────────────────────────────────────────────
            //  音频询问界面
            // ──────────────────────────────────────────────────────────
            case STATE_AUDIO_SPLASH:
                // The sound question screen is painted black over the white clear, with the icon
                // centred and the prompt image anchored at the bottom centre (anchor 33).
                g.setColor(0x00000000);
                g.fillRect(0, 0, screenWidth, screenHeight);
                // 绘制游戏图标
                g.drawImage(GameUtil.loadImage("icon"), screenWidth / 2, screenHeight / 2, 3);
                // 绘制底部音频提示
                g.drawImage(GameUtil.loadImage("soundask"), screenWidth / 2, screenHeight, 33);
                break;

            // ──────────────────────────────────────────────────────────
            //  Start screen – displays the logo and a blinking prompt
            // ──────────────────────────────────────────────────────────

            case STATE_START_SCREEN:

                // Display the game logo centred
                g.drawImage(GameUtil.loadImage("gamelogo"), screenWidth / 2, screenHeight / 2, 3);
                // Blinking prompt – alternate each render
                if (blinkToggle) {

                    // The prompt appears on every other paint, so it blinks in step with the run
                    // loop's 200 ms sleep on this screen.
                    g.drawString("Нажмите 5",screenWidth / 2, screenHeight - 20, 33);
                }
                blinkToggle = !blinkToggle;   // toggle for next frame
                break;

            // Every wall frame of all three lanes is drawn at once, using the same positions and
            // mirror transform as drawScene.
            case STATE_TREE_PREVIEW:
                g.drawImage(GameUtil.loadImage("road"), screenWidth / 2, screenHeight / 2, 3);
                g.drawImage(GameUtil.loadImage("ladder1"), screenWidth / 2, screenHeight / 2, 3);
                g.drawImage(GameUtil.loadImage("langan"), 145, 0, 20);
                g.drawRegion(GameUtil.loadImage("langan"), 0, 0, 116, 320, 2, screenWidth - 145, 0, 24);
                g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 2, screenWidth - 102, -50, 17);
                g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 2, screenWidth - 109 + 13, -25, 17);
                g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 2, screenWidth - 95 + 4, 0, 17);
                g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 2, screenWidth - 90 + 2, 25, 17);
                g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 2, screenWidth - 95 + 15 - 2, 50, 17);
                g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 2, screenWidth - 95 + 15 + 2, 75, 17);
                g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 2, screenWidth - 78 + 4, 100, 17);
                g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 2, screenWidth - 74 + 3, 125, 17);
                g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 2, screenWidth - 66 + 2, 150, 17);
                g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 2, screenWidth - 57 + 1, 175, 17);
                g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 2, screenWidth - 52 + 1, 200, 17);
                g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 2, screenWidth - 46 + 1, 225, 17);
                g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 2, screenWidth - 43, 250, 17);
                g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, 102, -50, 17);
                g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, 96, -25, 17);
                g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, 91, 0, 17);
                g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, 88, 25, 17);
                g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, 84, 50, 17);
                g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, 77, 75, 17);
                g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, 72, 100, 17);
                g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, 67, 125, 17);
                g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, 64, 150, 17);
                g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, 55, 175, 17);
                g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, 50, 200, 17);
                g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, 44, 225, 17);
                g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, 42, 250, 17);
                g.drawRegion(leftNewObstacle1, 0, 0, 54, 68, 0, screenWidth / 2, -50, 17);
                g.drawRegion(leftNewObstacle2, 0, 0, 77, 84, 0, screenWidth / 2, -25, 17);
                g.drawRegion(leftNewObstacle3, 0, 0, 88, 109, 0, screenWidth / 2, 0, 17);
                g.drawRegion(leftNewObstacle4, 0, 0, 90, 114, 0, screenWidth / 2, 25, 17);
                g.drawRegion(leftNewObstacle5, 0, 0, 100, 123, 0, screenWidth / 2, 50, 17);
                g.drawRegion(leftNewObstacle6, 0, 0, 113, 137, 0, screenWidth / 2, 75, 17);
                g.drawRegion(leftNewObstacle7, 0, 0, 124, 158, 0, screenWidth / 2, 100, 17);
                g.drawRegion(leftNewObstacle8, 0, 0, 126, 163, 0, screenWidth / 2, 125, 17);
                g.drawRegion(leftNewObstacle9, 0, 0, 138, 180, 0, screenWidth / 2, 150, 17);
                g.drawRegion(leftNewObstacle10, 0, 0, 138, 182, 0, screenWidth / 2, 175, 17);
                g.drawRegion(leftNewObstacle11, 0, 0, 165, 210, 0, screenWidth / 2, 200, 17);
                g.drawRegion(leftNewObstacle12, 0, 0, 153, 220, 0, screenWidth / 2, 225, 17);
                g.drawRegion(leftNewObstacle13, 0, 0, 173, 230, 0, screenWidth / 2, 250, 17);
                break;

            case STATE_OPTIONS:
                // Option menu background
                g.drawImage(GameUtil.loadImage( "tengtiao"),0, 0, 20);

                // Options menu
                g.drawImage(GameUtil.loadImage( "option"), screenWidth /2, 0, 17);

                // ── 音乐关闭标记 ───────────────────────────────
                if (!soundPlayer.getSoundEnabled()) {

                    // The two close images are drawn over the sound entry only while sound is off,
                    // two pixels apart.
                    g.drawImage(GameUtil.loadImage( "close1"), (screenWidth / 2 + 30), screenHeight /2 - 5, 17);
                    g.drawImage(GameUtil.loadImage( "close"), (screenWidth / 2 + 32), screenHeight /2 - 5, 17);
                }
                // 根据 optionsIndex 绘制箭头位置
                if (optionsIndex  == 0) {

                    // The arrow coordinates are fixed pixels: on a 320-pixel-high screen y 152,
                    // 257 and 287 fall inside the touch bands pointerPressed uses for the three
                    // options.
                    g.drawImage(GameUtil.loadImage( "arrow"),20,152, 20);


                } else if (optionsIndex == 1) {

                    g.drawImage(GameUtil.loadImage( "arrow"),40,257, 20);
                } else if (optionsIndex == 2) {

                    g.drawImage(GameUtil.loadImage( "arrow"),30,287, 20);
                }
                break;

            case STATE_HELP:
                // Help page
                g.drawImage(GameUtil.loadImage( "tengtiao"),0, 0, 20);
                g.drawImage(GameUtil.loadImage( "help"), 0, 0, 20);
                break;


            case STATE_GAMEPLAY:
                // drawScene both draws and changes game state, so the crash tests and event rolls
                // run only while this screen is painted.
                drawScene(g);
                break;

            case STATE_PAUSED:
                g.drawImage(GameUtil.loadImage( "tengtiao"),0, 0, 20);

                g.drawImage(GameUtil.loadImage( "pause"), screenWidth / 2, 0, 17);

                break;

            case STATE_RESUME_CONFIRM:
                // ── 生命值恢复界面 ───────────────────────────────
                g.drawImage(GameUtil.loadImage( "tengtiao"), 0, 0, 20);
                g.drawImage(GameUtil.loadImage( "lifecover"), 0, 0, 20);
                g.drawImage(GameUtil.loadImage( "life"), screenWidth / 2, screenHeight / 2 + 85, 33);

                // White text is used over the cover image; the life count is drawn with a space on
                // each side, centred 20 pixels below the screen centre.
                g.setColor(0xff, 0xff, 0xff);
                g.drawString(" ",screenWidth / 2, screenHeight /2, 33);
                g.drawString(" " + String.valueOf(lives) + " ",screenWidth / 2, screenHeight /2 + 20, 33);
                g.drawString("Воскрешение?",screenWidth / 2, screenHeight - 40, 33);

                break;

            case STATE_SCORE:
                // Score display – shows the run details as a summary
                g.drawImage(GameUtil.loadImage( "tengtiao"),0, 0, 20);

                // The score screen lists three rows: the distance, the coins of this run and a
                // third row for the total.
                g.drawImage(GameUtil.loadImage( "score"), screenWidth / 2, 0, 17);

                g.setColor(0x00, 0x00, 0x00);
                // 结算栏 – 距离、金币、总计得分

                g.drawString(String.valueOf((int)distance),screenWidth / 2 + 31, 195, 24);

                g.drawString( String.valueOf(coinsCollected),screenWidth / 2 + 31, 225, 24);

                // The third row repeats the distance, so the total shown does not include the
                // collected coins.
                g.drawString(String.valueOf((int)distance),screenWidth / 2 + 31, 255, 24);

                // Burn image if the run ended on a fire obstacle
                if (fireBurning) {

                    // The burn image is drawn last, over the score panel, only when the run ended
                    // on fire.
                    g.drawImage(GameUtil.loadImage( "huoshao"), screenWidth / 2, 25, 17);
                }

                break;

            case STATE_COURSE:
                g.drawImage(GameUtil.loadImage( "tengtiao"),0, 0, 20);
                g.drawImage(GameUtil.loadImage( "course"), 0, 0, 20);

                // The page image name is course plus the page number, course1 to course3, and the
                // counter below shows the same page out of 3.
                g.drawImage(GameUtil.loadImage( "course" + courseSelected), screenWidth / 2, screenHeight /2 - 10, 3);

                g.drawString(courseSelected + "  /  3", screenWidth / 2, screenHeight - 50, 33);

                if (blinkToggle) {

                    // Anchors 36 (BOTTOM|LEFT) and 40 (BOTTOM|RIGHT) place the arrows on either
                    // side of the page counter; the left one uses TRANS_ROT180, and both move 5
                    // pixels outward on alternate paints.
                    g.drawImage(GameUtil.loadImage( "arrow"), screenWidth / 2 + 20, screenHeight - 50, 36);

                    g.drawRegion(GameUtil.loadImage( "arrow"), 0, 0, 37, 21, Sprite.TRANS_ROT180, screenWidth / 2 - 20, screenHeight - 50, 40);
                }
                else {

                    g.drawImage(GameUtil.loadImage( "arrow"), screenWidth / 2 + 25, screenHeight - 50, 36);

                    g.drawRegion(GameUtil.loadImage( "arrow"), 0, 0, 37, 21, Sprite.TRANS_ROT180, screenWidth / 2 - 25, screenHeight - 50, 40);
                }


                blinkToggle = !blinkToggle;
                break;

            case STATE_HIGH_SCORES:

                // 排行榜: "——" marks an empty slot
                g.drawImage(GameUtil.loadImage( "High"), 0, 0, 20);


                g.setColor(0x00, 0x00, 0x00);
                // A slot holding 0 is shown as a dash; since a score of 0 is never inserted, a
                // dash always marks a slot no run has filled yet.
                if (highScore1 == 0) {
                    g.drawString("——",screenWidth / 2 + 60, 75, 17);
                } else {

                    g.drawString(String.valueOf(highScore1),screenWidth / 2 + 60, 75, 17);
                }
                if (highScore2 == 0) {
                    g.drawString("——",screenWidth / 2 + 60, 115, 17);
                } else {

                    g.drawString(String.valueOf(highScore2),screenWidth / 2 + 60, 115, 17);
                }
                if (highScore3 == 0) {
                    g.drawString("——",screenWidth / 2 + 60, 155, 17);
                } else {

                    g.drawString(String.valueOf(highScore3),screenWidth / 2 + 60, 155, 17);
                }
                if (highScore4 == 0) {
                    g.drawString("——",screenWidth / 2 + 60, 195, 17);
                } else {

                    g.drawString(String.valueOf(highScore4),screenWidth / 2 + 60, 195, 17);
                }
                if (highScore5 == 0) {
                    g.drawString("——",screenWidth / 2 + 60, 235, 17);
                } else {

                    g.drawString(String.valueOf(highScore5),screenWidth / 2 + 60, 235, 17);
                }
                break;

            case STATE_SHOP:
                // Shop background
                g.drawImage(GameUtil.loadImage( "tengtiao"), 0, 0, 20);

                // Shop menu
                g.drawImage(GameUtil.loadImage( "shop"), screenWidth / 2, 0, 17);

                // Display total coins
                g.setColor(0x00, 0x00, 0x00);
                // The bank total is drawn above the three upgrade rows and updates on the next
                // paint after a purchase.
                g.drawString(String.valueOf(totalCoins), screenWidth / 2, 70, 33);

                //  UPGRADE PROGRESSION – 显示当前项的描述与价格
                if (shopIndex == 0) {
                    // The arrow y of 90, 150 and 210 sits in the touch bands of the speed, lives
                    // and super rows, and the text below gives the price of the next level or the
                    // maximum level notice.
                    g.drawImage(GameUtil.loadImage( "arrow"), 0, 90, 20);
                    g.setColor(0x00, 0x00, 0x00);

                    g.drawString(" ",screenWidth / 2, 260, 33);

                    if (speedLevel == 0) {
                    g.drawString("Вы еще не приобрели реквизит!",screenWidth / 2, 275, 33);
                    g.drawString("Необходимо 100 монет",screenWidth / 2, 290, 33);
                    } else if (speedLevel == 1) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Уровень 2 стоит 200 монет",screenWidth / 2, 290, 33);
                    } else if (speedLevel == 2) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Уровень 3 стоит 400 монет",screenWidth / 2, 290, 33);
                    } else if (speedLevel == 3) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Максимальный уровень",screenWidth / 2, 290, 33);
                    }


                } else if (shopIndex == 1) {
                    g.drawImage(GameUtil.loadImage( "arrow"), 0, 150, 20);
                    g.setColor(0x00, 0x00, 0x00);

                    g.drawString(" ",screenWidth / 2, 260, 33);

                    if (livesLevel == 0) {
                    g.drawString("Вы еще не приобрели реквизит!",screenWidth / 2, 275, 33);
                    g.drawString("Необходимо 100 монет",screenWidth / 2, 290, 33);
                    } else if (livesLevel == 1) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Уровень 2 стоит 500 монет",screenWidth / 2, 290, 33);
                    } else if (livesLevel == 2) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Уровень 3 стоит 1000 монет",screenWidth / 2, 290, 33);
                    } else if (livesLevel == 3) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Максимальный уровень",screenWidth / 2, 290, 33);
                    }
                } else if (shopIndex == 2) {
                    g.drawImage(GameUtil.loadImage( "arrow"), 0, 210, 20);
                    g.setColor(0x00, 0x00, 0x00);

                    g.drawString(" ",screenWidth / 2, 260, 33);

                    if (superLevel == 0) {
                    g.drawString("Вы еще не приобрели реквизит!",screenWidth / 2, 275, 33);
                    g.drawString("Необходимо 100 монет",screenWidth / 2, 290, 33);
                    } else if (superLevel == 1) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Уровень 2 стоит 300 монет",screenWidth / 2, 290, 33);
                    } else if (superLevel == 2) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Уровень 3 стоит 700 монет",screenWidth / 2, 290, 33);
                    } else if (superLevel == 3) {
                        g.drawString(" ",screenWidth / 2, 275, 33);
                        g.drawString("Максимальный уровень",screenWidth / 2, 290, 33);
                    }
                } else if (shopIndex == 3) {
                    g.drawImage(GameUtil.loadImage( "arrow"), 12, 290, 20);
                }
                // Level marks of each upgrade


                if (speedLevel == 1) {

                    // One otm mark is drawn per bought level, spaced about 41 pixels apart, so
                    // level 2 shows two marks on the row.
                    g.drawImage(GameUtil.loadImage( "otm"), 82, 87, 20);
                } else if (speedLevel == 2) {

                    g.drawImage(GameUtil.loadImage("otm"), 82, 87, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 123, 87, 20);
                } else if (speedLevel == 3) {

                    g.drawImage(GameUtil.loadImage("otm"), 82, 87, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 123, 87, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 165, 87, 20);
                }


                if (livesLevel == 1) {

                    g.drawImage(GameUtil.loadImage( "otm"), 84, 144, 20);
                } else if (livesLevel == 2) {

                    g.drawImage(GameUtil.loadImage("otm"), 84, 144, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 126, 144, 20);
                } else if (livesLevel == 3) {

                    g.drawImage(GameUtil.loadImage("otm"), 84, 144, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 126, 144, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 167, 144, 20);
                }


                if (superLevel == 1) {

                    g.drawImage(GameUtil.loadImage( "otm"), 83, 203, 20);
                } else if (superLevel == 2) {

                    g.drawImage(GameUtil.loadImage("otm"), 83, 203, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 125, 203, 20);
                } else if (superLevel == 3) {

                    g.drawImage(GameUtil.loadImage("otm"), 83, 203, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 125, 203, 20);
                    g.drawImage(GameUtil.loadImage("otm"), 166, 203, 20);
                }

                break;

            case STATE_MAIN_MENU:

                // The arrow y is 190 + 27 times the index, so index 2 puts it at 244; x alternates
                // between 35 and 30 on each paint, making it nudge sideways.
                g.drawImage(GameUtil.loadImage( "mainmenu"),screenWidth / 2, screenHeight / 2, 3);
                if (blinkToggle) {

                    g.drawImage(GameUtil.loadImage( "arrow"),35,190 + (selectedMenuIndex * 27),20);
                }
                else {

                    g.drawImage(GameUtil.loadImage( "arrow"),30,(190 + (selectedMenuIndex * 27)),20);
                }
                blinkToggle = !blinkToggle;

                break;

            case STATE_MAP_SELECT:
                g.drawImage(GameUtil.loadImage( "tengtiao"),0, 0, 20);

                g.drawImage(GameUtil.loadImage( "choicemap"),screenWidth / 2, screenHeight / 2, 3);
                // The map preview and name images are chosen by name from mapIndex, map1 to map3
                // and mapname1 to mapname3.
                g.drawImage(GameUtil.loadImage( "map" + mapIndex),screenWidth / 2, screenHeight / 2 - 10, 3);
                g.drawImage(GameUtil.loadImage( "mapname" + mapIndex),screenWidth / 2, screenHeight - 45, 3);
                if (blinkToggle) {

                    // The left arrow is the right one turned 180 degrees; both are centred on
                    // their point with VCENTER | HCENTER and move 2 pixels outward on alternate
                    // paints.
                    g.drawRegion(GameUtil.loadImage( "arrow"), 0, 0, 37, 21, Sprite.TRANS_ROT180, 20, screenHeight - 45, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawRegion(GameUtil.loadImage( "arrow"), 0, 0, 37, 21, Sprite.TRANS_NONE, screenWidth - 20, screenHeight - 45, Graphics.VCENTER | Graphics.HCENTER);
                }
                else {
                    g.drawRegion(GameUtil.loadImage( "arrow"), 0, 0, 37, 21, Sprite.TRANS_ROT180, 18, screenHeight - 45, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawRegion(GameUtil.loadImage( "arrow"), 0, 0, 37, 21, Sprite.TRANS_NONE, screenWidth - 18, screenHeight - 45, Graphics.VCENTER | Graphics.HCENTER);
                }
                blinkToggle = !blinkToggle;

                break;
            default:
                break;
        }
    }
}
