/*
 * Loads every texture, font and sound the game uses and keeps each one in a public field for other
 * classes to read. The constructor runs five loaders in a fixed order: main menu, level chooser,
 * sounds, vehicles, models. It then registers the levels with Main.db. Each texture follows the
 * same steps: build a BitmapTexture whose opener reads one asset path, load it, and extract a
 * TextureRegion that covers the whole texture. Each loader catches its own IOException and logs
 * it. A missing file therefore leaves that loader's later fields null, while the other loaders
 * still run.
 */
package com.cydazo;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class Resources
{
	/**
	 * Activity that supplies the texture manager, font manager, asset manager and engine. It is
	 * assigned before any loader runs, because every loader and every asset opener reads it.
	 */
	private Main base;
	
	// TEXTURES
	//------> VEHICLES <-------------//
	public TextureRegion Chassis1,
						 Wheel1,
						 Suspensions1;
	
	//------> MODELS <----------------//
	public TextureRegion StocareRegion,
						 StocareRegion2,
						 PaletRegion,
						 BarrelRegion, 
						 BoxRegion,
						 SmokeRegion,
						 FinishRegion,
						 CircleRegion;
	
	//------> UI <---------------------//
	public TextureRegion btnMainMenu, btnNewGame, btnOptions, btnAbout, btnBack,
			btnQuit, btnTutorial, btnLeft, btnRight, btnLevel, btnLevelLocked,
			LoadingLevelRegion, LevelCompleteRegion, LevelFailedRegion, UnlockRegion,
			Tutorial, TutorialButton;
	/**
	 * Filled by LoadMainMenu with four regions: Stars[n] comes from gfx/mainmenu/starsN.png, for n
	 * from 0 to 3. The field stays null if loading stops before the array is created.
	 */
	public TextureRegion[] Stars;
	public TextureRegion BackgroundRegion,
						 LogoRegion;
	public TextureRegion OptionsAcceleration,
						OptionsButtons,
						AboutScreen,
						OptionsChecked;
	
	// FONTS
	//------> NORMAL <-----------------//
	public Font FontNormal;
	//------> STROKE <----------------//
	public Font FontStroke;
	
	// SOUNDS
	public Music sBackgroundMenu,
				 sStart,
				 sIdle,
				 sLo,
				 sHi,
				 sStop;
	
	/**
	 * Fixed at 10 by the constructor; it sets the upper bound of the level registration loop.
	 */
	public int totalLevels;
	
	public Resources(Main base)
	{
		// Must come first, since every Load method dereferences base right away.
		this.base = base;
		
		// Each call has its own try/catch, so a failure in one group does not stop the groups
		// after it.
		LoadMainMenu();
		LoadLevelChooser();
		LoadSounds();
		LoadVehicles();
		LoadModels();
		
		totalLevels = 10;
		// Runs i from 1 to totalLevels inclusive, so with 10 it makes ten addLevel calls: (1, "1",
		// 0), then (2, "0", 0) through (10, "0", 0). Nothing here checks whether a level is
		// already stored, so a repeated call follows whatever addLevel does.
		for (int i = 1; i < totalLevels+1; i++)
			if (i == 1)	Main.db.addLevel(i, "1", 0);
			else		Main.db.addLevel(i, "0", 0);
	}
	
	/**
	 * Builds the four model textures. The stocare and palet textures use the library's default
	 * TextureOptions, while box uses bilinear filtering with premultiplied alpha.
	 */
	private void LoadModels()
	{
		try
		{
			// The BitmapTexture constructor declares IOException, and that is what the surrounding
			// catch handles. The anonymous opener reads the asset through base each time the
			// texture asks for the file's stream.
			final Texture stocare1 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/models/stocare1.png");
				}
			});
			
			// load() hands the texture to its texture manager. extractFromTexture then makes a
			// region that spans the full texture, from its origin to its width and height.
			stocare1.load();
			StocareRegion = TextureRegionFactory.extractFromTexture(stocare1);
			
			final Texture stocare2 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/models/stocare2.png");
				}
			});
			
			stocare2.load();
			StocareRegion2 = TextureRegionFactory.extractFromTexture(stocare2);
			
			final Texture palet1 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/models/palet.png");
				}
			});
			
			palet1.load();
			PaletRegion = TextureRegionFactory.extractFromTexture(palet1);
			
			// Only this model passes BILINEAR_PREMULTIPLYALPHA. The three textures above use the
			// constructor's default options.
			final Texture box1 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/models/box.png");
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			box1.load();
			BoxRegion = TextureRegionFactory.extractFromTexture(box1);
			
		}
		catch (IOException e) { Debug.e("Could not load the models", e); }
	}
	
	/**
	 * Loads the chassis, wheel and suspension textures, all with bilinear filtering and
	 * premultiplied alpha. If chassis1.png fails, Wheel1 and Suspensions1 stay null because the
	 * loads run in order.
	 */
	private void LoadVehicles()
	{
		try
		{
			final Texture mChassis1 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/vehicles/chassis1.png");
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			mChassis1.load();
			Chassis1 = TextureRegionFactory.extractFromTexture(mChassis1);
			
			final Texture mWheel1 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/vehicles/wheel1.png");
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			mWheel1.load();
			Wheel1 = TextureRegionFactory.extractFromTexture(mWheel1);
			
			final Texture suspensions1 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/vehicles/suspensions1.png");
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			suspensions1.load();
			Suspensions1 = TextureRegionFactory.extractFromTexture(suspensions1);
		}
		catch (IOException e) { Debug.e("Could not load the vehicles", e); }
	}
	
	/**
	 * Loads the background, logo, menu buttons, two fonts, four star images, the options images
	 * and the about screen, in that order. A failure partway leaves every later field in this
	 * method null. Each call builds new textures and fonts and overwrites the fields.
	 */
	public void LoadMainMenu()
	{
		try
		{
			final Texture Background = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/background.jpg");
				}
			});
			
			Background.load();
			this.BackgroundRegion = TextureRegionFactory.extractFromTexture(Background);
			
			final Texture logo = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/logo.png");
				}
			});
			
			logo.load();
			this.LogoRegion = TextureRegionFactory.extractFromTexture(logo);
				
			final Texture ButtonNewGame = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/new_game.png");
				}
			});
			
			ButtonNewGame.load();
			this.btnNewGame = TextureRegionFactory.extractFromTexture(ButtonNewGame);
				
			final Texture ButtonOptions = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/options.png");
				}
			});
			
			ButtonOptions.load();
			this.btnOptions = TextureRegionFactory.extractFromTexture(ButtonOptions);
			
			final Texture ButtonAbout = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/about.png");
				}
			});
			
			ButtonAbout.load();
			this.btnAbout = TextureRegionFactory.extractFromTexture(ButtonAbout);
			
			final Texture buttonQuit = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/quit.png");
				}
			});
			
			buttonQuit.load();
			this.btnQuit = TextureRegionFactory.extractFromTexture(buttonQuit);
			
			final Texture ButtonBack = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/back.png");
				}
			});
			
			ButtonBack.load();
			this.btnBack = TextureRegionFactory.extractFromTexture(ButtonBack);
			
			final Texture ButtonMainMenu = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/main_menu.png");
				}
			});
			
			ButtonMainMenu.load();
			this.btnMainMenu = TextureRegionFactory.extractFromTexture(ButtonMainMenu);
			
			final Texture ButtonTutorial = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/tutorial.png");
				}
			});
			
			ButtonTutorial.load();
			this.btnTutorial = TextureRegionFactory.extractFromTexture(ButtonTutorial);
			
			final Texture ButtonLeft = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/left.png");
				}
			});
			
			ButtonLeft.load();
			this.btnLeft = TextureRegionFactory.extractFromTexture(ButtonLeft);
				
			final Texture ButtonRight = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/right.png");
				}
			});
			
			ButtonRight.load();
			this.btnRight = TextureRegionFactory.extractFromTexture(ButtonRight);
			
			final Texture ButtonLevel = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/level.png");
				}
			});
			
			ButtonLevel.load();
			this.btnLevel = TextureRegionFactory.extractFromTexture(ButtonLevel);
			
			final Texture ButtonLevelLocked = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/level_locked.png");
				}
			});
			
			ButtonLevelLocked.load();
			this.btnLevelLocked = TextureRegionFactory.extractFromTexture(ButtonLevelLocked);
			
			// A 256x256 atlas with bilinear filtering that receives the font's glyphs. It is
			// created with the texture manager, but the font, not this code, fills it.
			ITexture FontTexture = new BitmapTextureAtlas(this.base.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			// Creates the font from a font file in assets at size 40, antialiased, in black.
			// load() below must be called before text drawn with it will render.
			FontNormal = FontFactory.createFromAsset(this.base.getFontManager(), FontTexture, this.base.getAssets(), "fonts/MyriadPro-Bold.otf", 40, true, Color.BLACK);
			FontNormal.load();
			
			// The stroke font gets its own 256x256 atlas; it does not share the normal font's
			// atlas.
			ITexture FontTextureStroke = new BitmapTextureAtlas(this.base.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			// The arguments are the system default typeface in bold, size 50, antialiasing on,
			// fill color rgb(26,155,187), stroke width 2, and stroke color rgb(32,32,32).
			FontStroke = new StrokeFont(this.base.getFontManager(), FontTextureStroke, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 50, true, Color.rgb(26, 155, 187), 2, Color.rgb(32, 32, 32));
			FontStroke.load();
			
			// Four slots, one for each starsN.png loaded below.
			Stars = new TextureRegion[4];
			
			final Texture stars0 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/stars0.png");
				}
			});
			stars0.load();
			Stars[0] = TextureRegionFactory.extractFromTexture(stars0);
			
			final Texture stars1 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/stars1.png");
				}
			});
			stars1.load();
			Stars[1] = TextureRegionFactory.extractFromTexture(stars1);
			
			final Texture stars2 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/stars2.png");
				}
			});
			stars2.load();
			Stars[2] = TextureRegionFactory.extractFromTexture(stars2);
			
			final Texture stars3 = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/stars3.png");
				}
			});
			stars3.load();
			Stars[3] = TextureRegionFactory.extractFromTexture(stars3);
			
			// The next four images come from gfx/buttons. The last one fills AboutScreen even
			// though it shares the file name about.png with the main-menu about button.
			final Texture optsAcc = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/buttons/acceleration.png");
				}
			});
			
			optsAcc.load();
			this.OptionsAcceleration = TextureRegionFactory.extractFromTexture(optsAcc);
			
			final Texture optsButt = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/buttons/buttons.png");
				}
			});
			
			optsButt.load();
			this.OptionsButtons = TextureRegionFactory.extractFromTexture(optsButt);
			
			final Texture optsCheck = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/buttons/checked.png");
				}
			});
			
			optsCheck.load();
			this.OptionsChecked = TextureRegionFactory.extractFromTexture(optsCheck);
			
			final Texture about = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/buttons/about.png");
				}
			});
			
			about.load();
			this.AboutScreen = TextureRegionFactory.extractFromTexture(about);
			
		}
		catch (IOException e) { Debug.e("Could not load the main menu", e); }
	}
	
	/**
	 * Loads the loading screen, the complete and failed level panels, the unlock image, the
	 * tutorial image and the tutorial button. It is public and overwrites these fields each time
	 * it runs.
	 */
	public void LoadLevelChooser()
	{
		try
		{
			final Texture loadinglevel = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/level/loading_level.jpg");
				}
			});
		
			loadinglevel.load();
			this.LoadingLevelRegion = TextureRegionFactory.extractFromTexture(loadinglevel);
		
			final Texture winlevel = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/level/level_complete.png");
				}
			});
		
			winlevel.load();
			this.LevelCompleteRegion = TextureRegionFactory.extractFromTexture(winlevel);
		
			final Texture lostlevel = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/level/level_failed.png");
				}
			});
		
			lostlevel.load();
			this.LevelFailedRegion = TextureRegionFactory.extractFromTexture(lostlevel);
			
			final Texture unlock = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					// This asset comes from the gfx/input_buttons folder, unlike the other loads
					// in this method.
					return base.getAssets().open("gfx/input_buttons/unlock.png");
				}
			});
			
			unlock.load();
			this.UnlockRegion = TextureRegionFactory.extractFromTexture(unlock);
			
			final Texture tutorial = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/tutorial.png");
				}
			});
			
			tutorial.load();
			this.Tutorial = TextureRegionFactory.extractFromTexture(tutorial);
			
			// Reads the same asset as btnTutorial in LoadMainMenu but creates a separate texture,
			// so TutorialButton and btnTutorial are different regions.
			final Texture tutorialBtn = new BitmapTexture(this.base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open("gfx/mainmenu/tutorial.png");
				}
			});
			
			tutorialBtn.load();
			this.TutorialButton = TextureRegionFactory.extractFromTexture(tutorialBtn);
			
		}
		catch (IOException e) { Debug.e("Could not load the level chooser", e); }
	}
	
	/**
	 * Creates six Music objects through the engine's music manager, with base as the context for
	 * opening assets. The six loads run in sequence, so one missing file leaves every later field
	 * null.
	 */
	public void LoadSounds()
	{
		try
		{
			sBackgroundMenu = MusicFactory.createMusicFromAsset(this.base.getEngine().getMusicManager(), this.base, "mfx/background_menu.ogg");
			sStart = MusicFactory.createMusicFromAsset(this.base.getEngine().getMusicManager(), this.base, "mfx/start.ogg");
			sIdle = MusicFactory.createMusicFromAsset(this.base.getEngine().getMusicManager(), this.base, "mfx/idle.ogg");
			sLo = MusicFactory.createMusicFromAsset(this.base.getEngine().getMusicManager(), this.base, "mfx/lo.ogg");
			sHi = MusicFactory.createMusicFromAsset(this.base.getEngine().getMusicManager(), this.base, "mfx/hi.ogg");
			sStop = MusicFactory.createMusicFromAsset(this.base.getEngine().getMusicManager(), this.base, "mfx/stop.ogg");
			// Only the menu background music is set to loop. The other five keep the library's
			// default looping setting.
			sBackgroundMenu.setLooping(true);
		}
		catch (IOException e) { Debug.e("Could not load the sounds", e); }
	}
}
