/*
 * A single triangle collision shape, built from three local vertices and placed at a requested
 * center. Its world-space vertices, edges and face normal are recomputed on each query rather than
 * cached. getFaceWorld, getUniqueEdgesWorld and getUniqueFaceNormalsWorld each mark the local
 * vertices current and then call super.updateVertexWorld() before reading vertexWorld_. Edges are
 * derived from the world vertices, and the normal from the first two edges, so edges must be
 * refreshed before the normal. The edge and normal arrays are reused buffers returned directly, so
 * each later query overwrites what a caller holds. The setters, the local-space queries and
 * getSphereSeparatingAxes throw.
 */
package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.GridDrawable;
import com.lorvanex.polygonintersection.Sphere;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.Arrays;
import com.lorvanex.util.ComparisonUtilities;

public class TriangleOriented extends ShapeOriented implements IPlane {

   /**
    * Starts at -1 and is assigned only in the constructor; getRadius and getRadiusWorld return it
    * unchanged.
    */
   private double radius_=-1;

   /**
    * One slot, because a triangle has one flat face; getNormal depends on this length being
    * exactly 1.
    */
   private final Vector3D[] normals_=new Vector3D[]{new Vector3D()};
   /**
    * Three edge vectors, overwritten in place by updateEdges and returned by getUniqueEdgesWorld.
    */
   private final Vector3D[] uniqueEdges_={new Vector3D(),new Vector3D(),new Vector3D()};
   private boolean checkChildren_=false;

   /**
    * Creates a triangle from three local vertices, placed at the given center.
    * 
    * @param xc
    * @param yc
    * @param zc
    * @throws Exception
    */
   public TriangleOriented(float xc,float yc,float zc,float x1,float y1,float z1,float x2,float y2,
      float z2,float x3,float y3,float z3) throws Exception {
      final int numVertex=3;
      vertexLocal_=new Vector3D[numVertex];
      vertexLocal_[0]=new Vector3D(x1,y1,z1);
      vertexLocal_[1]=new Vector3D(x2,y2,z2);
      vertexLocal_[2]=new Vector3D(x3,y3,z3);
      final Sphere s1=new Sphere();
      // calculate radius
      CollisionBox.getBoundingSphere(vertexLocal_,s1); // radius of triangle assuming (0,0,0) for origin
      // Offset from the local sphere's center to the requested center (xc, yc, zc).
      final Vector3D trans=new Vector3D(xc-s1.getX(),yc-s1.getY(),zc-s1.getZ());

      final Sphere s3=new Sphere();
      // radius_ takes the radius of the sphere that calculateBoundingSphere builds from s1 and
      // this offset.
      GridDrawable.calculateBoundingSphere(s1,trans,s3);
      radius_=s3.getRadius();

      // Local vertices never need rebuilding, because they are stored exactly as passed in.
      isVertexLocalUpToDate_=true;
      numberFaces_=1;

      // initialize buffers
      vertexWorld_=new Vector3D[numVertex];
      for (int i=0;i < numVertex;i++) {
         vertexWorld_[i]=new Vector3D();
      }

      final float xscale=1;
      final float yscale=1;
      final float zscale=1;
      // The pose uses the center, zero rotation and unit scale; getRadiusWorld accepts only a
      // scale of about 1.
      setBindingPose(xc,yc,zc,0,0,0,xscale,yscale,zscale);
   }

   /**
    * Sets cb to the axis-aligned box around the vertices: each length is max minus min, and each
    * center is min plus half the length. For x values 1, 4 and 2 this gives a length of 3 and a
    * center of 2.5. The else-if is enough because min and max both start at vertex 0. An empty
    * array throws at vertex[0].
    */
   public static void getBoundingBox(CollisionBox cb,Vector3D[] vertex) throws Exception {
      final int size=vertex.length;
      final double x=vertex[0].X;
      final double y=vertex[0].Y;
      final double z=vertex[0].Z;
      double minX=x;
      double maxX=x;
      double minY=y;
      double maxY=y;
      double minZ=z;
      double maxZ=z;
      for (int i=1;i < size;i++) {
         final double x1=vertex[i].X;
         final double y1=vertex[i].Y;
         final double z1=vertex[i].Z;
         if (x1 < minX) {
            minX=x1;
         } else if (x1 > maxX) {
            maxX=x1;
         }
         if (y1 < minY) {
            minY=y1;
         } else if (y1 > maxY) {
            maxY=y1;
         }
         if (z1 < minZ) {
            minZ=z1;
         } else if (z1 > maxZ) {
            maxZ=z1;
         }
      }
      cb.setXLength((float)(maxX - minX));
      cb.setYLength((float)(maxY - minY));
      cb.setZLength((float)(maxZ - minZ));
      cb.x_=(float)((cb.getXLength()) / 2. + minX);
      cb.y_=(float)((cb.getYLength()) / 2. + minY);
      cb.z_=(float)((cb.getZLength()) / 2. + minZ);
   }

