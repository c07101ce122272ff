package org.andengine.extension.svg.node;

import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGTransform;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * Node mit eigener Transformation (Attribut transform), die auf die des Elternknotens gesetzt wird
 */
public class TransformableNode extends BaseNode {

	// ===========================================================
	// Fields
	// ===========================================================

	protected TransformDoc mTransformation;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * @param pSVGDoc SVGDoc
	 */
	public TransformableNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Liest die Transformation des Knotens und setzt sie auf die des Elternknotens
	 * 
	 * @param pAttributes Attribute
	 * @param pTransform  Transformation des Elternknotens
	 */
	public void create(final Attributes pAttributes, final TransformDoc pTransform) {
		// Composes this node's transform attribute with the parent's. This must run before the
		// shape is built, because PathNode reads mTransformation in createShape and createBody.
		this.mTransformation = new SVGTransform(SAXUtils.getAttribute(pAttributes, "transform", ""), pTransform).getDoc();
	}

	/**
	 * Null until create has run.
	 */
	public TransformDoc getTransformation() {
		return this.mTransformation;
	}
}
