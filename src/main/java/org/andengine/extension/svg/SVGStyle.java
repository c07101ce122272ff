/*
 * Parses an inline style string of "key: value" pairs separated by ';' into a map, and offers
 * typed lookups that fall back to a default when the key is absent.
 */
package org.andengine.extension.svg;

import java.util.HashMap;

public class SVGStyle extends HashMap<String, String> {
	
	private static final long serialVersionUID = -4017033695786407418L;
	
	
	/**
	 * Each part is split at its first ':' only, so values containing ':' stay whole. Parts without
	 * ':' are dropped, and keys and values are trimmed; "fill:#fff; stroke-width: 2px" gives fill
	 * → "#fff" and stroke-width → "2px". A repeated key keeps its last value.
	 */
	public SVGStyle(final String pSytle){
		super();
		final String[] stylesArr =  pSytle.split(";");
		for(String s : stylesArr){
			final String[] valueArr = s.split(":", 2);
			if(valueArr.length == 2){
				super.put(valueArr[0].trim(), valueArr[1].trim());
			}
		}
	}

	public String getValue(final String pKey) {
		return super.containsKey(pKey) ? super.get(pKey) : null; 
	}
	
	public String getStringValue(final String pKey, final String pDefaultValue){
		final String value = this.getValue(pKey);
		return value != null ? value : pDefaultValue;
	}
	
	public int getIntegerValue(final String pKey, final int pDefaultValue){
		final String value = this.getValue(pKey);
		// A present but non-numeric value throws NumberFormatException instead of falling back to
		// the default.
		return value != null ? Integer.parseInt(value) : pDefaultValue;
	}
	
	public boolean getBooleanValue(final String pKey, final boolean pDefaultValue){
		final String value = this.getValue(pKey);
		// Boolean.parseBoolean gives true only for "true" in any case; any other present value
		// gives false.
		return value != null ? Boolean.parseBoolean(value) : pDefaultValue;
	}
	
	public float getFloatValue(final String pKey, final float pDefaultValue){
		final String value = this.getValue(pKey);
		return value != null ? Float.parseFloat(value) : pDefaultValue;
	}
	
	public float getFloatValuePx(final String pKey, float pDefaultValue){
		final String value = this.getValue(pKey);
		if(value != null){
			// When "px" occurs, the last two characters are dropped before parsing, so "2.5px"
			// gives 2.5.
			if(value.contains("px")){
				pDefaultValue = Float.parseFloat(value.substring(0, value.length() - 2));					
			} else{
				pDefaultValue = Float.parseFloat(value);
			}
		}
		return pDefaultValue; 
	}
}
