package com.lorvanex.machina;

public class TrussLocalWorld {
	//Local coordinate system of parent
	private Truss local_;
	
	//World coordinate system
	private Truss world_;
	
	public TrussLocalWorld() throws Exception{
		
	}
	
	/**
	 * Keeps both references exactly as given; null is accepted.
	 */
	public TrussLocalWorld(Truss local, Truss world) throws Exception{
		this.local_ = local;
		this.world_ = world;
	}
}
