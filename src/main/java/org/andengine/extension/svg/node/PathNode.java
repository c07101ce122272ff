/*
 * Turns an SVG shape element into an AndEngine shape and an optional Box2D body. createShape first
 * calls createPath, which subclasses override, to fill svgPath, then builds a sprite or an
 * invisible rectangle over the path's bounding box, transforms it and draws its fill and outline.
 * createPhysics then reuses the same svgPath and shape to build a body, so it must run after
 * createShape. Closed paths become triangulated bodies and open ones become chains of edges,
 * unless a subclass overrides createBody.
 */
package org.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.List;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGLoader;
import org.andengine.extension.svg.SVGPath;
import org.andengine.extension.svg.util.physic.ExtendedPhysicsFactory;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * SVG-Node f&uuml;r &lt;path /&gt; Tags
 * Standardmaessig werden 10 Kurvensegmente verwendet
 * 
 */
public class PathNode extends DrawablePhysicNode {

	// ===========================================================
	// Fields
	// ===========================================================

	protected SVGPath svgPath;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Konstruktor
	 * 
	 * @param pSVGDoc SVGDoc
	 */
	public PathNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	/**
	 * Erzeugt den Pfad aus den Attributen
	 * 
	 * @param pAttributes Attribute
	 */
	protected void createPath(final Attributes pAttributes) {
		// When the andengine-curvesegments attribute is absent, each curve of the d data is split
		// into 10 segments.
		this.svgPath = new SVGPath(SAXUtils.getAttribute(pAttributes, "d", ""),
			SAXUtils.getIntAttribute(pAttributes, "andengine-curvesegments", 10));
	}

	/** {@inheritDoc} */
	@Override
	protected IAreaShape createShape(final Attributes pAttributes) {
		this.createPath(pAttributes);
		// A null box means the path produced no usable extent; no shape is made, and
		// createPhysics, given null, then builds no body.
		final IAreaShape aabb = this.svgPath.getAABB();
		if (aabb == null) {
			return null;
		}
		final IAreaShape shape;
		final String source = SAXUtils.getAttribute(pAttributes, "andengine-spritesrc", "");
		// A sprite is used only when a source is set, debug mode is off and the document has a
		// texture manager; otherwise the box falls back to a plain rectangle.
		if (!"".equals(source) && !this.mSVGDoc.getDebug() && this.mSVGDoc.mTextureManager != null) {
			//Sprite erzeugen
			shape = super.createSprite(pAttributes, source, aabb.getX(), aabb.getY(), aabb.getWidth(), aabb.getHeight());
			super.setHasSprite(true);
		} else {
			shape = new Rectangle(aabb.getX(), aabb.getY(), aabb.getWidth(), aabb.getHeight(), SVGLoader.mVertexBufferObjectManager);
			// The rectangle starts invisible and only carries position, size and rotation for the
			// body; drawPrimitivesFill can later give it a colour and alpha.
			shape.setAlpha(0f);
		}
		// Moves the box's centre through the node's transformation and sets the shape's scale and
		// rotation, before any fill or outline is drawn.
		this.mTransformation.transformShape(shape);
		super.drawPrimitives(pAttributes, shape);
		return shape;
	}

	/** {@inheritDoc} */
	@Override
	protected Body createPhysics(final IAreaShape pShape, final Attributes pAttributes) {
		final Body body;
		// A body needs a shape, physics enabled on this node and a world in the document; any
		// missing condition leads to the branch without a body.
		if (pShape != null && super.isHasPhysic() && this.mSVGDoc.mPhysicsWorld != null) {
			// The attribute indexes BodyType.values(), whose order in libgdx is static, kinematic,
			// dynamic, so the default 0 gives a static body; an index outside 0 to 2 throws
			// ArrayIndexOutOfBoundsException.
			body = this.createBody(pShape,
				BodyDef.BodyType.values()[SAXUtils.getIntAttribute(pAttributes, "andengine-bodytype", 0)],
				super.createFixtureDef(pAttributes));
			// Body options are set before registering the connector, which then ties the shape to
			// the finished body.
			super.setBodyOptions(pAttributes, body);
			super.registerPhysicsConnector(pAttributes, pShape, body);
		} else {
			// Without a body, a shape that has drawables still gets a physics handler from the
			// parent class.
			if (pShape != null && super.isHasDrawables()) {
				super.createPhysicHandler(pAttributes, pShape);
			}
			body = null;
		}
		return body;
	}

	/**
	 * Ein geschlossener Pfad wird ein Koerper aus Dreiecken, ein offener ein Linienzug
	 */
	protected Body createBody(final IAreaShape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		// For closed paths the vertex list goes through the transformation and is passed as
		// triangles; open paths pass their points in order to the edge factory.
		if (this.svgPath.isClosed()) {
			return PhysicsFactory.createTrianglulatedBody(this.mSVGDoc.mPhysicsWorld, pShape,
				this.svgPath.getPhysicVerticesTriangleList(this.mTransformation), pBodyType, pFixtureDef);
		}
		return ExtendedPhysicsFactory.createEdgeBody(this.mSVGDoc.mPhysicsWorld, pShape,
			this.svgPath.getPhysicVerticesList(this.mTransformation), pBodyType, pFixtureDef);
	}

	/** {@inheritDoc} */
	@Override
	protected void drawPrimitivesFill(final IAreaShape pShape, final float[] pColor, final float pColorAlpha) {
		// Overwrites the alpha 0 given to the fallback rectangle, so a filled path becomes
		// visible.
		pShape.setColor(pColor[0], pColor[1], pColor[2]);
		pShape.setAlpha(pColorAlpha);
	}

	/** {@inheritDoc} */
	@Override
	protected void drawPrimitivesLine(final IAreaShape pShape, final float[] pColor, final float pColorAlpha, final float pWidth, final boolean antiAlias) {
		final List<Vector2> vertices = this.svgPath.getVerticesList();
		// A closed path of 4 vertices gives 4 lines, the last one running from index 3 back to 0
		// through the modulo; an open path gives 3. An empty open list gives -1, so the loop does
		// not run.
		final int segments = this.svgPath.isClosed() ? vertices.size() : vertices.size() - 1;
		for (int i = 0; i < segments; i++) {
			final Vector2 from = vertices.get(i);
			final Vector2 to = vertices.get((i + 1) % vertices.size());
			// Each line is attached as a child of pShape, so it moves, scales and turns with the
			// shape.
			final Line line = new Line(from.x, from.y, to.x, to.y, pWidth, SVGLoader.mVertexBufferObjectManager);
			line.setColor(pColor[0], pColor[1], pColor[2]);
			line.setAlpha(pColorAlpha);
			pShape.attachChild(line);
		}
	}
}
