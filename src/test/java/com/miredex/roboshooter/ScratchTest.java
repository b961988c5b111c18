package com.miredex.roboshooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
	@Test
	public void journey() {
		Game g = Game.licensed();
		System.out.println("after allow " + g.state());
		g.frames(5);
		System.out.println("loading " + g.state());
		g.tap(240, 400);
		System.out.println("tap title " + g.until(4, 100));
		g.tap(240, 484);
		System.out.println("START " + g.until(33, 200));
		g.tap(240, 240);
		System.out.println("NORMAL " + g.until(24, 200));
		g.tap(240, 180);
		System.out.println("stage1 " + g.until(8, 200));
		int last = -1;
		for (int i = 0; i < 30 * 200; i++) {
			g.frames(1);
			if (i % 30 == 0) { g.touch(0, 240, 600); g.touch(2, 240 + (i % 60 == 0 ? 30 : -30), 600); }
			int p = (Integer) g.get("phase");
			if (p != last || g.state() != 8) { System.out.println("frame " + i + " state " + g.state() + " phase " + p + " score " + g.get("bonusPoints")); last = p; if (g.state() != 8) break; }
		}
	}
}
