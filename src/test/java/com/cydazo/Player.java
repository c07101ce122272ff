package com.cydazo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;

/**
 * Plays Main as a player does: touches on the screen, the Back key, and game time passing.
 * The places are the centres of the buttons at 800x480 with the placeholder art.
 */
final class Player {

	static final float[] NEW_GAME = { 130, 398 }, OPTIONS = { 310, 398 }, ABOUT = { 490, 398 }, QUIT = { 670, 398 };
	static final float[] BACK = { 84, 428 }, ACCELERATION = { 400, 68 }, BUTTONS = { 400, 184 };
	static final float[] TUTORIAL_BUTTON = { 400, 428 }, TUTORIAL = { 400, 240 };
	static final float[] ACCELERATE = { 745, 425 }, BRAKE = { 630, 425 }, LEFT = { 55, 425 }, RIGHT = { 150, 425 }, PAUSE = { 42, 42 };
	static final float[] RESUME = { 74, 230 }, RESET = { 74, 324 }, PAUSE_MAIN_MENU = { 74, 418 };
	static final float[] FAILED_MAIN_MENU = { 563, 428 }, COMPLETE_RETRY = { 170, 428 }, COMPLETE_MAIN_MENU = { 400, 428 }, NEXT_LEVEL = { 630, 428 };

	final Main main;

	Player() {
		this.main = Robolectric.buildActivity(Main.class).setup().get();
		this.idle(9.6);
	}

	void idle(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	void down(final float[] pPlace) {
		this.touch(MotionEvent.ACTION_DOWN, pPlace[0], pPlace[1]);
	}

	void up(final float[] pPlace) {
		this.touch(MotionEvent.ACTION_UP, pPlace[0], pPlace[1]);
	}

	void tap(final float... pPlace) {
		this.down(pPlace);
		this.up(pPlace);
	}

	/** A touch at a point of the scene, where the camera shows it. */
	void tapScene(final float pX, final float pY) {
		this.tap(pX - this.main.camera.getXMin(), pY - this.main.camera.getYMin());
	}

	private void touch(final int pAction, final float pX, final float pY) {
		final View surface = ((FrameLayout) ((FrameLayout) this.main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	static void unlockLevelsUpTo(final int pLevel) {
		for (int i = 2; i <= pLevel; i++) {
			Main.db.updateLevel(i, "1");
		}
	}

	/** New game, then the level's button in the chooser. */
	Level playLevel(final int pLevelIndex) {
		this.tap(NEW_GAME);
		return this.chooseLevel(pLevelIndex);
	}

	/** The level's button in the chooser; the level starts a second later and its truck lands. */
	Level chooseLevel(final int pLevelIndex) {
		this.tap(108 + 148 * (pLevelIndex % 5), 174 + 148 * (pLevelIndex / 5));
		this.idle(3);
		return this.main.mainMenu.levelChooser.playingLevel;
	}

	/** Accelerates, then brakes until the truck stands, under the storage. */
	void driveUnderStorage(final Level pLevel) {
		this.down(ACCELERATE);
		while (pLevel.truck.Chassis.getX() < 128) {
			this.idle(0.02);
		}
		this.up(ACCELERATE);
		this.down(BRAKE);
		while (pLevel.truck.chassisBody.getLinearVelocity().x > 0) {
			this.idle(0.02);
		}
		this.up(BRAKE);
	}

	/** Touches the top of the storage, then waits for the boxes to fall. */
	void dropBoxes(final Level pLevel) {
		this.tapScene(330, 350 - new LevelSettings().GetStock(pLevel.level));
		this.idle(2);
	}

	/** Accelerates until the level is over. */
	void driveToFinish(final Level pLevel) {
		this.down(ACCELERATE);
		for (int i = 0; i < 60 && pLevel.scene.getTag() == 5; i++) {
			this.idle(0.5);
		}
		this.up(ACCELERATE);
	}

	String boxesCounter(final Level pLevel) {
		return ((Text) field(pLevel.dController, "txtBoxes")).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(final Object pObject, final String pName) {
		try {
			final Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(pObject);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static boolean shown(final IEntity pOverlay) {
		return pOverlay.getX() == 0 && pOverlay.getY() == 0;
	}
}
