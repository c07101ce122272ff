/*
 * Robolectric tests for the level chooser. They check star and lock sprites built from the
 * database flags, that taps on locked levels are ignored, and the delay before a level starts.
 * They also cover the tutorial panel sliding in and out, the back button, and the counting of
 * unlocked levels.
 */
package com.cydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelChooserTest {

	@Test
	public void unlockedLevelsShowTheirStarsLockedOnesIgnoreTouchesAndALevelStartsASecondLater() {
		final Player player = new Player();
		// Levels 1 to 3 are unlocked, with 3 stars for level 1, 1 for level 2 and none for level
		// 3.
		Main.db.updateLevel(2, "1");
		Main.db.updateLevel(3, "1");
		Main.db.updateStars(1, 3);
		Main.db.updateStars(2, 1);
		player.tap(Player.NEW_GAME);
		final LevelChooser chooser = player.main.mainMenu.levelChooser;
		final Entity levels = ((Entity[]) Player.field(chooser, "entity"))[0];
		// Each unlocked level adds three children (button, a second child, star sprite) and each
		// of the seven locked levels adds one, giving 16.
		assertEquals(3 * 3 + 7, levels.getChildCount());
		final int[] stars = { 3, 1, 0 };
		for (int i = 0; i < 3; i++) {
			assertSame(player.main.res.btnLevel, ((Sprite) levels.getChildByIndex(3 * i)).getTextureRegion());
			assertSame(player.main.res.Stars[stars[i]], ((Sprite) levels.getChildByIndex(3 * i + 2)).getTextureRegion());
		}
		// Index 9 follows the 3 by 3 children of the unlocked levels, so it is the first locked
		// level, level 4.
		assertSame(player.main.res.btnLevelLocked, ((Sprite) levels.getChildByIndex(9)).getTextureRegion());

		// x 108 + 148 * 3 hits the fourth column, the locked level 4; 1.5 seconds later nothing
		// has started.
		player.tap(108 + 148 * 3, 174);
		player.idle(1.5);
		assertNull(chooser.playingLevel);
		assertSame(chooser.scene, player.main.getEngine().getScene());

		// x 256 equals 108 + 148, the second column, level 2: the loading sprite shows at 0.9
		// seconds and the level exists by 1.1 seconds.
		player.tap(256, 174);
		player.idle(0.9);
		assertNull(chooser.playingLevel);
		assertTrue(Player.shown((Sprite) Player.field(chooser, "LoadingLevel")));
		player.idle(0.2);
		assertEquals(1, chooser.playingLevel.level);
		assertSame(chooser.playingLevel.scene, player.main.getEngine().getScene());
	}

	@Test
	public void tutorialSlidesInAndOutAndBackReturnsToTheMenu() {
		final Player player = new Player();
		player.tap(Player.NEW_GAME);
		final Sprite tutorial = Player.field(player.main.mainMenu.levelChooser, "Tutorial");
		// The tutorial starts entirely off-screen to the left.
		assertTrue(tutorial.getX() + tutorial.getWidth() <= 0);
		player.tap(Player.TUTORIAL_BUTTON);
		player.idle(1);
		assertEquals(Main.CAMERA_WIDTH / 2 - tutorial.getWidth() / 2, tutorial.getX(), 0.01f);
		player.tap(Player.TUTORIAL);
		player.idle(1);
		// A tap on the centred tutorial slides it out past the right edge of the camera.
		assertEquals(Main.CAMERA_WIDTH, tutorial.getX(), 0.01f);
		player.tap(Player.BACK);
		assertSame(player.main.mainMenu.scene, player.main.getEngine().getScene());
	}

	@Test
	public void unlockedLevelsAreCountedByTheirFlagWithLevelOneAlwaysIn() {
		final Player player = new Player();
		player.tap(Player.NEW_GAME);
		final LevelChooser chooser = player.main.mainMenu.levelChooser;
		// Level 1 counts as unlocked even with its flag set to "0".
		Main.db.updateLevel(1, "0");
		assertEquals(1, chooser.GetUnlockedLevels());
		Main.db.updateLevel(4, "1");
		Main.db.updateLevel(7, "1");
		// Only flags are counted, not a run of consecutive levels: levels 1, 4 and 7 give 3.
		assertEquals(3, chooser.GetUnlockedLevels());
	}
}
