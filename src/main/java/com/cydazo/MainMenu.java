/*
 * Builds the title screen from a full-screen background, a logo, four buttons along the bottom and
 * the menu music, then hands the scene to SceneManager with the banner shown at the top. Each
 * button acts on finger release. Three of them construct a new screen object that installs its own
 * scene, and Quit finishes the activity. The last LevelChooser, Options and About made are kept in
 * public fields, and Main reaches the playing level through levelChooser.
 */
package com.cydazo;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenu {
	private Resources res;
	public Scene scene;
	private Main base;
	public Options optionsMenu;
	public About aboutMenu;
	public LevelChooser levelChooser;
	private SceneManager sceneManager;
	
	public MainMenu(Main act, final Resources fres, final SceneManager fsceneManager){
		this.base = act;
		this.res = fres;
		this.sceneManager = fsceneManager;
		
		this.scene = new Scene();
		
		// Load Background
		Sprite background = new Sprite(0, 0, res.BackgroundRegion, base.getVertexBufferObjectManager());
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		this.scene.attachChild(background);
		
		// The buttons sit 50 px above the bottom edge, and xPos is a fifth of the width. The n-th
		// button is centred near n*xPos with offsets of -30, -10, +10 and +30, e.g. near 130, 310,
		// 490 and 670 on an 800 camera. All four use btnNewGame's width for centring.
		float yPos = (Main.CAMERA_HEIGHT - res.btnNewGame.getHeight()-50);
		float xPos = Main.CAMERA_WIDTH/5;
		
		Sprite btnNewGame = new Sprite(xPos - res.btnNewGame.getWidth()/2 - 30, yPos, res.btnNewGame,  base.getVertexBufferObjectManager()) 
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{	
				// Returning true for every action consumes down and move events too, so only the
				// release opens the chooser.
				if(pSceneTouchEvent.isActionUp()) {
					levelChooser = new LevelChooser(base, res, sceneManager);
				}
				return true;
			}
		};
		
		this.scene.attachChild(btnNewGame);

		Sprite btnOptions = new Sprite(2*xPos - res.btnNewGame.getWidth()/2 - 10, yPos, res.btnOptions,  base.getVertexBufferObjectManager()) 
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{	
				if(pSceneTouchEvent.isActionUp()) {
					optionsMenu = new Options(base, res, sceneManager);
				}
				return true;
			}
		};
		this.scene.attachChild(btnOptions);
		
		Sprite btnAbout = new Sprite(3*xPos - res.btnNewGame.getWidth()/2 + 10, yPos, res.btnAbout,  base.getVertexBufferObjectManager()) 
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{	
				if(pSceneTouchEvent.isActionUp()) {
					aboutMenu = new About(base, res, sceneManager);
				}
				return true;
			}
		};
		
		this.scene.attachChild(btnAbout);
		
		Sprite btnQuit = new Sprite(4*xPos - res.btnNewGame.getWidth()/2 + 30, yPos, res.btnQuit,  base.getVertexBufferObjectManager()) 
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{	
				if(pSceneTouchEvent.isActionUp()) {
					base.finish();
				}
				return true;
			}
		};
		
		this.scene.attachChild(btnQuit);
		
		base.setAdMobVisibile();
		base.setAdMobUp();
		
		// Logo
		
		Sprite logo = new Sprite(Main.CAMERA_WIDTH/2 - res.LogoRegion.getWidth()/2, -30, res.LogoRegion, base.getVertexBufferObjectManager());
		logo.setScale(0.5f);
		this.scene.attachChild(logo);
		
		this.res.sBackgroundMenu.play();
		
		this.scene.registerTouchArea(btnNewGame);
		this.scene.registerTouchArea(btnOptions);
		this.scene.registerTouchArea(btnAbout);
		this.scene.registerTouchArea(btnQuit);
	
		// Binds a touch to the area where it went down, so the release still reaches the same
		// button if the finger slides off it.
		this.scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		this.sceneManager.SetScene(this.scene);
	}
	
}
