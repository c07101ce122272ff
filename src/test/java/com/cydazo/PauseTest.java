/*
 * Plays level 0 and checks the pause menu. While paused, holding Accelerate for a second leaves
 * the chassis exactly where it was, and Resume removes the child scene so that the same hold moves
 * it over 50 px. Back toggles the pause, Reset builds a new level 0, and Main Menu returns to the
 * level chooser.
 */
package com.cydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void pauseStopsTheLevelResumeGivesTheControlsBackResetReloadsAndMainMenuLeaves() {
		final Player player = new Player();
		final Level level = player.playLevel(0);
		player.tap(Player.PAUSE);
		assertTrue(level.dController.Paused);
		assertSame(level.dController.mMenuScene, level.scene.getChildScene());
		final float x = level.truck.Chassis.getX();
		player.down(Player.ACCELERATE);
		player.idle(1);
		assertEquals(x, level.truck.Chassis.getX(), 0);

		player.tap(Player.RESUME);
		assertFalse(level.dController.Paused);
		assertNull(level.scene.getChildScene());
		player.down(Player.ACCELERATE);
		player.idle(1);
		player.up(Player.ACCELERATE);
		assertTrue(level.truck.Chassis.getX() > x + 50);

		player.main.onBackPressed();
		assertTrue(level.dController.Paused);
		player.main.onBackPressed();
		assertFalse(level.dController.Paused);

		// Back pauses again so that Reset, a pause-menu button, can be tapped; 0.1 s then passes
		// before the reloaded level is looked up.
		player.main.onBackPressed();
		player.tap(Player.RESET);
		player.idle(0.1);
		final Level reloaded = player.main.mainMenu.levelChooser.playingLevel;
		assertNotSame(level, reloaded);
		assertEquals(0, reloaded.level);
		assertSame(reloaded.scene, player.main.getEngine().getScene());

		player.main.onBackPressed();
		player.tap(Player.PAUSE_MAIN_MENU);
		assertSame(player.main.mainMenu.levelChooser.scene, player.main.getEngine().getScene());
	}
}
