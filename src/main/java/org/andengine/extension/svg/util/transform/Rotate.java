package org.andengine.extension.svg.util.transform;

/**
 * rotate(angle, cx, cy): turning by angle degrees around (cx, cy)
 */
public class Rotate {

	public static void transformDoc(final TransformDoc pDoc, final float pAngle, final float pCenterX, final float pCenterY) {
		// Move to the centre, turn, then move back. Centre (0, 0) leaves a plain rotation.
		Translate.transformDoc(pDoc, pCenterX, pCenterY);
		pDoc.mRotation += pAngle;
		Translate.transformDoc(pDoc, -pCenterX, -pCenterY);
	}
}
