/*
 * Appends translate(x, y): the offset is first scaled and turned by the current transformation, so
 * after scale(2, 2) a translate(5, 0) adds (10, 0).
 */
package org.andengine.extension.svg.util.transform;

import org.andengine.extension.svg.util.math.SVGMathUtils;

/**
 * translate(x, y)
 */
public class Translate {

	public static void transformDoc(final TransformDoc pDoc, final float pX, final float pY) {
		final float[] translation = SVGMathUtils.PointToObjectWorld(pDoc, new float[] { pX, pY });
		pDoc.mTranslateX += translation[0];
		pDoc.mTranslateY += translation[1];
	}
}
