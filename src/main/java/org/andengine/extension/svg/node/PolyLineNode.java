package org.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGPath;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * SVG-Node f&uuml;r &lt;polyline /&gt; Tags: ein offener Linienzug aus dem Attribut points
 * 
 */
public class PolyLineNode extends PathNode {

	/**
	 * Konstruktor
	 * 
	 * @param pSVGDoc SVGDoc
	 */
	public PolyLineNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	/** {@inheritDoc} */
	@Override
	protected void createPath(final Attributes pAttributes) {
		final List<Vector2> points = new ArrayList<Vector2>();
		// Whitespace and commas both separate numbers, so "10,20 30,40" gives two points. An odd
		// last number is dropped. An empty attribute gives no points. Text that is not a number
		// throws NumberFormatException.
		final String[] values = SAXUtils.getAttribute(pAttributes, "points", "").trim().split("[\\s,]+");
		for (int i = 0; i + 1 < values.length; i += 2) {
			points.add(new Vector2(Float.parseFloat(values[i]), Float.parseFloat(values[i + 1])));
		}
		this.svgPath = new SVGPath(points, this.isClosedPath());
	}

	/**
	 * @return ob der Linienzug geschlossen ist
	 */
	protected boolean isClosedPath() {
		return false;
	}
}
