// Stand-in for AndEngine's IEntity (AndEngine is not served by any registry): the members this game calls.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	public float getX();
	public float getY();
	public void setPosition(final float pX, final float pY);
	public float getRotation();
	public void setRotation(final float pRotation);
	public void setScale(final float pScale);
	public void setScale(final float pScaleX, final float pScaleY);
	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setColor(final float pRed, final float pGreen, final float pBlue);
	public boolean isVisible();
	public void setVisible(final boolean pVisible);
	public int getZIndex();
	public void setZIndex(final int pZIndex);
	public void setParent(final IEntity pEntity);
	public void attachChild(final IEntity pEntity);
	public boolean detachChild(final IEntity pEntity);
	public boolean detachSelf();
	public void dispose();
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);
	public float[] getSceneCenterCoordinates();
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);
	public void registerEntityModifier(final IEntityModifier pEntityModifier);
	public void onUpdate(final float pSecondsElapsed);
}
