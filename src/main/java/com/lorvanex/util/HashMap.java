/*
 * Keeps type-to-pool pairs in insertion order inside a Vector and finds a pool either by scanning
 * for the identical type object or by position. Nothing stops two entries for one type, and get
 * then returns the pool added first.
 */
package com.lorvanex.util;

import com.lorvanex.j2se.Vector;

// Note: This is basically a vector of type/pool pairs. Lookups by type
// are a linear search using reference equality.
public class HashMap
{
public Vector pools_;

public HashMap()
{
	pools_ = new Vector();
}

public int size()
{
	return this.pools_.size();
}

/**
 * Both arguments are checked before anything is stored, so every pair held has a non-null type and
 * pool.
 */
public void put( Class type, Vector pool ) throws Exception
{
	if( type == null ) throw new Exception( "Invalid" );
	if( pool == null ) throw new Exception( "Invalid" );
	PoolType poolType = new PoolType();
	poolType.type_ = type;
	poolType.pool_ = pool;
	pools_.add( poolType );
}
	
public Object get( Object type )
{
	int size = this.pools_.size();
	for( int i = 0; i < size; i++ )
	{
		PoolType poolType =
			(PoolType)pools_.get( i );
		if( poolType.type_ == type ) return poolType.pool_;
	}
	return null;
}

public Object get( int index )
{
	PoolType poolType =
		(PoolType)pools_.get( index );
	return poolType.pool_;
}

/**
 * The type reference of the removed pair is cleared before its pool is handed back.
 */
public Object remove( int index )
{
	PoolType poolType =
		(PoolType)pools_.remove( index );
	poolType.type_ = null;
	return poolType.pool_;
}

}
