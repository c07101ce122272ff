package com.cydazo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Plays Main as a player does: touches on the screen, the Back key, and game time passing. */
final class Player {

	static float DRIVE_UNDER_STORAGE_X = 150;

	final Main main;

	Player() {
		this.main = Robolectric.buildActivity(Main.class).setup().get();
		this.idle(9.6);
	}

	void idle(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	void down(final float pX, final float pY) {
		this.touch(MotionEvent.ACTION_DOWN, pX, pY);
	}

	void up(final float pX, final float pY) {
		this.touch(MotionEvent.ACTION_UP, pX, pY);
	}

	void tap(final float pX, final float pY) {
		this.down(pX, pY);
		this.up(pX, pY);
	}

	private void touch(final int pAction, final float pX, final float pY) {
		final View surface = ((FrameLayout) ((FrameLayout) this.main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	/** A touch at a point of the scene, where the camera shows it. */
	void tapScene(final float pX, final float pY) {
		this.tap(pX - this.main.camera.getXMin(), pY - this.main.camera.getYMin());
	}

	/** Accelerates, then brakes until the truck stands, under the storage. */
	void driveUnderStorage(final Level pLevel) {
		this.down(745, 425);
		while (pLevel.truck.Chassis.getX() < DRIVE_UNDER_STORAGE_X) {
			this.idle(0.02);
		}
		this.up(745, 425);
		this.down(630, 425);
		while (pLevel.truck.chassisBody.getLinearVelocity().x > 0) {
			this.idle(0.02);
		}
		this.up(630, 425);
	}

	/** New game, then the level's button in the chooser. */
	Level playLevel(final int pLevelIndex) {
		this.tap(130, 398);
		return this.chooseLevel(pLevelIndex);
	}

	/** The level's button in the chooser; the level starts a second later. */
	Level chooseLevel(final int pLevelIndex) {
		this.tap(108 + 148 * (pLevelIndex % 5), 174 + 148 * (pLevelIndex / 5));
		this.idle(1.1);
		return this.main.mainMenu.levelChooser.playingLevel;
	}
}
