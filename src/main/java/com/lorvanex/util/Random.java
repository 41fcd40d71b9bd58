/*
 * Produces pseudo-random values from one long seed. Each call to random advances the seed with a
 * linear congruential step, and the other next methods map that draw onto their own type. The same
 * starting seed always yields the same sequence, so reset or setSeed replays it.
 */
package com.lorvanex.util;


public class Random
{

public static final long INITIAL_SEED = 29;
private long seed_;



public Random()
{
	seed_ = INITIAL_SEED; 
}
public Random( long seed )
{
	seed_ = seed;
}
public void reset()
{
	seed_ = INITIAL_SEED;
}

public long random(long low, long high) {
  
  long q,m;
  
  // The range must hold at least one value, so nextInt needs max of at least 1.
  if( low > high ) 
	  throw new Error( "low=" + low + " must not exceed high=" + high  );
  q = 1103515245;
  
  m = 12345;
    
  // From seed 29 this gives 32001954450, and 32001954450 / 65536 is 488311. For random(0, 100),
  // 488311 % 101 is 77, so the first nextFloat of a new Random is 0.77.
  seed_ = (seed_ * q)+m;
  
  // The multiplication wraps when it overflows and can make the seed negative. The negated value
  // is what gets stored, so the sequence continues from it.
  if (seed_ < 0) seed_ = -seed_;
    
  long rval = high - low + 1;
  return low + (seed_ / 65536) % rval;
  
}

/** Returns a random floating point number [0.0 - 1.0] */
public float nextFloat()
{
	// Gives one of the 101 values 0.00, 0.01, up to 1.00, so 1.0 itself can occur.
	long randomnumber = random( 0, 100);
	return randomnumber / 100.0f;
}

public Long nextLong()
{
	long randomnumber = random( 0, Long.MAX_VALUE );
	return randomnumber;
}

public short nextShort()
{
	short randomnumber = (short)random( 0, Short.MAX_VALUE );
	return randomnumber;
}

public int nextInt(int max)
{
	long randomnumber = random(0, max - 1);
	return (int) randomnumber;
}

public boolean nextBoolean(){
	long randomnumber = random(0,100);
	// 50 of the 101 possible values, 51 through 100, give true.
	if(randomnumber > 50) return true;
	else return false;
}

public int nextSign(){
	if(nextBoolean() == true) return 1;
	else return -1;
}

public double nextDouble()
{
	long randomnumber = random( 0, 100);
	return randomnumber / 100.0;
}

public long getSeed() {
	return seed_;
}

public void setSeed( long seed ) {
	this.seed_ = seed;
}


}
