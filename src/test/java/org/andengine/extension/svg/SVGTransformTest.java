/*
 * Applies SVG transform strings, alone or nested under a parent TransformDoc, to a 10x10 Rectangle
 * at the origin and checks its position, scaled size and rotation, with plain JUnit and no
 * Robolectric.
 */
package org.andengine.extension.svg;

import static org.junit.Assert.assertEquals;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.junit.Test;

public class SVGTransformTest {

	@Test
	public void eachTransformMovesScalesAndTurnsAShapeAroundItsCentre() {
		assertTransforms("translate(10,20)", 10, 20, 1, 1, 0);
		assertTransforms("translate(10)", 10, 0, 1, 1, 0);
		// x and y are the corner before the shape turns about its own centre: rotate(90) moves the
		// centre 5,5 to -5,5, so the corner is -10,0.
		assertTransforms("rotate(90)", -10, 0, 1, 1, 90);
		assertTransforms("rotate(90 10 0)", 0, -10, 1, 1, 90);
		assertTransforms("scale(2,3)", 5, 10, 2, 3, 0);
		assertTransforms("scale(2)", 5, 5, 2, 2, 0);
		// The matrix sends the centre 5,5 to -5+100, 5+50 = 95,55, hence the corner 90,50 and a
		// quarter turn.
		assertTransforms("matrix(0,1,-1,0,100,50)", 90, 50, 1, 1, 90);
		assertTransforms("skewX(30) translate(1,2)", 1, 2, 1, 1, 0);
		assertTransforms("translate(100,0) scale(2) rotate(90)", 85, 5, 2, 2, 90);
	}

	@Test
	public void aParentTransformComesBeforeItsChild() {
		final TransformDoc parent = new SVGTransform("translate(50,0) scale(2)", new TransformDoc()).getDoc();
		final TransformDoc child = new SVGTransform("translate(5,5) rotate(90)", parent).getDoc();
		// Child first, then parent: rotate sends 5,5 to -5,5, translate to 0,10, scale to 0,20 and
		// translate to 50,20, so the corner is 45,15.
		assertShape(child, 45, 15, 2, 2, 90);
	}

	/** A 10x10 square at the origin, under the transform. */
	private static void assertTransforms(final String pTransform, final float pX, final float pY, final float pScaleX, final float pScaleY, final float pRotation) {
		assertShape(new SVGTransform(pTransform, new TransformDoc()).getDoc(), pX, pY, pScaleX, pScaleY, pRotation);
	}

	private static void assertShape(final TransformDoc pDoc, final float pX, final float pY, final float pScaleX, final float pScaleY, final float pRotation) {
		final Rectangle square = new Rectangle(0, 0, 10, 10, null);
		pDoc.transformShape(square);
		assertEquals(pX, square.getX(), 0.001f);
		assertEquals(pY, square.getY(), 0.001f);
		assertEquals(pScaleX * 10, square.getWidthScaled(), 0.001f);
		assertEquals(pScaleY * 10, square.getHeightScaled(), 0.001f);
		assertEquals(pRotation, square.getRotation(), 0.001f);
	}
}
