// Stand-in for AndEngine's SAXUtils (AndEngine is not served by any registry): typed reads of XML attributes.
package org.andengine.util;

import org.xml.sax.Attributes;

/**
 * Reads a named SAX attribute as a string, boolean, int or float, giving the default when absent;
 * getAttributeOrThrow throws IllegalArgumentException instead.
 */
public class SAXUtils {

	public static String getAttribute(final Attributes pAttributes, final String pAttributeName, final String pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return value != null ? value : pDefaultValue;
	}

	public static String getAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		final String value = pAttributes.getValue(pAttributeName);
		if (value == null) {
			throw new IllegalArgumentException("No value found for attribute: '" + pAttributeName + "'");
		}
		return value;
	}

	public static boolean getBooleanAttribute(final Attributes pAttributes, final String pAttributeName, final boolean pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return value != null ? Boolean.parseBoolean(value) : pDefaultValue;
	}

	public static int getIntAttribute(final Attributes pAttributes, final String pAttributeName, final int pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return value != null ? Integer.parseInt(value) : pDefaultValue;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pAttributeName, final float pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return value != null ? Float.parseFloat(value) : pDefaultValue;
	}
}
