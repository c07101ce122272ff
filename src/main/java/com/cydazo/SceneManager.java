/*
 * Swaps scenes and tears down entities, physics bodies and levels for the game's activity. Most
 * teardown is posted with runOnUpdateThread rather than run directly, so it happens on the
 * engine's update thread. SetScene stops the engine, queues cleanup of the outgoing scene,
 * installs the new scene and restarts the engine. ReloadLevel clears the playing level's scene and
 * HUD, then builds a new Level with the same index.
 */
package com.cydazo;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.debug.Debug;

public class SceneManager
{
	private Main base;
	
	public SceneManager(Main base)
	{
		this.base = base;
	}
	
	/**
	 * Reads the current scene before setScene replaces it. The queued cleanup therefore acts on
	 * the outgoing scene, not the new one.
	 */
	public void SetScene(Scene s)
	{
		base.getEngine().stop();
		// Unload the current scene
		UnloadScene(base.getEngine().getScene());
		// Try to GC
		System.gc();
		// Set the new scene
		base.getEngine().setScene(s);
		// Start the game engine
		base.getEngine().start();
	}
	
	/**
	 * Walks every body in the world and queues one destroy task per body. No body is destroyed
	 * while the iterator is still being advanced.
	 */
	public void UnloadBodies(final PhysicsWorld mPhysicsWorld)
	{
		Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
		
		while(allMyBodies.hasNext())
		{
			try
			{
				// Held in a final local so that each queued Runnable destroys the body it was
				// created for.
				final Body myCurrentBody = allMyBodies.next();
				base.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						mPhysicsWorld.destroyBody(myCurrentBody);
					}
				});
			}
			catch(Exception e)
			{
				Debug.d("SPK - THE BODY DOES NOT WANT TO DIE: " + e);
			}
		}
	}
	
	/**
	 * Queues the teardown. The Runnable captures s, so it still clears that scene after the engine
	 * has switched to another one.
	 */
	private void UnloadScene(final Scene s)
	{
		base.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Walks from the last child to the first, so detaching child i does not shift the
				// indices of children not yet visited. Disposing before detaching lets both calls
				// find the same entity at index i.
				for(int i = s.getChildCount() - 1; i >= 0; i--)
				{
					s.getChildByIndex(i).dispose();
					s.getChildByIndex(i).detachSelf();
				}
				s.clearChildScene();
				s.clearEntityModifiers();
				s.clearTouchAreas();
				s.clearUpdateHandlers();
				s.detachChildren();
			}
		});
	}
	
	/**
	 * Everything runs in one task on the update thread. It clears the current level's scene and
	 * its controller HUD, then replaces playingLevel with a new Level for the same level number.
	 */
	public void ReloadLevel()
	{
		// This is DIRTY
		final SceneManager manager = this;
		
		base.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				//detach all the scene sprites.
				for(int i = base.mainMenu.levelChooser.playingLevel.scene.getChildCount() - 1; i >= 0; i--)
				{
					base.mainMenu.levelChooser.playingLevel.scene.getChildByIndex(i).dispose();
					base.mainMenu.levelChooser.playingLevel.scene.getChildByIndex(i).detachSelf();
				}
				
				//detach the sprites in the dController hud
				for(int i = base.mainMenu.levelChooser.playingLevel.dController.hud.getChildCount() - 1; i >= 0; i--)
				{
					base.mainMenu.levelChooser.playingLevel.dController.hud.getChildByIndex(i).dispose();
					base.mainMenu.levelChooser.playingLevel.dController.hud.getChildByIndex(i).detachSelf();
				}
				
				base.mainMenu.levelChooser.playingLevel.dController.hud.clearChildScene();
				base.mainMenu.levelChooser.playingLevel.dController.hud.clearEntityModifiers();
				base.mainMenu.levelChooser.playingLevel.dController.hud.clearTouchAreas();
				base.mainMenu.levelChooser.playingLevel.dController.hud.clearUpdateHandlers();
				base.mainMenu.levelChooser.playingLevel.dController.hud.detachChildren();
				
				base.mainMenu.levelChooser.playingLevel.scene.clearChildScene();
				base.mainMenu.levelChooser.playingLevel.scene.clearEntityModifiers();
				base.mainMenu.levelChooser.playingLevel.scene.clearTouchAreas();
				base.mainMenu.levelChooser.playingLevel.scene.clearUpdateHandlers();
				
				// Read before playingLevel is replaced, so the new Level gets the index of the
				// level that was just cleared.
				int levelIndex = base.mainMenu.levelChooser.playingLevel.level; 
				
				base.mainMenu.levelChooser.playingLevel = new Level(base, base.res, manager, levelIndex);
				
			}
		});	// end update thread
	}

}
