/*
 * Plays level 0 through Player, checking where the truck starts, driving it under the storage and
 * dropping its box onto it, and driving with Accelerate and Brake. It also turns the chassis with
 * the tip buttons or, with tilt chosen, with accelerometer readings sent through Robolectric's
 * shadow SensorManager.
 */
package com.cydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void theTruckDrivesUnderTheStorageAndTheDroppedBoxesAreCountedOnIt() {
		final Player player = new Player();
		final Level level = player.playLevel(0);
		assertSame(level.scene, player.main.getEngine().getScene());
		// The wheel's joint body B gives y in metres; times 32 px per metre plus 25 it must be 480
		// within 2 px, three seconds after the level was chosen.
		assertEquals(480, level.truck.LWheel.getBodyB().getPosition().y * 32 + 25, 2);
		assertEquals("0/1", player.boxesCounter(level));

		player.driveUnderStorage(level);
		assertTrue(level.truck.Chassis.getX() > 200);
		player.dropBoxes(level);
		assertEquals("1/1", player.boxesCounter(level));
		for (int i = 0; i < 1; i++) {
			// Each box body's y must exceed the left pallet body's by over 3 m, 96 px at 32 px per
			// metre, so the box lies lower than the pallet.
			assertTrue(level.stock.boxBodies[i].getPosition().y > level.stock.paletLeftBody.getPosition().y + 3);
		}
	}

	@Test
	public void accelerateDrivesRightBrakeLeftAndTheTipButtonsTurnTheChassis() {
		final Player player = new Player();
		final Level level = player.playLevel(0);
		final float start = level.truck.Chassis.getX();
		player.down(Player.ACCELERATE);
		player.idle(1);
		assertTrue(level.truck.LWheel.getJointSpeed() > 0);
		assertTrue(level.truck.Chassis.getX() > start + 50);
		player.up(Player.ACCELERATE);
		player.down(Player.BRAKE);
		player.idle(1.5);
		assertTrue(level.truck.chassisBody.getLinearVelocity().x < 0);
		player.up(Player.BRAKE);
		player.idle(2);

		assertTips(player, level, Player.LEFT, -1);
		assertTips(player, level, Player.RIGHT, 1);
	}

	private static void assertTips(final Player pPlayer, final Level pLevel, final float[] pButton, final int pDirection) {
		final float before = pLevel.truck.Chassis.getRotation();
		pPlayer.down(pButton);
		pPlayer.idle(0.1);
		pPlayer.up(pButton);
		// The rotation change times the direction must exceed 1 degree, so LEFT must turn the
		// chassis by less than -1 and RIGHT by more than 1.
		assertTrue((pLevel.truck.Chassis.getRotation() - before) * pDirection > 1);
		pPlayer.idle(2);
	}

	@Test
	public void withTiltOnTheTipButtonsHideAndTheAccelerometerTurnsTheChassis() {
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The shadow SensorManager has no accelerometer until one is added, and the Engine's
		// enableAccelerationSensor returns false without one.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		final Player player = new Player();
		// The first Player only saves "1", tilt; the second starts with it, and its level hides
		// both tip buttons, which are read from private fields by reflection.
		player.main.WriteSettings("1");
		final Player tilting = new Player();
		final Level level = tilting.playLevel(0);
		assertFalse(((Sprite) Player.field(level.dController, "btnLeft")).isVisible());
		assertFalse(((Sprite) Player.field(level.dController, "btnRight")).isVisible());

		assertTilts(tilting, level, sensors, 1);
		assertTilts(tilting, level, sensors, -1);
	}

	/** Half a second of the device tilted one way, a reading every step. */
	private static void assertTilts(final Player pPlayer, final Level pLevel, final SensorManager pSensors, final int pDirection) {
		final Sensor accelerometer = pSensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		final float before = pLevel.truck.Chassis.getRotation();
		for (int i = 0; i < 25; i++) {
			// 25 readings 0.02 s apart make half a second; an x of 5 times the direction, with z
			// at 9.8, must turn the chassis over 3 degrees the same way.
			shadowOf(pSensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 5 * pDirection, 0, 9.8f }).build());
			pPlayer.idle(0.02);
		}
		assertTrue((pLevel.truck.Chassis.getRotation() - before) * pDirection > 3);
		pPlayer.idle(3);
	}
}
