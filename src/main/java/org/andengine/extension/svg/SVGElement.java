/*
 * Holds a shape and a physics body that may each be null, and hasShape and hasBody report which of
 * the two is set.
 */
package org.andengine.extension.svg;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.IAreaShape;

public class SVGElement {

	private Body mBody;
	private IAreaShape mShape;
	
	/**
	 * Leaves both fields null, so both has-checks return false until a setter runs.
	 */
	public SVGElement() {
		
	}
	
	public SVGElement(final IAreaShape pShape, final Body pBody) {
		mBody = pBody;
		mShape = pShape;
	}
	
	public IAreaShape getShape() {
		return mShape;
	}
	
	public Body getBody() {
		return mBody;
	}
	
	public void setBody(final Body pBody) {
		mBody = pBody;
	}
	
	public void setShape(final IAreaShape pShape) {
		mShape = pShape;
	}
	
	public boolean hasShape() {
		return mShape != null;
	}
	
	public boolean hasBody() {
		return mBody != null;
	}
}
