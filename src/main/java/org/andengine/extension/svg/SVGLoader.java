/*
 * Reads SVG markup from an asset or a stream and runs it through a namespace-aware SAX parser into
 * an SVGParser, which records what it finds in the shared SVGDoc. loadFromAsset opens the asset
 * through the document's context and hands the stream to load. I/O and SAX failures are rethrown
 * as SVGLoadException.
 */
package org.andengine.extension.svg;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.svg.util.exception.SVGLoadException;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SVGLoader {

	// ===========================================================
	// Fields
	// ===========================================================

	public static VertexBufferObjectManager mVertexBufferObjectManager;
	final SVGDoc mSVGDoc;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SVGLoader(final SVGDoc pSVGDoc, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mSVGDoc = pSVGDoc;
		// The field is static, so each new loader replaces the manager seen by every instance, and
		// load passes whichever was set last to the parser.
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void loadFromAsset(final String pAssetPath) throws SVGLoadException {
		// try-with-resources closes the asset stream even when load throws, and a failure to open
		// the asset lands in the same IOException branch.
		try (InputStream in = this.mSVGDoc.mContext.getAssets().open(pAssetPath)) {
			this.load(in);
		} catch (final IOException e) {
			throw new SVGLoadException("Could not load SVG File from asset: " + pAssetPath, e);
		}
	}

	public void load(InputStream pInputStream) throws SVGLoadException  {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();//instancia fabrica de analisador sintatico;
			spf.setNamespaceAware(true); // SVGParser matches on local names, which SAX gives only with namespaces
			SAXParser sp = spf.newSAXParser(); //cria um novo analisador sintatico
			XMLReader xr = sp.getXMLReader(); //retorna o XMLReader embrulhado no analisador sintatico.
			// external entities and DTDs are never fetched
			xr.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String pPublicId, String pSystemId) {
					// An empty source makes any DOCTYPE or external entity reference resolve to no
					// content instead of opening its system identifier.
					return new InputSource(new StringReader(""));
				}
			});
			SVGParser svgParser = new SVGParser(mSVGDoc,mVertexBufferObjectManager);
			
			xr.setContentHandler(svgParser);
			// Parsing is synchronous, so every handler callback has already run and the SVGDoc is
			// filled when this call returns.
			xr.parse(new InputSource (new BufferedInputStream(pInputStream)));
			
		} catch (SAXException se) {
			throw new SVGLoadException(se);
		} catch (ParserConfigurationException pce) {
		} catch (IOException e) {
			throw new SVGLoadException(e);
		}
	}
}
