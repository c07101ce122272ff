package org.andengine.extension.svg.node;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGStyle;
import org.andengine.extension.svg.util.parser.ParserUtil;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * Basisklasse für die spezialisierten Nodes
 * 
 */
public abstract class DrawablePhysicNode extends TransformableNode {

	// ===========================================================
	// Fields
	// ===========================================================

	/*
	 * Steuert ob ein IAreaShape Objekt erzeugt werden soll
	 */
	protected boolean hasIAreaShape	= false;
	
	/* 
	 * Steuert ob ein physisches Objekt erzeugt werden soll
	 */
	protected boolean hasPhysic		= false;
	
	/*
	 * Steuert ob eine primitive Grafik gezeichnet werden soll
	 */
	protected boolean drawPrimitives	= false;
	
	/*
	 * Gibt an, ob ein Sprite erzeugt wurde
	 */
	protected boolean hasSprite		= false;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * @param pSVGDoc SVGDoc
	 */
	public DrawablePhysicNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/** {@inheritDoc} */
	@Override
	public void create(final Attributes pAttributes, 
					   final TransformDoc pTransform) {
		// Transformation anwenden
		super.create(pAttributes, pTransform);

		// Sind die einzelnen Parameter explizit gesetzt
		this.setHasPhysic(SAXUtils.getBooleanAttribute(pAttributes, "andengine-physic", false));
		this.setHasIAreaShape(SAXUtils.getBooleanAttribute(pAttributes, "andengine-hasshape", false));
		this.setDrawPrimitives(SAXUtils.getBooleanAttribute(pAttributes,	"andengine-drawprimitives", false));

		// Nothing is created unless at least one of physic, hasshape or drawprimitives is true. In
		// that case the id attribute is required, and its absence throws.
		if (this.isHasPhysic() || this.isHasIAreaShape() || this.isDrawPrimitives()){
			final String name	= SAXUtils.getAttributeOrThrow(pAttributes, "id");	
			// The shape is built first because createPhysics derives the body from it.
			final IAreaShape shape = this.createShape(pAttributes);
			final Body body = this.createPhysics(shape, pAttributes);
			//Falls kein Shape benötigt wird, auf null setzen
			IAreaShape shapeUsed = shape;
			// A shape that only served as a template for the body is dropped here when nothing is
			// drawn, so only the body is registered.
			if (!this.isHasDrawables()) {
				shapeUsed		= null;
			}

			//Falls Shape oder physischer Body erzeugt wurde, wird ein Element angelegt.
			if (body != null || shapeUsed != null) {
				// The element is stored under the id. Nothing is registered if there is neither a
				// body nor a drawn shape.
				this.mSVGDoc.addElement(name, shapeUsed, body);
			}
		}
	}

	/**
	 * Zeichnet Primitive Grafikobjekt
	 * @param pAttributes Attribute
	 * @param pIAreaShape IAreaShape-Objekt
	 */
	protected void drawPrimitives(final Attributes pAttributes, 
								  final IAreaShape pIAreaShape) {
		
		// In debug mode the document's debug colours replace the style colours, even when
		// drawprimitives is set.
		if (this.isDrawPrimitives() && !this.mSVGDoc.getDebug()) {
			
			final SVGStyle style	= new SVGStyle(SAXUtils.getAttribute(pAttributes, "style", ""));
			// Zuerst den Fill
			final String colorstr	= style.getStringValue("fill", "#000000");
			if (!colorstr.equals("none"))  {
				this.drawPrimitivesFill(
					pIAreaShape,
					ParserUtil.getColor(colorstr),
					style.getFloatValue("fill-opacity", 1f));
			}
			
			// dann den Strich
			final String strokeColorstr = style.getStringValue("stroke", "none");
			if (!strokeColorstr.equals("none")) {
				this.drawPrimitivesLine(
					pIAreaShape,
					ParserUtil.getColor(strokeColorstr),
					style.getFloatValue("stroke-opacity", 1f),
					style.getFloatValuePx("stroke-width", 1f),
					this.mSVGDoc.getLineAntiAlias());
			}
		} else {
			if (this.mSVGDoc.getDebug()) {
				if (this.mSVGDoc.getDebugFill()) {
					this.drawPrimitivesFill(
							pIAreaShape,
							this.mSVGDoc.getDebugFillColor(),
							this.mSVGDoc.getDebugFillAlpha());
				}
				if (this.mSVGDoc.getDebugLine()) {
					this.drawPrimitivesLine(
							pIAreaShape,
							this.mSVGDoc.getDebugLineColor(),
							this.mSVGDoc.getDebugLineAlpha(),
							this.mSVGDoc.getDebugLineWidth(),
							this.mSVGDoc.getLineAntiAlias());
				}
			}
		}
	}
	
