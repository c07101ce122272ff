package org.andengine.extension.svg.node;

import org.andengine.extension.svg.SVGDoc;

/**
 * SVG-Node f&uuml;r &lt;polygon /&gt; Tags: ein geschlossener Linienzug aus dem Attribut points
 * 
 */
public class PolygonNode extends PolyLineNode {

	/**
	 * Konstruktor
	 * 
	 * @param pSVGDoc SVGDoc
	 */
	public PolygonNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	/** {@inheritDoc} */
	@Override
	protected boolean isClosedPath() {
		return true;
	}
}
