/*
 * Builds the level-selection screen: a 2×5 grid of ten buttons, placed in a group shifted 70 px
 * down. Unlocked buttons are touchable and show a number and a star rating read from the database;
 * locked ones are plain sprites. Pressing an unlocked button covers the screen with a loading
 * image, removes every touch area and builds the Level one second later. A tutorial panel slides
 * in from the left via its button and slides out to the right when tapped, and the back button
 * builds a new MainMenu.
 */
package com.cydazo;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class LevelChooser {

	public Level playingLevel;
	
	private int page = 0;
	
	private Main base;
	private Resources res;
	private SceneManager sceneManager;
	
	public Scene scene;
	private Entity[] entity;
	
	private Sprite Tutorial, LoadingLevel;
	
	public LevelChooser(Main b, Resources r, SceneManager s){
		
		base = b;
		res = r;
		sceneManager = s;
		
		scene = new Scene();
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		
		Sprite background = new Sprite(0, 0, res.BackgroundRegion, base.getVertexBufferObjectManager()); 
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		scene.attachChild(background);
		
		entity = new Entity[3];
		// The grid lives in one group, so its 70 px vertical offset shifts every button, label and
		// star together.
		entity[0] = new Entity(0,70);
		
		final int totalLevels = 10;
		
		// Grid slots with a zero-based index below this count are made touchable.
		int levelsUnlocked = GetUnlockedLevels();
		
		int level = 0;
		
		// The inner loops fill all 2×5 = 10 slots in one pass, which brings level to totalLevels,
		// so the while body runs once.
		while (level < totalLevels)
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 5; j++)
			{
				if (level < levelsUnlocked){
					final int index = level;
					
					
					// Columns are 148 px apart starting 356 px left of centre; for example j = 2
					// puts a button at CAMERA_WIDTH/2 − 60, and row i = 1 at y 188.
					Sprite tempLevel = new Sprite(Main.CAMERA_WIDTH / 2  - 356 + j * 148, i * 148 + 40, res.btnLevel, base.getVertexBufferObjectManager()) {
						
						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
						{
							// The tap acts on press. The overlay moves to (0, 0) to cover the
							// screen, and clearing touch areas blocks a second tap. Building the
							// Level waits for a one-shot one-second timer.
							if (pSceneTouchEvent.isActionDown())
							{
								LoadingLevel.setPosition(0, 0);
								scene.clearTouchAreas();
								scene.registerUpdateHandler(new TimerHandler(1, false, new ITimerCallback() {
									
									@Override
									public void onTimePassed(TimerHandler pTimerHandler) {
										// index is zero-based: the first button builds Level 0,
										// while its stars come from database row 1.
										playingLevel = new Level(base, res, sceneManager, index); 
									}
								}));
								
								
							}
							
							return true;
						}
					};
					
					// The stored star count is used directly as an index into res.Stars, so it
					// must fall within that array.
					int status = Main.db.getStars(index+1);
					Sprite stars = new Sprite(Main.CAMERA_WIDTH / 2 - 340 + j * 148, i * 148 + 110, res.Stars[status], base.getVertexBufferObjectManager());
					stars.setScale(1.5f);
					Text tempText = new Text(tempLevel.getX() + tempLevel.getWidth() / 2 - 20, tempLevel.getY() + tempLevel.getHeight() / 2 -30, res.FontStroke, Integer.toString(level + 1), base.getVertexBufferObjectManager());
					// Labels from "10" upward have two digits and are moved 15 px left to stay
					// centred.
					if (level >= 9) {
						tempText.setPosition(tempText.getX() - 15, tempText.getY());
					}
					scene.registerTouchArea(tempLevel);
					entity[0].attachChild(tempLevel);
					entity[0].attachChild(tempText);
					entity[0].attachChild(stars);
					
					
				}
				else
				{
					Sprite tempLevel = new Sprite(Main.CAMERA_WIDTH / 2  - 356 + j * 148, i * 148 + 40, res.btnLevelLocked, base.getVertexBufferObjectManager());
					entity[0].attachChild(tempLevel);
				}
				level++;
				
			}
		
		// The tutorial starts just past the left edge at x = −width, vertically centred.
		Tutorial = new Sprite(-res.Tutorial.getWidth(),
							Main.CAMERA_HEIGHT / 2 - res.Tutorial.getHeight() / 2,
							res.Tutorial, base.getVertexBufferObjectManager())
		{	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp())
				{	
					// Slides from x 0 to x = CAMERA_WIDTH over 0.7 s, which ends off the right
					// edge.
					Tutorial.registerEntityModifier(new MoveModifier(0.7f, 0, 
							Main.CAMERA_WIDTH,
							Main.CAMERA_HEIGHT / 2 - res.Tutorial.getHeight() / 2,
							Main.CAMERA_HEIGHT / 2 - res.Tutorial.getHeight() / 2,
							EaseQuadIn.getInstance()));
				}
				
				return true;
			}
		};
		
		// the buttons
		
		Sprite ButtonBack = new Sprite(20, Main.CAMERA_HEIGHT - res.btnBack.getHeight() - 20, res.btnBack, base.getVertexBufferObjectManager())
		{	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp())
				{
					base.mainMenu = new MainMenu(base, res, sceneManager);
				}
				
				return true;
			}
		};	
		
		scene.attachChild(ButtonBack);
		
		Sprite TutorialButton = new Sprite(Main.CAMERA_WIDTH / 2 - res.TutorialButton.getWidth() / 2, Main.CAMERA_HEIGHT - res.TutorialButton.getHeight() - 20, res.TutorialButton, base.getVertexBufferObjectManager())
		{	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp())
				{
					// Slides from −CAMERA_WIDTH to the horizontally centred position.
					Tutorial.registerEntityModifier(new MoveModifier(0.7f, -Main.CAMERA_WIDTH, 
							Main.CAMERA_WIDTH / 2 - res.Tutorial.getWidth() / 2,
							Main.CAMERA_HEIGHT / 2 - res.Tutorial.getHeight() / 2,
							Main.CAMERA_HEIGHT / 2 - res.Tutorial.getHeight() / 2,
							EaseQuadIn.getInstance()));
				}
				
				return true;
			}
		};
		
		
		scene.attachChild(TutorialButton);

		base.setAdMobVisibile();
		base.setAdMobUp();
		
		// The overlay is parked five widths off screen to the left until a level is chosen.
		LoadingLevel = new Sprite(-res.LoadingLevelRegion.getWidth() * 5, 0, res.LoadingLevelRegion, base.getVertexBufferObjectManager());
		LoadingLevel.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
				
		// Attach order sets draw order: the grid first, then the loading overlay, then the
		// tutorial on top. The back and tutorial buttons were attached earlier, so the overlay
		// also hides them.
		scene.attachChild(entity[0]);
		scene.attachChild(LoadingLevel);
		scene.attachChild(Tutorial);
		scene.registerTouchArea(ButtonBack);
		scene.registerTouchArea(Tutorial);
		scene.registerTouchArea(TutorialButton);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		scene.setTag(3);
		sceneManager.SetScene(scene);
	}
	
	/**
	 * Level 1 is always counted, so the result is at least 1. Each other id from 2 to
	 * res.totalLevels adds one when its flag reads "1"; for example, flags on ids 2 and 3 give 3.
	 * Every id in that range needs a database row.
	 */
	public int GetUnlockedLevels(){
		// calculate all the unlocked levels
		int count = 1;
		
		for (int i = 1; i < res.totalLevels + 1; i++)
		{
			if (Main.db.getLevel(i).equals("1") && i != 1)
			{
				count++;
			}
		}
		return count;
	}
}
