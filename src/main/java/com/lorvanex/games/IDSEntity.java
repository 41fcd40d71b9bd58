/*
 * Contract for a named, serialisable item with a parent link.
 */
package com.lorvanex.games;

public interface IDSEntity extends ISerialisable {

	public String getName() throws Exception;

	public IDSEntity getParent() throws Exception;

	public void setParent(IDSEntity parent) throws Exception;

}
