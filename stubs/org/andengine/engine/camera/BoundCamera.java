// Stand-in for AndEngine's BoundCamera (AndEngine is not served by any registry): a camera kept within its bounds.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {

	private float mBoundsXMin, mBoundsXMax, mBoundsYMin, mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		super(pX, pY, pWidth, pHeight);
		this.setBounds(pBoundMinX, pBoundMinY, pBoundMaxX, pBoundMaxY);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		// When the view is wider than the bounds, this pins its left edge to the minimum;
		// AndEngine's BoundCamera centres it on the bounds instead.
		final float dX = this.mXMin < this.mBoundsXMin ? this.mBoundsXMin - this.mXMin : Math.min(0, this.mBoundsXMax - this.mXMax);
		final float dY = this.mYMin < this.mBoundsYMin ? this.mBoundsYMin - this.mYMin : Math.min(0, this.mBoundsYMax - this.mYMax);
		super.setCenter(this.getCenterX() + dX, this.getCenterY() + dY);
	}
}
