/*
 * Builds every frame once, at construction, into one WorldBuilder, then shares that builder's
 * buffers between this object and all its frames. The vertex count is fixed in advance: 4 rows by
 * 7 columns give 28 frames, and with the whole-texture quad that makes 29 quads of 6 vertices, 174
 * vertices.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.atlas.Texture;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.OGL3DObject;
import com.lorvanex.opengl.OGL3DObjectAnimation;
import com.lorvanex.worldbuilder.WorldBuilder;
import com.lorvanex.worldbuilder.WorldBuilderBuffers;

/**
 * The explosion animation: ROWS by COLUMNS frames, each a SIZE by SIZE square in the XY plane
 * centred on the origin, cut from the whole texture it is drawn with. Placeholder art.
 */
public class Explosion extends OGL3DObjectAnimation
{
  public static final int ROWS = 4;
  public static final int COLUMNS = 7;
  /**
   * About the player aircraft's wingspan.
   */
  public static final double SIZE = 150d;
  /**
   * One quad of 6 vertices for the whole texture plus one per frame.
   */
  public static final int NUM_VERTEX = (1 + ROWS * COLUMNS) * 6;

  public Explosion() throws Exception
  {
    // The row and column counts here are the same ones given to the builder below, so the frame
    // layouts agree.
    super(true, ROWS, COLUMNS);
    final WorldBuilder worldBuilder = new WorldBuilder(NUM_VERTEX, true);
    worldBuilder.buildXYPlaneAnimationObjectWithTexture(this, 0d, 0d, 0d, SIZE, SIZE,
        Texture.UNIT_TEXTURE, ROWS, COLUMNS, new Vector());

    // The frames' vertex ranges lie in the same builder, so every frame draws from its buffers.
    final WorldBuilderBuffers wbbuffer = new WorldBuilderBuffers();
    wbbuffer.setBuffers(worldBuilder);
    this.setBuffers(wbbuffer);
    final OGL3DObject[] frames = getArray();
    for(int i = 0; i < frames.length; i++)
    {
      frames[i].setBuffers(wbbuffer);
    }
  }
}
