package com.lorvanex.games.activities;

import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.IPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A callable activity holding a 3D world: a camera, a list of players, and queues of 3D objects to
 * add or remove on the next frame.
 */
public class GameActivity extends CallableActivity implements I3DWorldActivity {
	protected final Vector players_ = new Vector();
	/**
	 * Remove requests are queued here and are not applied to objects3D_ at once.
	 */
	protected final Vector nextFrameRemove3DObjects_ = new Vector();
	//I3DObjects queued to be added on the next frame.
	protected final Vector nextFrame3DObjects_ = new Vector();
	
	public ICamera camera_ = new Camera();

	public GameActivity() throws Exception {
		super();
	}

	/**
	 * Replaces this activity's 2D and 3D objects with the other world's, and copies the camera's
	 * parameters, not the camera object. Players and the next-frame queues are left unchanged.
	 */
	public void copy(I3DWorldActivity activity) throws Exception {
		this.objects2D_.removeAllElements();
		this.objects3D_.removeAllElements();
		this.camera_.setParameters(activity.getActiveCamera());
		this.add3DObjects(activity.get3DObjects());
		this.add2DObjects(activity.get2DObjects());
	}

	/**
	 * @param object
	 * @throws Exception
	 * 
	 * new 3D objects to be added are added to this queue before being added to the objects3D_ queue.
	 */
	@Override
	public void add3DObjectNextFrame(I3DObject object) throws Exception{
		if(object==null){
			throw new Exception("Cannot be null");
		}
		
		if(!(object instanceof I3DObject)){
			throw new Exception("Must be I3DObject");
		}
		nextFrame3DObjects_.add(object);
	}

	/**
	 * @param object
	 * @throws Exception
	 * 
	 * Queues the object to be removed on the next frame.
	 */
	@Override
	public void remove3DObjectNextFrame(I3DObject object) throws Exception{
		if(object==null){
			throw new Exception("Cannot be null");
		}
		
		if(!(object instanceof I3DObject)){
			throw new Exception("Must be I3DObject");
		}
		nextFrameRemove3DObjects_.add(object);
	}

	@Override
	public ICamera getActiveCamera() throws Exception {
		return camera_;
	}

	/**
	 * @see com.lorvanex.games.activities.I3DWorldActivity#getCurrentPlayer()
	 */
	@Override
	public IPlayer getCurrentPlayer() throws Exception {
		throw new Exception("Not Implemented");
	}
	/**
	 * @see com.lorvanex.games.activities.I3DWorldActivity#getPlayers()
	 */
	@Override
	public Vector getPlayers() throws Exception {
		return players_;
	}

	@Override
	public void draw(GL10 gl) throws Exception  {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); 
		
		// The 3D objects are drawn through camera_ first, then the 2D objects in the same frame.
		super.draw3DObjects(camera_,gl);
		
		super.draw2DObjects(gl);

	}
}
