/*
 * Shows a pick list built from the Vector of IListItem passed to startActivity, with a fixed Back
 * button over a concrete background. The background and Back button are built once in the
 * constructor as initial objects, while the list is rebuilt on every start and destroyed on exit.
 * A button press reaches executeCommand, which returns to the caller either null for Back or the
 * IListItem whose id matches the pressed button. listItems_ is only set between startActivity and
 * exitActivity, so commands depend on that order.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ui.ButtonLabelGroup;
import com.lorvanex.opengl.ui.ButtonLabelList;
import com.lorvanex.opengl.ui.IListItem;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class ListActivity extends CallableActivity implements IListActivity
{
	/**
	 * Command id of the Back button; executeCommand tests for it before any item lookup, so list
	 * items must not use -3.
	 */
	private static final int BACK_CM = -3;
	ButtonLabelList list_;
	/**
	 * The Vector received as the start argument; getListItem searches it to turn a pressed id back
	 * into its item.
	 */
	Vector listItems_;
	private int coordinateType_ = 2;
	
	public ListActivity() throws Exception
	{
		// Background Image
		ButtonLabelGroup bg = new ButtonLabelGroup(512, 1024);

		// Registers this activity so the Back button's command reaches executeCommand.
		bg.addListener(this);

		bg.addTextButton("Back",
						 0.1f, 0.1f,
						 5,
						 3,
						 BACK_CM);

		ImageObjectXY bgi = new ImageObjectXY();
		bgi.setTextureFileName("concrete.png");

		super.addInitial2DObject(bgi);
		// Only the button group is a touch listener; the background image just draws.
		initialTouchListeners_.add(bg);
		super.addInitial2DObject(bg);
		
	}
	
	public void startActivity(GL10 gl, int vpWidth, int vpHeight, Object arg, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception
	{
		super.startActivity(gl, vpWidth, vpHeight, arg, caller, gameAudioEngine);
		
		list_= new ButtonLabelList(512,
				                    1024);
		list_.addListener(this);
		
		// A null argument also fails here, because instanceof is false for null.
		if( !(arg instanceof Vector) ) throw new Exception("Expected Vector");		
		listItems_ = (Vector)arg;
		int size = listItems_.size();
		
		// Each item becomes one button labelled with its name and using its id as the command,
		// e.g. an item named "Level 1" with id 7 makes executeCommand(7) on press.
		for( int i=0;i<size;i++)
		{
		   IListItem li = (IListItem)listItems_.get(i);
		   list_.addTextButton(li.getName(), li.getId() );
		   // An item using the reserved Back id aborts the start with an exception.
		   if( li.getId() == BACK_CM) throw new Exception("Id already reserverd");
		}
		
		// The new list must both receive touches and be among the 2D objects; its textures are
		// loaded after it has been added.
		touchListeners_.add(list_);
		super.add2DObject(list_);
		super.load2DObjectTextures(gl, vpWidth, vpHeight);
	}
	
	public void exitActivity(GL10 gl) throws Exception
	{
		super.exitActivity(gl);
		
		// The null check lets exit run before any start, or twice, without destroying the list
		// again.
		if(list_ != null){ list_.destroy(gl); list_ = null;}
		listItems_ = null;
	}

	@Override
	public void executeCommand(int id) throws Exception
	{
		if( BACK_CM == id )
		{
		   returnToCaller(null);
		}
		else
		{
		   // Any id other than Back must match an item, or the command fails with an exception
		   // naming the id.
		   IListItem li = getListItem(id);
		   if(li==null)throw new Exception("ListItem not found for id="+id);
		   returnToCaller(li);		   
		}
	}

	/**
	 * Linear search in list order; with duplicate ids the first match wins, and an unknown id
	 * gives null.
	 */
	private IListItem getListItem(int id) throws Exception
	{
		int size = listItems_.size();
		IListItem li;
		for(int i=0;i<size;i++)
		{
		   li = (IListItem)listItems_.get(i);
		   if(li.getId()==id) return li;
		}
		
		return null;		
	}
	
	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented.");
		
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		
		// Each frame clears colour and depth, draws the 2D objects, then turns any pending GL
		// error into an exception.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);        
		gl.glEnableClientState (GL10.GL_VERTEX_ARRAY);
		super.draw2DObjects(gl);
		int errorCode;
		errorCode = gl.glGetError();
		if (errorCode!=GL10.GL_NO_ERROR) GLUtil.throwGLException(errorCode);
	
	}

	public void drawWithBlend(GL10 gl, int model2DCoordinates)
	throws Exception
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
		float touchSize, float pressure, int pointerId, int mode)
			throws Exception
{	
	super.touchDown(xy1,
				      xy2,
				      touchSize,
				      pressure,
				      pointerId,
				      mode);
	
}

@Override
public void touchMove(float xy1, float xy2,
		float touchSize, float pressure, int pointerId, int mode)
	throws Exception
{
	super.touchMove(xy1,
				      xy2,
				      touchSize,
				      pressure,
				      pointerId,
				      mode);
}

@Override
public void touchUp(float xy1, float xy2, float touchSize,
		float pressure, int pointerId, int mode)
	throws Exception
{
	super.touchUp(xy1,
				      xy2,
				      touchSize,
				      pressure,
				      pointerId,
				      mode);
}


/****************************
 * Animate the 2D objects
 ****************************/
private boolean animate_called_ = false;
public void animate(double timeDiff) throws Exception
{
	// -- Local class can only invoke methods once at a time
	if(animate_called_) ExceptionsUtil.methodAreadyCalledException("ListActivity.animate()");
	// The flag is cleared only after the loop, so a nested call during animation trips the check
	// above.
	animate_called_ = true;
	{	
		int size = super.objects2D_.size();
		I3DObject obj;
		for(int i=0; i<size; ++i)
		{
			// Each 2D object is advanced by the same time step, with null for the other two
			// arguments.
			obj = (I3DObject)objects2D_.get(i);
		   obj.animate(null, timeDiff, null);
		}
	}
	animate_called_ = false;
}

}
