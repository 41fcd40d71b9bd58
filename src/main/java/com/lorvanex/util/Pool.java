/*
 * Keeps one Vector of reusable objects per class in a single static HashMap. add files an object
 * under its runtime class unless that pool already holds it. remove hands back the most recently
 * stored object of a type, or builds a new one with the no-argument constructor when the pool is
 * empty. getPoolOrCreate makes a pool the first time a class is seen, and removeAll empties every
 * pool and drops it from the map.
 */
package com.lorvanex.util;

import com.lorvanex.j2se.Vector;

public class Pool
{

private final static HashMap pools_;

static
{
	pools_ = new HashMap();
}

public static boolean add( Object object ) throws Exception
{
	// The pool is chosen by the object's own class, so an instance of a subclass lands in the
	// subclass's pool and not in its parent's.
	Vector pool = getPoolOrCreate( object.getClass() );
	if( pool.indexOf( object ) < 0 )
	{
		pool.add( object );	
		return true;
	}
	else return false;
}

public static Object remove( Class type, int callId ) throws Exception
{
	Vector pool = getPoolOrCreate( type );
	if( pool != null )
	{
		if( pool.size() > 0 )
		{
			try
			{
				// Taking from the end returns the object added most recently.
				return pool.remove( pool.size() - 1 );
			}
			catch( Exception e )
			{
				throw e;
			}			
		}
		else
		{
			// Pool is empty, so a new object is created
			return type.newInstance();
		}
	}
	else return null;
}

public static final
void addAll( Vector v ) throws Exception
{
	int size = v.size();
	for( int i = 0; i < size; i++ )
	{
		add( v.get( i ) );
	}
}

public static final
Vector getPoolOrCreate( Class type ) throws Exception
{
	Vector pool = getPool( type );
	if( pool == null )
	{
		// The new pool is stored first and then read back through the normal lookup, so the Vector
		// returned is the one the map holds.
		pools_.put( type, new Vector() );
		pool = getPool( type );
		if( pool == null )
		{
			throw new Exception( "Pool should have been found" +
				" since one was created in the statement before this" +
				" call." );
		}
	}
	return pool;
	
}
private static Vector getPool( Class type ) throws Exception
{
	return (Vector)pools_.get( type );
}



public static void removeAll() throws Exception
{
	int size = pools_.size();
	for( int i = 0; i < size; i++ )
	{
		// Always remove the first entry since the list shrinks each time
		Vector pool = (Vector)pools_.remove( 0 );
		if( pool == null )
			throw new Exception( "Should not be null" );
		// The pool's contents are cleared, so any code still holding this Vector sees it empty.
		pool.removeAllElements();
	}
}


}
