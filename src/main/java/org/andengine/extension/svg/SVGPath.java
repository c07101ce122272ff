/*
 * Turns SVG path data into one flat list of vertices, sampling Béziers and elliptical arcs into
 * `segments` pieces each, then shifts every vertex so the bounding box's top-left corner becomes
 * the origin. Parsing is a recursion between nextOparation and doOperation that share the
 * `mPosition` cursor over `mPath`. `mPen` holds the current point. `mLastOperation` lets a bare
 * number repeat the previous command, and lets S and T reflect the stored control point. Once only
 * whitespace is left, or a Z is read, computeAABB builds a Rectangle from the min and max
 * coordinates and localizeVerticesToAABB subtracts its corner. The physics getters map the
 * localized vertices through a TransformDoc into meters, centred on the box. The triangle getters
 * run ear clipping on those vertices.
 */
package org.andengine.extension.svg;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.extension.svg.util.math.CubicBezier;
import org.andengine.extension.svg.util.math.Ellipse;
import org.andengine.extension.svg.util.math.QuadraticBezier;
import org.andengine.extension.svg.util.math.SVGMathUtils;
import org.andengine.extension.svg.util.transform.TransformDoc;
import org.andengine.util.math.MathUtils;

public class SVGPath{
	
	
	/**
	 * Rectangle spanning all vertices in path coordinates; it is built only when there are at
	 * least two vertices and stays null otherwise.
	 */
	private IAreaShape AABB;
	/**
	 * Number of pieces handed to the Bézier and ellipse samplers for each curve or arc.
	 */
	private int segments;
	/**
	 * Scratch vector that getPoint fills and returns; its contents change on the next getPoint
	 * call, so callers copy it before keeping it.
	 */
	private final Vector2 tmpVec = new Vector2();
	/**
	 * Current point; it starts at the origin, so a leading relative 'm' is measured from (0,0).
	 */
	private final Vector2 mPen = new Vector2(0, 0);
	private String mPath = "";
	private int mPosition = 0;
	private List<Vector2> mVertices =  new ArrayList<Vector2>();
	private Vector2 lastCubicBezierEndControl;
	private Vector2 lastQuadraticBezierEndControl;
	/**
	 * M and m are stored as L and l, so coordinate pairs that follow a move without a letter are
	 * parsed as line-tos.
	 */
	private char mLastOperation;
	private boolean isClosed;
	

	/**
	 * Parsing runs to completion inside the constructor, so the vertices and AABB are ready when
	 * it returns.
	 */
	public SVGPath(String pPath, int pSegments ){
		this.mPath = pPath;
		this.mPosition = 0;
		this.segments = pSegments;
		this.nextOparation();
	}
	
	/**
	 * The given list and its Vector2 objects are used as they are, so localizing to the AABB
	 * shifts the caller's vectors in place.
	 */
	public SVGPath(List<Vector2> pVertices, boolean pisClosed ){
		this.mVertices = pVertices;		
		this.isClosed = pisClosed;
		this.computeAABB();
		this.localizeVerticesToAABB();
	}
	
	
	
