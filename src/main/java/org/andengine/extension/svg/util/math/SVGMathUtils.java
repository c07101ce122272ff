/*
 * Scales a point or vector by a transformation's scale factors, then turns it around the origin by
 * its rotation, without adding its translation.
 */
package org.andengine.extension.svg.util.math;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.util.math.MathUtils;

/**
 * Points and vectors into the object's world: scaled, then turned, by a transformation (its translation left out).
 */
public class SVGMathUtils {

	/**
	 * Writes the scaled values into pPoint itself; with scale (2, 1) and rotation 0, the point (3,
	 * 4) becomes (6, 4).
	 */
	public static float[] PointToObjectWorld(final TransformDoc pTransform, final float[] pPoint) {
		pPoint[0] *= pTransform.getScaleX();
		pPoint[1] *= pTransform.getScaleY();
		return MathUtils.rotateAroundCenter(pPoint, pTransform.getRotation(), 0f, 0f);
	}

	public static Vector2 VectorToObjectWorld(final TransformDoc pTransform, final Vector2 pVector) {
		// Works on a copy of the vector's coordinates and writes the result back into pVector,
		// which is also returned.
		return floatIntoVector2(PointToObjectWorld(pTransform, vector2ToFloat(pVector)), pVector);
	}

	public static float[] vector2ToFloat(final Vector2 pVector) {
		return new float[] { pVector.x, pVector.y };
	}

	/**
	 * Overwrites pVector and returns that same instance, not a new one.
	 */
	public static Vector2 floatIntoVector2(final float[] pPoint, final Vector2 pVector) {
		return pVector.set(pPoint[0], pPoint[1]);
	}
}
