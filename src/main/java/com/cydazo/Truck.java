/*
 * Builds a physics truck in the scene. It has a chassis made of three welded dynamic bodies shaped
 * from polygons, two suspension anchor bodies that slide on the chassis through prismatic joints,
 * and two wheels pinned to the anchors by revolute joints. Create runs once from the constructor
 * and places every part relative to the chassis sprite at (10, Height). Each body is tied to its
 * sprite by a PhysicsConnector, so the sprites follow the simulation. The wheel joints, chassis
 * sprite and bodies are kept in public fields.
 */
package com.cydazo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;

public class Truck {

	private Scene scene;
	private Resources res;
	private PhysicsWorld mPhysicsWorld;
	private Main base;
	private int Height;
	public Sprite Chassis;

	/**
	 * chassisBody is the main frame: the other two parts are welded to it, and both suspension
	 * slides are anchored on it.
	 */
	public Body chassisBody;
	public Body chassisBody2;
	public Body chassisBody3;
	public Body leftAnchorBody;
	public Body rightAnchorBody;

	/**
	 * These are the revolute joints between each anchor and its wheel; their motors are enabled,
	 * but motor speed and maximum torque keep the Box2D default of zero unless set through these
	 * fields.
	 */
	public RevoluteJoint LWheel;
	public RevoluteJoint RWheel;

	public Truck(Scene mScene, Resources mRes, PhysicsWorld pPhysicsWorld,
			Main pBase, int pHeight) {
		base = pBase;
		scene = mScene;
		res = mRes;
		mPhysicsWorld = pPhysicsWorld;
		Height = pHeight;
		Create();
	}

	private void Create() {
		Sprite leftJointShape, RightJointShape, WheelLeft, WheelRight;
		Chassis = new Sprite(10, Height, res.Chassis1,
				base.getVertexBufferObjectManager());
		// The arguments are density, elasticity and friction. The three defs differ only in
		// friction: 0 for the chassis, 1 for the suspension anchors and 5 for the wheels, so the
		// wheels grip what they touch.
		FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f,
				0f, 0f);
		OBJECT_FIXTURE_DEF.restitution = 0.0f;

		FixtureDef OBJECT_FIXTURE_DEF2 = PhysicsFactory.createFixtureDef(1f,
				0f, 1f);
		OBJECT_FIXTURE_DEF2.restitution = 0.0f;

		FixtureDef OBJECT_FIXTURE_DEF3 = PhysicsFactory.createFixtureDef(1f,
				0f, 5f);
		OBJECT_FIXTURE_DEF3.restitution = 0.0f;

		List<Vector2> mVertices;
		ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		// px and py are the chassis size in physics units, and every vertex below is a fraction of
		// them; for example px * 0.375 lies three eighths of the chassis width right of the body
		// origin, so the shapes scale with the sprite.
		float px = Chassis.getWidthScaled() / PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
		float py = Chassis.getHeightScaled() / PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;

