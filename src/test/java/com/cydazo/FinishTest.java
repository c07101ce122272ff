/*
 * Robolectric tests that drive a Player helper through the end of a level and check the stored
 * progress in Main.db. They cover failing without boxes, completing with boxes and unlocking the
 * next level, the last level having no successor, and star ratings that depend on the number of
 * boxes and are never lowered. Level indexes passed to playLevel start at 0, while the database
 * keys start at 1.
 */
package com.cydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {

	@Test
	public void withoutBoxesTheLevelFailsAndNothingIsStored() {
		final Player player = new Player();
		final Level level = player.playLevel(0);
		player.driveToFinish(level);
		// The truck's chassis has passed x 8100 and the camera has followed it, which shows the
		// finish was actually reached.
		assertTrue(level.truck.Chassis.getX() > 8100);
		assertTrue(player.main.camera.getXMin() > 7000);
		assertTrue(Player.shown((Sprite) Player.field(level.dController, "LevelFailed")));
		assertFalse(Player.shown((Sprite) Player.field(level.dController, "LevelComplete")));
		// A failed run stores no stars for level 1 and leaves level 2's flag at "0", meaning still
		// locked.
		assertEquals(0, Main.db.getStars(1));
		assertEquals("0", Main.db.getLevel(2));
		player.tap(Player.FAILED_MAIN_MENU);
		assertSame(player.main.mainMenu.levelChooser.scene, player.main.getEngine().getScene());
	}

	@Test
	public void carryingTheBoxesCompletesTheLevelUnlocksTheNextAndNextLevelStartsIt() {
		final Player player = new Player();
		final Level level = player.playLevel(0);
		player.driveUnderStorage(level);
		player.dropBoxes(level);
		player.driveToFinish(level);
		assertEquals("1/1", player.boxesCounter(level));
		assertTrue(Player.shown((Sprite) Player.field(level.dController, "LevelComplete")));
		assertEquals(3, Main.db.getStars(1));
		// Completing level 1 sets level 2's flag to "1", which allows NEXT_LEVEL to start it.
		assertEquals("1", Main.db.getLevel(2));
		player.tap(Player.NEXT_LEVEL);
		final Level next = player.main.mainMenu.levelChooser.playingLevel;
		// The new level's index is 1, that is, database level 2.
		assertEquals(1, next.level);
		assertSame(next.scene, player.main.getEngine().getScene());
	}

	@Test
	public void theLastLevelHasNoNextLevel() {
		final Player player = new Player();
		// Index 9 is the tenth level, so levels up to 10 must be unlocked before it can be played.
		Player.unlockLevelsUpTo(10);
		final Level level = player.playLevel(9);
		player.driveUnderStorage(level);
		player.dropBoxes(level);
		player.driveToFinish(level);
		assertTrue(Player.shown((Sprite) Player.field(level.dController, "LevelComplete")));
		player.tap(Player.NEXT_LEVEL);
		// With no level after it, NEXT_LEVEL leaves the same level object and scene in place.
		assertSame(level, player.main.mainMenu.levelChooser.playingLevel);
		assertSame(level.scene, player.main.getEngine().getScene());
	}

	/** Level 5: four boxes, two to win. */
	@Test
	public void starsAreThreeForAllBoxesTwoForMoreThanToWinElseOneAndNeverLowered() {
		final Player player = new Player();
		Player.unlockLevelsUpTo(5);
		Level level = player.playLevel(4);
		assertEquals(1, finishWith(player, level, 1));
		level = retry(player, level);
		assertEquals(2, finishWith(player, level, 3));
		level = retry(player, level);
		// Two boxes alone would rate 1 star, but the stored 2 from the run before is kept.
		assertEquals(2, finishWith(player, level, 2));
		level = retry(player, level);
		assertEquals(3, finishWith(player, level, 4));
	}

	private static int finishWith(final Player pPlayer, final Level pLevel, final int pBoxes) {
		// Sets the carried box count directly, instead of loading boxes by driving.
		pLevel.dController.ChangeBoxes(pBoxes);
		pPlayer.driveToFinish(pLevel);
		return Main.db.getStars(5);
	}

	private static Level retry(final Player pPlayer, final Level pLevel) {
		pPlayer.tap(Player.COMPLETE_RETRY);
		// The retry needs time before the chooser's playingLevel points to a new Level object.
		pPlayer.idle(3);
		final Level level = pPlayer.main.mainMenu.levelChooser.playingLevel;
		assertNotSame(pLevel, level);
		assertEquals(4, level.level);
		return level;
	}
}
