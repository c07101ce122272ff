/*
 * Builds the AndEngine objects that a shaped SVG node turns into, reading each option from
 * "andengine-*" attributes with a fallback default. createSprite makes a plain, tiled or animated
 * sprite from a texture loaded through the shared SVGDoc. The other helpers configure Box2D parts
 * for a body the caller has already created: a fixture definition, body flags and velocities, and
 * mass data with a physics connector. createPhysicHandler instead gives a body-less shape a
 * constant motion. Subclasses call these while building a node, and all of them reach the
 * document's context, texture and physics world through mSVGDoc.
 */
package org.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGLoader;
import org.andengine.extension.svg.SVGStyle;
import org.andengine.extension.svg.util.constants.SVGConstants;
import org.andengine.extension.svg.util.parser.ParserUtil;
import org.andengine.extension.svg.util.physic.ExtendedPhysicsFactory;
import org.andengine.extension.svg.util.texture.TextureHolder;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * Basisklasse für Node-Objekte
 */
public class BaseNode implements SVGConstants {

	// ===========================================================
	// Fields
	// ===========================================================

	protected final SVGDoc mSVGDoc;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	/**
	 * Konstruktor
	 * 
	 * @param pSVGDoc SVGDoc
	 */
	public BaseNode(final SVGDoc pSVGDoc) {
		// Every helper below depends on this document for the asset context, texture creation and
		// the physics world, so it must not be null.
		this.mSVGDoc = pSVGDoc;
	}

	// ===========================================================
	// Sprite Methods
	// ===========================================================

	/** 
	 * Erzeugt eine IAreaShape
	 * 
	 * @param pAttributes Attribute der Bildbeschreibungen
	 * @param pSource     Pfad zur Grafik
	 * @param pX          linke Kante
	 * @param pY          obere Kante
	 * @param pWidth      Breite
	 * @param pHeight     Hoehe
	 * @return Shape
	 */
	protected IAreaShape createSprite(final Attributes pAttributes,
									  final String pSource,
									  final float pX,
									  final float pY,
									  final float pWidth,
									  final float pHeight) {
		// Uses no rotation and unit scale on both axes.
		return this.createSprite(pAttributes, pSource, pX, pY, pWidth, pHeight, 0f, 1f, 1f);
	}

	/**
	 * Erzeugt eine IAreaShape
	 * 
	 * @param pAttributes Attribute der Bildbeschreibungen
	 * @param pSource     Pfad zur Grafik
	 * @param pX          linke Kante
	 * @param pY          obere Kante
	 * @param pWidth      Breite
	 * @param pHeight     Hoehe
	 * @param pRotation   Drehwinkel
	 * @return Shape
	 */
	protected IAreaShape createSprite(final Attributes pAttributes,
									  final String pSource,
									  final float pX,
									  final float pY,
									  final float pWidth,
									  final float pHeight,
									  final float pRotation) {
		// Keeps unit scale on both axes and passes the given rotation through.
		return this.createSprite(pAttributes, pSource, pX, pY, pWidth, pHeight, pRotation, 1f, 1f);
	}

