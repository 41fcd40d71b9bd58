/*
 * Lays out child 3D objects in a fixed rows-by-columns grid and forwards touch events to them.
 * Views sit in a row-major array filled by addView. loadTexture derives this grid's size from its
 * normalized parameters and the parent's lengths, loads each child, then places each child at the
 * centre of its cell. draw renders each child translated by its own position, and the grid itself
 * never reports a touch.
 */
package com.lorvanex.opengl;

import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.INormalizedCoordinates;
import com.lorvanex.games.ui.ITouchListener;
import com.lorvanex.opengl.ui.IUISensor;
import com.lorvanex.polygonintersection.CollisionEngineResult;

import javax.microedition.khronos.opengles.GL10;

public class GridView extends Simple3DObject implements ITouchListener, INormalizedCoordinates, IUISensor{
	

	/**
	 * Grid size; views_ has rows_*columns_ slots, and empty slots stay null and are skipped when
	 * drawing, loading and laying out.
	 */
	int rows_, columns_;
	I3DObject[] views_;
	
	/**
	 * Only negative sizes are rejected, so a zero size gives an empty grid.
	 */
	public GridView(int rows,int columns) throws Exception{
		if(rows<0) throw new Exception("rows must be >0");
		if(columns<0) throw new Exception("columns must be >0");
		rows_ = rows;
		columns_ = columns;
		
		views_ = new I3DObject[rows * columns];
	}
	
	/**
	 * 
	 * @param view
	 * @param row 0 based indexed row.
	 * @param column 0 based indexed column.
	 * @throws Exception
	 */
	public void addView(I3DObject view,int row,int column) throws Exception{
		if(row<0 || row >= rows_){
			throw new Exception("row="+row+" out of range");
		}else if(column<0 | column>= columns_){
			throw new Exception("column="+column+" out of range");
		}
		
		// Slots are row-major: with 3 columns, row 1 column 2 is slot 5. Adding to an occupied
		// slot replaces its view, and the new view is positioned only by the next loadTexture.
		views_[(columns_*row)+column] = view;
	}
	
	/**
	 * These normalized values are scaled by the parent's lengths in loadTexture, except z, which
	 * is used as is.
	 */
	public void setNormalParameters(float xN,float yN, float zN, float widthN, float heightN) throws Exception{
		this.setXN(xN);
		this.setYN(yN);
		this.setZN(zN);
		this.setXLengthN(widthN);
		this.setYLengthN(heightN);
	}

	@Override
	public boolean isTouched(double touchX, float touchY,
			float touchSize, int action) throws Exception {
		return false;
	}


	@Override
	public void touchDown(float x, float y, float touchRadius,float touchSize, int touchID, int absoluteCoordinates) throws Exception {
		//forward event to all views_ that are ITouchListeners
		int len_ = views_.length;
		for(int i=0;i<len_;i++){
			
			// instanceof is false for null, so empty slots are skipped; every listener receives
			// every event, with no hit test here.
			if (views_[i] instanceof ITouchListener){
				ITouchListener controlListener = (ITouchListener) views_[i];
				controlListener.touchDown(x,y,touchRadius,touchSize,touchID,absoluteCoordinates);
			}
		}
	}

	@Override
	public void touchMove(float x, float y, float touchRadius,float touchSize, int touchID, int absoluteCoordinates) throws Exception {
		//forward event to all views_ that are ITouchListeners
		int len_ = views_.length;

		for(int i=0;i<len_;i++){
			if (views_[i] instanceof ITouchListener){
				ITouchListener control = (ITouchListener) views_[i];
				 control.touchMove(x,y,touchRadius,touchSize,touchID,absoluteCoordinates);
			}
		}

	}//----touchMove

	@Override
	public void touchUp(float x, float y, float touchRadius,float touchSize, int touchID, int absoluteCoordinates) throws Exception {
		//forward event to all views_ that are ITouchListeners
		int len_ = views_.length;

		for(int i=0;i<len_;i++){
			if (views_[i] instanceof ITouchListener){
				ITouchListener controlListener = (ITouchListener) views_[i];
				 controlListener.touchUp(x,y,touchRadius,touchSize,touchID,absoluteCoordinates);
			}
		}

	}//-----touchUp
	
	@Override
	public void loadTexture(GL10 gl, double parentXLength, double parentYLength, double parentZLength,int screenWidthPxls,int screenHeightPxls) throws Exception {
		// Example: xN 0.5 with a parent width of 10 gives x_ 5. These fields must be set before
		// calculatePositions, which reads x_, xLength_ and yLength_.
		x_ = (double) getXN() * parentXLength;
		y_ = (double) getYN() * parentYLength;
		z_ = (double) getZN();
		xLength_ =  (double) getXLengthN() * parentXLength;
		yLength_ =  (double) getYLengthN() * parentYLength;
		
		int len_ = views_.length;
		for(int i=0;i<len_;i++){
			if(views_[i]!=null){
				 views_[i].loadTexture(gl, parentXLength, parentYLength, parentZLength, screenWidthPxls,screenHeightPxls);
			}
		}

		calculatePositions();
	}

	@Override
	public void releaseData() throws Exception {
		
	}

	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		int len_ = views_.length;
		
		gl.glPushMatrix();
		// Replaces the current matrix with identity so that children are placed only by their own
		// x, y and z, whatever transform was set before draw. The outer push/pop restores the
		// caller's matrix.
		gl.glLoadIdentity();

		for(int i=0;i<len_;i++){
			if(views_[i]!=null){
					I3DObject obj = views_[i];
				
					gl.glPushMatrix();
						gl.glTranslatef((float)obj.getX(),(float)obj.getY(),(float)obj.getZ());
						views_[i].draw(gl);
					gl.glPopMatrix();

			}
		}
		gl.glPopMatrix();
	}
	
	/**
	 * Columns start at the left edge x_-xLength_/2 and step by xLength_/columns_, beginning half a
	 * step in. Rows run downward from y 0 in steps of yLength_/rows_. Example: x_=0, xLength_=4
	 * and 2 columns give x -1 and 1; yLength_=4 and 2 rows give y -1 and -3.
	 */
	private void calculatePositions() throws Exception{

		//---place each view at the center of its grid cell
		double xLocal, yLocal;
		
		double delta_x = xLength_ / (double)columns_;
		double delta_y = yLength_ / (double)rows_;
		
		
		yLocal = 0f;
		xLocal =  x_ - (xLength_/2);
		
		for(int i=0;i<rows_;i++){

			if(i==0){
				yLocal -=  (delta_y/2);
			}else{
				yLocal -=  (delta_y);
			}
			
			xLocal = x_ - (xLength_/2);
			
				for(int j=0;j<columns_;j++){
					
					if(j==0){
						xLocal += (delta_x/2);
					}else{
						xLocal +=  (delta_x);
					}
					
					I3DObject v = views_[(columns_*i)+j];
					if(v!=null){
						v.setX(xLocal);
						v.setY(yLocal);
					}

				}
		}
	}//---calculatePositions

	@Override
	public void animate(I3DWorldActivity world3d,double frameTimeMilliSeconds, Object argumentN) throws Exception {
		
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d,double frameTimeMilliSeconds) throws Exception {
		
	}

	@Override
	public void applyAnimation(I3DWorldActivity world3d,Object argument, double time,
			CollisionEngineResult result, I3DObject m) throws Exception {
		
	}
	
}
