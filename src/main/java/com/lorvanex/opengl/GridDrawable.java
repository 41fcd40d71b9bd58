/*
 * Finds which triangles of a regular grid terrain a sphere can touch as it moves along a
 * translation, and fills a reusable pool of Triangle objects with them.
 * getPossibleCollisionObjects works out the sphere's swept extent on x and z in the grid's local
 * space. It clips that extent to the grid and turns it into vertex column and row ranges. It then
 * hands those ranges to getTriangles, which splits each covered cell into two triangles.
 * Subclasses supply the vertex array and set the extent, spacing and vertex-count fields, and the
 * static helpers build swept bounding spheres, boxes and grid coordinates for callers.
 */
package com.lorvanex.opengl;

import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.ISphere;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.MinMax;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.polygonintersection.fastcollision.Triangle;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.MatrixUtilities;

public abstract class GridDrawable implements I3DGridDrawable{
	/**
	 * Scratch intervals held per instance and overwritten on every call of
	 * getPossibleCollisionObjects, so two overlapping calls on one instance would mix their
	 * values.
	 */
	private final MinMax minMax1_ = new MinMax();
	private final MinMax minMax2_ = new MinMax();
	private final MinMax minMaxResult_ = new MinMax();
	
	/**
	 * Grid extent along x and z in the grid's local space; getPossibleCollisionObjects throws
	 * unless left < right on both axes.
	 */
	protected float xLeftVertex_,xRightVertex_,zLeftVertex_,zRightVertex_;
	/**
	 * Distance between neighbouring vertices along x and z, used to turn a local coordinate into a
	 * column or row index.
	 */
	protected float deltaX_,deltaZ_;
	/**
	 * Vertex counts along x and z; the getVertex array is read as zNumVertex_ rows of xNumVertex_
	 * vertices, three floats each.
	 */
	protected int xNumVertex_,zNumVertex_;

	/**Calculates a bounding sphere from an existing bounding sphere and a linear directional vector.
	 */
	final public static void calculateBoundingSphere(ISphere oldSphere, IVector3D translation, ISphere newSphere) throws Exception{
		// The new centre is the midpoint of the start and end positions: centre (1,2,3) with
		// translation (4,0,0) gives (3,2,3). A null translation copies the old sphere unchanged.
		if(translation!=null){
			newSphere.setRadius(oldSphere.getRadius()*2+translation.Magnitude()/2);
			newSphere.setX(oldSphere.getX() + translation.getX()/2);
			newSphere.setY(oldSphere.getY() + translation.getY()/2);
			newSphere.setZ(oldSphere.getZ() + translation.getZ()/2);
		}else{
			newSphere.setRadius(oldSphere.getRadius());
			newSphere.setX(oldSphere.getX());
			newSphere.setY(oldSphere.getY());
			newSphere.setZ(oldSphere.getZ());
		}
	}

	/**Converts a box into grid coordinates by dividing it by the grid cell dimension.
	 */
	final public static void convertGridCoordinates(ICollisionBox input,Vector3D cellDimension,ICollisionBox output) throws Exception{
		// Each position and length is divided by the matching cell size, e.g. x=10 with cell x=2.5
		// gives 4.
		output.setX( input.getX()/cellDimension.getX());
		output.setY( input.getY()/cellDimension.getY());
		output.setZ( input.getZ()/cellDimension.getZ());
		output.setXLength(input.getXLength()/cellDimension.getX());
		output.setYLength(input.getYLength()/cellDimension.getY());
		output.setZLength(input.getZLength()/cellDimension.getZ());
	}

	/**
	 * Writes the interval that a sphere of the given radius covers at both xc and xc+translation,
	 * which is the span it sweeps along one axis. For example, xc=5, radius=1 and translation=-3
	 * give an end of 2, so the interval is [1, 6]. With translation 0 the interval is [xc-radius,
	 * xc+radius].
	 */
	final public static void getBoundingLength(double xc,double radius,double translation, MinMax boudingLengthOutput){
		final double x1 = xc;
		final double x2 = xc + translation;
		double X1,X2;
		if(x1<x2){
			X1 = x1-radius;
			X2 = x2+radius;
		}else if(x2<x1){
			X1 = x2-radius;
			X2 = x1+radius;
		}else{
			X1 = x1-radius;
			X2 = x1+radius;
		}
		boudingLengthOutput.min_=X1;
		boudingLengthOutput.max_=X2;
	}
	
