/*
 * Holds the state of one enemy and the code that spawns, moves, draws and damages it. Static fields
 * carry sizes, a spawn counter and a texture-ready flag that every instance shares. Instance
 * fields carry position, velocity, size, health, animation frame tables and many two-dimensional
 * integer tables. Most fields are public, so other classes read and write them directly. The class
 * is final, so it cannot be subclassed.
 *
 * Holds a fixed catalogue of sprite-sheet regions, a block of per-instance state fields that start
 * at zero, false or similar defaults, and a constructor that records a texture id and a Main
 * reference. Every table is built anew for each Enemy, so two instances never share array objects,
 * even where their contents match. The tables are public final: their references cannot be
 * reassigned, but their elements can be written, and such a write affects only that instance.
 *
 * Builds and runs one pooled enemy or pickup sprite. spawn() resets the object for a numeric type,
 * choosing its frame tables, size, points, health and immunity, and then marks it active. Each
 * frame, update() moves it by its velocity, rebuilds its hitbox and deactivates it once it drifts
 * far enough outside the play area read from the shared Main instance. launchToward() is an
 * alternative per-frame driver: it orbits the sprite around a point near the top of the area on a
 * shrinking radius, waits, then fires it toward a target. Both drivers end by calling update().
 * The static size fields and the spawn counter are shared by every instance.
 *
 * Holds one enemy's position, size, health and state, and handles what happens when it is hit and
 * how it circles a point. applyDamage lowers health only while the enemy sits above a line worked
 * out from the shared Main instance's areaY and areaHeight. When health runs out, it asks Main to
 * spawn explosions, homing ships, power-ups and extra debris chosen by type, pattern and difficulty,
 * then deactivates the enemy and scores its points value. moveOrbit is called once per step: it
 * walks numbered phases that set, grow and shrink an orbit radius, turns circleAngle, and centers the
 * enemy's box on the resulting point.
 *
 * Draws one enemy each frame with the OpenGL ES draw-texture extension, where every sprite is a
 * crop rectangle of one bound texture. draw first applies shared GL setup once across all
 * instances, then, unless the game is paused, advances the animation counters and picks crop
 * arrays by type, mode, phase, pattern and the flashing flag. It then paints in a fixed order:
 * body overlays, side pieces, fire copies, the edge shadow, the main frame, extra layers and
 * finally a growing hit effect. When the effect ends it sets crosshairDone for other code to read,
 * and it reads screen geometry from game and Main.cellSize.
 *
 * Drives one enemy: each call of move or shoot advances a state machine chosen by pattern and
 * stepped by phase, changing position, velocity and the facing value mode, then calls update.
 * Whenever phase changes, timer is reset to 0, so every wait is measured from the start of the
 * current step. Distances and speeds come from game's areaX, areaY, areaWidth and areaHeight,
 * so they scale with the play area. shoot also runs a firing cycle that records aim and fire
 * positions, overlaps tests the hit box, and deactivate removes the enemy and, on a hit, scores it and
 * spawns an explosion.
 *
 * Drives one enemy's on-screen movement, choosing behaviour by the numeric pattern and stepping
 * through a per-pattern phase sequence. Two independent per-call drivers, updateMovement and
 * moveToward, each switch on pattern and then phase, and both end by calling update(). Most
 * patterns advance a phase once timer passes a threshold and then reset timer to 0. Some patterns
 * instead set posX/posY directly from sine or circle formulas. All distances and speeds are scaled
 * from game.areaWidth, game.areaHeight and the origin offsets areaX/areaY, so motion keeps its
 * proportions at any area size.
 *
 * Moves one enemy along a scripted path, one step per call. Each move method reads pattern to
 * choose the path and phase to choose the stage within it. A stage either sets a velocity or
 * places the enemy on a circle around a fixed centre, then the method calls update(). All methods
 * share phase, timer and angle, and mixing them on one enemy would reuse phase numbers that mean
 * different things. Every stage change moves or jumps phase and resets timer to zero, so each
 * stage's threshold counts from that stage's own start. Distances and speeds are fractions of
 * game.areaWidth and game.areaHeight, offset by game.areaX and game.areaY.
 *
 * Moves one enemy each update with phase-driven state machines: each public method branches on
 * pattern, then on phase, and changes velocity or position directly before calling update(). phase
 * and timer are shared by all four methods. A phase advances by incrementing phase and resetting
 * timer to 0. Phases that wait on timer end only once timer grows, and none of these methods
 * increments it. Lengths come from game: areaWidth is used as the horizontal extent from areaX,
 * and game.areaHeight as the vertical extent from areaY.
 *
 * Moves one enemy through a set of scripted movement routines, each a per-call state machine keyed
 * on phase and varied by pattern. Every routine reads the play-area metrics areaX, areaY,
 * areaWidth and areaHeight from game, where areaY + areaHeight bounds posY the way areaX + areaWidth
 * bounds posX. Each routine steers by calling setVelocity or by writing posX/posY directly, and
 * always ends by calling update(). Waits compare timer against thresholds; these methods only
 * reset timer to 0 on a phase change and never increment it, so every wait depends on timer
 * advancing between calls. Phases start at 1, and a phase value with no matching case only reaches
 * update(), which is how each routine finishes.
 */
package com.miredex.roboshooter;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * 敵クラス
 *
 * Instances are reused: spawn() overwrites per-type state on each call, so a maintainer adding a
 * type must set every field that type's drawing and movement read.
 *
 * Declared final, so no subclass can extend this type or add behaviour to it.
 */
public final class Enemy {
	/**
	 * Shared side lengths that spawn() assigns to width and height, picked by type; for example
	 * types 2, 3, 7 and 8 all use type2Size and types 26, 27 and 31 to 33 use type26Size.
	 * Static, so one set of sizes serves every enemy at once; changing a
	 * value here changes it for all instances.
	 */
	public static float type1Size;
	public static float type2Size;
	public static float type4Size;
	public static float type5Size;
	public static float type10Size;
	public static float type11Size;
	public static float type12Size;
	public static float type19Size;
	public static float type20Height;
	public static float type21Size;
	public static float type41Size;
	public static float type22Size;
	public static float type24Size;
	public static float type25Size;
	public static float type26Size;
	public static float type28Size;
	public static float type37Size;
	/**
	 * Main.onSurfaceChanged sets these two together with the sizes above; no enemy type reads them.
	 */
	public static float speedY;
	public static float fadeSpeed;
	/**
	 * Counts spawn() calls across all instances; its value after each increment is copied into
	 * serialNumber as that spawn's serial number.
	 */
	public static int spawnCount = 0;
	// Set once the shared GL state for drawing enemies has been applied
	public static boolean textureReady = false;

	/**
	 * Frame table for the current type, taken by reference from one of the final tables below;
	 * spawn() starts currentFrame at its row 0.
	 * Each inner int[] here and in the other tables is handed to GL_TEXTURE_CROP_RECT_OES from
	 * index 0, so it needs four entries. mode chooses which table pair supplies the main frame,
	 * and flashing chooses the second table of the pair.
	 * These references are not final, so whole tables can be swapped at run time, and each row may
	 * have a different length.
	 */
	public int[][] currentFrames;
	/**
	 * Only types 1, 4, 9, 13, 19 and type 6 with pattern 8 to 15 assign leftFrames, rightFrames,
	 * leftFlashFrames and rightFlashFrames; the other types assign only currentFrames and flashFrames.
	 */
	public int[][] leftFrames;
	public int[][] rightFrames;
	public int[][] flashFrames;
	public int[][] leftFlashFrames;
	public int[][] rightFlashFrames;
	public int type;
	public int tick;
	/**
	 * Top-left corner of the sprite in the coordinates that the Main areaX/areaY culling
	 * bounds use.
	 * Unset floats hold 0.0 under Java defaults, so a fresh enemy sits at the origin with zero
	 * size and velocity.
	 */
	public float posX;
	public float posY;

	// 当たり判定
	/**
	 * hitLeft, hitTop, hitRight and hitBottom are the left, top, right and bottom edges of the
	 * hitbox that layoutHitBox() derives from posX, posY, width and height.
	 */
	public float hitLeft;
	public float hitTop;
	public float hitRight;
	public float hitBottom;
	/**
	 * Added to posX and posY once per update() call, so the units are distance per frame.
	 */
	public float velX;
	public float velY;

	// 敵
	public float width;
	public float height;
	/**
	 * Per-type value set in spawn(); immune types get 1.
	 */
	public int health;
	public boolean flashing;
	/**
	 * Horizontal facing set by the patterns: 1 while heading left, 2 while heading right, 0 when
	 * neither, such as near the ends of a sine swing.
	 * updateSwoopPattern sets it to 1 or 2 when an orbit starts or the final side attack begins,
	 * and 0 partway through the orbit slowdown.
	 */
	public int mode;
	/**
	 * Holds a single row, unlike the two-dimensional tables around it.
	 */
	public int[] currentFrame;
	/**
	 * Crop used for the overlay parts drawn before the main frame. Only the types handled in the
	 * second switch set it.
	 * Private, so only code inside Enemy can reach these arrays.
	 */
	private int[] overlayCrop;
	private int[] leftSideCrop;
	private int[] rightSideCrop;
	private int[] topLayerCrop;
	private int[] leftPieceCrop;
	private int[] rightPieceCrop;

	/**
	 * Fixed set of frame tables that spawn() picks from by reference; several types share a table,
	 * for example types 23 and 38 both use type23Frames and type23FlashFrames.
	 * The reference is final and cannot be reassigned once set, but the public rows and their
	 * elements stay writable by any class.
	 */
	// Sprite regions, each entry {x, y, width, -height}
	public final int[][] type1Frames = {{0, 448, 64, -64}};
	/**
	 * The single-region tables from here to type1RightFlashFrames lie on two 64-pixel rows at y 448 and
	 * 512, using x 0, 64 and 320; adding the negative height to y gives the opposite edge, e.g.
	 * 448 + (-64) = 384.
	 */
	public final int[][] type1LeftFrames = {{64, 448, 64, -64}};
	public final int[][] type1RightFrames = {{320, 448, 64, -64}};
	public final int[][] type1FlashFrames = {{0, 512, 64, -64}};
	public final int[][] type1LeftFlashFrames = {{64, 512, 64, -64}};
	public final int[][] type1RightFlashFrames = {{320, 512, 64, -64}};
	/**
	 * Six entries but only three distinct regions: each is listed twice in a row, so an index
	 * stepping by one returns the same region for two consecutive values, e.g. indexes 2 and 3
	 * both give x 64.
	 */
	public final int[][] type2Frames = {{0,320,64,-64},{0,320,64,-64},{64,320,64,-64},{64,320,64,-64},{128,320,64,-64},{128,320,64,-64}};
	/**
	 * Same doubled layout at y 384; its opposite edge, 384 + (-64) = 320, equals type2Frames's y, so
	 * the two bands meet without overlapping.
	 */
	public final int[][] type2FlashFrames = {{0,384,64,-64},{0,384,64,-64},{64,384,64,-64},{64,384,64,-64},{128,384,64,-64},{128,384,64,-64}};
	/**
	 * type3Frames and type3FlashFrames continue the doubled layout at x 192, 256 and 320 on the same
	 * two rows.
	 */
	public final int[][] type3Frames = {{192,320,64,-64},{192,320,64,-64},{256,320,64,-64},{256,320,64,-64},{320,320,64,-64},{320,320,64,-64}};
	public final int[][] type3FlashFrames = {{192,384,64,-64},{192,384,64,-64},{256,384,64,-64},{256,384,64,-64},{320,384,64,-64},{320,384,64,-64}};
	/**
	 * 128-pixel regions covering x 0, 128 and 256 on rows 128 and 256; type19Frames through
	 * type19RightFlashFrames later hold these same six regions in the same order.
	 */
	public final int[][] type4Frames = {{0, 128, 128, -128}};
	public final int[][] type4LeftFrames = {{128, 128, 128, -128}};
	public final int[][] type4RightFrames = {{256, 128, 128, -128}};
	public final int[][] type4FlashFrames = {{0, 256, 128, -128}};
	public final int[][] type4LeftFlashFrames = {{128, 256, 128, -128}};
	public final int[][] type4RightFlashFrames = {{256, 256, 128, -128}};
	/**
	 * Two 128-by-64 regions stacked in column 384 at y 64 and 128.
	 */
	public final int[][] type4Overlays = {{384, 64, 128, -64}, {384, 128, 128, -64}};
	/**
	 * type5Frames and type5FlashFrames are 256-pixel squares at x 512; type10Frames and type10FlashFrames repeat them
	 * at x 768.
	 */
	public final int[][] type5Frames = {{512, 256, 256, -256}};
	public final int[][] type5FlashFrames = {{512, 512, 256, -256}};
	/**
	 * Six distinct regions along row 448, x stepping by 64 from 0 to 320; its first and last
	 * entries equal type1Frames and type1RightFrames. type6FlashFrames does the same on row 512, matching
	 * type1FlashFrames and type1RightFlashFrames.
	 */
	public final int[][] type6Frames = {{0, 448, 64, -64}, {64, 448, 64, -64}, {128, 448, 64, -64}, {192, 448, 64, -64}, {256, 448, 64, -64}, {320, 448, 64, -64}};
	public final int[][] type6FlashFrames = {{0, 512, 64, -64}, {64, 512, 64, -64}, {128, 512, 64, -64}, {192, 512, 64, -64}, {256, 512, 64, -64}, {320, 512, 64, -64}};
	/**
	 * Keeps entry 0 at x 0, then walks x down from 320 to 64, the reverse of type6Frames after its
	 * first element; type6ReversedFlashFrames does the same with type6FlashFrames.
	 */
	public final int[][] type6ReversedFrames = {{0, 448, 64, -64}, {320, 448, 64, -64}, {256, 448, 64, -64}, {192, 448, 64, -64}, {128, 448, 64, -64}, {64, 448, 64, -64}};
	public final int[][] type6ReversedFlashFrames = {{0, 512, 64, -64}, {320, 512, 64, -64}, {256, 512, 64, -64}, {192, 512, 64, -64}, {128, 512, 64, -64}, {64, 512, 64, -64}};
	/**
	 * type7Frames and type7FlashFrames hold the same values as type2Frames and type2FlashFrames but are separate
	 * arrays, so editing one leaves the other unchanged.
	 */
	public final int[][] type7Frames = {{0, 320, 64, -64}, {0, 320, 64, -64}, {64, 320, 64, -64}, {64, 320, 64, -64}, {128, 320, 64, -64}, {128, 320, 64, -64}};
	public final int[][] type7FlashFrames = {{0, 384, 64, -64}, {0, 384, 64, -64}, {64, 384, 64, -64}, {64, 384, 64, -64}, {128, 384, 64, -64}, {128, 384, 64, -64}};
	/**
	 * type8Frames and type8FlashFrames use the doubled layout down a column (x 384 or 448) through y
	 * 384, 448 and 512, rather than across a row.
	 */
	public final int[][] type8Frames = {{384, 384, 64, -64}, {384, 384, 64, -64}, {384, 448, 64, -64}, {384, 448, 64, -64}, {384, 512, 64, -64}, {384, 512, 64, -64}};
	public final int[][] type8FlashFrames = {{448, 384, 64, -64}, {448, 384, 64, -64}, {448, 448, 64, -64}, {448, 448, 64, -64}, {448, 512, 64, -64}, {448, 512, 64, -64}};
	public final int[][] type10Frames = {{768, 256, 256, -256}};
	public final int[][] type10FlashFrames = {{768, 512, 256, -256}};
	/**
	 * Two 128-pixel regions side by side at y 640.
	 */
	public final int[][] type10Overlays = {{768, 640, 128, -128}, {896, 640, 128, -128}};
	/**
	 * Three regions down column 768 at y 768, 896 and 1024; type11SwappedFrames lists the same regions
	 * with entries 1 and 2 swapped, and type11FlashFrames and type11SwappedFlashFrames do likewise in column 896.
	 */
	public final int[][] type11Frames = {{768, 768, 128, -128}, {768, 896, 128, -128}, {768, 1024, 128, -128}};
	public final int[][] type11FlashFrames = {{896, 768, 128, -128}, {896, 896, 128, -128}, {896, 1024, 128, -128}};
	public final int[][] type11SwappedFrames = {{768, 768, 128, -128}, {768, 1024, 128, -128}, {768, 896, 128, -128}};
	public final int[][] type11SwappedFlashFrames = {{896, 768, 128, -128}, {896, 1024, 128, -128}, {896, 896, 128, -128}};
	/**
	 * type12Frames and type12FlashFrames hold three 256-pixel regions across x 0, 256 and 512, on rows 768 and
	 * 1024.
	 */
	public final int[][] type12Frames = {{0, 768, 256, -256}, {256, 768, 256, -256}, {512, 768, 256, -256}};
	public final int[][] type12FlashFrames = {{0, 1024, 256, -256}, {256, 1024, 256, -256}, {512, 1024, 256, -256}};
	/**
	 * 23 entries: entry 0 appears once, then each later region twice. Row 320 covers x 0 to 448 in
	 * 1 + 7×2 = 15 entries, then the table wraps to row 448 for x 0 to 192 in 8 entries, so index
	 * 15 is the first on row 448.
	 */
	public final int[][] type16Frames = {{0,320,64,-64},{64,320,64,-64},{64,320,64,-64},{128,320,64,-64},{128,320,64,-64},{192,320,64,-64},{192,320,64,-64},{256,320,64,-64},{256,320,64,-64},{320,320,64,-64},{320,320,64,-64},{384,320,64,-64},{384,320,64,-64},{448,320,64,-64},{448,320,64,-64},{0,448,64,-64},{0,448,64,-64},{64,448,64,-64},{64,448,64,-64},{128,448,64,-64},{128,448,64,-64},{192,448,64,-64},{192,448,64,-64}};
	/**
	 * Same 23-entry layout as type16Frames, on rows 384 and 512.
	 */
	public final int[][] type16FlashFrames = {{0, 384, 64, -64}, {64, 384, 64, -64}, {64, 384, 64, -64}, {128, 384, 64, -64}, {128, 384, 64, -64}, {192, 384, 64, -64}, {192, 384, 64, -64}, {256, 384, 64, -64}, {256, 384, 64, -64}, {320, 384, 64, -64}, {320, 384, 64, -64}, {384, 384, 64, -64}, {384, 384, 64, -64}, {448, 384, 64, -64}, {448, 384, 64, -64}, {0, 512, 64, -64}, {0, 512, 64, -64}, {64, 512, 64, -64}, {64, 512, 64, -64}, {128, 512, 64, -64}, {128, 512, 64, -64}, {192, 512, 64, -64}, {192, 512, 64, -64}};
	/**
	 * type17Frames and type17FlashFrames use the doubled layout starting at x 64 instead of 0, covering 64,
	 * 128 and 192.
	 */
	public final int[][] type17Frames = {{64, 448, 64, -64}, {64, 448, 64, -64}, {128, 448, 64, -64}, {128, 448, 64, -64}, {192, 448, 64, -64}, {192, 448, 64, -64}};
	public final int[][] type17FlashFrames = {{64, 512, 64, -64}, {64, 512, 64, -64}, {128, 512, 64, -64}, {128, 512, 64, -64}, {192, 512, 64, -64}, {192, 512, 64, -64}};
	/**
	 * Single 64-pixel regions at scattered positions up to type13RightFlashFrames; type13Frames and type13FlashFrames share
	 * column 192 at y 576 and 640.
	 */
	public final int[][] type13Frames = { {192, 576, 64, -64} };
	public final int[][] type13LeftFrames = { { 384, 192, 64, -64 } };
	public final int[][] type13RightFrames = { { 448, 192, 64, -64 } };
	public final int[][] type13FlashFrames = { {192, 640, 64, -64} };
	public final int[][] type13LeftFlashFrames = { { 384, 256, 64, -64 } };
	public final int[][] type13RightFlashFrames = { { 448, 256, 64, -64 } };
	/**
	 * type14Frames covers x 512 to 640 and type14FlashFrames x 704 to 832, both doubled on row 640, so
	 * together they span six consecutive 64-pixel columns.
	 */
	public final int[][] type14Frames = {{ 512, 640, 64, -64 }, { 512, 640, 64, -64 }, { 576, 640, 64, -64 }, { 576, 640, 64, -64 }, { 640, 640, 64, -64 }, { 640, 640, 64, -64 }};
	public final int[][] type14FlashFrames = {{ 704, 640, 64, -64 }, { 704, 640, 64, -64 }, { 768, 640, 64, -64 }, { 768, 640, 64, -64 }, { 832, 640, 64, -64 }, { 832, 640, 64, -64 }};
	public final int[][] type19Frames = { { 0, 128, 128, -128 } };
	public final int[][] type19LeftFrames = { { 128, 128, 128, -128 } };
	public final int[][] type19RightFrames = { { 256, 128, 128, -128 } };
	public final int[][] type19FlashFrames = { { 0, 256, 128, -128 } };
	public final int[][] type19LeftFlashFrames = { { 128, 256, 128, -128 } };
	public final int[][] type19RightFlashFrames = { { 256, 256, 128, -128 } };
	/**
	 * Regions 64 wide and 128 tall, stacked in column 448; the second's opposite edge, 768 +
	 * (-128) = 640, is the first's y.
	 */
	public final int[][] type19Overlays = {{ 448, 640, 64, -128 }, { 448, 768, 64, -128 }};
	/**
	 * type20Frames and type20FlashFrames are 256-by-192 regions at y 192, at x 512 and 768.
	 */
	public final int[][] type20Frames = { {512, 192, 256, -192 } };
	/**
	 * Each of four 64-by-192 regions is listed three times, so index / 3 gives the column: index 7
	 * → 2 → x 640. rightSideFrames uses the same columns at y 576, which is 384 + 192, so the two
	 * bands touch.
	 */
	public final int[][] leftSideFrames = {{512, 384, 64, -192}, {512, 384, 64, -192}, {512, 384, 64, -192}, {576, 384, 64, -192}, {576, 384, 64, -192}, {576, 384, 64, -192}, {640, 384, 64, -192}, {640, 384, 64, -192}, {640, 384, 64, -192}, {704, 384, 64, -192}, {704, 384, 64, -192}, {704, 384, 64, -192}};
	public final int[][] rightSideFrames = {{512, 576, 64, -192}, {512, 576, 64, -192}, {512, 576, 64, -192}, {576, 576, 64, -192}, {576, 576, 64, -192}, {576, 576, 64, -192}, {640, 576, 64, -192}, {640, 576, 64, -192}, {640, 576, 64, -192}, {704, 576, 64, -192}, {704, 576, 64, -192}, {704, 576, 64, -192}};
	public final int[][] type20FlashFrames = { {768, 192, 256, -192} };
	/**
	 * leftSideFlashFrames and rightSideFlashFrames follow the same tripled scheme at x 768 to 960.
	 */
	public final int[][] leftSideFlashFrames = {{768, 384, 64, -192}, {768, 384, 64, -192}, {768, 384, 64, -192}, {832, 384, 64, -192}, {832, 384, 64, -192}, {832, 384, 64, -192}, {896, 384, 64, -192}, {896, 384, 64, -192}, {896, 384, 64, -192}, {960, 384, 64, -192}, {960, 384, 64, -192}, {960, 384, 64, -192}};
	public final int[][] rightSideFlashFrames = {{768, 576, 64, -192}, {768, 576, 64, -192}, {768, 576, 64, -192}, {832, 576, 64, -192}, {832, 576, 64, -192}, {832, 576, 64, -192}, {896, 576, 64, -192}, {896, 576, 64, -192}, {896, 576, 64, -192}, {960, 576, 64, -192}, {960, 576, 64, -192}, {960, 576, 64, -192}};
	public final int[][] type21Frames = { {256, 512, 128, -128} };
	public final int[][] type21FlashFrames = { { 384, 512, 128, -128 } };
	public final int[][] type21TrailFrames = {{ 384, 128, 128, -128 } };
	public final int[][] type22Frames = { { 0, 1024, 256, -256 } };
	public final int[][] type22FlashFrames = { { 256, 1024, 256, -256 } };
	/**
	 * Three 64-by-128 regions across row 640 at x 256, 320 and 384; leftPieceFlashFrames repeats them
	 * on row 768, while rightPieceFrames and rightPieceFlashFrames list the same regions in the order 256,
	 * 384, 320.
	 */
	public final int[][] leftPieceFrames = {{ 256, 640, 64, -128 }, { 320, 640, 64, -128 }, { 384, 640, 64, -128 }};
	public final int[][] leftPieceFlashFrames = {{ 256, 768, 64, -128 }, { 320, 768, 64, -128 }, { 384, 768, 64, -128 }};
	public final int[][] rightPieceFrames = {{256, 640, 64, -128}, {384, 640, 64, -128}, {320, 640, 64, -128}};
	public final int[][] rightPieceFlashFrames = {{ 256, 768, 64, -128 }, { 384, 768, 64, -128 }, { 320, 768, 64, -128 }};
	/**
	 * crosshairCrop and altCrosshairCrop are flat four-int arrays, not tables, so they are read without an
	 * entry index; crosshairCrop starts at the same corner as type10Overlays' second region but is
	 * half as wide and half as tall.
	 */
	public final int[] crosshairCrop = { 896, 640, 64, -64 };
	/**
	 * 16 regions, 8 per row: indexes 0–7 are at y 128 and 8–15 at y 256, with x = (index % 8) ×
	 * 128, e.g. index 10 → 2 × 128 = 256. type24FlashFrames uses the same scheme on rows 384 and 512.
	 */
	public final int[][] type24Frames = {{0,128,128,-128},{128,128,128,-128},{256,128,128,-128},{384,128,128,-128},{512,128,128,-128},{640,128,128,-128},{768,128,128,-128},{896,128,128,-128},{0,256,128,-128},{128,256,128,-128},{256,256,128,-128},{384,256,128,-128},{512,256,128,-128},{640,256,128,-128},{768,256,128,-128},{896,256,128,-128}};
	public final int[][] type24FlashFrames = {{0,384,128,-128},{128,384,128,-128},{256,384,128,-128},{384,384,128,-128},{512,384,128,-128},{640,384,128,-128},{768,384,128,-128},{896,384,128,-128},{0,512,128,-128},{128,512,128,-128},{256,512,128,-128},{384,512,128,-128},{512,512,128,-128},{640,512,128,-128},{768,512,128,-128},{896,512,128,-128}};
	/**
	 * type24TopFrames and type24TopFlashFrames hold three 128-pixel regions across x 640 to 896, at y 640 and
	 * 768.
	 */
	public final int[][] type24TopFrames = {{640, 640, 128, -128}, {768, 640, 128, -128}, {896, 640, 128, -128}};
	public final int[][] type24TopFlashFrames = {{640, 768, 128, -128}, {768, 768, 128, -128}, {896, 768, 128, -128}};
	/**
	 * type23Frames and type23FlashFrames use the doubled layout across x 448 to 576, on rows 960 and 1024.
	 */
	public final int[][] type23Frames = {{ 448, 960, 64, -64 }, { 448, 960, 64, -64 }, { 512, 960, 64, -64 }, { 512, 960, 64, -64 }, { 576, 960, 64, -64 }, { 576, 960, 64, -64 }};
	public final int[][] type23FlashFrames = {{448, 1024, 64, -64}, {448, 1024, 64, -64}, {512, 1024, 64, -64}, {512, 1024, 64, -64}, {576, 1024, 64, -64}, {576, 1024, 64, -64}};
	public final int[][] type25Frames = {{ 0, 768, 256, -256 } };
	public final int[][] type25FlashFrames = {{ 0, 1024, 256, -256 } };
	/**
	 * Narrow 32-by-64 regions, side by side at x 384 and 416.
	 */
	public final int[][] type25Overlays = {{ 384, 1024, 32, -64 }, { 416, 1024, 32, -64 }};
	public final int[][] type37Frames = {{ 896, 1024, 128, -128 } };
	public final int[] altCrosshairCrop = {384,960,64,-64};
	/**
	 * 42 entries: 14 copies each of three regions down column 256 at y 768, 896 and 1024, so index
	 * / 14 selects the region: index 20 → 1 → y 896. type28Frames holds the same three regions with
	 * only two copies each.
	 */
	public final int[][] type28SlowFrames = {{256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}};
	public final int[][] type28Frames = {{256, 768, 128, -128}, {256, 768, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}};
	/**
	 * Single regions of mixed sizes: type34Frames is 256 by 128, leftShadowFrames and rightShadowFrames are 128 by
	 * 64, and type35Frames and type36Frames are 64 by 128.
	 */
	public final int[][] type26Frames = { { 512, 768, 128, -128 } };
	public final int[][] type26FlashFrames = { { 512, 896, 128, -128 } };
	public final int[][] type27Frames = { { 384, 768, 128, -128 } };
	public final int[][] type27FlashFrames = { { 384, 896, 128, -128 } };
	public final int[][] type31Frames = { { 768, 896, 128, -128 } };
	public final int[][] type32Frames = { { 640, 896, 128, -128 } };
	public final int[][] type34Frames = { { 640, 1024, 256, -128 } };
	public final int[][] leftShadowFrames = { { 512, 576, 128, -64 } };
	public final int[][] rightShadowFrames = { { 512, 640, 128, -64 } };
	public final int[][] type35Frames = { { 448, 640, 64, -128 } };
	public final int[][] type36Frames = { { 384, 640, 64, -128 } };
	public final int[][] type33Frames = { { 896, 896, 128, -128 } };
	public final int[][] type29Frames = { { 320, 576, 64, -64 } };
	public final int[][] type29FlashFrames = { { 320, 640, 64, -64 } };
	public final int[][] type30Frames = { { 256, 576, 64, -64 } };
	public final int[][] type30FlashFrames = { { 256, 640, 64, -64 } };
	/**
	 * type39Frames and type39FlashFrames use the doubled layout across x 0 to 128, on rows 576 and 640.
	 */
	public final int[][] type39Frames = {{0, 576, 64, -64}, {0, 576, 64, -64}, {64, 576, 64, -64}, {64, 576, 64, -64}, {128, 576, 64, -64}, {128, 576, 64, -64}};
	public final int[][] type39FlashFrames = {{0, 640, 64, -64}, {0, 640, 64, -64}, {64, 640, 64, -64}, {64, 640, 64, -64}, {128, 640, 64, -64}, {128, 640, 64, -64}};
	/**
	 * type41Frames runs x 512, 640 and 768 on row 768; type41FlashFrames continues at 896, then wraps to 0
	 * and 128 on the same row.
	 */
	public final int[][] type41Frames = { { 512, 768, 128, -128 }, { 640, 768, 128, -128 }, { 768, 768, 128, -128 } };
	public final int[][] type41FlashFrames = { { 896, 768, 128, -128 }, { 0, 768, 128, -128 }, { 128, 768, 128, -128 } };
	/**
	 * type40Frames and type40FlashFrames are 256-by-192 regions at y 1024, at x 512 and 768.
	 */
	public final int[][] type40Frames = { { 512, 1024, 256, -192 } };
	public final int[][] type40FlashFrames = { { 768, 1024, 256, -192 } };
	/**
	 * Three per-instance constants with the distinct values 0, 1 and 2.
	 */
	public final int mapWidth = 0;
	public final int mapHeight = 1;
	public final int mapDepth = 2;
	public boolean hasBoss = false;
	/**
	 * Frames since the last phase change: update() increments it, and each phase transition resets
	 * it to 0.
	 * Reset to 0 on every phase change. The checks are strict, so a test like timer > 30 first
	 * passes when timer reaches 31.
	 */
	public int timer = 0;
	public int serialNumber = 0;
	public int direction = 0;
	/**
	 * Number of repeated side-to-side cycles in updateSweep.
	 */
	public int sweepCount = 0;
	/**
	 * Accumulated degrees along the circular arcs of patterns 8, 9 and 14 to 19, kept between
	 * calls.
	 * Changed only by the circle patterns 13–18, which add or subtract a fixed step in degrees on
	 * every call. It therefore keeps accumulating across calls rather than wrapping.
	 * Orbit angle in degrees, built up across calls by updateOrbitPattern, updateSwoopPattern and
	 * followTarget; each adds its own fixed starting angle before converting to radians.
	 * Orbit angle in degrees for moveOrbit patterns 3-6; nothing here resets it, so a new orbit
	 * continues from its last value.
	 */
	private float angle = 0.0F;
	/**
	 * State of the launchToward() sequence: spawn() sets 1, phases 1 to 4 orbit, 5 aims, and at 6
	 * or above there is no case, so the sprite only moves in a straight line.
	 * Step within the current pattern; move and shoot start at 1 and increment it, and shoot's
	 * patterns 1 to 7 jump back to 3 once to repeat a loop.
	 * Every phase switch starts at case 1. A value with no matching case does nothing, except for
	 * patterns 1–4, 34 and 35 in updateMovement, where it falls to default and zeroes velX.
	 */
	public int phase = 0;
	/**
	 * Starts at -1, unlike the other counters, which start at 0.
	 * Selects a variant inside a movement method; a value a method has no case for leaves that
	 * method's thresholds at 0.
	 */
	public int pattern = -1;
	/**
	 * Records which way phase 17 sent the enemy, so phase 18 knows which side of stopY ends the
	 * move.
	 */
	public boolean descending = false;
	private int fireTimer = 0;
	/**
	 * 0 when idle; shoot sets 1 or 2 when a shot starts and clears it once fireTimer reaches 7.
	 */
	public int fireState = 0;
	/**
	 * Number of repeated dash loops in updateStrafe.
	 */
	private int loopCount = 0;
	private int shootLoopCount = 0;
	/**
	 * When true, the death handler adds a power-up for the types that check this flag; types 5, 12,
	 * 22 and 25 spawn one regardless.
	 */
	private boolean dropsPowerUp = false;
	/**
	 * Chosen at random in phase 2. When true, the enemy dives right, sweeps left to areaX and
	 * returns right to the centre; false mirrors this. Phases 19 and 20 reuse it, and there true
	 * means moving left.
	 */
	private boolean sweepingLeft = false;
	public boolean hasShadow = false;
	/**
	 * Parallel five-element float arrays, zero-filled on creation, so index i in one pairs with
	 * index i in the other.
	 * Trail history for type 21, newest entry first; update() shifts it one slot every frame, and
	 * spawn() fills it with the spawn point.
	 * Screen positions where type 21 draws its fire copies. trailY must be at least as long as
	 * trailX.
	 */
	private float [] trailX = new float[5];
	private float [] trailY = new float[5];
	/**
	 * Distance from the spin centre in followTarget; it shrinks, holds, then grows.
	 * Current distance from the play-area centre in orbit; only phases 1 to 3 change it.
	 */
	private float radius = 0.0F;
	private int animIndex = 0;
	/**
	 * updateBoss uses this as a direction flag: false moves left, true moves right.
	 */
	private boolean movingRight = false;
	/**
	 * Sine phase in degrees for patterns 0 to 2, 10 and 11, reset to 0 on spawn.
	 * Set back to 0 in phase 1 of the sine patterns, then stepped by a per-pattern number of
	 * degrees on each phase 2 call.
	 * Sine phase in degrees for the sway in moveOrbit patterns 1 and 2; reset in phase 1.
	 */
	private float sineAngle = 0.0F;
	public int points = 0;
	public boolean flashOn = false;
	public boolean wideMargin = false;
	private int topLayerIndex = 0;
	private int pieceIndex = 0;
	public boolean spinToggle = false;
	private int dashCallLimit = 0;
	private int dashLoopCount = 0;
	/**
	 * Orbit radius used by moveOrbit; phase 1 sets it and phases 3 and 5 grow and shrink it.
	 */
	private float circleRadius = 0.0F;
	/**
	 * Number of completed loops in moveZigzag; the exit happens when it equals the loop limit for
	 * the pattern.
	 */
	public int zigzagLoopCount = 0;
	public float lastTargetY = 0.0F;
	public int coinCount = 0;
	/**
	 * Frames drawn so far of the current hit effect. It stays frozen while the game is paused, so
	 * the effect holds its size.
	 * Counters such as crosshairFrame and holdCount start at 0.
	 */
	private int crosshairFrame = 0;
	/**
	 * Per-frame radius decrement while orbiting; at the end of phase 4 it becomes the launch
	 * areaHeight.
	 */
	public float launchSpeed = 0.0F;
	public float lastTargetX = 0.0F;
	public float centerX = 0.0F;
	public float dashStartY = 0.0F;
	private int leftSideIndex = 0;
	public boolean isInvincible = false;
	private int rightSideIndex = 0;
	private int holdCount = 0;
	/**
	 * updateSwoopPattern uses this as a lap counter for the zigzag in phases 3 to 6.
	 */
	private int swoopLoopCount = 0;
	public boolean isFacingLeft = false;
	public int orbitOffset = 0;
	/**
	 * Added to angle in followTarget, so enemies sharing the same angle sit at different points on
	 * the circle.
	 */
	public int angleOffset = 0;
	/**
	 * Enemy position and target captured when a shot starts, so later movement does not shift that
	 * shot.
	 */
	public float fireX;
	public float fireY;
	public float aimX = 0.0F;
	public float aimY = 0.0F;
	/**
	 * Counts swing's zigzag repeats; phase 6 leaves the loop when this reaches 2.
	 */
	private int swingLoopCount = 0;
	private int lapCount = 0;
	/**
	 * Starts at 225, the only nonzero numeric start apart from pattern.
	 * In updateTargeted this counts calls spent in phases 13 to 15. It is reset at the end of
	 * phase 1 and in phase 16, and phase 15 compares it with dashCallLimit.
	 */
	private int dashCallCount = 225;
	/**
	 * Skips both health loss and flashing, but the death check in applyDamage still runs.
	 */
	private boolean immune = false;
	private boolean bobUp = false;
	public float velocityX = 0.0F;
	public float velocityY = 0.0F;
	private boolean holdingLastFrame = false;
	public boolean crosshairDone = false;
	public boolean crosshairActive = false;
	/**
	 * Chosen as 1, 2 or 3 by pattern just before each invincible window in updateShooting.
	 */
	public int crosshairSide = 0;
	/**
	 * Pause count in updateBouncing before a diagonal run starts.
	 */
	private int pauseCount = 0;
	/**
	 * Cleared when moveToward pattern 1 first stops. It is compared against 6 to cap the repeated
	 * target-seeking moves.
	 */
	private int seekCount = 0;
	/**
	 * Counts the extra invincible cycles in updateShooting; it is reset in phase 1, and the 3-6
	 * cycle repeats while it is at most 1, so it runs twice more.
	 */
	private int invincibleCount = 0;
	private int loopFrameIndex = 0;
	private boolean isSpeedBoosted = false;
	/**
	 * Orbit radius used by launchToward() while phase is below 5.
	 */
	private float launchRadius;
	/**
	 * Orbit angle in degrees; moveOrbit lowers it on every call and nothing shown resets it.
	 */
	private float circleAngle;
    private float seekTargetX;   //移動先のx座標。
    private float seekTargetY;   //移動先のy座標。
    private float seekStartX;  //移動開始時の中心x座標。
    private float seekStartY;  //移動開始時の中心y座標。
	/**
	 * Degrees added to or subtracted from angle on each updateOrbitPattern call while the enemy is
	 * still orbiting.
	 */
	private float orbitAngleStep;
	/**
	 * Same per-call degree step as orbitAngleStep, but used by updateSwoopPattern.
	 */
	private float angleStep;
	public boolean reversed;
	/**
	 * Per-call angle step for swing's orbit: it is set to 1 in phase 1, multiplied by 0.9 each
	 * call in phase 2, and set to 0 when the orbit stops.
	 */
	private float swingAngleStep;
	/**
	 * dashTargetX and dashTargetY hold the dash target X and Y in updateTargeted, taken from its targetX
	 * and targetY arguments. dashTargetY is shifted down by height unless the argument already
	 * lies at or below areaY + areaHeight - 1.5 × height.
	 */
	private float dashTargetX;
	private float dashTargetY;
	/**
	 * dashStartX and dashStartY store the enemy's centre when a dash is planned. Together with dashTargetX
	 * and dashTargetY they give the dash direction and the overshoot test in phase 14.
	 */
	private float dashStartX;
	/**
	 * Degrees added to or taken from angle per call while an orbit is being positioned.
	 */
	private float pivotAngleStep;
	/**
	 * Number of bounce rounds finished in updateBouncing; five rounds end the bouncing.
	 */
	private int roundCount;
	/**
	 * The constructor sets textureId and game, which have no inline initializer; setTextureId() later
	 * changes textureId.
	 * Used only as the texture name bound to unit 0, so every crop in this class refers to that
	 * one texture.
	 */
	private int textureId;
	/**
	 * Supplies the area metrics and difficulty read by every movement method.
	 * Read for areaWidth, areaX, areaY and areaHeight, which set every distance, radius and speed
	 * used in this class.
	 */
	private Main game;
	public boolean active;


