package org.andengine.extension.svg.util.exception;

/**
 * An SVG file that could not be read
 */
public class SVGLoadException extends Exception {

	/**
	 * Fixed so the serialized form doesn't depend on a computed default.
	 */
	private static final long serialVersionUID = 2916484104127420315L;

	public SVGLoadException(final String pMessage, final Throwable pThrowable) {
		super(pMessage, pThrowable);
	}

	public SVGLoadException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
