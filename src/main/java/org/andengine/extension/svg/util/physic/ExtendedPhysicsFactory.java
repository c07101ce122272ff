/*
 * Body and fixture helpers beside AndEngine's PhysicsFactory for the SVG nodes. createFixtureDef
 * adds the sensor flag to the library's fixture definition, and createCircleBody passes its
 * arguments straight to the library. createEdgeBody places a body at the shape's scene centre and
 * angle and adds one edge fixture for each consecutive pair of points, all sharing one FixtureDef.
 */
package org.andengine.extension.svg.util.physic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.List;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.math.MathUtils;

/**
 * What AndEngine's PhysicsFactory lacks for the SVG nodes
 */
public class ExtendedPhysicsFactory {

	/**
	 * Density, elasticity and friction go to the library call; only isSensor is set here.
	 */
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(pDensity, pElasticity, pFriction);
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		return PhysicsFactory.createCircleBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef);
	}

	/**
	 * A body of edges along an open line, at the shape's centre and rotation
	 * 
	 * @param pVertices the line's points, in metres around the shape's centre
	 */
	public static Body createEdgeBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final List<Vector2> pVertices, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		// The body is positioned from the shape's scene centre divided by the default
		// pixel-to-metre ratio, so the vertices must be in metres relative to that centre.
		final float[] center = pShape.getSceneCenterCoordinates();
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(center[0] / PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT);
		// AndEngine keeps rotation in degrees while Box2D expects radians.
		bodyDef.angle = MathUtils.degToRad(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		// n points give n-1 edges; a list with fewer than two points leaves a body with no
		// fixtures.
		for (int i = 0; i + 1 < pVertices.size(); i++) {
			final EdgeShape edge = new EdgeShape();
			edge.set(pVertices.get(i), pVertices.get(i + 1));
			// The same FixtureDef is reused and only its shape is swapped; Box2D copies the shape
			// into the fixture, so disposing the edge right away leaves the fixture intact.
			pFixtureDef.shape = edge;
			body.createFixture(pFixtureDef);
			edge.dispose();
		}
		return body;
	}
}
