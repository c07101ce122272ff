/*
 * Drives the main menu through Player's touches and checks which scene the engine shows after each
 * button, that Quit finishes the activity, and that the Options choice is shown by the check mark,
 * kept in Main.sensorOn and saved to the settings file. Each test builds its own Player, which
 * starts Main under Robolectric and lets 9.6 s of looper time pass before any touch.
 */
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
		// Back is expected to lead to the main menu here, since the next tap hits the Options
		// button at its main-menu place.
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
		// Buttons is the starting choice, "0"; Acceleration makes it "1".
		assertChosen(player, options.ButtonButt, "0");
		player.tap(Player.ACCELERATION);
		assertChosen(player, options.ButtonAcc, "1");
		player.tap(Player.BACK);
		assertSame(player.main.mainMenu.scene, player.main.getEngine().getScene());

		// A second activity in the same test must open the menu on Acceleration, the choice the
		// first one saved.
		final Player again = new Player();
		again.tap(Player.OPTIONS);
		final Options reopened = again.main.mainMenu.optionsMenu;
		assertChosen(again, reopened.ButtonAcc, "1");
		again.tap(Player.BUTTONS);
		assertChosen(again, reopened.ButtonButt, "0");
	}

	/** The check mark on the button, the setting and settings.dat. */
	private static void assertChosen(final Player pPlayer, final Sprite pButton, final String pSensorOn) throws Exception {
		final Sprite checked = pPlayer.main.mainMenu.optionsMenu.Checked;
		// Centres are compared rather than corners, so the check mark may differ in size from the
		// button it sits on.
		assertEquals(pButton.getX() + pButton.getWidth() / 2, checked.getX() + checked.getWidth() / 2, 0.01f);
		assertEquals(pButton.getY() + pButton.getHeight() / 2, checked.getY() + checked.getHeight() / 2, 0.01f);
		assertEquals(pSensorOn, Main.sensorOn);
		assertEquals(pSensorOn, pPlayer.main.ReadSettings());
	}

	@Test
	public void settingsFileReadsItsLastLineAndDefaultsToButtons() throws Exception {
		final Main main = new Player().main;
		assertEquals("0", main.ReadSettings());
		// Two lines are written and the last one, "1", is what ReadSettings returns.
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
}
