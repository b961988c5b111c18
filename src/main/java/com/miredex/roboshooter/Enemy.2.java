/*
 * Holds a fixed catalogue of sprite-sheet regions, a block of per-instance state fields that start
 * at zero, false or similar defaults, and a constructor that records a level number and a Main
 * reference. Every table is built anew for each Enemy, so two instances never share array objects,
 * even where their contents match. The tables are public final: their references cannot be
 * reassigned, but their elements can be written, and such a write affects only that instance. The
 * class has no methods of its own, so all reading and updating of its fields is done by outside
 * code through direct access.
 */
package com.miredex.roboshooter;

/**
 * Declared final, so no subclass can extend this type or add behaviour to it.
 */
public final class Enemy {
	// Sprite regions, each entry {x, y, width, -height}
	public final int[][] frameIndexes = {{0, 448, 64, -64}};
	/**
	 * The single-region tables from here to jumpTextures lie on two 64-pixel rows at y 448 and
	 * 512, using x 0, 64 and 320; adding the negative height to y gives the opposite edge, e.g.
	 * 448 + (-64) = 384.
	 */
	public final int[][] frameTableB = {{64, 448, 64, -64}};
	public final int[][] colorTable = {{320, 448, 64, -64}};
	public final int[][] frameTableD = {{0, 512, 64, -64}};
	public final int[][] mapRocks = {{64, 512, 64, -64}};
	public final int[][] jumpTextures = {{320, 512, 64, -64}};
	/**
	 * Six entries but only three distinct regions: each is listed twice in a row, so an index
	 * stepping by one returns the same region for two consecutive values, e.g. indexes 2 and 3
	 * both give x 64.
	 */
	public final int[][] mapLava = {{0,320,64,-64},{0,320,64,-64},{64,320,64,-64},{64,320,64,-64},{128,320,64,-64},{128,320,64,-64}};
	/**
	 * Same doubled layout at y 384; its opposite edge, 384 + (-64) = 320, equals mapLava's y, so
	 * the two bands meet without overlapping.
	 */
	public final int[][] colorTable2 = {{0,384,64,-64},{0,384,64,-64},{64,384,64,-64},{64,384,64,-64},{128,384,64,-64},{128,384,64,-64}};
	/**
	 * fireTextures and mapPlatforms continue the doubled layout at x 192, 256 and 320 on the same
	 * two rows.
	 */
	public final int[][] fireTextures = {{192,320,64,-64},{192,320,64,-64},{256,320,64,-64},{256,320,64,-64},{320,320,64,-64},{320,320,64,-64}};
	public final int[][] mapPlatforms = {{192,384,64,-64},{192,384,64,-64},{256,384,64,-64},{256,384,64,-64},{320,384,64,-64},{320,384,64,-64}};
	/**
	 * 128-pixel regions covering x 0, 128 and 256 on rows 128 and 256; mapDishes through
	 * mapFilters later hold these same six regions in the same order.
	 */
	public final int[][] mapSpikes = {{0, 128, 128, -128}};
	public final int[][] frameTableL = {{128, 128, 128, -128}};
	public final int[][] mapKeys = {{256, 128, 128, -128}};
	public final int[][] mapDoors = {{0, 256, 128, -128}};
	public final int[][] mapSwitches = {{128, 256, 128, -128}};
	public final int[][] mapTurrets = {{256, 256, 128, -128}};
	/**
	 * Two 128-by-64 regions stacked in column 384 at y 64 and 128.
	 */
	public final int[][] gunTextures = {{384, 64, 128, -64}, {384, 128, 128, -64}};
	/**
	 * mapBoxes and mapHeights are 256-pixel squares at x 512; mapPillars and mapArches repeat them
	 * at x 768.
	 */
	public final int[][] mapBoxes = {{512, 256, 256, -256}};
	public final int[][] mapHeights = {{512, 512, 256, -256}};
	/**
	 * Six distinct regions along row 448, x stepping by 64 from 0 to 320; its first and last
	 * entries equal frameIndexes and colorTable. mapLamps does the same on row 512, matching
	 * frameTableD and jumpTextures.
	 */
	public final int[][] mapSigns = {{0, 448, 64, -64}, {64, 448, 64, -64}, {128, 448, 64, -64}, {192, 448, 64, -64}, {256, 448, 64, -64}, {320, 448, 64, -64}};
	public final int[][] mapLamps = {{0, 512, 64, -64}, {64, 512, 64, -64}, {128, 512, 64, -64}, {192, 512, 64, -64}, {256, 512, 64, -64}, {320, 512, 64, -64}};
	/**
	 * Keeps entry 0 at x 0, then walks x down from 320 to 64, the reverse of mapSigns after its
	 * first element; mapFences does the same with mapLamps.
	 */
	public final int[][] mapPipes = {{0, 448, 64, -64}, {320, 448, 64, -64}, {256, 448, 64, -64}, {192, 448, 64, -64}, {128, 448, 64, -64}, {64, 448, 64, -64}};
	public final int[][] mapFences = {{0, 512, 64, -64}, {320, 512, 64, -64}, {256, 512, 64, -64}, {192, 512, 64, -64}, {128, 512, 64, -64}, {64, 512, 64, -64}};
	/**
	 * mapCrates and mapBarrels hold the same values as mapLava and colorTable2 but are separate
	 * arrays, so editing one leaves the other unchanged.
	 */
	public final int[][] mapCrates = {{0, 320, 64, -64}, {0, 320, 64, -64}, {64, 320, 64, -64}, {64, 320, 64, -64}, {128, 320, 64, -64}, {128, 320, 64, -64}};
	public final int[][] mapBarrels = {{0, 384, 64, -64}, {0, 384, 64, -64}, {64, 384, 64, -64}, {64, 384, 64, -64}, {128, 384, 64, -64}, {128, 384, 64, -64}};
	/**
	 * burstFrames and mapStatues use the doubled layout down a column (x 384 or 448) through y
	 * 384, 448 and 512, rather than across a row.
	 */
	public final int[][] burstFrames = {{384, 384, 64, -64}, {384, 384, 64, -64}, {384, 448, 64, -64}, {384, 448, 64, -64}, {384, 512, 64, -64}, {384, 512, 64, -64}};
	public final int[][] mapStatues = {{448, 384, 64, -64}, {448, 384, 64, -64}, {448, 448, 64, -64}, {448, 448, 64, -64}, {448, 512, 64, -64}, {448, 512, 64, -64}};
	public final int[][] mapPillars = {{768, 256, 256, -256}};
	public final int[][] mapArches = {{768, 512, 256, -256}};
	/**
	 * Two 128-pixel regions side by side at y 640.
	 */
	public final int[][] hatchTextures = {{768, 640, 128, -128}, {896, 640, 128, -128}};
	/**
	 * Three regions down column 768 at y 768, 896 and 1024; mapChimneys lists the same regions
	 * with entries 1 and 2 swapped, and mapRoofs and mapBeams do likewise in column 896.
	 */
	public final int[][] mapWindows = {{768, 768, 128, -128}, {768, 896, 128, -128}, {768, 1024, 128, -128}};
	public final int[][] mapRoofs = {{896, 768, 128, -128}, {896, 896, 128, -128}, {896, 1024, 128, -128}};
	public final int[][] mapChimneys = {{768, 768, 128, -128}, {768, 1024, 128, -128}, {768, 896, 128, -128}};
	public final int[][] mapBeams = {{896, 768, 128, -128}, {896, 1024, 128, -128}, {896, 896, 128, -128}};
	/**
	 * mapRails and mapCables hold three 256-pixel regions across x 0, 256 and 512, on rows 768 and
	 * 1024.
	 */
	public final int[][] mapRails = {{0, 768, 256, -256}, {256, 768, 256, -256}, {512, 768, 256, -256}};
	public final int[][] mapCables = {{0, 1024, 256, -256}, {256, 1024, 256, -256}, {512, 1024, 256, -256}};
	/**
	 * 23 entries: entry 0 appears once, then each later region twice. Row 320 covers x 0 to 448 in
	 * 1 + 7×2 = 15 entries, then the table wraps to row 448 for x 0 to 192 in 8 entries, so index
	 * 15 is the first on row 448.
	 */
	public final int[][] healthTextures = {{0,320,64,-64},{64,320,64,-64},{64,320,64,-64},{128,320,64,-64},{128,320,64,-64},{192,320,64,-64},{192,320,64,-64},{256,320,64,-64},{256,320,64,-64},{320,320,64,-64},{320,320,64,-64},{384,320,64,-64},{384,320,64,-64},{448,320,64,-64},{448,320,64,-64},{0,448,64,-64},{0,448,64,-64},{64,448,64,-64},{64,448,64,-64},{128,448,64,-64},{128,448,64,-64},{192,448,64,-64},{192,448,64,-64}};
	/**
	 * Same 23-entry layout as healthTextures, on rows 384 and 512.
	 */
	public final int[][] mapPistons = {{0, 384, 64, -64}, {64, 384, 64, -64}, {64, 384, 64, -64}, {128, 384, 64, -64}, {128, 384, 64, -64}, {192, 384, 64, -64}, {192, 384, 64, -64}, {256, 384, 64, -64}, {256, 384, 64, -64}, {320, 384, 64, -64}, {320, 384, 64, -64}, {384, 384, 64, -64}, {384, 384, 64, -64}, {448, 384, 64, -64}, {448, 384, 64, -64}, {0, 512, 64, -64}, {0, 512, 64, -64}, {64, 512, 64, -64}, {64, 512, 64, -64}, {128, 512, 64, -64}, {128, 512, 64, -64}, {192, 512, 64, -64}, {192, 512, 64, -64}};
	/**
	 * mapSprings and mapFans use the doubled layout starting at x 64 instead of 0, covering 64,
	 * 128 and 192.
	 */
	public final int[][] mapSprings = {{64, 448, 64, -64}, {64, 448, 64, -64}, {128, 448, 64, -64}, {128, 448, 64, -64}, {192, 448, 64, -64}, {192, 448, 64, -64}};
	public final int[][] mapFans = {{64, 512, 64, -64}, {64, 512, 64, -64}, {128, 512, 64, -64}, {128, 512, 64, -64}, {192, 512, 64, -64}, {192, 512, 64, -64}};
	/**
	 * Single 64-pixel regions at scattered positions up to mapSensors; mapVents and mapRods share
	 * column 192 at y 576 and 640.
	 */
	public final int[][] mapVents = { {192, 576, 64, -64} };
	public final int[][] mapPumps = { { 384, 192, 64, -64 } };
	public final int[][] mapTanks = { { 448, 192, 64, -64 } };
	public final int[][] mapRods = { {192, 640, 64, -64} };
	public final int[][] mapCores = { { 384, 256, 64, -64 } };
	public final int[][] mapSensors = { { 448, 256, 64, -64 } };
	/**
	 * mapRadars covers x 512 to 640 and mapAntennas x 704 to 832, both doubled on row 640, so
	 * together they span six consecutive 64-pixel columns.
	 */
	public final int[][] mapRadars = {{ 512, 640, 64, -64 }, { 512, 640, 64, -64 }, { 576, 640, 64, -64 }, { 576, 640, 64, -64 }, { 640, 640, 64, -64 }, { 640, 640, 64, -64 }};
	public final int[][] mapAntennas = {{ 704, 640, 64, -64 }, { 704, 640, 64, -64 }, { 768, 640, 64, -64 }, { 768, 640, 64, -64 }, { 832, 640, 64, -64 }, { 832, 640, 64, -64 }};
	public final int[][] mapDishes = { { 0, 128, 128, -128 } };
	public final int[][] mapLasers = { { 128, 128, 128, -128 } };
	public final int[][] mapMirrors = { { 256, 128, 128, -128 } };
	public final int[][] mapPrisms = { { 0, 256, 128, -128 } };
	public final int[][] mapLenses = { { 128, 256, 128, -128 } };
	public final int[][] mapFilters = { { 256, 256, 128, -128 } };
	/**
	 * Regions 64 wide and 128 tall, stacked in column 448; the second's opposite edge, 768 +
	 * (-128) = 640, is the first's y.
	 */
	public final int[][] mapScreens = {{ 448, 640, 64, -128 }, { 448, 768, 64, -128 }};
	/**
	 * mapLights and mapSmoke are 256-by-192 regions at y 192, at x 512 and 768.
	 */
	public final int[][] mapLights = { {512, 192, 256, -192 } };
	/**
	 * Each of four 64-by-192 regions is listed three times, so index / 3 gives the column: index 7
	 * → 2 → x 640. cellTexturesY uses the same columns at y 576, which is 384 + 192, so the two
	 * bands touch.
	 */
	public final int[][] cellTexturesX = {{512, 384, 64, -192}, {512, 384, 64, -192}, {512, 384, 64, -192}, {576, 384, 64, -192}, {576, 384, 64, -192}, {576, 384, 64, -192}, {640, 384, 64, -192}, {640, 384, 64, -192}, {640, 384, 64, -192}, {704, 384, 64, -192}, {704, 384, 64, -192}, {704, 384, 64, -192}};
	public final int[][] cellTexturesY = {{512, 576, 64, -192}, {512, 576, 64, -192}, {512, 576, 64, -192}, {576, 576, 64, -192}, {576, 576, 64, -192}, {576, 576, 64, -192}, {640, 576, 64, -192}, {640, 576, 64, -192}, {640, 576, 64, -192}, {704, 576, 64, -192}, {704, 576, 64, -192}, {704, 576, 64, -192}};
	public final int[][] mapSmoke = { {768, 192, 256, -192} };
	/**
	 * cellFramesX and cellFramesY follow the same tripled scheme at x 768 to 960.
	 */
	public final int[][] cellFramesX = {{768, 384, 64, -192}, {768, 384, 64, -192}, {768, 384, 64, -192}, {832, 384, 64, -192}, {832, 384, 64, -192}, {832, 384, 64, -192}, {896, 384, 64, -192}, {896, 384, 64, -192}, {896, 384, 64, -192}, {960, 384, 64, -192}, {960, 384, 64, -192}, {960, 384, 64, -192}};
	public final int[][] cellFramesY = {{768, 576, 64, -192}, {768, 576, 64, -192}, {768, 576, 64, -192}, {832, 576, 64, -192}, {832, 576, 64, -192}, {832, 576, 64, -192}, {896, 576, 64, -192}, {896, 576, 64, -192}, {896, 576, 64, -192}, {960, 576, 64, -192}, {960, 576, 64, -192}, {960, 576, 64, -192}};
	public final int[][] mapShards = { {256, 512, 128, -128} };
	public final int[][] mapBolts = { { 384, 512, 128, -128 } };
	public final int[][] mapWires = {{ 384, 128, 128, -128 } };
	public final int[][] mapChips = { { 0, 1024, 256, -256 } };
	public final int[][] mapCircuits = { { 256, 1024, 256, -256 } };
	/**
	 * Three 64-by-128 regions across row 640 at x 256, 320 and 384; leftPairTextures repeats them
	 * on row 768, while leftPairFrames and mapTerminals list the same regions in the order 256,
	 * 384, 320.
	 */
	public final int[][] mapConsoles = {{ 256, 640, 64, -128 }, { 320, 640, 64, -128 }, { 384, 640, 64, -128 }};
	public final int[][] leftPairTextures = {{ 256, 768, 64, -128 }, { 320, 768, 64, -128 }, { 384, 768, 64, -128 }};
	public final int[][] leftPairFrames = {{256, 640, 64, -128}, {384, 640, 64, -128}, {320, 640, 64, -128}};
	public final int[][] mapTerminals = {{ 256, 768, 64, -128 }, { 384, 768, 64, -128 }, { 320, 768, 64, -128 }};
	/**
	 * iconTexture and fxTexture are flat four-int arrays, not tables, so they are read without an
	 * entry index; iconTexture starts at the same corner as hatchTextures' second region but is
	 * half as wide and half as tall.
	 */
	public final int[] iconTexture = { 896, 640, 64, -64 };
	/**
	 * 16 regions, 8 per row: indexes 0–7 are at y 128 and 8–15 at y 256, with x = (index % 8) ×
	 * 128, e.g. index 10 → 2 × 128 = 256. mapEntries uses the same scheme on rows 384 and 512.
	 */
	public final int[][] mapExits = {{0,128,128,-128},{128,128,128,-128},{256,128,128,-128},{384,128,128,-128},{512,128,128,-128},{640,128,128,-128},{768,128,128,-128},{896,128,128,-128},{0,256,128,-128},{128,256,128,-128},{256,256,128,-128},{384,256,128,-128},{512,256,128,-128},{640,256,128,-128},{768,256,128,-128},{896,256,128,-128}};
	public final int[][] mapEntries = {{0,384,128,-128},{128,384,128,-128},{256,384,128,-128},{384,384,128,-128},{512,384,128,-128},{640,384,128,-128},{768,384,128,-128},{896,384,128,-128},{0,512,128,-128},{128,512,128,-128},{256,512,128,-128},{384,512,128,-128},{512,512,128,-128},{640,512,128,-128},{768,512,128,-128},{896,512,128,-128}};
	/**
	 * altFrames0 and altFrames1 hold three 128-pixel regions across x 640 to 896, at y 640 and
	 * 768.
	 */
	public final int[][] altFrames0 = {{640, 640, 128, -128}, {768, 640, 128, -128}, {896, 640, 128, -128}};
	public final int[][] altFrames1 = {{640, 768, 128, -128}, {768, 768, 128, -128}, {896, 768, 128, -128}};
	/**
	 * mapGoals and mapTriggers use the doubled layout across x 448 to 576, on rows 960 and 1024.
	 */
	public final int[][] mapGoals = {{ 448, 960, 64, -64 }, { 448, 960, 64, -64 }, { 512, 960, 64, -64 }, { 512, 960, 64, -64 }, { 576, 960, 64, -64 }, { 576, 960, 64, -64 }};
	public final int[][] mapTriggers = {{448, 1024, 64, -64}, {448, 1024, 64, -64}, {512, 1024, 64, -64}, {512, 1024, 64, -64}, {576, 1024, 64, -64}, {576, 1024, 64, -64}};
	public final int[][] mapZones = {{ 0, 768, 256, -256 } };
	public final int[][] mapBorders = {{ 0, 1024, 256, -256 } };
	/**
	 * Narrow 32-by-64 regions, side by side at x 384 and 416.
	 */
	public final int[][] aimTextures = {{ 384, 1024, 32, -64 }, { 416, 1024, 32, -64 }};
	public final int[][] mapMarkers = {{ 896, 1024, 128, -128 } };
	public final int[] fxTexture = {384,960,64,-64};
	/**
	 * 42 entries: 14 copies each of three regions down column 256 at y 768, 896 and 1024, so index
	 * / 14 selects the region: index 20 → 1 → y 896. mapOrbs holds the same three regions with
	 * only two copies each.
	 */
	public final int[][] mapBeacons = {{256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 768, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}};
	public final int[][] mapOrbs = {{256, 768, 128, -128}, {256, 768, 128, -128}, {256, 896, 128, -128}, {256, 896, 128, -128}, {256, 1024, 128, -128}, {256, 1024, 128, -128}};
	/**
	 * Single regions of mixed sizes: mapIdols is 256 by 128, mapRelics and mapTreasures are 128 by
	 * 64, and mapChests and mapUrns are 64 by 128.
	 */
	public final int[][] mapRunes = { { 512, 768, 128, -128 } };
	public final int[][] mapGlyphs = { { 512, 896, 128, -128 } };
	public final int[][] mapSeals = { { 384, 768, 128, -128 } };
	public final int[][] mapWards = { { 384, 896, 128, -128 } };
	public final int[][] mapCharms = { { 768, 896, 128, -128 } };
	public final int[][] mapTotems = { { 640, 896, 128, -128 } };
	public final int[][] mapIdols = { { 640, 1024, 256, -128 } };
	public final int[][] mapRelics = { { 512, 576, 128, -64 } };
	public final int[][] mapTreasures = { { 512, 640, 128, -64 } };
	public final int[][] mapChests = { { 448, 640, 64, -128 } };
	public final int[][] mapUrns = { { 384, 640, 64, -128 } };
	public final int[][] mapVases = { { 896, 896, 128, -128 } };
	public final int[][] mapBanners = { { 320, 576, 64, -64 } };
	public final int[][] mapFlags = { { 320, 640, 64, -64 } };
	public final int[][] mapPennants = { { 256, 576, 64, -64 } };
	public final int[][] mapStandards = { { 256, 640, 64, -64 } };
	/**
	 * mapEmblems and mapBadges use the doubled layout across x 0 to 128, on rows 576 and 640.
	 */
	public final int[][] mapEmblems = {{0, 576, 64, -64}, {0, 576, 64, -64}, {64, 576, 64, -64}, {64, 576, 64, -64}, {128, 576, 64, -64}, {128, 576, 64, -64}};
	public final int[][] mapBadges = {{0, 640, 64, -64}, {0, 640, 64, -64}, {64, 640, 64, -64}, {64, 640, 64, -64}, {128, 640, 64, -64}, {128, 640, 64, -64}};
	/**
	 * mapMedals runs x 512, 640 and 768 on row 768; mapTrophies continues at 896, then wraps to 0
	 * and 128 on the same row.
	 */
	public final int[][] mapMedals = { { 512, 768, 128, -128 }, { 640, 768, 128, -128 }, { 768, 768, 128, -128 } };
	public final int[][] mapTrophies = { { 896, 768, 128, -128 }, { 0, 768, 128, -128 }, { 128, 768, 128, -128 } };
	/**
	 * mapPlaques and mapTablets are 256-by-192 regions at y 1024, at x 512 and 768.
	 */
	public final int[][] mapPlaques = { { 512, 1024, 256, -192 } };
	public final int[][] mapTablets = { { 768, 1024, 256, -192 } };
	/**
	 * Three per-instance constants with the distinct values 0, 1 and 2.
	 */
	public final int mapWidth = 0;
	public final int mapHeight = 1;
	public final int mapDepth = 2;
	public boolean hasBoss = false;
	public int timer = 0;
	public int ammo = 0;
	public int direction = 0;
	public int enemyTotal = 0;
	private float angle = 0.0F;
	public int phase = 0;
	/**
	 * Starts at -1, unlike the other counters, which start at 0.
	 */
	public int pattern = -1;
	public boolean descending = false;
	private int fireTimer = 0;
	private int fireState = 0;
	private int loopCount = 0;
	private int animFrame = 0;
	private boolean fromPlayer = false;
	private boolean horizontal = false;
	public boolean hasShadow = false;
	/**
	 * Parallel five-element float arrays, zero-filled on creation, so index i in one pairs with
	 * index i in the other.
	 */
	private float [] offsetsX = new float[5];
	private float [] offsetsY = new float[5];
	private float radius = 0.0F;
	private int animIndex = 0;
	private boolean isLocked = false;
	private float arcAngle = 0.0F;
	public int lives = 0;
	public boolean flashOn = false;
	public boolean isJumping = false;
	private int frameIndex = 0;
	private int pairIndex = 0;
	public boolean isDead = false;
	private int bulletCount = 0;
	private int bulletType = 0;
	private float gravityScale = 0.0F;
	public int comboTimer = 0;
	public float dashDistance = 0.0F;
	public int coinCount = 0;
	private int effectTimer = 0;
	public float hudAlpha = 0.0F;
	public float dashSpeed = 0.0F;
	public float centerX = 0.0F;
	public float centerY = 0.0F;
	private int gridCol = 0;
	public boolean isInvincible = false;
	private int gridRow = 0;
	private int bonusPoints = 0;
	private int currentHealth = 0;
	public boolean isFacingLeft = false;
	public int orbitOffset = 0;
	private int angleOffset = 0;
	private float aimX = 0.0F;
	private float aimY = 0.0F;
	private int bounceCount = 0;
	private int lapCount = 0;
	/**
	 * Starts at 225, the only nonzero numeric start apart from pattern.
	 */
	private int bulletSpeed = 225;
	private boolean immune = false;
	private boolean isBoosting = false;
	public float velocityX = 0.0F;
	public float velocityY = 0.0F;
	private boolean active2 = false;
	public boolean effectDone = false;
	public boolean collided = false;
	public int effectVariant = 0;
	private int bounceCount2 = 0;
	private int bounceCount3 = 0;
	private int bombCount = 0;
	private int bestStreak = 0;
	private boolean isSpeedBoosted = false;
	/**
	 * level and game have no inline initializer; the constructor is their only writer in this
	 * class.
	 */
	private int level;
	private Main game;
	public boolean active;

	/**
	 * Both arguments are stored as given, with no range check on level and no null check on game.
	 */
	public Enemy(int level, Main game) {
		this.level = level;
		this.game = game;
		// Sets active explicitly, so every new Enemy starts inactive.
		active = false;
	}
}
