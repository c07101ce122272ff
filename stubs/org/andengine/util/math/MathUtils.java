// Stand-in for AndEngine's MathUtils (AndEngine is not served by any registry).
package org.andengine.util.math;

public class MathUtils {

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	/** Rotates the (x, y) pairs of pVertices in place by pRotation degrees around the centre. */
	public static float[] rotateAroundCenter(final float[] pVertices, final float pRotation, final float pRotationCenterX, final float pRotationCenterY) {
		if (pRotation != 0) {
			final float rotationRad = degToRad(pRotation);
			final float sin = (float) Math.sin(rotationRad);
			final float cos = (float) Math.cos(rotationRad);
			for (int i = pVertices.length - 2; i >= 0; i -= 2) {
				final float x = pVertices[i] - pRotationCenterX;
				final float y = pVertices[i + 1] - pRotationCenterY;
				pVertices[i] = pRotationCenterX + cos * x - sin * y;
				pVertices[i + 1] = pRotationCenterY + sin * x + cos * y;
			}
		}
		return pVertices;
	}
}