	/**
	 * Fuellen einer primitiven Grafik
	 * @param pShape      IAreaShape-Objekt
	 * @param pColor      Farbe
	 * @param pColorAlpha Transparenz
	 */
	protected abstract void drawPrimitivesFill(final IAreaShape pShape, 
											   final float[] pColor,
											   final float pColorAlpha);
	
	
	/**
	 * Zeichnet den Strich einer primitiven Grafik
	 * @param pShape      IAreaShape-Objekt
	 * @param pColor      Farbe
	 * @param pColorAlpha Transparenz
	 * @param pWidth      Strichstaerke
	 * @param antiAlias   Kantenglaettung
	 */
	protected abstract void drawPrimitivesLine(final IAreaShape pShape, 
											   final float[] pColor,
											   final float pColorAlpha,
											   final float pWidth,
											   final boolean antiAlias);
	
	/**
	 * Erzeugt ein IAreaShape-Objekt
	 * @param pAttributes Attribute
	 * @return IAreaShape-Objekt
	 */
	protected abstract IAreaShape createShape(final Attributes pAttributes);
	
	/**
	 * Erzeugt ein physisches Objekt
	 * 
	 * @param pShape      IAreaShape-Objekt
	 * @param pAttributes Attribute
	 * @return Body-Objekt
	 */
	protected abstract Body createPhysics(final IAreaShape pShape, final Attributes pAttributes);

	/**
	 * Liefert den Wahrheitswert, ob ein grafisches Objekt erzeugt werden soll
	 * @return Wahrheitswert, ob ein grafisches Objekt erzeugt werden soll
	 */
	public boolean isHasIAreaShape() {
		return this.hasIAreaShape;
	}

	/**
	 * Setzt den Wahrheitswert, ob ein grafisches Objekt erzeugt werden soll
	 * @param pHasIAreaShape Wahrheitswert, ob ein grafisches Objekt erzeugt werden soll
	 */
	public void setHasIAreaShape(final boolean pHasIAreaShape) {
		this.hasIAreaShape = pHasIAreaShape;
	}

	/**
	 * Liefert den Wahrheitswert, ob ein physischer Körper erzeugt werden soll
	 * @return Wahrheitswert, ob ein physischer Körper erzeugt werden soll
	 */
	public boolean isHasPhysic() {
		return this.hasPhysic;
	}

	/**
	 * Setzt den Wahrheitswert, ob ein physischer Körper erzeugt werden soll
	 * @param pHasPhysic Wahrheitswert, ob ein physischer Körper erzeugt werden soll
	 */
	public void setHasPhysic(final boolean pHasPhysic) {
		this.hasPhysic = pHasPhysic;
	}

	/**
	 * @return the drawPrimitives
	 */
	public boolean isDrawPrimitives() {
		return this.drawPrimitives;
	}

	/**
	 * @param pDrawPrimitives the drawPrimitives to set
	 */
	public void setDrawPrimitives(final boolean pDrawPrimitives) {
		this.drawPrimitives = pDrawPrimitives;
	}

	/**
	 * Liefert den Wahrheitswert, ob ein Sprite erzeugt werden soll
	 * @return Wahrheitswert, ob ein Sprite erzeugt werden soll
	 */
	public boolean isHasSprite() {
		return this.hasSprite;
	}

	/**
	 * Setzt den Wahrheitswert, ob ein Sprite erzeugt werden soll
	 * @param pHasSprite Wahrheitswert, ob ein Sprite erzeugt werden soll
	 */
	public void setHasSprite(final boolean pHasSprite) {
		this.hasSprite = pHasSprite;
	}
	
	/**
	 * Können primitive Daten/Sprites/Shapedaten angezeigt werden?
	 * @return boolean
	 */
	public boolean isHasDrawables() {
		// Debug mode alone counts as drawable, so in debug every created shape is kept and
		// registered.
		return this.isHasSprite() || this.isDrawPrimitives() || this.mSVGDoc.getDebug();
	}
}
