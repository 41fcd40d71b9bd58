/*
 * Integer codes for kinds of scene assets, passed to setType as plain ints; NULL (-1) marks no
 * type, and the values are distinct but not listed in numeric order.
 */
package com.lorvanex.opengl;

public class AssetType
{
	public static final int ASSET = 2;
	public static final int TERRAIN = 1;
	public static final int ENEMY = 3;
	public static final int PLAYER = 4;
	public static final int CAMERA = 5;
	public static final int AIRCRAFT_TYPE = 6;
	public static final int PLAYER_CAMERA = 7;
	public static final int PRIZE = 8;
	public static final int SKY_BOX = 9;
	public static final int GAME_LEVEL = 10;
    public static final int MAP = 11;
    public static final int TRUSS = 12;
    public static final int COMPOUND = 13;
	public static final int NULL = -1;   
}