		// Chassis floor
		mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(px * -0.38281f, py * 0.22656f));
		mVertices.add(new Vector2(px * 0.37500f, py * 0.22656f));
		mVertices.add(new Vector2(px * 0.37500f, py * 0.40625f));
		mVertices.add(new Vector2(px * -0.38281f, py * 0.41406f));

		triangulationAlgorithm = new EarClippingTriangulator();
		// Box2D fixtures must be convex, so each outline is split into triangles first; the
		// nine-point Part3 outline is concave and could not be used as a single polygon.
		List<Vector2> Part1 = triangulationAlgorithm
				.computeTriangles(mVertices);

		mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(px * -0.40234f, py * -0.14844f));
		mVertices.add(new Vector2(px * -0.37695f, py * -0.15234f));
		mVertices.add(new Vector2(px * -0.34766f, py * 0.22656f));
		mVertices.add(new Vector2(px * -0.37500f, py * 0.22266f));

		triangulationAlgorithm = new EarClippingTriangulator();
		List<Vector2> Part2 = triangulationAlgorithm
				.computeTriangles(mVertices);

		mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(px * 0.01953f, py * -0.08984f));
		mVertices.add(new Vector2(px * 0.02539f, py * -0.18750f));
		mVertices.add(new Vector2(px * 0.08398f, py * -0.12500f));
		mVertices.add(new Vector2(px * 0.18750f, py * -0.12500f));
		mVertices.add(new Vector2(px * 0.20703f, py * 0.04688f));
		mVertices.add(new Vector2(px * 0.37500f, py * 0.08984f));
		mVertices.add(new Vector2(px * 0.37500f, py * 0.25391f));
		mVertices.add(new Vector2(px * 0.19727f, py * 0.23047f));
		mVertices.add(new Vector2(px * 0.02344f, py * 0.21875f));

		triangulationAlgorithm = new EarClippingTriangulator();
		List<Vector2> Part3 = triangulationAlgorithm
				.computeTriangles(mVertices);

		// All three parts take their position and rotation from the chassis sprite, so they share
		// one origin and only their vertex offsets separate them.
		chassisBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld,
				Chassis, Part1, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		chassisBody2 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld,
				Chassis, Part2, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		chassisBody3 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld,
				Chassis, Part3, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF);

		// Three connectors drive the one Chassis sprite; because the welds hold the parts
		// together, they all write nearly the same pose.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis,
				chassisBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis,
				chassisBody2, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis,
				chassisBody3, true, true));

		// Sleeping is turned off for the main frame and both wheels, so these bodies stay
		// simulated even when they come to rest.
		chassisBody.setSleepingAllowed(false);

		// Weld the three chassis parts into one rigid body
		WeldJointDef cs = new WeldJointDef();
		// Each weld is anchored at the attached part's world centre; both welds join to
		// chassisBody, so the other parts follow that body.
		cs.initialize(chassisBody, chassisBody2, chassisBody2.getWorldCenter());
		mPhysicsWorld.createJoint(cs);

		WeldJointDef cs2 = new WeldJointDef();
		cs2.initialize(chassisBody, chassisBody3, chassisBody3.getWorldCenter());
		mPhysicsWorld.createJoint(cs2);

		// Anchors and wheels are placed in pixels from the chassis sprite's position: the anchors
		// at 54 and 196 px across and 102 px down, the wheels at 38 and 182 px across and 104 px
		// down.
		leftJointShape = new Sprite(Chassis.getX() + 54, Chassis.getY() + 102,
				res.Suspensions1, base.getVertexBufferObjectManager());
		leftAnchorBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				leftJointShape, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF2);

		RightJointShape = new Sprite(Chassis.getX() + 196, Chassis.getY() + 102,
				res.Suspensions1, base.getVertexBufferObjectManager());
		rightAnchorBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				RightJointShape, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF2);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				leftJointShape, leftAnchorBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				RightJointShape, rightAnchorBody, true, true));

		WheelLeft = new Sprite(Chassis.getX() + 38, Chassis.getY() + 104,
				res.Wheel1, base.getVertexBufferObjectManager());

		Body LeftWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
				WheelLeft, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF3);
		LeftWheelBody.setSleepingAllowed(false);

		WheelRight = new Sprite(Chassis.getX() + 182, Chassis.getY() + 104,
				res.Wheel1, base.getVertexBufferObjectManager());

		Body RightWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
				WheelRight, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF3);
		RightWheelBody.setSleepingAllowed(false);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft,
				LeftWheelBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight,
				RightWheelBody, true, true));

		// ////////////////////////////////////////////////////////////////////////
		// //////// PRISMATIC JOINT DEF ///////////
		// ////////////////////////////////////////////////////////////////////////
		PrismaticJointDef lef = new PrismaticJointDef();
		// Lets the left anchor slide only along the chassis's local y axis; the slide joins
		// chassis point (-2.15, 1) to anchor point (0, -1), and travel is clamped between -0.5 and
		// 0.1.
		lef.bodyA = chassisBody;
		lef.bodyB = leftAnchorBody;
		lef.localAnchorA.set(-2.15f, 1);
		lef.localAnchorB.set(0, -1);
		lef.localAxisA.set(0f, 1f);
		lef.lowerTranslation = -0.5f;
		lef.upperTranslation = 0.1f;
		lef.enableLimit = true;
		lef.enableMotor = true;
		lef.maxMotorForce = 0f;
		lef.motorSpeed = 0;
		mPhysicsWorld.createJoint(lef);

		PrismaticJointDef lef2 = new PrismaticJointDef();
		// This is the same slide for the right anchor, attached at x 2.27 on the chassis instead
		// of -2.15.
		lef2.bodyA = chassisBody;
		lef2.bodyB = rightAnchorBody;
		lef2.localAnchorA.set(2.27f, 1);
		lef2.localAnchorB.set(0, -1);
		lef2.localAxisA.set(0f, 1f);
		lef2.lowerTranslation = -0.5f;
		lef2.upperTranslation = 0.1f;
		lef2.enableLimit = true;
		lef2.enableMotor = true;
		lef2.maxMotorForce = 0f;
		lef2.motorSpeed = 0;
		mPhysicsWorld.createJoint(lef2);

		// ////////////////////////////////////////////////////////////////////////
		// //////// REVOLUTE JOINT ///////////
		// ////////////////////////////////////////////////////////////////////////
		// LEFT WHEEL
		RevoluteJointDef LeftWheel = new RevoluteJointDef();
		LeftWheel.bodyA = leftAnchorBody;
		LeftWheel.bodyB = LeftWheelBody;
		// The wheel's centre is pinned 0.5 along the anchor's local y axis, so the wheel spins
		// about that point while the anchor carries it along the slide.
		LeftWheel.localAnchorA.set(0, 0.5f);
		LeftWheel.localAnchorB.set(0, 0);
		LeftWheel.enableMotor = true;
		LWheel = (RevoluteJoint) mPhysicsWorld.createJoint(LeftWheel);

		// RIGHT WHEEL
		RevoluteJointDef RightWheel = new RevoluteJointDef();
		RightWheel.bodyA = rightAnchorBody;
		RightWheel.bodyB = RightWheelBody;
		RightWheel.localAnchorA.set(0, 0.5f);
		RightWheel.localAnchorB.set(0, 0);
		RightWheel.enableMotor = true;
		RWheel = (RevoluteJoint) mPhysicsWorld.createJoint(RightWheel);

		// ATTACHING PARTS
		scene.attachChild(Chassis);
		scene.attachChild(leftJointShape);
		scene.attachChild(RightJointShape);
		// Children draw in attach order, so the wheels, attached last, draw over the anchors and
		// the chassis.
		scene.attachChild(WheelLeft);
		scene.attachChild(WheelRight);

	}
}