	/** 
	 * Erzeugt eine IAreaShape
	 * 
	 * @param pAttributes Attribute der Bilderbeschreibung
	 * @param pSource     Pfad zum Grafik-Asset
	 * @param pX          x der linken oberen Ecke
	 * @param pY          y der linken oberen Ecke
	 * @param pWidth      Breite
	 * @param pHeight     Hoehe
	 * @param pRotation   Drehwinkel
	 * @param pScaleX     X-Scale des Sprites
	 * @param pScaleY     Y-Scale des Sprites
	 * @return Shape
	 */
	protected IAreaShape createSprite(final Attributes pAttributes,
									  final String pSource,
									  final float pX,
									  final float pY,
									  final float pWidth,
									  final float pHeight,
									  final float pRotation,
									  final float pScaleX,
									  final float pScaleY) {
		// The same option index is used twice, once to create the texture holder and once to pick
		// the texture out of it. The two calls therefore always agree.
		final int texOptionIdex = SAXUtils.getIntAttribute(pAttributes, "andengine-spritetextureoption", 0);
		final TextureHolder texHolder = this.mSVGDoc.createTexture(pSource, texOptionIdex);
		
		final IAreaShape shape;
		// Sprite type 1 is a static tiled sprite and type 2 is an animated one. Any other value,
		// including a missing attribute (0), gives a plain Sprite.
		switch (SAXUtils.getIntAttribute(pAttributes, "andengine-spritetype", 0)) {
			// The sheet is cut into tilecols by tilerows tiles, each defaulting to 1. The sprite
			// then shows only the start tile.
			case 1:
				final TiledTextureRegion tiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						texHolder.getTexture(texOptionIdex),
						this.mSVGDoc.mContext,
						pSource, 0, 0,
						SAXUtils.getIntAttribute(pAttributes, "andengine-tilecols", 1),
						SAXUtils.getIntAttribute(pAttributes, "andengine-tilerows", 1));
				shape = new TiledSprite(pX, pY, pWidth, pHeight, tiledRegion, SVGLoader.mVertexBufferObjectManager);
				((TiledSprite) shape).setCurrentTileIndex(
					SAXUtils.getIntAttribute(pAttributes, "andengine-starttile", 0));
				break;
			// The tile counts are kept in locals because the default end tile of the animation is
			// derived from them.
			case 2:
				final int tilecols = SAXUtils.getIntAttribute(pAttributes, "andengine-tilecols", 1);
				final int tilerows = SAXUtils.getIntAttribute(pAttributes, "andengine-tilerows", 1);
				final TiledTextureRegion tiledRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						texHolder.getTexture(texOptionIdex),
						this.mSVGDoc.mContext,
						pSource, 0, 0, tilecols, tilerows);
				shape = new AnimatedSprite(pX, pY, pWidth, pHeight, tiledRegion2, SVGLoader.mVertexBufferObjectManager);
				((AnimatedSprite) shape).setCurrentTileIndex(SAXUtils.getIntAttribute(pAttributes, "andengine-starttile", 0));
				// The duration attribute is read with getAttributeOrThrow, so it is required once
				// has-animation is true. With 4 columns and 2 rows the default end tile is 4*2-1 =
				// 7, which is the last tile. By default the animation loops.
				if (SAXUtils.getBooleanAttribute(pAttributes, "andengine-has-animation", false)) {
					((AnimatedSprite) shape).animate(
							ParserUtil.createLongValueArray(
									SAXUtils.getAttributeOrThrow(pAttributes, "andengine-animation-duration")
									),
							SAXUtils.getIntAttribute(pAttributes, "andengine-animation-starttile", 0),
							SAXUtils.getIntAttribute(pAttributes, "andengine-animation-endtile", tilecols * tilerows - 1),
							SAXUtils.getBooleanAttribute(pAttributes, "andengine-animation-loop", true));
				}
				break;
			// The whole asset becomes a single texture region with no tiling.
			default:
				final TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						texHolder.getTexture(texOptionIdex),
						this.mSVGDoc.mContext,
						pSource, 0, 0);
				shape = new Sprite(pX, pY, pWidth, pHeight, textureRegion, SVGLoader.mVertexBufferObjectManager);
				break;
		}
		
		// Only "opacity" is taken from the style string, and a missing style gives full opacity
		// (1). Rotation and scale are applied after construction, whatever sprite type was chosen.
		final SVGStyle style		= new SVGStyle(SAXUtils.getAttribute(pAttributes, "style", ""));
		shape.setAlpha(style.getFloatValue("opacity", 1f));
		shape.setRotation(pRotation);
		shape.setScale(pScaleX, pScaleY);
		
		return shape;
	}

	/**
	 * Registriert einen PhysicsConnector
	 * 
	 * @param pAttributes Attribute
	 * @param pShape  Spriteobjekt
	 * @param pBody   Bodyobjekt
	 */
	protected void registerPhysicsConnector(final Attributes pAttributes, 
											final IAreaShape pShape, 
											final Body pBody) {
		// For a static body, neither the mass data nor the connector is set up, so the shape is
		// not linked to the body.
		if (pBody.getType() != BodyDef.BodyType.StaticBody) {
			final MassData mdata = new MassData();
			// Each mass value falls back to the body's current value, so an attribute that is
			// absent leaves that property as it was. Only the attributes that are present override
			// it.
			mdata.center.set(
				SAXUtils.getFloatAttribute(pAttributes, "andengine-masscenterx", pBody.getLocalCenter().x),
				SAXUtils.getFloatAttribute(pAttributes, "andengine-masscentery", pBody.getLocalCenter().y));
			// The mass and the rotational inertia are applied together in a single setMassData
			// call.
			mdata.mass = SAXUtils.getFloatAttribute(pAttributes, "andengine-mass", pBody.getMass());
			mdata.I    = SAXUtils.getFloatAttribute(pAttributes, "andengine-rotationalinertia", pBody.getInertia());
			pBody.setMassData(mdata);
			// By default the connector updates both the position and the rotation of the shape
			// from the body.
			this.mSVGDoc.mPhysicsWorld.registerPhysicsConnector(
				new PhysicsConnector(pShape, pBody,
					SAXUtils.getBooleanAttribute(pAttributes, "andengine-updateposition", true),
					SAXUtils.getBooleanAttribute(pAttributes, "andengine-updaterotation", true)));
		}
	}

	/**
	 * Erzeugt einen PhysicHandler
	 *
	 * @param pAttributes Attribute
	 * @param pShape  Spriteobjekt
	 */
	protected void createPhysicHandler(final Attributes pAttributes, final IAreaShape pShape) {
		// These are the same velocity attribute names that setBodyOptions applies to a Box2D body,
		// so a node uses one set or the other depending on whether it has a body.
		final float linVelX = SAXUtils.getFloatAttribute(pAttributes, "andengine-velocityx", 0.0f);
		final float linVelY = SAXUtils.getFloatAttribute(pAttributes, "andengine-velocityy", 0.0f);
		final float accX    = SAXUtils.getFloatAttribute(pAttributes, "andengine-accelerationx", 0.0f);
		final float accY    = SAXUtils.getFloatAttribute(pAttributes, "andengine-accelerationy", 0.0f);
		final float angVel  = SAXUtils.getFloatAttribute(pAttributes, "andengine-angularvelocity", 0.0f);
		
		// A handler is registered only if at least one value is nonzero. This keeps motionless
		// shapes free of an extra update handler.
		if (linVelX != 0.0f || linVelY != 0.0f || angVel != 0.0f || accX != 0.0f || accY != 0.0f) {
			final PhysicsHandler physicsHandler = new PhysicsHandler(pShape);
			pShape.registerUpdateHandler(physicsHandler);
			physicsHandler.setVelocity(linVelX, linVelY);
			physicsHandler.setAngularVelocity(angVel);
			physicsHandler.setAcceleration(accX, accY);
		}
	}
	
	/**
	 * Erzeuge FixtureDef
	 *
	 * @param pAttributes Attribute
	 * @return FixtureDef
	 */
	protected FixtureDef createFixtureDef(final Attributes pAttributes) {
		// Density, elasticity and friction all default to 0, and a fixture is solid unless it is
		// marked as a sensor.
		return ExtendedPhysicsFactory.createFixtureDef(
			SAXUtils.getFloatAttribute(pAttributes, "andengine-density", 0.0f),
			SAXUtils.getFloatAttribute(pAttributes, "andengine-elasticity", 0.0f),
			SAXUtils.getFloatAttribute(pAttributes, "andengine-friction", 0.0f),
			SAXUtils.getBooleanAttribute(pAttributes, "andengine-issensor", false));
	}
	
	/**
	 * Setzt zusaetzliche Eigenschaften eines Body-Objektes
	 * 
	 * @param pAttributes Attribute
	 * @param pBody       Der Body dessen Eigenschaften gesetzt werden sollen
	 */
	protected void setBodyOptions(final Attributes pAttributes, final Body pBody) {
		// The defaults leave the body awake, allowed to sleep, active and not a bullet.
		pBody.setAwake(SAXUtils.getBooleanAttribute(pAttributes, "andengine-isawake", true));
		pBody.setSleepingAllowed(SAXUtils.getBooleanAttribute(pAttributes, "andengine-issleepingallowed", true));
		pBody.setBullet(SAXUtils.getBooleanAttribute(pAttributes, "andengine-isbullet", false));
		pBody.setActive(SAXUtils.getBooleanAttribute(pAttributes, "andengine-isactive", true));
		// The linear and angular velocity are set directly on the body, and both default to zero.
		pBody.setLinearVelocity(
			new Vector2(
				SAXUtils.getFloatAttribute(pAttributes, "andengine-velocityx", 0.0f),
				SAXUtils.getFloatAttribute(pAttributes, "andengine-velocityy", 0.0f)));
		pBody.setAngularVelocity(SAXUtils.getFloatAttribute(pAttributes, "andengine-angularvelocity", 0.0f));
		pBody.setFixedRotation(SAXUtils.getBooleanAttribute(pAttributes, "andengine-fixedrotation", false));
	}
}