	/**
	 * Skips spaces only, and hands the first other character, letter or digit, to doOperation.
	 */
	private void nextOparation() {
		while(this.mPosition < this.mPath.length()){
			char currChar = this.mPath.charAt(this.mPosition);
			if(currChar != ' '){
				this.doOperation(currChar);
				break;
			}
			this.mPosition++;
		}
	}

	
	/**
	 * Each case steps past the command letter before its handler reads values. Afterwards the
	 * method either repeats the last command, finishes the geometry when only whitespace remains,
	 * or moves on to the next token.
	 */
	private void doOperation(char pChar) {
		boolean doLast = false;
			switch (pChar){
				case 'M':
					this.mPosition++;
					this.moveTo_abs();
					this.mLastOperation = 'L';
					break;
				case 'm':
					this.mPosition++;
					this.moveTo_rel();
					this.mLastOperation = 'l';
					break;
				case 'L':
					this.mPosition++;
					this.lineTo_abs();
					this.mLastOperation = pChar;
					break;
				case 'l':
					this.mPosition++;
					this.lineTo_rel();
					this.mLastOperation = pChar;
					break;
				case 'C':
					this.mPosition++;
					this.cubicBezier_abs();
					this.mLastOperation = pChar;
					break;
				case 'c':
					this.mPosition++;
					this.cubicBezier_rel();
					this.mLastOperation = pChar;
					break;
				case 'Q':
					this.mPosition++;
					this.quadraticBezier_abs();
					this.mLastOperation = pChar;
					break;
				case 'q':
					this.mPosition++;
					this.quadraticBezier_rel();
					this.mLastOperation = pChar;
					break;
				case 'V':
					this.mPosition++;
					this.vLineTo_abs();
					this.mLastOperation = pChar;
					break;
				case 'v':
					this.mPosition++;
					this.vLineTo_rel();
					this.mLastOperation = pChar;
					break;
				case 'H':
					this.mPosition++;
					this.hLineTo_abs();
					this.mLastOperation = pChar;
					break;
				case 'h':
					this.mPosition++;
					this.hLineTo_rel();
					this.mLastOperation = pChar;
					break;
				case 'S':
					this.mPosition++;
					this.sCubicBezier_abs();
					this.mLastOperation = pChar;
					break;
				case 's':
					this.mPosition++;
					this.sCubicBezier_rel();
					this.mLastOperation = pChar;
					break;
				case 'T':
					this.mPosition++;
					this.sQuadraticBezier_abs();
					this.mLastOperation = pChar;
					break;
				case 't':
					this.mPosition++;
					this.sQuadraticBezier_rel();
					this.mLastOperation = pChar;
					break;
				case 'Z':
					this.mPosition++;
					this.close();
					this.mLastOperation = 'L';
					break;
				case 'z':
					this.mPosition++;
					this.close();
					this.mLastOperation = 'l';
					break;
				case 'A':
					this.mPosition++;
					this.arc_abs();
					this.mLastOperation = pChar;
					break;
				case 'a':
					this.mPosition++;
					this.arc_rel();
					this.mLastOperation = pChar;
					break;
				default:
					// No command letter: repeat the previous command with the following values
					if((this.mPosition != (this.mPath.length() - 1) && this.mLastOperation != 'Z') || this.mLastOperation != 'z'){
						// Steps back one so the repeated handler's own increment lands on the
						// number again; in "L 10,20 30,40" the cursor sits on '3', drops to the
						// space before it, and doOperation('L') steps back onto '3'.
						this.mPosition--;
						doLast = true;
					}
					break;
			}	
		if(doLast){
			this.doOperation(this.mLastOperation);
		} else if(this.mPath.substring(this.mPosition).trim().isEmpty()){
			this.computeAABB();
			this.localizeVerticesToAABB();
		} else{
			this.nextOparation();
		}
		
	}
	
	private void moveTo_rel(){
		this.mPen.add(this.getPoint());
		// A copy is stored so later pen moves do not alter recorded vertices.
		this.mVertices.add(this.mPen.cpy());
	}
	
	private void moveTo_abs(){
		this.mPen.set(this.getPoint());
		this.mVertices.add(this.mPen.cpy());
	}
	
	private void lineTo_rel(){
		// A line-to records the same single vertex as a move-to; no separate subpath is started.
		this.moveTo_rel();
	}
	
	private void lineTo_abs(){
		this.moveTo_abs();
	}
	
	private void hLineTo_rel(){
		// Only x changes; one number is read and y is kept from the pen.
		this.mPen.set(mPen.x + this.getValue(), mPen.y);
		this.mVertices.add(this.mPen.cpy());
	}
	
	private void hLineTo_abs(){
		this.mPen.set(this.getValue(), mPen.y);
		this.mVertices.add(this.mPen.cpy());
	}
	
	private void vLineTo_rel(){
		this.mPen.set(this.mPen.x, mPen.y + this.getValue());
		this.mVertices.add(this.mPen.cpy());
	}
	
	private void vLineTo_abs(){
		this.mPen.set(this.mPen.x, this.getValue());
		this.mVertices.add(this.mPen.cpy());
	}
	
	private void cubicBezier_rel(){
		// The three points are copies, so adding the pen to them leaves `mPen` untouched; all
		// three offsets use the pen from before the curve.
		Vector2[] points = this.getPoints(3);
		this.cubicBezier(this.mPen, points[0].add(this.mPen), points[1].add(this.mPen), points[2].add(this.mPen));	
	}
	
