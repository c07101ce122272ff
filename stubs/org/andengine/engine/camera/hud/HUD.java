// Stand-in for AndEngine's HUD (AndEngine is not served by any registry): the camera scene drawn over the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {

	public HUD() {
		// Unlike AndEngine's HUD, which turns its scene background off, this one leaves it
		// enabled.
		super(null);
	}
}
