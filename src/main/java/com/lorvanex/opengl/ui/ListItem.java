/*
 * Holds a display name and an integer id for one list entry; only the constructor and
 * setParameters reject a null name, while setName stores any value and the no-argument constructor
 * leaves the name null.
 */
package com.lorvanex.opengl.ui;

public class ListItem implements IListItem {
	private String name_;
    private int id_;

	public ListItem(String name, int id) throws Exception {
		setParameters(name, id);
	}
	public ListItem() { }

	public void setParameters(String name, int id) throws Exception {
		if (name == null) {
			throw new Exception("cannot be null.");
		}

		name_ = name;
		id_ = id;
	}

	@Override
	public String getName() {		
		return name_;
	}

	public void setName(String name) {		
		name_ = name;
	}

	@Override
	public int getId() {
		return id_;
	}

	public void setId(int id) {		
		id_ = id;
	}

}
