/*
 * Builds a static information screen with a background stretched to the camera, the about image
 * centred on it, and a back button in the lower-left corner. When the back button is released, it
 * builds a new MainMenu. The constructor finishes by handing the scene to the scene manager.
 */
package com.cydazo;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class About {

	public Scene scene;
	
	private Main base;
	private Resources res;
	private SceneManager sceneManager;
	
	public About(Main b, Resources r, SceneManager s){
		
		base = b;
		res = r;
		sceneManager = s;
		
		scene = new Scene();
		
		// Bounds are reset to a single screen because a level scene widens them to follow the
		// truck.
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		
		Sprite background = new Sprite(0, 0, res.BackgroundRegion, base.getVertexBufferObjectManager()); 
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		scene.attachChild(background);
		
		// back button
		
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
		
		// Centring: each axis uses half the camera size minus half the image size.
		Sprite about = new Sprite(Main.CAMERA_WIDTH / 2 - res.AboutScreen.getWidth() / 2, Main.CAMERA_HEIGHT / 2 - res.AboutScreen.getHeight() / 2, res.AboutScreen, base.getVertexBufferObjectManager());
		scene.attachChild(about);
		
		scene.attachChild(ButtonBack);
		
		scene.registerTouchArea(ButtonBack);
		
		// Binding on action down keeps the button receiving the release even if the finger slides
		// off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		sceneManager.SetScene(scene);
	}
}
