/*
 * Handles rect elements: the path is the four corners from x, y, width and height, marked closed,
 * so PathNode's bounding box and outline follow it. The body is a box body built from the shape's
 * own size and pose instead of a triangulation of the corners.
 */
package org.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGPath;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * SVG-Node f&uuml;r &lt;rect /&gt; Tags
 * 
 */
public class RectNode extends PathNode {

	/**
	 * Konstruktor
	 * 
	 * @param pSVGDoc SVGDoc
	 */
	public RectNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	/** {@inheritDoc} */
	@Override
	protected void createPath(final Attributes pAttributes) {
		// Each missing attribute reads as 0, so a rect without width and height collapses to a
		// single point at (x, y).
		final float x = SAXUtils.getFloatAttribute(pAttributes, "x", 0f);
		final float y = SAXUtils.getFloatAttribute(pAttributes, "y", 0f);
		final float width = SAXUtils.getFloatAttribute(pAttributes, "width", 0f);
		final float height = SAXUtils.getFloatAttribute(pAttributes, "height", 0f);
		final List<Vector2> corners = new ArrayList<Vector2>();
		// Corners run top-left, top-right, bottom-right, bottom-left in y-down coordinates; x 10,
		// y 20, width 30, height 40 gives (10,20), (40,20), (40,60), (10,60).
		corners.add(new Vector2(x, y));
		corners.add(new Vector2(x + width, y));
		corners.add(new Vector2(x + width, y + height));
		corners.add(new Vector2(x, y + height));
		this.svgPath = new SVGPath(corners, true);
	}

	/** {@inheritDoc} */
	@Override
	protected Body createBody(final IAreaShape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		// The box is taken from the already transformed shape, so any scaling and rotation reach
		// the body through the shape.
		return PhysicsFactory.createBoxBody(this.mSVGDoc.mPhysicsWorld, pShape, pBodyType, pFixtureDef);
	}
}