	/**
	 * Both arguments are stored as given, with no range check on textureId and no null check on game.
	 */
	public Enemy(int level, Main game) {
		this.textureId = level;
		this.game = game;
		// Sets active explicitly, so every new Enemy starts inactive.
		active = false;
	}

	/**
	 * Draws the bound texture twice, at quarter width: once inset width/20 from the left edge and
	 * once inset width/20 from the right edge, both at posY - height/3. Before each draw a texture
	 * parameter is set from its own array, leftSideCrop or rightSideCrop. The casts require the GL
	 * object to implement GL11 and GL11Ext, or a ClassCastException is thrown.
	 */
	private void drawSides(GL10 gl) {
		float partWidth = width / 4;
		float partHeight = height;
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, leftSideCrop, 0);
		((GL11Ext) gl).glDrawTexfOES(posX + width / 20, posY - height / 3, 0, partWidth, partHeight);

		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rightSideCrop, 0);
		((GL11Ext) gl).glDrawTexfOES(posX + width - partWidth - width / 20, posY - height / 3, 0, partWidth, partHeight);
	}

	// picks one of 16 directions (22.5 degrees each) from the center toward the given point
	private void setDirectionToward(float targetX, float targetY) {
		// Measured from the sprite centre, not from posX/posY; atan2 yields -180 to 180 degrees,
		// and direction counts up with increasing angle.
		double targetAngle = Math.atan2(targetY - (posY + height / 2), targetX - (posX + width / 2));
		targetAngle = targetAngle * 180 / Math.PI;

		// Worked example: a target at +30 degrees falls in [11.25, 33.75) and gives direction 1.
		// The closing else catches both ends near ±180 and gives 8.
		if (-11.25 <= targetAngle && targetAngle < 11.25)
			direction = 0;
		else if (11.25 <= targetAngle && targetAngle < 33.75)
			direction = 1;
		else if (33.75 <= targetAngle && targetAngle < 56.25)
			direction = 2;
		else if (56.25 <= targetAngle && targetAngle < 78.75)
			direction = 3;
		else if (78.75 <= targetAngle && targetAngle < 101.25)
			direction = 4;
		else if (101.25 <= targetAngle && targetAngle < 123.75)
			direction = 5;
		else if (123.75 <= targetAngle && targetAngle < 146.25)
			direction = 6;
		else if (146.25 <= targetAngle && targetAngle < 168.75)
			direction = 7;
		else if (-33.75 <= targetAngle && targetAngle < -11.25)
			direction = 15;
		else if (-56.25 <= targetAngle && targetAngle < -33.75)
			direction = 14;
		else if (-78.75 <= targetAngle && targetAngle < -56.25)
			direction = 13;
		else if (-101.25 <= targetAngle && targetAngle < -78.75)
			direction = 12;
		else if (-123.75 <= targetAngle && targetAngle < -101.25)
			direction = 11;
		else if (-146.25 <= targetAngle && targetAngle < -123.75)
			direction = 10;
		else if (-168.75 <= targetAngle && targetAngle < -146.25)
			direction = 9;
		else direction = 8;
	}

	private void setVelocity(float velX, float velY) {
		this.velX = velX;
		this.velY = velY;
	}

	/**
	 * Recomputes the hitbox after every move. The default box spans from posX + width/10 to posX +
	 * width, and vertically the middle half, from height/4 to 3height/4. Types with a listed case
	 * use their own fractions of the sprite.
	 */
	private void layoutHitBox() {
		switch (type) {
		default:
			hitLeft = posX + width / 10;
			hitTop = posY + height / 4;
			hitRight = hitLeft + (width / 10) * 9;
			hitBottom = hitTop + (height / 2);
			return;
		case 40:
		case 20:
			// For types 20 and 40, hitRight works out to posX + type20Height. With type20Height = 3 the
			// box spans roughly posX + 1.36 to posX + 3 inside a sprite 4 wide.
			hitLeft = posX + type20Height / 2.2f;
			hitTop = posY + height / 4;
			hitRight = hitLeft + type20Height - type20Height / 2.2f;
			hitBottom = hitTop + (height / 2);
			return;

		case 36:
			hitLeft = posX + width * 0.3f;
			hitTop = posY + height * 0.1f;
			hitRight = posX + width;
			hitBottom = posY + height * 0.9f;
			return;
		case 35:
			hitLeft = posX;
			hitTop = posY + height * 0.1f;
			hitRight = posX + width * 0.7f;
			hitBottom = posY + height * 0.9f;
			return;
		case 34:
		case 33:
		case 32:
			hitLeft = posX;
			hitTop = posY + height * 0.1f;
			hitRight = posX + width;
			hitBottom = posY + height * 0.9f;
			return;
		case 31:
			hitLeft = posX + width * 0.1f;
			hitTop = posY + height * 0.1f;
			hitRight = posX + width * 0.9f;
			hitBottom = posY + height * 0.9f;
			return;
		case 28:
			hitLeft = posX + width * 0.3f;
			hitTop = posY + height * 0.3f;
			hitRight = posX + width * 0.7f;
			hitBottom = posY + height * 0.7f;
			return;
		case 24:
			hitLeft = posX + width / 10;
			hitTop = posY + height * 0.3f;
			hitRight = hitLeft + (width / 10) * 9;
			hitBottom = posY + height * 0.6f;
			break;
		}
	}

	/**
	 * Advances one frame: it records the trail, applies velocity, refreshes the hitbox, culls the
	 * sprite outside a margin around the visible area, and counts the frame in timer. Culling only
	 * clears active; the caller decides when to stop updating or drawing.
	 */
	public final void update() {
		if (type == 21) {
			// The trail is shifted before posX/posY change, so trailX[0] holds the position from
			// before this frame's move. Both arrays must be non-null and of equal length.
			for (int i = trailX.length - 2; i >= 0; i--) {
				trailX[i + 1] = trailX[i];
				trailY[i + 1] = trailY[i];
			}
			trailX[0] = posX;
			trailY[0] = posY;
		}

		posX += velX;
		posY += velY;
		layoutHitBox();

		// Margins are multiples of the sprite's own width or height. Sprites with wideMargin get 5 on
		// every side. Types 26 to 28 and 31 to 36 get 10 above and 3 elsewhere. All other types
		// get 3 on every side.
		float leftDistance = 5, rightDistance, upDistance = 3, downDistance = 5;
		if (wideMargin) {
			leftDistance = rightDistance = upDistance = 5;
		} else {
			switch (type) {
			case 26:
			case 27:
			case 28:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
				upDistance = 10;
				downDistance = leftDistance = rightDistance = 3;
				break;

			default:
				downDistance = leftDistance = rightDistance = 3;
				break;
			}
		}

		// Example: with width 20 and the default margin of 3, the sprite is dropped once posX is
		// more than 60 past the right edge (areaX + areaWidth) or 60 left of areaX.
		if (posX > game.areaX + game.areaWidth + width * rightDistance || posX < game.areaX - width * leftDistance) {
			active = false;
		}

		// game.areaHeight is used here as the vertical extent of the area, matching the way
		// launchToward() places its orbit centre.
		if (posY > game.areaY + game.areaHeight + upDistance * height || posY < game.areaY - downDistance * height) {
			active = false;

			// Only a vertical exit, not a horizontal one, sets game.bossGone, and only when the
			// stage/type pair in this list matches; stage 4 with type 25 also tells Main to
			// remove the satellites.
			if (game.stage == 1 && type == 5 || game.stage == 2 && type == 12 || game.stage == 3 && type == 22 || game.stage == 5 && type == 40)
				game.bossGone = true;
			else if (game.stage == 4 && type == 25) {
				game.bossGone = true;
				game.removeSatellites(false);
			}
		}
		// Incremented after all movement, so phase waits in launchToward() see the count that
		// includes the current frame.
		timer++;
	}

	/**
	 * Call once per frame in place of update(). Phases 1 to 4 ignore the target and set posX/posY
	 * on a circle, so any velocity left from spawn() is still added on top by the update() call at
	 * the end.
	 */
	public final void launchToward(float targetX, float targetY) {

		switch (phase) {
		default:
			break;
		case 1:
			// Example: areaHeight 300 with pattern 1 gives a starting radius of 200 and a step of 6.
			// Patterns other than 1 to 3 keep whatever launchSpeed already held.
			launchRadius = game.areaHeight / 3 * 2;
			switch (pattern) {
			default:
				break;

			case 1:
			case 2:
				launchSpeed = game.areaHeight / 50;
				break;

			case 3:
				launchSpeed = game.areaHeight / 75;
				break;
			}
			phase++;
			timer = 0;
			break;

		case 2:
			// Linear shrink. With areaWidth 240 this phase ends below 160, after 7 steps in the
			// example above (200 - 42 = 158).
			launchRadius -= launchSpeed;

			if (launchRadius <= game.areaWidth / 1.5f) {
				phase++;
				timer = 0;
			}
			break;

		case 3:
			// The step decays by 5% per frame, so the inward motion slows down as the radius
			// approaches areaWidth/2.5.
			launchSpeed *= 0.95f;
			launchRadius -= launchSpeed;
			if (launchRadius <= game.areaWidth / 2.5f) {
				phase++;
				timer = 0;
			}
			break;

		case 4:
			// Hold time in frames for each pattern; unknown patterns wait 0, so they leave this
			// phase as soon as timer exceeds 0.
			int waitingTime = 0;
			switch (pattern) {
			default:
				break;

			case 1:
				waitingTime = 25;
				break;

			case 2:
				waitingTime = 120;
				break;

			case 3:
				waitingTime = 50;
				break;
			}

			// launchSpeed becomes the launch speed: areaHeight/50, for example 6 when areaHeight is 300.
			if (waitingTime < timer) {
				launchSpeed = game.areaHeight / 50;
				phase++;
				timer = 0;
			}
			break;

		case 5:
			float posX1 = posX, posXTo1 = targetX, posY1 = posY, posYTo1 = targetY;

			// Velocity has magnitude launchSpeed and points toward the target. Example: from (0,0)
			// toward (30,40), dist is 50 and launchSpeed 6 gives velX 3.6 and velY 4.8.
			double dist = Math.sqrt((posX1 - posXTo1) * (posX1 - posXTo1) + (posY1 - posYTo1) * (posY1 - posYTo1));
			if (dist != 0) {
				velX = -((posX - targetX) / (float) dist * launchSpeed);
				velY = -((posY - targetY) / (float) dist * launchSpeed);
				phase++;
				timer = 0;
			} else {
				// A target at exactly the sprite's position would divide by zero, so the sprite is
				// sent along +Y at the same speed instead.
				velX = 0;
				velY = launchSpeed;
				phase++;
				timer = 0;
			}
			break;
		}

		// Not run on the call that moves phase from 4 to 5, so from that frame onward only the
		// velocity moves the sprite.
		if (phase < 5) {
			float centerX = game.areaX + game.areaWidth / 2, centerY = game.areaY + game.areaHeight / 4 * 2.25f;
			if (pattern == 2)
				centerY = game.areaY + game.areaHeight / 4 * 2.5f;

			// Converts degrees to radians. The orbit angle is the instance's angle plus
			// orbitOffset, which spreads sprites with different offsets around the same circle.
			double radians = 0.017453292519943295 * (angle + orbitOffset);

			posX = centerX + launchRadius * (float) Math.cos(radians) - width / 2;
			posY = centerY + launchRadius * (float) Math.sin(radians) - height / 2;
		}
		// Runs the shared per-frame work, so timer, the trail, the hitbox and culling all apply
		// while orbiting as well.
		update();
	}

	/**
	 * Resets a pooled instance for reuse. The position, pattern and type are set first, because
	 * the type switch reads pattern, and types 21 and 28 also read posX/posY.
	 */
	public final void spawn(float posX, float posY, float velX, float velY, int pattern, int type, boolean dropsPowerUp) {
		this.type = type;
		this.pattern = pattern;
		this.posX = posX;
		this.posY = posY;
		this.immune = false;

		// Unknown types only get points = 0 and keep the previous frame tables, size and health.
		switch (this.type) {
		default:
			points = 0;
			break;

		case 1:
			currentFrames = type1Frames;
			leftFrames = type1LeftFrames;
			rightFrames = type1RightFrames;
			flashFrames = type1FlashFrames;
			leftFlashFrames = type1LeftFlashFrames;
			rightFlashFrames = type1RightFlashFrames;
			width = type1Size;
			height = type1Size;
			points = 2000;
			health = 5;
			break;
		case 2:
			currentFrames = type2Frames;
			flashFrames = type2FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 2000;
			health = 5;
			break;
		case 3:
			currentFrames = type3Frames;
			flashFrames = type3FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 10000;
			health = 25;
			break;
		case 4:
			currentFrames = type4Frames;
			leftFrames = type4LeftFrames;
			rightFrames = type4RightFrames;
			flashFrames = type4FlashFrames;
			leftFlashFrames = type4LeftFlashFrames;
			rightFlashFrames = type4RightFlashFrames;
			width = type4Size;
			height = type4Size;
			points = 20000;
			health = 75;
			break;
		case 5:
			currentFrames = type5Frames;
			flashFrames = type5FlashFrames;
			width = type5Size;
			height = type5Size;
			points = 50000;
			health = 1000;
			break;

		// Type 6 picks its frame set by pattern: 4 to 6, 8 to 15, or any other value.
		case 6:
			if (4 <= this.pattern && this.pattern <= 6) {
				currentFrames = type6ReversedFrames;
				flashFrames = type6ReversedFlashFrames;
			} else if (8 <= this.pattern && this.pattern <= 15) {
				currentFrames = type1Frames;
				leftFrames = type1LeftFrames;
				rightFrames = type1RightFrames;
				flashFrames = type1FlashFrames;
				leftFlashFrames = type1LeftFlashFrames;
				rightFlashFrames = type1RightFlashFrames;
			} else {
				currentFrames = type6Frames;
				flashFrames = type6FlashFrames;
			}
			width = type1Size;
			height = type1Size;
			points = 2000;
			health = 5;
			break;

		case 7:
			currentFrames = type7Frames;
			flashFrames = type7FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 2000;
			health = 6;
			break;
		case 8:
			currentFrames = type8Frames;
			flashFrames = type8FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 2000;
			health = 5;
			break;
		case 9:
			currentFrames = type4Frames;
			leftFrames = type4LeftFrames;
			rightFrames = type4RightFrames;
			flashFrames = type4FlashFrames;
			leftFlashFrames = type4LeftFlashFrames;
			rightFlashFrames = type4RightFlashFrames;
			width = type4Size;
			height = type4Size;
			points = 20000;
			health = 100;
			break;
		case 10:
			currentFrames = type10Frames;
			flashFrames = type10FlashFrames;
			width = type10Size;
			height = type10Size;
			points = 30000;
			health = 600;
			break;
		case 11:
			if (this.pattern == 4 || this.pattern == 5) {
				currentFrames = type11SwappedFrames;
				flashFrames = type11SwappedFlashFrames;
			} else {
				currentFrames = type11Frames;
				flashFrames = type11FlashFrames;
			}

			width = type11Size;
			height = type11Size;
			points = 25000;
			if (this.pattern == 1 || this.pattern == 2)
				health = 50;
			else health = 100;
			break;
		case 12:
			currentFrames = type12Frames;
			flashFrames = type12FlashFrames;
			width = type12Size;
			height = type12Size;
			points = 50000;
			health = 1500;
			break;
		case 13:
			currentFrames = type13Frames;
			leftFrames = type13LeftFrames;
			rightFrames = type13RightFrames;
			flashFrames = type13FlashFrames;
			leftFlashFrames = type13LeftFlashFrames;
			rightFlashFrames = type13RightFlashFrames;
			width = type1Size;
			height = type1Size;
			points = 2000;
			health = 5;
			break;
		case 14:
		case 15:
			currentFrames = type14Frames;
			flashFrames = type14FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 2000;
			health = 5;
			break;
			
		case 16:
			currentFrames = type16Frames;
			flashFrames = type16FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 5000;
			health = 15;
			break;
			
		case 17:
		case 18:
			currentFrames = type17Frames;
			flashFrames = type17FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 5000;
			health = 5;
			break;
			
		case 19:
			currentFrames = type19Frames;
			leftFrames = type19LeftFrames;
			rightFrames = type19RightFrames;
			flashFrames = type19FlashFrames;
			leftFlashFrames = type19LeftFlashFrames;
			rightFlashFrames = type19RightFlashFrames;
			width = type19Size;
			height = type19Size;
			points = 20000;
			health = 200;
			break;
		case 20:
			leftSideIndex = 0;
			rightSideIndex = 0;
			currentFrames = type20Frames;
			flashFrames = type20FlashFrames;
			width = (type20Height / 3) * 4;
			height = type20Height;
			points = 30000;
			health = 600;
			break;
			
		case 21:
			currentFrames = type21Frames;
			flashFrames = type21FlashFrames;
			width = type21Size;
			height = type21Size;
			points = 25000;
			if (this.pattern == 1)
				health = 250;
			else health = 150;

			// The whole trail starts at the spawn point, so the first frames draw the trail on top
			// of the sprite until update() shifts real positions in.
			for (int i = 0; i < trailX.length; i++) {
				trailX[i] = this.posX;
				trailY[i] = this.posY;
			}
			break;
			
		case 22:
			pieceIndex = 0;
			currentFrames = type22Frames;
			flashFrames = type22FlashFrames;
			width = type22Size;
			height = type22Size;
			points = 50000;
			health = 1500;
			break;
			
		case 23:
			currentFrames = type23Frames;
			flashFrames = type23FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 2000;
			health = 5;
			break;
			
		case 24:
			currentFrames = type24Frames;
			flashFrames = type24FlashFrames;
			width = type24Size;
			height = type24Size;
			points = 20000;
			health = 200;
			break;
			
		case 25:
			currentFrames = type25Frames;
			flashFrames = type25FlashFrames;
			width = type25Size;
			height = type25Size;
			points = 50000;
			health = 1750;
			break;
			
		case 26:
			currentFrames = type26Frames;
			flashFrames = type26FlashFrames;
			width = type26Size;
			height = type26Size;
			points = 15000;
			health = 75;
			break;
			
		case 27:
			currentFrames = type27Frames;
			flashFrames = type27FlashFrames;
			width = type26Size;
			height = type26Size;
			points = 15000;
			health = 75;
			break;
			
		case 28:
			if (this.pattern == 0) {
				currentFrames = type28SlowFrames;
				flashFrames = type28SlowFrames;
			} else {
				currentFrames = type28Frames;
				flashFrames = type28Frames;
			}

			width = type28Size;
			height = type28Size;
			health = 1;
			// Immune types get health 1; this case does not assign points.
			immune = true;
			break;
			
		case 29:
			currentFrames = type29Frames;
			flashFrames = type29FlashFrames;
			width = type26Size / 2;
			height = type26Size / 2;
			points = 5000;
			health = 25;
			break;
			
		case 30:
			currentFrames = type30Frames;
			flashFrames = type30FlashFrames;
			width = type26Size / 2;
			height = type26Size / 2;
			points = 10000;
			health = 50;
			break;
			
		case 31:
			currentFrames = type31Frames;
			flashFrames = type31Frames;
			width = type26Size;
			height = type26Size;
			health = 1;
			immune = true;
			break;
			
		case 32:
			currentFrames = type32Frames;
			flashFrames = type32Frames;
			width = type26Size;
			height = type26Size;
			health = 1;
			immune = true;
			break;
			
		case 33:
			currentFrames = type33Frames;
			flashFrames = type33Frames;
			width = type26Size;
			height = type26Size;
			health = 1;
			immune = true;
			break;
			
		case 34:
			currentFrames = type34Frames;
			flashFrames = type34Frames;
			width = type26Size * 2;
			height = type26Size;
			health = 1;
			immune = true;
			break;
			
		case 35:
			currentFrames = type35Frames;
			flashFrames = type35Frames;
			width = type26Size / 2;
			height = type26Size;
			health = 1;
			immune = true;
			break;
			
		case 36:
			currentFrames = type36Frames;
			flashFrames = type36Frames;
			width = type26Size / 2;
			height = type26Size;
			health = 1;
			immune = true;
			break;
			
		case 37:
			currentFrames = type37Frames;
			flashFrames = type37Frames;
			width = type37Size;
			height = type37Size;
			points = 0;
			health = 1;
			immune = true;
			break;
			
		case 38:
			currentFrames = type23Frames;
			flashFrames = type23FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 2000;
			health = 3;
			break;
			
		case 39:
			currentFrames = type39Frames;
			flashFrames = type39FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 5000;
			health = 10;
			break;
			
		case 40:
			leftSideIndex = 0;
			rightSideIndex = 0;
			currentFrames = type40Frames;
			flashFrames = type40FlashFrames;
			width = (type20Height / 3) * 4;
			height = type20Height;
			points = 100000;
			health = 2500;
			break;
			
		case 41:
			currentFrames = type41Frames;
			flashFrames = type41FlashFrames;
			width = type41Size;
			height = type41Size;
			points = 30000;
			health = 350;
			break;
			
		case 42:
			currentFrames = type39Frames;
			flashFrames = type39FlashFrames;
			width = type2Size;
			height = type2Size;
			points = 5000;
			health = 3;
			break;
		}

		// currentFrames must be non-null at this point, since the default case does not assign it.
		currentFrame = currentFrames[0];
		// The compound assignment multiplies as a float and truncates back to int. For example
		// 2000 becomes 2400, and 0 stays 0.
		if (game.getDifficulty() == 2)
			points *= 1.2f;

		// Velocity and the hitbox are set after the switch, so layoutHitBox() sees the new type's
		// width and height.
		this.velX = velX;
		this.velY = velY;
		layoutHitBox();
		phase = 1;
		active = true;
		tick = 0;
		angle = 0;
		flashing = false;
		timer = 0;
		coinCount = -1;
		sineAngle = 0;
		swingLoopCount = 0;
		loopFrameIndex = 0;
		holdingLastFrame = false;
		this.dropsPowerUp = dropsPowerUp;
		hasShadow = false;
		wideMargin = false;
		crosshairDone = false;
		crosshairActive = false;
		crosshairSide = 0;
		crosshairFrame = 0;
		mode = 0;
		animIndex = 0;

		// serialNumber ends up holding this spawn's serial number, which grows by one on every spawn of
		// any instance.
		spawnCount++;
		if (Integer.MAX_VALUE == spawnCount)
			serialNumber = 0;

		serialNumber = spawnCount;
	}

    public final void applyDamage(int amount) {
        Main activity = game;

        if (!immune) {
            // Damage counts only above this line: with areaY 100, areaHeight 10 and height 40 the
            // limit is 110 - 30 = 80, so an enemy at posY 70 loses health and one at 90 does not.
            if (activity.areaY + activity.areaHeight - height / 4.0F * 3.0F > posY) {
                activity.addScore(10);
                health -= amount;
            }
            // Set on every non-immune hit, even when the enemy is below the line and keeps its
            // health.
            flashing = true;
        }

        // Checked even when no damage was taken, so an enemy already at zero or less dies on any
        // later call.
        if (health <= 0) {
            int i;
            // The top middle of the box, used as the origin for the first homing ship and any power-up.
            float shotX = posX + width / 2;
            float shotY = posY;
            // Negated fraction of areaHeight, e.g. areaHeight 500 gives -4; the hard-mode debrisSpeed
            // below gives -5 for the same areaHeight.
            float slowSpeed = -(activity.areaHeight / 125.0F);
            // Hard difficulty drops extra debris.
            if (activity.getDifficulty() == 2) {
                float debrisSpeed = -(activity.areaHeight / 100.0F);
                switch (type) {
                    case 1:
                        // Type 1 leaves still debris for patterns up to 13 and moving debris above
                        // that.
                        if (pattern <= 13) {
                            activity.spawnBossExplosion(posX, posY, width, height);
                        } else {
                            activity.spawnDebris(posX, posY, width, height, debrisSpeed);
                        }
                        break;

                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                    case 14:
                    case 15:
                    case 38:
                        activity.spawnDebris(posX, posY, width, height, debrisSpeed);
                        break;

                    case 4:
                    case 9:
                    case 19:
                    case 21:
                    case 26:
                    case 27:
                        // These types drop two moving pieces at the slower speed instead of one.
                        float slowDebrisSpeed = -(activity.areaHeight / 125.0F);
                        activity.spawnDebris(posX, posY, width, height, slowDebrisSpeed);
                        activity.spawnDebris(posX, posY, width, height, slowDebrisSpeed);
                        break;

                    case 5:
                    case 12:
                    case 22:
                    case 25:
                    case 40:
                        // The three calls differ only in the last argument (0, 3, 6); types 10 and
                        // 20 use only 3 and 6, and types 11 and 24 only 6.
                        activity.spawnBulletRing(posX, posY, width, height, 10, false, debrisSpeed, 0);
                        activity.spawnBulletRing(posX, posY, width, height, 10, false, debrisSpeed, 3);
                        activity.spawnBulletRing(posX, posY, width, height, 10, false, debrisSpeed, 6);
                        break;

                    case 10:
                    case 20:
                        activity.spawnBulletRing(posX, posY, width, height, 10, false, debrisSpeed, 3);
                        activity.spawnBulletRing(posX, posY, width, height, 10, false, debrisSpeed, 6);
                        break;

                    case 11:
                        activity.spawnBulletRing(posX, posY, width, height, 10, false, debrisSpeed, 6);
                        break;

                    case 13:
                        if (pattern == 10 || pattern == 11) {
                            activity.spawnBossExplosion(posX, posY, width, height);
                        } else {
                            activity.spawnDebris(posX, posY, width, height, debrisSpeed);
                        }
                        break;

                    case 23:
                        // Only these patterns get moving debris; pattern 23 joins them on stage 5,
                        // and every other type-23 pattern leaves still debris.
                        if (pattern == 5 || pattern == 6 || pattern == 13 || pattern == 14 || pattern == 15 || pattern == 16 || pattern == 21 || pattern == 22 || pattern == 24 || pattern == 27 || pattern == 28 || pattern == 29 || pattern == 30 || pattern == 31) {
                            activity.spawnDebris(posX, posY, width, height, debrisSpeed);
                        } else if (pattern == 23 && activity.stage == 5) {
                            activity.spawnDebris(posX, posY, width, height, debrisSpeed);
                        } else {
                            activity.spawnBossExplosion(posX, posY, width, height);
                        }
                        break;

                    case 24:
                        activity.spawnBulletRing(posX, posY, width, height, 10, false, debrisSpeed, 6);
                        break;

                    case 39:
                    case 41:
                    case 42:
                        activity.spawnBulletRing(posX, posY, width, height, 6, false, debrisSpeed, 6);
                        break;
                }
            }

            // Runs on every death, after any hard-mode debris, and picks the explosion size and
            // homing-ship spread from type alone.
            switch (type) {
                case 4:
                case 9:
                case 10:
                case 11:
                case 19:
                case 21:
                case 24:
                case 26:
                case 27:
                case 41:
                    if (dropsPowerUp) {
                        activity.spawnPowerUp(shotX, shotY, 4);
                    }
                    // A box twice the enemy's size centered on it: with posX 100 and width 40 it
                    // spans 80 to 160, centered on 120 = posX + width / 2.
                    activity.spawnExplosion(posX - (width / 2), posY - (height / 2), width * 2, height * 2, 4, 0);
                    activity.spawnHomingShip(shotX, shotY);
                    // Side homing ships sit a quarter and three quarters across, one third of the way
                    // down the box.
                    activity.spawnHomingShip(posX + (width / 4), posY + (height / 3));
                    activity.spawnHomingShip(posX + ((width / 4) * 3), posY + (height / 3));
                    // Type 10 adds a middle homing ship at one third and three more at two thirds,
                    // making seven in all.
                    if (type == 10) {
                        activity.spawnHomingShip(posX + (width / 2), posY + (height / 3));
                        activity.spawnHomingShip(posX + (width / 5), posY + ((height / 3) * 2));
                        activity.spawnHomingShip(posX + ((width / 5) * 4), posY + ((height / 3) * 2));
                        activity.spawnHomingShip(posX + (width / 2), posY + ((height / 3) * 2));
                    }
                    break;

                case 20:
                case 40:
                    if (dropsPowerUp) {
                        activity.spawnPowerUp(shotX, shotY, 4);
                    }
                    // This box uses width * 2 for both sides and starts two thirds of the height
                    // above posY.
                    activity.spawnExplosion(posX - (width / 2), posY - ((height / 3) * 2), width * 2, width * 2, 4, 0);
                    activity.spawnHomingShip(shotX, shotY);
                    activity.spawnHomingShip(posX + (width / 4), posY + (height / 3));
                    activity.spawnHomingShip(posX + ((width / 4) * 3), posY + (height / 3));
                    activity.spawnHomingShip(posX + (width / 2), posY + (height / 3));
                    activity.spawnHomingShip(posX + (width / 5), posY + ((height / 3) * 2));
                    activity.spawnHomingShip(posX + ((width / 5) * 4), posY + ((height / 3) * 2));
                    activity.spawnHomingShip(posX + (width / 2), posY + ((height / 3) * 2));
                    if (type == 40) {
                        // Among these two types, only type 40 sets Main's bossGone flag.
                        activity.bossGone = true;
                    }
                    break;

                case 25:
                    // Type 25 has Main destroy the satellites before sharing the large
                    // explosion of types 5, 12 and 22.
                    activity.removeSatellites(true);
                    // falls through to the large explosion
                case 5:
                case 12:
                case 22:
                    activity.spawnExplosion(posX - (width / 2), posY - (height / 2), width * 2, height * 2, 4, 0);
                    // This group always spawns a power-up and always sets bossGone, whatever
                    // dropsPowerUp holds.
                    activity.spawnPowerUp(shotX, shotY, 4);
                    activity.spawnHomingShip(shotX, shotY);
                    activity.spawnHomingShip(posX + (width / 4), posY + (height / 3));
                    activity.spawnHomingShip(posX + ((width / 4) * 3), posY + (height / 3));
                    activity.spawnHomingShip(posX + (width / 2), posY + (height / 3));
                    activity.spawnHomingShip(posX + (width / 5), posY + ((height / 3) * 2));
                    activity.spawnHomingShip(posX + ((width / 5) * 4), posY + ((height / 3) * 2));
                    activity.spawnHomingShip(posX + (width / 2), posY + ((height / 3) * 2));
                    activity.bossGone = true;
                    break;

                case 39:
                case 42:
                    activity.getDifficulty();
                    // A coin flip, 0 or 1, that picks the boolean passed to spawnOrbitRing.
                    i = (int) (Math.random() * 2.0d);
                    // Scales with the play area, e.g. areaWidth 1000 gives 8.
                    float flashDelay = activity.areaWidth / 125.0f;
                    if (i == 0) {
                        activity.spawnOrbitRing(posX, posY, width, height, false, flashDelay);
                    } else {
                        activity.spawnOrbitRing(posX, posY, width, height, true, flashDelay);
                    }
                    activity.spawnExplosion(posX - (width / 2), posY - (height / 2), width * 2, height * 2, 1, 0);
                    activity.spawnHomingShip(shotX, shotY);
                    break;

                case 16:
                case 17:
                case 18:
                    // Ring count is 7, or 9 on hard; a coin flip picks the boolean, and the
                    // ring then falls through to the small explosion.
                    i = 7;
                    if (activity.getDifficulty() == 2) {
                        i = 9;
                    }
                    if (((int) (Math.random() * 2.0d)) == 0) {
                        activity.spawnBulletRing(posX, posY, width, height, i, false, slowSpeed, 6);
                    } else {
                        activity.spawnBulletRing(posX, posY, width, height, i, true, slowSpeed, 6);
                    }
                    // falls through to the small explosion
                default:
                    if (dropsPowerUp) {
                        activity.spawnPowerUp(shotX, shotY, 4);
                    }
                    activity.spawnExplosion(posX - (width / 2), posY - (height / 2), width * 2, height * 2, 1, 0);
                    activity.spawnHomingShip(shotX, shotY);
                    break;
            }
            // The enemy is cleared only after every spawn call has read its position and size.
            active = false;
            activity.playExplosionSound();
            // The points field is added as a death bonus, on top of the 10 points each counted hit
            // gave.
            activity.addScore(points);
        }
    }

    /**
     * Advances the orbit by one step around the given center. Phases 3 and 5 end on the internal
     * counter, while phases 2 and 4 end on the timer argument passed by the caller. Once phase
     * passes 5, the radius stays fixed and only the angle keeps moving.
     */
    public final void moveOrbit(int timer, float centerOffsetX, float centerOffsetY, int angleOffset) {
        switch (phase) {
            case 1:
                // With areaWidth 768 the starting radius is 256.
                circleRadius = game.areaWidth / 3.0f;
                phase++;
                this.timer = 0;
                break;
            case 2:
                // Compares the argument, not the field, so this phase waits on the caller's
                // counter.
                if (timer == 3) {
                    phase++;
                    this.timer = 0;
                    break;
                }
                break;
            case 3:
                // Grows 3 per call when areaWidth is 768. The check sees the counter from 1 to 81,
                // so it grows 81 times, from 256 to 499, and phase 5 shrinks it back by the same
                // amount.
                circleRadius += game.areaWidth / 256.0f;
                if (80 < this.timer) {
                    phase++;
                    this.timer = 0;
                    break;
                }
                break;
            case 4:
                // Also compares the argument timer; any value of 8 or more moves on at once.
                if (8 <= timer) {
                    phase++;
                    this.timer = 0;
                    break;
                }
                break;
            case 5:
                circleRadius -= game.areaWidth / 256.0f;
                if (80 < this.timer) {
                    phase++;
                    this.timer = 0;
                    break;
                }
                break;
        }
        // The counter increments on every call, including phases past 5 where nothing reads it.
        this.timer++;

        // Degrees per call: a full turn takes 120 calls, or about 103 on hard at 3.5.
        float rotateSpeed = 3f;
        if (game.getDifficulty() == 2) {
            rotateSpeed = 3.5f;
        }

        circleAngle -= rotateSpeed;
        // Degrees to radians.
        double angleRad = 0.017453292519943295 * (circleAngle + angleOffset);
        // Subtracting half the width and height puts the box's center, not its corner, on the
        // orbit point; angleOffset shifts that point without changing circleAngle.
        posX = ((circleRadius * (float) Math.cos(angleRad)) + centerOffsetX) - (width / 2.0f);
        posY = ((circleRadius * (float) Math.sin(angleRad)) + centerOffsetY) - (height / 2.0f);
        // Called only after both coordinates are updated, so it sees the new position.
        layoutHitBox();
    }

	// Redraw the enemy's current bitmap frame each iteration
	public final void draw(GL10 gl){
		// Associate all enemy bitmaps with the first texture
		if (!textureReady) {
			// Full white, opaque color
			gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);

			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glTranslatef(0f, 0f, 0f);

			// All frame tables are crops of this single texture, which is why binding once is
			// enough and each draw only changes the crop rectangle.
			gl.glActiveTexture(GL10.GL_TEXTURE0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

			gl.glEnable(GL10.GL_TEXTURE_2D);

			// The flag is static, so the first Enemy to draw does the setup for every other
			// instance. The shown code never sets it back to false.
			textureReady = true;
		}
		// Advance the animation unless the game is paused
		if(!(game.isPaused())){
			// Type 24 has its own counter, topLayerIndex, for a second layer drawn over the main
			// frame. The bound check uses type24TopFrames for both tables, so type24TopFlashFrames must be at
			// least as long.
			if(type==24){
				if(type24TopFrames.length-1<topLayerIndex) topLayerIndex = 0;
				if(flashing){
					currentFrame = flashFrames[direction];
					topLayerCrop = type24TopFlashFrames[topLayerIndex];
				}else{
					currentFrame = currentFrames[direction];
					topLayerCrop = type24TopFrames[topLayerIndex];
				}
				topLayerIndex++;
				flashing = false;
			}else{
				// In mode 0 an out-of-range animIndex wraps to 0, except that types 20 and 40 hold
				// the last flashing frame. Modes 1 and 2 only wrap on the high side.
				switch(mode){
				//Point to the appropriate texture
				case 0:
					if(flashing){
						if(type==16){
							// loopFrameIndex is kept below type16Frames.length by the type 16 case
							// below, so flashFrames and currentFrames must have at least that many
							// entries.
							currentFrame = flashFrames[loopFrameIndex];
						}else if(type==6 && holdingLastFrame){
							currentFrame = flashFrames[0];
						}else{
							if(flashFrames.length-1<animIndex){
								if((type==20) || (type==40)) animIndex = flashFrames.length-1;
								else animIndex = 0;
							}else if(animIndex<0) animIndex = 0;
							currentFrame = flashFrames[animIndex];
						}
					}else{
						if(type==16){
							currentFrame = currentFrames[loopFrameIndex];
						}else if(type==6 && holdingLastFrame){
							currentFrame = currentFrames[0];
						}else{
							if(currentFrames.length-1<animIndex){
								animIndex = 0;
							}else if(animIndex<0) animIndex = 0;
							currentFrame = currentFrames[animIndex];
						}
					}
					break;
				case 1:
					if(flashing){
						if(leftFlashFrames.length-1<animIndex) animIndex = 0;
						currentFrame = leftFlashFrames[animIndex];
					}else{
						if(leftFrames.length-1<animIndex) animIndex = 0;
						currentFrame = leftFrames[animIndex];
					}
					break;
				case 2:
					if(flashing){
						if(rightFlashFrames.length-1<animIndex) animIndex = 0;
						currentFrame = rightFlashFrames[animIndex];
					}else{
						if(rightFrames.length-1<animIndex) animIndex = 0;
						currentFrame = rightFrames[animIndex];
					}
					break;
				}

				// Pick the overlay textures for the current type
				switch(type){
				case 4:
				case 5:
				case 9:
					if(flashing){
						overlayCrop = type4Overlays[1]; 
					}else overlayCrop = type4Overlays[0];
					break;
				// From phase 2 on, the index cycles through the last six entries. For example,
				// with 10 entries it runs 4 through 9 and then jumps back to 4.
				case 16:
					if(2<=phase){ // loop over the last six frames
						if((++loopFrameIndex)==(type16Frames.length))
							loopFrameIndex = type16Frames.length-6;
					}
					break;
				case 10:
					if(flashing){
						overlayCrop = type10Overlays[1];
					}else overlayCrop = type10Overlays[0];
					break;
				case 19:
					if(flashing){
						overlayCrop = type19Overlays[1];
					}else overlayCrop = type19Overlays[0];
					break;
				case 20:
					// leftSideIndex and rightSideIndex move by one step per frame and are clamped to [0,
					// length-1] of leftSideFlashFrames and rightSideFlashFrames. With pattern 5, phases 2 to 6 grow
					// both, phase 7 shrinks both, and any other phase resets them.
					if((pattern == 5)){
						if((2<=phase && phase<=6)){
							if(leftSideIndex<leftSideFlashFrames.length-1) leftSideIndex++;
							if(rightSideIndex<rightSideFlashFrames.length-1) rightSideIndex++;
						}else if((phase==7)){
							if(leftSideIndex>0) leftSideIndex--;
							if(rightSideIndex>0) rightSideIndex--;
						}else{
							leftSideIndex=0;
							rightSideIndex=0;
						}
					}else{
						// For the other patterns, 1 and 2 step the row first while the rest step
						// the column. Phases 4 to 6 then trade one axis for the other, phase 7
						// shrinks a single axis, and any other phase resets both.
						if((2<=phase && phase<=3)){
							if((pattern==1 || pattern==2)){
								if(rightSideIndex<rightSideFlashFrames.length-1) rightSideIndex++;
							}else if(leftSideIndex<leftSideFlashFrames.length-1) leftSideIndex++;
						}else if((4<=phase && phase<=5)){
							if((pattern==1 || pattern==2)){
								if(leftSideIndex<leftSideFlashFrames.length-1) leftSideIndex++;
								if(rightSideIndex>0) rightSideIndex--;
							}else{
								if(rightSideIndex<rightSideFlashFrames.length-1) rightSideIndex++;
								if(leftSideIndex>0) leftSideIndex--;
							}

						}else if((phase==6)){
							if((pattern==1 || pattern==2)){
								if(rightSideIndex<rightSideFlashFrames.length-1) rightSideIndex++;
								if(leftSideIndex>0) leftSideIndex--;
							}else{
								if(leftSideIndex<leftSideFlashFrames.length-1) leftSideIndex++;
								if(rightSideIndex>0) rightSideIndex--;
							}
						}else if((phase==7)){
							if((pattern==1 || pattern==2)){
								if(leftSideIndex>0) leftSideIndex--;
							}else if(rightSideIndex>0) rightSideIndex--;
						}else{
							leftSideIndex=0;
							rightSideIndex=0;
						}
					}
					// The flashing tables use the same indices as the normal ones, so
					// leftSideFrames and rightSideFrames must be no shorter than leftSideFlashFrames and
					// rightSideFlashFrames.
					if(flashing){
						leftSideCrop = leftSideFlashFrames[leftSideIndex];
						rightSideCrop = rightSideFlashFrames[rightSideIndex];
						overlayCrop = type19Overlays[1];
					}else{
						leftSideCrop = leftSideFrames[leftSideIndex];
						rightSideCrop = rightSideFrames[rightSideIndex];
						overlayCrop = type19Overlays[0];
					}
					break;
				case 25:
					if(flashing){
						overlayCrop = type25Overlays[1];
					}else overlayCrop = type25Overlays[0];
					break;
				case 22:
					if(flashing){
						// pieceIndex wraps at the length of the table being read, so rightPieceFlashFrames
						// and rightPieceFrames must be at least as long as leftPieceFlashFrames and
						// leftPieceFrames.
						if(leftPieceFlashFrames.length-1<pieceIndex) pieceIndex = 0;
						leftPieceCrop = leftPieceFlashFrames[pieceIndex];
						rightPieceCrop = rightPieceFlashFrames[pieceIndex];
						overlayCrop = type19Overlays[1];
					}else{
						if(leftPieceFrames.length-1<pieceIndex) pieceIndex = 0;
						leftPieceCrop = leftPieceFrames[pieceIndex];
						rightPieceCrop = rightPieceFrames[pieceIndex];
						overlayCrop = type19Overlays[0];
					}
					pieceIndex++;
					break;
				case 40:
					// Type 40 only moves during particular phases once timer has reached a
					// threshold. sweepingLeft selects which axis grows first, while phases 11 and 12
					// grow or shrink both axes without any timer check. The indices are kept, not
					// reset, in the other phases.
					if((4==phase) && (5<=timer)){
						if(sweepingLeft){
							if(rightSideIndex<rightSideFlashFrames.length-1) rightSideIndex++;
						}else if(leftSideIndex<leftSideFlashFrames.length-1) leftSideIndex++;
					}else if((6==phase) && (9<=timer)){
						if(sweepingLeft){
							if(rightSideIndex>0) rightSideIndex--;
							if(leftSideIndex<leftSideFlashFrames.length-1) leftSideIndex++;
						}else{
							if(leftSideIndex>0) leftSideIndex--;
							if(rightSideIndex<rightSideFlashFrames.length-1) rightSideIndex++;
						}
					}else if((9==phase) && (5<=timer)){
						if(sweepingLeft){
							if(leftSideIndex>0) leftSideIndex--;
						}else if(rightSideIndex>0) rightSideIndex--;
					}else if((11==phase)){
						if(rightSideIndex<rightSideFlashFrames.length-1) rightSideIndex++;
						if(leftSideIndex<leftSideFlashFrames.length-1) leftSideIndex++;
					}else if((12==phase)){
						if(leftSideIndex>0) leftSideIndex--;
						if(rightSideIndex>0) rightSideIndex--;
					}
					if(flashing){
						leftSideCrop = leftSideFlashFrames[leftSideIndex];
						rightSideCrop = rightSideFlashFrames[rightSideIndex];
						overlayCrop = type19Overlays[1];
					}else{
						leftSideCrop = leftSideFrames[leftSideIndex];
						rightSideCrop = rightSideFrames[rightSideIndex];
						overlayCrop = type19Overlays[0];
					}
					break;	
				}

				// Clearing flashing here means a hit shows for a single frame unless another
				// caller sets it again before the next draw.
				flashing = false;
				// Advance the frame
				if(type==6){
					// holdFrames is the hold threshold: 30 counted frames
					// for patterns 1 to 6, and 0 otherwise.
					final int holdFrames;
					switch(pattern){
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6: holdFrames = 30; break;
					default: holdFrames = 0;
					}
					// hold the last frame once the delay has run out
					if((animIndex==(type6Frames.length-1)) && (holdFrames<=this.holdCount)) holdingLastFrame = true;
					else{
						// The field counts the frames spent in this branch. holdingLastFrame latches only
						// when animIndex sits exactly on type6Frames.length-1 and the count has
						// reached the threshold, and from then on mode 0 shows frame 0.
						this.holdCount++;
						animIndex++;
					}
				}else{
					animIndex++;
				}
			}

			tick++;
		}

		// These locals shadow the fields only inside this switch block. After it, and in the
		// effect code below, posX, posY, width and height refer to the fields again.
		switch(type){
		case 4: case 5: case 9:
		case 10: case 19: case 20: case 22: case 25: case 40:
			float posX = this.posX, width = this.width, height = this.height;
			final float posY;
			// alternate between two vertical offsets each frame
			switch(type){
			case 4: case 9:
				height = this.height/2f; //half height
				// Worked example with height 70: boosting puts the overlay at posY+40, otherwise
				// at 40-70/30, about 37.7. Because bobUp flips each unpaused frame, the part
				// bobs by about 2.3 pixels.
				if(bobUp) posY = this.posY + this.height/7*4;
				else posY = this.posY + this.height/7*4 - this.height/30;
				break;
			case 5:
				width *= 0.9f;
				height = this.height/2; //half height
				posX += width * 0.06f;
				if(bobUp) posY = this.posY + this.height/2;
				else posY = this.posY + this.height/2 - this.height/20;
				break;
			case 10:
				height = width/2;
				width = width/2;
				posX += (width/2);
				if(bobUp) posY = this.posY + this.height/2.1f;
				else posY = this.posY + this.height/2.1f - this.height/20;
				break;
			case 19:
				width /= 3.5f;
				height = width*2;
				posX += (width*1.25f);
				if(bobUp) posY = this.posY + this.height/2;
				else posY = this.posY + this.height/2 - this.height/25;
				break;
			case 40:
			case 20:
				width /= 4;
				height = width*2;
				posX += (width*1.5f);
				if(bobUp) posY = this.posY + this.height/2.5f;
				else posY = this.posY + this.height/2.5f - this.height/20;
				break;
			case 22:
				width /= 5;
				height = width*2;
				posX = this.posX + this.width/2 - width/2; //centered
				if(bobUp) posY = this.posY + this.height/1.85f;
				else posY = this.posY + this.height/1.85f - this.height/20;
				break;
			case 25:
				width /= 5;
				height = width*2;
				posX = this.posX + this.width/2 - width/2; //centered
				if(bobUp) posY = this.posY + this.height/1.7f + this.height/15; //gap
				else posY = this.posY + this.height/1.7f + this.height/20; //gap
				break;
			default: posY = 0; 
			}
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					overlayCrop, 0);
			((GL11Ext) gl).glDrawTexfOES(posX, posY, 0f, 
					width, height);
			// The crop set above stays in effect until the next glTexParameteriv call, so the
			// extra copies reuse the overlay crop and the size computed in the case above.
			if(type==5){
				final float posY2;
				if(bobUp) posY2 = this.posY + this.height/3;
				else posY2 = this.posY + this.height/3 - this.height/20;
				final float posX2 = this.posX-this.width/(3.3f); //Bottom left
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
				final float posX3 = this.posX+this.width/(2.5f); //Bottom right
				((GL11Ext) gl).glDrawTexfOES(posX3, posY2, 0f, 
						width, height);
			}else if(type==22){
				float posY2;
				if(bobUp) posY2 = this.posY + this.height/2.7f + this.height/15;
				else posY2 = this.posY + this.height/2.7f + this.height/20;
				float posX2 = this.posX+(this.width/2.8f) - width/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
				posX2 = this.posX+this.width-(this.width/2.8f) - width/2; //right
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
			}else if(type==25){
				float posY2;
				if(bobUp) posY2 = this.posY + this.height/2.1f + this.height/15;
				else posY2 = this.posY + this.height/2.1f + this.height/20;
				float posX2 = this.posX+(this.width/(3.3f)) - width/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
				posX2 = this.posX+this.width-(this.width/(3.3f)) - width/2; //right
				((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
						width, height);
			}
			// Toggling only while the game runs keeps the bob frozen during a pause.
			if(!(game.isPaused())){
				if(bobUp) bobUp = false;
				else bobUp = true;
			}
			break;
		}
		// The type 22 side pieces use two separate crops, leftPieceCrop and rightPieceCrop, chosen by
		// pieceIndex above. Both sit five percent of the height above posY, inset by width/20 from
		// each edge.
		if(type==22){
			float width = this.width/5;
			float height = width*2;
			float posY = this.posY + this.height*0.05f;
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					leftPieceCrop, 0);
			((GL11Ext) gl).glDrawTexfOES(this.posX+this.width/20, //Left
					posY, 0f, 
					width, height);
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					rightPieceCrop, 0);
			((GL11Ext) gl).glDrawTexfOES(this.posX+this.width-width-this.width/20, //right
					posY, 0f, 
					width, height);
		}else if(type==40){
			// drawSides is called before the main frame for type 40 but after it for type 20, so
			// the frame covers the sides in one case and lies under them in the other.
			drawSides(gl);
		}
		if(type==21){
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					type21TrailFrames[0], 0);
			// Each fire copy is drawn at the full enemy size at its stored offset, all with
			// type21TrailFrames[0].
			for(int i = trailX.length-1; 0<=i; i--){
				((GL11Ext) gl).glDrawTexfOES(trailX[i], trailY[i], 0f, 
						this.width, this.height);
			}
		}
		if(hasShadow){
			int posX2; int texture[];
			// The test uses the left edge posX, not the centre, against the area midpoint. Example
			// with areaX 0, areaWidth 220 and width 40: the left side draws at x -10, the right
			// side at 220+10-40 = 190.
			if(this.posX < game.areaX+this.game.areaWidth/2f){
				posX2 = (int) (game.areaX-game.areaWidth/22f);
				texture = leftShadowFrames[0];
			}else{
				posX2 = (int) (game.areaX+game.areaWidth+game.areaWidth/22f-this.width);
				texture = rightShadowFrames[0];
			}
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					texture, 0);
			((GL11Ext) gl).glDrawTexfOES(posX2,
					this.posY+this.height*0.8f, 0f, 
					this.width, this.height/2);
		}
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
				GL11Ext.GL_TEXTURE_CROP_RECT_OES,
				currentFrame, 0);
		((GL11Ext) gl).glDrawTexfOES(posX, posY, 0f, 
				width, height);
		// These layers are drawn after the main frame, so they paint over it.
		if(type==20){
			drawSides(gl);
		}else if(type==24){
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					topLayerCrop, 0);
			((GL11Ext) gl).glDrawTexfOES(posX, posY, 0f, 
					width, height);
		}
		// Each effect grows by cellSize/8 per frame from cellSize/2 and runs until its timer
		// reaches maxTimer. At that point the timer resets, crosshairActive clears and crosshairDone is
		// raised.
		if(crosshairActive) switch(type){
		//special effects, growing each frame until the timer runs out
		case 20:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					crosshairCrop, 0);
			final int maxTimer0 = 15;
			// Worked example with cellSize 64: timer 0 gives 32 and timer 14 gives 32+8*14 = 144,
			// which is the last drawn size before the limit of 15 ends the effect.
			final float fxSize0 = Main.cellSize/2f + (Main.cellSize/8f * crosshairFrame);
			final float posY0 = posY - height/3.4f - fxSize0/2; //Upper
			// crosshairSide picks the side: 1 left, 2 right, 3 both. Any other value draws
			// nothing, but the timer still runs out.
			if(crosshairSide==1 || crosshairSide==3){
				float posX0 = posX + width/6*1.05f - fxSize0/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX0, posY0, 0f, 
						fxSize0, fxSize0);
			}
			if(crosshairSide==2 || crosshairSide==3){
				float posX0 = posX + width/6*5 - fxSize0/2; //Right
				((GL11Ext) gl).glDrawTexfOES(posX0, posY0, 0f, 
						fxSize0, fxSize0);
			}
			if(!(game.isPaused())) crosshairFrame++;
			if(maxTimer0<=crosshairFrame){
				crosshairFrame = 0;
				crosshairActive = false;
				crosshairDone = true;
			}
			break;
		case 21:
			final int maxTimer = 
				10;
			final float fxSize = Main.cellSize/2f + (Main.cellSize/8f * crosshairFrame);
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					crosshairCrop, 0);
			float posX2 = posX + width/2 - fxSize/2;
			float posY2 = posY + height/5 - fxSize/2; //Upper
			((GL11Ext) gl).glDrawTexfOES(posX2, posY2, 0f, 
					fxSize, fxSize);
			if(!(game.isPaused())) crosshairFrame++;
			if(maxTimer<=crosshairFrame){
				crosshairFrame = 0;
				crosshairActive = false;
				crosshairDone = true;
			}
			break;
		case 30:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					altCrosshairCrop, 0);
			final int maxTimer2 = 10;
			final float fxSize2 = Main.cellSize/2f + (Main.cellSize/8f * crosshairFrame);
			float posX3 = posX + width/2 - fxSize2/2;
			// Uses this.height, which here equals height, because the shadowing locals are out of
			// scope.
			final float posY3 = posY + this.height/5 - fxSize2/2;
			((GL11Ext) gl).glDrawTexfOES(posX3, posY3, 0f, 
					fxSize2, fxSize2);
			if(!(game.isPaused())) crosshairFrame++;
			if(maxTimer2<=crosshairFrame){
				crosshairFrame = 0;
				crosshairActive = false;
				crosshairDone = true;
			}
			break;
		case 22:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					crosshairCrop, 0);
			final int maxTimer3 = 10;
			final float fxSize3 = Main.cellSize/2f + (Main.cellSize/8f * crosshairFrame);
			float posX4 = posX + width/5*2 - fxSize3/2; //Left
			float posY4 = posY + height/1.9f - fxSize3/2;
			((GL11Ext) gl).glDrawTexfOES(posX4, posY4, 0f, 
					fxSize3, fxSize3);
			posX4 = posX + width/5*3.1f - fxSize3/2; //Right
			((GL11Ext) gl).glDrawTexfOES(posX4, posY4, 0f, 
					fxSize3, fxSize3);
			if(!(game.isPaused())) crosshairFrame++;
			if(maxTimer3<=crosshairFrame){
				crosshairFrame = 0;
				crosshairActive = false;
				crosshairDone = true;
			}
			break;
		case 25:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					altCrosshairCrop, 0);
			final int maxTimer4 = 10;
			final float fxSize4 = Main.cellSize/2f + (Main.cellSize/8f * crosshairFrame);
			// posX4 and posY4 are the variables declared in case 22, which is legal since the
			// whole switch is one scope.
			posX4 = posX + width/6*1.17f - fxSize4/2; //Left
			posY4 = posY + height/1.9f - fxSize4/2;
			((GL11Ext) gl).glDrawTexfOES(posX4, posY4, 0f, 
					fxSize4, fxSize4);
			posX4 = posX + width/6*4.95f - fxSize4/2; //Right
			((GL11Ext) gl).glDrawTexfOES(posX4, posY4, 0f, 
					fxSize4, fxSize4);
			if(!(game.isPaused())) crosshairFrame++;
			if(maxTimer4<=crosshairFrame){
				crosshairFrame = 0;
				crosshairActive = false;
				crosshairDone = true;
			}
			break;
		case 40:
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
					GL11Ext.GL_TEXTURE_CROP_RECT_OES,
					crosshairCrop, 0);
			final int maxTimer5;
			final float fxSize5 = Main.cellSize/2f + (Main.cellSize/8f * crosshairFrame);
			float posX5;
			float posY5 = posY - height/3.4f - fxSize5/2; //Upper
			switch(crosshairSide){
			case 1: // one target on the side nearer the screen edge
				maxTimer5 = 15;
				// Compares the enemy's centre with the area midpoint, putting the single marker on
				// the right when the centre is at or past it.
				if(game.areaX+game.areaWidth/2f <= posX+width/2) 
					posX5 = posX + width/6*5 - fxSize5/2;
				else posX5 = posX + width/6*1.05f - fxSize5/2;
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				break;
			case 2:
				maxTimer5 = 15;
				posX5 = posX + width/6*1.05f - fxSize5/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				posX5 = posX + width/6*5 - fxSize5/2; //Right
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				break;
			case 3:
				// This variant ends three frames sooner and places both markers at mid-height
				// instead of above the enemy.
				maxTimer5 = 12;
				posY5 = this.posY + this.height/2.25f - fxSize5/2; //Middle
				posX5 = posX + width/6*2.5f - fxSize5/2; //Left
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				posX5 = posX + width/6*3.6f - fxSize5/2; //Right
				((GL11Ext) gl).glDrawTexfOES(posX5, posY5, 0f, 
						fxSize5, fxSize5);
				break;
			// Other variants draw nothing but still run the 15-frame timer, so crosshairDone is still
			// raised.
			default:
				maxTimer5 = 15;
			}
			if(!(game.isPaused())) crosshairFrame++;
			if(maxTimer5<=crosshairFrame){
				crosshairFrame = 0;
				crosshairActive = false;
				crosshairDone = true;
			}
			break;
		}
	} // end of draw method

	/**
	 * Comparisons are strict, so boxes that only share an edge, such as hitRight equal to left, do
	 * not overlap.
	 */
	public final boolean overlaps(float left, float top, float right, float bottom) {
		return (hitLeft < right) && (hitRight > left) && (hitTop < bottom) && (this.hitBottom > top);
	}

	public final void deactivate(boolean hit) {
		active = false;
		if (hit) {
			health = 0;
			flashing = true;
			game.addScore(10);
			// The rectangle is twice the enemy's size with the same centre: an enemy at (100, 200)
			// sized 40x40 gives (80, 180) sized 80x80, both centred on (120, 220).
			game.spawnExplosion(posX - width / 2.0F, posY - height / 2.0F, width * 2.0F, height * 2.0F, 1, 0);
			game.playExplosionSound();
		}
	}

	/**
	 * 敵の移動を処理します。
	 */
	public final void move() {
		float offsetX = 0;
		float fallSpeed = 0;
		float angleStep = 0;
		//半径
		float amplitude = 0;

		// With areaX 0, areaWidth 600 and width 40, pattern 0 gives offsetX 150 - 20 = 130 and amplitude
		// 100, so x swings between 30 and 230; fallSpeed covers areaHeight in 150 calls. Other
		// patterns leave these at 0 and ignore them.
		switch (pattern) {
			case 0: // L
				offsetX = game.areaX + game.areaWidth / 4.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				// A negative angleStep makes the sine start toward smaller x, so pattern 0 swings
				// left first and patterns 1 and 2 swing right first.
				angleStep = -5.0F;
				amplitude = game.areaWidth / 6.0F;
				break;
			case 1: // 右寄り
				offsetX = game.areaX + game.areaWidth / 4.0F * 3.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				angleStep = 5.0F;
				amplitude = game.areaWidth / 6.0F;
				break;
			case 2: // ミドルくらい
				offsetX = game.areaX + game.areaWidth / 2.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				angleStep = 5.0F;
				amplitude = game.areaWidth / 6.0F;
				break;
			case 10: // サイン1
				offsetX = game.areaX + game.areaWidth / 2.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				angleStep = 3.0F;
				amplitude = game.areaWidth / 3.0F;
				break;
			case 11: // サイン2
				offsetX = game.areaX + game.areaWidth / 2.0F - width / 2.0F;
				fallSpeed = game.areaHeight / 150.0F;
				angleStep = -3.0F;
				amplitude = game.areaWidth / 3.0F;
				break;
		}

		switch (pattern) {
			// 左右に揺れながら移動して行くタイプ
			case 0:
			case 1:
			case 2:
			case 10:
			case 11:
				switch (phase) {
					// 出現位置へ配置
					case 1:
						sineAngle = 0;
						posX = offsetX;
						posY = game.areaY + game.areaHeight;
						timer = 0;
						phase++;
						break;
					// サインカーブを描きながら下に移動
					case 2:
						sineAngle += angleStep;

						double targetX = Math.sin(sineAngle * Math.PI / 180) * amplitude + offsetX;
						posY -= fallSpeed;

						// posX still holds the previous x here, so the sign gives the direction.
						// Within amplitude/3 of either extreme mode is 0; otherwise 2 when moving right, 1
						// when moving left. Example: offsetX 130, amplitude 100, targetX 210 gives 230 -
						// 210 = 20 < 33.3, so mode 0.
						if (posX - targetX < 0) {
							if (((offsetX + amplitude - targetX < amplitude / 3.0F) || (targetX - (offsetX - amplitude) < amplitude / 3.0F))) {
								mode = 0;
							} else {
								mode = 2;
							}
						} else {
							if (((offsetX + amplitude - targetX < amplitude / 3.0F) || (targetX - (offsetX - amplitude) < amplitude / 3.0F))) {
								mode = 0;
							} else {
								mode = 1;
							}
						}

						posX = (float) targetX;
						break;
				}
				break;

			// 待機した後に横へ出ていくタイプ
			case 3:
			case 4:
				switch (phase) {
					// 待機
					case 1:
						// Leaves the step once timer exceeds 50.
						if (50 < timer) {
							phase++;
							timer = 0;
						}
						break;
					// 向きを決める
					case 2:
						if (pattern == 4) {
							velX = game.areaWidth / 100.0F;
							mode = 2;
						} else {
							velX = -(game.areaWidth / 100.0F);
							mode = 1;
						}
						phase++;
						timer = 0;
						break;
					// 加速
					case 3:
						// About 16 calls at 1.05 each raise velX to roughly 2.18 times its start,
						// while velY decays by 5% per call.
						setVelocity(velX * 1.05F, velY * 0.95F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;
					// 縦の速度を落としてから反転
					case 4:
						setVelocity(velX, velY * 0.85F);
						if (15 < timer) {
							// Negating velY after damping reverses the vertical direction once the
							// enemy is moving slowly.
							setVelocity(velX, -velY);
							phase++;
							timer = 0;
						}
						break;
				}
				break;

			// 一度ストップしてから近い方の端へ去っていくタイプ
			case 5:
			case 6:
			case 7:
				// 最大時間(停止時間)
				int maxTime = 0;
				// 停止する高さ
				float stopHeight = 0;
				switch (pattern) {
					case 5:
						maxTime = 30;
						stopHeight = game.areaHeight / 40.0F * 39.0F;
						break;
					case 6:
						maxTime = 30;
						stopHeight = game.areaHeight / 40.0F * 36.0F;
						break;
					case 7:
						maxTime = 30;
						stopHeight = game.areaHeight / 40.0F * 33.0F;
						break;
				}

				// 左側または右側にいるか判定
				// trueは左側です
				boolean onLeft = posX + width / 2.0F < game.areaX + game.areaWidth / 2.0F;
				switch (phase) {
					// 高さまで落下
					case 1:
						// タイムアップ
						if (maxTime < timer) {
							setVelocity(0, 0);
							phase++;
							timer = 0;
							break;
						}

						// Below the stop height velY decays 5% per call, slowing the enemy as it
						// nears that height.
						if (posY < stopHeight + game.areaY) {
							setVelocity(velX, velY * 0.95F);
						}
						break;

					// 待機
					case 2:
						if (30 < timer) {
							setVelocity(0, -(game.areaHeight / 100.0F));
							phase++;
							timer = 0;
						}
						break;

					// 加速
					case 3:
						setVelocity(velX, velY * 1.05F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;

					// 近い方の端へ向かう
					case 4:
						if (onLeft) {
							velX = -(game.areaWidth / 200.0F);
							mode = 1;
						} else {
							velX = (game.areaWidth / 200.0F);
							mode = 2;
						}

						phase++;
						timer = 0;
						break;

					// 去っていく
					case 5:
						setVelocity(velX * 1.05F, velY * 0.98F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;
				}
				break;
			case 8:
			case 9:
				// Patterns 8 and 9 follow a circle of radius areaWidth, centred beside the area's
				// left or right edge. At 1.1 degrees per call a quarter turn takes about 82 calls;
				// from angle 0, pattern 8 starts near the right of the area and moves left.
				float originY = game.areaY + game.areaHeight + height * 2.0F;
				float radius = game.areaWidth;

				float originX;
				boolean decreasing = true;
				int offsetAngle = 0;
				if (pattern == 8) {
					originX = game.areaX - width;
					mode = 1;
				} else {
					originX = game.areaX + game.areaWidth;
					originX += width;
					mode = 2;
					decreasing = false;
					offsetAngle = 180;
				}

				if (!decreasing) {
					angle += 1.1F;
				} else {
					angle -= 1.1F;
				}

				// The sin and cos calls take radians.
				double radians = Math.PI / 180 * (angle + offsetAngle);

				posX = originX + (float) Math.cos(radians) * radius - width / 2.0F;
				posY = (float) Math.sin(radians) * radius + originY - height / 2.0F;
				break;
			case 12:
				mode = 1;
				// Only velY changes, losing 2% per call; velX keeps its value and mode stays
				// fixed.
				setVelocity(velX, velY * 0.98F);
				break;
			case 13:
				mode = 2;
				setVelocity(velX, velY * 0.98F);
				break;
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				// These locals were declared under case 8 and share the switch's scope, so they
				// are assigned here rather than declared.
				originY = game.areaY + game.areaHeight + height * 0.5F;
				radius = game.areaWidth;
				decreasing = true;
				offsetAngle = 0;

				// Patterns 14 to 16 circle around centres left of the area; 17 to 19 mirror them
				// with offset 180 and a rising angle. At 1.5 degrees per call a quarter turn takes
				// 60 calls, and the differing centres stagger the arcs.
				if (14 <= pattern && pattern <= 16) {
					if (pattern == 14) {
						originX = game.areaX - width * 2.25F;
					} else if (pattern == 15) {
						originY = game.areaY + game.areaHeight + height * 1.4F;
						originX = game.areaX - width * 2.75F;
					} else {
						originY = (game.areaY + game.areaHeight) + height * 1.75F;
						originX = game.areaX - width * 1.75F;
					}
					mode = 1;
				} else {
					if (pattern == 17) {
						originX = game.areaX + game.areaWidth + width * 2.25F;
					} else if (pattern == 18) {
						originY = game.areaY + game.areaHeight + height * 1.4F;
						originX = game.areaX + game.areaWidth + width * 2.75F;
					} else {
						originY = (game.areaY + game.areaHeight) + height * 1.75F;
						originX = (game.areaX + game.areaWidth) + width * 1.75F;
					}
					mode = 2;
					decreasing = false;
					offsetAngle = 180;
				}
				if (!decreasing) {
					angle += 1.5F;
				} else {
					angle -= 1.5F;
				}

				radians = Math.PI / 180 * (angle + offsetAngle);

				posX = originX + (float) Math.cos(radians) * radius - width / 2.0F;
				posY = originY + (float) Math.sin(radians) * radius - height / 2.0F;
				break;
		}
		// Runs after every pattern, including values that match no case.
		update();
	}

	/**
	 * 敵の弾を生成し、目標に向けます。
	 */
	public final void shoot(float aimX, float aimY) {
		// These defaults are used only in phase 1, where the switch below overrides them per
		// pattern.
		int maxTime = 30;
		float stopHeight = 0;
		// 出現時の設定
		if (phase == 1) {
			mode = 0;
			// Patterns 4 and 5 face left and 6 and 7 face right, staying for 25 or 35 calls.
			switch (pattern) {
				case 1:
					maxTime = 30;
					// With areaHeight 700 patterns 1, 2 and 3 stop near 650, 600 and 550 above
					// areaY.
					stopHeight = (game.areaHeight / 7.0F * 6.5F);
					break;
				case 2:
					maxTime = 30;
					stopHeight = (game.areaHeight / 7.0F * 6.0F);
					break;
				case 3:
					maxTime = 30;
					stopHeight = (game.areaHeight / 7.0F * 5.5F);
					break;
				case 4:
					maxTime = 25;
					mode = 1;
					break;
				case 5:
					maxTime = 35;
					mode = 1;
					break;
				case 6:
					maxTime = 25;
					mode = 2;
					break;
				case 7:
					maxTime = 35;
					mode = 2;
					break;
			}
		}

		boolean onLeft = posX + width / 2.0F < game.areaX + game.areaWidth / 2.0F;

		switch (pattern) {
			// 降りてきて左右に往復した後に去っていくタイプ
			case 1:
			case 2:
			case 3:
				switch (phase) {
					case 1:
						if (maxTime < timer) {
							setVelocity(0, 0);
							phase++;
							timer = 0;
							// shootLoopCount is reset here because phase 6 uses it to count passes
							// through the loop.
							shootLoopCount = 0;
							break;
						}

						if (posY < stopHeight + game.areaY) {
							setVelocity(velX, velY * 0.95F);
						}
						break;
					case 2:
						if (5 < timer) {
							// Drifts toward the nearer edge at areaWidth/500 per call, with velY
							// areaHeight/1000.
							if (onLeft) {
								setVelocity(-(game.areaWidth / 500.0F), game.areaHeight / 1000.0F);
							} else {
								setVelocity((game.areaWidth / 500.0F), game.areaHeight / 1000.0F);
							}
							phase++;
							timer = 0;
						}
						break;
					case 3:
						if (50 < timer) {
							// Phases 3 to 6 each last until timer exceeds 50 and flip velX, giving
							// velY 0, then -areaHeight/1000, then 0, then areaHeight/1000, so the
							// enemy zigzags.
							setVelocity(-velX, 0);

							phase++;
							timer = 0;
						}
						break;
					case 4:
						if (50 < timer) {
							setVelocity(-velX, -(game.areaHeight / 1000.0F));
							phase++;
							timer = 0;
						}
						break;
					case 5:
						if (50 < timer) {
							setVelocity(-velX, 0);

							phase++;
							timer = 0;
						}
						break;

					case 6:
						if (50 < timer) {
							// On the first pass shootLoopCount is 0, so phase returns to 3 and
							// shootLoopCount becomes 1; on the second pass the enemy leaves with velY
							// -areaHeight/100.
							if (shootLoopCount == 1) {
								setVelocity(0, -(game.areaHeight / 100.0F));
								phase++;
							} else {
								setVelocity(-velX, game.areaHeight / 1000.0F);
								phase = 3;
								shootLoopCount++;
							}
							timer = 0;
						}
						break;
					case 7:
						setVelocity(velX, velY * 1.05F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;

					// 近い方の端へ向かう
					case 8:
						if (onLeft) {
							velX = -(game.areaWidth / 200.0F);
							mode = 1;
						} else {
							velX = (game.areaWidth / 200.0F);
							mode = 2;
						}

						phase++;
						timer = 0;
						break;

					// 去っていく
					case 9:
						setVelocity(velX * 1.05F, velY * 0.98F);
						if (15 < timer) {
							phase++;
							timer = 0;
						}
						break;
				}
				break;

			// 横から出てきて往復した後に去っていくタイプ
			case 4:
			case 5:
			case 6:
			case 7:
				switch (phase) {
					case 1:
						if (maxTime < timer) {
							mode = 0;
							setVelocity(0, 0);
							phase++;
							timer = 0;
							shootLoopCount = 0;
							break;
						}

						// Damping covers the last third of maxTime: with 25, 25 / 3 * 2 is about
						// 16.7, so timer 17 to 25 slows velX and timer 26 stops the enemy.
						if (maxTime / 3.0F * 2.0F < timer) {
							setVelocity(velX * 0.95F, velY);
							mode = 0;
						}
						break;
					case 2:
						if (5 < timer) {
							if (onLeft) {
								setVelocity(-(game.areaWidth / 500.0F), game.areaHeight / 1000.0F);
							} else {
								setVelocity((game.areaWidth / 500.0F), game.areaHeight / 1000.0F);
							}
							phase++;
							timer = 0;
						}
						break;
					case 3:
						if (50 < timer) {
							setVelocity(-velX, 0);

							phase++;
							timer = 0;
						}
						break;
					case 4:
						if (50 < timer) {
							setVelocity(-velX, -(game.areaHeight / 1000.0F));
							phase++;
							timer = 0;
						}
						break;
					case 5:
						if (50 < timer) {
							setVelocity(-velX, 0);

							phase++;
							timer = 0;
						}
						break;

					case 6:
						if (50 < timer) {
							if (shootLoopCount == 1) {
								setVelocity(0, -(game.areaHeight / 100.0F));
								phase++;
							} else {
								setVelocity(-velX, (game.areaHeight / 1000.0F));
								phase = 3;
								shootLoopCount++;
							}
							timer = 0;
						}
						break;
					case 7:
						// Leaves toward the nearer edge at areaWidth/150, faster than the
						// areaWidth/200 used by patterns 1 to 3, with no vertical motion.
						if (onLeft) {
							velX = -(game.areaWidth / 150.0F);
							mode = 1;
						} else {
							velX = (game.areaWidth / 150.0F);
							mode = 2;
						}
						setVelocity(velX, 0);
						phase++;
						timer = 0;
						break;
					case 8:
						// Last step: velX grows 5% per call with no later phase.
						setVelocity(velX * 1.05F, 0);
						break;
				}
				break;
		}

		// A shot can start only when idle and tick is a multiple of 50: tick 100 gives fireState
		// 1, tick 150 gives 2.
		if (fireState == 0 && tick % 50 == 0) {
			fireState = tick % 100 == 0 ? 1 : 2;

			this.aimX = aimX;
			this.aimY = aimY;
			fireX = posX;
			fireY = posY;
		} else if (fireState != 0) {
			// fireState stays non-zero until fireTimer has counted up to 7, then both reset so the
			// next multiple of 50 can fire.
			if (7 <= fireTimer) {
				fireState = 0;
				fireTimer = 0;
			} else {
				fireTimer++;
			}
		}

		update();
	}

	public final void setTextureId(int level) {
		this.textureId = level;
	}

    /**
     * Applies the updateMovement behaviour for the current pattern and phase, then always calls
     * update(). Patterns not listed here, such as 23, 24 and 27, only reach update().
     */
    public final void updateMovement() {
        switch (pattern) {    //敵のムーブパターンごとの分岐にsuper長いswitchを使う。
            case 1: //30フレーム待ってから左右に加速しながら移動する。
            case 2:
            case 3:
            case 4:
            case 34:
            case 35:
                // Patterns 1–4, 34 and 35 share the same wait, then accelerate and decelerate
                // sequence; only the starting horizontal speed and direction differ.
                switch (phase) { //フェーズ毎の挙動指定用フェーズ・スイッチ。
                    case 1: //出現してから30フレーム後に次のフェーズに移行。
                        if (timer > 30) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 2: //左右移動開始。
                        // Patterns 1 and 3 start right at areaWidth/100, 34 right at
                        // areaWidth/125, 35 left at areaWidth/125, and 2 and 4 left at
                        // areaWidth/100. With areaWidth 500 that gives 5 for the /100 patterns
                        // versus 4 for the /125 ones.
                        if (pattern != 1 && pattern != 3) {
                            if (pattern == 34) {
                                velX = game.areaWidth / 125f;
                            } else if (pattern == 35) {
                                velX = -(game.areaWidth / 125f);
                            } else {
                                velX = -(game.areaWidth / 100f);
                            }
                        } else {
                            velX = game.areaWidth / 100f;
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 3: //横方向を加速、縦方向を減速。
                        // The stored velX and velY are multiplied in place, so the change
                        // compounds on each call: a velX of 5 becomes 5.25, then about 5.51.
                        velX *= 1.05f;
                        velY *= 0.95f;
                        setVelocity(velX, velY);
                        if (timer > 10) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //縦方向を減速。
                        velY *= 0.85f;
                        setVelocity(velX, velY);
                        if (timer > 10) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 5: //横方向を減速、縦方向を加速。
                        velX *= 0.95f;
                        velY *= 1.25f;
                        setVelocity(velX, velY);
                        if (timer > 10) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 6: //横方向を減速。
                        velX *= 0.95f;
                        setVelocity(velX, velY);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    // Reached from phase 7 onward, after phase 6 ends. Horizontal motion is zeroed
                    // on every call while velY is left unchanged.
                    default:
                        velX = 0f;
                        break;
                }
                break;

            case 5: //30フレーム待ってから左右に移動し、縦方向を反転させる。
            case 6:
            case 7:
            case 8:
                switch (phase) { //フェーズ毎の挙動指定用フェーズ・スイッチ。
                    case 1: //出現してから30フレーム後に次のフェーズに移行。
                        if (timer > 30) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 2: //左右移動開始。
                        // The 5–8 group has no default case, so once phase 4 ends and phase
                        // becomes 5 nothing here changes velocity again.
                        if (pattern == 5 || pattern == 7) {
                            //パターン5,7の場合、右向きに移動
                            velX = game.areaWidth / 100f;
                        } else {
                            //それ以外は左向きに移動(マイナスで左移動)。
                            velX = -(game.areaWidth / 100f);
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 3: //左右移動、移動速度乗数1.05、縦方向乗数0.95。
                        // The multiplied values are passed to setVelocity without being written
                        // back here. This differs from the in-place velX *= steps used by patterns
                        // 1–4.
                        setVelocity(velX * 1.05f, velY * 0.95f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //縦方向乗数0.85、最後に縦方向を反転。
                        setVelocity(velX, velY * 0.85f);
                        if (timer > 15) {
                            // velY is negated directly only on the call that leaves phase 4, so
                            // the vertical direction flips exactly once.
                            velY = -velY;
                            phase++;
                            timer = 0;
                        }
                        break;
                }
                break;

            case 9: //サイン波を描いて移動。
            case 10:
            case 32:
            case 33:
                // offsetX is the x that puts the enemy's centre in the middle of the play area;
                // the sine swing is centred on it.
                float offsetX = game.areaWidth / 2f + game.areaX - width / 2f,

                        //一フレームあたりの移動量。
                        fallStep = game.areaHeight / 200f,

                        amplitude = game.areaWidth / 2.5f, //進行方向に対する振り幅。
                        sineStep = 0f; //角度変化用角度変数。

                // The angle step sets how fast the enemy weaves: 3.5° per call gives a full wave
                // in about 103 calls, and 2° in 180 calls. The sign picks which side the first
                // swing goes to.
                if (pattern == 9) {
                    sineStep = 3.5f;
                } else if (pattern == 10) {
                    sineStep = -3.5f;
                } else if (pattern == 32) {
                    sineStep = 2f;
                } else if (pattern == 33) {
                    sineStep = -2f;
                }

                // Patterns 32 and 33 advance faster vertically: with areaHeight 600, fallStep is 4 per call
                // instead of 3.
                if (pattern == 32 || pattern == 33) {
                    fallStep = game.areaHeight / 150f;
                }

                switch (phase) {
                    case 1: //開始位置に移動。
                        // Phase 1 places the enemy at the wave's centre offsetX and areaY +
                        // areaHeight and only then starts the wave.
                        sineAngle = 0f;
                        posX = offsetX;
                        posY = game.areaY + game.areaHeight;
                        phase++;
                        timer = 0;
                        break;

                    case 2: //指定角度変化させてsinで移動。
                        sineAngle += sineStep;
                        // posX is set absolutely from the sine rather than integrated, so it
                        // always stays within offsetX ± amplitude, where amplitude is areaWidth/2.5 (200
                        // for areaWidth 500).
                        posX = (float) (offsetX + amplitude * Math.sin(sineAngle * Math.PI / 180d));
                        posY -= fallStep;
                        break;
                }
                break;

            case 11: //速度乗数を段階的に変えながら移動し、途中で向きを反転する。
            case 12:
                switch (phase) { //フェーズ毎の挙動指定用フェーズ・スイッチ。
                    case 1: //左右いずれかへ移動開始(11は左、12は右)。
                        if (pattern == 11) {
                            // The start is a fast sideways move of areaWidth/45, plus a small
                            // vertical velocity of -(areaHeight/300) whose sign is the same for both
                            // patterns.
                            setVelocity(-(game.areaWidth / 45f), -(game.areaHeight / 300f));
                        } else {
                            setVelocity(game.areaWidth / 45f, -(game.areaHeight / 300f));
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 2: //x方向速度乗数0.99、y方向速度乗数1.02。
                        setVelocity(velX * 0.99f, velY * 1.02f);
                        if (timer > 20) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 3: //x方向速度乗数0.98、y方向速度乗数1.02。
                        setVelocity(velX * 0.98f, velY * 1.02f);
                        if (timer > 20) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //x方向速度乗数0.97、y方向速度乗数1.01。
                        setVelocity(velX * 0.97f, velY * 1.01f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 5: //x方向速度乗数0.9、y方向速度乗数1.01、最後にx方向を反転。
                        setVelocity(velX * 0.9f, velY * 1.01f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                            // Negating velX after the damping in phase 5 sends the enemy back the
                            // other way. Phases 6 and 7 then speed it up again in the new
                            // direction.
                            setVelocity(-velX, velY);
                        }
                        break;

                    case 6: //x方向速度乗数1.15、y方向速度乗数0.99。
                        setVelocity(velX * 1.15f, velY * 0.99f);
                        if (timer > 5) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 7: //x方向速度乗数1.1、y方向速度乗数0.97。
                        setVelocity(velX * 1.1f, velY * 0.97f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 8: //x方向速度乗数1.005、y方向速度乗数0.9、最後にy方向を反転。
                        setVelocity(velX * 1.005f, velY * 0.9f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                            setVelocity(velX, -velY);
                        }
                        break;

                    case 9: //x方向速度乗数0.98、y方向速度乗数1.2。
                        setVelocity(velX * 0.98f, velY * 1.2f);
                        if (timer > 10) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 10: //x方向速度乗数0.95、y方向速度乗数1.02、最後にx方向移動速度0
                        setVelocity(velX * 0.95f, velY * 1.02f);
                        if (timer > 20) {
                            phase++;
                            timer = 0;
                            // After phase 10 only the vertical velocity remains. Phase 11 has no
                            // case, so nothing further changes here.
                            setVelocity(0f, velY);
                        }
                        break;
                }
                break;

            case 13: //画面外の中心点の周りを円を描いて移動。
            case 14:
            case 15:
            case 16:
                float orbitRadius,  //半径。
                        orbitY = game.areaY + game.areaHeight + height,
                        orbitX; //円の中心のx座標。

                // Patterns 13 and 14 circle with radius areaWidth, while 15 and 16 subtract the
                // enemy's width so the arc reaches slightly less far.
                if (pattern == 13 || pattern == 14) {
                    orbitRadius = game.areaWidth;
                } else {
                    orbitRadius = game.areaWidth - width;
                }

                boolean decreasing; //パターン振り分け用フラグ。
                int   offsetAngle;
                //右か左か。
                if (pattern == 13 || pattern == 15) {
                    // For 13 and 15 the centre sits one width left of the area; for 14 and 16 it
                    // sits one width past the right edge. This keeps the circle's centre
                    // off-screen on the side the enemy enters from.
                    orbitX = game.areaX - width;
                    decreasing = true;
                    offsetAngle = 0;
                } else {
                    orbitX = game.areaX + game.areaWidth + width;
                    decreasing = false;
                    offsetAngle = 180;
                }

                // The left-centred patterns turn clockwise in angle and the right-centred ones
                // counter-clockwise. Together with the 180° offset, this makes each pair mirror
                // images of each other.
                if (decreasing) {
                    angle -= 1.25f;
                } else {
                    angle += 1.25f;
                }

                // A step of 1.25° per call completes a full revolution in 288 calls.
                double radians = Math.PI / 180f * (angle + offsetAngle);
                // Subtracting half the width and height turns the point on the circle into a
                // top-left position, so the enemy's centre follows the circle.
                posX = orbitX + orbitRadius * (float) Math.cos(radians) - width / 2f;
                posY = orbitY + orbitRadius * (float) Math.sin(radians) - height / 2f;

                break;

            case 17: //画面外の中心点の周りを円を描いて移動(17は角度増加、18は角度減少)。
            case 18:
                // The radius is 0.4 × areaHeight, for example 240 when areaHeight is 600. The centre's y
                // sits half a areaHeight above areaY.
                float offsetR = game.areaHeight / 5f * 2f,
                        offsetX2,
                        offsetY2 = game.areaY + game.areaHeight / 2f;

                // Pattern 17 orbits a point just right of the area while increasing angle; 18
                // orbits a point just left while decreasing it. A step of 1.5° per call gives 240
                // calls per revolution.
                if (pattern == 17) {
                    offsetX2 = game.areaWidth + game.areaX + width;
                    angle += 1.5f;
                } else {
                    offsetX2 = game.areaX - width;
                    angle -= 1.5f;
                }

                // The +90° offset means that at angle 0 the cosine is 0 and the sine is 1. The
                // enemy therefore starts directly at offsetY2 + offsetR relative to its centre
                // point, not beside it.
                double angleRad2 = Math.PI / 180f * (angle + 90f);

                posX = offsetX2 + offsetR * (float) Math.cos(angleRad2) - width / 2f;
                posY = offsetY2 + offsetR * (float) Math.sin(angleRad2) - height / 2f;
                break;

            case 19: //50フレーム待ってから左右に移動し、縦方向を反転させる。
            case 20:
                switch (phase) {
                    case 1: //出現して50フレーム後に次のフェーズに移行。
                        if (timer > 50) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 2: //左右移動開始。
                        if (pattern == 19) {
                            //パターン19の場合、右向きに移動
                            velX = game.areaWidth / 100f;
                        } else {
                            //それ以外は左向きに移動(マイナスで左移動)。
                            velX = -(game.areaWidth / 100f);
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 3: //12フレームまで横方向乗数1.05、縦方向乗数0.9。最後に縦方向を反転。
                        // For timer 0–12 the horizontal speed grows by 5% per call; for 13–15 only
                        // the vertical damping continues. The vertical flip happens on the call
                        // where timer first exceeds 15.
                        if (timer <= 12) {
                            setVelocity(velX * 1.05f, velY * 0.9f);
                        } else {
                            setVelocity(velX, velY * 0.9f);
                        }
                        if (timer > 15) {
                            setVelocity(velX, -velY);
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //横方向乗数0.97、縦方向を加速。最後に横方向移動速度0。
                        // The vertical speed grows by 10% per call up to timer 17, then by only
                        // 1%. Horizontal motion is stopped once timer exceeds 20.
                        if (timer <= 17) {
                            setVelocity(velX * 0.97f, velY * 1.1f);
                        } else {
                            setVelocity(velX * 0.97f, velY * 1.01f);
                        }
                        if (timer > 20) {
                            setVelocity(0f, velY);
                            phase++;
                            timer = 0;
                        }
                        break;
                }
                break;

            case 21: //サイン波を描いて移動(振れ幅の中心と向きはパターンごと)。
            case 22:
            case 28:
            case 29:
            case 30:
            case 31:
                // fallStep2 is the vertical step per call (areaHeight/100). amplitude2 =
                // areaWidth/5 is half the width of the swing.
                float fallStep2 = game.areaHeight / 100f,  //一フレームあたりの移動量。
                        amplitude2 = game.areaWidth / 5f,  //進行方向に対する振り幅。
                        //振れ幅の中心のx座標。
                        offsetX4 = game.areaWidth / 2f + game.areaX - width / 2f,
                        sineStep2 = 0f; //角度変化用角度変数

                // The swing centres sit at 1/2 (21, 22), 4/5 (28, 29) or 1/5 (30, 31) of the area
                // width. A positive or negative 2.5° step picks which side the first swing goes
                // to.
                switch (pattern) {
                    case 21:
                        sineStep2 = 2.5f;
                        offsetX4 = game.areaWidth / 2f + game.areaX - width / 2f;
                        break;
                    case 28:
                        sineStep2 = 2.5f;
                        offsetX4 = game.areaWidth / 5f * 4f + game.areaX - width / 2f;
                        break;
                    case 22:
                        sineStep2 = -2.5f;
                        offsetX4 = game.areaWidth / 2f + game.areaX - width / 2f;
                        break;
                    case 29:
                        sineStep2 = -2.5f;
                        offsetX4 = game.areaWidth / 5f * 4f + game.areaX - width / 2f;
                        break;
                    case 30:
                        sineStep2 = 2.5f;
                        offsetX4 = game.areaWidth / 5f + game.areaX - width / 2f;
                        break;
                    case 31:
                        sineStep2 = -2.5f;
                        offsetX4 = game.areaWidth / 5f + game.areaX - width / 2f;
                        break;
                }

                switch (phase) {
                    case 1: //開始位置に移動。
                        sineAngle = 0f;
                        // Phase 1 starts on the pattern's own centre line offsetX4.
                        posX = offsetX4;
                        posY = game.areaY + game.areaHeight;
                        phase++;
                        timer = 0;
                        break;

                    case 2: //指定角度変化させてsinで移動。
                        sineAngle += sineStep2;
                        // One full wave takes 360/2.5 = 144 calls. posX stays within offsetX4 ±
                        // areaWidth/5.
                        posX = (float) (offsetX4 + amplitude2 * Math.sin(sineAngle * Math.PI / 180d));
                        posY -= fallStep2;
                        break;
                }
                break;

            case 25: //40フレーム待ってから左右に移動し、縦方向を反転させる。
            case 26:
                switch (phase) {
                    case 1: //出現して40フレーム後に次のフェーズに移行。
                        if (timer > 40) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 2: //左右移動開始。
                        if (pattern == 25) {
                            velX = game.areaWidth / 100f;
                        } else {
                            velX = -(game.areaWidth / 100f);
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 3: //左右移動、移動速度乗数1.05、縦方向乗数0.95。
                        setVelocity(velX * 1.05f, velY * 0.95f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //縦方向乗数0.85、最後に縦方向を反転。
                        setVelocity(velX, velY * 0.85f);
                        if (timer > 15) {
                            velY = -velY;
                            phase++;
                            timer = 0;
                        }
                        break;
                }
                break;

            case 36: //ランダムな斜め方向に移動し、画面端で横方向を反転(36は左、37は右へ移動開始)。
            case 37:
                // The magnitude of velX is areaHeight/75. velY takes a fraction of the same value, so
                // the diagonal's slope is fixed at 0.55 or 0.45.
                float diagonalSpeed = game.areaHeight / 75f;

                switch (phase) {
                    case 1: //X,Y移動量の比率をランダムで決定。
                        float tempY = diagonalSpeed;
                        // Math.random() is in [0,1), so angleChoice is 0–9 and the even and odd
                        // cases are equally likely. With areaHeight 750 the result is velX ±10 and velY
                        // −5.5 or −4.5.
                        int angleChoice = (int) (10f * Math.random());
                        if (pattern == 36) {  //左移動。
                            if (angleChoice % 2 == 0) {
                                velX = -diagonalSpeed;
                                velY = -tempY * 0.55f;
                            } else {
                                velX = -diagonalSpeed;
                                velY = -tempY * 0.45f;
                            }
                        } else {  //右移動。
                            if (angleChoice % 2 == 0) {
                                velX = diagonalSpeed;
                                velY = -tempY * 0.55f;
                            } else {
                                velX = diagonalSpeed;
                                velY = -tempY * 0.45f;
                            }
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 2: //画面端で横方向を反転。
                        // The right bound subtracts the enemy width so its right edge stops at the
                        // area edge. Only velX flips; velY keeps its value, so the enemy zig-zags.
                        if (posX > game.areaWidth + game.areaX - width || posX < game.areaX) {
                            velX = -velX;
                        }
                        break;
                }
                break;
        }
        update();
    }

    /**
     * Applies a second, separate set of behaviours keyed by the same pattern and phase fields,
     * then always calls update(). targetX and targetY are read only in pattern 1, phase 2.
     */
    public final void moveToward(float targetX, float targetY) { //float targetXとtargetYは敵の移動先。
        // With areaWidth 500, vel is 12.5. Pattern 1 uses it for its final exit move; patterns 2
        // and 3 reassign it to the same value.
        float vel = game.areaWidth / 40f;

        switch (pattern) {  //敵のムーブパターンによる移動パターン毎の補正値分岐用パターン・スイッチ。
            case 1:
                switch (phase) {
                    case 1: //一定の高さに達したら停止して次のフェーズへ。その手前では減速。
                        // With areaHeight 700 the enemy slows by 2.5% per call once posY drops below
                        // areaY + 500. It stops and resets the seek state once posY drops below
                        // areaY + 375.
                        if (posY < game.areaY + game.areaHeight / 7f * 3.75f) {
                            seekTargetX = 0f;
                            seekTargetY = 0f;
                            seekStartX = 0f;
                            seekStartY = 0f;
                            seekCount = 0;
                            setVelocity(0, 0);
                            phase++;
                            timer = 0;
                        } else if (posY < game.areaY + game.areaHeight / 7f * 5f) {
                            velY *= 0.975f;
                            setVelocity(velX, velY);
                        }
                        break;

                    case 2: //5フレーム後に移動先と現在の中心点を記録して次のフェーズに移行。
                        // The target is sampled only after timer exceeds 5, so each repeat pauses
                        // briefly before choosing where to go.
                        if (timer > 5) {
                            seekTargetX = targetX;
                            // When targetY lies above the line areaY + areaHeight − 1.5 × height, it
                            // is used as given; otherwise one enemy height is added to it.
                            if (game.areaY + game.areaHeight - height * 1.5f <= targetY) {
                                seekTargetY = targetY;
                            } else {
                                seekTargetY = targetY + height;
                            }
                            // The recorded start centre fixes the direction of this move. Phase 4
                            // compares against it to detect when the enemy has passed the target.
                            seekStartX = posX + width / 2f;  //現在の中心点を記録。
                            seekStartY = posY + height / 2f;  //現在の中心点を記録。
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 3: //移動先に向けて速度を設定。
                        float seekSpeed = game.areaHeight / 30f;

                        // The velocity is the unit vector from the centre to the target, scaled to
                        // areaHeight/30. For example, a centre at (100, 200), a target at (160, 280)
                        // and areaHeight 600 give distance 100 and velocity (12, 16).
                        double distance = Math.sqrt(
                                (seekStartX - seekTargetX) * (seekStartX - seekTargetX) + (seekStartY - seekTargetY) * (seekStartY - seekTargetY));

                        if (distance != 0) {  //距離が0でないなら移動。
                            velX = -((seekStartX - seekTargetX) / (float) distance * seekSpeed);
                            velY = -(seekSpeed * ((seekStartY - seekTargetY) / (float) distance));
                            phase++;
                            timer = 0;
                        } else {  //距離が0なら移動先を取り直す。
                            // A zero distance would divide by zero. Returning to phase 2 waits and
                            // samples the target again instead.
                            phase = 2;
                            timer = 0;
                        }
                        break;

                    case 4:
                        float midX = posX + width / 2f,
                                midY = posY + height / 2f;
                        // Each axis stops on its own once the current centre reaches or passes the
                        // target on that axis. The direction is taken from the sign of start minus
                        // target, so an overshoot still counts as arrival.
                        if (velX != 0 && ((seekStartX - seekTargetX <= 0 && seekTargetX <= midX) || (0 <= seekStartX - seekTargetX && midX <= seekTargetX))) {  //到着したっぽい。
                            velX = 0;
                        }
                        if (velY != 0 && ((seekStartY - seekTargetY <= 0 && seekTargetY <= midY) || (0 <= seekStartY - seekTargetY && midY <= seekTargetY))) {  //到着したっぽい。
                            velY = 0;
                        }
                        // Both axes must have stopped before the pause phase begins. A diagonal
                        // move may stop one axis several calls before the other.
                        if (velX == 0 && velY == 0) {  //停止したら次のフェーズへ。
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 5:
                        if (timer > 20) {  //フェーズが5かつ20フレームを超えたなら。
                            // seekCount starts at 0, so the move repeats 6 more times, giving 7
                            // target-seeking moves in all before the exit begins.
                            if (seekCount < 6) {  //6回未満なら移動を繰り返す。
                                seekCount++;
                                phase = 2;
                                timer = 0;
                            } else {  //それ以外は次のフェーズへ移行。
                                phase++;
                                timer = 0;
                            }
                        }
                        break;

                    case 6:
                        // Waits 20 calls, then sets the exit velocity.
                        if (timer > 20) {
                            setVelocity(0f, -vel);
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 7:
                        // The exit is straight along y at −vel. Horizontal motion is zero from
                        // here on.
                        setVelocity(0f, -vel);
                        phase++;
                        timer = 0;
                        break;

                    default: //縦方向に加速しながら移動。
                        // From here on the vertical speed grows by 1% per call, for example −12.5
                        // becoming −12.625, with no horizontal motion.
                        setVelocity(0, velY * 1.01f);
                        break;
                }
                break;

            case 2: //移動と停止を繰り返す(2と3で左右が逆)。
            case 3:
                // Patterns 2 and 3 alternate between moving and long pauses. The numbers are
                // mirrored by sign, so 2 starts left and 3 starts right.
                vel = game.areaWidth / 40f;  //水平方向移動速度。
                switch (phase) {
                    case 1: //左右のどちらかに向け移動開始。
                        if (pattern == 2) {
                            setVelocity(-vel, 0f);
                        } else {
                            setVelocity(vel, 0f);
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 2: //15フレーム後に停止して次のフェーズに移行。
                        if (timer > 15) {
                            setVelocity(0f, 0f);
                            phase++;
                            timer = 0;
                        }
                        break;

                    // The pause between moves is a strict 75-count check on timer. The diagonal
                    // climbs at areaHeight/100 per call while moving sideways at vel.
                    case 3: //75フレーム後に斜めに移動開始。
                        if (timer > 75) {
                            if (pattern == 2) {
                                setVelocity(-vel, -(game.areaHeight / 100f));
                            } else {
                                setVelocity(vel, -(game.areaHeight / 100f));
                            }
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //20フレーム後に停止して次のフェーズに移行。
                        if (timer > 20) {
                            setVelocity(0f, 0f);
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 5: //75フレーム後に逆方向へ水平移動開始。
                        if (timer > 75) {
                            if (pattern == 2) {
                                setVelocity(vel, 0f);
                            } else {
                                setVelocity(-vel, 0f);
                            }
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 6: //20フレーム後に停止して次のフェーズに移行。
                        if (timer > 20) {
                            setVelocity(0f, 0f);
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 7: //75フレーム後に斜めに移動開始。
                        if (timer > 75) {
                            if (pattern == 2) {
                                setVelocity(-vel, game.areaHeight / 150f);
                            } else {
                                setVelocity(vel, game.areaHeight / 150f);
                            }
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 8: //15フレーム後に停止して次のフェーズに移行。
                        if (timer > 15) {
                            setVelocity(0f, 0f);
                            phase++;
                            timer = 0;
                        }
                        break;

                    // The last move uses areaWidth/50, slower than vel, and has no stop phase.
                    // Phase 10 has no case, so this velocity is kept.
                    case 9: //75フレーム後に左右方向に移動開始。
                        if (timer > 75) {
                            if (pattern == 2) {
                                setVelocity(-(game.areaWidth / 50f), 0f);
                            } else {
                                setVelocity(game.areaWidth / 50f, 0f);
                            }
                            phase++;
                            timer = 0;
                        }
                        break;
                }
                break;
        }
        // update() runs whether or not any case matched, so the per-call update happens even for
        // patterns this method does not handle.
        update();
    }

	/**
	 * Patterns 1 to 12 swing in on a circular arc, slow to a stop, then leave upward and sideways.
	 * Patterns 13 to 17 drop in with damped speed, wait, and exit the same way.
	 */
	public final void updateOrbitPattern()
	{
		switch (pattern) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		{
			// For patterns 7 and up the height terms cancel, so the circle's centre sits at
			// areaY + areaHeight.
			final float orbitY = pattern < 7 ? game.areaY + game.areaHeight + height : game.areaY + game.areaHeight + height - height;
			final float orbitRadius;
			// Patterns 1, 2, 7 and 8 use exactly the area width as the radius; 5, 6, 11 and 12 add
			// one enemy width; the rest subtract one.
			if (pattern == 1 || pattern == 2 || pattern == 7 || pattern == 8)
			{
				orbitRadius = game.areaWidth;
			}
			else if (pattern == 5 || pattern == 6 || pattern == 11 || pattern == 12)
			{
				orbitRadius = game.areaWidth + width;
			}
			else
			{
				orbitRadius = game.areaWidth - width;
			}

			final float orbitX;
			final int initialAngle;
			final boolean reversedOrbit;
			// Even patterns circle around a point just left of the area, starting at 0 or 15
			// degrees with angle decreasing. Odd patterns circle around a point just right of it,
			// starting at 180 or 165 degrees with angle increasing.
			if (pattern == 2 || pattern == 4 || pattern == 6)
			{
				orbitX = game.areaX - width;
				initialAngle = 0;
				reversedOrbit = true;
			}
			else if (pattern == 1 || pattern == 3 || pattern == 5)
			{
				orbitX = game.areaX + game.areaWidth + width;
				initialAngle = 180;
				reversedOrbit = false;
			}
			else if (pattern == 8 || pattern == 10 || pattern == 12)
			{
				orbitX = game.areaX - width;
				initialAngle = 15;
				reversedOrbit = true;
			}
			else if (pattern == 7 || pattern == 9 || pattern == 11)
			{
				orbitX = game.areaX + game.areaWidth + width;
				initialAngle = 165;
				reversedOrbit = false;
			}
			else
			{
				// Only satisfies definite assignment; patterns 1 to 12 always match an earlier
				// branch.
				orbitX = 0f;
				initialAngle = 0;
				reversedOrbit = false;
			}

			switch (this.phase) {
			case 1:
				orbitAngleStep = 1.25f;

				// The stage lasts past 10 calls for patterns below 7 and past 20 for the rest.
				// Patterns 1 and 2 stretch this to 15, and 7 and 8 to 25.
				int holdTime = pattern < 7 ? 10 : 20;
				if (pattern == 1 || pattern == 2)
				{
					holdTime = 15;
				}
				else if (pattern == 7 || pattern == 8)
				{
					holdTime = 25;
				}

				if (holdTime < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;

			case 2:
				// The step decays geometrically: after ten calls it is 1.25 × 0.9^10 ≈ 0.44
				// degrees.
				orbitAngleStep *= 0.9f;

				if (20 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;

			case 3:
				orbitAngleStep = 0f;

				final int waitTime;
				if (pattern == 3 || pattern == 4 || pattern == 9 || pattern == 10)
				{
					waitTime = 160;
				}
				else
				{
					waitTime = 150;
				}

				// Patterns 3, 4, 9 and 10 wait past 160 calls, the others past 150. The exit
				// velocity is negative in y.
				if (waitTime < this.timer) {
					setVelocity(0f, -(game.areaHeight / 100f));
					this.phase++;
					this.timer = 0;
				}
				break;

			case 4:
				// Multiplies the exit speed by 1.05 each call; the starting value comes from the
				// assignment in phase 3.
				setVelocity(velX, velY * 1.05f);

				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;

			case 5:
				// If the enemy's centre is left of the area's middle, velX becomes negative, so it
				// leaves toward the nearer side.
				if (posX + width / 2f < game.areaX + game.areaWidth / 2f)
					velX = -(game.areaWidth / 200f);
				else
					velX = game.areaWidth / 200f;
				this.phase++;
				this.timer = 0;
				break;

			case 6:
				setVelocity(velX * 1.05f, velY * 0.95f);
				if (15 < this.timer)
				{
					this.phase++;
					this.timer = 0;
				}
				break;

			default:
				break;
			}

			// MOVING by Uniform Circular Motion
			if (this.phase <= 3) {
				// Position is overwritten from the circle only through phase 3. From phase 4 on,
				// the velocities set above are what remain.
				if (!reversedOrbit)
					angle += orbitAngleStep;
				else
					angle -= orbitAngleStep;

				// degrees to radians
				final double radian = 0.017453292519943295 * (angle + initialAngle);
				// Example for pattern 3 with angle 0: the total is 180 degrees, so cos is -1 and
				// sin is 0. posX is then areaX + areaWidth + width − (areaWidth − width) −
				// width/2 = areaX + 1.5 × width.
				posX = (float) Math.cos(radian) * orbitRadius + orbitX - width / 2f;
				posY = orbitY + orbitRadius * (float) Math.sin(radian) - height / 2f;
			}
			break;
		}
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		{
			// Damping starts at a fraction of game.areaHeight below areaY: 0.99 for pattern 13, 0.9
			// for 14, 0.8 for 15, 0.95 for 16 and 0.85 for 17.
			final float thresholdY;
			final int timingToChangeDirection;
			switch (pattern) {
			case 13:
				timingToChangeDirection = 40;
				thresholdY = game.areaHeight / 10f * 9.9f;
				break;
			case 14:
				timingToChangeDirection = 40;
				thresholdY = game.areaHeight / 10f * 9f;
				break;
			case 15:
				timingToChangeDirection = 40;
				thresholdY = game.areaHeight / 10f * 8f;
				break;
			case 16:
				timingToChangeDirection = 30;
				thresholdY = game.areaHeight / 20f * 19f;
				break;
			case 17:
				timingToChangeDirection = 40;
				thresholdY = game.areaHeight / 20f * 17f;
				break;
			default:
				thresholdY = 0f;
				timingToChangeDirection = 0;
				break;
			}

			// Computed before the stage switch but read only in phase 5. True when the enemy's
			// centre is left of the area's middle.
			final boolean onLeft = (posX + (width / 2f)) < (game.areaX + game.areaWidth / 2f);
			switch (this.phase) {
			case 1:
				// The timer check comes first, so the enemy stops once the time is up whether or
				// not it reached the threshold.
				if (timingToChangeDirection < this.timer) {
					setVelocity(0f, 0f);
					this.phase++;
					this.timer = 0;
				} else if (posY < (thresholdY + game.areaY)) {
					setVelocity(velX, velY * 0.95f);
				}
				break;
			case 2:
				this.phase++;
				this.timer = 0;
				break;
			case 3:
				if (120 < this.timer) {
					setVelocity(0f, -(game.areaHeight / 100f));
					this.phase++;
					this.timer = 0;
				}
				break;
			case 4:
				setVelocity(velX, velY * 1.05f);

				if (10 < this.timer) {
					// Pattern 15 skips phase 5, so velX stays at the 0 set in phase 3 and the 1.06
					// scaling in phase 6 leaves it at 0, a straight vertical exit.
					if (pattern == 15) {
						this.phase = 6;
					} else {
						this.phase++;
					}
					this.timer = 0;
				}
				break;
			case 5:
				if (onLeft)
					velX = -(game.areaWidth / 200f);
				else
					velX = game.areaWidth / 200f;
				this.phase++;
				this.timer = 0;
				break;
			case 6:
				setVelocity(velX * 1.06f, velY * 1.06f);
				if (10 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				break;
			}
			break;
		}
		default:
			break;
		}

		update();
	}

	/**
	 * Every velocity here keeps game.scrollSpeed as its y part. Only the horizontal motion changes
	 * with the stage and the player position.
	 */
	public final void trackTarget(float playerX, float playerY)
	{
		switch (pattern) {
		case 1:
			switch (this.phase) {
			case 1:
				// Patterns 1 and 2 repeat move, pause 6 calls, move back, pause 6 calls. Each move
				// lasts 28 calls at areaWidth/35. Pattern 1 starts leftward and pattern 2
				// rightward.
				setVelocity(-(game.areaWidth / 35f), game.scrollSpeed);
				if (27 < this.timer) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				setVelocity(game.areaWidth / 35f, game.scrollSpeed);
				if (27 < this.timer) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				if (5 < this.timer) {
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 2:
			switch (this.phase) {
			case 1:
				setVelocity(game.areaWidth / 35f, game.scrollSpeed);
				if (27 < this.timer) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				setVelocity(-(game.areaWidth / 35f), game.scrollSpeed);
				if (27 < this.timer) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				if (5 < this.timer) {
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 3:
			switch (this.phase) {
			case 1:
				// Triggers when the player is left of the enemy's right edge and vertically within
				// its span. It then dashes left at areaWidth/55, growing 5% per call.
				if (playerX < posX + width && posY < playerY && playerY < posY + height) {
					setVelocity(-(game.areaWidth / 55f), game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				setVelocity(velX * 1.05f, game.scrollSpeed);
				if (posX <= game.areaX + game.areaWidth / 2f) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				setVelocity(game.areaWidth / 55f, game.scrollSpeed);
				// Returns right at constant speed until within 0.9 width of the right edge, then
				// re-arms the trigger in phase 1.
				if (game.areaX + game.areaWidth - width * 0.9f <= posX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 4:
			switch (this.phase) {
			case 1:
				if (posX < playerX && posY < playerY && playerY < posY + height) {
					setVelocity(game.areaWidth / 55f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				setVelocity(velX * 1.1f, game.scrollSpeed);
				// The mirror of pattern 3 accelerates faster (10% per call) and stops once posX
				// reaches the middle minus one width.
				if (game.areaX + game.areaWidth / 2f - width <= posX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				setVelocity(-(game.areaWidth / 55f), game.scrollSpeed);
				if (posX <= game.areaX - width * 0.1f) {
					setVelocity(0f, game.scrollSpeed);
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 5:
			switch (this.phase) {
			case 1:
				if (playerX < posX + width && posY < playerY && playerY < posY + height) {
					setVelocity(-(game.areaWidth / 50f), game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				setVelocity(velX * 1.05f, game.scrollSpeed);
				// Patterns 5 and 6 cross the full area at areaWidth/50, stopping at the left edge
				// or when the right edge is reached.
				if (posX <= game.areaX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				setVelocity(game.areaWidth / 50f, game.scrollSpeed);
				if (game.areaX + game.areaWidth - width <= posX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		case 6:
			switch (this.phase) {
			case 1:
				if (posX < playerX && posY < playerY && playerY < posY + height) {
					setVelocity(game.areaWidth / 50f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 2:
				setVelocity(velX * 1.1f, game.scrollSpeed);
				if (game.areaX + game.areaWidth - width <= posX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 3:
				if (5 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				setVelocity(-(game.areaWidth / 50f), game.scrollSpeed);
				if (posX <= game.areaX) {
					setVelocity(0f, game.scrollSpeed);
					this.phase = 1;
					this.timer = 0;
				}
				break;
			}
			break;

		default:
			break;
		}

		update();
	}

	/**
	 * Patterns 1 to 3 drop in and hold. Patterns 4 to 9 enter on a circle and coast to a halt.
	 * After that, both groups zigzag twice, rise, and exit sideways.
	 */
	public final void updateSwoopPattern()
	{
		// Every switch branch assigns all of these, which the final-style orbit code below needs
		// for definite assignment.
		float initialHeight;
		int timingToHoldAtFirst;
		boolean isClockwise;
		int initialAngle;
		float orbitRadius;
		float initialOrbitY;
		float initialOrbitX;
		boolean onLeft;

		switch (pattern)
		{
			case 1:
				timingToHoldAtFirst = 80;
				initialHeight = game.areaHeight / 7f * 5f;
				isClockwise = false;
				initialAngle = 0;
				orbitRadius = 0f;
				initialOrbitY = 0f;
				initialOrbitX = 0f;
				break;

			case 2:
				timingToHoldAtFirst = 80;
				initialHeight = game.areaHeight / 7f * 6f;
				isClockwise = false;
				initialAngle = 0;
				orbitRadius = 0f;
				initialOrbitY = 0f;
				initialOrbitX = 0f;
				break;

			case 3:
				timingToHoldAtFirst = 110;
				initialHeight = game.areaHeight / 7f * 4.5f;
				isClockwise = false;
				initialAngle = 0;
				orbitRadius = 0f;
				initialOrbitY = 0f;
				initialOrbitX = 0f;
				break;

			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				orbitRadius = game.areaWidth + width;
				// Patterns 5, 7 and 9 circle around a point right of the area from 180 degrees
				// with angle increasing. Patterns 4, 6 and 8 circle around a point left of it from
				// 0 degrees with angle decreasing. 8 and 9 sit half a width closer to the area.
				if (pattern != 4 && pattern != 6 && pattern != 8)
				{
					if (pattern == 5)
					{
						initialOrbitY = game.areaY + game.areaHeight + height;
					}
					else
					{
						initialOrbitY = game.areaY + game.areaHeight + (height * 2f);
					}
					if (pattern == 9)
					{
						initialOrbitX = game.areaX + game.areaWidth + (width * 0.5f);
					}
					else
					{
						initialOrbitX = game.areaX + game.areaWidth + width;
					}
					// mode is set only on the call where timer is still 0, so it marks the start
					// of the orbit.
					if (this.timer == 0)
					{
						mode = 2;
					}
					initialAngle = 180;
					initialHeight = 0f;
					timingToHoldAtFirst = 0;
					isClockwise = false;
					break;
				}

				if (pattern == 4)
				{
					initialOrbitY = game.areaY + game.areaHeight + height;
				}
				else
				{
					initialOrbitY = game.areaY + game.areaHeight + (height * 2f);
				}
				if (pattern == 8)
				{
					initialOrbitX = game.areaX - (width * 0.5f);
				}
				else
				{
					initialOrbitX = game.areaX - width;
				}
				if (this.timer == 0)
				{
					mode = 1;
				}
				isClockwise = true;
				timingToHoldAtFirst = 0;
				initialHeight = 0f;
				initialAngle = 0;
				break;

			default:
				initialHeight = 0f;
				timingToHoldAtFirst = 0;
				isClockwise = false;
				initialAngle = 0;
				orbitRadius = 0f;
				initialOrbitY = 0f;
				initialOrbitX = 0f;
				break;
		}

		//Direction
		{
			// Recomputed every call from the enemy's current centre, so the direction chosen in
			// phases 2 and 8 depends on where the enemy is at that moment.
			if (posX + (width / 2f) < game.areaX + (game.areaWidth / 2f))
			{
				onLeft = true;
			}
			else
			{
				onLeft = false;
			}
		}

		{
			switch (this.phase) {
			case 1:
				// Orbit patterns rotate 1 degree per call for 31 calls. The others brake by 5% per
				// call once above initialHeight, until the hold time passes. Both reset the lap
				// counter.
				if (4 <= pattern && pattern <= 9)
				{
					angleStep = 1f;
					if (30 < this.timer) {
						this.phase++;
						this.timer = 0;
						swoopLoopCount = 0;
					}
				}
				else
				{
					if (timingToHoldAtFirst < this.timer) {
						setVelocity(0f, 0f);
						this.phase++;
						this.timer = 0;
						swoopLoopCount = 0;
					} else if (posY < (initialHeight + game.areaY)) {
						setVelocity(velX, velY * 0.95f);
					}
				}
				break;
			case 2:
				if (4 <= pattern && pattern <= 9)
				{
					angleStep *= 0.9f;
					if (20 < this.timer) {
						this.phase++;
						this.timer = 0;
						angleStep = 0f;
						// When angleStep is zeroed, the enemy starts a slow drift. x is
						// areaWidth/1000 per call, negative when its centre is left of the middle,
						// and y is areaHeight/1000.
						if (onLeft)
						{
							setVelocity(-(game.areaWidth / 1000f), game.areaHeight / 1000f);
						}
						else
						{
							setVelocity(game.areaWidth / 1000f, game.areaHeight / 1000f);
						}
					}
					else if (5 == this.timer)
					{
						mode = 0;
					}
				}
				else
				{
					if (5 < this.timer) {
						if (onLeft)
						{
							setVelocity(-(game.areaWidth / 1000f), game.areaHeight / 1000f);
						}
						else
						{
							setVelocity(game.areaWidth / 1000f, game.areaHeight / 1000f);
						}
						this.phase++;
						this.timer = 0;
					}
				}
				break;
			case 3:
				if (13 < this.timer) {
					setVelocity(-velX, 0f);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 4:
				if (13 < this.timer) {
					setVelocity(-velX, -(game.areaHeight / 1000f));
					this.phase++;
					this.timer = 0;
				}
				break;
			case 5:
				if (13 < this.timer) {
					setVelocity(-velX, 0f);
					this.phase++;
					this.timer = 0;
				}
				break;
			case 6:// SURROUNDING ATTACK
				if (13 < this.timer) {
					// Lap trace: the counter is 0 after phase 1, so the first pass through phase 6
					// raises it to 1 and returns to phase 3. The second pass sees 1 and leaves
					// upward into phase 7.
					if (swoopLoopCount == 1) {
						setVelocity(0f, -(game.areaHeight / 100f));
						this.phase++;
					}else{
						setVelocity(-velX, game.areaHeight / 1000f);
						swoopLoopCount++;
						this.phase = 3;
					}
					this.timer = 0;
				}
				break;
			case 7:
				setVelocity(velX, velY * 1.05f);
				if (15 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			case 8:// RIGHT, LEFT ATTACK
				// Runs for one call only. It sets the side speed to areaWidth/200, negative and
				// mode 1 when the centre is left of the middle, positive and mode 2 otherwise.
				if (onLeft)
				{
					velX = -(game.areaWidth / 200f);
					mode = 1;
				}
				else
				{
					velX = game.areaWidth / 200f;
					mode = 2;
				}
				this.phase++;
				this.timer = 0;
				break;
			case 9:
				setVelocity(velX * 1.05f, velY * 0.98f);
				if (15 < this.timer) {
					this.phase++;
					this.timer = 0;
				}
				break;
			default:
				break;
			}
		}

		// MOVING by Uniform Circular Motion
		if (4 <= pattern && pattern <= 9 && this.phase <= 2)
		{
			// The circle applies only in phases 1 and 2, and only for the orbit patterns. Later
			// drift comes from the velocities alone.
			if (!isClockwise)
			{
				this.angle += this.angleStep;
			}
			else
			{
				this.angle -= this.angleStep;
			}
			// degrees to radians
			final double radian = 0.017453292519943295 * (this.angle + initialAngle);
			this.posX = (float) Math.cos(radian) * orbitRadius + initialOrbitX - this.width / 2f;
			this.posY = (float) Math.sin(radian) * orbitRadius + initialOrbitY - this.height / 2f;
		}

		update();
	}

	/**
	 * The enemy faces the player every call before moving. Patterns 1 to 4 descend, brake, hold,
	 * then leave.
	 */
	public final void approachTarget(float playerX, float playerY)
	{
		int descentTime = 40;
		float initialHeight;

		// Aim
		setDirectionToward(playerX, playerY);

		{
			// Patterns 3 and 4 keep the default 40-call descent. Patterns outside 1 to 4 get zero
			// for both values, so phase 1 ends after one call.
			switch (pattern) {
			case 1:
				descentTime = 30;
				initialHeight = game.areaHeight / 10f * 9.95f;
				break;
			case 2:
				descentTime = 50;
				initialHeight = game.areaHeight / 10f * 6f;
				break;
			case 3:
				initialHeight = game.areaHeight / 10f * 8f;
				break;
			case 4:
				initialHeight = game.areaHeight / 10f * 7f;
				break;
			default:
				initialHeight = 0f;
				descentTime = 0;
				break;
			}
		}

		switch (this.phase) {

		case 1:
			if (descentTime < this.timer) {
				setVelocity(0f, 0f);
				this.phase++;
				this.timer = 0;
			} else if (posY < (initialHeight + game.areaY)) {
				setVelocity(velX, velY * 0.95f);
			}
			break;

		case 2:
			this.phase++;
			this.timer = 0;
			break;

		case 3:
			final int holdingTime;
			if (pattern == 4)
			{
				holdingTime = 200;
			}
			else
			{
				holdingTime = 360;
			}

			// Pattern 4 holds past 200 calls, the others past 360.
			if (holdingTime < this.timer) {
				// Unlike the other exits in this class, this y speed is positive.
				setVelocity(0f, game.areaHeight / 100f);
				this.phase++;
				this.timer = 0;
			}
			break;

		case 4:
			setVelocity(velX, velY * 1.05f);
			if (10 < this.timer) {
				this.phase++;
				this.timer = 0;
			}
			break;

		default:
			break;
		}

		update();
	}

	/**
	 * The enemy descends, pauses 71 calls, sweeps between the area edges until timer passes 640,
	 * then leaves.
	 */
	public final void updateBoss()
	{
		switch (this.phase) {
		case 1:
			// The 4/7 test comes first, so the 0.975 braking applies only while posY lies between
			// 4/7 and 6/7 of areaHeight past areaY.
			if (posY < game.areaY + game.areaHeight / 7f * 4f) {
				this.phase++;
				this.timer = 0;
			} else if (posY < game.areaY + game.areaHeight / 7f * 6f) {
				velY *= 0.975f;
				setVelocity(velX, velY);
			}
			break;

		case 2:
			setVelocity(0f, 0f);
			if (70 < this.timer) {
				movingRight = false;
				this.phase++;
				this.timer = 0;
			}
			break;

		case 3:
			// Reverses once the left edge passes areaX or the right edge passes the area's
			// right edge, at areaWidth/120 per call.
			if (!movingRight) {
				setVelocity(-(game.areaWidth / 120f), 0f);
				if (posX < game.areaX)
					movingRight = true;
			} else {
				setVelocity(game.areaWidth / 120f, 0f);
				if (game.areaX + game.areaWidth < posX + width)
					movingRight = false;
			}

			if (640 < this.timer) {
				this.phase++;
				this.timer = 0;
			}
			break;

		case 4:
			// After this single call, phase 5 has no case, so only update() runs from then on.
			setVelocity(0f, game.areaHeight / 150f);
			this.phase++;
			this.timer = 0;
			break;

		default:
			break;
		}

		update();
	}

	/**
	 * Position is recomputed from the circle on every call. Before phase 3 the angle is fixed, so
	 * the enemy moves straight toward the centre as the radius shrinks.
	 */
	public final void followTarget(float playerX, float playerY)
	{
		setDirectionToward(playerX, playerY);

		final float holdingRadius = game.areaWidth / 3f;

		switch (this.phase) {
		case 1:
			// Example: starting radius 2/3 × areaHeight, minus areaWidth/75 per call, until it is at
			// most areaWidth/3.
			radius = game.areaHeight / 3f * 2f;
			this.phase++;
			this.timer = 0;
			break;

		case 2:
			radius -= game.areaWidth / 75f;
			if (radius <= holdingRadius) {
				this.phase++;
				this.timer = 0;
			}
			break;

		case 3:
			// Phase 3 never ends here. Once timer reaches 500, the radius grows by areaWidth/100
			// every call.
			if (500 <= this.timer) {
				radius += game.areaWidth / 100f;
			}
			break;

		default:
			break;
		}

		final float initialOrbitX = game.areaX + game.areaWidth / 2f;
		final float initialOrbitY = game.areaY + game.areaHeight / 7f * 4.8f;

		// The enemy turns 2 degrees per call from phase 3 on, and reversed flips the direction.
		if (3 <= this.phase) {
			if (!this.reversed)
				this.angle += 2f;
			else
				this.angle -= 2f;
		}

		// degrees to radians
		final double radian = 0.017453292519943295 * (this.angle + this.angleOffset);
		// The circle is centred on the area's middle column at 4.8/7 of areaHeight past areaY.
		// angleOffset values of 0, 90, 180 and 270 place four enemies a quarter turn apart.
		this.posX = initialOrbitX + radius * (float) Math.cos(radian) - this.width / 2f;
		this.posY = radius * (float) Math.sin(radian) + initialOrbitY - this.height / 2f;

		update();
	}

	// 敵の行動パターンを更新する
	public final void updatePath() {
		// 停止位置または旋回半径
		float base = 0;
		// 角度の基準値
		int offset = 0;
		// 左側から登場するか
		boolean leftStart = true;
		// 旋回中心のX座標
		float orbitX = 0;
		// 旋回中心のY座標
		float orbitY = 0;
		// 行動パターン
		switch (pattern) {
		// 横から登場し、一時停止後に上昇
		case 1:
		// Patterns 1 to 3 enter moving left and stop once posX is left of areaX + base, at 10%,
		// 25% or 40% of areaWidth. Patterns 4 to 6 enter moving right and stop once posX passes
		// 90%, 75% or 60% minus width. For example, with areaWidth 480 and pattern 2, base is 120
		// and the entry velocity is -9.6.
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			// パターンごとの停止位置(X軸方向)
			if (pattern == 1)
				base = this.game.areaWidth / 10f * 1;
			else if (pattern == 2)
				base = this.game.areaWidth / 10f * 2.5f;
			else if (pattern == 3)
				base = this.game.areaWidth / 10f * 4;
			else if (pattern == 4)
				base = this.game.areaWidth / 10f * 9 - this.width;
			else if (pattern == 5)
				base = this.game.areaWidth / 10f * 7.5f - this.width;
			else if (pattern == 6)
				base = this.game.areaWidth / 10f * 6 - this.width;
			switch (phase) {
			// 登場
			case 1:
				// 向き：右
				if (4 <= pattern && pattern <= 6)
					setVelocity(this.game.areaWidth / 50f, 0);
				// 向き：左
				else
					setVelocity(-(this.game.areaWidth / 50f), 0);
				// Phase 1 only sets the velocity, so it lasts a single call.
				phase++;
				timer = 0;
				break;
			case 2:
				// 向き：右
				if (4 <= pattern && pattern <= 6) {
					// 指定距離侵入済
					if (this.game.areaX + base < this.posX) {
						phase++;
						timer = 0;
					}
				}
				// 向き：左
				else {
					// 指定距離侵入済
					if (this.posX < this.game.areaX + base) {
						phase++;
						timer = 0;
					}
				}
				break;
			// 一定距離前進後、一時停止
			case 3:
				// velX is multiplied by 0.8 on every call until timer passes 10, and is then
				// forced to 0.
				setVelocity(velX * 0.8f, 0);
				// 10フレーム以上更新済
				if (10 < timer) {
					setVelocity(0, 0);
					phase++;
					timer = 0;
				}
				break;
			// 移動開始(Y軸方向)
			case 4:
				// 5フレーム以上更新済
				if (5 < timer) {
					// A negative velY of areaHeight/100 moves the enemy toward areaY.
					setVelocity(0, -(this.game.areaHeight / 100f));
					phase++;
					timer = 0;
				}
				break;
			// Y軸方向移動
			case 5:
				// 5フレーム以上更新済
				if (5 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// Y軸方向に加速
			case 6:
				// Over 21 steps, velY grows by 1.08^21, about 5 times.
				velY *= 1.08f;
				setVelocity(velX, velY);
				// 20フレーム以上更新済
				if (20 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// Y軸方向のみ移動
			case 8:
				// Phase 6 advances to 7, which matches no case, so the velocity from phase 6 is
				// kept. Phase 8 keeps only the vertical part.
				velX = 0;
				setVelocity(velX, velY);
				break;
			}
			break;
		// 縦移動
		case 7:
			switch (phase) {
			// 登場
			case 1:
				// Y座標が指定位置に達した
				if (this.posY < this.game.areaY + this.game.areaHeight / 7f * 6) {
					phase++;
					timer = 0;
				}
				break;
			// 減速
			case 2:
				// The enemy slows by 0.95 per call, then speeds up by 1.08 per call in phase 3.
				// Phase 5 onward matches no case.
				velY *= 0.95f;
				setVelocity(velX, velY);
				// 10フレーム以上更新済
				if (10 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// 加速
			case 3:
				velY *= 1.08f;
				setVelocity(velX, velY);
				// 20フレーム以上更新済
				if (20 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// Y軸方向のみ移動
			case 4:
				velX = 0;
				setVelocity(velX, velY);
				break;
			}
			break;
		// 円軌道移動
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			// 円の中心座標と半径
			orbitY = this.game.areaY + this.game.areaHeight + this.height * 0.5f;
			// base is reused as the circle radius, equal to areaWidth. At angle 0 the enemy sits
			// areaWidth to the right of the centre (offset 0) or to the left (offset 180).
			// Patterns 9, 10, 12 and 13 move the centre lower and adjust its X offset.
			base = this.game.areaWidth;
			// 左側から登場
			if (8 <= pattern && pattern <= 10) {
				if (pattern == 8)
					orbitX = this.game.areaX - (this.width * 2.25f);
				else if (pattern == 9) {
					orbitY = (this.game.areaY + this.game.areaHeight) + (this.height * 1.4f);
					orbitX = this.game.areaX - (this.width * 2.75f);
				} else {
					orbitY = (this.game.areaY + this.game.areaHeight) + (this.height * 1.75f);
					orbitX = this.game.areaX - (this.width * 1.75f);
				}
				// mode is written on every call, so it always reflects the entry side.
				mode = 1;
				leftStart = true;
				offset = 0;
			}
			// 右側から登場
			else {
				if (pattern == 11)
					orbitX = this.game.areaX + this.game.areaWidth + (this.width * 2.25f);
				else if (pattern == 12) {
					orbitY = (this.game.areaY + this.game.areaHeight) + (this.height * 1.4f);
					orbitX = this.game.areaX + this.game.areaWidth + (this.width * 2.75f);
				} else {
					orbitY = (this.game.areaY + this.game.areaHeight) + (this.height * 1.75f);
					orbitX = this.game.areaX + this.game.areaWidth + (this.width * 1.75f);
				}
				mode = 2;
				leftStart = false;
				offset = 180;
			}
			// 左側から登場
			if (leftStart)
				this.angle -= 1.5f;
			// 右側から登場
			else
				this.angle += 1.5f;
			// ラジアン変換値を取得
			double radian = (this.angle + offset) * (Math.PI / 180);
			// X座標を更新
			this.posX = orbitX + (float) Math.cos(radian) * base - this.width / 2;
			// Y座標を更新
			this.posY = orbitY + (float) Math.sin(radian) * base - this.height / 2;
			// angle is a field and is not reset here, so the arc continues from its current value.
			// Left entries reduce it by 1.5 and right entries increase it by 1.5. In both cases
			// sin(angle+offset) turns negative from 0, so posY decreases.
			break;
		// 停止後に上昇し、左右に離脱
		case 14:
		case 15:
			// 強制停止までのフレーム数
			int stopTime = 0;
			// 行動パターンに応じた減速開始位置
			switch (pattern) {
			case 14:
				stopTime = 30;
				// base is the Y line, measured from areaY, below which vertical slowing starts.
				// For example, with areaHeight 400 it is 360, plus height for pattern 14.
				base = this.height + this.game.areaHeight / 40f * 36;
				break;
			case 15:
				stopTime = 30;
				base = this.game.areaHeight / 40f * 36;
				break;
			}
			// 当たり判定の中心座標が画面の中央よりも左にあるか
			boolean leftSide = false;
			// leftSide is computed from the centre on every call before the phase switch, so phase
			// 4 leaves toward the side the enemy is on.
			if (this.posX + this.width / 2 < this.game.areaX + this.game.areaWidth / 2f)
				leftSide = true;
			switch (phase) {
			// 登場
			case 1:
				// 強制停止
				if (stopTime < timer) {
					// Phase 1 ends after 30 frames of timer whatever the position. Before that,
					// velY is scaled by 0.95 only on calls where posY is above base + areaY.
					setVelocity(0, 0);
					phase++;
					timer = 0;
				}
				// Y軸方向低速
				else if (this.posY < base + this.game.areaY) {
					setVelocity(velX, velY * 0.95f);
				}
				break;
			// 停止後、上昇開始
			case 2:
				// 10フレーム以上更新済
				if (10 < timer) {
					setVelocity(0, -(this.game.areaHeight / 75f));
					phase++;
					timer = 0;
				}
				break;
			// 加速(Y軸方向)
			case 3:
				// Y軸速度の絶対値を加速
				setVelocity(velX, velY * 1.05f);
				// 15フレーム以上更新済
				if (15 < timer) {
					phase++;
					timer = 0;
				}
				break;
			// 左右への移動開始
			case 4:
				// 画面中央より左
				if (leftSide) {
					// 左へ移動
					velX = -(this.game.areaWidth / 200f);
					// 向き：左
					this.mode = 1;
				} else {
					// 右へ移動
					velX = this.game.areaWidth / 200f;
					// 向き：右
					this.mode = 2;
				}
				// 次フェーズへ移行
				phase++;
				// Phase 4 writes velX without setVelocity. Phase 5 then applies it, growing by
				// 1.05 per call while velY decays by 0.98.
				timer = 0;
				break;
			// 加速(X軸方向)・減速(Y軸方向)
			case 5:
				setVelocity(velX * 1.05f, velY * 0.98f);
				// 15フレーム以上更新済
				if (15 < timer) {
					phase++;
					timer = 0;
				}
				break;
			}
		}
		// update() runs after every branch, including pattern or phase values that match no case.
		update();
	}

	// 目標座標へ突進する行動パターンを更新する
	public final void updateTargeted(float targetX, float targetY) {
		// The targetX and targetY arguments are the dash target X and Y and are read on
		// every call. They are copied to lastTargetX and lastTargetY only in phases 1
		// and 20.
		float stopY;
		float slowY;
		switch (phase) {
		case 1:
			invincibleCount = 0;
			isInvincible = false;
			dashLoopCount = 0;
			stopY = this.game.areaY + this.game.areaHeight / 7f * 3.75f;
			slowY = this.game.areaY + this.game.areaHeight / 7f * 5;
			// Example with areaHeight 700: stopY is areaY + 375 and slowY is areaY + 500. The
			// enemy slows by 0.975 per call between the two lines and stops above stopY, or after
			// 130 frames.
			if (this.posY < stopY || 130 < timer) {
				setVelocity(0, 0);
				phase++;
				timer = 0;
				dashCallCount = 0;
				this.lastTargetX = targetX;
				this.lastTargetY = targetY;
			} else if (this.posY < slowY) {
				velY *= 0.975f;
				setVelocity(velX, velY);
			}
			break;
		case 2:
			if (15 < timer) {
				// dashLoopCount counts loops completed through phase 20. At 4 the enemy leaves
				// downward at areaHeight/150 via phase 21, which matches no case, so that velocity is
				// kept.
				if (4 <= dashLoopCount) {
					setVelocity(0, this.game.areaHeight / 150f);
					dashLoopCount = 0;
					phase = 21;
					timer = 0;
				} else {
					phase++;
					timer = 0;
					// (int)(Math.random() * 2) yields 0 or 1, picking the dive direction with
					// equal odds.
					if ((int) (Math.random() * 2) == 0) {
						sweepingLeft = false;
					} else {
						sweepingLeft = true;
					}
				}
			}
			break;
		case 3:
			if (15 < timer) {
				crosshairSide = 1;
				if (sweepingLeft) {
					setVelocity(this.game.areaWidth / 90f, this.game.areaHeight / 100f);
				} else {
					setVelocity(-(this.game.areaWidth / 90f), this.game.areaHeight / 100f);
				}
				phase++;
				timer = 0;
			}
			break;
		case 4:
			// The dive ends when the bottom edge reaches areaY + areaHeight.
			if (this.game.areaY + this.game.areaHeight <= this.posY + this.height) {
				setVelocity(0, 0);
				phase++;
				timer = 0;
			}
			break;
		case 5:
			if (sweepingLeft == true) {
				if (90 < timer) {
					setVelocity(-(this.game.areaWidth / 75f), 0);
					phase++;
					timer = 0;
				}
			} else {
				if (90 < timer) {
					setVelocity(this.game.areaWidth / 75f, 0);
					phase++;
					timer = 0;
				}
			}
			break;
		case 6:
			// From timer 25 velX decays by 0.95 per call, but the phase still ends only at the
			// wall.
			if (25 <= timer) {
				setVelocity(velX * 0.95f, 0);
			}
			if (sweepingLeft) {
				if (this.posX <= this.game.areaX) {
					setVelocity(0, 0);
					timer = 0;
					phase++;
					break;
				}
			} else {
				if (this.game.areaX + this.game.areaWidth - this.width <= this.posX) {
					setVelocity(0, 0);
					timer = 0;
					phase++;
					break;
				}
			}
			break;
		case 7:
			if (90 <= timer) {
				setVelocity(velX * 0.95f, 0);
				phase++;
				timer = 0;
			}
			break;
		case 8:
			if (sweepingLeft) {
				setVelocity(this.game.areaWidth / 90f, -(this.game.areaHeight / 100f));
			} else {
				setVelocity(-(this.game.areaWidth / 90f), -(this.game.areaHeight / 100f));
			}
			phase++;
			timer = 0;
			break;
		case 9:
			if (sweepingLeft) {
				// The return stops when the enemy's centre reaches the horizontal centre of the
				// area.
				if (this.game.areaX + this.game.areaWidth / 2f - this.width / 2 <= this.posX) {
					setVelocity(0, 0);
					timer = 0;
					phase++;
					break;
				}
			} else {
				if (this.posX <= this.game.areaX + this.game.areaWidth / 2f - this.width / 2) {
					setVelocity(0, 0);
					timer = 0;
					phase++;
					break;
				}
			}

			break;
		case 10:
			if (25 <= timer) {
				// Between timer 25 and 75 the enemy drifts down at areaHeight/300. crosshairSide
				// becomes 2 when it stops.
				setVelocity(0, this.game.areaHeight / 300f);
				if (75 <= timer) {
					crosshairSide = 2;
					setVelocity(0, 0);
					phase++;
					timer = 0;
				}
			}
			break;
		case 11:
			if (120 <= timer) {
				// Phase 11 waits 120 frames before the first capture. Phase 12 is re-entered from
				// phases 13 and 15 and waits only 25.
				dashTargetX = targetX;
				if (this.game.areaY + this.game.areaHeight - this.height * 1.5f <= targetY) {
					dashTargetY = targetY;
				} else {
					dashTargetY = this.height + targetY;
				}
				dashStartX = this.posX + this.width / 2;
				dashStartY = this.posY + this.height / 2;
				phase++;
				timer = 0;
			}
			break;
		case 12:
			if (25 <= timer) {
				dashTargetX = targetX;
				if (this.game.areaY + this.game.areaHeight - this.height * 1.5f <= targetY) {
					dashTargetY = targetY;
				} else {
					dashTargetY = this.height + targetY;
				}
				dashStartX = this.posX + this.width / 2;
				dashStartY = this.posY + this.height / 2;
				phase++;
				timer = 0;
			}
			break;
		case 13:
			// 目標座標へ向かう速度を求める
			float dashSpeed = this.game.areaHeight / 50f;
			// Example: start centre (100, 100), target (130, 140), areaHeight 500. distance is 50 and
			// dashSpeed is 10, giving velX 6 and velY 8 toward the target.
			double distance = Math.sqrt((dashStartX - dashTargetX) * (dashStartX - dashTargetX) + (dashStartY - dashTargetY) * (dashStartY - dashTargetY));
			if (distance != 0) {
				velX = (-((dashStartX - dashTargetX) / (float) distance * dashSpeed));
				velY = (-(dashSpeed * ((dashStartY - dashTargetY) / (float) distance)));
				phase++;
				timer = 0;
			} else {
				// When the start equals the target the direction is undefined, so the enemy
				// returns to phase 12 to capture again.
				phase = 12;
				timer = 0;
			}
			dashCallCount++;
			break;
		case 14:
			// 目標座標を通り過ぎた軸の移動を止める
			float midX = this.posX + this.width / 2;
			float midY = this.posY + this.height / 2;
			// Each axis stops once the centre reaches or passes the target on the side it was
			// heading. For example, with start X 100 and target X 130, dashStartX - dashTargetX is -30,
			// so velX stops once midX is at least 130.
			if (velX != 0 && ((dashStartX - dashTargetX <= 0 && dashTargetX <= midX) || (0 <= dashStartX - dashTargetX && midX <= dashTargetX))) {
				velX = 0;
			}
			if (velY != 0 && ((dashStartY - dashTargetY <= 0 && dashTargetY <= midY) || (0 <= dashStartY - dashTargetY && midY <= dashTargetY))) {
				velY = 0;
			}
			if (velX == 0 && velY == 0) {
				crosshairSide = 3;
				phase++;
				timer = 0;
			}
			dashCallCount++;
			break;
		case 15:
			if (35 < timer) {
				// While the call count has not passed dashCallLimit, the enemy plans another dash
				// from phase 12.
				if (dashCallCount <= dashCallLimit) {
					phase = 12;
					timer = 0;
				} else {
					phase++;
					timer = 0;
				}
			}
			dashCallCount++;
			break;
		case 16:
			if (20 < timer) {
				dashCallCount = 0;
				phase++;
				timer = 0;
			}
			break;
		case 17:
			if (5 < timer) {
				stopY = this.game.areaY + this.game.areaHeight / 7f * 3.75f;
				if (this.posY < stopY) {
					setVelocity(0, this.game.areaHeight / 100f);
					descending = false;
					phase++;
				} else if (stopY < this.posY) {
					setVelocity(0, -(this.game.areaHeight / 100f));
					descending = true;
					phase++;
				} else {
					setVelocity(0, 0);
					// When the enemy sits exactly on stopY, no vertical move is needed, so phase
					// 18 is skipped.
					phase = phase + 2;
				}
				timer = 0;
			}
			break;
		case 18:
			stopY = this.game.areaY + this.game.areaHeight / 7f * 3.75f;
			if (!descending) {
				if (stopY <= this.posY) {
					setVelocity(0, 0);
					phase++;
					timer = 0;
					break;
				}
			} else {
				if (this.posY <= stopY) {
					setVelocity(0, 0);
					phase++;
					timer = 0;
					break;
				}
			}

			break;
		case 19:
			// Phase 19 heads toward the horizontal centre at areaWidth/150; sweepingLeft set to true
			// here means moving left.
			if (this.game.areaX + this.game.areaWidth / 2f <= this.posX + this.width / 2) {
				setVelocity(-(this.game.areaWidth / 150f), 0);
				phase++;
				sweepingLeft = true;
			} else {
				setVelocity(this.game.areaWidth / 150f, 0);
				phase++;
				sweepingLeft = false;
			}
			timer = 0;
			break;
		case 20:
			if (sweepingLeft == false) {
				float areaCenterX = this.game.areaX + this.game.areaWidth / 2f;
				if (areaCenterX <= this.posX + this.width / 2) {
					setVelocity(0, 0);
					// Reaching the centre counts one loop in dashLoopCount and restarts at phase 2.
					phase = 2;
					timer = 0;
					dashLoopCount++;
					this.lastTargetX = targetX;
					this.lastTargetY = targetY;
				}
			} else {
				if (this.posX + this.width / 2 <= this.game.areaX + this.game.areaWidth / 2f) {
					setVelocity(0, 0);
					phase = 2;
					timer = 0;
					dashLoopCount++;
					this.lastTargetX = targetX;
					this.lastTargetY = targetY;
				}
			}
			break;
		}
		update();
	}

	// 画面中央を中心に回転する行動パターンを更新する
	public final void orbit() {
		// 最小半径
		float minRadius = 0;
		// 半径拡大開始までのフレーム数
		int waitTime = 150;
		// 種類42なら待機時間を延長
		if (this.type == 42)
			waitTime = 250;
		// 行動パターンに応じた最小半径
		if (this.pattern == 2) {
			// Any other pattern keeps minRadius 0. With areaWidth 460 it is 200 for pattern 2 and
			// about 262.9 for pattern 3.
			minRadius = this.game.areaWidth / 2.3f;
		} else if (this.pattern == 3) {
			minRadius = this.game.areaWidth / 1.75f;
		}
		// 処理を進行状態に合わせて分岐
		switch (phase) {
		// 移動開始
		case 1:
			// 半径指定
			radius = this.game.areaHeight / 3f * 2;
			// Phase 1 runs once and sets radius to 2/3 of areaHeight.
			phase++;
			timer = 0;
			break;
		// 半径を縮める
		case 2:
			// 半径を減少
			radius -= this.game.areaWidth / 200f;
			// 最小半径に達した
			if (radius <= minRadius) {
				// Example: areaHeight 600 and areaWidth 400 give a start radius of 400 and a step of 2.
				// Pattern 2 (minRadius about 173.9) reaches its minimum after 114 calls.
				phase++;
				timer = 0;
			}
			break;
		// 遠ざかる
		case 3:
			// 半径を拡大
			if (this.pattern == 1) {
				// Pattern 1 grows again at once. Other patterns grow only once timer reaches
				// waitTime: 150, or 250 for type 42.
				radius += this.game.areaWidth / 200f;
			} else {
				if (waitTime <= timer)
					radius += this.game.areaWidth / 200f;
			}
			break;
		}
		// 回転の中心座標
		float originX = this.game.areaX;
		// The rotation centre is the middle of the play area.
		float midX = originX + this.game.areaWidth / 2f;
		float originY = this.game.areaY;
		float midY = originY + this.game.areaHeight / 2f;
		// 種類に応じた角速度
		float angleStep = 2.5f;
		if (this.type == 7)
			angleStep = 3;
		// 回転方向
		if (!this.reversed) {
			// angle moves 2.5 degrees per call, or 3 for type 7. reversed picks the direction and
			// angleOffset sets the starting bearing.
			this.angle += angleStep;
		} else {
			this.angle -= angleStep;
		}
		// ラジアン変換値を取得
		double radian = (this.angle + this.angleOffset) * (Math.PI / 180);
		// X座標を更新
		this.posX = midX + radius * (float) Math.cos(radian) - this.width / 2;
		// Y座標を更新
		this.posY = midY + radius * (float) Math.sin(radian) - this.height / 2;
		update();

	}

	// 移動方向が一定しない行動パターンを更新する
	public final void swing() {
		// 旋回半径
		float orbitRadius = 0;
		// 角度の基準値
		int offset = 0;
		// 左側から登場するか
		boolean leftStart = false;
		// 旋回中心のX座標
		float orbitX = 0;
		// 旋回中心のY座標
		float orbitY = 0;
		// 行動パターン
		switch (pattern) {
		case 1:
		case 2:
		case 3:
		case 4:
			// 旋回半径
			orbitRadius = this.game.areaWidth + this.width;
			if (pattern <= 2)
				orbitY = this.game.areaY + this.game.areaHeight + this.height * 1.75f;
			else
				orbitY = this.game.areaY + this.game.areaHeight + this.height * 0.75f;
			if (pattern == 1 || pattern == 3) {
				orbitX = this.game.areaX - this.width;
				// mode is set only when timer is 0. Left starts always use offset 0 and right
				// starts always use offset 180.
				if (timer == 0) {
					this.mode = 1;
					leftStart = true;
					offset = 0;
				} else {
					leftStart = true;
				}
			} else {
				orbitX = this.game.areaX + this.game.areaWidth + this.width;
				if (timer == 0) {
					this.mode = 2;
					leftStart = false;
					offset = 180;
				} else {
					leftStart = false;
					offset = 180;
				}
			}
			break;
		}
		// 当たり判定の中心座標が画面の中央よりも左にあるか
		boolean leftSide = false;
		if (this.posX + this.width / 2 < this.game.areaX + this.game.areaWidth / 2f)
			leftSide = true;
		// 処理を進行状態に合わせて分岐
		switch (phase) {
		// 登場
		case 1:
			// With swingAngleStep 1 the orbit advances one degree per call.
			this.swingAngleStep = 1;
			if (25 < timer) {
				phase++;
				timer = 0;
				swingLoopCount = 0;
			}
			break;
		case 2:
			// swingAngleStep shrinks to about 0.12 after 20 calls and is then set to 0, so the orbit slows
			// to a halt.
			this.swingAngleStep *= 0.9f;
			if (20 < timer) {
				phase++;
				timer = 0;
				this.swingAngleStep = 0;
				if (leftSide) {
					// The zigzag starts toward the side the enemy is on, drifting down at
					// areaHeight/1000.
					setVelocity(-(this.game.areaWidth / 1000f), this.game.areaHeight / 1000f);
				} else {
					setVelocity(this.game.areaWidth / 1000f, this.game.areaHeight / 1000f);

				}
			} else {
				if (5 == timer)
					this.mode = 0;
			}
			break;
		case 3:
			if (13 < timer) {
				// Phases 3 to 6 reverse velX every 14 frames, alternating level, rising and
				// falling moves.
				setVelocity(-velX, 0);
				phase++;
				timer = 0;
			}
			break;
		case 4:
			if (13 < timer) {
				setVelocity(-velX, -(this.game.areaHeight / 1000f));
				phase++;
				timer = 0;
			}
			break;
		case 5:
			if (13 < timer) {
				setVelocity(-velX, 0);
				phase++;
				timer = 0;
			}
			break;
		case 6:
			if (13 < timer) {
				// swingLoopCount goes 0, then 1, then 2, so phases 3 to 6 run three times before the
				// enemy starts to climb.
				if (this.swingLoopCount == 2) {
					setVelocity(0, -(this.game.areaHeight / 100f));
					phase++;
				} else {
					setVelocity(-velX, this.game.areaHeight / 1000f);
					this.swingLoopCount++;
					phase = 3;
				}
				timer = 0;
			}
			break;
		case 7:
			// The climb speeds up by 1.05 per call.
			setVelocity(velX, velY * 1.05f);
			if (15 < timer) {
				phase++;
				timer = 0;
			}
			break;
		case 8:
			// The exit follows the same pattern as updatePath phase 4.
			if (leftSide) {
				velX = -(this.game.areaWidth / 200f);
				this.mode = 1;
			} else {
				velX = this.game.areaWidth / 200f;
				this.mode = 2;
			}
			phase++;
			timer = 0;
			break;
		case 9:
			setVelocity(velX * 1.05f, velY * 0.98f);
			if (15 < timer) {
				phase++;
				timer = 0;
			}
			break;
		}
		// 円軌道での移動中
		if (phase <= 2) {
			// 回転方向
			if (leftStart)
				this.angle -= this.swingAngleStep;
			else
				this.angle += this.swingAngleStep;
			// ラジアン変換値を取得
			double radian = (this.angle + offset) * (Math.PI / 180);
			// X座標を更新
			this.posX = orbitX + (float) Math.cos(radian) * orbitRadius - this.width / 2;
			// Y座標を更新
			this.posY = orbitY + (float) Math.sin(radian) * orbitRadius - this.height / 2;
		}
		// The orbit formula repositions the enemy only while phase is at most 2. From phase 3
		// onward only the velocities set above change.
		update();
	}

	/**
	 * Rises, slows and stops, then traces repeated rectangular loops by flipping velX each leg,
	 * and leaves on a pattern-specific exit.
	 */
	public final void moveZigzag() {
		int loopLimit;
		float slowY;
		float stopY;
		// slowY is the line where slowing begins and stopY, nearer areaY, the line where the enemy
		// stops; with areaY = 0 and areaHeight = 700, pattern 1 gives slowY = 475 and stopY = 350.
		switch (this.pattern) {
			case 1:
				slowY = this.game.areaY + this.game.areaHeight / 7.0F * 4.75F;
				stopY = this.game.areaY + this.game.areaHeight / 7.0F * 3.5F;
				// loopLimit is the number of loops before exit: pattern 1 gives 5, or 2 when isFacingLeft,
				// which phase 8 sets when it hands pattern 2 or 3 over to pattern 1.
				loopLimit = this.isFacingLeft ? 2 : 5;
				break;
			case 2:
			case 3:
				slowY = this.game.areaY + this.game.areaHeight / 7.0F * 5.75F;
				stopY = this.game.areaY + this.game.areaHeight / 7.0F * 4.5F;
				loopLimit = 2;
				break;
			default:
				loopLimit = 0;
				slowY = stopY = 0.0F;
				break;
		} 
		
		switch (this.phase) {
			case 1:
				// posY falls toward areaY here: below slowY velY decays 2.5% per call, and below
				// stopY the enemy stops.
				if (this.posY < stopY) {
					setVelocity(0.0F, 0.0F);//歩みを止める
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} else if (this.posY < slowY) {
					this.velY *= 0.975F;//移動速度を減速させる
					setVelocity(this.velX, this.velY);//移動させる
				}
				// Cleared on every phase 1 call, so a fresh pattern 1 enemy uses the 5-loop limit.
				this.isFacingLeft = false;
				break;
			case 2:
				// Starts the first diagonal leg, with velX = -areaWidth/1000 and velY =
				// areaHeight/1000, and resets the loop count.
				if (5 < this.timer) {
					setVelocity(-this.game.areaWidth / 1000.0F, 
							this.game.areaHeight / 1000.0F);
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
					this.zigzagLoopCount = 0;
				} 
				break;
			case 3:
				// The leg lasts 10 calls on the first loop and on the exit loop and 20 otherwise;
				// each leg end reverses velX and zeroes velY.
				if (((this.zigzagLoopCount == 0 || this.zigzagLoopCount == loopLimit) ? 10 : 20) < this.timer) {
					setVelocity(-this.velX, 0.0F);
					// When the loop count reaches the limit, the exit velocity replaces the
					// reversed one and phase 7 takes over.
					if (this.zigzagLoopCount == loopLimit) {
						if (this.pattern == 1) {
							setVelocity(0.0F, -(this.game.areaHeight / 100.0F));
						} else if (this.pattern == 2) {
							setVelocity(this.game.areaWidth / 200.0F, -(this.game.areaHeight / 250.0F));
						} else if (this.pattern == 3) {
							setVelocity(-(this.game.areaWidth / 200.0F), -(this.game.areaHeight / 250.0F));
						} 
						this.phase = 7;
					} else {
						this.phase++;
					} 
					this.timer = 0;//待機タイマーを０にする
				} 				
				break;
			// Phases 4, 5 and 6 each reverse velX after 20 calls, with 4 adding velY = -areaHeight/1000
			// and 6 adding +areaHeight/1000, so a loop returns to its starting height.
			case 4:
				if (20 < this.timer) {
					setVelocity(-this.velX, 
							-(this.game.areaHeight / 1000.0F));
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 5:
				if (20 < this.timer) {
					setVelocity(-this.velX, 0.0F);
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 6:
				if (20 < this.timer) {
					setVelocity(-this.velX, this.game.areaHeight / 1000.0F);
					// Counts the loop just finished before phase 3 decides whether to exit.
					this.zigzagLoopCount++;
					this.phase = 3;
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 7:
				// Pattern 1 speeds its exit 2% per call and stops at phase 99, which no case
				// handles; other patterns speed velX 1% per call for 40 calls.
				if (this.pattern == 1) {
					setVelocity(this.velX, this.velY * 1.02F);
					if (15 < this.timer) {
						this.phase = 99;
						this.timer = 0;//待機タイマーを０にする
					} 
				} else {
					setVelocity(this.velX * 1.01F, this.velY);
					if (40 < this.timer) {
						this.phase++;//phsaeをふやす
						this.timer = 0;//待機タイマーを０にする
					} 
				} 
				break;
			case 8:
				// Damps both velocities 5% per call, then restarts the loop as pattern 1 facing
				// left, so it exits after 2 more loops.
				setVelocity(this.velX * 0.95F, this.velY * 0.95F);
				if (20 < this.timer) {
					this.phase = 2;
					this.timer = 0;//待機タイマーを０にする
					setVelocity(0.0F, 0.0F);
					this.pattern = 1;
					this.isFacingLeft = true;
				} 
				break;
		} 
		
		update();
	}

	/**
	 * Either sways side to side while rising (patterns 1-2) or swings along a large circle around
	 * a pivot outside the area (patterns 3-6), then flies off.
	 */
	public final void moveOrbit() {
		float f1;
		float pivotY;
		float f3;
		float swayCenterX;
		float riseStep;
		float swayStep;
		// swayCenterX centers the enemy horizontally, riseStep is the rise per call, swayStep the sway
		// step in degrees, and f3 the sway amplitude, whose sign makes pattern 2 start toward the
		// opposite side.
		switch (this.pattern) {
			case 1:
				swayCenterX = this.game.areaX + this.game.areaWidth / 2.0F - this.width / 2.0F;//画面の中心座標
				riseStep = this.game.areaHeight / 125.0F;
				swayStep = 4.0F;
				f3 = this.game.areaWidth / 3.0F;
				break;
			case 2:
				swayCenterX = this.game.areaX + this.game.areaWidth / 2.0F - this.width / 2.0F;
				riseStep = this.game.areaHeight / 125.0F;
				swayStep = 4.0F;
				f3 = -(this.game.areaWidth / 3.0F);
				break;
			default:
				swayCenterX = riseStep = swayStep = f3 = 0.0F;
				break;
		} 
		switch (this.pattern) {
			case 1:
			case 2:
				switch (this.phase) {
					case 1:
						this.sineAngle = 0.0F;
						// Places the enemy at the sway's centre swayCenterX and at the areaY + areaHeight
						// edge before swaying begins.
						this.posX = swayCenterX;
						this.posY = this.game.areaY + this.game.areaHeight;
						this.phase++;
						this.timer = 0;
						update();
						return;
					case 2:
						// At 4 degrees per call one full sway takes 90 calls; posX is set
						// directly, so velX plays no part here.
						this.sineAngle += swayStep;
						f1 = (float)(Math.sin(this.sineAngle * 3.141592653589793D / 180.0D) * f3 + swayCenterX);
						this.posY += -riseStep;
						this.posX = f1;
						update();
						return;
          }
        update();
				return;
			case 3:
			case 4:
			case 5:
			case 6:
				// The pivot lies one enemy height beyond the areaY + areaHeight edge; the radius f1
				// is areaWidth plus width for patterns 5-6 and minus width otherwise.
				pivotY = this.game.areaY + this.game.areaHeight + this.height;
				f1 = (this.pattern == 5 || this.pattern == 6) ? (
						this.game.areaWidth + this.width) : (
						this.game.areaWidth - this.width);
				int turnDown = 0;//0なら角度を増やし、それ以外なら減らす
				int offsetAngle = 0;
				// Patterns 4 and 6 pivot left of the area and turn the angle down; 3 and 5 pivot
				// right, add 180 degrees and turn it up, mirroring the same arc.
				if (this.pattern == 4 || this.pattern == 6) {
					f3 = this.game.areaX - this.width;
					turnDown = 1;
				} else if (this.pattern == 3 || this.pattern == 5) {
					f3 = this.game.areaX + this.game.areaWidth + this.width;
					offsetAngle = 180;
				} 
				switch (this.phase) {
					case 1:
						// Turns 1.25 degrees per call for 30 calls (20 for patterns 5-6).
						this.pivotAngleStep = 1.25F;
						if (((this.pattern == 5 || this.pattern == 6) ? 20 : 30) < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						break;
					case 2:
						// The step shrinks 10% per call, easing the swing to a halt over 20 calls.
						this.pivotAngleStep *= 0.9F;
						if (20 < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						break;
					case 3:
						// A zero step keeps the position block from moving the enemy, so it hovers
						// for 150 calls before taking off.
						this.pivotAngleStep = 0.0F;
						if (150 < this.timer) {
							setVelocity(0.0F, -(this.game.areaHeight / 100.0F));
							this.phase++;
							this.timer = 0;
						} 
						break;
					case 4:
						setVelocity(this.velX, this.velY * 1.05F);
						if (5 < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						break;
					case 5:
						// Pushes the enemy away from the area's center, toward whichever side its
						// center is on.
						if (this.posX + this.width / 2.0F < this.game.areaX + this.game.areaWidth / 2.0F) {
							this.velX = -(this.game.areaWidth / 200.0F);
						} else {
							this.velX = this.game.areaWidth / 200.0F;
						} 
						this.phase++;
						this.timer = 0;
						break;
					case 6:
						setVelocity(this.velX * 1.05F, this.velY * 0.975F);
						if (15 < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						break;
				} 
				// Position is computed from the angle only up to phase 3; afterwards velocity
				// alone moves the enemy, and on the call that enters phase 4 this block is already
				// skipped.
				if (this.phase <= 3) {
					if (turnDown == 0) {
						this.angle += this.pivotAngleStep;
					} else {
						this.angle -= this.pivotAngleStep;
					} 
					double d = 0.017453292519943295D * (offsetAngle + this.angle);//ラジアン
					this.posX = (float)Math.cos(d) * f1 + f3 - this.width / 2.0F;
					this.posY = f1 * (float)Math.sin(d) + pivotY - this.height / 2.0F;
				} 
				break;
		} 
		
		update();
	}

	/**
	 * Pauses in a rhythm, then bounces diagonally inside the area for 300 calls, repeating until
	 * five rounds end in the central region, then leaves.
	 */
	public final void updateBouncing() {
		int diagonal;
		float bounceSpeed;
		// Difficulty 2 raises the bounce speed from areaHeight/100 to areaHeight/90.
		if (this.game.getDifficulty() == 2) {
			bounceSpeed = this.game.areaHeight / 90.0F;
		} else {
			bounceSpeed = this.game.areaHeight / 100.0F;
		} 
		switch (this.phase) {
			case 1:
				// Waits 150 calls, stops and clears both counters before the first round.
				if (150 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
					this.roundCount = 0;
					this.pauseCount = 0;
				} 
				break;
			case 2:
				if (12 < this.timer) {
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 3:
				// Phases 2 and 3 alternate 12- and 10-call waits; after four repeats phase 3
				// launches at once on its next call.
				if (10 < this.timer && this.pauseCount < 4) {
					this.pauseCount++;
					this.phase = 2;
					this.timer = 0;
					break;
				} 
				if (4 <= this.pauseCount) {
					// diagonal is 0-9: 0, 2 and 4 give (-bounceSpeed, +bounceSpeed); 6 and 8 give
					// (+bounceSpeed, +bounceSpeed); 1 and 3 give (+bounceSpeed, -bounceSpeed); 5, 7 and 9
					// give (-bounceSpeed, -bounceSpeed).
					diagonal = (int)(Math.random() * 10.0D);
					if (diagonal % 2 == 0) {
						if (diagonal < 5) {
							this.velX = -bounceSpeed;
							this.velY = bounceSpeed;
						} else {
							this.velX = bounceSpeed;
							this.velY = bounceSpeed;
						} 
					} else if (diagonal < 5) {
						this.velX = bounceSpeed;
						this.velY = -bounceSpeed;
					} else {
						this.velX = -bounceSpeed;
						this.velY = -bounceSpeed;
					} 
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 4:
				// A velocity component reverses whenever the box lies past the matching area edge.
				if (this.posX > this.game.areaWidth + this.game.areaX - this.width || this.posX < this.game.areaX)
					this.velX = -this.velX; 
				if (this.posY > this.game.areaY + this.game.areaHeight - this.height || this.posY < this.game.areaY)
					this.velY = -this.velY; 
				if (300 < this.timer) {
					// A round ends only with the box fully inside the middle band; with areaY =
					// 0 and areaHeight = 1000 that needs posY at least 500 and posY + height at most
					// 900, plus 10%-90% of the width. Otherwise bouncing continues.
					if (this.roundCount < 5) {
						if (this.game.areaY + this.game.areaHeight / 2.0F <= this.posY && this.posY + this.height <= this.game.areaY + 
									this.game.areaHeight / 10.0F * 9.0F && this.game.areaX + 
									this.game.areaWidth / 10.0F <= this.posX && this.posX + this.width <= this.game.areaX + 
									this.game.areaWidth / 10.0F * 9.0F) {
							this.timer = 0;
							setVelocity(0.0F, 0.0F);
							this.phase = 2;
							this.roundCount++;
							this.pauseCount = 0;
						} 
						break;
					} 
					// After five rounds the enemy only needs to be at least halfway down before
					// stopping.
					if (this.game.areaY + this.game.areaHeight / 2.0F <= this.posY) {
						this.timer = 0;
						this.phase++;
					} 
				} 
				break;
			case 5:
				setVelocity(0.0F, 0.0F);
				if (60 < this.timer) {
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 6:
				// Sets the leaving velocity once and moves to phase 7, which has no case.
				setVelocity(0.0F, this.game.areaHeight / 100.0F);
				this.phase++;
				break;
		} 
		
		update();
	}

	/**
	 * Only advances phases for pattern 1, waiting for a height line and then 10 calls; it never
	 * changes velocity itself.
	 */
	public final void updateApproach() {
		switch (this.pattern) {
			case 1:
				switch (this.phase) {
					case 1:
						// The threshold lies six-sevenths of areaHeight above areaY.
						if (this.posY < this.game.areaY + this.game.areaHeight / 7.0F * 6.0F) {
							this.phase++;
							this.timer = 0;
						} 
						update();
						return;
					case 2:
						if (10 < this.timer) {
							this.phase++;
							this.timer = 0;
						} 
						update();
						return;
          }
        update();
				return;
		} 
		update();
	}

	/**
	 * Glides to a stop, then alternates 15-call gaps with 35-call invincible windows six times,
	 * and leaves.
	 */
	public final void updateShooting() {
		float stopY;
		float slowY;
		switch (this.phase) {
			case 1:
				// Cleared on every phase 1 call, so the counter and flag start fresh for the
				// cycle.
				this.invincibleCount = 0;
				this.isInvincible = false;
				int stopTime = 0;
				switch (this.pattern) {
					case 1:
					case 3:
						stopY = this.game.areaY + this.game.areaHeight / 7.0F * 4.75F;
						slowY = this.game.areaY + this.game.areaHeight / 7.0F * 6.0F;
						stopTime = 130;
						break;
					case 2:
					case 4:
					case 5:
						stopY = this.game.areaY + this.game.areaHeight / 7.0F * 4.25F;
						slowY = this.game.areaY + this.game.areaHeight / 7.0F * 5.5F;
						stopTime = 130;
						break;
					default:
						slowY = stopY = 0.0F;
            break;
        }
				// The enemy stops on reaching stopY or after 130 calls; an unhandled pattern leaves
				// stopY, slowY and stopTime at 0, so it stops once timer exceeds 0.
				if (this.posY < stopY || stopTime < this.timer) {
					setVelocity(0.0F, 0.0F);//歩みを止める
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} else if (this.posY < slowY) {
					this.velY *= 0.975F;//速度を減速させる
					setVelocity(this.velX, this.velY);
				}
				
				break;
			case 2:
				if (15 < this.timer) {
					this.isInvincible = true;
					// Patterns 1-2 use variant 2 in these windows and 1 in phase 4's; 3-4 swap
					// that order; any other pattern uses 3 for both.
					this.crosshairSide = (this.pattern == 1 || this.pattern == 2) ? 2 : (
							(this.pattern == 3 || this.pattern == 4) ? 1 : 3);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 3:
				if (35 < this.timer) {
					this.isInvincible = false;
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 4:
				if (15 < this.timer) {
					this.isInvincible = true;
					this.crosshairSide = (this.pattern == 1 || this.pattern == 2) ? 1 : (
							(this.pattern == 3 || this.pattern == 4) ? 2 : 3);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 5:
				if (35 < this.timer) {
					this.isInvincible = false;
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
				} 
				break;
			case 6:
				// Returning to phase 3 while the count is 0 or 1 adds two more cycles, for six
				// invincible windows in all.
				if (this.invincibleCount <= 1) {
					if (15 < this.timer) {
						this.isInvincible = true;
						this.crosshairSide = (this.pattern == 1 || this.pattern == 2) ? 2 : (
								(this.pattern == 3 || this.pattern == 4) ? 1 : 3);
						this.phase = 3;
						this.timer = 0;
						this.invincibleCount++;
					} 
					break;
				} 
				this.isInvincible = false;
				this.phase++;
				this.timer = 0;
				break;
			case 7:
				if (15 < this.timer) {
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 8:
				// Leaves at areaHeight/150 toward areaY and ends at phase 9, which no case handles.
				setVelocity(0.0F, -(this.game.areaHeight / 150.0F));
				this.phase++;
				this.timer = 0;
				break;
		} 
		
		update();
	}

	/**
	 * Rises and settles, then runs four loops of six flash-then-dash moves across the area, and
	 * leaves.
	 */
	public final void updateStrafe() {
		// aimTime is the length of each flash-and-aim wait: 25 calls on difficulty 2, 20 otherwise.
		int aimTime = (this.game.getDifficulty() == 2) ? 25 : 20;

		switch (this.phase) {
			case 1:
				setVelocity(0.0F, -(this.game.areaHeight / 50.0F));
				this.phase++;
				this.timer = 0;
				this.loopCount = 0;
				this.flashOn = false;
				break;
			case 2:
				// Decays the initial -areaHeight/50 rise 2% per call for 80 calls.
				setVelocity(0.0F, this.velY * 0.98F);
				if (80 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
					this.loopCount = 0;
				} 
				break;
			case 3:
				if (60 < this.timer) {
					// A short slide left at areaWidth/80, mirrored by phase 17's slide right.
					setVelocity(-(this.game.areaWidth / 80.0F), 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 4:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (21 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 5:
				// flashOn is true from aimTime/4 up to 3aimTime/4; with aimTime = 20 that is timer 5 through
				// 14, and off from 15 until the dash.
				if (aimTime / 4.0F <= this.timer && this.timer < aimTime / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (aimTime / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (aimTime < this.timer) {
					// Each dash starts at areaWidth/50 and decays 2% per call for 28 calls, to
					// about 57% of its start; dashes alternate direction so a loop ends near its
					// start column.
					setVelocity(this.game.areaWidth / 50.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 6:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 7:
				if (aimTime / 4.0F <= this.timer && this.timer < aimTime / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (aimTime / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (aimTime < this.timer) {
					setVelocity(-(this.game.areaWidth / 50.0F), 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 8:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 9:
				if (aimTime / 4.0F <= this.timer && this.timer < aimTime / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (aimTime / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (aimTime < this.timer) {
					// This dash adds -areaHeight/200, which phase 10 keeps, and phase 15 adds
					// +areaHeight/200, so the two vertical drifts cancel within a loop.
					setVelocity(this.game.areaWidth / 50.0F, -(this.game.areaHeight / 200.0F));
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 10:
				setVelocity(this.velX * 0.98F, this.velY);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 11:
				if (aimTime / 4.0F <= this.timer && this.timer < aimTime / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (aimTime / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (aimTime < this.timer) {
					setVelocity(-(this.game.areaWidth / 50.0F), 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 12:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 13:
				if (aimTime / 4.0F <= this.timer && this.timer < aimTime / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (aimTime / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (aimTime < this.timer) {
					setVelocity(this.game.areaWidth / 50.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 14:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 15:
				if (aimTime / 4.0F <= this.timer && this.timer < aimTime / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (aimTime / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (aimTime < this.timer) {
					setVelocity(-(this.game.areaWidth / 50.0F), this.game.areaHeight / 200.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 16:
				setVelocity(this.velX * 0.98F, this.velY);
				if (28 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.timer = 0;
					// Going back to phase 5 while the count is below 3 gives four loops in all.
					if (this.loopCount < 3) {
						this.phase = 5;
						this.loopCount++;
						break;
					} 
					this.phase++;
					this.loopCount = 0;
				} 
				break;
			case 17:
				if (aimTime / 4.0F <= this.timer && this.timer < aimTime / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (aimTime / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (aimTime < this.timer) {
					setVelocity(this.game.areaWidth / 80.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 18:
				setVelocity(this.velX * 0.98F, 0.0F);
				if (21 < this.timer) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 19:
				if (aimTime / 4.0F <= this.timer && this.timer < aimTime / 4.0F * 3.0F) {
					this.flashOn = true;
				} else if (aimTime / 4.0F * 3.0F <= this.timer) {
					this.flashOn = false;
				} 
				if (aimTime < this.timer) {
					// The last flash ends in a vertical exit at areaHeight/200, and phase 20 has no
					// case.
					setVelocity(0.0F, this.game.areaHeight / 200.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
		} 
		
		update();
	}

	/**
	 * Rises to the middle line, then sweeps edge to edge in a zigzag six times, returns to the
	 * center and leaves.
	 */
	public final void updateSweep() {
		switch (this.phase) {
			case 1:
				setVelocity(0.0F, -(this.game.areaHeight / 200.0F));
				this.phase++;
				this.timer = 0;
				this.sweepCount = 0;
				break;
			case 2:
				// Stops once halfway between areaY and areaY + areaHeight.
				if (this.posY < this.game.areaY + this.game.areaHeight / 2.0F) {
					setVelocity(0.0F, 0.0F);//歩みを止める
					this.phase++;//phsaeをふやす
					this.timer = 0;//待機タイマーを０にする
					this.sweepCount = 0;
				} 
				break;
			case 3:
				if (60 < this.timer) {
					setVelocity(-(this.game.areaWidth / 100.0F), 
							-(this.game.areaHeight / 200.0F));
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 4:
				// Phases 4-7 turn at the left edge (posX below areaX) and the right edge (posX
				// past areaWidth minus width); rightward legs are level and leftward legs
				// alternate -areaHeight/200 and +areaHeight/200.
				if (this.posX < this.game.areaX) {
					setVelocity(this.game.areaWidth / 100.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 5:
				if (this.posX > this.game.areaWidth + this.game.areaX - this.width) {
					setVelocity(-(this.game.areaWidth / 100.0F), 
							this.game.areaHeight / 200.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 6:
				if (this.posX < this.game.areaX) {
					setVelocity(this.game.areaWidth / 100.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 7:
				if (this.posX > this.game.areaWidth + this.game.areaX - this.width) {
					setVelocity(-(this.game.areaWidth / 100.0F), 
							-(this.game.areaHeight / 200.0F));
					this.timer = 0;
					// Returning to phase 4 while the count is below 5 runs phases 4-7 six times in
					// all.
					if (this.sweepCount < 5) {
						this.sweepCount++;
						this.phase = 4;
						break;
					} 
					this.phase++;
				} 
				break;
			case 8:
				// Keeps the last leftward velocity until the enemy passes the horizontal center,
				// then stops.
				if (this.posX < this.game.areaX + this.game.areaWidth / 2.0F - this.width / 2.0F) {
					setVelocity(0.0F, 0.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 9:
				if (60 < this.timer) {
					setVelocity(0.0F, this.game.areaHeight / 200.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
		} 
		
		update();
	}

	/**
	 * Slows as it nears a stop line, holds for 360 calls, then leaves with growing speed.
	 */
	public final void updateDescent() {
		float slowY;
		int stopTime;
		// stopTime is the time limit for phase 1 and slowY the slowing line as a fraction of areaHeight; an
		// unhandled pattern leaves both at 0, so it stops once timer exceeds 0.
		switch (this.pattern) {
			case 1:
				stopTime = 40;
				slowY = this.game.areaHeight / 10.0F * 9.0F;
				break;
			case 2:
				stopTime = 35;
				slowY = this.game.areaHeight / 10.0F * 9.5F;
				break;
			case 3:
				stopTime = 45;
				slowY = this.game.areaHeight / 10.0F * 8.75F;
				break;
			default:
				slowY = 0.0F;
				stopTime = 0;
				break;
		} 
		
		switch (this.phase) {
			case 1:
				// The time limit stops the enemy even if it never reaches the slowing line.
				if (stopTime < this.timer) {
					setVelocity(0.0F, 0.0F);//歩みを止める
					this.phase++;
					this.timer = 0;
					break;
				} 
				// For pattern 1 with areaHeight = 1000, velY decays 5% per call once posY is below
				// areaY + 900.
				if (this.posY < slowY + this.game.areaY)
					setVelocity(this.velX, this.velY * 0.95F);
				break;
			case 2:
				// Passes straight through, resetting timer for the 360-call hold.
				this.phase++;
				this.timer = 0;
				break;
			case 3:
				if (360 < this.timer) {
					setVelocity(0.0F, this.game.areaHeight / 100.0F);
					this.phase++;
					this.timer = 0;
				} 
				break;
			case 4:
				// The exit velocity grows 5% per call for 10 calls, then phase 5 has no case.
				setVelocity(this.velX, this.velY * 1.05F);
				if (10 < this.timer) {
					this.phase++;
					this.timer = 0;
				} 
				break;
		} 
		
		update();
	}
	
}
