/*
 * Parses an SVG transform attribute into a fresh TransformDoc, applying translate, rotate, scale
 * and matrix in the order they appear, then passes it to the given document's transformDoc. A
 * cursor walks the string: each function is recognised by its first letter and skipped by the
 * fixed length of its name plus '('. Its parenthesised numbers are then read up to ')'. A matrix
 * is broken into a translation, a scale and a rotation before being applied.
 */
package org.andengine.extension.svg;

import org.andengine.extension.svg.util.transform.Rotate;
import org.andengine.extension.svg.util.transform.Scale;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.extension.svg.util.transform.Translate;
import org.andengine.util.math.MathUtils;

public class SVGTransform{

	private final TransformDoc mDoc;
	private int mPosition = 0;
	private String mTransform = "";

	/**
	 * Leaves the document untransformed; nothing is parsed.
	 */
	public SVGTransform(){
		this.mDoc = new TransformDoc();
	}
	
	public SVGTransform(String pTransform, TransformDoc pTransformDoc) {
		this.mTransform = pTransform;
		this.mDoc = new TransformDoc();
		this.nextOparation();
		pTransformDoc.transformDoc(this.mDoc);
	}
	
	private void nextOparation() {
		while(this.mPosition < this.mTransform.length()){
			char currChar = this.mTransform.charAt(this.mPosition);
			if(currChar != ' '){
				this.doOperation(currChar);
				break;
			}
			this.mPosition++;
		}
	}
	
	/**
	 * Skips are "translate(" = 10, "rotate(" = 7, "scale(" = 6 and "matrix(" = 7 characters. Any
	 * other character, such as a comma or a leftover ')', is stepped over one at a time before the
	 * recursion continues.
	 */
	private void doOperation(char pChar) {
		switch (pChar){
			case 't':
				this.mPosition += 10;
				this.translate();
				break;
			case 'r':
				this.mPosition += 7;
				this.rotate();
				break;
			case 's':
				// "scale(" is handled, any other 's' transform (skewX/skewY) is skipped
				if(this.mTransform.charAt(this.mPosition + 4) == 'e'){
					this.mPosition += 6;
					this.scale();
				} else{
					this.skipWrapedValues();
				}
				break;
			case 'm':
				this.mPosition += 7;
				this.matrix();
				break;
			default:
				this.mPosition++;
				break;
		}	
		this.nextOparation();
	}
	
	private void translate(){
		float[] vals = this.getWrapedValues();
		if(vals.length == 1){
			// A single value translates x only; y defaults to 0.
			Translate.transformDoc(this.mDoc, vals[0], 0.0f);
		} else{
			Translate.transformDoc(this.mDoc, vals[0], vals[1]);
		}
	}
	
	private void rotate(){
		float[] vals = this.getWrapedValues();
		if(vals.length == 1){
			// A single angle rotates about (0,0); otherwise the second and third values give the
			// pivot.
			Rotate.transformDoc(this.mDoc, vals[0], 0.0f, 0.0f);
		} else{
			Rotate.transformDoc(this.mDoc, vals[0], vals[1], vals[2]);
		}
	}
	
	private void scale(){
		float[] vals = this.getWrapedValues();
		if(vals.length == 1){
			// One value scales both axes equally.
			Scale.transformDoc(this.mDoc, vals[0], vals[0]);
		} else{
			Scale.transformDoc(this.mDoc, vals[0], vals[1]);
		}
	}
	
	/**
	 * Decomposes matrix(a b c d e f): e and f translate, sx = |(a,b)|, and sy = |(c,d)| negated
	 * when ad − cb is negative. The rotation is atan2(b, a) in degrees. matrix(0,1,-1,0,5,6) gives
	 * translate(5,6), scale(1,1) and a 90° rotation.
	 */
	private void matrix(){
		float[] vals = this.getWrapedValues();
		float tx = vals[4], ty = vals[5];
		int sign = vals[0] * vals[3] - vals[2] * vals[1] < 0 ? -1 : 1;
		float sx = (float) Math.sqrt(vals[0] * vals[0] + vals[1] * vals[1]);
		float sy = (float) (sign * Math.sqrt(vals[2] * vals[2] + vals[3] * vals[3]));
		float r = (float) Math.atan2(vals[1], vals[0]);


		Translate.transformDoc(this.mDoc, tx, ty);
		Scale.transformDoc(this.mDoc, sx, sy);
		Rotate.transformDoc(this.mDoc, MathUtils.radToDeg(r), 0.0f, 0.0f);
	}
	
	/**
	 * Advances past the next ')', discarding the values of an unsupported function.
	 */
	private void skipWrapedValues(){
		while(this.mPosition < this.mTransform.length()){
			if(this.mTransform.charAt(this.mPosition) == ')'){				
				this.mPosition++;
				break;
			} else{
				this.mPosition++;
			}
		}
	}
	
	/**
	 * Gathers everything up to ')' and consumes it. It splits on commas when any are present,
	 * otherwise on runs of spaces after trimming. Float.parseFloat ignores surrounding whitespace,
	 * so "10, 20" reads as 10 and 20.
	 */
	private float[] getWrapedValues(){
		String valStr = "";
		while(this.mPosition < this.mTransform.length()){
			char currChar = this.mTransform.charAt(this.mPosition);
			if(currChar == ')'){				
				this.mPosition++;
				break;
			} else {
				valStr += currChar;				
				this.mPosition++;
			}			
		}
		String[] strArr;
		if(valStr.indexOf(',') != -1){
			strArr = valStr.split(",");
		} else{
			strArr = valStr.trim().split(" +");
		}

		float[] vals = new float[strArr.length];
		for(int i = 0; i < strArr.length; i++){
			vals[i] = Float.parseFloat(strArr[i]);
		}
		
		return vals;
	}

	public TransformDoc getDoc(){
		return this.mDoc;
	}
	
}
