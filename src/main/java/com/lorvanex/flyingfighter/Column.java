/*
 * Adds to CollisionBox only a kind code, set through setType or directly through the public type_
 * field.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.polygonintersection.fastcollision.CollisionBox;

/**
 * A box standing in the level, such as a tree or a roman column, placed by LandScaperRobot. type_
 * is the kind LandScaperRobot planted it as (1 tree, 5 roman column, 6 asteroid).
 */
public class Column extends CollisionBox {
	public int type_;

	public void setType(int type) throws Exception {
		type_ = type;
	}
}
