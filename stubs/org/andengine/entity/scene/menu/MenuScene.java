// Stand-in for AndEngine's MenuScene (AndEngine is not served by any registry): a camera scene shown as a child scene.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;

/**
 * No menu items or click listener here, unlike AndEngine's MenuScene.
 */
public class MenuScene extends CameraScene {

	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}
}