	/**
	 * Shared static scratch interval, plus a busy flag that makes getBoundingBox report through
	 * ExceptionsUtil if it is entered while the scratch is in use.
	 */
	private static final MinMax getBoundingBox_mimMax_ = new MinMax();
	private static boolean getBoundingBox_called_ = false;
	/**Calculates the smallest bounding box using the bounding sphere and a linear directional vector.
	 */
	final public static void getBoundingBox(ISphere sphere, IVector3D translation,ICollisionBox output) throws Exception{
		if(getBoundingBox_called_){
			ExceptionsUtil.methodAreadyCalledException("GridDrawable");
		}
		getBoundingBox_called_ = true;
		double length,center;
		getBoundingLength(sphere.getX(),sphere.getRadius(),translation.getX(),getBoundingBox_mimMax_);
		// Each axis becomes a box centre in the middle of the swept interval and a length equal to
		// its width; the x interval [1,6] gives centre 3.5 and length 5.
		length = getBoundingBox_mimMax_.max_ - getBoundingBox_mimMax_.min_;
		center = getBoundingBox_mimMax_.min_ + length/2;
		output.setX(center);
		output.setXLength(length);

		getBoundingLength(sphere.getY(),sphere.getRadius(),translation.getY(),getBoundingBox_mimMax_);
		length = getBoundingBox_mimMax_.max_ - getBoundingBox_mimMax_.min_;
		center = getBoundingBox_mimMax_.min_ + length/2;
		output.setY(center);
		output.setYLength(length);

		getBoundingLength(sphere.getZ(),sphere.getRadius(),translation.getZ(),getBoundingBox_mimMax_);
		length = getBoundingBox_mimMax_.max_ - getBoundingBox_mimMax_.min_;
		center = getBoundingBox_mimMax_.min_ + length/2;
		output.setZ(center);
		output.setZLength(length);
		// Cleared only after all three axes are written, which frees the scratch for the next
		// call.
		getBoundingBox_called_ = false;
	}

