// Stand-in for AndEngine's RectangularShape (AndEngine is not served by any registry): a box placed by its
// top-left corner, scaled and rotated around its centre. Nothing is drawn.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangularShape extends Entity implements IAreaShape {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getWidthScaled() { return this.mWidth * this.mScaleX; }
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Blending and culling only matter to a renderer. */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	/**
	 * Axis-aligned test that ignores rotation; AndEngine tests the rotated shape.
	 */
	public boolean contains(final float pX, final float pY) {
		final float[] center = this.getSceneCenterCoordinates();
		return Math.abs(pX - center[0]) <= Math.abs(this.getWidthScaled()) * 0.5f
			&& Math.abs(pY - center[1]) <= Math.abs(this.getHeightScaled()) * 0.5f;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
