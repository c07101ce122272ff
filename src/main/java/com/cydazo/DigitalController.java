/*
 * Runs the on-screen driving controls, the heads-up display and the pause and end-of-level screens
 * for one level of a truck game. The constructor loads the button textures, then builds a pause
 * menu and a HUD whose touch handlers drive the truck's wheel motors and chassis and switch engine
 * sounds. A half-second timer watches the chassis position; once it passes the end, the box count
 * picks a failed or complete screen, stars and unlocks saved through base.db. Every exit path
 * (main menu, retry, next level) clears the HUD before unloading the level, and the pause menu is
 * shown as a child scene of the game scene.
 */
package com.cydazo;

import android.opengl.GLES11;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Implements the acceleration listener so the engine can call onAccelerationChanged once
 * EnableAccelerometer(1) has registered this object.
 */
public class DigitalController implements  IAccelerationListener {
	
	public Scene scene;
	public HUD hud;
	public Truck truck;	
	private Resources res;
	public MenuScene mMenuScene;
	private Text txtBoxes;
	/**
	 * Box count the player must beat for two stars; ChangeBoxes also shows it as the denominator
	 * of the HUD counter.
	 */
	public int BoxesToWin;
	private Main base;
	private Sprite box;
	private Level level;
	private Sprite btnAccelerate;
	private Sprite btnBrake;
	private Sprite btnLeft;
	private Sprite btnRight;
	public Sprite lostTexture;
	public Sprite wonTexture;
	private Sprite background;
	private Sprite LevelComplete;
	private Sprite LevelFailed;
	private Sprite LoadingLevel;
	private Sprite LoadingLevelMenu;
	private Sprite pauseBtn;
	/**
	 * Torque magnitudes used by tilt steering; ChangeAcceleration switches them between 400/500
	 * and 550/550.
	 */
	private int rightAcc = 400;
	private int leftAcc = 500;
	private int currentLevel;	
	private TextureRegion PauseBackgroundRegion;
	private TextureRegion btnPauseRegion;
	private TextureRegion btnAccelerateRegion;
	private TextureRegion btnBrakeRegion;
	private TextureRegion btnLeftRegion;
	private TextureRegion btnRightRegion;
	private TextureRegion btnResetRegion;
	private TextureRegion btnQuitPauseRegion;
	private TextureRegion btnMainMenu;
	private TextureRegion btnNextLevelRegion;
	private TextureRegion BackgroundSnow;
	private TextureRegion PointRegion;
	private TextureRegion ProgressbarRegion;
	private TextureRegion starRegion;
	private TextureRegion staremptyRegion;
	private Rectangle progress;
	/**
	 * Total boxes in the level; carrying all of them at the finish earns three stars.
	 */
	public int BoxesNumber;
	public int BoxesRightNow;
	/**
	 * Set by the pause menu and cleared by every exit button; this class only writes it.
	 */
	public boolean Paused = false;
	/**
	 * Latches the end-of-level check so the timer builds the end screen only once, even though it
	 * keeps firing every half second.
	 */
	private boolean finished = false;
	
	
	/**
	 * Fields are assigned before the two loaders run because both read base, res and truck, and
	 * LoadResources must come first since LoadScene builds sprites from the regions it fills in.
	 */
	public DigitalController(Resources resources, Scene pScene, Truck pTruck, Main main, Level pLevel, int Boxes, int BoxesWin) {
		this.scene = pScene;
		this.truck = pTruck;
		this.res = resources;
		this.base = main;
		this.level = pLevel;
		this.BoxesNumber = Boxes;
		this.BoxesToWin = BoxesWin;
		this.currentLevel = pLevel.level;
		LoadResources();
		LoadScene();
	}
	
