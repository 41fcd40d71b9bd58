package com.lorvanex.bones;

/**
 * Scales its single child uniformly so that it fits inside this layout.
 */
public class ProportionalShrinker extends Layout {

	// CONSTRUCTORS
	public ProportionalShrinker() throws Exception {

	}

	// NON FACCESSOR FUNCTIONS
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

		// Exactly one child is required, and it must be a Bone3DObject.
		Bone3DObject child = (Bone3DObject) children_.get(0);

		// Centres the child inside this layout.
		child.setPosition(0, 0, 0);

		// Try each axis in turn until the child fits
		scaleOnXLength(child);
		if (this.childFits(child, this) == false) {
			scaleOnYLength(child);
			if (this.childFits(child, this) == false) {
				scaleOnZLength(child);
				if (this.childFits(child, this) == false) {
					throw new Exception("Should not be here");
				}
			}
		}

	}

	private void scaleOnXLength(Bone3DObject child) throws Exception {
		// SCALE ON THE X LENGTH
		float scale = (float) Shrinker.calcScale(child.getXLength(),
				this.getXLength() - (.10f));
		// Reset the scale first
		child.setScale(1.0f, 1.0f, 1.0f);
		child.scale(scale, scale, scale);
	}

	private void scaleOnYLength(Bone3DObject child) throws Exception {
		// SCALE ON THE Y LENGTH
		float scale = (float) Shrinker.calcScale(child.getYLength(),
				this.getYLength() - (.10f));
		// Reset the scale first
		child.setScale(1.0f, 1.0f, 1.0f);
		child.scale(scale, scale, scale);
	}

	private void scaleOnZLength(Bone3DObject child) throws Exception {
		// SCALE ON THE Z LENGTH
		float scale = (float) Shrinker.calcScale(child.getZLength(),
				this.getZLength() - (.10f));
		// Reset the scale first
		child.setScale(1.0f, 1.0f, 1.0f);
		child.scale(scale, scale, scale);
	}

	private boolean childFits(Bone3DObject child, Bone3DObject parent)
			throws Exception {
		boolean fit = true;
		// Equal lengths count as fitting.
		if (child.getXLengthWorld() > parent.getXLengthWorld()) {
			fit = false;
		} else if (child.getYLengthWorld() > parent.getYLengthWorld()) {
			fit = false;
		} else if (child.getZLengthWorld() > parent.getZLengthWorld()) {
			fit = false;
		}
		return fit;
	}

}
