/*
 * Resizable box object with a highlight flag. serialize writes its class name first, and
 * unserialize skips that name before delegating. clone() requires a drawable and no children,
 * gives the drawable to a fresh instance and then lets the superclass copy the rest; any failure
 * surfaces as an Error.
 */
package com.lorvanex.machina;

import com.lorvanex.opengl.I3DDrawable;

public class TrussHole extends BoxResizable{
	//Identifies if this hole is highlighted
	private boolean holeHighlighted_ = false;
	
	public TrussHole() throws Exception{
		super();
	}
	
	public TrussHole(I3DDrawable object3d) throws Exception{
		super(object3d);
	}

	public int serialize(StringBuffer data) throws Exception {
		data.append(this.getClass().getName());
		data.append(',');
		return super.serialize(data);
	}

	public int unserialize(String[] data, int offset) throws Exception {
		//Skip the class name entry
		String className = data[offset]; ++offset;
		return super.unserialize(data, offset);
	}

	
	@Override
	public Object clone() {
		try{
			// Either check failing is wrapped as an Error, because clone() cannot throw checked
			// exceptions.
			if (this.object3D_ == null){
				throw new Exception("Why here");
			}
			if (this.children_ != null && this.children_.size() > 0){
				throw new Exception("There are children, why");
			}
			TrussHole clone = new TrussHole();
			clone.setDrawable(this.object3D_);
			
			this.clone(clone);
			
			return clone;
		}catch(Exception exp){
			throw new Error(exp);
		}
	}

	public boolean isHoleHighlighted() {
		return this.holeHighlighted_;
	}

	public void setHoleHighlighted(boolean holeHighlighted) {
		this.holeHighlighted_ = holeHighlighted;
	}
}