   @Override
   public void getFaceWorld(int i,Vector v) throws Exception {
      updateVertexLocal();
      super.updateVertexWorld();
      final int size=vertexWorld_.length;
      for (int temp=0;temp < size;temp++) {
         v.add(vertexWorld_[temp]);
      }
   }

   @Override
   public Vector3D[] getUniqueEdgesWorld() throws Exception {
      updateVertexLocal();
      super.updateVertexWorld();
      updateEdges();
      return uniqueEdges_;
   }

   /**
    * Stores the differences between consecutive world vertices, wrapping from vertex 2 back to
    * vertex 0. It reads vertexWorld_ as it currently stands, so the world vertices must be updated
    * before this call.
    */
   public void updateEdges() throws Exception {
      Vector3D.subtract(uniqueEdges_[0],vertexWorld_[0],vertexWorld_[1]);
      Vector3D.subtract(uniqueEdges_[1],vertexWorld_[1],vertexWorld_[2]);
      Vector3D.subtract(uniqueEdges_[2],vertexWorld_[2],vertexWorld_[0]);

   }

   public void updateNormals() throws Exception {
      // The normal is the normalized cross product of edges 0 and 1, so its direction follows the
      // vertex winding order.
      Vector3D.crossProductNormalized(uniqueEdges_[0],uniqueEdges_[1],normals_[0]);
   }

   @Override
   public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
      updateVertexLocal();
      super.updateVertexWorld();
      updateEdges();
      updateNormals();
      return normals_;
   }

   @Override
   public String toString() {
      final StringBuffer buf=new StringBuffer();
      buf.append("[TriangleOriented ");
      buf.append(super.toString());
      buf.append('\n');
      buf.append(", vertexWorld_=");
      Arrays.arrayToString(buf,vertexWorld_);
      buf.append('\n');
      buf.append(", vertexLocal_=");
      Arrays.arrayToString(buf,vertexLocal_);
      buf.append(']');
      return buf.toString();
   }

   @Override
   protected void updateVertexLocal() throws Exception {
      isVertexLocalUpToDate_=true; // triangle already in local coordinates
   }

   @Override
   public double getRadius() throws Exception {
      return radius_;
   }

   @Override
   public void setRadius(double radius) throws Exception {
      throw new Exception("Not Implemented");
   }

   @Override
   public void setX(double x) throws Exception {
      throw new Exception("Not Implemented");
   }

   @Override
   public void setY(double y) throws Exception {
      throw new Exception("Not Implemented");
   }

   @Override
   public void setZ(double z) throws Exception {
      throw new Exception("Not Implemented");
   }

   /**
    * if only one normal - constant across surface - then use this method. if not, then use
    * getUniqueFaceNormalsWorld
    */
   @Override
   public Vector3D getNormal() throws Exception {
      if (normals_.length != 1) {
         throw new Exception("Not Implemented");
      }
      // Returns the result only for a shape with no parent and no children; inside a hierarchy it
      // throws instead of returning a normal that may be stale.
      if ((children_ != null && children_.size() > 0) || this.getParent() != null) {
         throw new Exception("Must update this method to work in a hierarchy."
            + " Specifically, must check if the normals are up to date by first checking the hierarchy."
            + " May need to create a method like isNormalsUpToDate()."
            + " Use the method ShapeOriented.isVertexWorldUpToDate() as a starting point");
      }
      return getUniqueFaceNormalsWorld()[0];
   }

   @Override
   public Vector3D[] getSphereSeparatingAxes() throws Exception {
      throw new Exception("Not Implemented");
   }

   @Override
   public void getFaceLocal(int i,Vector v) throws Exception {
      throw new Exception("Not Implemented");
   }

   @Override
   public Vector3D[] getUniqueEdgesLocal() throws Exception {
      throw new Exception("Not Implemented");
   }

   @Override
   public Vector3D[] getUniqueFaceNormalsLocal() throws Exception {
      throw new Exception("Not Implemented");
   }

   /**
    * @return checkChildren_
    */
   @Override
   public boolean checkChildren() throws Exception {
      return checkChildren_;
   }

   /**
    * @param v
    *           set checkChildren_=v
    */
   @Override
   public void setCheckChildren(boolean v) throws Exception {
      checkChildren_=v;
   }

   /**
    * Only supported for a shape without parent and with unit scale; returns the local radius.
    */
   @Override
   public double getRadiusWorld() throws Exception {

      // Reports the local radius as the world radius. This holds only when there is no parent and
      // each axis scale is within 0.001 of 1; in any other case the method throws.
      if (getParent() != null) {
         throw new Exception("Not Implemented");
      }
      final float EPSILON=0.001f;
      if (!ComparisonUtilities.areDoubleEqual(getXScale(),1,EPSILON)) {
         throw new Exception("Not Implemented");
      }
      if (!ComparisonUtilities.areDoubleEqual(getYScale(),1,EPSILON)) {
         throw new Exception("Not Implemented");
      }
      if (!ComparisonUtilities.areDoubleEqual(getZScale(),1,EPSILON)) {
         throw new Exception("Not Implemented");
      }

      return this.getRadius(); // Local
   }
}
