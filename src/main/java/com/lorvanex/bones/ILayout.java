package com.lorvanex.bones;

/**
 * Layouts here pass child positions relative to the parent's centre.
 */
public interface ILayout {
	/**
	 * Positions and sizes this layout and lays out its children.
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @param xLength
	 * @param yLength
	 * @param zLength
	 * @throws Exception
	 */
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception;

}
