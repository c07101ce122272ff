/*
 * Handles ellipse nodes by sampling an ellipse around cx, cy with radii rx and ry into a closed
 * SVGPath. Everything beyond this path comes from PathNode.
 */
package org.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGPath;
import org.andengine.extension.svg.util.math.Ellipse;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * SVG-Node f&uuml;r &lt;ellipse /&gt; Tags
 * Standardmaessig werden 4 Kurvensegmente verwendet
 * 
 */
public class EllipseNode extends PathNode {

	// ===========================================================
	// Constructors
	// ===========================================================
	
	/**
	 * Konstruktor
	 * 
	 * @param pSVGDoc SVGDoc
	 */
	public EllipseNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	/** {@inheritDoc} */
	@Override
	public void create(final Attributes pAttributes, 
					   final TransformDoc pTransform) {
		super.create(pAttributes, pTransform);
	}

	/** {@inheritDoc} */
	@Override
	protected void createPath(final Attributes pAttributes) {
		final List<Vector2> veclist = new ArrayList<Vector2>();
		// The default is only 4 curve segments, compared with 10 for circles, so an ellipse
		// without this attribute is coarsely approximated.
		final int segments          = SAXUtils.getIntAttribute(pAttributes, "andengine-curvesegments", 4);

		Ellipse.ellipse(veclist, segments,
				new Vector2(
					SAXUtils.getFloatAttribute(pAttributes, "cx", 0f),
					SAXUtils.getFloatAttribute(pAttributes, "cy", 0f)),
				SAXUtils.getFloatAttribute(pAttributes, "rx", 0f),
				SAXUtils.getFloatAttribute(pAttributes, "ry", 0f),
				0f, 0f, 360f);

		// The path is closed in the same way as the circle outline, using the same true flag.
		this.svgPath	= new SVGPath(veclist, true);
	}
}
