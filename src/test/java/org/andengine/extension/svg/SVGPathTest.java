/*
 * Parses SVG path data into SVGPath vertices and compares them with hand-traced points for lines,
 * cubic and quadratic curves with their smooth forms, arcs and the closing Z. It then checks that
 * a concave five-point polygon is cut into three triangles covering its area in either winding.
 */
package org.andengine.extension.svg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SVGPathTest {

	@Test
	public void linesMoveThePenAbsoluteOrRelativeAndZCloses() {
		// Traced: L to 30,10, l0,20 to 30,30, H to 10,30, h5 to 15,30, V to 15,15, v-5 to 15,10; Z
		// closes the path without adding a vertex.
		final SVGPath path = new SVGPath("M10,10 L30,10 l0,20 H10 h5 V15 v-5 Z", 10);
		assertTrue(path.isClosed());
		assertVertices(path, 10, 10, 30, 10, 30, 30, 10, 30, 15, 30, 15, 15, 15, 10);
		// A second pair after l repeats the command relative to the last point: 30,10 plus 30,10
		// gives 60,20.
		assertVertices(new SVGPath("m10,10 l20,0 30,10", 10), 10, 10, 30, 10, 60, 20);
		assertFalse(new SVGPath("M0,0 L10,0", 10).isClosed());
		// a space after the comma, a value ending the path, trailing spaces
		assertVertices(new SVGPath("M0, 0 L10, 10 H20", 10), 0, 0, 10, 10, 20, 10);
		assertVertices(new SVGPath("M0,0 L10,10 V20  ", 10), 0, 0, 10, 10, 10, 20);
	}

	@Test
	public void curvesAndTheirSmoothFollowersAddSegmentsEndingOnTheirEndPoint() {
		final float[] cubic = { 0, 0, 5, 7.5f, 10, 0, 15, -7.5f, 20, 0 };
		// With 2 as the second argument each curve adds two vertices, at its middle and its end:
		// C0,10 10,10 10,0 has its middle at 5, 7.5, and S mirrors the control point 10,10 around
		// 10,0 to 10,-10, giving 15, -7.5.
		assertVertices(new SVGPath("M0,0 C0,10 10,10 10,0 S20,-10 20,0", 2), cubic);
		assertVertices(new SVGPath("m0,0 c0,10 10,10 10,0 s10,-10 10,0", 2), cubic);
		final float[] quadratic = { 0, 0, 10, 5, 20, 0, 30, -5, 40, 0 };
		// T mirrors the control point 10,10 around 20,0 to 30,-10, so the second curve's middle is
		// 30, -5.
		assertVertices(new SVGPath("M0,0 Q10,10 20,0 T40,0", 2), quadratic);
		assertVertices(new SVGPath("m0,0 q10,10 20,0 t20,0", 2), quadratic);
		// This curve ends on its start, 0,0, which is not added again.
		assertVertices(new SVGPath("M0,0 C0,10 10,10 0,0 Z", 2), 0, 0, 3.75f, 7.5f);
	}

	@Test
	public void arcsFollowTheSweepFromStartToEnd() {
		// Sweep flag 1 passes through 10,-10 and flag 0 through 10,10, on the circle of radius 10
		// centred at 10,0.
		assertVertices(new SVGPath("M0,0 A10,10 0 0,1 20,0", 2), 0, 0, 10, -10, 20, 0);
		assertVertices(new SVGPath("m0,0 a10,10 0 0,0 20,0", 2), 0, 0, 10, 10, 20, 0);
	}

	@Test
	public void aConcavePolygonIsCutIntoTrianglesInEitherWinding() {
		final float[] notch = { 0, 0, 40, 0, 40, 40, 20, 10, 0, 40 };
		for (final boolean reversed : new boolean[] { false, true }) {
			final List<Vector2> vertices = new ArrayList<Vector2>();
			for (int i = 0; i < notch.length; i += 2) {
				vertices.add(new Vector2(notch[i], notch[i + 1]));
			}
			if (reversed) {
				Collections.reverse(vertices);
			}
			final List<Vector2> triangles = new SVGPath(vertices, true).getVerticesTriangleList();
			assertEquals(3 * 3, triangles.size());
			float area = 0;
			for (int i = 0; i < triangles.size(); i += 3) {
				final Vector2 a = triangles.get(i), b = triangles.get(i + 1), c = triangles.get(i + 2);
				area += Math.abs((b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)) / 2;
				final float centroidX = (a.x + b.x + c.x) / 3, centroidY = (a.y + b.y + c.y) / 3;
				// The notch is the triangle 0,40, 20,10, 40,40, whose sides rise 30 over 20; no
				// triangle's centroid may fall inside it.
				assertFalse("outside the notch", centroidY > 10 + Math.abs(centroidX - 20) * 1.5f && centroidY < 40);
			}
			// The square's 1600 minus the notch's 600 leaves 1000.
			assertEquals(40 * 40 - 40 * 30 / 2, area, 0.01f);
		}
	}

	/** Vertices are kept relative to the path's bounding box. */
	private static void assertVertices(final SVGPath pPath, final float... pExpected) {
		final Vector2[] vertices = pPath.getVertices();
		final float[] actual = new float[vertices.length * 2];
		for (int i = 0; i < vertices.length; i++) {
			actual[2 * i] = vertices[i].x + pPath.getAABB().getX();
			actual[2 * i + 1] = vertices[i].y + pPath.getAABB().getY();
		}
		assertArrayEquals(pExpected, actual, 0.001f);
	}
}