	@Override
	public int getPossibleCollisionObjects(ISphere sphere,IVector3D translation,Vector triangles,int offset,double xPos,double yPos,double zPos) throws Exception{
		if(xLeftVertex_>=xRightVertex_){
			throw new Exception("Invalid");
		}
		if(zLeftVertex_>=zRightVertex_){
			throw new Exception("Invalid");
		}
		
		double x1,x2,z1,z2;
		//---traverse the terrain by finding the terrain vertices from this objects bounding box.
		x1 = sphere.getX() - xPos;
		// Start and end positions are shifted into grid-local space by subtracting the grid's
		// world position. A null translation means a stationary sphere.
		x2 = sphere.getX() + (translation !=null?translation.getX() : 0) - xPos;
		if(x1<x2){
			minMax1_.min_ = x1-sphere.getRadius();
			minMax1_.max_ = x2+sphere.getRadius();
		}else if(x2<x1){
			minMax1_.min_ = x2-sphere.getRadius();
			minMax1_.max_ = x1+sphere.getRadius();
		}else{
			minMax1_.min_ = x1-sphere.getRadius();
			minMax1_.max_ = x1+sphere.getRadius();
		}
		minMax2_.min_ = xLeftVertex_;
		minMax2_.max_ = xRightVertex_;
		// The swept x interval is clipped to the grid extent, and the overlap is left in
		// minMaxResult_. A negative result means the sphere misses the grid on x, so no triangles
		// are produced.
		if(CollisionEngine.IntervalDistance(minMax1_,minMax2_,minMaxResult_)<0){
			return 0;
		}
		x1 = minMaxResult_.min_;
		x2 = minMaxResult_.max_;
		
		z1 = sphere.getZ() - zPos;
		z2 = sphere.getZ() + (translation !=null?translation.getZ() : 0) - zPos;
		if(z1<z2){
			minMax1_.min_ = z1-sphere.getRadius();
			minMax1_.max_ = z2+sphere.getRadius();
		}else if(z2<z1){
			minMax1_.min_ = z2-sphere.getRadius();
			minMax1_.max_ = z1+sphere.getRadius();
		}else{
			minMax1_.min_ = z1-sphere.getRadius();
			minMax1_.max_ = z1+sphere.getRadius();
		}
		minMax2_.min_ = zLeftVertex_;
		minMax2_.max_ = zRightVertex_;
		// On z a result of exactly zero is also treated as a miss, unlike the x test.
		if(CollisionEngine.IntervalDistance(minMax1_,minMax2_,minMaxResult_)<=0){
			return 0;
		}
		z1 = minMaxResult_.min_;
		z2 = minMaxResult_.max_;

		int leftColumn,rightColumn,rowTop,rowBottom;

		// The start is truncated and the end rounded up so both bounding vertices are included:
		// with xLeftVertex_=0, deltaX_=2 and overlap [3,7], leftColumn is 1 and rightColumn is
		// ceil(3.5)=4.
		leftColumn = (int)((x1-xLeftVertex_) / deltaX_);
		rightColumn = (int)Math.ceil( (x2-xLeftVertex_)/deltaX_);
		// The end is clamped to the last vertex. If that leaves a single column, the start moves
		// back one so at least one cell remains. For example, [7.5,9] on a 5-vertex row gives
		// 3..5, which is clamped to 3..4.
		if(rightColumn >= xNumVertex_){
			rightColumn = xNumVertex_-1;
			if(leftColumn==rightColumn){
				leftColumn = rightColumn-1;
			}
			else if(leftColumn>rightColumn){
				throw new Exception("Should not be here");
			}
		}
		// Same rule at the low edge: clamp to 0, and widen to 0..1 if the range collapsed.
		if(leftColumn < 0){
			leftColumn = 0;
			if(leftColumn==rightColumn){
				rightColumn = leftColumn+1;
			}
			else if(rightColumn<leftColumn){
				throw new Exception("Should not be here");
			}
		}
		if(leftColumn==rightColumn){
			throw new Exception("Invalid");
		}
		if(leftColumn > rightColumn){
			throw new Exception("Invalid:leftColumn="+leftColumn+", rightColumn="+rightColumn+", xLeftVertex="+xLeftVertex_+", xRightVertex="+xRightVertex_);
		}

		// Rows use the same truncate, ceil and clamp rules against the z extent, giving
		// rowTop..rowBottom inclusive.
		rowTop = (int) ((z1-zLeftVertex_) / deltaZ_);
		rowBottom = (int) Math.ceil( (z2-zLeftVertex_) / deltaZ_);
		if(rowBottom>=zNumVertex_){
			rowBottom = zNumVertex_-1;
			if(rowTop==rowBottom){
				rowTop = rowBottom-1;
			}else if(rowTop> rowBottom){
				throw new Exception("Should not be here");
			}
		}
		if(rowTop<0){
			rowTop = 0;
			if(rowTop==rowBottom){
				rowBottom = 1;
			}
			else if(rowBottom<rowTop){
				throw new Exception("Should not be here");
			}
		}
		if(rowTop==rowBottom){
			throw new Exception("Invalid");
		}
		if(rowTop> rowBottom){
			throw new Exception("Invalid");
		}

		// The counts passed on are vertex counts (end - start + 1), not cell counts; the value
		// returned is the number of triangles written at offset.
		return this.getTriangles(leftColumn,rightColumn-leftColumn+1,rowTop,rowBottom-rowTop+1,triangles,offset, xPos,  yPos, zPos);
	}
	/**
	 * Guards the one-time diagnostic dump in getTriangles; it starts true, so the dump runs only
	 * after this is set to false.
	 */
	private static boolean printed = true;
	/**
	 * Writes two triangles per grid cell inside the block of numRow by numCol vertices starting at
	 * startRow/startColumn, filling pooled Triangle objects from offset. It returns
	 * 2*(numRow-1)*(numCol-1), the number written. A start on the last row or column is rejected
	 * because no cell begins there.
	 */
	public int getTriangles(int startColumn,int numCol,int startRow,int numRow,Vector trianglesOutput,int offset,double xPos,double yPos,double zPos) throws Exception{
		//get the triangles to check against from the xNumVertex_ and zNumVertex_ as grid vertex positions
		//and the positions from there.
		if(startRow==zNumVertex_-1){
			throw new Exception("Invalid");
		}

		if(startColumn==xNumVertex_-1){
			throw new Exception("Invalid");
		}
		
		int offset_ = offset;
		
		float[] vertex = this.getVertex();
		if(printed==false){
			printed = true;
			Log.printDebugMsg("Vertex Triangles");
			int siz = vertex.length;
			int totalVertex = siz/3;
			int totalTriangles = totalVertex/3;
			Log.printDebugMsg("siz="+siz+", numVertices="+totalVertex+", numTriangles="+totalTriangles+", xNumVertex_="+xNumVertex_+", zNumVertex_="+zNumVertex_+", xNumVertex_*zNumVertex_="+(xNumVertex_*zNumVertex_));
			// The dump checks that the vertex array holds exactly three floats per grid vertex
			// before printing it.
			if(siz%3!=0) throw new Exception("Invalid");
			if(siz/3!=xNumVertex_*zNumVertex_) throw new Exception("Invalid");
			MatrixUtilities.printMatrix(vertex, zNumVertex_,xNumVertex_*3);
		}
		
		if(numRow<2){
			throw new Exception("numRow must be >=2");
		}
		if(numCol<2){
			throw new Exception("numCol must be >=2");
		}		
		
		// The pool only grows, and entries from offset on are overwritten. The space requested is
		// numRow*numCol*2+2 minus the spare entries, which is more than is filled: a 2x2 block
		// asks for 10 and fills 2.
		if(offset > trianglesOutput.size()) 
			throw new Exception("Invalid");
		else{
			int spareTriangles = trianglesOutput.size()-offset;
			int newTrianglesNeeded = (numRow*numCol*2) - spareTriangles + 2;
			if(newTrianglesNeeded>0) for(int i=0;i<newTrianglesNeeded;i++) trianglesOutput.add(new Triangle());
		}

		int i,j;
		// The loops run over cells, so they stop one short of the last vertex row and column.
		for(j=startRow; j< (startRow+numRow-1);j++){
			for(i=startColumn;
				i< (startColumn+numCol-1);
				i++)
			{
				//---each grid cell is split into two triangles, [ACB] and [BCD]
				int aj,ai,bj,bi,cj,ci;
				int dj,di;
				// A and B are the cell's corners on row j, and C and D are its corners on row j+1.
				// Each flat index is (row*xNumVertex_+column)*3 because a vertex takes three
				// floats.
				aj = j; //row
				ai = i; //column
				
				bj = j;
				bi = i+1;
				
				cj = j+1;
				ci = i;
				
				dj = j+1; //row
				di = i+1; //column
				
				//---load triangles
				if(offset_>=trianglesOutput.size()){
					throw new Exception("Out of range. newOffset="+offset_+", triangles.size()="+trianglesOutput.size()+", numRow*numCol="+(numRow*numCol));
				}
				Triangle t = (Triangle) trianglesOutput.get(offset_);
				offset_++;
				// First triangle A, C, B, then B, C, D; the grid's world position is passed along
				// to setVertex with each one.
				t.setVertex(vertex, (aj*xNumVertex_+ai)*3,(cj*xNumVertex_+ci)*3,(bj*xNumVertex_+bi)*3,(float)xPos,(float)yPos,(float)zPos); //reverse the order of bc


				//---load triangles
				Triangle t2 = (Triangle) trianglesOutput.get(offset_);
				offset_++;
				t2.setVertex(vertex, (bj*xNumVertex_+bi)*3,(cj*xNumVertex_+ci)*3,(dj*xNumVertex_+di)*3,(float)xPos,(float)yPos,(float)zPos);

			}//--- for i
		}//--- for j
		return offset_-offset;
	}
	
	

}//--- class
