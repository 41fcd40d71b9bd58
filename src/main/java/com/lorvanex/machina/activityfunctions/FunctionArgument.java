/*
 * Wraps the bone that StatementsFunction takes out in startActivity and hands to each activity it
 * calls.
 */
package com.lorvanex.machina.activityfunctions;

import com.lorvanex.bones.Bone3DObject;

public class FunctionArgument 
{
	public Bone3DObject getArgument()
	{
		return this.argument_;
	}
	
	public void setArgument(Bone3DObject bone)
	{
		this.argument_ = bone;
	}
	
	private Bone3DObject argument_;
};
