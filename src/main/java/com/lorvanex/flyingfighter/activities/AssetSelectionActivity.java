/*
 * A list screen built on CallableActivity. The constructor adds a concrete background and a group
 * holding the Back button. startActivity builds a fresh button list from the Vector passed as arg,
 * and executeCommand turns a pressed id back into a template and ends the screen through
 * returnToCaller. Drawing and touches go through the superclass's lists of 2D objects and touch
 * listeners.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Vector;
import com.lorvanex.machina.Truss;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ui.ButtonLabelGroup;
import com.lorvanex.opengl.ui.ButtonLabelList;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the Vector of asset templates passed to startActivity as text buttons, one per template.
 * It returns a new copy of the chosen template (the template's own clone), so the catalogue object
 * never enters a scene, or null when Back is pressed.
 */
public class AssetSelectionActivity extends CallableActivity implements IListActivity
{
	/**
	 * Reserved for the Back button. The template buttons use their index in the Vector as id.
	 */
	private static final int BACK_CM = -3;
	/**
	 * Built anew by every startActivity and set to null by exitActivity.
	 */
	ButtonLabelList list_;
	/**
	 * The caller's Vector, not copied; a button's id is an index into it.
	 */
	Vector assets_;

	public AssetSelectionActivity() throws Exception
	{
		ButtonLabelGroup bg = new ButtonLabelGroup(512, 1024);

		bg.addListener(this);

		bg.addTextButton("Back",
						 0.1f, 0.1f,
						 5,
						 3,
						 BACK_CM);

		ImageObjectXY bgi = new ImageObjectXY();
		bgi.setTextureFileName("concrete.png");

		super.addInitial2DObject(bgi);
		initialTouchListeners_.add(bg);
		super.addInitial2DObject(bg);
	}

	public void startActivity(GL10 gl, int vpWidth, int vpHeight, Object arg, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception
	{
		super.startActivity(gl, vpWidth, vpHeight, arg, caller, gameAudioEngine);

		// exitActivity destroys the list, so it is rebuilt on every start.
		list_ = new ButtonLabelList(512,
									1024);
		list_.addListener(this);

		// The list already exists at this point, so a wrong arg throws with an empty list created
		// but not yet added.
		if( !(arg instanceof Vector) ) throw new Exception("Expected Vector");
		assets_ = (Vector)arg;
		int size = assets_.size();

		// Button id i is the template's index, so the third template gets id 2; BACK_CM is -3, so
		// it never clashes with an index.
		for( int i=0;i<size;i++)
		{
			// Elements are cast to I3DObject here and to Bone3DObject in executeCommand, so every
			// template must be both.
			I3DObject asset = (I3DObject)assets_.get(i);
			list_.addTextButton(getLabel(asset, i), i);
		}

		touchListeners_.add(list_);
		super.add2DObject(list_);
		super.load2DObjectTextures(gl, vpWidth, vpHeight);
	}

	/**
	 * A Truss is named by its holes along x and y, e.g. "5x1"; anything else by its class and
	 * position in the list, e.g. "LTruss 2".
	 */
	private String getLabel(I3DObject asset, int index) throws Exception
	{
		if( asset instanceof Truss )
		{
			// If the hole separation is h, a truss 5h long in x and h long in y reads "5x1";
			// rounding absorbs small float error in the lengths.
			float hole = Truss.getHoleSeparationDistance();
			return Math.round(asset.getXLength()/hole) + "x" + Math.round(asset.getYLength()/hole);
		}
		// Numbering uses the list position plus one, so Truss entries are counted too.
		return asset.getClass().getSimpleName() + " " + (index+1);
	}

	public void exitActivity(GL10 gl) throws Exception
	{
		super.exitActivity(gl);

		// Because of the null check, a second exitActivity does not destroy the list again.
		if(list_ != null){ list_.destroy(gl); list_ = null;}
		// The Vector belongs to the caller, so it is only let go here, not cleared.
		assets_ = null;
	}

	@Override
	public void executeCommand(int id) throws Exception
	{
		if( BACK_CM == id )
		{
			// null tells the caller that no template was chosen.
			returnToCaller(null);
		}
		else
		{
			// Checks the id against the Vector's current size, since the caller still owns the
			// Vector.
			if( id<0 || id>=assets_.size() ) throw new Exception("Asset not found for id="+id);
			Bone3DObject template = (Bone3DObject)assets_.get(id);
			returnToCaller(template.clone());
		}
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented.");
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		// Clears colour and depth, then switches on the vertex array state and leaves it on for
		// the 2D objects drawn next.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState (GL10.GL_VERTEX_ARRAY);
		super.draw2DObjects(gl);
		int errorCode;
		// glGetError returns an error recorded since the last check, so a failure anywhere in this
		// screen's drawing becomes an exception here.
		errorCode = gl.glGetError();
		if (errorCode!=GL10.GL_NO_ERROR) GLUtil.throwGLException(errorCode);
	}

	public void drawWithBlend(GL10 gl, int model2DCoordinates) throws Exception
	{
		throw new Exception("Not implemented.");
	}

	@Override
	public void setTextureId(ITexture texture) throws Exception
	{
		throw new Exception("Not implemented.");
	}

	@Override
	public boolean isTouched(double radialScreenDistance,
			float angleFromMIDDLE, float f, int i) throws Exception
	{
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float xy1, float xy2,
			float touchSize, float pressure, int pointerId, int mode) throws Exception
	{
		super.touchDown(xy1, xy2, touchSize, pressure, pointerId, mode);
	}

	@Override
	public void touchMove(float xy1, float xy2,
			float touchSize, float pressure, int pointerId, int mode) throws Exception
	{
		super.touchMove(xy1, xy2, touchSize, pressure, pointerId, mode);
	}

	@Override
	public void touchUp(float xy1, float xy2, float touchSize,
			float pressure, int pointerId, int mode) throws Exception
	{
		super.touchUp(xy1, xy2, touchSize, pressure, pointerId, mode);
	}

	/****************************
	 * Animate the 2D objects; the list highlights a held button here.
	 ****************************/
	private boolean animate_called_ = false;
	public void animate(double timeDiff) throws Exception
	{
		// A call made while an earlier one is still running goes to
		// ExceptionsUtil.methodAreadyCalledException.
		if(animate_called_) ExceptionsUtil.methodAreadyCalledException("AssetSelectionActivity.animate()");
		animate_called_ = true;
		{
			// The size is read once, so an object added during the pass is not animated until the
			// next one.
			int size = super.objects2D_.size();
			I3DObject obj;
			for(int i=0; i<size; ++i)
			{
				obj = (I3DObject)objects2D_.get(i);
				// Each object gets only the elapsed time; its other two arguments are null.
				obj.animate(null, timeDiff, null);
			}
		}
		animate_called_ = false;
	}

}
