/*
 * Handles line nodes by turning the two endpoints of the line into a two-point SVGPath. All shape
 * and physics handling is inherited from PathNode.
 */
package org.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGPath;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * SVG-Node f&uuml;r &lt;line /&gt; Tags
 * 
 */
public class LineNode extends PathNode {

	// ===========================================================
	// Constructors
	// ===========================================================
	
	/**
	 * Konstruktor
	 * 
	 * @param pSVGDoc SVGDoc
	 */
	public LineNode(final SVGDoc pSVGDoc) {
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
		final List<Vector2> line = new ArrayList<Vector2>();
		// Every endpoint coordinate defaults to 0, so a line with no attributes collapses to two
		// points at the origin.
		line.add(new Vector2(SAXUtils.getFloatAttribute(pAttributes, "x1", 0f),
				SAXUtils.getFloatAttribute(pAttributes, "y1", 0f)));
        line.add(new Vector2(SAXUtils.getFloatAttribute(pAttributes, "x2", 0f),
        		SAXUtils.getFloatAttribute(pAttributes, "y2", 0f)));
	
		// The false flag differs from the true that circles and ellipses pass, because the two
		// points do not form an outline.
		this.svgPath	= new SVGPath(line, false);
	}
}
