/*
 * Lets a round UI object be placed in one call by its centre and its radius, which scales with
 * either the width or the height.
 */
package com.lorvanex.games.ui;

/**
 * A round screen object placed by fractions of the screen: a centre (xN, yN) and a radius, taken as
 * a fraction of the width when useWidth is true and of the height otherwise.
 */
public interface ICircleNormalizedCoordinates {

	public void setNormalizedCoordinates(float xN, float yN, float radiusN, boolean useWidth) throws Exception;

}