	private void cubicBezier_abs(){
		Vector2[] points = this.getPoints(3);
		this.cubicBezier(this.mPen, points[0], points[1], points[2]);	
	}
	
	/**
	 * The sampler appends points to `mVertices`; the pen then jumps to the end point. The second
	 * control point is kept so a following S can mirror it.
	 */
	private void cubicBezier(Vector2 pStart, Vector2 pControl1, Vector2 pControl2, Vector2 pEnd){
		CubicBezier.cubicBezier(this.mVertices, this.segments, pStart, pControl1, pControl2, pEnd);
		this.mPen.set(pEnd);
		this.lastCubicBezierEndControl = pControl2.cpy();
	}
	
	private void sCubicBezier_rel(){
		// Mirrors the previous control point through the pen, c' = 2·pen − c; for pen (10,0) and
		// control (8,2): sub gives (-2,2), scl(-1) gives (2,-2), add gives (12,-2).
		if(this.mLastOperation == 'c' || this.mLastOperation == 'C' || this.mLastOperation == 's' || this.mLastOperation == 'S'){
			this.lastCubicBezierEndControl.sub(this.mPen);
			this.lastCubicBezierEndControl.scl(-1).add(this.mPen);

		} else{
			// With no preceding cubic, the first control point coincides with the current point.
			this.lastCubicBezierEndControl = this.mPen.cpy();
		}
		Vector2[] points = this.getPoints(2);
		this.cubicBezier(this.mPen, this.lastCubicBezierEndControl, points[0].add(this.mPen), points[1].add(this.mPen));
		
	}
	
	private void sCubicBezier_abs(){
		if(this.mLastOperation == 'c' || this.mLastOperation == 'C' || this.mLastOperation == 's' || this.mLastOperation == 'S'){
			this.lastCubicBezierEndControl.sub(this.mPen);
			this.lastCubicBezierEndControl.scl(-1).add(this.mPen);

		} else{
			this.lastCubicBezierEndControl = this.mPen.cpy();
		}
		Vector2[] points = this.getPoints(2);

		this.cubicBezier(this.mPen, this.lastCubicBezierEndControl, points[0], points[1]);

	}
	
	private void quadraticBezier_rel(){
		Vector2[] points = this.getPoints(2);
		this.quadraticBezier(this.mPen, points[0].add(this.mPen), points[1].add(this.mPen));	
	}
	
	private void quadraticBezier_abs(){
		Vector2[] points = this.getPoints(2);
		this.quadraticBezier(this.mPen, points[0], points[1]);
	}
	
	/**
	 * Same bookkeeping as cubicBezier, saving the single control point for a following T.
	 */
	private void quadraticBezier(Vector2 pStart, Vector2 pControl, Vector2 pEnd){
		QuadraticBezier.quadraticBezier(this.mVertices, this.segments, pStart, pControl, pEnd);
		this.mPen.set(pEnd);
		this.lastQuadraticBezierEndControl = pControl.cpy();
	}
	
	private void sQuadraticBezier_rel(){
		// Mirrors the previous quadratic control through the pen, as in the cubic smooth case.
		if(this.mLastOperation == 'q' || this.mLastOperation == 'Q' || this.mLastOperation == 't' || this.mLastOperation == 'T'){
			this.lastQuadraticBezierEndControl.sub(this.mPen);
			this.lastQuadraticBezierEndControl.scl(-1).add(this.mPen);
		} else{
			this.lastQuadraticBezierEndControl = this.mPen.cpy();
		}
		// getPoint returns the shared scratch vector; adding the pen changes that scratch in
		// place, and quadraticBezier copies what it keeps.
		Vector2 point = this.getPoint();
		this.quadraticBezier(this.mPen, this.lastQuadraticBezierEndControl, point.add(this.mPen));
	}
	
	private void sQuadraticBezier_abs(){
		if(this.mLastOperation == 'q' || this.mLastOperation == 'Q' || this.mLastOperation == 't' || this.mLastOperation == 'T'){
			this.lastQuadraticBezierEndControl.sub(this.mPen);
			this.lastQuadraticBezierEndControl.scl(-1).add(this.mPen);
		} else{
			this.lastQuadraticBezierEndControl = this.mPen.cpy();
		}
		Vector2 point = this.getPoint();
		this.quadraticBezier(this.mPen, this.lastQuadraticBezierEndControl, point);
	}
	
