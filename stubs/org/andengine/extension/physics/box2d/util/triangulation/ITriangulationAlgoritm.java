// Stand-in for AndEngine's Box2D extension ITriangulationAlgoritm (AndEngine is not served by any registry).
package org.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

public interface ITriangulationAlgoritm {

	/** @return the vertices of the triangles of a simple polygon, three a triangle. */
	public List<Vector2> computeTriangles(final List<Vector2> pVertices);
}
