/*
 * Builds and runs one playable level. The constructor first loads the level's textures: eight
 * ground strips from the level's own folder, plus sky and far-background images that LevelSettings
 * picks for the level number. Only then does it build the scene, because the scene uses those
 * regions. The scene contains a Box2D world, a scrolling sky, tiled far and ground sprites, SVG
 * terrain, the box stock, the truck and the controller HUD. The physics world and a repeating
 * camera-centring timer run as scene update handlers. StartComputer adds an automatic driver, and
 * UnloadResources frees the textures loaded here.
 */
package com.cydazo;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGLoader;
import org.andengine.extension.svg.util.exception.SVGLoadException;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class Level {

	public Scene scene;
	
	private Main base;
	
	public Resources res;
	public SceneManager sceneManager;
	
	/**
	 * Parallel to Ground: slot i holds file g(i+1).png, and both arrays have eight entries.
	 */
	Texture[] textureGround;
	
	private TextureRegion[] Ground;
	
	private TextureRegion BackgroundSky;
	private TextureRegion BackgroundFar;
	
	Texture bgSky;
	Texture bgFar;
	Texture bgSnow;
	
	public DigitalController dController;
	public PhysicsWorld mPhysicsWorld;
	private SVGDoc mSVGDoc;
	public int level;
	public Truck truck;
	public Stocare stock;
	
	private LevelSettings levelSettings; 
	
	public Level(Main b, Resources r, SceneManager s, int l){
		base = b;
		res = r;
		sceneManager = s;
		level = l;
		
		levelSettings = new LevelSettings();
		LoadResources(level);
		
		LoadScene(level);
	}
	
	/**
	 * Must run after construction, because it reads the stock, truck and controller that LoadScene
	 * creates.
	 */
	public void StartComputer(){
		scene.registerUpdateHandler(new IUpdateHandler() {
			
			
			@Override
			public void reset() {
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
//	           Computer controls: count the boxes near the truck
				
				int totalBoxes = 0;
				for (int i = 0; i < stock.boxBodies.length; i++){
					// A box counts as near when its x lies strictly between chassis x − 4 and
					// chassis x + 1.5, in physics units. For example, with the chassis at 10,
					// boxes at 7 and 11 count, while boxes at 6 and 11.5 do not.
					if ((truck.chassisBody.getPosition().x >= stock.boxBodies[i].getPosition().x + 4) || 
							(truck.chassisBody.getPosition().x <= stock.boxBodies[i].getPosition().x - 1.5))
					{
						
					}
					else
					{
						totalBoxes++;
						
					}
				}
				
				// Acceleration is set to 1 whenever at least one box is counted and to 0
				// otherwise, and the count itself is passed on every frame.
				if (totalBoxes > 0){
					dController.ChangeAcceleration(1);
				}
				else {
					dController.ChangeAcceleration(0);
				}
				
				dController.ChangeBoxes(totalBoxes);
				
			}
		});
	}
	
	private void LoadResources(final int l)
	{
		try {
			
			Ground = new TextureRegion[8];
			textureGround = new Texture[8];
		
			for (int i = 0; i < Ground.length ; i++)
			{
				// j is a final copy of i so the opener can capture it; for level 3 and i = 0 the
				// path is gfx/level3/g1.png.
				final int j = i;
				textureGround[i] = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level"+ Integer.toString(l) + "/g" + Integer.toString(j + 1) + ".png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				textureGround[i].load();
				Ground[i] = TextureRegionFactory.extractFromTexture(textureGround[i]); 
			}
		
			bgSky = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/backgroundSky/backgroundSky" + levelSettings.GetBackgroundSky(l) +".jpg");
				}
			});
			bgSky.load();
			BackgroundSky = TextureRegionFactory.extractFromTexture(bgSky);
		
			bgFar = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/backgroundFar/backgroundFar" + levelSettings.GetBackgroundFar(l) +".png");
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bgFar.load();
			BackgroundFar = TextureRegionFactory.extractFromTexture(bgFar);
		} catch (IOException e) {
			// An IOException on any asset is only logged, which leaves that texture and every
			// later one in this method unset.
			Log.w("DEBUG", e.getMessage());
		}
	}
	
	/**
	 * Expects LoadResources to have filled all eight ground textures and both backgrounds.
	 */
	public void UnloadResources(){
		for (int i = 0; i < 8; i++){
			textureGround[i].unload();
		}
		bgFar.unload();
		bgSky.unload();
	}
	
	private void LoadScene(int level)
	{
		// Ads are hidden during play; the chooser turns them back on.
		base.setAdMobInVisibile();
		scene = new Scene();
	
		//=============== INIT SETTINGS =====================
		
		scene.setBackground(new Background(new Color(1, 0, 0)));
		
		// 50 fixed steps per second, with gravity pointing along +y (down on screen) and body
		// sleeping disabled.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(50, new Vector2(0, 9.80665f), false);
		mPhysicsWorld.setContinuousPhysics(false);
		// Density 1, elasticity 0 and friction 0.5. Restitution is then set to 0 directly as well.
		final FixtureDef staticDef = PhysicsFactory.createFixtureDef(1, 0, 0.5f);
		staticDef.restitution = 0;
		
		//=============== END INIT SETTINGS =====================
		
		//=============== BACKGROUND =====================
		
		
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		
		Sprite SkyBackground = new Sprite(0, 0, BackgroundSky, base.getVertexBufferObjectManager());
		// Scales the sky to the camera height while keeping its aspect ratio: for example, a
		// 1024×512 image on a 480-high camera becomes 960×480.
		SkyBackground.setSize(BackgroundSky.getWidth() * Main.CAMERA_HEIGHT / BackgroundSky.getHeight(), Main.CAMERA_HEIGHT );
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5, SkyBackground));
				
		scene.setBackground(autoParallaxBackground);
		
		//=============== END BACKGROUND =====================
		
		// Far background
		Sprite[] FarBackground = new Sprite[10];
		for (int i = 0; i < FarBackground.length; i++)
		{
			// Ten 1024-wide tiles cover 10240 px, beyond the 8192 px camera bound; culling skips
			// the tiles that are off screen.
			FarBackground[i] = new Sprite(i * 1024, 0, BackgroundFar, base.getVertexBufferObjectManager());
			FarBackground[i].setCullingEnabled(true);
			scene.attachChild(FarBackground[i]);
		}
		
		// A one-pixel static wall at x = 0 stops bodies from leaving past the left edge. The
		// rectangle only supplies the body's shape and is never attached to the scene.
		Rectangle limitZero = new Rectangle(0, 0, 1, Main.CAMERA_HEIGHT, base.getVertexBufferObjectManager());
		Body limitZeroBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, limitZero, BodyDef.BodyType.StaticBody, staticDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(limitZero, limitZeroBody, true, true));
		
		// This local array of sprites shadows the field Ground, which holds the texture regions.
		Sprite[] Ground = new Sprite[8];
		for (int i = 0; i < this.Ground.length ; i++)
		{
			Ground[i] = new Sprite(i * 1024, 0, this.Ground[i], base.getVertexBufferObjectManager());
			Ground[i].setCullingEnabled(true);
			
			scene.attachChild(Ground[i]);
			
		}
		
		mSVGDoc = new SVGDoc(base, mPhysicsWorld, base.getEngine().getTextureManager());

		// The terrain is loaded into mSVGDoc before it is attached, and stock and truck are
		// created after it.
		loadSVG();
		scene.attachChild(mSVGDoc);
		
		stock = new Stocare(scene, res, mPhysicsWorld, levelSettings.GetBoxes(level), this, levelSettings.GetBoxesSize(level), base, levelSettings.GetStock(level), 480);

		truck = new Truck(scene, res, mPhysicsWorld, base, 200);
		dController = new DigitalController(res, scene, truck, base, this, levelSettings.GetBoxes(level), levelSettings.GetBoxesToWin(level));
	
		// Menu music is stopped when play begins.
		res.sBackgroundMenu.stop();
		
		scene.sortChildren();
		base.camera.setHUD(dController.hud);
		base.camera.setChaseEntity(truck.Chassis);
		// Horizontally the bounds cover eight 1024-wide ground tiles (0 to 8192). Vertically they
		// run from −400 down to the bottom edge of the first ground sprite.
		base.camera.setBounds(0, -400, 1024*8, Ground[0].getY() + Ground[0].getHeight());
		
		// keep the camera centered on the truck
		scene.registerUpdateHandler(new TimerHandler(0.003f, true, new ITimerCallback()
		{
    		@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
    			// Centres on the middle of the chassis, computed from its top-left corner plus
    			// half its size.
    			if (truck != null) base.camera.setCenter(truck.Chassis.getX() + truck.Chassis.getWidth()/2, truck.Chassis.getY() + truck.Chassis.getHeight() / 2); 
			}
		}));
		
		// Registering the world as an update handler makes physics advance with each scene update.
		scene.registerUpdateHandler(mPhysicsWorld);
		
		// Tag 5 marks a level scene; the chooser uses tag 3.
		scene.setTag(5);
		
		
		sceneManager.SetScene(scene);
	}
	
	/**
	 * Clears any elements already in the doc, then loads gfx/levelN/levelN.svg for the current
	 * level. A load failure is only logged.
	 */
	private void loadSVG() {
		try {
			removeDoc();
			SVGLoader svgLoader = new SVGLoader(this.mSVGDoc, base.getVertexBufferObjectManager());
			svgLoader.loadFromAsset("gfx/level" + Integer.toString(level) + "/level" + Integer.toString(level) + ".svg");
		} catch(SVGLoadException e) { Debug.e("Could not load the level's terrain", e); }
	}
	
	private void removeDoc() {
		mSVGDoc.removeElements();
	}

	
}
