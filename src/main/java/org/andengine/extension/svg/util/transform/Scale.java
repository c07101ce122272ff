/*
 * Multiplies the transformation's scale factors by those of scale(x, y), leaving translation and
 * rotation unchanged.
 */
package org.andengine.extension.svg.util.transform;

/**
 * scale(x, y)
 */
public class Scale {

	public static void transformDoc(final TransformDoc pDoc, final float pScaleX, final float pScaleY) {
		pDoc.mScaleX *= pScaleX;
		pDoc.mScaleY *= pScaleY;
	}
}
