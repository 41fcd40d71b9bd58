/*
 * Pairs a class object with its pool Vector for HashMap's list.
 */
package com.lorvanex.util;

class PoolType
{
	Object type_;
	Object pool_;
}
