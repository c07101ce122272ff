/*
 * Shows the control settings screen: two option buttons, acceleration and on-screen buttons, with
 * a marker sprite centred on the chosen one. A Back button builds a fresh MainMenu. Choosing an
 * option moves the marker, sets the static Main.sensorOn and saves the same string through
 * Main.WriteSettings, so the choice survives a restart.
 */
package com.cydazo;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Options {
	private Resources res;
	public Scene scene;
	private Main base;
	public final Sprite ButtonButt;
	public final Sprite ButtonAcc;
	private SceneManager sceneManager;
	public final Sprite Checked;
	
	public Options(final Main act, final Resources fres, final SceneManager fsceneManager){
		this.base = act;
		this.res = fres;
		this.sceneManager = fsceneManager;
		
		this.scene = new Scene();
		
		// Resets the camera bounds to one screen, so this screen is shown from the origin whatever
		// bounds were set earlier.
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		
		// Load Background
		Sprite background = new Sprite(0, 0, res.BackgroundRegion, base.getVertexBufferObjectManager());
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		this.scene.attachChild(background);
		
		Sprite ButtonBack = new Sprite(20, Main.CAMERA_HEIGHT - res.btnBack.getHeight() - 20, res.btnBack,  base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				if(pSceneTouchEvent.isActionUp()) {
					base.mainMenu = new MainMenu(base, res, sceneManager);
				}
				return true;
			}
		};
		
		this.scene.attachChild(ButtonBack);
		
		// The touch handlers read Checked only when a touch arrives, after the constructor has
		// assigned it below, so they may refer to the final field before its assignment line.
		ButtonAcc = new Sprite(Main.CAMERA_WIDTH/2-res.OptionsAcceleration.getWidth()/2, 20, res.OptionsAcceleration,  base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){	
				if(pSceneTouchEvent.isActionUp()) {
					// Centres the marker on this button: the button's x plus half its width minus
					// half the marker's width, and the same for y.
					Checked.setPosition(ButtonAcc.getX()+(ButtonAcc.getWidth()/2)-(res.OptionsChecked.getWidth()/2), ButtonAcc.getY()+(ButtonAcc.getHeight()/2)-(res.OptionsChecked.getHeight()/2));
					Main.sensorOn = "1";
					base.WriteSettings("1");
				}
				return true;
			}
		};
		
		this.scene.attachChild(ButtonAcc);
		
		// Placed 20 px below the acceleration button and centred horizontally like it.
		ButtonButt = new Sprite(Main.CAMERA_WIDTH/2-res.OptionsButtons.getWidth()/2, ButtonAcc.getY()+ButtonAcc.getHeight()+20, res.OptionsButtons,  base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				if(pSceneTouchEvent.isActionUp()) {
					Checked.setPosition(ButtonButt.getX()+(ButtonButt.getWidth()/2)-(res.OptionsChecked.getWidth()/2), ButtonButt.getY()+(ButtonButt.getHeight()/2)-(res.OptionsChecked.getHeight()/2));
					Main.sensorOn = "0";
					base.WriteSettings("0");
				}
				return true;
			}
		};
		
		this.scene.attachChild(ButtonButt);
		
		// The initial marker follows sensorOn: "1" selects acceleration, and any other value
		// selects the buttons option.
		if(Main.sensorOn.equals("1")){
			Checked = new Sprite(ButtonAcc.getX()+(ButtonAcc.getWidth()/2)-(res.OptionsChecked.getWidth()/2), ButtonAcc.getY()+(ButtonAcc.getHeight()/2)-(res.OptionsChecked.getHeight()/2), res.OptionsChecked,  base.getVertexBufferObjectManager());
		}else {
			Checked = new Sprite(ButtonButt.getX()+(ButtonButt.getWidth()/2)-(res.OptionsChecked.getWidth()/2), ButtonButt.getY()+(ButtonButt.getHeight()/2)-(res.OptionsChecked.getHeight()/2), res.OptionsChecked,  base.getVertexBufferObjectManager());
		}
		
		// Attached after both buttons so the marker draws on top of them.
		this.scene.attachChild(Checked);
		
		this.scene.registerTouchArea(ButtonBack);
		this.scene.registerTouchArea(ButtonAcc);
		this.scene.registerTouchArea(ButtonButt);
			
		this.scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		this.sceneManager.SetScene(this.scene);
	}
	
}
