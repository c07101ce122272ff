// Stand-in for AndEngine's Box2D extension EarClippingTriangulator (AndEngine is not served by any registry): cuts
// ears off a simple polygon, of either winding, until one triangle is left.
package org.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class EarClippingTriangulator implements ITriangulationAlgoritm {

	@Override
	public List<Vector2> computeTriangles(final List<Vector2> pVertices) {
		final ArrayList<Vector2> triangles = new ArrayList<Vector2>();
		final ArrayList<Vector2> polygon = new ArrayList<Vector2>(pVertices);
		float doubleArea = 0;
		for (int i = 0; i < polygon.size(); i++) {
			final Vector2 a = polygon.get(i), b = polygon.get((i + 1) % polygon.size());
			doubleArea += a.x * b.y - b.x * a.y;
		}
		final float winding = Math.signum(doubleArea);
		while (polygon.size() > 3) {
			final int ear = this.findEar(polygon, winding);
			if (ear < 0) {
				return triangles;
			}
			final int size = polygon.size();
			triangles.add(polygon.get((ear + size - 1) % size));
			triangles.add(polygon.get(ear));
			triangles.add(polygon.get((ear + 1) % size));
			polygon.remove(ear);
		}
		if (polygon.size() == 3) {
			triangles.addAll(polygon);
		}
		return triangles;
	}

	private int findEar(final List<Vector2> pPolygon, final float pWinding) {
		final int size = pPolygon.size();
		for (int i = 0; i < size; i++) {
			final Vector2 a = pPolygon.get((i + size - 1) % size);
			final Vector2 b = pPolygon.get(i);
			final Vector2 c = pPolygon.get((i + 1) % size);
			if (cross(a, b, c) * pWinding <= 0) {
				continue;
			}
			boolean empty = true;
			for (final Vector2 p : pPolygon) {
				if (!p.equals(a) && !p.equals(b) && !p.equals(c)
						&& cross(a, b, p) * pWinding >= 0 && cross(b, c, p) * pWinding >= 0 && cross(c, a, p) * pWinding >= 0) {
					empty = false;
					break;
				}
			}
			if (empty) {
				return i;
			}
		}
		return -1;
	}

	/** The z of (b - a) x (c - a), twice the signed area of a, b, c. */
	private static float cross(final Vector2 a, final Vector2 b, final Vector2 c) {
		return (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
	}
}
