/*
 * Starts the game: configures the engine's camera and options, loads three splash textures, and
 * plays a timed intro in which two logos slide across the screen and a loading label fades in.
 * Only when that fade ends are Resources and MainMenu built. The control setting is kept as one
 * line in a private file, settings.dat. It is read once at scene creation into the static
 * sensorOn, which other screens read and change. A banner ad view is layered over the render
 * surface, and the setAdMob methods post its visibility and position changes to the UI thread so
 * engine-side code can call them.
 */
package com.cydazo;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class Main extends BaseGameActivity {
	
	public AdView adView;
	
	/**
	 * Default camera size in pixels. onCreateEngineOptions replaces both only on a display exactly
	 * 1280 pixels wide, and other classes read these statics to lay out sprites and to pick the ad
	 * offset.
	 */
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;
	
	/**
	 * Kept static so screens built later can reach them without a Main reference. sensorOn holds
	 * "1" when the acceleration option is chosen and "0" otherwise; it is set in onCreateScene and
	 * changed by Options.
	 */
	public static DatabaseHandler db;
	public static int BoughtLevels = 0;
	public static String sensorOn;
	public SceneManager sceneManager;
	public MainMenu mainMenu;
	public BoundCamera camera;
	public Resources res;
	public Scene scene;
	
	// LOADING SCREEN
	private TextureRegion mLogo;
	private TextureRegion mLogoAndengine;
	private TextureRegion mLoading;
	
	public SharedPreferences app_preferences;
	public SharedPreferences.Editor editor;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	    
		// Only a width of exactly 1280 switches the camera to the display's own pixel size, e.g.
		// 1280x720 gives a 1280x720 camera. Every other device keeps 800x480, and
		// RatioResolutionPolicy scales it to fit while keeping that aspect ratio.
		if(dm.widthPixels == 1280){	        	
	    	CAMERA_WIDTH = dm.widthPixels;
	    	CAMERA_HEIGHT = dm.heightPixels;
	    }
	        
		// The bounds equal the visible area, so when bounds are enabled the camera cannot scroll
		// past one screen. Options resets them to these values when it opens.
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 0, CAMERA_WIDTH, 0, CAMERA_HEIGHT);
		
		// The options are fixed landscape, a resolution policy that keeps the camera's aspect
		// ratio, and a frame cap of 50 given to LimitedFPSEngine. They are then adjusted through
		// the engine and returned from it.
		final Engine engine = new LimitedFPSEngine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera), 50);
		// Keeps the screen from dimming. Music, sound and multitouch are requested in the options
		// here, before the engine starts, so that AndEngine provides them.
		engine.getEngineOptions().setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engine.getEngineOptions().getAudioOptions().setNeedsMusic(true);
		engine.getEngineOptions().getAudioOptions().setNeedsSound(true);
		
		engine.getEngineOptions().getTouchOptions().setNeedsMultiTouch(true);
		
		return engine.getEngineOptions();
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		//Logo
		Texture Logo =  new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
			@Override
			public InputStream open() throws IOException {
				return getAssets().open("gfx/logo.png");
			}
		});
			
		// Each texture is loaded before a region covering the whole image is extracted from it.
		// These three regions are used only by the intro sprites.
		Logo.load();
		this.mLogo = TextureRegionFactory.extractFromTexture(Logo);
		
		Texture LogoAndengine =  new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
	        @Override
	        public InputStream open() throws IOException {
	            return getAssets().open("gfx/logo_andengine.png");
	        }
	    });
	        
		LogoAndengine.load();
		this.mLogoAndengine = TextureRegionFactory.extractFromTexture(LogoAndengine);
		
		// Loading Text
		Texture Loading =  new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
	        @Override
	        public InputStream open() throws IOException {
	            return getAssets().open("gfx/loading.png");
	        }
	    });
	        
		Loading.load();
		this.mLoading = TextureRegionFactory.extractFromTexture(Loading);

		// AndEngine moves on to onCreateScene only after this signal.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
			OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// Created before the intro so the menu built later can switch scenes through it. db is
		// opened here once and shared statically.
		this.sceneManager = new SceneManager(this);
		
		Main.db = new DatabaseHandler(this);
		
		// Stays "0" if reading throws, so a settings failure leaves sensorOn at "0".
		String printVal = "0";
		try {
			printVal = ReadSettings();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Any value other than exactly "1", including a missing or empty file, becomes "0", so
		// after this step sensorOn holds one of the two strings.
		if(printVal.equals("1")){
			Main.sensorOn = "1";
		}else {
			Main.sensorOn = "0";
		}
		
		// Loading Screen Intro
		this.scene = new Scene();
		this.scene.setBackground(new Background(new Color(1.0f, 1.0f, 1.0f)));
		
		// Both logos start off the left edge, at -CAMERA_WIDTH minus their width, and are centred
		// vertically. For example, a logo 400 wide on an 800 camera starts at x = -1200.
		final Sprite logo = new Sprite(-CAMERA_WIDTH - mLogo.getWidth(), (CAMERA_HEIGHT/2)-(mLogo.getHeight()/2), mLogo, this.getVertexBufferObjectManager());
		logo.setScale(0.6f);
		logo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		final Sprite LogoAndegine = new Sprite(-CAMERA_WIDTH - mLogoAndengine.getWidth(), (CAMERA_HEIGHT/2)-(mLogoAndengine.getHeight()/2), mLogoAndengine, this.getVertexBufferObjectManager());
		LogoAndegine.setScale(0.8f);
		LogoAndegine.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Centred, and fully transparent until its fade modifier runs.
		final Sprite loading = new Sprite((CAMERA_WIDTH/2) - (mLoading.getWidth()/2), (CAMERA_HEIGHT/2)-(mLoading.getHeight()/2), mLoading, this.getVertexBufferObjectManager());
		loading.setScale(0.7f);
		loading.setAlpha(0.0f);
		loading.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Logo timeline: it slides to the centre over 1 s with an accelerating ease, holds for 1.5
		// s, then slides out to x = CAMERA_WIDTH over 1 s, finishing at 3.5 s. Its listener does
		// nothing.
		SequenceEntityModifier entityModifier = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}}, new MoveModifier(1.0f, logo.getX(), (CAMERA_WIDTH/2)-(logo.getWidth()/2), logo.getY(), logo.getY(), EaseQuadIn.getInstance()), new DelayModifier(1.5f) , new MoveModifier(1.0f, (CAMERA_WIDTH/2)-(logo.getWidth()/2), CAMERA_WIDTH, logo.getY(), logo.getY(), EaseQuadOut.getInstance()));
		logo.registerEntityModifier(entityModifier);
		
		// The second logo waits 4 s so it enters after the first has left at 3.5 s. It then
		// repeats the same move, hold and exit, ending at 7.5 s.
		SequenceEntityModifier entityModifier2 = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}}, new DelayModifier(4.0f) , new MoveModifier(1.0f, LogoAndegine.getX(), (CAMERA_WIDTH/2)-(LogoAndegine.getWidth()/2), LogoAndegine.getY(), LogoAndegine.getY(), EaseQuadIn.getInstance()), new DelayModifier(1.5f) , new MoveModifier(1.0f, (CAMERA_WIDTH/2)-(LogoAndegine.getWidth()/2), CAMERA_WIDTH, LogoAndegine.getY(), LogoAndegine.getY(), EaseQuadOut.getInstance()));
		LogoAndegine.registerEntityModifier(entityModifier2);	
	
		// The loading label waits 8 s, until both logos are gone, then fades from transparent to
		// opaque over 1.5 s. Only the end of this sequence, at 9.5 s, triggers the menu.
		SequenceEntityModifier entityModifier3 = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				// Runs from the modifier update when the fade completes. The menu replaces the
				// intro scene through SceneManager.
				LoadMainMenu();
			}}, new DelayModifier(8.0f) , new AlphaModifier(1.5f, 0.0f, 1.0f));
		
		loading.registerEntityModifier(entityModifier3);	
		
		this.scene.attachChild(logo);
		this.scene.attachChild(LogoAndegine);
		this.scene.attachChild(loading);
		
		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
	}
	
	/**
	 * Resources must exist before MainMenu, whose constructor reads its regions and menu sound and
	 * then installs the menu scene.
	 */
	private void LoadMainMenu(){
		this.res = new Resources(this);
		this.mainMenu = new MainMenu(this, this.res, this.sceneManager);
	}
	
	@Override
	public void onPopulateScene(
			Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
    @Override
    public void onBackPressed() 
    {
		// Back acts only during a level, recognised by scene tag 5, where it toggles the level
		// controller's pause state. On every other scene the press does nothing, because the
		// default handling that closes the activity is not called.
		if(this.getEngine().getScene().getTag() == 5){
			this.mainMenu.levelChooser.playingLevel.dController.Pause(!this.mainMenu.levelChooser.playingLevel.dController.Paused);
		}
    }

    public void WriteSettings(String data){
		try {
			// MODE_PRIVATE without append replaces the file, so it holds only the last value
			// written. An IOException is logged and not passed on.
			OutputStreamWriter out = new OutputStreamWriter(this.openFileOutput("settings.dat", MODE_PRIVATE));
	        out.write(data);
       		out.close();
		}catch (java.io.IOException e) { Debug.e("Could not write the settings", e); }
    }
	
	public String ReadSettings() throws IOException{
		// This is the result when the file is missing or has no lines. FileNotFoundException is
		// swallowed, so a first run yields "0".
		String ret = "0";
		
		try {
	        InputStream inputStream = this.openFileInput( "settings.dat" );
		                
	        if ( inputStream != null ) {
	            InputStreamReader inputreader = new InputStreamReader(inputStream);
	            BufferedReader buffreader = new BufferedReader(inputreader);
	            String line = "";
       
	            // Keeps only the last line: a file holding "0" and then "1" on separate lines
	            // returns "1".
	            while (( line = buffreader.readLine()) != null) {
	            	ret = line;
            	}
            }               
            inputStream.close();
        }catch (FileNotFoundException e) {}
		
		return ret;
    }
	
	@Override
    protected void onSetContentView() {
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this); 

        // The surface keeps AndEngine's default layout params, converted to FrameLayout params so
        // it can share the frame with the ad.
        FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());
        
        
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());
		
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
    	
        FrameLayout mainFrameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayoutLayoutParams =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
        mainFrameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        // Added after the surface so the banner draws over the game, centred horizontally at the
        // top until setY moves it.
        mainFrameLayout.addView(adView, adViewLayoutParams);

        this.setContentView(mainFrameLayout,frameLayoutLayoutParams);
	}
	
	/**
	 * Android views may only be changed on the UI thread, and callers such as MainMenu run from
	 * engine callbacks, so each setAdMob method posts its change with runOnUiThread.
	 */
	public void setAdMobInVisibile(){
		runOnUiThread(new Runnable() {
			public void run() {
				// Only a visible banner is hidden. INVISIBLE keeps its space in the frame layout.
				if(adView.getVisibility() == View.VISIBLE){
					adView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	
	public void setAdMobVisibile(){
		runOnUiThread(new Runnable() {
			public void run() {
				if(adView.getVisibility() == View.INVISIBLE){
					adView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * The offset depends on camera size: 100 px on the 800-wide camera and 170 px otherwise. setY
	 * needs API 11, hence the NewApi lint suppression.
	 */
	public void setAdMobMiddle(){
		runOnUiThread(new Runnable() {
		    @SuppressLint("NewApi")
		    public void run() {
				if(CAMERA_WIDTH == 800){
					adView.setY(100);
				}else {
					adView.setY(170);
				}
		    }
		});
	}

	
	/**
	 * Returns the banner to the top edge, as MainMenu requests each time it is built.
	 */
	public void setAdMobUp(){
		runOnUiThread(new Runnable() {
		    @SuppressLint("NewApi")
			public void run() {
				adView.setY(0);	
		    }
		});
	}

}
