/*
 * Handles SAX events for an SVG document, turning each supported shape element into a node that
 * records itself in the shared SVGDoc under the transform currently in effect. Group elements push
 * the transformation their node builds from the group's attributes and the enclosing transform,
 * and pop it when they close. Shapes nested inside a group therefore receive that group's entry.
 * Text content is ignored.
 */
package org.andengine.extension.svg;

import java.util.ArrayList;
import java.util.List;

import org.andengine.extension.svg.node.CircleNode;
import org.andengine.extension.svg.node.EllipseNode;
import org.andengine.extension.svg.node.LineNode;
import org.andengine.extension.svg.node.PathNode;
import org.andengine.extension.svg.node.PolyLineNode;
import org.andengine.extension.svg.node.PolygonNode;
import org.andengine.extension.svg.node.RectNode;
import org.andengine.extension.svg.node.TransformableNode;
import org.andengine.extension.svg.util.constants.SVGConstants;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Analisador Sintatico para leitura de XmlReader
 */
public class SVGParser extends DefaultHandler implements SVGConstants {

	/**
	 * The constructor seeds one default TransformDoc, so getCurrentTransform has an entry at top
	 * level. Balanced g start and end events keep at least that entry on the stack.
	 */
	private final List<TransformDoc> mTransformStack = new ArrayList<TransformDoc>();
	private final SVGDoc mSVGDoc;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	

	public SVGParser (SVGDoc pSCGDoc, VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mSVGDoc = pSCGDoc;
		this.mTransformStack.add(new TransformDoc());
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
	
	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, Attributes pAttributes) throws SAXException {
		// Matching is on local names, so a namespace prefix makes no difference. Elements not
		// listed here, including svg itself, produce nothing.
		if (pLocalName.equals("rect")) 
			new RectNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		if (pLocalName.equals("circle"))
			new CircleNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		if (pLocalName.equals("line"))
			new LineNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		if (pLocalName.equals("path"))
			new PathNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		if (pLocalName.equals("polyline"))
			new PolyLineNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		if (pLocalName.equals("polygon"))
			new PolygonNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		if (pLocalName.equals("ellipse"))
			new EllipseNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		if (pLocalName.equals("g")) {
			TransformableNode group = new TransformableNode(this.mSVGDoc);
			// create runs with the parent transform before getTransformation is read, so the
			// pushed entry reflects this group's attributes.
			group.create(pAttributes, this.getCurrentTransform());
			this.mTransformStack.add(group.getTransformation());
		}
	}

	@Override
	public void characters(char[] pCharacters, int pStart, int pLength) throws SAXException {
	}
	
	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
		if (pLocalName.equals("g")) {
			// Pops the entry pushed by the matching g start. Well-formed XML pairs every start
			// with an end, which leaves the initial entry in place.
			this.mTransformStack.remove(this.mTransformStack.size() - 1);
		}
	}
	
	public SVGDoc getSCGDoc() {
		return this.mSVGDoc;
	}
	
    /**
     * Returns the top of the stack, which is the innermost open group's transform or the initial
     * default when no group is open.
     */
    private TransformDoc getCurrentTransform() {
		return this.mTransformStack.get(this.mTransformStack.size() - 1);
	}

}
