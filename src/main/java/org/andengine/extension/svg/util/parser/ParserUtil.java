package org.andengine.extension.svg.util.parser;

/**
 * Values of SVG attributes
 */
public class ParserUtil {

	/**
	 * @param pColor "#rrggbb"
	 * @return red, green and blue from 0 to 1
	 */
	public static float[] getColor(final String pColor) {
		// Drops the first character and reads the rest as hex. "#ff8000" gives 1, about 0.502, 0.
		final int rgb = Integer.parseInt(pColor.trim().substring(1), 16);
		return new float[] { ((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f };
	}

	/**
	 * @param pValues "100,200"
	 * @return the numbers
	 */
	public static long[] createLongValueArray(final String pValues) {
		// "100, 200" gives {100, 200}. An empty string throws NumberFormatException.
		final String[] values = pValues.split(",");
		final long[] longValues = new long[values.length];
		for (int i = 0; i < values.length; i++) {
			longValues[i] = Long.parseLong(values[i].trim());
		}
		return longValues;
	}
}
