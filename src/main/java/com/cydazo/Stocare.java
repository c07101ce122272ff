/*
 * Builds a storage rack on the scene from GroundHeight and Height: a rack sprite, a touchable top
 * section, two static pallet bodies and a stack of dynamic boxes resting on them. The constructor
 * does all of this through Create. The first release of a touch on the top section sets started,
 * calls level.StartComputer and registers a repeating timer that slides the pallets apart step by
 * step. Stop removes that timer. The pallet and box bodies stay public for other code to reach.
 */
package com.cydazo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

public class Stocare {

	private Scene scene;
	private Resources res;
	private PhysicsWorld mPhysicsWorld;
	private Main base;
	private TimerHandler my_timer;
	private int Height;
	/**
	 * Holds 0 until the top section is first released, then 1 for good, so a second touch can
	 * neither create another timer nor call StartComputer again.
	 */
	private int started;
	public int GroundHeight;
	public int boxes;
	private Level level;
	private float boxSize;
	
	public TimerHandler boxestimer;

	public Body paletLeftBody;
	public Body paletRightBody;
	/**
	 * Holds one dynamic body per box and is filled by Create; its length equals boxes, so zero
	 * boxes gives an empty array and a negative count throws NegativeArraySizeException.
	 */
	public Body[] boxBodies;
	

	public Stocare(Scene mScene, Resources mRes, PhysicsWorld pPhysicsWorld,
			int pBoxes,Level pLevel, float pBoxSize, Main pBase, int pHeight, int groundHeight) {
		base = pBase;
		scene = mScene;
		res = mRes;
		mPhysicsWorld = pPhysicsWorld;
		boxes = pBoxes;
		level=pLevel;
		boxSize=pBoxSize;
		Height = pHeight;
		started=0;
		GroundHeight=groundHeight;
		Create();
	}

	private void Create() {
		Sprite paletLeft, paletRight, stock, stock2;
		FixtureDef WOODEN_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0f,
				0f, 0.0f);
		WOODEN_FIXTURE_DEF.restitution = 0.0f;
		// The arguments are density 1, elasticity 0.5 and friction 0.5; the elasticity is then
		// overwritten with restitution 0 so the boxes land without bouncing.
		FixtureDef BOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f,
				0.5f, 0.5f);
		BOX_FIXTURE_DEF.restitution = 0.0f;
		FixtureDef BOX_FIXTURE_DEF2 = PhysicsFactory.createFixtureDef(1f,
				0.5f, 0.5f);
		BOX_FIXTURE_DEF2.restitution = 0.0f;

		// The rack sits at x 230 with its bottom edge Height pixels above GroundHeight, and stock2
		// is stacked directly on top of it.
		stock = new Sprite(230, GroundHeight-res.StocareRegion.getHeight()-Height,
				res.StocareRegion, base.getVertexBufferObjectManager());
		// The pallets sit 20 px above the rack's top edge, at 5 and 100 px from its left side;
		// being static, they move only through setTransform in the timer.
		paletLeft = new Sprite(stock.getX() + 5,
				GroundHeight - res.StocareRegion.getHeight() - 20 - Height,
				res.PaletRegion, base.getVertexBufferObjectManager());
		paletLeftBody = PhysicsFactory.createBoxBody(mPhysicsWorld, paletLeft,
				BodyDef.BodyType.StaticBody, BOX_FIXTURE_DEF2);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(paletLeft,
				paletLeftBody, true, true));

		paletRight = new Sprite(stock.getX() + 100,
				GroundHeight - res.StocareRegion.getHeight() - 20 - Height,
				res.PaletRegion, base.getVertexBufferObjectManager());
		paletRightBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				paletRight, BodyDef.BodyType.StaticBody, BOX_FIXTURE_DEF2);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(paletRight,
				paletRightBody, true, true));

		// Touching the upper part slides the pallets apart and drops the boxes
		stock2 = new Sprite(stock.getX(),
				GroundHeight - (res.StocareRegion.getHeight() + res.StocareRegion2
						.getHeight()) - Height, res.StocareRegion2, base.getVertexBufferObjectManager())
				{
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
			                final float pTouchAreaLocalX, final float pTouchAreaLocalY)
					{
						if (pSceneTouchEvent.isActionUp())
						{
							if(started==0)
							{
								started=1;
								level.StartComputer();
								// Fires every 0.05 s; the counter i belongs to this one callback,
								// so it starts at 0 and is never shared.
								my_timer = new TimerHandler(0.05f, true,
										new ITimerCallback() {
											int i = 0;

											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
												// Each of the 15 ticks moves each pallet 0.1 m
												// outward, which is 0.75 s of motion and 1.5 m per
												// pallet in total; the tick after that calls Stop.
												if (i < (15)) {
													paletLeftBody.setTransform(new Vector2(paletLeftBody.getPosition().x-0.1f,
															paletLeftBody.getPosition().y),0);
													paletRightBody.setTransform(new Vector2(paletRightBody.getPosition().x+0.1f,
															paletRightBody.getPosition().y),0);
													i++;
												} else {
													Stop();
												}
											}
										});
								scene.registerUpdateHandler(my_timer);
							}
						}
						// Returning true consumes every touch on this area, including the down and
						// move events that are otherwise ignored.
						return true;
					}
				};
		scene.attachChild(stock);
		scene.attachChild(stock2);
		scene.attachChild(paletLeft);
		scene.attachChild(paletRight);
		
		boxBodies = new Body[boxes];
		
		if(boxes==1)
		{
			// A single box is placed 86 px from the rack's left edge and 100 px above the top of
			// the left pallet.
			Sprite tempBox =new Sprite(stock.getX()+86,
					paletLeft.getY() - 100, res.BoxRegion, base.getVertexBufferObjectManager());
			tempBox.setScale(boxSize);
			boxBodies[0] = PhysicsFactory.createBoxBody(mPhysicsWorld,
					tempBox, BodyDef.BodyType.DynamicBody,
							BOX_FIXTURE_DEF);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					tempBox,boxBodies[0], true, true));
			scene.attachChild(tempBox);
		}
		else
		{
			for (int i = 0; i < boxes; i++) {
				Sprite tempBox;
				// Boxes alternate between two columns, and each starts 32 px above the previous
				// one so none overlap at spawn; with boxes = 3 they start 200, 232 and 264 px
				// above the pallet at x offsets 60, 110 and 60.
				if(i%2==0)
				{
					tempBox =new Sprite(stock.getX()+60,
							paletLeft.getY() - 200-(i*32), res.BoxRegion, base.getVertexBufferObjectManager());

				}
				else
				{
					tempBox =new Sprite(stock.getX()+110,
							paletLeft.getY() - 200 - (i*32), res.BoxRegion, base.getVertexBufferObjectManager());
				}
				tempBox.setScale(boxSize);
				boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld,
						tempBox, BodyDef.BodyType.DynamicBody,
								BOX_FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
						tempBox,boxBodies[i], true, true));
				scene.attachChild(tempBox);
			}
		}
	
		// onAreaTouched on stock2 only fires once it is registered as a touch area, so without
		// this the pallets could never be released.
		scene.registerTouchArea(stock2);
		
	}

	/**
	 * Removes the pallet timer; the timer's own callback calls this after the fifteenth move, and
	 * the pallets stay where they ended.
	 */
	public void Stop() {
		scene.unregisterUpdateHandler(my_timer);
	}
}
