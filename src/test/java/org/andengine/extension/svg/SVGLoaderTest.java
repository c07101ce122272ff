/*
 * Loads the shapes.svg test resource through SVGLoader into an SVGDoc backed by a physics world
 * with no gravity. It then checks each body's centre, angle, type and fixture outline, and the
 * drawn entities the document gets. It also checks that removeElements empties both the world and
 * the document, and that a missing asset raises SVGLoadException with the path in its message.
 */
package org.andengine.extension.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.svg.util.exception.SVGLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SVGLoaderTest {

	private final PhysicsWorld mPhysicsWorld = new PhysicsWorld(new Vector2(0, 0), false);
	private final SVGDoc mSVGDoc = new SVGDoc(RuntimeEnvironment.getApplication(), this.mPhysicsWorld, new TextureManager());
	private final SVGLoader mLoader = new SVGLoader(this.mSVGDoc, new VertexBufferObjectManager());

	@Test
	public void everyElementBecomesABodyWhereItsShapeSitsInTheDrawing() throws Exception {
		this.mLoader.load(this.getClass().getResourceAsStream("/svg/shapes.svg"));
		// centre x, y in pixels and angle in degrees of each element with andengine-physic
		final float[][] expected = {
			{ 32, 16, 0 }, { 100, 100, 0 }, { 200, 100, 0 }, { 32, 200, 0 }, { 32, 316, 0 }, { 132, 316, 0 }, { 350, 30, 0 },
			{ 490, 120, 90 }, { 590, 320, 90 }, { 1020, 20, 0 } };
		final List<Body> bodies = this.bodies();
		// Ten bodies in all; each expected centre must find one within 0.02 m, and only the body
		// at 32, 16 is dynamic.
		assertEquals(expected.length, bodies.size());
		for (final float[] center : expected) {
			final Body body = this.bodyAt(bodies, center[0], center[1]);
			assertEquals(center[2], Math.toDegrees(body.getAngle()), 0.01);
			assertEquals(center[0] == 32 && center[1] == 16 ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody, body.getType());
		}
		// The body at 1020, 20 holds a point 9.5 px right and down of its centre but not one 11 px
		// to the right, which bounds its outline on that side.
		assertTrue(contains(this.bodyAt(bodies, 1020, 20), 1029.5f, 29.5f));
		assertFalse(contains(this.bodyAt(bodies, 1020, 20), 1031, 20));
		final Body path = this.bodyAt(bodies, 350, 30);
		// The path body covers points 20 px above its centre and 45 px right, 20 px below it, but
		// not one 25 px straight below.
		assertTrue(contains(path, 350, 10) && contains(path, 395, 50));
		assertFalse(contains(path, 350, 55));

		assertEquals(4, this.mSVGDoc.getChildCount());
		final Sprite sprite = (Sprite) this.mSVGDoc.getChildByIndex(0);
		assertEquals(300, sprite.getX(), 0.01f);
		assertEquals(0.5f, sprite.getAlpha(), 0.01f);
		final Rectangle drawn = (Rectangle) this.mSVGDoc.getChildByIndex(1);
		assertEquals(0.25f, drawn.getAlpha(), 0.01f);
		assertEquals(3, drawn.getChildCount());
		// no style: an opaque sprite, and a fill with no stroke
		assertEquals(1f, ((Sprite) this.mSVGDoc.getChildByIndex(2)).getAlpha(), 0.01f);
		assertEquals(0, ((Rectangle) this.mSVGDoc.getChildByIndex(3)).getChildCount());

		this.mSVGDoc.removeElements();
		assertEquals(0, this.bodies().size());
		assertEquals(0, this.mSVGDoc.getChildCount());
	}

	@Test
	public void aMissingFileIsAnSVGLoadException() {
		try {
			this.mLoader.loadFromAsset("gfx/missing.svg");
			fail();
		} catch (final SVGLoadException e) {
			assertTrue(e.getMessage().contains("gfx/missing.svg"));
		}
	}

	private static boolean contains(final Body pBody, final float pX, final float pY) {
		for (final Fixture fixture : pBody.getFixtureList()) {
			// Fixture.testPoint works in world units, so pixels are divided by the 32 px per metre
			// used throughout.
			if (fixture.testPoint(pX / 32, pY / 32)) {
				return true;
			}
		}
		return false;
	}

	private List<Body> bodies() {
		final List<Body> bodies = new ArrayList<Body>();
		// The world gives an iterator, copied here so the bodies can be counted and searched more
		// than once.
		for (final Iterator<Body> it = this.mPhysicsWorld.getBodies(); it.hasNext();) {
			bodies.add(it.next());
		}
		return bodies;
	}

	private Body bodyAt(final List<Body> pBodies, final float pX, final float pY) {
		for (final Body body : pBodies) {
			// 0.02 m is about 0.64 px; the first body that close is returned, and if there is none
			// the test fails with the place it looked at.
			if (body.getPosition().dst(pX / 32, pY / 32) < 0.02f) {
				return body;
			}
		}
		throw new AssertionError("no body at " + pX + ", " + pY);
	}
}
