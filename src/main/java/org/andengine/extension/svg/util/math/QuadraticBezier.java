package org.andengine.extension.svg.util.math;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

/**
 * Quadratic Bezier curve from pStart over a control point to pEnd
 */
public class QuadraticBezier {

	/**
	 * Appends pSegments points of the curve, the last one being pEnd (pStart is the pen, already in the list).
	 */
	public static void quadraticBezier(final List<Vector2> pVertices, final int pSegments, final Vector2 pStart, final Vector2 pControl, final Vector2 pEnd) {
		for (int i = 1; i <= pSegments; i++) {
			final float t = (float) i / pSegments;
			final float u = 1 - t;
			// Weights u², 2ut and t². At t = 0.5 they are 0.25, 0.5, 0.25.
			final float a = u * u, b = 2 * u * t, c = t * t;
			pVertices.add(new Vector2(a * pStart.x + b * pControl.x + c * pEnd.x, a * pStart.y + b * pControl.y + c * pEnd.y));
		}
	}
}