	/**
	 * Each texture follows the same steps: open the asset through an input-stream opener, load it
	 * into the texture manager, then take a region covering the whole texture. An IOException from
	 * any asset skips every texture after it, so those region fields stay null.
	 */
	private void LoadResources() {
		 try {
			 // The opener is an anonymous class, so the asset is opened only when the texture asks
			 // for its stream.
			 BitmapTexture pause = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/pause.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 pause.load();
			 btnPauseRegion = TextureRegionFactory.extractFromTexture(pause);

			 BitmapTexture accelerate = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/accelerate.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 accelerate.load();
			 btnAccelerateRegion = TextureRegionFactory.extractFromTexture(accelerate);

			 BitmapTexture brake = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/brake.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 brake.load();
			 btnBrakeRegion = TextureRegionFactory.extractFromTexture(brake);

			 BitmapTexture left = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/left.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 left.load();
			 btnLeftRegion = TextureRegionFactory.extractFromTexture(left);

			 BitmapTexture right = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/right.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 right.load();
			 btnRightRegion = TextureRegionFactory.extractFromTexture(right);

			 // This texture, like reset, main menu, next level and both star textures, is built
			 // with the default texture options instead of bilinear premultiplied alpha.
			 BitmapTexture quitpause = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/quit_pause.png");
				 }
			 });
			 quitpause.load();
			 btnQuitPauseRegion = TextureRegionFactory.extractFromTexture(quitpause);

			 BitmapTexture backroundpause = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/pause_background.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 backroundpause.load();
			 PauseBackgroundRegion = TextureRegionFactory.extractFromTexture(backroundpause);

			 BitmapTexture reset = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/reset.png");
				 }
			 });
			 reset.load();
			 btnResetRegion = TextureRegionFactory.extractFromTexture(reset);

			 BitmapTexture mainmenu = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/mainmenu/main_menu.png");
				 }
			 });
			 mainmenu.load();
			 btnMainMenu = TextureRegionFactory.extractFromTexture(mainmenu);

			 BitmapTexture point = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/point.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 point.load();
			 PointRegion = TextureRegionFactory.extractFromTexture(point);

			 BitmapTexture progressbar = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/progressbar.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 progressbar.load();
			 ProgressbarRegion = TextureRegionFactory.extractFromTexture(progressbar);

			 BitmapTexture nextlevel = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/next_level.png");
				 }
			 });
			 nextlevel.load();
			 btnNextLevelRegion = TextureRegionFactory.extractFromTexture(nextlevel);

			 BitmapTexture star = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/star.png");
				 }
			 });
			 star.load();
			 starRegion = TextureRegionFactory.extractFromTexture(star);

			 BitmapTexture starempty = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {
				 public InputStream open() throws IOException     {
					 return base.getAssets().open("gfx/input_buttons/star_empty.png");
				 }
			 });
			 starempty.load();
			 staremptyRegion = TextureRegionFactory.extractFromTexture(starempty);
			 				 			 				 				 
			 BitmapTexture bgSnow;
			 bgSnow = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			 {                           
				 public InputStream open() throws IOException     {                                 
					 return base.getAssets().open("gfx/snow.png");
				 }
			 }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			 bgSnow.load();
			 BackgroundSnow = TextureRegionFactory.extractFromTexture(bgSnow);
			 				 				 			 			 		
		} catch (IOException e) {
			// The failure is only logged; construction carries on with whatever regions were
			// loaded.
			Log.w("DEBUG", e.getMessage());
		}								
	}
	
	/**
	 * Builds the pause menu: a full-screen background, a level label, three buttons stacked upward
	 * from the bottom edge, and a loading overlay over all of them.
	 */
	private void createMenuScene() 	{
		mMenuScene = new MenuScene(base.camera);				
		
		background = new Sprite(0, 0, PauseBackgroundRegion, base.getVertexBufferObjectManager());																	
		background.setSize(base.CAMERA_WIDTH, base.CAMERA_HEIGHT);
	    
		// currentLevel is zero-based, so level index 0 is shown as "Level 1".
		Text levelText = new Text(10, 50, res.FontStroke, "Level " + Integer.toString(currentLevel+1), base.getVertexBufferObjectManager());

		 // The bottom button sits 30 px above the lower edge; the other two are placed relative to
		 // its Y, so moving this one moves the whole stack.
		 final Sprite mainMenuItem = new Sprite(10, base.CAMERA_HEIGHT - btnMainMenu.getHeight() - 30, btnMainMenu, base.getVertexBufferObjectManager())
		 {
			   public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			   {
				   // Pressing shows the loading overlay first; the heavy teardown runs only on
				   // release.
				   if(pSceneTouchEvent.isActionDown())
				   {
					   LoadingLevelMenu.setVisible(true);	
				   }
					   // On release the HUD is cleared, the level's resources and physics bodies
					   // are unloaded, and a new LevelChooser replaces the running level.
					   if(pSceneTouchEvent.isActionUp()) 
					   {					
						   Paused = false;
						   ClearHud();
						   base.mainMenu.levelChooser.playingLevel.UnloadResources();
						   base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
						   base.mainMenu.levelChooser = new LevelChooser(base, level.res, level.sceneManager);
					   }						   
				   return true;
			   }
		 }; 	
		 // Placed one region height plus 30 px above the main-menu button.
		 Sprite resetItem = new Sprite(10, mainMenuItem.getY() - btnResetRegion.getHeight() - 30, btnResetRegion, base.getVertexBufferObjectManager())
		 {		     
			   public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			   {
				   if(pSceneTouchEvent.isActionDown())
				   {
					   LoadingLevelMenu.setVisible(true);	
				   }					  					  
					   if(pSceneTouchEvent.isActionUp()) 
					   {						   						   
						   Paused = false;
						   ClearHud();
						   base.mainMenu.levelChooser.playingLevel.UnloadResources();
						   base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
						   // Same teardown as the main-menu button, but the level is rebuilt
						   // through the scene manager instead of going to the chooser.
						   base.sceneManager.ReloadLevel();					   
					   }					   
				   return true;
			   }
		 }; 
		 // Resume button: top of the stack, again one height plus 30 px above the button below it.
		 Sprite backMenuItem = new Sprite(10, resetItem.getY() - btnQuitPauseRegion.getHeight() - 30, btnQuitPauseRegion, base.getVertexBufferObjectManager())
		 {			   
			   public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			   {
				   if(pSceneTouchEvent.isActionDown())
				   {
					   // Resumes on touch-down rather than on release, with no loading overlay
					   // because nothing is unloaded.
					   Pause(false);	
				   }
				   return true;
			   }
		 };
		 
		 // Separate from the HUD's LoadingLevel because this overlay has to appear inside the menu
		 // scene, which is drawn above the HUD while paused.
		 LoadingLevelMenu = new Sprite(0, 0, res.LoadingLevelRegion, base.getVertexBufferObjectManager());
		 LoadingLevelMenu.setSize(base.CAMERA_WIDTH, base.CAMERA_HEIGHT);
		 LoadingLevelMenu.setVisible(false);
		 
		 // Attach: 
		 mMenuScene.attachChild(background);
		 
		 mMenuScene.attachChild(levelText);
		 		 
		 mMenuScene.attachChild(backMenuItem);
		 mMenuScene.attachChild(resetItem);
		 mMenuScene.attachChild(mainMenuItem);		 
		 
		 // Attached after the buttons so it draws over them when made visible.
		 mMenuScene.attachChild(LoadingLevelMenu);
		 
		 // Don't forget to set Touch areas		 		         		 		
		 mMenuScene.registerTouchArea(backMenuItem);
		 mMenuScene.registerTouchArea(resetItem);		 
		 mMenuScene.registerTouchArea(mainMenuItem);   		 
		 	    
		 // The full-screen background sprite already covers the view, so the menu scene's own
		 // background is turned off.
		 mMenuScene.setBackgroundEnabled(false);
	}

	/**
	 * Creates the pause menu, the HUD counter, the four driving buttons and the pause button,
	 * picks tilt or button steering, starts the engine sounds, and registers the end-of-level
	 * timer before attaching everything to the HUD.
	 */
	private void LoadScene() {
		createMenuScene();		
		          
        // Starts as "0/" plus the target; the 4 is the character capacity of this Text, which
        // later labels from ChangeBoxes such as "3/10" must fit in.
        txtBoxes = new Text(base.CAMERA_WIDTH - 100, 15, res.FontStroke, "0/" + Integer.toString(BoxesToWin), 4, base.getVertexBufferObjectManager());
        
        // Box icon drawn 60 px left of the counter text.
        box = new Sprite(base.CAMERA_WIDTH - 160, 15, res.BoxRegion, base.getVertexBufferObjectManager());
        box.setScale(0.9f, 0.9f);
        
        // Anchored 5 px from the bottom-right corner of the camera.
        btnAccelerate = new Sprite(base.CAMERA_WIDTH - btnAccelerateRegion.getWidth() - 5f, base.CAMERA_HEIGHT - btnAccelerateRegion.getHeight() - 5f, btnAccelerateRegion, base.getVertexBufferObjectManager())
        {
        	 @Override
             public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
             final float pTouchAreaLocalY)
			     {
					  if(pSceneTouchEvent.isActionDown())
					  {
						  
						  // Both wheel motors get the same torque and speed so the truck drives
						  // forward; releasing resets both to zero so the wheels turn freely
						  // again.
						  truck.LWheel.setMaxMotorTorque(27.0f);
						  truck.LWheel.setMotorSpeed(27.0f);
						  truck.RWheel.setMaxMotorTorque(27.0f);
						  truck.RWheel.setMotorSpeed(27.0f);
						  
						  // Switches the looping engine sounds: the high-rev loop plays while the
						  // button is held and the idle loop is paused.
						  if(!res.sHi.isPlaying())
						  res.sHi.play();
						  
						  if (res.sIdle.isPlaying())
						  res.sIdle.pause();
						  						  
						  this.setAlpha(1.0f);
					  }
					  if(pSceneTouchEvent.isActionUp()) {
						  // Zero torque, not a negative speed, so letting go lets the truck coast
						  // instead of braking.
						  truck.LWheel.setMaxMotorTorque(0.0f);
						  truck.LWheel.setMotorSpeed(0.0f);
						  truck.RWheel.setMaxMotorTorque(0.0f);
						  truck.RWheel.setMotorSpeed(0.0f);
						  
						  if (res.sHi.isPlaying())
						  res.sHi.pause();
						  
						  if(!res.sIdle.isPlaying())
						  res.sIdle.play();						 
						  
						  this.setAlpha(0.7f);
					  }					  
					  return true;
			     } 
        	 
        };
        // Standard alpha blending, so the setAlpha calls below make the button translucent;
        // pressed buttons show at alpha 1.0 and released ones at 0.7.
        btnAccelerate.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);         
        btnAccelerate.setAlpha(0.7f);  
        btnAccelerate.setScale(0.8f, 0.8f);
        
        
        // Sits 120 px from the right edge, to the left of the accelerate button, on the same
        // bottom margin.
        btnBrake = new Sprite(base.CAMERA_WIDTH - btnBrakeRegion.getWidth() - 120f, base.CAMERA_HEIGHT - btnBrakeRegion.getHeight() - 5f, btnBrakeRegion, base.getVertexBufferObjectManager())
        {
        	 @Override
             public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
             final float pTouchAreaLocalY)
			     {
					  if(pSceneTouchEvent.isActionDown())
					  {
						  truck.LWheel.setMaxMotorTorque(27.0f);
						  // Same torque as accelerating, but negative motor speed turns the wheels
						  // backward and plays the low-rev loop instead.
						  truck.LWheel.setMotorSpeed(-27.0f);
						  truck.RWheel.setMaxMotorTorque(27.0f);
						  truck.RWheel.setMotorSpeed(-27.0f);
						  
						  if(!res.sLo.isPlaying())
						  res.sLo.play();
						  
						  if (res.sIdle.isPlaying())
						  res.sIdle.pause();
						  	  
						  this.setAlpha(1.0f);
					  }
					  if(pSceneTouchEvent.isActionUp()) {
						  truck.LWheel.setMaxMotorTorque(0.0f);
						  truck.LWheel.setMotorSpeed(0.0f);
						  truck.RWheel.setMaxMotorTorque(0.0f);
						  truck.RWheel.setMotorSpeed(0.0f);
						  
						  if (res.sLo.isPlaying())
							  res.sLo.pause();
						  						  
						  if(!res.sIdle.isPlaying())
							  res.sIdle.play();	
						  						    						  
						  this.setAlpha(0.7f);
					  }					  
					  return true;
			     } 
        	 
        };
        btnBrake.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);          
        btnBrake.setAlpha(0.5f);
        btnBrake.setScale(0.8f, 0.8f);
        
        // Button steering: used only when tilt steering is off, because EnableAccelerometer hides
        // both rotate buttons in tilt mode.
        btnLeft = new Sprite(5, base.CAMERA_HEIGHT - btnLeftRegion.getHeight() - 5f, btnLeftRegion, base.getVertexBufferObjectManager())
        {  	 
        	@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY)
			{
				 if(pSceneTouchEvent.isActionDown())
				 { 
					 // One angular impulse per touch-down; holding the button adds nothing more,
					 // so each further tilt needs another tap.
					 truck.chassisBody.applyAngularImpulse(-60, true);			
					 			 
					 this.setAlpha(1.0f);
				 }
				 if(pSceneTouchEvent.isActionUp()) 
				 {
					 this.setAlpha(0.7f);
				 }					  
				 return true;
			} 
        	 
        };
        btnLeft.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);          
        btnLeft.setAlpha(0.7f);
        btnLeft.setScale(0.8f, 0.8f);
        
        
        // X is one region width from the left edge, which puts it just right of the left button
        // placed at x=5.
        btnRight = new Sprite(btnRightRegion.getWidth(), base.CAMERA_HEIGHT - btnRightRegion.getHeight() - 5f, btnRightRegion, base.getVertexBufferObjectManager())
        {
        	 @Override
             public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
             final float pTouchAreaLocalY)
			     {
					  if(pSceneTouchEvent.isActionDown())
					  {
						  truck.chassisBody.applyAngularImpulse(60, true);
						  
						  this.setAlpha(1.0f);
					  }
					  if(pSceneTouchEvent.isActionUp()) {
						  this.setAlpha(0.7f);
					  }					  
					  return true;
			     } 
        	 
        };
        btnRight.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);          
        btnRight.setAlpha(0.7f);
        btnRight.setScale(0.8f, 0.8f);
        
        
        // Top-left pause button; it is the only HUD control that opens the menu scene.
        pauseBtn = new Sprite(10f, 10f, btnPauseRegion, base.getVertexBufferObjectManager())
        {	       
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                        final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	        {
		                // Any touch event on it, not only touch-down, calls Pause(true).
		                Pause(true);
		                return true;
	        }                                       	
        };
        
        // When base.sensorOn is "1", tilting the device steers and the rotate buttons are hidden;
        // any other value keeps the buttons.
        if(base.sensorOn == "1"){        	
        	EnableAccelerometer(1);
        } else {
        	EnableAccelerometer(0);
        }
                
        // The three engine loops repeat until paused, and the stop sound plays once.
        res.sIdle.setLooping(true);
        res.sHi.setLooping(true);
        res.sLo.setLooping(true);
        res.sStop.setLooping(false);
        // The start sound and the idle loop are started together; the button handlers later swap
        // idle for the high or low loop.
        res.sStart.play();	             
        res.sIdle.play();
                
       
        hud = new HUD();
        
        // Checked twice a second rather than every frame; the true argument makes the timer
        // repeat.
        hud.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The level ends once the truck passes the finish line
				if (truck.Chassis.getX() > 8100f && !finished)
				{
					// Set before any end-screen work so a later tick cannot build a second end
					// screen.
					finished = true;
					base.setAdMobVisibile();
					base.setAdMobMiddle();
					level.scene.setTag(0);
					// Zero boxes at the finish is the only failing case; carrying even one box
					// counts as a completed level.
					if (BoxesRightNow == 0)
					{
						ClearSounds(0);
						// LevelFailed waits far off-screen to the left from creation; moving it to
						// (0,0) is what shows it.
						LevelFailed.setPosition(0,0);
						
						ChangeControlsVisibility(false);
						
						// Failure screen has two buttons: retry centered near one third of the
						// width, shifted 30 px left, and main menu near two thirds, shifted 30 px
						// right.
						Sprite retry = new Sprite(base.CAMERA_WIDTH / 3 - btnResetRegion.getWidth() / 2 - 30, base.CAMERA_HEIGHT - btnResetRegion.getHeight() - 20, btnResetRegion, base.getVertexBufferObjectManager())
     			        {		     
     					   public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
     					   {
     						   if(pSceneTouchEvent.isActionDown())
     						   {
     							   // The pressed button hides itself and the loading overlay is
     							   // raised above every other HUD child, because sprites added at
     							   // the end sit later in the child list.
     							   this.setVisible(false);  
     							   LoadingLevel.setZIndex(100000);
     							   hud.sortChildren();
     							   LoadingLevel.setVisible(true);     							   
     						   }					  					  
     							   if(pSceneTouchEvent.isActionUp()) 
     							   {
     								  // Same teardown order as the pause-menu reset: clear the
     								  // HUD, unload resources and bodies, then reload the level.
     								  Paused = false;					   						   
     								  ClearHud();
     								  base.mainMenu.levelChooser.playingLevel.UnloadResources();
     								  base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
     								  base.sceneManager.ReloadLevel();					   
     							   }					   
     						   return true;
     					   }
     				 }; 	     					   
     				 hud.attachChild(retry);     				
     				 hud.registerTouchArea(retry);
     				 
     				// Uses the reset region's width to center the main-menu texture, so both
     				// buttons line up by the reset button's size.
     				Sprite mainmenu = new Sprite(base.CAMERA_WIDTH / 3 * 2 - btnResetRegion.getWidth() / 2 + 30, base.CAMERA_HEIGHT - btnResetRegion.getHeight() - 20, btnMainMenu, base.getVertexBufferObjectManager())
    			    {		     
    					   public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
    					   {
    						   if(pSceneTouchEvent.isActionDown())
    						   {
    							   this.setVisible(false);  
    							   LoadingLevel.setZIndex(100000);
    							   hud.sortChildren();
    							   LoadingLevel.setVisible(true);
    							   // Starts the menu music on touch-down if it is not already
    							   // playing, since ClearSounds(0) paused it.
    							   if (!res.sBackgroundMenu.isPlaying()) res.sBackgroundMenu.play();
    						   }					  					  
    							   if(pSceneTouchEvent.isActionUp()) 
    							   {						   						   
    								  Paused = false;
    								  ClearHud();
    								  base.mainMenu.levelChooser.playingLevel.UnloadResources();
    								  base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
    								  base.mainMenu.levelChooser = new LevelChooser(base, level.res, level.sceneManager);
    							   }					   
    						   return true;
    					   }
    				 }; 
    				 
    				// Three stars on one row, centered vertically: with camera width 800 and star
    				// width 100, the stars start at x=230, 350 and 470, leaving 20 px between
    				// neighbours and the middle star centered. On failure all three use the
    				// empty-star texture.
    				Sprite star1 = new Sprite(base.CAMERA_WIDTH / 2 - staremptyRegion.getWidth() * 1.5f - 20, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, staremptyRegion, base.getVertexBufferObjectManager());
   				 	hud.attachChild(star1); 
   				 	 
   				 	
   				 	Sprite star2 = new Sprite(base.CAMERA_WIDTH / 2 - staremptyRegion.getWidth() / 2, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, staremptyRegion, base.getVertexBufferObjectManager());
   					hud.attachChild(star2);	
   				 	 
   					
   				 	Sprite star3 = new Sprite(base.CAMERA_WIDTH / 2 + staremptyRegion.getWidth() * 0.5f + 20, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, staremptyRegion, base.getVertexBufferObjectManager());
    				hud.attachChild(star3);				 	  
    				 	 	
    				 	
     				 hud.attachChild(mainmenu);     				
     				 hud.registerTouchArea(mainmenu);					
						
					}
					else
					{									
						// Completed-level branch: at least one box delivered.
						ClearSounds(0);
						LevelComplete.setPosition(0,0);
						
						ChangeControlsVisibility(false);
						
						// For any level except the thirtieth (one-based), the next level's
						// one-based number, currentLevel+2, is written to the database with "1";
						// for example currentLevel 0 (shown as Level 1) writes entry 2.
						if ((currentLevel+1) != 30)
						{							
							base.db.updateLevel(currentLevel+2, "1");
						}						
												
						// Completed screen has three buttons near quarter marks of the width:
						// retry at one quarter shifted 30 px left, main menu at the half, next
						// level at three quarters shifted 30 px right.
						Sprite retry = new Sprite(base.CAMERA_WIDTH / 4 - btnResetRegion.getWidth() / 2 - 30, base.CAMERA_HEIGHT - btnResetRegion.getHeight() - 20, btnResetRegion, base.getVertexBufferObjectManager())
    			        {		     
    					   public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
    					   {
    						   if(pSceneTouchEvent.isActionDown())
    						   {
    							   this.setVisible(false); 
    							   LoadingLevel.setZIndex(100000);
  							       hud.sortChildren();
    							   LoadingLevel.setVisible(true);
    						   }					  					  
    							   if(pSceneTouchEvent.isActionUp()) 
    							   {
    								  Paused = false;					   						   
    								  ClearHud();
    								  base.mainMenu.levelChooser.playingLevel.UnloadResources();
    								  base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
    								  base.sceneManager.ReloadLevel();					   
    							   }					   
    						   return true;
    					   }
    				 }; 	     					   
    				 hud.attachChild(retry);     				
    				 hud.registerTouchArea(retry);
    				 
    				// CAMERA_WIDTH / 4 * 2 places the main-menu button near the middle of the
    				// screen.
    				Sprite mainmenu = new Sprite(base.CAMERA_WIDTH / 4 * 2 - btnResetRegion.getWidth() / 2, base.CAMERA_HEIGHT - btnResetRegion.getHeight() - 20, btnMainMenu, base.getVertexBufferObjectManager())
   			        {		     
   					   public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
   					   {
   						   if(pSceneTouchEvent.isActionDown())
   						   {
   							   this.setVisible(false); 
   							   LoadingLevel.setZIndex(100000);
							   hud.sortChildren();
   							   LoadingLevel.setVisible(true);
   							   if (!res.sBackgroundMenu.isPlaying()) res.sBackgroundMenu.play();
   						   }					  					  
   							   if(pSceneTouchEvent.isActionUp()) 
   							   {						   						   
   								  Paused = false;
   								  ClearHud();
   								  base.mainMenu.levelChooser.playingLevel.UnloadResources();
   								  base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
   								  base.mainMenu.levelChooser = new LevelChooser(base, level.res, level.sceneManager);
   							   }					   
   						   return true;
   					   }
   				 }; 
    				 
    				 hud.attachChild(mainmenu);
    				 					
    				 hud.registerTouchArea(mainmenu);
	
    				  // Three stars only when every box in the level was delivered.
    				  if (BoxesRightNow == BoxesNumber)
					  {								 								  
    					  Sprite star1 = new Sprite(base.CAMERA_WIDTH / 2 - staremptyRegion.getWidth() * 1.5f - 20, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, starRegion, base.getVertexBufferObjectManager());
 	    				 	hud.attachChild(star1); 
 	    				 	 
 	    				 	
 	    				  Sprite star2 = new Sprite(base.CAMERA_WIDTH / 2 - staremptyRegion.getWidth() / 2, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, starRegion, base.getVertexBufferObjectManager());
 	    					hud.attachChild(star2);	
 	    				 	 
 	    					
 	    				  Sprite star3 = new Sprite(base.CAMERA_WIDTH / 2 + staremptyRegion.getWidth() * 0.5f + 20, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, starRegion, base.getVertexBufferObjectManager());
 	    				 	hud.attachChild(star3);					  
 	    				 
 	    				 // The saved star count only ever goes up: replaying with a worse result
 	    				 // never lowers the stored stars.
 	    				 if (base.db.getStars(currentLevel+1) < 3)
 	    				 {
 	    					base.db.updateStars(currentLevel + 1, 3);
 	    				 }	    				 							 		
					  }					 
					  else if (BoxesRightNow > BoxesToWin && BoxesRightNow < BoxesNumber)
					  {
						  Sprite star1 = new Sprite(base.CAMERA_WIDTH / 2 - staremptyRegion.getWidth() * 1.5f - 20, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, starRegion, base.getVertexBufferObjectManager());
	    				 	hud.attachChild(star1); 
	    				 	 
	    				 	
	    				  Sprite star2 = new Sprite(base.CAMERA_WIDTH / 2 - staremptyRegion.getWidth() / 2, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, starRegion, base.getVertexBufferObjectManager());
	    					hud.attachChild(star2);	
	    				 	 
	    					
	    				  Sprite star3 = new Sprite(base.CAMERA_WIDTH / 2 + staremptyRegion.getWidth() * 0.5f + 20, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, staremptyRegion, base.getVertexBufferObjectManager());
	    				 	hud.attachChild(star3);	
	    				 											 
	    				 
	    				 if (base.db.getStars(currentLevel+1) < 2)
		    				 {
		    					base.db.updateStars(currentLevel + 1, 2);
		    				 }	    					  
					  }
					  else
					  {
						  // One filled star for any other nonzero count, including counts at or
						  // below BoxesToWin.
						  Sprite star1 = new Sprite(base.CAMERA_WIDTH / 2 - staremptyRegion.getWidth() * 1.5f - 20, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, starRegion, base.getVertexBufferObjectManager());
	    				 	hud.attachChild(star1); 
	    				 	 
	    				 	
	    				  Sprite star2 = new Sprite(base.CAMERA_WIDTH / 2 - staremptyRegion.getWidth() / 2, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, staremptyRegion, base.getVertexBufferObjectManager());
	    					hud.attachChild(star2);	
	    				 	 
	    					
	    				  Sprite star3 = new Sprite(base.CAMERA_WIDTH / 2 + staremptyRegion.getWidth() * 0.5f + 20, base.CAMERA_HEIGHT / 2 - staremptyRegion.getHeight() / 2, staremptyRegion, base.getVertexBufferObjectManager());
	    				 	hud.attachChild(star3);				 	 							 						 
	    				 
	    				 if (base.db.getStars(currentLevel+1) < 1)
	    				 {
		    				base.db.updateStars(currentLevel + 1, 1);
		    			 }
					  }
					  
					  // Built on every completed level, but attached only when the condition below
					  // holds.
					  Sprite nextlevel = new Sprite(30 + (base.CAMERA_WIDTH / 4 * 3 - btnResetRegion.getWidth() / 2), base.CAMERA_HEIGHT - btnResetRegion.getHeight() - 20, btnNextLevelRegion, base.getVertexBufferObjectManager())
	    			{		     
						   public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
						   {
							   if(pSceneTouchEvent.isActionDown())
							   {
								   this.setVisible(false);  
								   LoadingLevel.setZIndex(100000);
								   hud.sortChildren();
								   LoadingLevel.setVisible(true);
								   if (!res.sBackgroundMenu.isPlaying()) res.sBackgroundMenu.play();
							   }					  					  
								   if(pSceneTouchEvent.isActionUp()) 
								   {						   						   
									  Paused = false;
									  ClearHud();
									  // Unloads the physics bodies and creates a Level for index
									  // currentLevel+1, which becomes the chooser's playing level.
									  base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
									  base.mainMenu.levelChooser.playingLevel = new Level(base, level.res, level.sceneManager, currentLevel+1);	
									  
								   }					   
							   return true;
						   }
					 };
					 
				// With both tests as written, the button is attached for every level whose
				// one-based number is not 10; for example currentLevel 8 gets it and currentLevel
				// 9 does not.
				if (currentLevel+1 != 10 && (currentLevel+1 != 10 || Main.BoughtLevels != 0))
				{
					hud.attachChild(nextlevel);
					hud.registerTouchArea(nextlevel);
				}
				
			}		        	        
		}
			}
		}));	 
		
		// Sized to the full camera but started five region widths off to the left, so it stays out
		// of view until the timer moves it to (0,0).
		LevelComplete = new Sprite(-res.LevelCompleteRegion.getWidth() * 5, 0, res.LevelCompleteRegion, base.getVertexBufferObjectManager());
		LevelComplete.setSize(base.CAMERA_WIDTH, base.CAMERA_HEIGHT);
		
		
		LevelFailed = new Sprite(-res.LevelFailedRegion.getWidth() * 5, 0, res.LevelFailedRegion, base.getVertexBufferObjectManager());
		LevelFailed.setSize(base.CAMERA_WIDTH, base.CAMERA_HEIGHT);
		
		// The timer callback reads LevelComplete, LevelFailed and LoadingLevel when it runs, so
		// they must be assigned before its first tick; they are created right after the handler is
		// registered.
		LoadingLevel = new Sprite(0, 0, res.LoadingLevelRegion, base.getVertexBufferObjectManager());
		LoadingLevel.setSize(base.CAMERA_WIDTH, base.CAMERA_HEIGHT);
		LoadingLevel.setVisible(false);
		 
        hud.attachChild(box);     	
        hud.attachChild(txtBoxes);
        hud.attachChild(pauseBtn);
        
        // Touch areas are registered before the sprites are attached;
        // ChangeControlsVisibility(true) registers the same five again after a pause.
        hud.registerTouchArea(pauseBtn);
        hud.registerTouchArea(btnAccelerate);
        hud.registerTouchArea(btnBrake);
        hud.registerTouchArea(btnLeft);
        hud.registerTouchArea(btnRight);
        
        // Attach order sets draw order: controls first, then the end screens over them, then the
        // loading overlay.
        hud.attachChild(btnAccelerate);
        hud.attachChild(btnBrake);
        hud.attachChild(btnLeft);
        hud.attachChild(btnRight); 
        
        hud.attachChild(LevelComplete);
        hud.attachChild(LevelFailed);
        hud.attachChild(LoadingLevel);
        // The high Z-index plus sortChildren keeps the loading overlay above every other HUD
        // child.
        LoadingLevel.setZIndex(100000);
        hud.sortChildren();
        
        // With action-down binding, the button that took the touch-down also gets the move and up
        // events even if the finger slides off, so releasing accelerate or brake still zeroes the
        // motors.
        hud.setTouchAreaBindingOnActionDownEnabled(true);
        hud.setTouchAreaBindingOnActionMoveEnabled(true);        
	}
	
	/**
	 * Stores the box count that the end-of-level check reads and refreshes the "current/target"
	 * label, e.g. 3 boxes with target 5 shows "3/5".
	 */
	public void ChangeBoxes(int Boxes) {
		BoxesRightNow = Boxes;
		txtBoxes.setText(Integer.toString(Boxes) + "/" + Integer.toString(BoxesToWin));		
	}
	
	/**
	 * Called before any level teardown: hides the loading overlay and strips every child scene,
	 * modifier, touch area, update handler and child from the HUD, which also stops the
	 * end-of-level timer.
	 */
	private void ClearHud()
	{
		LoadingLevel.setVisible(false);
		hud.clearChildScene();
		hud.clearEntityModifiers();
		hud.clearTouchAreas();
		hud.clearUpdateHandlers();
		hud.detachChildren();
	}
	
	/**
	 * 1 registers this object for acceleration events and hides the rotate buttons; any other
	 * value unregisters it and shows them.
	 */
	public void EnableAccelerometer(int enable)
	{
		if(enable == 1){
			base.getEngine().enableAccelerationSensor(this.base, this);
    		btnLeft.setVisible(false);
            btnRight.setVisible(false);
        }else{
        	base.getEngine().disableAccelerationSensor(this.base);
        	btnLeft.setVisible(true);
            btnRight.setVisible(true);
        }
	}

	/**
	 * Accuracy changes are ignored; only the X reading in onAccelerationChanged is used.
	 */
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}
	
	/**
	 * true restores the five control touch areas and shows the controls; false removes every HUD
	 * touch area and hides them, used both when pausing and when the end screen appears.
	 */
	public void ChangeControlsVisibility(boolean b)
	{
		if (b)
		{
			hud.registerTouchArea(pauseBtn);
	        hud.registerTouchArea(btnAccelerate);
	        hud.registerTouchArea(btnBrake);
	        hud.registerTouchArea(btnLeft);
	        hud.registerTouchArea(btnRight);
		}
		else
		{
			// Clears every touch area on the HUD, not only the controls; the end screen registers
			// its own buttons after this call.
			hud.clearTouchAreas();
		}
		// The menu's loading overlay is hidden in both directions so it is not left showing when
		// the pause menu opens again.
		LoadingLevelMenu.setVisible(false);
        pauseBtn.setVisible(b);
        // The rotate buttons are toggled only when base.sensorOn is "0"; in tilt mode they stay
        // hidden.
        if (Main.sensorOn == "0")
        {
        	btnRight.setVisible(b);
            btnLeft.setVisible(b);
        }        
        btnAccelerate.setVisible(b);
        btnBrake.setVisible(b);
        box.setVisible(b);
        txtBoxes.setVisible(b);
	}
	
	/**
	 * true stops the engine sounds, opens the pause menu and hides the controls; false resumes the
	 * idle sound, restores the controls and closes the menu.
	 */
	public void Pause(boolean on)
	{
		if (on)
		{
			Paused = true;
			ClearSounds(0);
			// The flags leave the game scene drawing but stop its updates and touches while the
			// menu is open.
			scene.setChildScene(mMenuScene, false, true, true);
			ChangeControlsVisibility(false);
		}
		else
		{
			Paused = false;
			ClearSounds(1);
			ChangeControlsVisibility(true);
			// Removes the menu from the game scene, which gives updates and touches back to it.
			mMenuScene.back();
		}
	}
	
	/**
	 * 0 pauses the menu music and all three engine loops; 1 only restarts the idle loop; any other
	 * value does nothing. The start and stop sounds are never touched here.
	 */
	public void ClearSounds(int onOff)
	{
		if (onOff == 0)
		{
			if (res.sBackgroundMenu.isPlaying())
            	  res.sBackgroundMenu.pause();
               if (res.sIdle.isPlaying())
            	  res.sIdle.pause();
               if (res.sHi.isPlaying())
            	  res.sHi.pause();
               if (res.sLo.isPlaying())
            	  res.sLo.pause();
		}
		
		if (onOff == 1)
		{
			if(!res.sIdle.isPlaying())
				res.sIdle.play();
		}
	}
	
	/**
	 * Only the X axis matters: above 1 adds torque of rightAcc * 0.5, below -1 adds -leftAcc *
	 * 0.5, and readings from -1 to 1 are a dead zone. With the defaults that is 200 one way and
	 * -250 the other, applied on each sensor event.
	 */
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {		
		final float x = pAccelerationData.getX();		
        if (x>1) {        	
        	truck.chassisBody.applyTorque(rightAcc*1*0.5f, true);	        	
        }
        if (x<-1) {
        	truck.chassisBody.applyTorque(leftAcc*-1*0.5f, true);	
        }		
	}
	
	/**
	 * Mode 1 makes tilt torque the same both ways (550, i.e. 275 per event after halving); any
	 * other mode restores the default 400 and 500.
	 */
	public void ChangeAcceleration(int mode){
		if(mode == 1){
			rightAcc = 550;
			leftAcc = 550;
		}else
		{
			rightAcc = 400;
			leftAcc = 500;
		}
	}
}
