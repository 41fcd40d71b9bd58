package com.lorvanex.polygonintersection;

/**
 * Marks a shape made of flat polygonal faces.
 */
public interface IPolygon {
}
