/*
 * Editor settings: angle, scale and distance resolutions, plus deleting the sky box and the ocean.
 */
package com.lorvanex.flyingfighter.activities;

public interface IEditorActivity {

	public void setAngleResolution(int angleResolution) throws Exception;
	public void setScaleResolution(int scaleResolution) throws Exception;
	public void setDistanceResolution(int distanceResolution) throws Exception;

	public void deleteSkyBox() throws Exception;
	public void deleteOcean() throws Exception;
}
