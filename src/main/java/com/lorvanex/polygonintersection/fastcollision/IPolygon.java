package com.lorvanex.polygonintersection.fastcollision;

/**
 * Marks a shape made of flat polygonal faces.
 */
public interface IPolygon {
}
