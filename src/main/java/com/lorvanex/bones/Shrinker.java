package com.lorvanex.bones;

import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;

/**
 * This scales its single child to the size of this layout, leaving a
 * padding of 0.1 on each axis.
 */
public class Shrinker extends Layout {
	// Variables
	CollisionBox boneBkup_ = new CollisionBox();

	// CONSTRUCTORS
	public Shrinker() throws Exception {
		super();
	}

	@Override
	public void animate(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds, Object optionalParameter)
			throws Exception {
		super.animate(world3d, deltaTimeMilliSeconds, optionalParameter);
		// Runs the inherited animation, then always throws.
		throw new Exception("Not Implemented");
	}

	@Override
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception {
		this.setPositionAndDimensions(x, y, z, xLength, yLength, zLength);
		if (children_ == null) {
			throw new Exception("Cannot be null");
		}
		if (children_.size() != 1) {
			throw new Exception("Invalid");
		}

		I3DObject child = (I3DObject) children_.get(0);
		// Each axis is scaled independently, so proportions can change. For example, a child 2x4x1
		// in a 1.1 cube gives scales 0.5, 0.25, 1.0.
		double xScale = calcScale(child.getXLength(),
				this.getXLength() - (.10f));
		double yScale = calcScale(child.getYLength(),
				this.getYLength() - (.10f));
		double zScale = calcScale(child.getZLength(),
				this.getZLength() - (.10f));
		// Reset the scale first, so a second call does not scale on top of the first
		((Bone) child).setScale(1.0f, 1.0f, 1.0f);
		child.scale((float) xScale, (float) yScale, (float) zScale);
	}

	/**
	 * Both sizes must be above 0. ProportionalShrinker relies on this check too.
	 */
	public final static double calcScale(double currentSize, double newSize)
			throws Exception {
		if (currentSize <= 0) {
			throw new Exception("currentSize=" + currentSize
					+ " cannot be <=0");
		}
		if (newSize <= 0) {
			throw new Exception("newSize=" + newSize + " cannot be <=0");
		}
		return newSize / currentSize;
	}

}
