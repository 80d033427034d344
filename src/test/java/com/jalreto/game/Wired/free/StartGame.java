package com.jalreto.game.Wired.free;

import org.junit.Test;

/**
 * The start command of the README (not part of the test run): starts App in Robolectric, runs
 * its frame loop for two seconds and saves what the screen shows to target/frames/start.png.
 */
public class StartGame extends GameTestBase {

	@Test
	public void run() throws Exception {
		start();
		// 50 frames make the two seconds named above, so 25 frames a second.
		frames(50);
		saveFrame("start.png");
		System.out.println("frame saved: target/frames/start.png");
	}
}
