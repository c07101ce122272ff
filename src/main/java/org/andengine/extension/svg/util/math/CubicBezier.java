package org.andengine.extension.svg.util.math;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

/**
 * Cubic Bezier curve from pStart over two control points to pEnd
 */
public class CubicBezier {

	/**
	 * Appends pSegments points of the curve, the last one being pEnd (pStart is the pen, already in the list).
	 */
	public static void cubicBezier(final List<Vector2> pVertices, final int pSegments, final Vector2 pStart, final Vector2 pControl1, final Vector2 pControl2, final Vector2 pEnd) {
		// Starts at 1 so pStart isn't added twice. At i = pSegments, t is 1 and the point is
		// exactly pEnd. Zero segments add nothing.
		for (int i = 1; i <= pSegments; i++) {
			final float t = (float) i / pSegments;
			final float u = 1 - t;
			// Bernstein weights, summing to 1. At t = 0.5 they are 1/8, 3/8, 3/8, 1/8.
			final float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
			pVertices.add(new Vector2(a * pStart.x + b * pControl1.x + c * pControl2.x + d * pEnd.x,
				a * pStart.y + b * pControl1.y + c * pControl2.y + d * pEnd.y));
		}
	}
}
