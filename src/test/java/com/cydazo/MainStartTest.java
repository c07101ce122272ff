/*
 * Starts the Main activity under Robolectric and checks that, after 9.6 seconds of main-looper
 * time, the splash has given way to the main menu scene. It also checks that the database has
 * level 1 unlocked and level 2 locked, and that the menu music is playing.
 */
package com.cydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

	@Test
	public void splashRunsOutIntoTheMainMenu() {
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(main.getEngine().isRunning());
		// Advancing the main looper's clock runs the splash's posted callbacks without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9600));
		assertSame(main.mainMenu.scene, main.getEngine().getScene());
		assertEquals("1", Main.db.getLevel(1));
		assertEquals("0", Main.db.getLevel(2));
		assertTrue(main.res.sBackgroundMenu.isPlaying());
	}
}
