package org.andengine.extension.svg.util.math;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

import org.andengine.util.math.MathUtils;

/**
 * Arcs of an ellipse around pCenter with the radii pRadiusX, pRadiusY, its axes turned by pRotation (radians)
 */
public class Ellipse {

	/**
	 * Appends pSegments points of the arc from pAngleStart over pAngleExtent (degrees), the last one at its end.
	 */
	public static void ellipse(final List<Vector2> pVertices, final int pSegments, final Vector2 pCenter, final float pRadiusX, final float pRadiusY, final float pRotation, final float pAngleStart, final float pAngleExtent) {
		// The start point is not added. Start 0, extent 90 and 3 segments give points at 30, 60
		// and 90 degrees. Zero segments add nothing.
		for (int i = 1; i <= pSegments; i++) {
			pVertices.add(ellipsePoint(pCenter, pRadiusX, pRadiusY, pRotation, pAngleStart + pAngleExtent * i / pSegments));
		}
	}

	/**
	 * @return the point of the ellipse at pAngle degrees
	 */
	public static Vector2 ellipsePoint(final Vector2 pCenter, final float pRadiusX, final float pRadiusY, final float pRotation, final float pAngle) {
		// pAngle is in degrees, while pRotation is already in radians.
		final float angle = MathUtils.degToRad(pAngle);
		final float x = pRadiusX * (float) Math.cos(angle);
		final float y = pRadiusY * (float) Math.sin(angle);
		final float cos = (float) Math.cos(pRotation);
		final float sin = (float) Math.sin(pRotation);
		// The point on the unturned ellipse, turned by pRotation around pCenter.
		return new Vector2(pCenter.x + cos * x - sin * y, pCenter.y + sin * x + cos * y);
	}
}
