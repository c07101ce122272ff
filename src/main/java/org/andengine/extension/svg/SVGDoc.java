/*
 * Holds a loaded SVG drawing as an entity and owns what its nodes create from it. addElement
 * records each element's shape and body under its name and attaches the shape as a child of this
 * entity. removeElements undoes that: it detaches every recorded shape, destroys every recorded
 * body in the physics world and empties the map. createTexture gives out one TextureHolder per
 * sprite source. The nodes read the context, world and texture manager straight from the public
 * fields, and read the fixed debug settings through the getters.
 */
package org.andengine.extension.svg;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.svg.util.texture.TextureHolder;
import org.andengine.opengl.texture.TextureManager;

/**
 * The loaded drawing: its elements by id, their shapes attached to this entity and their bodies in the world.
 */
public class SVGDoc extends Entity {

	// ===========================================================
	// Fields
	// ===========================================================

	public final Context mContext;
	/**
	 * May be null; PathNode then builds no body for its elements.
	 */
	public final PhysicsWorld mPhysicsWorld;
	/**
	 * May be null; PathNode then draws an invisible rectangle instead of a sprite, even when a
	 * sprite source is given.
	 */
	public final TextureManager mTextureManager;

	/**
	 * Keyed by element name, so adding a second element under the same name replaces the map entry
	 * while the earlier shape stays attached as a child.
	 */
	private final HashMap<String, SVGElement> mElements = new HashMap<String, SVGElement>();
	/**
	 * Keyed by sprite source string, so every element that names the same source shares one holder
	 * and its atlases.
	 */
	private final HashMap<String, TextureHolder> mTextures = new HashMap<String, TextureHolder>();

	/**
	 * All debug settings are constants; with mDebug false, PathNode is allowed to build sprites.
	 */
	private final boolean mDebug = false;
	private final boolean mDebugFill = false;
	private final float[] mDebugFillColor = new float[] { 1f, 0f, 0f };
	private final float mDebugFillAlpha = 0.5f;
	private final boolean mDebugLine = false;
	private final float[] mDebugLineColor = new float[] { 0f, 1f, 0f };
	private final float mDebugLineAlpha = 1f;
	private final float mDebugLineWidth = 1f;
	private final boolean mLineAntiAlias = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SVGDoc(final Context pContext, final PhysicsWorld pPhysicsWorld, final TextureManager pTextureManager) {
		this.mContext = pContext;
		this.mPhysicsWorld = pPhysicsWorld;
		this.mTextureManager = pTextureManager;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void addElement(final String pName, final IAreaShape pShape, final Body pBody) {
		// Either part may be null: an element without a shape is still recorded, and
		// removeElements checks hasShape and hasBody before using it.
		this.mElements.put(pName, new SVGElement(pShape, pBody));
		if (pShape != null) {
			this.attachChild(pShape);
		}
	}

	/**
	 * Each shape is detached from its parent and each body is destroyed in mPhysicsWorld before
	 * the map is cleared, so a second call finds nothing to remove.
	 */
	public void removeElements() {
		for (final SVGElement element : this.mElements.values()) {
			if (element.hasShape()) {
				element.getShape().detachSelf();
			}
			if (element.hasBody()) {
				this.mPhysicsWorld.destroyBody(element.getBody());
			}
		}
		this.mElements.clear();
	}

	public TextureHolder createTexture(final String pSource, final int pTextureOptionIndex) {
		// The first request for a source creates and stores a holder; later requests for the same
		// source return that same holder, whose atlases are created lazily per texture option.
		TextureHolder textureHolder = this.mTextures.get(pSource);
		if (textureHolder == null) {
			textureHolder = new TextureHolder(this.mTextureManager);
			this.mTextures.put(pSource, textureHolder);
		}
		return textureHolder;
	}

	public boolean getDebug() { return this.mDebug; }
	public boolean getDebugFill() { return this.mDebugFill; }
	public float[] getDebugFillColor() { return this.mDebugFillColor; }
	public float getDebugFillAlpha() { return this.mDebugFillAlpha; }
	public boolean getDebugLine() { return this.mDebugLine; }
	public float[] getDebugLineColor() { return this.mDebugLineColor; }
	public float getDebugLineAlpha() { return this.mDebugLineAlpha; }
	public float getDebugLineWidth() { return this.mDebugLineWidth; }
	public boolean getLineAntiAlias() { return this.mLineAntiAlias; }
}
