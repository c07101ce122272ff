package org.andengine.extension.svg.util.constants;

/**
 * Shared by the SVG parser and its nodes
 */
public interface SVGConstants {
}
