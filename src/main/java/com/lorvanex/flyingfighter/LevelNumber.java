/*
 * Shows a level button as a level-number text above a smaller score text, with a lock image drawn
 * over both only while locked_ is set. The constructor adds all three as children with normalized
 * positions. loadTexture sizes the button from its parent and then sizes each child against the
 * button, and draw translates to each child's position before drawing it.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.games.ui.ImageObjectHeight;
import com.lorvanex.opengl.BaseButton;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextView;

import javax.microedition.khronos.opengles.GL10;

public class LevelNumber extends BaseButton{
	private boolean locked_=false;
	TextView levelNumber_=new TextView();
	TextView score_;
	ImageObjectHeight lockDrawable_;
	public LevelNumber() throws Exception{
		float xN=0.0f;
		float yN=0.15f;
		float zN=0.1f;
		float heightN=0.6f;
		levelNumber_.setNormalParameters(xN,yN,zN,heightN);
		levelNumber_.clear();
		levelNumber_.append("0000");
		addChild(levelNumber_);
		
		score_=new TextView();
		xN=0.0f;
		yN=-0.3f;
		zN=0.1f;
		heightN=0.3f;
		score_.setNormalParameters(xN,yN,zN,heightN);
		score_.clear();
		score_.append("0000");
		addChild(score_);
		
		lockDrawable_=new ImageObjectHeight();
		lockDrawable_.setTextureFileName("lock.png");
		xN=0.0f;
		yN=0.0f;
		zN=0.2f;
		float yLengthN=1.0f;
		lockDrawable_.setNormalParameters(xN,yN,zN,yLengthN);
		addChild(lockDrawable_);
	}
	
	public void setLevelNumber(String levelNumber) throws Exception{
		levelNumber_.clear();
		levelNumber_.append(levelNumber);
	}
	
	public void setScore(int score) throws Exception{
		score_.clear();
		score_.append(score);
	}
	
	/**
	 * Size is the normalized values times the parent's size, while Z is used as given and depth is
	 * fixed at 1. Children receive this button's size truncated to int, so a button 150.7 wide
	 * passes 150.
	 */
	@Override
	public void loadTexture(GL10 gl,double parentXLength, double parentYLength, double parentZLength,
			int screenWidthPxls, int screenHeightPxls) throws Exception{
	    x_=getXN()*parentXLength;
	    y_=getYN()*parentYLength;
	    z_=getZN();
	    
	    xLength_=getXLengthN()*parentXLength;
	    yLength_=getYLengthN()*parentYLength;
	    zLength_=1.0;
	    
	    if(children_!=null){
		    int n=children_.size();
			for(int i=0;i<n;i++){
				I3DObject child=(I3DObject)children_.get(i);
				child.loadTexture(gl,(int)xLength_,(int)yLength_,zLength_,screenWidthPxls,screenHeightPxls);
			}
		}
	}
	
	@Override
	public void draw(GL10 gl) throws Exception{
		// Each push and pop pair keeps one child's translation from carrying into the next child's
		// draw.
		gl.glPushMatrix();
		gl.glTranslatef((float)levelNumber_.getX(),(float)levelNumber_.getY(),(float)levelNumber_.getZ());
		levelNumber_.draw(gl);
		gl.glPopMatrix();
			
		gl.glPushMatrix();
		gl.glTranslatef((float)score_.getX(),(float)score_.getY(),(float)score_.getZ());
		score_.draw(gl);
		gl.glPopMatrix();
		
		if(locked_){
			gl.glPushMatrix();
			gl.glTranslatef((float)lockDrawable_.getX(),(float)lockDrawable_.getY(),(float)lockDrawable_.getZ());
			lockDrawable_.draw(gl);
			gl.glPopMatrix();
		}
	}

	public boolean isLocked(){
		return locked_;
	}

	public void setLocked(boolean locked){
		locked_=locked;
	}
	
	
}
