package com.cydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void mainMenuButtonsOpenTheirScreensAndQuitFinishes() {
		final Player player = new Player();
		final Main main = player.main;
		player.tap(Player.NEW_GAME);
		assertSame(main.mainMenu.levelChooser.scene, main.getEngine().getScene());
		player.tap(Player.BACK);
		player.tap(Player.OPTIONS);
		assertSame(main.mainMenu.optionsMenu.scene, main.getEngine().getScene());
		player.tap(Player.BACK);
		player.tap(Player.ABOUT);
		assertSame(main.mainMenu.aboutMenu.scene, main.getEngine().getScene());
		player.tap(Player.BACK);
		assertSame(main.mainMenu.scene, main.getEngine().getScene());
		player.tap(Player.QUIT);
		assertTrue(main.isFinishing());
	}

	@Test
	public void optionsMoveTheCheckAndKeepTheChoiceForTheNextStart() throws Exception {
		final Player player = new Player();
		player.tap(Player.OPTIONS);
		final Options options = player.main.mainMenu.optionsMenu;
		assertCheckedOn(options.ButtonButt, options);
		player.tap(Player.ACCELERATION);
		assertCheckedOn(options.ButtonAcc, options);
		assertEquals("1", Main.sensorOn);
		assertEquals("1", player.main.ReadSettings());
		player.tap(Player.BACK);
		assertSame(player.main.mainMenu.scene, player.main.getEngine().getScene());

		final Player again = new Player();
		assertEquals("1", Main.sensorOn);
		again.tap(Player.OPTIONS);
		final Options reopened = again.main.mainMenu.optionsMenu;
		assertCheckedOn(reopened.ButtonAcc, reopened);
		again.tap(Player.BUTTONS);
		assertCheckedOn(reopened.ButtonButt, reopened);
		assertEquals("0", Main.sensorOn);
		assertEquals("0", again.main.ReadSettings());
	}

	@Test
	public void settingsFileReadsItsLastLineAndDefaultsToButtons() throws Exception {
		final Main main = new Player().main;
		assertEquals("0", main.ReadSettings());
		main.WriteSettings("0\n1");
		assertEquals("1", main.ReadSettings());
	}

	@Test
	public void aboutOpensAndBackReturns() {
		final Player player = new Player();
		player.tap(Player.ABOUT);
		assertNotNull(player.main.mainMenu.aboutMenu);
		assertSame(player.main.mainMenu.aboutMenu.scene, player.main.getEngine().getScene());
		player.tap(Player.BACK);
		assertSame(player.main.mainMenu.scene, player.main.getEngine().getScene());
	}

	private static void assertCheckedOn(final Sprite pButton, final Options pOptions) {
		assertEquals(pButton.getX() + pButton.getWidth() / 2, pOptions.Checked.getX() + pOptions.Checked.getWidth() / 2, 0.01f);
		assertEquals(pButton.getY() + pButton.getHeight() / 2, pOptions.Checked.getY() + pOptions.Checked.getHeight() / 2, 0.01f);
	}
}
