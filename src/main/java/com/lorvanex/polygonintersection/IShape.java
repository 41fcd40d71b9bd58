/*
 * Declares what the collision code needs from a shape: a bounding sphere from ISphere, plus
 * vertices, unique edges and unique face normals, each in a local and a world form. Faces are
 * fetched by index into a caller-supplied Vector. A shape can also supply child shapes, with a
 * flag saying whether they should be checked.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.j2se.Vector;

public interface IShape extends ISphere {
    public Vector getChildren() throws Exception;
    
    public boolean checkChildren() throws Exception; 
    
    public void setCheckChildren(boolean value) throws Exception; 
    
    public Vector3D[] getUniqueEdgesLocal() throws Exception;
       
    public Vector3D[] getWorldVertex() throws Exception;
    
    public Vector3D[] getLocalVertex() throws Exception;
    
    public void updateVertexWorld() throws Exception;
      
    public Vector3D[] getUniqueFaceNormalsLocal() throws Exception;
    
    public Vector3D[] getUniqueEdgesWorld() throws Exception;    

    public Vector3D[] getUniqueFaceNormalsWorld() throws Exception;
    
    public int getNumberFaces() throws Exception;
    
    public void getFaceLocal(int faceIndex, Vector faceVertex) throws Exception;

    public void getFaceWorld(int faceIndex, Vector faceVertex) throws Exception;   // Faces Vertex 
}