	private void arc_rel(){
		// Java evaluates arguments left to right, so values are read in SVG order: rx, ry, x-axis
		// rotation, large-arc flag, sweep flag, then the end point.
		this.arc(this.mPen, this.getValue(), this.getValue(), this.getValue(), this.getValueBool(), this.getValueBool(), this.getPoint().add(this.mPen));
	}
	
	private void arc_abs(){
		this.arc(this.mPen, this.getValue(), this.getValue(), this.getValue(), this.getValueBool(), this.getValueBool(), this.getPoint());
	}
	
	/**
	 * Converts endpoint form to centre form. The half-difference of the endpoints is rotated into
	 * the ellipse's frame, and radii too small to reach both points are scaled up. The centre is
	 * then solved for, and the start angle and signed sweep are measured in degrees. The arc is
	 * sampled into the vertices and the pen ends on the ellipse at the final angle.
	 */
	private void arc(Vector2 pStart, float rx, float ry, float x_axis_rotation, boolean large_arc_flag, boolean sweep_flag, Vector2 pEnd){
		float dx2 = (pStart.x - pEnd.x) / 2;
		float dy2 = (pStart.y - pEnd.y) / 2;
		float phi = MathUtils.degToRad(x_axis_rotation % 360);
		float cosPhi = (float) Math.cos(phi);
		float sinPhi = (float) Math.sin(phi);
		
		// (x1, y1) is the vector from the chord's midpoint to the start point, rotated by −phi.
		float x1 = cosPhi * dx2 + sinPhi * dy2;
		float y1 = -sinPhi * dx2 + cosPhi * dy2;
		float Prx, Pry, Px1, Py1, radiiCheck;
		rx = Math.abs(rx);
		ry = Math.abs(ry);

		Prx = rx * rx;
		Pry = ry * ry;
		Px1 = x1 * x1;
		Py1 = y1 * y1;

		radiiCheck = Px1 / Prx + Py1 / Pry;
		// Values above 1 mean the ellipse cannot span both endpoints, so both radii grow by
		// sqrt(radiiCheck) until the check equals 1; rx = ry = 1 with x1 = 2, y1 = 0 gives 4, and
		// both radii become 2.
		if (radiiCheck > 1) {
			rx = (float) (Math.sqrt(radiiCheck) * rx);
			ry = (float) (Math.sqrt(radiiCheck) * ry);
			Prx = rx * rx;
			Pry = ry * ry;
		}
		// Selects which of the two candidate centres is used: the flags being equal picks the
		// negative root.
		float sign = (large_arc_flag == sweep_flag) ? -1 : 1;
		float sq = ((Prx * Pry) - (Prx * Py1) - (Pry * Px1))
				/ ((Prx * Py1) + (Pry * Px1));
		// Clamped so rounding after radius scaling cannot produce a NaN square root; zero puts the
		// centre at the chord's midpoint.
		sq = (sq < 0) ? 0 : sq;
		float coef = (float) (sign * Math.sqrt(sq));
		float cx1 = coef * ((rx * y1) / ry);
		float cy1 = coef * -((ry * x1) / rx);
		
		Vector2 center = new Vector2((pStart.x + pEnd.x) / 2 + (cosPhi * cx1 - sinPhi * cy1),
								 (pStart.y + pEnd.y) / 2 + (sinPhi * cx1 + cosPhi * cy1));
		
		float ux = (x1 - cx1) / rx;
		float uy = (y1 - cy1) / ry;
		float vx = (-x1 - cx1) / rx;
		float vy = (-y1 - cy1) / ry;
		float p, n;

		// Compute the angle start
		n =  (float) (Math.sqrt((ux * ux) + (uy * uy)));
		p = ux; // (1 * ux) + (0 * uy)
		sign =  (uy < 0) ? -1.0f : 1.0f;
		float angleStart = MathUtils.radToDeg(sign * (float) Math.acos(p / n));
		
		// Compute the angle extent
		n = (float) Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy));
		p = ux * vx + uy * vy;
		sign = (ux * vy - uy * vx < 0) ? -1.0f : 1.0f;
		float angleExtent = MathUtils.radToDeg(sign * (float) Math.acos(p / n));
		// Forces the extent's sign to match the sweep flag; an extent of 90 with sweep false
		// becomes −270.
		if (!sweep_flag && angleExtent > 0) {
			angleExtent -= 360;
		} else if (sweep_flag && angleExtent < 0) {
			angleExtent += 360;
		}
		// Java's % keeps the sign, so −270 stays −270 while 370 becomes 10.
		angleExtent %= 360;
		angleStart %= 360;
		Ellipse.ellipse(this.mVertices, this.segments, center, rx, ry, phi, angleStart, angleExtent);
		// The pen is taken from the ellipse at start plus extent rather than from pEnd itself.
		this.mPen.set(Ellipse.ellipsePoint(center, rx, ry, phi, angleStart + angleExtent));
		
	}
	
	/**
	 * Moving the cursor to the end means any text after Z is never parsed. No closing vertex is
	 * added; closure is reported through isClosed.
	 */
	private void close(){
		if(this.mLastOperation == 'C' || this.mLastOperation == 'c' || this.mLastOperation == 'S' || this.mLastOperation == 's' || this.mLastOperation == 'Q' || this.mLastOperation == 'q' || this.mLastOperation == 'T' || this.mLastOperation == 't'){
			this.mVertices.remove(this.mVertices.size() - 1);
		}
		this.isClosed = true;
		this.mPosition = this.mPath.length();
	}
	
	/**
	 * Each point is copied because getPoint returns the same scratch vector; without the copy
	 * every entry would be one object.
	 */
	private Vector2[] getPoints(int cnt){
		Vector2[] returnVecs = new Vector2[cnt];
		for(int i = 0; i < cnt; i++){
			returnVecs[i] = this.getPoint().cpy();			
		}
		return returnVecs;
	}
	
	/**
	 * Reads "x,y" or "x y". A comma, or a space after x's characters, ends x; a space after y's
	 * characters, or the last character of the string, ends y. For "10,20 " x ends at ',', y at '
	 * ', and the cursor stops past that space.
	 */
	private Vector2 getPoint(){
		boolean seperated = false;
		String val = "";
		while(this.mPosition < this.mPath.length()){
			char currChar = this.mPath.charAt(this.mPosition);
			if(currChar == ',' || (currChar == ' ' && val != "" && seperated == false)){
				this.tmpVec.x = Float.parseFloat(val);
				val = "";
				seperated = true;
			}
			else if(seperated == true && currChar == ' ' && val != ""){
				this.tmpVec.y = Float.parseFloat(val);
				this.mPosition++;
				break;
			}
			else{
				val += currChar;
				// At the end of the string y is parsed without needing a trailing space.
				if(seperated == true && this.mPosition == this.mPath.length() - 1){
					this.tmpVec.y = Float.parseFloat(val);
					this.mPosition++;
					break;
				}
			}
			this.mPosition++;
		}
		return this.tmpVec;
	}
	
	/**
	 * Leading commas are skipped; reading stops on the first comma or space after some characters
	 * and leaves the cursor on it. It returns 0 when nothing is read.
	 */
	private float getValue(){
		String strval = "";
		while(this.mPosition < this.mPath.length()){
			char currChar = this.mPath.charAt(this.mPosition);
			if((currChar == ',' || currChar == ' ') && strval != ""){
				break;
			}
			else if(currChar != ','){		
				strval += currChar;		
			}
			this.mPosition++;
		}
		return strval != "" ? Float.parseFloat(strval) : 0;
	}
	
	private boolean getValueBool(){
		// A flag is true only for exactly 1; 0 and any other number give false.
		return this.getValue() == 1;
	}
	
	public Vector2 getPen(){
		return this.mPen;
	}
	
	private void computeAABB(){
		if(this.isValid()){
			// Seeds the range from the first two vertices, which isValid guarantees exist, then
			// widens it over the rest.
			float minX = Math.min(this.mVertices.get(0).x, this.mVertices.get(1).x);
			float maxX = Math.max(this.mVertices.get(0).x, this.mVertices.get(1).x);
			float minY = Math.min(this.mVertices.get(0).y, this.mVertices.get(1).y);
			float maxY = Math.max(this.mVertices.get(0).y, this.mVertices.get(1).y);
			for(int i = 2; i < this.mVertices.size(); i++){
				Vector2 vec = this.mVertices.get(i);
				minX = Math.min(minX, vec.x);
				maxX = Math.max(maxX, vec.x);
				minY = Math.min(minY, vec.y);
				maxY = Math.max(maxY, vec.y);
			}
			this.AABB = new Rectangle(minX, minY, maxX - minX, maxY - minY, SVGLoader.mVertexBufferObjectManager);
		}
	}
	
	/**
	 * Afterwards the vertices are relative to the box corner while the AABB keeps its path
	 * position; (10,5) and (30,25) give a 20×20 box at (10,5) and vertices (0,0) and (20,20).
	 */
	private void localizeVerticesToAABB(){
		if(this.isValid()){
			for(int i=0; i < this.mVertices.size(); i++){	
				this.mVertices.get(i).x -= (this.getAABB().getX());
				this.mVertices.get(i).y -= (this.getAABB().getY());
			}
		} else{		
			Log.e("not valid", "no");
		}
	}
	
	public IAreaShape getAABB(){
		return this.AABB;
	}
	
	public Vector2[] getVertices(){
		// The array holds the same Vector2 objects as the list; getVerticesList returns the live
		// list itself.
		return this.mVertices.toArray(new Vector2[this.mVertices.size()]);
	}
	
	public List<Vector2> getVerticesList(){
		return this.mVertices;
	}
	
	
	public Vector2[] getPhysicVertices(TransformDoc pTransform){
		return this.getPhysicVerticesList(pTransform).toArray(new Vector2[this.mVertices.size()]);
	}
	
	/**
	 * Each vertex is mapped through the transform, divided by the pixel-to-meter ratio, and offset
	 * by the transformed box centre. It is then rotated by the negative of the transform's
	 * rotation about the origin, and a copy is added because tmpVec is reused.
	 */
	public List<Vector2> getPhysicVerticesList(TransformDoc pTransform){
		List<Vector2> physVecs = new ArrayList<Vector2>();
		// Half the box size is the box's middle in localized coordinates; it goes through the same
		// transform and scaling so vertices end up centred on it.
		float[] center = new float[]{this.AABB.getWidth() * 0.5f, this.AABB.getHeight() * 0.5f};
		center = SVGMathUtils.PointToObjectWorld(pTransform, center);
		center[0] /= PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
		center[1] /= PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
		
		for(int i = 0; i < this.mVertices.size(); i++){
			this.tmpVec.set(this.mVertices.get(i));
			SVGMathUtils.VectorToObjectWorld(pTransform, this.tmpVec);
			this.tmpVec.x = (this.tmpVec.x / PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT) - center[0];
			this.tmpVec.y = (this.tmpVec.y / PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT) - center[1];
			float[] point = SVGMathUtils.vector2ToFloat(this.tmpVec);
			
			point = MathUtils.rotateAroundCenter(point, -pTransform.getRotation(), 0.0f, 0.0f);
			SVGMathUtils.floatIntoVector2(point, this.tmpVec);
			physVecs.add(this.tmpVec.cpy());

		}
		
		return physVecs;
	}
	
	public List<Vector2> getPhysicVerticesTriangleList(TransformDoc pTransform){
		EarClippingTriangulator triangulator = new EarClippingTriangulator();
		return triangulator.computeTriangles(this.getPhysicVerticesList(pTransform));
	}
	
	public List<Vector2> getVerticesTriangleList(){
		EarClippingTriangulator triangulator = new EarClippingTriangulator();
		return triangulator.computeTriangles(this.getVerticesList());	
	}
	
	public int VericesLength(){
		return this.mVertices.size();
	}
	
	/**
	 * Two vertices are the minimum needed for computeAABB's seed values.
	 */
	public boolean isValid(){
		return this.mVertices.size() >= 2;
	}
	
	public boolean isClosed() {
		return isClosed;
	}
	
	public void LogVertices(){
		for(int i = 0; i < this.mVertices.size(); i++){
			Log.i("Vert " + i, "x=" + this.mVertices.get(i).x + " y=" + this.mVertices.get(i).y);
		}
	}
}
