/*
 * Handles circle nodes by approximating the circle with a closed polygon of sampled points. If the
 * node's transformation scales x and y equally, the node keeps its true circular form. It then
 * gets a square sprite, or an invisible square placeholder, and its Box2D body is a real circle.
 * If the scaling is unequal, the circle becomes an ellipse and everything is delegated to
 * PathNode's generic path handling. Shape creation comes first, and physics creation takes the
 * resulting shape, returning no body when the shape is null.
 */
package org.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGLoader;
import org.andengine.extension.svg.SVGPath;
import org.andengine.extension.svg.util.math.Ellipse;
import org.andengine.extension.svg.util.physic.ExtendedPhysicsFactory;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * SVG-Node f&uuml;r &lt;circle /&gt; Tags
 * 
 */
public class CircleNode extends PathNode {

	// ===========================================================
	// Constructors
	// ===========================================================
	
	/**
	 * Konstruktor
	 * 
	 * @param pSVGDoc SVGDoc
	 */
	public CircleNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	/** {@inheritDoc} */
	@Override
	public void create(final Attributes pAttributes, 
					   final TransformDoc pTransform) {
		// Only delegates to the parent class, which drives the order of shape creation and physics
		// creation.
		super.create(pAttributes, pTransform);
	}

	/** {@inheritDoc} */
	@Override
	protected void createPath(final Attributes pAttributes) {
		final List<Vector2> veclist = new ArrayList<Vector2>();
		// By default the circle is approximated with 10 curve segments.
		final int segments          = SAXUtils.getIntAttribute(pAttributes, "andengine-curvesegments", 10);

		// The radius "r" is passed twice as both radii of the ellipse, which makes the sampled
		// outline a circle around cx, cy.
		Ellipse.ellipse(veclist, segments,
				new Vector2(SAXUtils.getFloatAttribute(pAttributes, "cx", 0f),
							SAXUtils.getFloatAttribute(pAttributes, "cy", 0f)),
				SAXUtils.getFloatAttribute(pAttributes, "r", 0f),
				SAXUtils.getFloatAttribute(pAttributes, "r", 0f),
				0f, 0f, 360f);

		// The true flag is the one the ellipse path also uses. A two-point line passes false
		// instead.
		this.svgPath	= new SVGPath(veclist, true);
	}

	/** {@inheritDoc} */
	@Override
	protected IAreaShape createShape(final Attributes pAttributes) {
		final IAreaShape shape;
		// When the scaling is unequal, the circle has become an ellipse and needs the generic path
		// shape.
		if (!this.isCircle()) {
			shape = super.createShape(pAttributes);	
		} else {
			final String source = SAXUtils.getAttribute(pAttributes, "andengine-spritesrc", ""); 
			// A sprite is made only when a source is given, debug mode is off and a texture
			// manager exists. Otherwise a placeholder is used.
			if (!"".equals(source) && !this.mSVGDoc.getDebug() && this.mSVGDoc.mTextureManager != null) {
				//Sprite erzeugen
				final float r		= SAXUtils.getFloatAttribute(pAttributes, "r", 0f);
				// The sprite fills the circle's bounding square. For example, cx=50, cy=40 and
				// r=10 give a 20x20 sprite at (40, 30).
				shape 	= super.createSprite(pAttributes, source,
					SAXUtils.getFloatAttribute(pAttributes, "cx", 0f) - r,
					SAXUtils.getFloatAttribute(pAttributes, "cy", 0f) - r,
					r * 2f, r * 2f, 0);
				super.setHasSprite(true);
			} else {
				// The invisible square gives physics, a primitive drawing or the debug view
				// something to attach to. Without any of these there is no shape.
				if (super.isHasPhysic() || super.isHasDrawables()) {
					final float r	= SAXUtils.getFloatAttribute(pAttributes, "r", 0f);
					shape = new Rectangle(
						SAXUtils.getFloatAttribute(pAttributes, "cx", 0f) - r,
						SAXUtils.getFloatAttribute(pAttributes, "cy", 0f) - r,
						r * 2f, r * 2f, SVGLoader.mVertexBufferObjectManager);
					// The alpha is zero, so only what is drawn on top of this placeholder is
					// visible.
					shape.setAlpha(0f);
				} else {
					shape = null;
				}
			}
			// The node's transformation is applied to whichever branch produced the shape.
			this.mTransformation.transformShape(shape);
			// The outline points are needed only for drawing primitives or for the debug view.
			if (super.isDrawPrimitives() || this.mSVGDoc.getDebug()) {
				this.createPath(pAttributes);
			}
			super.drawPrimitives(pAttributes, shape);
		}
		return shape;
	}

	/** {@inheritDoc} */
	@Override
	protected Body createPhysics(final IAreaShape pShape, final Attributes pAttributes) {
		final Body body;
		// Without a shape there is nothing to connect a body to, so no physics is created.
		if (pShape == null) {
			body = null;
		} else {
			// When the scaling is unequal, a circle body would not match the ellipse, so the path
			// body from the parent is used.
			if (!this.isCircle()) {
				body = super.createPhysics(pShape, pAttributes);
			} else {
				if (super.isHasPhysic() && this.mSVGDoc.mPhysicsWorld != null) {
					// The body type is the index into Box2D's BodyType constants. The default 0
					// selects StaticBody, for which no physics connector is registered.
					body = ExtendedPhysicsFactory.createCircleBody(
						this.mSVGDoc.mPhysicsWorld, pShape,
						BodyDef.BodyType.values()[SAXUtils.getIntAttribute(pAttributes, "andengine-bodytype", 0)],
						super.createFixtureDef(pAttributes));
					super.setBodyOptions(pAttributes, body);
					super.registerPhysicsConnector(pAttributes, pShape, body);
				} else {
					// When there is no body, a visible shape can still move by the attribute
					// velocities through a PhysicsHandler.
					if (super.isHasDrawables()) {
						super.createPhysicHandler(pAttributes, pShape);
					}
					body = null;
				}
			}
		}
		return body;
	}
	
	// ===========================================================
	// Methods
	// ===========================================================

	private boolean isCircle() {
		// This compares the scales for exact float equality. A scale of (2, 2) keeps the node a
		// circle, while a scale of (2, 1) makes it an ellipse.
		return this.mTransformation.getScaleX() == this.mTransformation.getScaleY();
	}
}
