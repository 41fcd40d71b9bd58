/*
 * Interface with no members.
 */
package com.lorvanex.games;

public interface IDataStore {
}
