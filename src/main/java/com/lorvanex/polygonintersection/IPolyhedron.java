package com.lorvanex.polygonintersection;

/**
 * A closed solid made of faces; the same contract as IShape under another name.
 */
public interface IPolyhedron extends IShape {
}
