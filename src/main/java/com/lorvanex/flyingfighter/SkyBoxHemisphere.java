/*
 * Builds a textured upper hemisphere centred at the origin as the sky mesh. The constructor
 * generates the geometry with a WorldBuilder and copies the vertex data into buffers for this
 * object. It then compares the number of vertices added with the builder's array size. buildSkyBox
 * is static, so it can fill any mesh; it records the mesh's vertex range and sets a box enclosing
 * the hemisphere.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.OGL3DObject;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.worldbuilder.WorldBuilder;
import com.lorvanex.worldbuilder.WorldBuilderBuffers;

/**
 * A class used to create the sky box.
 *
 *
 */
public class SkyBoxHemisphere extends OGL3DObject
{
  /**
   * Enforces that the number of vertices will match the array size.
   *
   */
  public boolean ENFORCE_EXACT_ARRAY_SIZE = true;

  /**
   * Half the far clip distance minus 70 keeps the diameter inside the far plane; with a zFar of
   * 1000 the radius is 430 and the diameter 860.
   */
  public double radius_ = OpenGL3DEngine.EYE_SCREEN.getZFar() / 2d - 70d;

  /**
   * Constructs a new SkyBox object.
   *
   */
  public SkyBoxHemisphere() throws Exception
  {
    super(true);
    if(radius_ * 2d > OpenGL3DEngine.EYE_SCREEN.getZFar())
    {
      throw new Exception("Invalid");
    }
    final WorldBuilder worldBuilder = new WorldBuilder(600, true);
    buildSkyBox(this, worldBuilder, radius_);

    final WorldBuilderBuffers wbbuffer = new WorldBuilderBuffers();
    wbbuffer.setBuffers(worldBuilder);
    this.setBuffers(wbbuffer);
    // With ENFORCE_EXACT_ARRAY_SIZE set, any difference between vertices added and the array size
    // is logged and throws, so the mesh is built only when the counts match exactly.
    if(worldBuilder.getNumVertexAdded() != worldBuilder.vertexArraySize_ && ENFORCE_EXACT_ARRAY_SIZE)
    {
      final String msg = "Initial vertices does not match. Vertex added=" +
          worldBuilder.getNumVertexAdded() + ", INITIAL_NUM_VERTICES=" + worldBuilder.vertexArraySize_;
      Log.printDebugMsg(msg);
      throw new Exception(msg);
    }
    else if(worldBuilder.getNumVertexAdded() > worldBuilder.vertexArraySize_)
    {
      final String msg = "Initial vertices does not match. Vertex added=" +
          worldBuilder.getNumVertexAdded() + "> INITIAL_NUM_VERTICES=" + worldBuilder.vertexArraySize_;
      Log.printDebugMsg(msg);
      throw new Exception(msg);
    }
    else
    {
      Log.printMsg("INITIAL_NUM_VERTICES" + worldBuilder.vertexArraySize_);
      Log.printMsg("wb_.getNumVertexAdded()=" + worldBuilder.getNumVertexAdded());
    }
  }

  public static void buildSkyBox(
      OGL3DObject mesh,
      WorldBuilder wb,
      double radius) throws Exception
  {
    // Read before drawing, so the mesh's range covers only the vertices this call adds, even if
    // the builder already holds others.
    final int startIndex = wb.getNumVertexAdded();

    final double xCenter = 0d;
    final double yCenter = 0d;
    final double zCenter = 0d;
    final int numberLongitudinalLines = 10;
    final int numberLatitudeLines = 10;

    // Passes 10 longitudinal and 10 latitude lines, along with fixed texture-coordinate arguments,
    // to the builder's hemisphere routine.
    wb.drawTopHemisphereWithTexturesInefficient(
        xCenter,
        yCenter,
        zCenter,
        radius,
        numberLongitudinalLines,
        numberLatitudeLines,
        0d, 1d, 1d, 1d,
        0d, 0d, 1d, 0d,
        false);

    mesh.setStartIndex(startIndex);
    mesh.setEndIndex(wb.getNumVertexAdded());

    // The hemisphere lies only above its centre, so the box is 2r wide and deep but only r tall,
    // and its centre is raised by r/2; for r = 430 it spans y from 0 to 430, centred at 215.
    final CollisionBox boundingBox = new CollisionBox();
    final double xLength = 2d * radius;
    final double yLength = radius;
    final double zLength = 2d * radius;
    boundingBox.x_ = xCenter;
    boundingBox.y_ = radius / 2d + yCenter;
    boundingBox.z_ = zCenter;
    boundingBox.setXLength(xLength);
    boundingBox.setYLength(yLength);
    boundingBox.setZLength(zLength);
    mesh.setBoundingBox(boundingBox);
  }
}
