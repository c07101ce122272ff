package org.andengine.extension.svg.util.transform;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.svg.util.math.SVGMathUtils;

/**
 * A transformation kept as its parts: a point p goes to translation + rotate(scale(p)).
 * Translate, Scale and Rotate append their operation to it, as the SVG transform list reads.
 */
public class TransformDoc {

	// ===========================================================
	// Fields
	// ===========================================================

	float mTranslateX = 0f;
	/**
	 * All fields start as the identity.
	 */
	float mTranslateY = 0f;
	float mScaleX = 1f;
	float mScaleY = 1f;
	float mRotation = 0f;

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Puts this (parent) transformation in front of the child's.
	 * 
	 * @param pChild the transformation to compose, changed in place
	 */
	public void transformDoc(final TransformDoc pChild) {
		// The child's translation is mapped through the whole parent. Parent translate(10, 0)
		// scale(2) with child translate(5, 0) gives a child translation of 20, scale 2.
		final float[] translation = this.transformPoint(pChild.mTranslateX, pChild.mTranslateY);
		pChild.mTranslateX = translation[0];
		pChild.mTranslateY = translation[1];
		pChild.mScaleX *= this.mScaleX;
		pChild.mScaleY *= this.mScaleY;
		pChild.mRotation += this.mRotation;
	}

	/**
	 * Moves, scales and turns a shape given in the drawing's coordinates; the shape scales and turns around its centre.
	 * 
	 * @param pShape the shape, may be null
	 */
	public void transformShape(final IAreaShape pShape) {
		if (pShape == null) {
			return;
		}
		// The centre is transformed, then the top-left is put back by half the size. A 10 x 10
		// shape at (0, 0) under translate(100, 0) ends at (100, 0).
		final float halfWidth = pShape.getWidth() * 0.5f;
		final float halfHeight = pShape.getHeight() * 0.5f;
		final float[] center = this.transformPoint(pShape.getX() + halfWidth, pShape.getY() + halfHeight);
		pShape.setPosition(center[0] - halfWidth, center[1] - halfHeight);
		// Overwrites the shape's scale and rotation instead of multiplying them.
		pShape.setScale(this.mScaleX, this.mScaleY);
		pShape.setRotation(this.mRotation);
	}

	private float[] transformPoint(final float pX, final float pY) {
		final float[] point = SVGMathUtils.PointToObjectWorld(this, new float[] { pX, pY });
		// Translation comes last, after scaling and turning.
		point[0] += this.mTranslateX;
		point[1] += this.mTranslateY;
		return point;
	}

	public float getScaleX() { return this.mScaleX; }
	public float getScaleY() { return this.mScaleY; }
	public float getRotation() { return this.mRotation; }
}
