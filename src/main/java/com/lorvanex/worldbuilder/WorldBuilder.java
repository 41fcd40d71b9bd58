/*
 * Accumulates triangle geometry into flat, preallocated arrays: the draw and build methods
 * decompose quads, boxes, cylinders, spheres, domes and tiled planes into triangles and append
 * them three vertices at a time through the private addVertex overloads, which write positions,
 * optional uvs and optional bone indices and weights at the slot numVertexAdded_ and then advance
 * it. Build methods read getNumVertexAdded() before and after drawing to give an OGL3DObject its
 * vertex range and attach a CollisionBox, while boundary helpers return x-z Polygons. Lookup
 * helpers find vertices, uvs and indices by tolerance, derive per-triangle normals, and print the
 * buffers as C array source.
 */
package com.lorvanex.worldbuilder;

import com.lorvanex.atlas.Texture;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.GL;
import com.lorvanex.opengl.OGL3DObject;
import com.lorvanex.opengl.OGL3DObjectAnimation;
import com.lorvanex.polygonintersection.Polygon;
import com.lorvanex.polygonintersection.Vector2D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.Random;

public class WorldBuilder {	
	
	/**
	 * Also serves as the bone index passed by the addVertex overloads that carry no bone data; the
	 * bone checks accept it as the one permitted negative value, and it is stored as byte -1 when
	 * skinning is on.
	 */
	public static final int NO_TEXTURE=-1;
	/**
	 * Placeholder uv written by the position-only addVertex overload; when texturing is enabled,
	 * such vertices hold (-1000, -1000) in textureCoordinates_ rather than a real coordinate. This
	 * is the case for drawPlane, drawPiramid, drawTriangle and the untextured drawBox.
	 */
	public static final int NO_TEXTURE_COORDINATE=-1000;
	/**
	 * World units are scaled so that one METER is 7 units, which makes KILOMETER 1000 × 7 = 7000
	 * units.
	 */
	public static final float KILOMETER=7000;
	public static final float METER=7.0f;	
	/**
	 * calculateNormals scales each unit normal by this value, so every normal line it emits is one
	 * METER (7 units) long.
	 */
	public static final float NORMAL_MULTIPLIER=METER;
	/**
	 * 2.1336 equals 0.3048 × METER, so it is one foot in the same units as METER, and INCH is that
	 * divided by 12 (2.1336 / 12 = 0.1778). FOOT copies the value when the class initializes, so
	 * later changes to METERS_PER_FOOT do not reach FOOT.
	 */
	public static float METERS_PER_FOOT=2.1336f;
	public static float INCH=0.177800f;
	public static float FOOT=METERS_PER_FOOT;		
	/**
	 * The cylinder and sphere loops multiply their per-segment angle by this before calling
	 * Math.cos and Math.sin; for example, 90 degrees × DEG2RAD ≈ 1.5708 radians.
	 */
	public static double DEG2RAD = Math.PI/180.0;
	
	
	/**
	 * Matrix helper used only by drawBox(..., Texture). Each use starts from glLoadIdentity, so
	 * transforms from the previous face do not accumulate before applyTransformations rewrites a
	 * range of vertices_.
	 */
	GL gl_=new GL();
	
	/**
	 * Shared texture spanning the full 0..1 uv range, used by buildUnitXYPlaneObjectWithTexture.
	 */
	private static Texture unitTexture = new Texture();
	
	
	static {
		// Any failure configuring the shared texture is logged and rethrown as an Error, so class
		// initialization fails instead of leaving unitTexture half set up.
		try{
			unitTexture.setTextureUV(0, 1, 0, 1);
		}catch(Exception e){
			Log.printCaughtExceptionMsg(e);
			throw new Error(e);
		}
	}
	
	/**
	 * Decides whether the constructor allocates textureCoordinates_ and whether addVertex writes
	 * uvs. Nothing re-checks it against the array later, so it must not be switched on after
	 * construction, when the uv array is still null.
	 */
	public boolean enableTexturing_=false;
	/**
	 * True only when the three-argument constructor was used. It gates writes to vertexWeights_
	 * and boneVertexIndex_ and makes the five-argument addVertex pick an overload by
	 * weightsPerVertex_.
	 */
	public boolean enableSkinning_=false;
	/**
	 * Capacity in vertices. Both constructors overwrite the 5076 default, and every per-vertex
	 * array is sized from this value.
	 */
	public int vertexArraySize_=5076;
	/**
	 * Stride of vertexWeights_ and boneVertexIndex_. Once skinning is on, the addVertex overloads
	 * accept only 1 or 2 and throw for any other value.
	 */
	public int weightsPerVertex_;
	
	/**
	 * Number of vertices written so far, and the slot the next addVertex fills. Vertex i occupies
	 * vertices_[3i..3i+2] and textureCoordinates_[2i..2i+1]. No shown method decreases it, so a
	 * builder only grows.
	 */
	private int numVertexAdded_=0;
	
	/**
	 * Interleaved x, y, z per vertex, with length vertexArraySize_ × 3. drawBox(..., Texture) also
	 * rewrites ranges of it in place through gl_.
	 */
	public float[] vertices_=null;
	/**
	 * u, v per vertex, with length vertexArraySize_ × 2; null unless texturing was enabled at
	 * construction.
	 */
	public float[] textureCoordinates_=null;
	/**
	 * RGBA per vertex and one short index per vertex; createOPenGLArrays is the only method that
	 * fills these two arrays.
	 */
	public float[] colors_;
	public short indicies_[];
	/**
	 * Holds weightsPerVertex_ weights and bone indices per vertex, so vertex i's entries start at
	 * i × weightsPerVertex_. Only the skinning constructor allocates these two arrays.
	 */
	public float[] vertexWeights_;
	public byte[] boneVertexIndex_;
	
	
	/**
	 * Sets up a non-skinning builder with room for verticesArraySize vertices: for 100 that is 300
	 * position floats and, with texturing, 200 uv floats. The pen used by the draw3DLine methods
	 * starts at the origin.
	 */
	public WorldBuilder(int verticesArraySize,
			boolean textureEnabled){
		enableTexturing_=textureEnabled;
		vertexArraySize_=verticesArraySize;
		enableSkinning_=false;		
		currentXPenPosition_=0;
		currentYPenPosition_=0;
		currentZPenPosition_=0;
		
		vertices_ =new float[vertexArraySize_*3];
		if(enableTexturing_)
			textureCoordinates_=new float[vertexArraySize_*2];
		
	}
	
	/**
	 * Skinning constructor. Besides positions and uvs, it allocates verticesArraySize ×
	 * weightsPerVertex weights and bone bytes; for example, 100 vertices with 2 weights give 200
	 * of each. weightsPerVertex is not checked here, but any value other than 1 or 2 makes the
	 * first vertex add throw.
	 */
	public WorldBuilder(int verticesArraySize,
			boolean textureEnabled,
			int weightsPerVertex){
		enableTexturing_=textureEnabled;
		vertexArraySize_=verticesArraySize;
		enableSkinning_=true;
		weightsPerVertex_=weightsPerVertex;
		currentXPenPosition_=0;
		currentYPenPosition_=0;
		currentZPenPosition_=0;
		
		vertices_ =new float[vertexArraySize_*3];
		if(enableTexturing_)
			textureCoordinates_=new float[vertexArraySize_*2];
		
		vertexWeights_=new float[vertexArraySize_*weightsPerVertex_];
		boneVertexIndex_=new byte[vertexArraySize_*weightsPerVertex_];
				
	}
	
	
	/**
	 * Treats each consecutive triple of written vertices as one triangle, computes its face
	 * normal, normalizes it and stores that normal for all three vertices, which gives flat
	 * shading. It also fills linesVertices with one segment per vertex, running from the vertex to
	 * the vertex plus the normal times NORMAL_MULTIPLIER. For 6 vertices that is 2 triangles, 18
	 * normal floats and 36 line floats, and the caller must pass arrays of exactly those sizes.
	 */
	public void calculateNormals(float[] normals,float[] linesVertices)throws Exception{		
		int k=0,j=0;	
		Vector3D v0=new Vector3D();
		Vector3D v1=new Vector3D();
		Vector3D v2=new Vector3D();
		Vector3D ret=new Vector3D();
		Vector3D normal0;

		// All sizes are checked before anything is written, so a bad call leaves both output
		// arrays untouched. The divisibility check rejects a trailing partial triangle.
		if(normals.length!=numVertexAdded_*3)
			throw new Exception("Invalid normals size.");
		if(linesVertices.length!=numVertexAdded_*3*2)			
			throw new Exception("Invalid vertices size");
		if((numVertexAdded_%3)!=0)
			throw new Exception("numVertexAdded_ must be divisible by three");

		int size=numVertexAdded_/3;
		// Triangle i's nine floats start at vertices_[i × 9]; for example, triangle 2 reads
		// vertices_[18..26].
		for(int i=0;i<size;i++){
			int vIndex=0;
			v0.X=vertices_[i*9+vIndex];vIndex++;
			v0.Y=vertices_[i*9+vIndex];vIndex++;
			v0.Z=vertices_[i*9+vIndex];vIndex++;
			v1.X=vertices_[i*9+vIndex];vIndex++;
			v1.Y=vertices_[i*9+vIndex];vIndex++;
			v1.Z=vertices_[i*9+vIndex];vIndex++;
			v2.X=vertices_[i*9+vIndex];vIndex++;
			v2.Y=vertices_[i*9+vIndex];vIndex++;
			v2.Z=vertices_[i*9+vIndex];

			// calculateNormal leaves an unnormalized cross product in ret. Normalizing it here is
			// what makes each emitted line exactly NORMAL_MULTIPLIER long.
			calculateNormal(v0, v1, v2,ret);
			ret.Normalize();

			// normal0 is the same object as ret and is overwritten on the next triangle. That is
			// fine because its components are copied into the float arrays right here.
			normal0=ret;
			normals[k]=(float)normal0.X;k++;
			normals[k]=(float)normal0.Y;k++;
			normals[k]=(float)normal0.Z;k++;
			
			normals[k]=(float)normal0.X;k++;
			normals[k]=(float)normal0.Y;k++;
			normals[k]=(float)normal0.Z;k++;
			
			normals[k]=(float)normal0.X;k++;
			normals[k]=(float)normal0.Y;k++;
			normals[k]=(float)normal0.Z;k++;
			
			linesVertices[j]=(float)v0.X;j++;
			linesVertices[j]=(float)v0.Y;j++;
			linesVertices[j]=(float)v0.Z;j++;
			linesVertices[j]=(float)(v0.X+normal0.X*NORMAL_MULTIPLIER);j++;
			linesVertices[j]=(float)(v0.Y+normal0.Y*NORMAL_MULTIPLIER);j++;
			linesVertices[j]=(float)(v0.Z+normal0.Z*NORMAL_MULTIPLIER);j++;
			linesVertices[j]=(float)v1.X;j++;
			linesVertices[j]=(float)v1.Y;j++;
			linesVertices[j]=(float)v1.Z;j++;
			linesVertices[j]=(float)(v1.X+normal0.X*NORMAL_MULTIPLIER);j++;
			linesVertices[j]=(float)(v1.Y+normal0.Y*NORMAL_MULTIPLIER);j++;
			linesVertices[j]=(float)(v1.Z+normal0.Z*NORMAL_MULTIPLIER);j++;
			linesVertices[j]=(float)v2.X;j++;
			linesVertices[j]=(float)v2.Y;j++;
			linesVertices[j]=(float)v2.Z;j++;
			linesVertices[j]=(float)(v2.X+normal0.X*NORMAL_MULTIPLIER);j++;
			linesVertices[j]=(float)(v2.Y+normal0.Y*NORMAL_MULTIPLIER);j++;
			linesVertices[j]=(float)(v2.Z+normal0.Z*NORMAL_MULTIPLIER);j++;
		}
		// After the loop, k should equal triangles × 9 and j should equal triangles × 18; these
		// checks confirm every slot was written.
		if(k!=normals.length)
			throw new Exception("Sizes do not match. k="+k+", normals.length="+normals.length);
		if(j!=linesVertices.length)
			throw new Exception("sizes do not match.");
	}
	
    /**
     * Runs the static version over this builder's written vertices only, not its whole capacity.
     */
    public Vector getUniqueVertices(float equalVertexTolerance)
    throws Exception
    {
        return getUniqueVertices(vertices_,getNumVertexAdded(),equalVertexTolerance);
    }
    
    /**
     * Returns distinct positions in first-seen order, comparing each vertex with the list so far
     * using Vector3D.equals and the tolerance. For positions A, B, A', where A' is within
     * tolerance of A, the result is [A, B]. The scan is quadratic in the vertex count, and zero
     * vertices give an empty Vector.
     */
    public static Vector getUniqueVertices(
            float[] vertices,
            int numberVertexAdded,
            float equalVertexTolerance)
    throws Exception
    {
        Vector uniqueVertices=new Vector();
        for(int i=0;i<numberVertexAdded;i++){
            // getVertex allocates a new Vector3D on each call, so each stored element is its own
            // object.
            Vector3D v=getVertex(vertices,numberVertexAdded,i);
            if(vectorExists(uniqueVertices, v, equalVertexTolerance)==false)
                uniqueVertices.add(v);
        }
        return uniqueVertices;
    }
    
    /**
     * Delegates with this builder's positions and uvs. Texturing must have been enabled, because
     * the uv array is read directly.
     */
    public Vector getTextureCoordinatesForVertices(
            Vector vertices,
            float equalVertexTolerance)
    throws Exception
    {
        return getTextureCoordinatesForVertices(vertices_,
                getNumVertexAdded(),
                textureCoordinates_,
                vertices,
                equalVertexTolerance);
    }
    
    /**
     * For each position in newVertices, finds the first old vertex within tolerance and returns
     * that vertex's uv, producing a Vector2D list parallel to newVertices. When used with
     * getUniqueVertices, a corner shared by faces with different uvs gets the uv of its first
     * occurrence. A position with no match makes indexOf throw.
     */
    public static Vector getTextureCoordinatesForVertices(
            float[] oldVertices,
            int numVertex,
            float[] oldTextures,
            Vector newVertices,
            float equalVertexTolerance)
    throws Exception
    {
        int size = newVertices.size();
        Vector uv = new Vector();
        for(int i=0;i<size;i++){
            Vector3D v = (Vector3D)newVertices.get(i);
            int index = indexOf(oldVertices, numVertex, v, equalVertexTolerance);
            uv.add(getTextureUV(oldTextures,numVertex,index));
        }
        return uv;
    }

    /**
     * Convenience form that returns a new Vector2D for one of this builder's vertex indices.
     */
    public Vector2D getTextureUV(int index) throws Exception{
        Vector2D vertex = new Vector2D();
        getTextureUV(vertex,index);
        return vertex;
    }
    
    /**
     * Reads from this builder's uv array, bounded by the number of vertices written.
     */
    public void getTextureUV(Vector2D UV, int index) throws Exception{
        getTextureUV(this.textureCoordinates_,getNumVertexAdded(),UV,index);
    }
    
    /**
     * Allocating wrapper around the overload below that fills a Vector2D.
     */
    public static Vector2D getTextureUV(float[] textureCoordinates_,
            int numVertex,int index)
    throws Exception{
        Vector2D UV = new Vector2D();
        getTextureUV(textureCoordinates_,numVertex,UV,index);
        return UV;
    }
    
	/**
	 * Copies the uv pair at textureCoordinates_[index × 2] and [index × 2 + 1]; for example, index
	 * 3 reads slots 6 and 7.
	 */
	public static void getTextureUV(float[] textureCoordinates_,
			int numVertex,
			Vector2D UV,
			int index)
	throws Exception{
		
	    // The bound is the count of vertices written, not the array length, so allocated but
	    // unwritten slots are rejected too.
	    if(index>=numVertex)
			throw new Exception("Out of range: index="+index+" cannot be greater than or equal to "+numVertex);
		if(index<0)
			throw new Exception("Out of range: index="+index+" cannot be less than zero");
		
		UV.setX(textureCoordinates_[index*2+0]);
		UV.setY(textureCoordinates_[index*2+1]);
	}
	
	/**
	 * Flattens a Vector of Vector3D into x, y, z floats in list order; for example, 2 elements
	 * give a 6-float array. This turns getUniqueVertices output back into an array the static
	 * lookups can take.
	 */
	public static float[] getFloatVertexArrayFrom3DVector(Vector vertices)
	{
		int size = vertices.size();
		float[] v = new float[size*3];
		for(int i=0;i<size;i++){
			Vector3D vertex = (Vector3D)vertices.get(i);
			v[i*3+0]=(float)vertex.getX();
			v[i*3+1]=(float)vertex.getY();
			v[i*3+2]=(float)vertex.getZ();
		}
		return v;
	}
	
	/**
	 * Same flattening for Vector2D uvs, such as the getTextureCoordinatesForVertices result,
	 * giving 2 floats per element.
	 */
	public static float[] getFloatVertexArrayFrom2DVector(Vector vertices)
	{
		int size = vertices.size();
		float[] v = new float[size*2];
		for(int i=0;i<size;i++){
			Vector2D vertex = (Vector2D)vertices.get(i);
			v[i*2+0]=(float)vertex.getX();
			v[i*2+1]=(float)vertex.getY();
		}
		return v;
	}

	/**
	 * Maps each written vertex to its position in uniqueVertices, which turns the flat triangle
	 * list into an indexed mesh. For written vertices A, B, C, A, C, D and the unique list [A, B,
	 * C, D], the result is 0, 1, 2, 0, 2, 3. The array length equals the written vertex count, and
	 * any vertex missing from the list makes indexOf throw.
	 */
	public int[] getTriangleIndicesFromUniqueVertices(
			Vector uniqueVertices,
			float equalVertexTolerance)
	throws Exception{
		int[] triangleIndicies = new int[getNumVertexAdded()];
		int size = getNumVertexAdded();
		// One scratch vertex serves every iteration, because indexOf only compares against it.
		Vector3D vertex = new Vector3D();
		for(int i=0;i<size;i++){
			getVertex(vertex,i);
			int index = indexOf(uniqueVertices,vertex,equalVertexTolerance);
			triangleIndicies[i]=index;
		}
		return triangleIndicies;
	}
	
	/**
	 * Linear search that stops at the first element within tolerance; an empty Vector gives false.
	 */
	public static boolean vectorExists(Vector vertices,
			Vector3D v,
			float equalVertexTolerance)
	throws Exception{
		int size = vertices.size();
		boolean found=false;
		for(int i=0;i<size;i++){
			Vector3D vertex=(Vector3D)vertices.get(i);
			if(vertex.equals(v,equalVertexTolerance)){
				found=true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Re-targets an index list from one vertex array to another by position: each old index is
	 * resolved to its old vertex, then to the first new vertex within tolerance. If old index 2
	 * holds a point found at new index 5, the output holds 5 in that slot. The output length
	 * equals oldTrianglesArray.length, and an unmatched point throws.
	 */
	public static int[] mapOldTriangleIndexToNewTriangleIndex(
			float[] oldVertexArray,
			int oldNumVertex,
			int[] oldTrianglesArray,
			float[] newVertexArray,
			int newNumVertex,
			float equalVertexTolerance)	
	throws Exception
	{
		int size = oldTrianglesArray.length;
		int[] newTriangleIndices = new int[size];
		int index;
		Vector3D vertex;
		for(int i=0;i<size;i++){
			index=oldTrianglesArray[i];
			vertex=WorldBuilder.getVertex(oldVertexArray,oldNumVertex,index);
			newTriangleIndices[i]=indexOf(newVertexArray,newNumVertex,vertex,equalVertexTolerance);
		}
		return newTriangleIndices;
	}
	
	/**
	 * Returns the first written vertex within tolerance, so the lowest index wins among duplicate
	 * positions. It throws instead of returning -1 when nothing matches.
	 */
	public int indexOf(Vector3D v,float equalVertexTolerance)throws Exception{
		int size = getNumVertexAdded();
		Vector3D vertex = new Vector3D();
		for(int i=0;i<size;i++){
			getVertex(vertex,i);
			if(vertex.equals(v,equalVertexTolerance))
				return i;
		}		
		throw new Exception("vertex does not exist");
	}
	
	/**
	 * Static form over an arbitrary array; it allocates a new Vector3D for each probe through
	 * getVertex.
	 */
	public static int indexOf(float[] vertices,int numVertex,Vector3D v,float equalVertexTolerance)
	throws Exception{
		int size = numVertex;
		for(int i=0;i<size;i++){
			Vector3D vertex = getVertex(vertices,numVertex,i);
			if(vertex.equals(v,equalVertexTolerance))
				return i;
		}
		throw new Exception("vertex does not exist");
	}
	
	/**
	 * Same first-match search over a Vector of Vector3D; it reads no builder state.
	 */
	public int indexOf(Vector vertices,Vector3D v,float equalVertexTolerance)
	throws Exception
	{
		int size = vertices.size();
		for(int i=0;i<size;i++){
			Vector3D vertex = (Vector3D)vertices.get(i);
			if(vertex.equals(v,equalVertexTolerance))
				return i;
		}
		throw new Exception("vertex does not exist");
	}
	
	/**
	 * Allocating wrapper around getVertex(Vector3D, int).
	 */
	public Vector3D getVertex(int index) throws Exception{
		Vector3D vertex = new Vector3D();
		getVertex(vertex,index);
		return vertex;
	}
	
	/**
	 * Allocating form of the static reader; each call returns a fresh Vector3D.
	 */
	public static Vector3D getVertex(float[] vertices,int numVertexAdded,int index)
	throws Exception{
		Vector3D vertex = new Vector3D();
		getVertex(vertices,numVertexAdded,vertex,index);
		return vertex;
	}
	
	/**
	 * Reads from this builder's positions, bounded by the written count.
	 */
	public void getVertex(Vector3D vertex,int index) throws Exception{
		getVertex(this.vertices_,this.getNumVertexAdded(),vertex,index);
	}
	
	/**
	 * Copies vertices[index × 3 .. index × 3 + 2] into vertex after checking index against
	 * numVertexAdded; for example, index 4 reads slots 12 to 14.
	 */
	public static void getVertex(float[] vertices,int numVertexAdded,Vector3D vertex,int index) throws Exception{
		if(index>=numVertexAdded)
			throw new Exception("Out of range: index="+index+" cannot be greater than or equal to "+numVertexAdded);
		if(index<0)
			throw new Exception("Out of range: index="+index+" cannot be less than zero");
		vertex.setX(vertices[index*3+0]);
		vertex.setY(vertices[index*3+1]);
		vertex.setZ(vertices[index*3+2]);
	}
	
	/**
	 * Adds a position-only vertex: the uv becomes NO_TEXTURE_COORDINATE, and the bone and weight
	 * become the -1 sentinels. It always goes through the single-weight overload, so on a skinning
	 * builder it works only when weightsPerVertex_ is 1.
	 */
	private int addVertex(double x,double y,double z)throws Exception{
		return addVertex(x,y,z,NO_TEXTURE_COORDINATE,NO_TEXTURE_COORDINATE,NO_TEXTURE,-1);
	}	
		
	/**
	 * Picks the overload that matches the skinning layout, so a textured vertex without bone data
	 * fits either stride. No skinning or one weight goes to the single-weight form, two weights go
	 * to the two-weight form with both bones and weights set to -1, and any other count throws
	 * before anything is written.
	 */
	private int addVertex(double x,double y,double z,double s,double l)throws Exception{
		if(enableSkinning_==false)
			return addVertex(x,y,z,s,l,NO_TEXTURE,-1);
		else if(weightsPerVertex_==1)
			return addVertex(x,y,z,s,l,NO_TEXTURE,-1);
		else if(weightsPerVertex_==2)
			return addVertex(x,y,z,s,l,NO_TEXTURE,-1,NO_TEXTURE,-1);
		else
			throw new Exception("Not implemented for more than one two vertexes.");
	}
	
	/**
	 * Writes one vertex at slot numVertexAdded_ and returns that slot. With 4 vertices already
	 * written, it fills vertices_[12..14], uvs [8..9] if texturing is on, and bone and weight
	 * entry 4 if skinning is on, then returns 4. A weight other than 1 or the -1 sentinel is
	 * rejected, and writing past capacity throws ArrayIndexOutOfBoundsException.
	 */
	private int addVertex(double x,double y,double z,double s,double l,int boneIndex,float weight)
	throws Exception{
		if(boneIndex<0 && boneIndex!=NO_TEXTURE)
			throw new Exception("bone index must be >=0");
		// The position is stored before the skinning checks. If one of them throws, the slot is
		// already written but the count is not advanced, so the next call overwrites that slot.
		vertices_[numVertexAdded_*3]=(float)x;
		vertices_[numVertexAdded_*3+1]=(float)y;
		vertices_[numVertexAdded_*3+2]=(float)z;
		if(enableTexturing_){
			textureCoordinates_[numVertexAdded_*2]=(float)s;
			textureCoordinates_[numVertexAdded_*2+1]=(float)l;
		}
		if(enableSkinning_){
			if(weightsPerVertex_!=1)
				throw new Exception("Can only call this method when there is only one weight per vertex");
			this.boneVertexIndex_[numVertexAdded_]=(byte)boneIndex;
			if(weight!=1 && weight!=-1)
				throw new Exception("Must be one.");
			this.vertexWeights_[numVertexAdded_]=weight;			
		}
		// Incrementing last keeps numVertexAdded_ pointing at the next free slot, and the return
		// value is the index just filled.
		numVertexAdded_++;
		return numVertexAdded_-1;
	}
	
	/**
	 * Two-weight counterpart. Both bone indices are validated first, and the skinning data goes to
	 * entries numVertexAdded_ × 2 and numVertexAdded_ × 2 + 1; for example, vertex 3 uses entries
	 * 6 and 7. Weights are stored as given, without checking their sum.
	 */
	private int addVertex(
			double x,double y,double z,double s,double l,
			int boneA,float weightA,
			int boneB,float weightB)
	throws Exception
	{
		if(boneA<0 && boneA!=NO_TEXTURE)
			throw new Exception("bone index must be >=0");
		if(boneB<0 && boneB!=NO_TEXTURE)
			throw new Exception("bone index must be >=0");
		// As in the single-weight form, the position is written before the stride check, so a
		// rejected call leaves the count unchanged and the slot reusable.
		vertices_[numVertexAdded_*3]=(float)x;
		vertices_[numVertexAdded_*3+1]=(float)y;
		vertices_[numVertexAdded_*3+2]=(float)z;
		if(enableTexturing_){
			textureCoordinates_[numVertexAdded_*2]=(float)s;
			textureCoordinates_[numVertexAdded_*2+1]=(float)l;
		}
		if(enableSkinning_){
			if(weightsPerVertex_!=2)
				throw new Exception("Can only call this method when there are only two weights per vertex");
			this.boneVertexIndex_[numVertexAdded_*weightsPerVertex_]=(byte)boneA;
			this.boneVertexIndex_[numVertexAdded_*weightsPerVertex_+1]=(byte)boneB;
			this.vertexWeights_[numVertexAdded_*weightsPerVertex_]=weightA;
			this.vertexWeights_[numVertexAdded_*weightsPerVertex_+1]=weightB;
		}
		numVertexAdded_++;
		return numVertexAdded_-1;
	}
	
	public void draw3DLineOnZPlane(double x,double y,double width,double height,double slopeInDegrees)
	throws Exception{
		throw new Exception("Not implemented.");
	}
	
	public void draw3DLineOnZPlane(double x,double y,double width,double height)
	throws Exception{
		throw new Exception("Not implemented.");
	}
	
	/**
	 * Only sets the pen and draws nothing. The XDir and YDir draw3DLineOnZPlane calls read the pen
	 * without moving it.
	 */
	public void move3DPenTo(double x,double y,double z)
	throws Exception
	{		
		currentXPenPosition_=x;
		currentYPenPosition_=y;
		currentZPenPosition_=z;
	}
	
	public void move3DPenTo(double x,double y)
	throws Exception
	{
		throw new Exception("Not implemented.");
	}
	
	/**
	 * Pen position, set by move3DPenTo and reset to the origin by both constructors.
	 */
	private double currentXPenPosition_;
	private double currentYPenPosition_;
	private double currentZPenPosition_;
	/**
	 * Draws a box that starts at the pen's x and extends xoffset along +x, centred on the pen in y
	 * and z. With the pen at (0,0,0) and offsets (10,2,4), it covers x 0..10, y -1..1 and z -2..2.
	 * The pen is not advanced, so consecutive calls overlap unless move3DPenTo is called between
	 * them.
	 */
	public void draw3DLineOnZPlaneXDir(double xoffset,double yoffset, double zoffset)
	throws Exception
	{		
		drawBox(currentXPenPosition_,currentYPenPosition_-yoffset/2,currentZPenPosition_-zoffset/2,xoffset,yoffset,zoffset);
	}
	
	/**
	 * Draws the pyramid's 12 vertices, then records its square base footprint in the x-z plane.
	 * buildSquarePolygon is told not to add vertices, so no base is drawn.
	 */
	public void drawPiramid(double x,double y,double z,double xoffset,double yoffset, double zoffset,Vector xzpolygons)
	throws Exception
	{	
		drawPiramid(x,y,z,xoffset,yoffset,zoffset);		
		Polygon polygon = buildSquarePolygon(x,y,z,xoffset,zoffset,false,false);
		xzpolygons.add(polygon);
	}
	
	/**
	 * Adds only the x-z footprint polygon; when addVertex is true, it also draws a flat square at
	 * height y.
	 */
	public void addSquareBoundary(double x,double y,double z,double xoffset,double yoffset, double zoffset,Vector xzpolygons,boolean addVertex)
	throws Exception
	{		
		Polygon polygon = buildSquarePolygon(x,y,z,xoffset,zoffset,addVertex,false);
		xzpolygons.add(polygon);
	}
	
	/**
	 * Surrounds the rectangle x..x+xoffset by z..z+zoffset with four strips, each fenceThickness
	 * wide and lying just outside it, with a normal pointing back into the rectangle. For x = 0,
	 * xoffset = 10 and thickness 1, the left strip spans x -1..0 with normal +x and the right
	 * strip spans 10..11 with normal -x. The strips do not overlap, and the four outer corner
	 * squares are left uncovered.
	 */
	public void addCorralBoundary(double x,double y,double z,double xoffset,double yoffset, double zoffset,
	        Vector xzpolygons,boolean addVertex, double fenceThickness)
	throws Exception
	{
	    Polygon leftSide = buildSquarePolygon(x-(fenceThickness), y, z, fenceThickness, zoffset, addVertex, false);
	    leftSide.setNormal(new Vector3D(1,0,0));
	    Polygon rightSide = buildSquarePolygon(x+xoffset, y, z, fenceThickness, zoffset, addVertex, false);
	    rightSide.setNormal(new Vector3D(-1,0,0));
	    Polygon upperSide = buildSquarePolygon(x,y, z-fenceThickness, xoffset, fenceThickness, addVertex, false);
	    upperSide.setNormal(new Vector3D(0,0,1));
	    Polygon bottomSide = buildSquarePolygon(x,y, z+zoffset, xoffset, fenceThickness, addVertex, false);
	    bottomSide.setNormal(new Vector3D(0,0,-1));
	    xzpolygons.add(leftSide);
	    xzpolygons.add(rightSide);
	    xzpolygons.add(upperSide);
	    xzpolygons.add(bottomSide);
	}
	
	/**
	 * Builds the four sides of a pyramid. Base corners 1 to 4 at height y run around the x-z
	 * rectangle, and apex 5 sits above the rectangle's centre at y + yoffset. Each side is one
	 * triangle (corner, apex, next corner), giving 12 vertices and no base.
	 */
	public void drawPiramid( double x,double y,double z,
			double xoffset,double yoffset, double zoffset)
	throws Exception
	{
		double xv1=x,yv1=y,zv1=z;
		double xv2=x+xoffset,yv2=yv1,zv2=zv1;
		double xv3=x+xoffset,yv3=y,zv3=z+zoffset;
		double xv4=x,yv4=y,zv4=z+zoffset;
		double xv5=x+xoffset/2,yv5=y+yoffset,zv5=z+zoffset/2;
		
		addVertex(xv1,yv1,zv1);		
		addVertex(xv5,yv5,zv5);
		addVertex(xv2,yv2,zv2);		
		
		addVertex(xv2,yv2,zv2);		
		addVertex(xv5,yv5,zv5);
		addVertex(xv3,yv3,zv3);		
		
		addVertex(xv3,yv3,zv3);
		addVertex(xv5,yv5,zv5);
		addVertex(xv4,yv4,zv4);

		addVertex(xv4,yv4,zv4);
		addVertex(xv5,yv5,zv5);
		addVertex(xv1,yv1,zv1);
		
	}
	
	
	/**
	 * Draws the corner-anchored box and records its x-z footprint without adding base vertices.
	 */
	public void drawBox( double x,double y,double z,
			double xoffset,double yoffset, double zoffset, Vector xzpolygons)
	throws Exception
	{
		drawBox(x,y,z,xoffset,yoffset,zoffset);		
        Polygon polygon = buildSquarePolygon(x,y,z,xoffset,zoffset,false, false);
		xzpolygons.add(polygon);
	}
	
	/**
	 * Textured variant of the same box-plus-footprint step.
	 */
	public void drawBoxWithTextures( double x,double y,double z,
			double xoffset,double yoffset, double zoffset, Vector xzpolygons)
	throws Exception
	{
		drawBoxWithTextures(x,y,z,xoffset,yoffset,zoffset);		
        Polygon polygon = buildSquarePolygon(x,y,z,xoffset,zoffset,false,false);
		xzpolygons.add(polygon);
	}
	
	/**
	 * Box with one corner at (x,y,z) that extends by the offsets, written as 12 triangles (36
	 * vertices), two per face, with each face mapped onto the 0..1 uv square. Corners 1 to 4 form
	 * the bottom rectangle at y, and corners 5 to 8 repeat them at y + yoffset.
	 */
	public void drawBoxWithTextures( double x,double y,double z,
            double xoffset,double yoffset, double zoffset)
	throws Exception
    {	    
	    double xv1=x,yv1=y,zv1=z;
	    double xv2=x+xoffset,yv2=yv1,zv2=zv1;
	    double xv3=x+xoffset,yv3=y,zv3=z+zoffset;
	    double xv4=x,yv4=y,zv4=z+zoffset;
	    double xv5=xv1,yv5=y+yoffset,zv5=zv1;
	    double xv6=xv2,yv6=yv5,zv6=zv2;
	    double xv7=xv3,yv7=yv5,zv7=zv3;
	    double xv8=xv4,yv8=yv5,zv8=zv4;
	    
	    double xtex0,ytex0,xtex1,ytex1;
	    xtex0=0;
	    ytex0=0;
	    xtex1=1;
	    ytex1=1;
	    
	    addVertex(xv1,yv1,zv1,xtex0,ytex1);
	    addVertex(xv3,yv3,zv3,xtex1,ytex0);
	    addVertex(xv2,yv2,zv2,xtex1,ytex1);
	    
	    addVertex(xv1,yv1,zv1,xtex0,ytex1);
	    addVertex(xv4,yv4,zv4,xtex0,ytex0);
	    addVertex(xv3,yv3,zv3,xtex1,ytex0);
	    
	    addVertex(xv5,yv5,zv5,xtex0,ytex1);
	    addVertex(xv6,yv6,zv6,xtex1,ytex1);
	    addVertex(xv7,yv7,zv7,xtex1,ytex0);
	    
	    addVertex(xv5,yv5,zv5,xtex0,ytex1);
	    addVertex(xv7,yv7,zv7,xtex1,ytex0);
	    addVertex(xv8,yv8,zv8,xtex0,xtex0);
	    
	    addVertex(xv8,yv8,zv8,xtex0,ytex1);
	    addVertex(xv7,yv7,zv7,xtex1,ytex1);
	    addVertex(xv4,yv4,zv4,xtex0,ytex0);
	    
	    addVertex(xv4,yv4,zv4,xtex0,ytex0);
	    addVertex(xv7,yv7,zv7,xtex1,ytex1);
	    addVertex(xv3,yv3,zv3,xtex1,ytex0);
	    
	    addVertex(xv1,yv1,zv1,xtex0,ytex0);
	    addVertex(xv2,yv2,zv2,xtex1,ytex0);
	    addVertex(xv6,yv6,zv6,xtex1,ytex1);	    
	 	    	    
	    addVertex(xv1,yv1,zv1,xtex0,ytex0);
	    addVertex(xv6,yv6,zv6,xtex1,ytex1);
	    addVertex(xv5,yv5,zv5,xtex0,ytex1);
	    
	    addVertex(xv1,yv1,zv1,xtex0,ytex0);
	    addVertex(xv4,yv4,zv4,xtex1,ytex0);
	    addVertex(xv8,yv8,zv8,xtex1,ytex1);
	    
	    addVertex(xv1,yv1,zv1,xtex0,ytex0);
	    addVertex(xv8,yv8,zv8,xtex1,ytex1);
	    addVertex(xv5,yv5,zv5,xtex0,ytex1);
	    
	    addVertex(xv2,yv2,zv2,xtex1,ytex0);
	    addVertex(xv3,yv3,zv3,xtex0,ytex0);
	    addVertex(xv7,yv7,zv7,xtex0,ytex1);
	    
	    addVertex(xv2,yv2,zv2,xtex1,ytex0);
	    addVertex(xv7,yv7,zv7,xtex0,ytex1);
	    addVertex(xv6,yv6,zv6,xtex1,ytex1);
        
    }
	
	/**
	 * Untextured form of the same corner-anchored 36-vertex box; its vertices carry the
	 * placeholder uv. Unlike drawBox(..., Texture), which is centred on its point, this box starts
	 * at (x,y,z).
	 */
	public void drawBox( double x,double y,double z,
			double xoffset,double yoffset, double zoffset)
	throws Exception
	{
		
				
		double xv1=x,yv1=y,zv1=z;
		double xv2=x+xoffset,yv2=yv1,zv2=zv1;
		double xv3=x+xoffset,yv3=y,zv3=z+zoffset;
		double xv4=x,yv4=y,zv4=z+zoffset;
		double xv5=xv1,yv5=y+yoffset,zv5=zv1;
		double xv6=xv2,yv6=yv5,zv6=zv2;
		double xv7=xv3,yv7=yv5,zv7=zv3;
		double xv8=xv4,yv8=yv5,zv8=zv4;
				
		addVertex(xv1,yv1,zv1);
		addVertex(xv3,yv3,zv3);
		addVertex(xv2,yv2,zv2);
		
		addVertex(xv1,yv1,zv1);
		addVertex(xv4,yv4,zv4);
		addVertex(xv3,yv3,zv3);
		
		addVertex(xv5,yv5,zv5);
		addVertex(xv6,yv6,zv6);
		addVertex(xv7,yv7,zv7);
		
		addVertex(xv5,yv5,zv5);
		addVertex(xv7,yv7,zv7);
		addVertex(xv8,yv8,zv8);
		
		addVertex(xv8,yv8,zv8);
		addVertex(xv7,yv7,zv7);
		addVertex(xv4,yv4,zv4);
		
		addVertex(xv4,yv4,zv4);
		addVertex(xv7,yv7,zv7);
		addVertex(xv3,yv3,zv3);
		
		addVertex(xv1,yv1,zv1);
		addVertex(xv2,yv2,zv2);
		addVertex(xv6,yv6,zv6);
		
		addVertex(xv1,yv1,zv1);
		addVertex(xv6,yv6,zv6);
		addVertex(xv5,yv5,zv5);
		
		addVertex(xv1,yv1,zv1);
		addVertex(xv4,yv4,zv4);
		addVertex(xv8,yv8,zv8);
		
		addVertex(xv1,yv1,zv1);
		addVertex(xv8,yv8,zv8);
		addVertex(xv5,yv5,zv5);
		
		addVertex(xv2,yv2,zv2);
		addVertex(xv3,yv3,zv3);
		addVertex(xv7,yv7,zv7);
		
		addVertex(xv2,yv2,zv2);
		addVertex(xv7,yv7,zv7);
		addVertex(xv6,yv6,zv6);
	}
	
	/**
	 * Splits quad 1-2-3-4 along the 1-3 diagonal into triangles (1,3,2) and (1,4,3), reversing the
	 * given corner order; drawTriangle uses the same winding.
	 */
	public void drawPlane(double x1,double y1,double z1,
			double x2,double y2,double z2,
			double x3,double y3,double z3,
			double x4,double y4,double z4)
	throws Exception
	{
		addVertex(x1,y1,z1);
		addVertex(x3,y3,z3);
		addVertex(x2,y2,z2);
		
		addVertex(x1,y1,z1);
		addVertex(x4,y4,z4);
		addVertex(x3,y3,z3);
	}
	
	/**
	 * Splits the quad along the 2-4 diagonal into (1,2,4) and (2,3,4), keeping the given order,
	 * with fixed uvs: corner 1 (0,1), corner 2 (1,1), corner 3 (1,0), corner 4 (0,0). Both the
	 * diagonal and the winding differ from drawPlane.
	 */
	public void drawPlaneWithTextures(
	        double x1,double y1,double z1,
			double x2,double y2,double z2,
			double x3,double y3,double z3,
			double x4,double y4,double z4)
	throws Exception
	{
				
		double xtex0=0,ytex0=0,xtex1=1,ytex1=1;
		
		addVertex(x1,y1,z1,xtex0,ytex1);
		addVertex(x2,y2,z2,xtex1,ytex1);
		addVertex(x4,y4,z4,xtex0,ytex0);
		
		addVertex(x2,y2,z2,xtex1,ytex1);
		addVertex(x3,y3,z3,xtex1,ytex0);
		addVertex(x4,y4,z4,xtex0,ytex0);
	}
	
	/**
	 * Axis-aligned rectangle in the plane z = zc, centred on (xc,yc), with corners listed
	 * anticlockwise from bottom-left; for example, xc = 0 and xWidth = 4 give x from -2 to 2. The
	 * uv range is passed on to the overload below.
	 */
	public void drawPlaneWithTextures(
            double xc,double yc,double zc,
            double xWidth,double yHeight,
            double xtex0,double ytex0,
            double xtex1,double ytex1)
    throws Exception
    {
                
        
        double x1=xc-xWidth/2.0;
        double y1=yc-yHeight/2.0;
        double z1=zc;
        
        double x2=xc+xWidth/2.0;
        double y2=yc-yHeight/2.0;
        double z2=zc;
        
        double x3=xc+xWidth/2.0;
        double y3=yc+yHeight/2.0;
        double z3=zc;
        
        double x4=xc-xWidth/2.0;
        double y4=yc+yHeight/2.0;
        double z4=zc;
        
        drawPlaneWithTextures(x1,y1,z1,
        		x2,y2,z2,
        		x3,y3,z3,
        		x4,y4,z4,
        		xtex0,ytex0,
        		xtex1,ytex1);
    }
	
	/**
	 * Same split as the fixed-uv version, but spans the given uv rectangle: corners 1 and 2 take v
	 * = ytex1, and corners 3 and 4 take v = ytex0. With the cylinder's (u0, 0, u1, 1), the bottom
	 * edge therefore gets v = 1 and the top edge v = 0.
	 */
	public void drawPlaneWithTextures(
			double x1,double y1,double z1,
			double x2,double y2,double z2,
			double x3,double y3,double z3,
			double x4,double y4,double z4,
			double xtex0,double ytex0,
			double xtex1,double ytex1)
	throws Exception
	{
				
		
		
		addVertex(x1,y1,z1,xtex0,ytex1);
		addVertex(x2,y2,z2,xtex1,ytex1);
		addVertex(x4,y4,z4,xtex0,ytex0);
		
		addVertex(x2,y2,z2,xtex1,ytex1);
		addVertex(x3,y3,z3,xtex1,ytex0);
		addVertex(x4,y4,z4,xtex0,ytex0);
	}
	
	/**
	 * Same fixed-uv quad, with every vertex bound to boneIndex at weight 1. On a skinning builder
	 * this needs one weight per vertex; without skinning, the bone data is dropped.
	 */
	public void drawPlaneWithTexturesAndWeights(
            double x1,double y1,double z1,
            double x2,double y2,double z2,
            double x3,double y3,double z3,
            double x4,double y4,double z4,
            int boneIndex)
    throws Exception
    {
		
	    double xtex0=0,ytex0=0,xtex1=1,ytex1=1;
		
		addVertex(x1,y1,z1,xtex0,ytex1,boneIndex,(1));
		addVertex(x2,y2,z2,xtex1,ytex1,boneIndex,(1));
		addVertex(x4,y4,z4,xtex0,ytex0,boneIndex,(1));
		
		addVertex(x2,y2,z2,xtex1,ytex1,boneIndex,(1));
		addVertex(x3,y3,z3,xtex1,ytex0,boneIndex,(1));
		addVertex(x4,y4,z4,xtex0,ytex0,boneIndex,(1));
    }
	
	/**
	 * Two-bone quad: each corner carries its own pair of bones and weights. Corners 2 and 4, on
	 * the shared diagonal, repeat their values in both triangles, so the duplicated vertices stay
	 * consistent.
	 */
	public void drawPlaneWithTexturesAndWeights(
			double x1,double y1,double z1,int bone1A,double weight1A,int bone1B,double weight1B,
			double x2,double y2,double z2,int bone2A,double weight2A,int bone2B,double weight2B,
			double x3,double y3,double z3,int bone3A,double weight3A,int bone3B,double weight3B,
			double x4,double y4,double z4,int bone4A,double weight4A,int bone4B,double weight4B)
	throws Exception
	{
		
		double xtex0=0,ytex0=0,xtex1=1,ytex1=1;
		
		addVertex(x1,y1,z1,xtex0,ytex1,bone1A,(float)weight1A,bone1B,(float)weight1B);
		addVertex(x2,y2,z2,xtex1,ytex1,bone2A,(float)weight2A,bone2B,(float)weight2B);
		addVertex(x4,y4,z4,xtex0,ytex0,bone4A,(float)weight4A,bone4B,(float)weight4B);
		
		addVertex(x2,y2,z2,xtex1,ytex1,bone2A,(float)weight2A,bone2B,(float)weight2B);
		addVertex(x3,y3,z3,xtex1,ytex0,bone3A,(float)weight3A,bone3B,(float)weight3B);
		addVertex(x4,y4,z4,xtex0,ytex0,bone4A,(float)weight4A,bone4B,(float)weight4B);
	}
	
	/**
	 * Re-entry guard and scratch normals for the per-corner-uv overload below. The scratch vectors
	 * are shared fields, so a second call made while one is running would overwrite them; the
	 * guard rejects such a call.
	 */
	private boolean drawPlaneWithTexturesCalled=false;
	private final Vector3D normal1DrawPlaneWithTexture=new Vector3D();
	private final Vector3D normal2DrawPlaneWithTexture=new Vector3D();
	/**
	 * Quad with an arbitrary uv per corner, split along the 2-4 diagonal like the other textured
	 * overloads. After appending the six vertices, it computes the cross products for (1,2,4) and
	 * (2,3,4) and logs a debug message when they differ by more than 0.0001. The vectors are not
	 * normalized first, so a difference in triangle area triggers the message as well as a bend in
	 * the quad.
	 */
	public void drawPlaneWithTextures(
			double x1,double y1,double z1,
			double x2,double y2,double z2,
			double x3,double y3,double z3,
			double x4,double y4,double z4,
			double xtex1,double ytex1,
			double xtex2,double ytex2,
			double xtex3,double ytex3,
			double xtex4,double ytex4)
	throws Exception
	{
		if(drawPlaneWithTexturesCalled)
			throw new Exception("Cannot call method again until it exits.");
		try{
			drawPlaneWithTexturesCalled=true;
			addVertex(x1,y1,z1,xtex1,ytex1);
			addVertex(x2,y2,z2,xtex2,ytex2);
			addVertex(x4,y4,z4,xtex4,ytex4);			
			addVertex(x2,y2,z2,xtex2,ytex2);
			addVertex(x3,y3,z3,xtex3,ytex3);
			addVertex(x4,y4,z4,xtex4,ytex4);
			calculateNormal(x1,y1,z1,x2,y2,z2,x4,y4,z4,normal1DrawPlaneWithTexture);
			calculateNormal(x2,y2,z2,x3,y3,z3,x4,y4,z4,normal2DrawPlaneWithTexture);
			float tolerance=0.0001f;
			if(Vector3D.equal(normal1DrawPlaneWithTexture, normal2DrawPlaneWithTexture, tolerance)==false){
				Log.printDebugMsg("The two normals should be the same. a="+normal1DrawPlaneWithTexture.toString()+",\n b="+normal2DrawPlaneWithTexture);					
			}
		}finally{
			// Resetting the guard in finally means an exception from addVertex or calculateNormal
			// cannot leave it stuck.
			drawPlaneWithTexturesCalled=false;			
		}
	}
	
	/**
	 * Separate guard and scratch edges for the Vector3D overload. The flag is distinct from the
	 * double overload's, so that overload can call this one while its own guard is set.
	 */
	boolean calculateNormalCalled2=false;
	private final Vector3D vector1CalculateNormal=new Vector3D();
	private final Vector3D vector2CalculateNormal=new Vector3D();
	/**
	 * Writes into normal the cross product of two vectors built by Vector3D.FromAToB, both taking
	 * vertex2 as their first point, one paired with vertex3 and one with vertex1. The result is
	 * not normalized.
	 */
	public void calculateNormal(Vector3D vertex1,
			Vector3D vertex2,
			Vector3D vertex3,
			Vector3D normal)				
	throws Exception				
	{
		if(calculateNormalCalled2)
			throw new Exception("This method is has been called and not exited. Cannot call it again until it exits.");
		try{
			calculateNormalCalled2=true;

			
			Vector3D.FromAToB(vertex2,vertex1,vector2CalculateNormal);
			Vector3D.FromAToB(vertex2,vertex3,vector1CalculateNormal);
			
			// Operand order fixes the normal's direction, because the cross product changes sign
			// when its operands swap; swapping vertex1 and vertex3 flips the result.
			Vector3D.crossProduct(vector1CalculateNormal,vector2CalculateNormal,normal);
		}finally{
			calculateNormalCalled2=false;
		}
	}
	
	/**
	 * Scratch vertices reused on every call, which is why this overload has its own guard.
	 */
	private final Vector3D vertex1CalculateNormal=new Vector3D();
	private final Vector3D vertex2CalculateNormal=new Vector3D();
	private final Vector3D vertex3CalculateNormal=new Vector3D();
	private boolean calculateNormalCalled=false;
	/**
	 * Copies the nine coordinates into the scratch vertices and delegates to the Vector3D
	 * overload.
	 */
	public void calculateNormal(double x1,double y1,double z1,
			double x2,double y2,double z2,
			double x3,double y3,double z3,
			Vector3D normal)				
	throws Exception				
	{
		if(calculateNormalCalled)
			throw new Exception("This method is has been called and not exited. Cannot call it again until it exits.");
		try{
			calculateNormalCalled=true;
			vertex1CalculateNormal.X=x1;
			vertex1CalculateNormal.Y=y1;
			vertex1CalculateNormal.Z=z1;
			
			vertex2CalculateNormal.X=x2;
			vertex2CalculateNormal.Y=y2;
			vertex2CalculateNormal.Z=z2;
			
			vertex3CalculateNormal.X=x3;
			vertex3CalculateNormal.Y=y3;
			vertex3CalculateNormal.Z=z3;
			
			calculateNormal(vertex1CalculateNormal,vertex2CalculateNormal,vertex3CalculateNormal,normal);
		}finally{
			calculateNormalCalled=false;
		}
	}
	
    /**
     * Unpacks the vectors and forwards them to the coordinate overload.
     */
    public void drawTriangleWithTextures(Vector3D v1,Vector3D v2, Vector3D v3, Vector2D uv1, Vector2D uv2, Vector2D uv3)
    throws Exception
    {
        drawTriangleWithTextures(v1.getX(),v1.getY(),v1.getZ(),v2.getX(),v2.getY(),v2.getZ(),v3.getX(),v3.getY(),v3.getZ(),
                uv1.getX(), uv1.getY(), uv2.getX(), uv2.getY(), uv3.getX(), uv3.getY());
    }
    
    /**
     * Appends the three vertices in the order given, unlike drawTriangle, which swaps the second
     * and third.
     */
    public void drawTriangleWithTextures(double x1,double y1,double z1,
            double x2,double y2,double z2,
            double x3,double y3,double z3,
            double xtex1,double ytex1,
            double xtex2,double ytex2,
            double xtex3,double ytex3)
    throws Exception
    {
        addVertex(x1,y1,z1,xtex1,ytex1);
        addVertex(x2,y2,z2,xtex2,ytex2);
        addVertex(x3,y3,z3,xtex3,ytex3);
        
    }
    
    /**
     * Side wall of a cylinder around the vertical axis through (x, z), from y to y + yoffset,
     * built from numFaces quads with no caps. The angle steps by 360 / numFaces degrees from 0,
     * and u advances 1 / numFaces per face, so the texture wraps once around. For numFaces = 4,
     * the quads end at 90, 180, 270 and 360 degrees with u ranges 0..0.25, 0.25..0.5 and so on,
     * for 24 vertices in all.
     */
    public void drawCilinderWithTextures(double x,double y,double z,double radius,double yoffset,int numFaces,
            double xtex0, double ytex0, double xtex1, double ytex1)
    throws Exception
    {
        if(numFaces<3)
            throw new Exception("numFaces cannot be less than three");
        double deltaDegree = 360.0/numFaces;
        double degInRad=0;
        double previousX=Math.cos(degInRad)*radius;
        double previousZ=Math.sin(degInRad)*radius;
        double deltaXTexture = 1/(double)numFaces;
        double previousXTexture = 0;
        for(int i=1;i<=numFaces;i++){
            degInRad=i*deltaDegree*DEG2RAD;
            double newX=Math.cos(degInRad)*radius;
            double newZ=Math.sin(degInRad)*radius;
            double newXTexture = previousXTexture+deltaXTexture;
            drawPlaneWithTextures(previousX+x,y,previousZ+z,
            		newX+x,y,newZ+z,
            		newX+x,y+yoffset,newZ+z,
            		previousX+x,y+yoffset,previousZ+z,
            		previousXTexture,0,
            		newXTexture,1);
            // Carrying the previous edge forward makes each quad's first edge identical to the
            // previous quad's last edge.
            previousX=newX;
            previousZ=newZ;
            previousXTexture = newXTexture;
        }
    }
    
    /**
     * Centred variant: the wall runs from yc - yLength/2 to yc + yLength/2 and is otherwise built
     * exactly like the overload above.
     */
    public void drawCilinderWithTextures(double xc,double yc,double zc,double radius,double yLength,int numFaces, Texture barkTexture)
    throws Exception
    {
        if(numFaces<3)
            throw new Exception("numFaces cannot be less than three");
        double deltaDegree = 360.0/numFaces;
        double degInRad=0;
        double previousX=Math.cos(degInRad)*radius;
        double previousZ=Math.sin(degInRad)*radius;
        double deltaXTexture = 1/(double)numFaces;
        double previousXTexture = 0;
        double y = yc-yLength/2;
        for(int i=1;i<=numFaces;i++){
            degInRad=i*deltaDegree*DEG2RAD;
            double newX=Math.cos(degInRad)*radius;
            double newZ=Math.sin(degInRad)*radius;
            double newXTexture = previousXTexture+deltaXTexture;
            drawPlaneWithTextures(previousX+xc,y,previousZ+zc,
                    newX+xc,y,newZ+zc,
                    newX+xc,y+yLength,newZ+zc,
                    previousX+xc,y+yLength,previousZ+zc,
                    previousXTexture,0,
                    newXTexture,1);
            previousX=newX;
            previousZ=newZ;
            previousXTexture = newXTexture;
        }
    }

    
    
    
    /**
     * Sphere centred on (xc,yc,zc), built band by band from y = -radius to +radius;
     * numLongitudeLines sets the number of bands and numLatitudeLines the segments around each
     * band. Each band joins a lower ring of radius jRadius1 to an upper ring of radius
     * sqrt(radius² - y²). For radius 2 and 4 bands, the ring radii are 0, √3, 2, √3, 0. The uv is
     * a top-down projection: u = (x + r) / 2r and v = 1 - (z + r) / 2r.
     */
    public void drawSphereWithTexturesInefficient(double xc,double yc,double zc,
            double radius,
            int numLongitudeLines,
            int numLatitudeLines,
            double xctex,
            double yctex,
            double radiustex)            
    throws Exception
	{    
        if(radiustex!=1)
        	throw new Exception("Not implemented.");
        if(xctex!=0.5)
        	throw new Exception("Not implemented.");
        if(yctex!=0.5)
        	throw new Exception("Not implemented.");
        
        if(numLatitudeLines<3)
			throw new Exception("numLatitudeLines cannot be less than three");
		if(numLongitudeLines<3)
			throw new Exception("numLongitudeLines cannot be less than one");
		double deltaDegree = 360.0/numLatitudeLines;
		double deltaLongitude = 2*radius/(float)numLongitudeLines;
		double previousY=-radius;
		double jRadius1=0;
		for(int j=1;j<=numLongitudeLines;j++){
			double newY = previousY+deltaLongitude;
			// Ring radius from the sphere equation r² = x² + y² + z² at height newY.
			double jRadius2=Math.sqrt(radius*radius-newY*newY);
			double degInRad=0;
			double previousXR1=Math.cos(degInRad)*jRadius1;
			double previousZR1=Math.sin(degInRad)*jRadius1;
			double previousXR2=Math.cos(degInRad)*jRadius2;
			double previousZR2=Math.sin(degInRad)*jRadius2;
			double deltaTexture = 1/(double)numLatitudeLines;
			for(int i=1;i<=numLatitudeLines;i++){
				degInRad=i*deltaDegree*DEG2RAD;
				double newXR1=Math.cos(degInRad)*jRadius1;
				double newZR1=Math.sin(degInRad)*jRadius1;
				double newXR2=Math.cos(degInRad)*jRadius2;
				double newZR2=Math.sin(degInRad)*jRadius2;				
				// Every corner goes through the same top-down projection, ignoring y, so the upper
				// and lower halves map the same texture image seen from above.
				drawPlaneWithTextures(previousXR1+xc,previousY+yc,previousZR1+zc,
						newXR1+xc,previousY+yc,newZR1+zc,
						newXR2+xc,newY+yc,newZR2+zc,						
						previousXR2+xc,newY+yc,previousZR2+zc,						
						(previousXR1+radius)/(2*radius),1-(previousZR1+radius)/(2*radius),
						(newXR1+radius)/(2*radius),1-(newZR1+radius)/(2*radius),
						(newXR2+radius)/(2*radius),1-(newZR2+radius)/(2*radius),
						(previousXR2+radius)/(2*radius),1-(previousZR2+radius)/(2*radius));
				previousXR1=newXR1;
				previousZR1=newZR1;
				previousXR2=newXR2;
				previousZR2=newZR2;
			}
			// The upper ring becomes the next band's lower ring, so adjacent bands meet without
			// gaps.
			previousY=newY;
			jRadius1=jRadius2;
		}
	}
	
    /**
     * Same band and ring geometry as the sphere above, but textured like a cylinder: u steps 1 /
     * numLatitudeLines around each band, and v spans 0..1 within every band. The texture therefore
     * repeats once per band rather than once over the sphere.
     */
    public void drawArchitecturalSphereWithTexturesInefficient(double xc,double yc,double zc,
            double radius,
            int numLongitudeLines,
            int numLatitudeLines,
            double xtex0,
            double ytex0,
            double xtex1,
            double ytex1)            
    throws Exception
	{    
        if(numLatitudeLines<3)
			throw new Exception("numLatitudeLines cannot be less than three");
		if(numLongitudeLines<3)
			throw new Exception("numLongitudeLines cannot be less than one");
		double deltaDegree = 360.0/numLatitudeLines;
		double deltaLongitude = 2*radius/(float)numLongitudeLines;
		double previousY=-radius;
		double jRadius1=0;
		
		for(int j=1;j<=numLongitudeLines;j++){
			double newY = previousY+deltaLongitude;
			double jRadius2=Math.sqrt(radius*radius-newY*newY);
			double degInRad=0;
			double previousXR1=Math.cos(degInRad)*jRadius1;
			double previousZR1=Math.sin(degInRad)*jRadius1;
			double previousXR2=Math.cos(degInRad)*jRadius2;
			double previousZR2=Math.sin(degInRad)*jRadius2;
			double deltaXTexture = 1/(double)numLatitudeLines;
			double previousXTexture = 0;
			for(int i=1;i<=numLatitudeLines;i++){
				degInRad=i*deltaDegree*DEG2RAD;
				double newXR1=Math.cos(degInRad)*jRadius1;
				double newZR1=Math.sin(degInRad)*jRadius1;
				double newXR2=Math.cos(degInRad)*jRadius2;
				double newZR2=Math.sin(degInRad)*jRadius2;				
				double newXTexture = previousXTexture + deltaXTexture;
				drawPlaneWithTextures(previousXR1+xc,previousY+yc,previousZR1+zc,
						newXR1+xc,previousY+yc,newZR1+zc,
						newXR2+xc,newY+yc,newZR2+zc,						
						previousXR2+xc,newY+yc,previousZR2+zc,
						previousXTexture,0,
						newXTexture,1);
				previousXR1=newXR1;
				previousZR1=newZR1;
				previousXR2=newXR2;
				previousZR2=newZR2;
				previousXTexture = newXTexture;
			}
			previousY=newY;
			jRadius1=jRadius2;
		}
	}
    
    /**
     * Dome variant covering y = 0 to radius in numLongitudeLines bands, each radius /
     * numLongitudeLines high. Because jRadius1 starts at 0, the first band runs from the centre
     * point at y = 0 out to the first ring rather than from the full-radius circle; radius 3 with
     * 3 bands gives ring radii 0, √8, √5, 0. Texturing is per band, as in the architectural
     * sphere.
     */
    public void drawCoolArchitecturalDomeWithTexturesInneficient(double xc,double yc,double zc,
            double radius,
            int numLongitudeLines,
            int numLatitudeLines,
            double xtex0,
            double ytex0,
            double xtex1,
            double ytex1)            
    throws Exception
	{    
        if(numLatitudeLines<3)
			throw new Exception("numLatitudeLines cannot be less than three");
		if(numLongitudeLines<3)
			throw new Exception("numLongitudeLines cannot be less than one");
		double deltaDegree = 360.0/numLatitudeLines;
		double deltaLongitude = radius/(float)numLongitudeLines;
		double previousY=0;
		double jRadius1=0;
		
		for(int j=1;j<=numLongitudeLines;j++){
			double newY = previousY+deltaLongitude;
			double jRadius2=Math.sqrt(radius*radius-newY*newY);
			double degInRad=0;
			double previousXR1=Math.cos(degInRad)*jRadius1;
			double previousZR1=Math.sin(degInRad)*jRadius1;
			double previousXR2=Math.cos(degInRad)*jRadius2;
			double previousZR2=Math.sin(degInRad)*jRadius2;
			double deltaXTexture = 1/(double)numLatitudeLines;
			double previousXTexture = 0;
			for(int i=1;i<=numLatitudeLines;i++){
				degInRad=i*deltaDegree*DEG2RAD;
				double newXR1=Math.cos(degInRad)*jRadius1;
				double newZR1=Math.sin(degInRad)*jRadius1;
				double newXR2=Math.cos(degInRad)*jRadius2;
				double newZR2=Math.sin(degInRad)*jRadius2;				
				double newXTexture = previousXTexture + deltaXTexture;
				drawPlaneWithTextures(previousXR1+xc,previousY+yc,previousZR1+zc,
						newXR1+xc,previousY+yc,newZR1+zc,
						newXR2+xc,newY+yc,newZR2+zc,						
						previousXR2+xc,newY+yc,previousZR2+zc,
						previousXTexture,0,
						newXTexture,1);
				previousXR1=newXR1;
				previousZR1=newZR1;
				previousXR2=newXR2;
				previousZR2=newZR2;
				previousXTexture = newXTexture;
			}
			previousY=newY;
			jRadius1=jRadius2;
		}
	}
    
    /**
     * Upper half built like the dome, using the top-down projection uv of
     * drawSphereWithTexturesInefficient; here too, the first band starts from the centre point at
     * y = 0.
     */
    public void drawTopHemisphereWithTexturesInefficient(double xc,double yc,double zc,
			double radius,
			int numLongitudeLines,
			int numLatitudeLines,
			double xctex,
			double yctex,
			double radiustex)            
	throws Exception
	{    
		if(radiustex!=1)
			throw new Exception("Not implemented.");
		if(xctex!=0.5)
			throw new Exception("Not implemented.");
		if(yctex!=0.5)
			throw new Exception("Not implemented.");
		
		if(numLatitudeLines<3)
			throw new Exception("numLatitudeLines cannot be less than three");
		if(numLongitudeLines<3)
			throw new Exception("numLongitudeLines cannot be less than one");
		double deltaDegree = 360.0/numLatitudeLines;
		double deltaLongitude = radius/(float)numLongitudeLines;
		double previousY=0;
		double jRadius1=0;		
		for(int j=1;j<=numLongitudeLines;j++){
			double newY = previousY+deltaLongitude;
			double jRadius2=Math.sqrt(radius*radius-newY*newY);
			double degInRad=0;
			double previousXR1=Math.cos(degInRad)*jRadius1;
			double previousZR1=Math.sin(degInRad)*jRadius1;
			double previousXR2=Math.cos(degInRad)*jRadius2;
			double previousZR2=Math.sin(degInRad)*jRadius2;
			for(int i=1;i<=numLatitudeLines;i++){
				degInRad=i*deltaDegree*DEG2RAD;
				double newXR1=Math.cos(degInRad)*jRadius1;
				double newZR1=Math.sin(degInRad)*jRadius1;
				double newXR2=Math.cos(degInRad)*jRadius2;
				double newZR2=Math.sin(degInRad)*jRadius2;
				
				double firstX = previousXR1+xc; 
				double firstU = (previousXR1+radius)/(2*radius);
				
				drawPlaneWithTextures(firstX,previousY+yc,previousZR1+zc,
						newXR1+xc,previousY+yc,newZR1+zc,
						newXR2+xc,newY+yc,newZR2+zc,						
						previousXR2+xc,newY+yc,previousZR2+zc,
						firstU,1-(previousZR1+radius)/(2*radius),
						(newXR1+radius)/(2*radius),1-(newZR1+radius)/(2*radius),
						(newXR2+radius)/(2*radius),1-(newZR2+radius)/(2*radius),
						(previousXR2+radius)/(2*radius),1-(previousZR2+radius)/(2*radius));
				previousXR1=newXR1;
				previousZR1=newZR1;
				previousXR2=newXR2;
				previousZR2=newZR2;
			}
			previousY=newY;
			jRadius1=jRadius2;
		}
	}
    
    /**
     * Hemisphere whose parameters swap roles compared with the other overloads: numLongitudeLines
     * sets the segments around, and numLatitudeLines sets the bands up to y = radius. With
     * addBottom, the first band starts from the centre point at y = 0; otherwise it starts from
     * the full-radius circle at y = 0. The uv forms a grid: u steps 1 / numLongitudeLines around,
     * and v falls from 1 at the base to 0 at the top, so 2 bands give v values 1, 0.5 and 0.
     */
    public void drawTopHemisphereWithTexturesInefficient(double xc,double yc,double zc,
			double radius,
			int numLongitudeLines,
			int numLatitudeLines,
			double xtex1,
			double ytex1,
			double xtex2,
			double ytex2,
			double xtex3,
			double ytex3,
			double xtex4,
			double ytex4,
			boolean addBottom)
	throws Exception
	{    
		if(numLatitudeLines<3)
			throw new Exception("numLatitudeLines cannot be less than three");
		if(numLongitudeLines<3)
			throw new Exception("numLongitudeLines cannot be less than one");
		double deltaDegree = 360.0/numLongitudeLines;
		double deltaLongitude = radius/(float)numLatitudeLines;
		double previousY=0;
		double jRadius1;
		if(addBottom==true)
			jRadius1 = 0;
		else
			jRadius1 = radius;
		
		double deltaXTexture = 1/(double)numLongitudeLines;
		double deltaYTexture = 1/(double)numLatitudeLines;
		double previousXTexture;
		double previousYTexture=0;
		for(int j=1;j<=numLatitudeLines;j++){
			// u restarts at 0 for every band, while v carries on from the previous band.
			previousXTexture=0;
			double newYTexture = previousYTexture + deltaYTexture;			
			double newY = previousY+deltaLongitude;
			double jRadius2=Math.sqrt(radius*radius-newY*newY);
			double degInRad=0;
			double previousXR1=Math.cos(degInRad)*jRadius1;
			double previousZR1=Math.sin(degInRad)*jRadius1;
			double previousXR2=Math.cos(degInRad)*jRadius2;
			double previousZR2=Math.sin(degInRad)*jRadius2;
			for(int i=1;i<=numLongitudeLines;i++){
				degInRad=i*deltaDegree*DEG2RAD;
				double newXR1=Math.cos(degInRad)*jRadius1;
				double newZR1=Math.sin(degInRad)*jRadius1;
				double newXR2=Math.cos(degInRad)*jRadius2;
				double newZR2=Math.sin(degInRad)*jRadius2;
				
				double newXTexture = previousXTexture + deltaXTexture;
				
				drawPlaneWithTextures(previousXR1+xc,previousY+yc,previousZR1+zc,
						newXR1+xc,previousY+yc,newZR1+zc,
						newXR2+xc,newY+yc,newZR2+zc,						
						previousXR2+xc,newY+yc,previousZR2+zc,
						previousXTexture,1-previousYTexture,
						newXTexture,1-previousYTexture,
						newXTexture,1-newYTexture,
						previousXTexture,1-newYTexture);
				previousXR1=newXR1;
				previousZR1=newZR1;
				previousXR2=newXR2;
				previousZR2=newZR2;
				previousXTexture = newXTexture;
			}
			previousYTexture = newYTexture;
			previousY=newY;
			jRadius1=jRadius2;
		}
	}
    
	/**
	 * Appends the triangle as (1,3,2), reversing the given order to match drawPlane's winding.
	 */
	public void drawTriangle( double x1,double y1,double z1,
			double x2,double y2,double z2,
			double x3,double y3,double z3)
	throws Exception
	{
		addVertex(x1,y1,z1);
		addVertex(x3,y3,z3);
		addVertex(x2,y2,z2);
	}
	
	/**
	 * Box centred on the pen in x and z that rises yoffset from the pen's y. Pen (0,0,0) with
	 * offsets (2,10,2) gives x -1..1, y 0..10 and z -1..1, and the pen is not moved.
	 */
	public void draw3DLineOnZPlaneYDir(double xoffset,double yoffset, double zoffset)
	throws Exception
	{
		
		drawBox(currentXPenPosition_-xoffset/2,currentYPenPosition_,currentZPenPosition_-zoffset/2,xoffset,yoffset,zoffset);
		
	}
	
	public void draw3DLineOnZPlaneXDir(double distance,
			double width,
			double height,
			double slopeInDegrees)
	throws Exception
	{
		throw new Exception("Not implemented.");
	}
	
	public void draw3DLineOnZPlaneYDir(double distance,
			double width,
			double height,
			double slopeInDegrees)				
	throws Exception	
	{
		throw new Exception("Not implemented.");		
		
	}

	
	
	/**
	 * Builds the C source text and logs it as one message.
	 */
	public void printIPhoneOpenGLESSourceCode()
	throws Exception
	{
		StringBuffer buffer = new StringBuffer();
		getIPhoneOpenGLESSourceCode(buffer);
		Log.printMsg(buffer.toString());
	}
	
	/**
	 * Writes C declarations for the written vertices: a count constant, a float array of x, y, z
	 * triples with f suffixes, a short index array 0..n-1 grouped in threes, and an RGBA float
	 * array with random RGB and alpha 1.0. For 3 vertices, that is a count of 3, 9 position
	 * floats, indices 0,1,2 and 12 colour floats. The colours come from a new Random, so they
	 * change on every call.
	 */
	public void getIPhoneOpenGLESSourceCode(StringBuffer buffer)
	throws Exception
	{
		Random random=new Random();
		
		int numVertexAdded = numVertexAdded_;
        
		buffer.append("const int num_monkeyball_vertices="+numVertexAdded+";");
		buffer.append('\n');
		buffer.append("float monkeyBallvertices["+(numVertexAdded*3)+"]={");
		buffer.append('\n');
		boolean first=true;
		for(int i=0;i<numVertexAdded;i++){
			if(first){
				first=false;
			}else{
				// The separator goes before every element except the first, so no trailing comma
				// is emitted.
				buffer.append("\n,");
			}
			buffer.append(vertices_[i*3]+"f,"+vertices_[i*3+1]+"f,"+vertices_[i*3+2]+"f");
		}
		buffer.append('\n');
		buffer.append("};");buffer.append('\n');
		buffer.append("short monkeyBall_indicies["+numVertexAdded+"]={");buffer.append('\n');		
		int i=0;
		first=true;
		// Emits three indices per pass, so the output assumes the vertex count is a multiple of
		// three, as it is for triangle-only geometry.
		while(i<numVertexAdded){
			if(first){
				first=false;
			}else{
				buffer.append("\n,");
			}			
			buffer.append(i++ + ",");buffer.append(i++ + ",");buffer.append(i++ + "");			 
		}
		buffer.append('\n');
		// No newline follows this brace, so the colour array declaration starts on the same line.
		buffer.append("};");
		
		buffer.append("float monkeyBall_colors["+(numVertexAdded*4)+"]={");
		buffer.append('\n');
		first=true;
		for(i=0;i<numVertexAdded;i++){
			if(first){
				first=false;
			}else{
				buffer.append("\n,");
			}
			buffer.append(random.nextFloat()+"f,");
			buffer.append(random.nextFloat()+"f,");
			buffer.append(random.nextFloat()+"f,");
			buffer.append("1.0f");
		}
		
		buffer.append('\n');
		buffer.append("};");	
	}

    /**
     * Count of vertices written; build methods read it before and after drawing to delimit an
     * object's range.
     */
    public int getNumVertexAdded()
    {
        return numVertexAdded_;
    }
	
	/**
	 * Fills indicies_ with the identity sequence 0..n-1, three entries per pass, and fills colors_
	 * with random RGB and alpha 1 for each written vertex. Index values and the loop counter are
	 * shorts, so the range covered ends at Short.MAX_VALUE (32767). The three-per-pass loop
	 * expects whole triangles.
	 */
	public void createOPenGLArrays()
	{
		Random random = new Random();
		indicies_ = new short[numVertexAdded_];
		for(short i=0;i<numVertexAdded_;i++){
			indicies_[i]=(i);i++;
			indicies_[i]=(i);i++;
			indicies_[i]=i;
		}
		colors_=new float[numVertexAdded_*4];
		for(int i=0;i<numVertexAdded_;i++){
			colors_[i*4]=random.nextFloat();
			colors_[i*4+1]=random.nextFloat();
			colors_[i*4+2]=random.nextFloat();
			colors_[i*4+3]=1.0f;
		}		
	}
	
    /**
     * Returns the axis-aligned rectangle x..x+width by z..z+length as a Polygon in the x-z plane.
     * Each point's second component is z, and the corners are ordered (x,z), (x,z+length),
     * (x+width,z+length), (x+width,z). When addVertex is set, it also draws that rectangle as a
     * horizontal quad at height y, either with fixed 0..1 uvs or untextured.
     */
    public Polygon buildSquarePolygon(double x, double y, double z, double width, double length, boolean addVertex, boolean withTexture)
    throws Exception
    {
        Polygon polygon=new Polygon();		
        polygon.Points().add(new Vector2D(x,z));
        polygon.Points().add(new Vector2D(x,z+length));
        polygon.Points().add(new Vector2D(x+width,z+length));
        polygon.Points().add(new Vector2D(x+width,z));
        if(addVertex){
            if(withTexture){
                drawPlaneWithTextures(x,y,z,
                        x,y,z+length,
                        x+width,y,z+length,
                        x+width,y,z);
            }else{
                drawPlane(x,y,z,
                        x,y,z+length,
                        x+width,y,z+length,
                        x+width,y,z);
            }
        }
        return polygon;
    }
    
	public static void generate3DObjectJavaFile(
			WorldBuilder worldBuilder,
			String name3DObject,
			String packageName,
			String filePath,
			String csvFolder,
			boolean storeDataInClass
			)
	throws Exception
	{
		throw new Exception("Not implemented.");	
	}

	
    /**
     * Adds a vertical quad in the plane z, centred on x and rising yoffset from y, so (x,y) is its
     * bottom middle. It registers a new OGL3DObject in wb.get3DObjects() and gives it the drawn
     * vertex range. The start is read before drawing and the end after, so the end is one past the
     * last vertex: starting at 12, the six vertices give the range 12..18.
     */
    public static OGL3DObject build3DBoneBottomMiddle(
            IGame3DWorldBuilder wb,
            double x, double y, double z, 
            double xWidth, double yoffset)
    throws Exception
    {
        int startIndex = wb.getNumVertexAdded();
        wb.getWorldBuilder().drawPlaneWithTextures(
                x-xWidth/2.0,y,z,
                x+xWidth/2.0,y,z,
                x+xWidth/2.0,y+yoffset,z,
                x-xWidth/2.0,y+yoffset,z,
                0,0,1,1);
        OGL3DObject bone = new OGL3DObject(wb.getWorldBuilder().enableTexturing_);
        wb.get3DObjects().add(bone);
        bone.setStartIndex(startIndex);
        bone.setEndIndex(wb.getNumVertexAdded());
        return bone;
    }
    
    /**
     * Same quad, with every vertex bound to boneIndex at weight 1; this needs a one-weight
     * skinning builder.
     */
    public static OGL3DObject build3DBoneBottomMiddle(
            IGame3DWorldBuilder wb,
            double x, double y, double z,
            double xWidth, double yoffset,int boneIndex)
    throws Exception
    {
        int startIndex = wb.getNumVertexAdded();
        wb.getWorldBuilder().drawPlaneWithTexturesAndWeights(
                x-xWidth/2.0,y,z,
                x+xWidth/2.0,y,z,
                x+xWidth/2.0,y+yoffset,z,
                x-xWidth/2.0,y+yoffset,z,
                boneIndex);
        OGL3DObject bone = new OGL3DObject(wb.getWorldBuilder().enableTexturing_);
        wb.get3DObjects().add(bone);
        bone.setStartIndex(startIndex);
        bone.setEndIndex(wb.getNumVertexAdded());
        return bone;
    }
    
    /**
     * Blends two bones per corner at 0.5 each: boneIndex on every corner, plus bottomBoneIndex on
     * the two lower corners and topBoneIndex on the two upper ones. A negative top or bottom index
     * falls back to boneIndex, which puts the full weight on it. For example, boneIndex 3, bottom
     * -1 and top 4 give lower corners (3, 3) and upper corners (3, 4). This needs a two-weight
     * skinning builder.
     */
    public static OGL3DObject build3DBoneBottomMiddle(
            IGame3DWorldBuilder wb,
            double x, double y, double z,
            double xWidth, double yoffset,int boneIndex,
            int topBoneIndex,int bottomBoneIndex)
    throws Exception
    {
        int startIndex = wb.getNumVertexAdded();
        wb.getWorldBuilder().drawPlaneWithTexturesAndWeights(
                x-xWidth/2.0,y,z,
                boneIndex,0.5,bottomBoneIndex>=0?bottomBoneIndex:boneIndex,0.5,
                x+xWidth/2.0,y,z,
                boneIndex,0.5,bottomBoneIndex>=0?bottomBoneIndex:boneIndex,0.5,
                x+xWidth/2.0,y+yoffset,z,
                boneIndex,0.5,topBoneIndex>=0?topBoneIndex:boneIndex,0.5,
                x-xWidth/2.0,y+yoffset,z,
                boneIndex,0.5,topBoneIndex>=0?topBoneIndex:boneIndex,0.5);
        OGL3DObject bone = new OGL3DObject(wb.getWorldBuilder().enableTexturing_);
        wb.get3DObjects().add(bone);
        bone.setStartIndex(startIndex);
        bone.setEndIndex(wb.getNumVertexAdded());
        return bone;
    }
	
    /**
     * Quad in the plane z = zc centred on (xc,yc), with the texture's uv rectangle laid out so u
     * grows with x and v grows with y. The bottom-left corner gets (x0, y0), and the top-right
     * corner gets (x1, y1).
     */
    public void drawPlaneXY(double xc, double yc, double zc,
            double xLength, double yLength,
            Texture texture)
    throws Exception
    {
        drawPlaneWithTextures(
                xc-xLength/2,yc-yLength/2,zc,
                xc+xLength/2,yc-yLength/2,zc,
                xc+xLength/2,yc+yLength/2,zc,
                xc-xLength/2,yc+yLength/2,zc,
                texture.getX0UV(),
                texture.getY0UV(),
                texture.getX1UV(),
                texture.getY0UV(),
                texture.getX1UV(),
                texture.getY1UV(),
                texture.getX0UV(),
                texture.getY1UV());
    }
    
    /**
     * Same quad with uvs running from 0 up to the tile counts; with xNumTiles = 3, u reaches 3 at
     * the right edge, which repeats the texture three times when the sampler wraps.
     */
    public void drawPlaneXY(double xc, double yc, double zc,
            double xLength, double yLength,
            int xNumTiles, int yNumTiles)
    throws Exception
    {
        drawPlaneWithTextures(
                xc-xLength/2,yc-yLength/2,zc,
                xc+xLength/2,yc-yLength/2,zc,
                xc+xLength/2,yc+yLength/2,zc,
                xc-xLength/2,yc+yLength/2,zc,
                0,
                0,
                xNumTiles*1,
                0,
                xNumTiles*1,
                yNumTiles*1,
                0,
                yNumTiles*1
                );
    }
    
    /**
     * Quad in the plane x = xc centred on (yc,zc). v grows with y, while u falls as z grows: the
     * corners at minimum z take u = x1, and those at maximum z take u = x0.
     */
    public void drawPlaneYZ(double xc, double yc, double zc,
            double yLength, double zLength,
            Texture texture)
    throws Exception
    {
        drawPlaneWithTextures(
                xc,yc-yLength/2,zc-zLength/2,
                xc,yc+yLength/2,zc-zLength/2,
                xc,yc+yLength/2,zc+zLength/2,
                xc,yc-yLength/2,zc+zLength/2,
                texture.getX1UV(),
                texture.getY0UV(),
                texture.getX1UV(),
                texture.getY1UV(),
                texture.getX0UV(),
                texture.getY1UV(),
                texture.getX0UV(),
                texture.getY0UV());
    }
    
    /**
     * Tiled form. u runs from yNumTiles at minimum z down to 0 at maximum z, and v runs from 0 at
     * minimum y to zNumTiles at maximum y. So yNumTiles sets the repeats along z, and zNumTiles
     * sets those along y.
     */
    public void drawPlaneYZ(double xc, double yc, double zc,
            double yLength, double zLength,
            int yNumTiles, int zNumTiles)
    throws Exception
    {
        drawPlaneWithTextures(
                xc,yc-yLength/2,zc-zLength/2,
                xc,yc+yLength/2,zc-zLength/2,
                xc,yc+yLength/2,zc+zLength/2,
                xc,yc-yLength/2,zc+zLength/2,
                yNumTiles*1,
                0,
                yNumTiles*1,
                zNumTiles*1,
                0,
                zNumTiles*1,
                0,
                0
                );
    }
    
    /**
     * Quad in the plane y = yc centred on (xc,zc). u falls as x grows, from x1 at minimum x to x0
     * at maximum x, and v grows with z, from y0 to y1.
     */
    public void drawPlaneXZ(double xc, double yc, double zc,
            double xLength, double zLength,
            Texture texture)
    throws Exception
    {
        drawPlaneWithTextures(
                xc-xLength/2,yc,zc-zLength/2,
                xc-xLength/2,yc,zc+zLength/2,
                xc+xLength/2,yc,zc+zLength/2,
                xc+xLength/2,yc,zc-zLength/2,
                texture.getX1UV(),
                texture.getY0UV(),
                texture.getX1UV(),
                texture.getY1UV(),
                texture.getX0UV(),
                texture.getY1UV(),
                texture.getX0UV(),
                texture.getY0UV());
    }
    
    /**
     * Tiled form: u runs from xNumTiles at minimum x down to 0 at maximum x, and v runs from 0 to
     * zNumTiles along z.
     */
    public void drawPlaneXZ(double xc, double yc, double zc,
            double xLength, double zLength,
            int xNumTiles, int zNumTiles)
    throws Exception
    {
        drawPlaneWithTextures(
                xc-xLength/2,yc,zc-zLength/2,
                xc-xLength/2,yc,zc+zLength/2,
                xc+xLength/2,yc,zc+zLength/2,
                xc+xLength/2,yc,zc-zLength/2,
                xNumTiles*1,
                0,
                xNumTiles*1,
                zNumTiles*1,
                0,
                zNumTiles*1,
                0,
                0
                );
    }
    
    /**
     * Four side walls of a box centred on (xc,yc,zc), two facing along z and two along x, with no
     * top or bottom; all four walls use the same texture.
     */
    public void drawOpenEndedBox(float xc,float yc,float zc,
            float xLength,float yLength,float zLength,Texture barkTexture)
    throws Exception
    {
        float zPositiveEdge=zc+zLength/2,zNegativeEdge=zc-zLength/2;
        float xPositiveEdge=xc+xLength/2,xNegativeEdge=xc-xLength/2;
        drawPlaneXY(xc,yc,zNegativeEdge,xLength,yLength,barkTexture);
        drawPlaneXY(xc,yc,zPositiveEdge,xLength,yLength,barkTexture);
        drawPlaneYZ(xNegativeEdge,yc,zc,yLength,zLength,barkTexture);
        drawPlaneYZ(xPositiveEdge,yc,zc,yLength,zLength,barkTexture);        
    }
    
    /**
     * Draws the tiled floor, then gives object its vertex range and a collision box centred on
     * (xc,yc,zc) that is xLength by zLength with a nominal height of 1.
     */
    public void drawTiledPlaneXZObject(OGL3DObject object,
            float xc,
            float yc,
            float zc,
            float xLength,
            float zLength,
            float tileSize,
            Texture tileA,
            Texture tileB)
    throws Exception
    {
        int startIndex=getNumVertexAdded();
        drawTiledPlaneXZ(xc,yc,zc,xLength,zLength,tileSize,tileA,tileB);
        object.setStartIndex(startIndex);
        object.setEndIndex(getNumVertexAdded());
        CollisionBox cb = new CollisionBox();
        cb.x_=xc;
        cb.y_=yc;
        cb.z_=zc;
        cb.setXLength(xLength);
        cb.setYLength(1);
        cb.setZLength(zLength);
        object.setBoundingBox(cb);
    }
    
    /**
     * Checkerboard floor in the plane y = yc, made of square tiles of side tileSize that alternate
     * between tileA and tileB. The lengths must be whole multiples of tileSize: 10 / 2 = 5 passes,
     * while 10 / 3 ≈ 3.33 throws. Tile centres start half a tile in from the minimum x and z edges
     * and advance by tileSize. Each tile is a separate drawPlaneXZ quad, so 5 × 5 tiles add 150
     * vertices.
     */
    public void drawTiledPlaneXZ(float xc,
            float yc,
            float zc,
            float xLength,
            float zLength,
            float tileSize,
            Texture tileA,
            Texture tileB)
    throws Exception
    {
        float xTiles=xLength/tileSize;
        float zTiles=zLength/tileSize;
        Log.printDebugMsg("tileSize="+tileSize+", xLength="+xLength+", zLength="+zLength);
        // Only the fractional part above the whole number is tested. A quotient slightly over an
        // integer passes, but one slightly under, such as 2.9999998, leaves a fraction near 1 and
        // throws.
        if((xTiles-(int)xTiles)>0.001){
            throw new Exception("# of tiles is not a perfect match. xTiles="+xTiles+", (int)xTiles"+(int)xTiles);
        }
        if((zTiles-(int)zTiles)>0.001){
            throw new Exception("# of tiles is not a perfect match. zTiles="+zTiles+", (int)zTiles"+(int)zTiles);
        }
        float xEdge=xc-xLength/2;
        float zEdge=zc-zLength/2;
        float tileXc,tileZc;
        tileZc=zEdge+tileSize/2;
        // toggle flips once at each row start and once per tile. With an even number of columns,
        // rows alternate their first tile (A B / B A). With an odd number, the two flips cancel,
        // so every row starts with tileA.
        boolean toggle=false;
        for(int i=0;i<zTiles;i++){
            if(toggle){
                toggle=false;
            }else{
                toggle=true;
            }
            tileXc = xEdge+tileSize/2;
            for(int j=0;j<xTiles;j++){
                if(toggle){
                    toggle=false;
                    drawPlaneXZ(tileXc,yc,tileZc,tileSize,tileSize,tileA);
                }else{
                    toggle=true;
                    drawPlaneXZ(tileXc,yc,tileZc,tileSize,tileSize,tileB);
                }
                tileXc += tileSize;
            }
            tileZc += tileSize;
        }
    }
    
    /**
     * Same checkerboard in the plane z = zc, with rows walking along y and tiles along x.
     */
    public void drawTiledPlaneXY(float xc,
            float yc,
            float zc,
            float xLength,
            float yLength,
            float tileSize,
            Texture tileA,
            Texture tileB)
    throws Exception
    {
        float xTiles=xLength/tileSize;
        float yTiles=yLength/tileSize;
        Log.printDebugMsg("tileSize="+tileSize+", xLength="+xLength+", yLength="+yLength);
        if((xTiles-(int)xTiles)>0.001){
            throw new Exception("# of tiles is not a perfect match. xTiles="+xTiles+", (int)xTiles"+(int)xTiles);
        }
        if((yTiles-(int)yTiles)>0.001){
            throw new Exception("# of tiles is not a perfect match. yTiles="+yTiles+", (int)yTiles"+(int)yTiles);
        }
        float xEdge=xc-xLength/2;
        float yEdge=yc-yLength/2;
        float tileXc,tileYc;
        tileYc=yEdge+tileSize/2;
        boolean toggle=false;
        for(int i=0;i<yTiles;i++){
            if(toggle){
                toggle=false;
            }else{
                toggle=true;
            }
            tileXc = xEdge+tileSize/2;
            for(int j=0;j<xTiles;j++){
                if(toggle){
                    toggle=false;
                    drawPlaneXY(tileXc,tileYc,zc,tileSize,tileSize,tileA);
                }else{
                    toggle=true;
                    drawPlaneXY(tileXc,tileYc,zc,tileSize,tileSize,tileB);
                }
                tileXc += tileSize;
            }
            tileYc += tileSize;
        }
    }
    
    /**
     * Same checkerboard in the plane x = xc, with rows walking along y and tiles along z.
     */
    public void drawTiledPlaneYZ(float xc,
            float yc,
            float zc,
            float yLength,
            float zLength,
            float tileSize,
            Texture tileA,
            Texture tileB)
    throws Exception
    {
        float zTiles=zLength/tileSize;
        float yTiles=yLength/tileSize;
        Log.printDebugMsg("tileSize="+tileSize+", yLength="+yLength+", zLength="+zLength);
        if((zTiles-(int)zTiles)>0.001){
            throw new Exception("# of tiles is not a perfect match. zTiles="+zTiles+", (int)zTiles"+(int)zTiles);
        }
        if((yTiles-(int)yTiles)>0.001){
            throw new Exception("# of tiles is not a perfect match. yTiles="+yTiles+", (int)zTiles"+(int)yTiles);
        }
        float ZEdge=zc-zLength/2;
        float yEdge=yc-yLength/2;
        float tileYc,tileZc;
        tileYc=yEdge+tileSize/2;
        boolean toggle=false;
        for(int i=0;i<yTiles;i++){
            if(toggle){
                toggle=false;
            }else{
                toggle=true;
            }
            tileZc = ZEdge+tileSize/2;
            for(int j=0;j<zTiles;j++){
                if(toggle){
                    toggle=false;
                    drawPlaneYZ(xc,tileYc,tileZc,tileSize,tileSize,tileA);
                }else{
                    toggle=true;
                    drawPlaneYZ(xc,tileYc,tileZc,tileSize,tileSize,tileB);
                }
                tileZc += tileSize;
            }
            tileYc += tileSize;
        }
    }
    
    /**
     * Draws a textured box centred on (xc,yc,zc), then wraps its vertex range in a new OGL3DObject
     * with a matching collision box. The texturing check runs after drawing, so on a non-texturing
     * builder the 36 vertices have already been appended when it throws.
     */
    public OGL3DObject buildBoxObjectWithTexture(double xc,double yc,double zc,
            double xLength, double yLength, double zLength, Texture texture)
    throws Exception
    {
        int startIndex=getNumVertexAdded();
        drawBox(xc,yc,zc,xLength,yLength,zLength,texture);
        if(enableTexturing_==false)
            throw new Exception("Why is texturing not enabled.");
        OGL3DObject object = new OGL3DObject(this.enableTexturing_);
        object.setStartIndex(startIndex);
        object.setEndIndex(getNumVertexAdded());
        CollisionBox cb = new CollisionBox();
        cb.x_=xc;
        cb.y_=yc;
        cb.z_=zc;
        cb.setXLength(xLength);
        cb.setYLength(yLength);
        cb.setZLength(zLength);
        object.setBoundingBox(cb);
        return object;
    }
		
    /**
     * Box centred on (xc,yc,zc), made of six textured faces. For each axis, the negative-side face
     * is drawn at the origin; its vertex range is then passed to gl_.applyTransformations with a
     * translation to the face position and a 180-degree rotation. The positive-side face is then
     * drawn directly in place. This reuses one plane builder for both sides while giving the
     * rotated face the opposite orientation.
     */
    public void drawBox(double xc,double yc,double zc,
            double xLength, double yLength, double zLength,
            Texture texture)
    throws Exception
    {
        
        // startIndex and endIndex bracket exactly the face about to be drawn, so
        // applyTransformations touches no earlier geometry.
        int startIndex=getNumVertexAdded();
        drawPlaneYZ(0,0,0,yLength,zLength,texture);
        int endIndex=getNumVertexAdded();
        gl_.glLoadIdentity();
        gl_.glTranslatef((float)(xc-xLength/2),(float)yc,(float)zc);
        gl_.glRotatef(180,0,1,0);        
        gl_.applyTransformations(vertices_,startIndex,endIndex);
        drawPlaneYZ(xc+xLength/2,yc,zc,yLength,zLength,texture);
        
                
        startIndex=getNumVertexAdded();
        drawPlaneXZ(0,0,0,xLength,zLength,texture);
        endIndex=getNumVertexAdded();
        gl_.glLoadIdentity();
        gl_.glTranslatef((float)xc,(float)(yc-yLength/2),(float)zc);
        gl_.glRotatef(180,1,0,0);               
        gl_.applyTransformations(vertices_,startIndex,endIndex);
        drawPlaneXZ(xc,yc+yLength/2,zc,xLength,zLength,texture);
        
        startIndex=getNumVertexAdded();
        drawPlaneXY(0,0,0,xLength,yLength,texture);
        endIndex=getNumVertexAdded();
        gl_.glLoadIdentity();        
        gl_.glTranslatef((float)xc,(float)yc,(float)(zc-zLength/2));
        gl_.glRotatef(180,0,1,0);        
        gl_.applyTransformations(vertices_,startIndex,endIndex);
        drawPlaneXY(xc,yc,zc+zLength/2,xLength,yLength,texture);
                
        
    }
    
    /**
     * Tiled box centred on (xc,yc,zc): all six faces are drawn in place with the tiled plane
     * overloads, each given the tile counts for the two axes it spans. Unlike the Texture
     * overload, no face is rotated.
     */
    public void drawBox(float xc,
            float yc,
            float zc,
            float xLength,
            float yLength,
            float zLength,
            int xNumTiles,
            int yNumTiles,
            int zNumTiles)
    throws Exception
    {
        drawPlaneYZ(xc-xLength/2,yc,zc,yLength,zLength,yNumTiles,zNumTiles);
        drawPlaneYZ(xc+xLength/2,yc,zc,yLength,zLength,yNumTiles,zNumTiles);
                
        drawPlaneXZ(xc,yc-yLength/2,zc,xLength,zLength,xNumTiles,zNumTiles);
        drawPlaneXZ(xc,yc+yLength/2,zc,xLength,zLength,xNumTiles,zNumTiles);        
        
        drawPlaneXY(xc,yc,zc-zLength/2,xLength,yLength,xNumTiles,yNumTiles);
        drawPlaneXY(xc,yc,zc+zLength/2,xLength,yLength,xNumTiles,yNumTiles);
    }
    
    /**
     * Draws an XY quad centred on (xc,yc) at zc using the texture's uv rectangle. It fills the
     * caller's object with the quad's vertex range and a zero-depth collision box xWidth by
     * yHeight.
     */
    private void buildXYPlaneObjectWithTexture(
            OGL3DObject object,
            double xc,
            double yc,
            double zc,
            double xWidth, 
            double yHeight,
            Texture texture)
    throws Exception
    {
        int startIndex=getNumVertexAdded();
        double xHalf=xWidth/2.0;
        double yHalf = yHeight/2.0;
        drawPlaneWithTextures(
                xc-xHalf,yc-yHalf,zc,
                xc+xHalf,yc-yHalf,zc,
                xc+xHalf,yc+yHalf,zc,
                xc-xHalf,yc+yHalf,zc,
                texture.getX0UV(),
                texture.getY0UV(),
                texture.getX1UV(),
                texture.getY0UV(),
                texture.getX1UV(),
                texture.getY1UV(),
                texture.getX0UV(),
                texture.getY1UV());        
        object.setStartIndex(startIndex);
        object.setEndIndex(getNumVertexAdded());
        CollisionBox cb = new CollisionBox();
        cb.x_=xc;
        cb.y_=yc;
        cb.z_=zc;
        cb.setXLength(xWidth);
        cb.setYLength(yHeight);
        cb.setZLength(0);
        object.setBoundingBox(cb);
    }
    
    /**
     * Public form that also appends the object to objects3DVector and returns it.
     */
    public OGL3DObject buildXYPlaneObjectWithTexture(
            OGL3DObject object,
            double xc,
            double yc,
            double zc,
            double xWidth, 
            double yHeight,
            Texture texture,
            Vector objects3DVector)
    throws Exception
    {
        buildXYPlaneObjectWithTexture(object, xc, yc, zc, xWidth, yHeight, texture);
        objects3DVector.add(object);
        return object;
    }
    
    /**
     * Same quad built from explicit uv bounds, returning a new object whose collision box has
     * depth 1 rather than 0; the animation builder uses it for each frame.
     */
    private OGL3DObject buildXYPlaneObjectWithTexture(
            double xc,
            double yc,
            double zc,
            double xWidth, 
            double yHeight,
            float x0,
            float y0,
            float x1,
            float y1)
    throws Exception
    {
        int startIndex=getNumVertexAdded();
        double xHalf=xWidth/2.0;
        double yHalf = yHeight/2.0;
        drawPlaneWithTextures(
                xc-xHalf,yc-yHalf,zc,
                xc+xHalf,yc-yHalf,zc,
                xc+xHalf,yc+yHalf,zc,
                xc-xHalf,yc+yHalf,zc,
                x0,
                y0,
                x1,
                y0,
                x1,
                y1,
                x0,
                y1);        
        OGL3DObject object=new OGL3DObject(this.enableTexturing_);
        object.setStartIndex(startIndex);
        object.setEndIndex(getNumVertexAdded());
        CollisionBox cb = new CollisionBox();
        cb.x_=xc;
        cb.y_=yc;
        cb.z_=zc;
        cb.setXLength(xWidth);
        cb.setYLength(yHeight);
        cb.setZLength(1);
        object.setBoundingBox(cb);
        return object;
    }
    
    /**
     * Adds the newly built object to objects3DVector before returning it.
     */
    public OGL3DObject buildXYPlaneObjectWithTexture(
            double xc,
            double yc,
            double zc,
            double xWidth, 
            double yHeight,
            float x0,
            float y0,
            float x1,
            float y1,
            Vector objects3DVector)
    throws Exception
    {
        OGL3DObject object = buildXYPlaneObjectWithTexture(xc,yc,zc,xWidth,yHeight,x0,y0,x1,y1);
        objects3DVector.add(object);
        return object;
    }    
    
    /**
     * Creates the animation holder sized for numRows × numColumns frames and fills it through the
     * overload below.
     */
    public OGL3DObjectAnimation buildXYPlaneAnimationObjectWithTexture(
            double xc,
            double yc,
            double zc,
            double xWidth, 
            double yHeight,
            Texture texture,
            int numRows,
            int numColumns,
            Vector objects3DVector_)
    throws Exception
    {
        OGL3DObjectAnimation object = new OGL3DObjectAnimation(this.enableTexturing_,numRows,numColumns);
        return buildXYPlaneAnimationObjectWithTexture(object,xc,yc,zc,xWidth,yHeight,texture,numRows,numColumns,objects3DVector_);
    }
    
    /**
     * Draws one quad with the whole texture as the holder's own range. It then cuts the texture's
     * uv rectangle into numRows × numColumns cells and draws one more quad per cell, each a
     * separate object stored row by row in object.getArray() and appended to objects3DVector_.
     * Rows run top-down: for a 0..1 texture with 2 rows and 2 columns, cell 0 spans u 0..0.5, v
     * 0.5..1, and cell 3 spans u 0.5..1, v 0..0.5. All quads share the same position, so the call
     * adds 6 + 6 × rows × columns vertices.
     */
    public OGL3DObjectAnimation buildXYPlaneAnimationObjectWithTexture(
            OGL3DObjectAnimation object,
            double xc,
            double yc,
            double zc,
            double xWidth, 
            double yHeight,
            Texture texture,
            int numRows,
            int numColumns,
            Vector objects3DVector_)
    throws Exception
    {
        int startIndex=getNumVertexAdded();
        double xHalf=xWidth/2.0;
        double yHalf = yHeight/2.0;
        drawPlaneWithTextures(
                xc-xHalf,yc-yHalf,zc,
                xc+xHalf,yc-yHalf,zc,
                xc+xHalf,yc+yHalf,zc,
                xc-xHalf,yc+yHalf,zc,
                texture.getX0UV(),
                texture.getY0UV(),
                texture.getX1UV(),
                texture.getY0UV(),
                texture.getX1UV(),
                texture.getY1UV(),
                texture.getX0UV(),
                texture.getY1UV());        
        // The holder is added before its frames, so it precedes them in objects3DVector_.
        objects3DVector_.add(object);
        object.setStartIndex(startIndex);
        object.setEndIndex(getNumVertexAdded());
        
        float deltaX=(texture.getX1UV()-texture.getX0UV())/numColumns;
        float deltaY=(texture.getY1UV()-texture.getY0UV())/numRows;
        int count=0;
        float y0,x0,x1,y1;
        OGL3DObject[] animation = object.getArray();
        for(int i=0;i<numRows;i++){
            y1=texture.getY1UV()-i*deltaY;
            y0=y1-deltaY;
            for(int j=0;j<numColumns;j++){
                x0=texture.getX0UV()+j*deltaX;
                x1=x0+deltaX;
                animation[count]=buildXYPlaneObjectWithTexture(
                        xc,
                        yc,
                        zc,
                        xWidth,
                        yHeight,
                        x0,
                        y0,
                        x1,
                        y1,
                        objects3DVector_);
                count++;
            }
        }
        if(count!=(numRows*numColumns))
            throw new Exception("count should be the same as numRows*numColumns");        
        return object;
    }
        
    /**
     * Sizes the quad from the texture's getxPxlLength and getyPxlLength values, at one world unit
     * per unit of those lengths.
     */
    public OGL3DObject buildXYPlaneObjectWithTexture(
            OGL3DObject object,
            double xc,
            double yc,
            double zc,
            Texture texture,
            Vector objects3DVector)
    throws Exception
    {
        return buildXYPlaneObjectWithTexture(object,xc,yc,zc,
                texture.getxPxlLength(),texture.getyPxlLength(),
        texture,
        objects3DVector);
    }
    
    /**
     * 1 × 1 quad at the origin that uses the full 0..1 uvs of the shared unitTexture.
     */
    public OGL3DObject buildUnitXYPlaneObjectWithTexture(OGL3DObject object,Vector objects3DVector)
    throws Exception
    {
        float xc=0,yc=0,zc=0;
        return buildXYPlaneObjectWithTexture(object,xc,yc,zc,1,1,unitTexture,objects3DVector);
    }
    
    /**
     * Logs the texture, then builds a quad sized from it into a new object whose texturing flag is
     * true regardless of this builder's setting.
     */
    public OGL3DObject buildXYPlaneObjectWithTexture(
            double xc,
            double yc,
            double zc,
            Texture texture,
            Vector objects3DVector)
    throws Exception
    {
        Log.printDebugMsg(texture.toString());
        OGL3DObject object = new OGL3DObject(true);
        return buildXYPlaneObjectWithTexture(object,xc,yc,zc,
                texture.getxPxlLength(),texture.getyPxlLength(),
        texture,
        objects3DVector);
    }
    
    /**
     * Appends a copy of another object's vertices to this builder: getSize() vertices starting at
     * getStartIndex(), read from the object's vertex and texture buffer arrays and re-added with
     * addVertex. Only a textured object with no weights, colours or line vertices is copied; its
     * normals are ignored apart from a debug message.
     */
    public void draw3DObject(
            OGL3DObject object3D) 
    throws Exception
    {
        
        // Indices into this array are absolute: vertex startIndex + i is read at (startIndex + i)
        // × 3, and its uv at (startIndex + i) × 2.
        float[] vertex = object3D.getVertexBuffer().array();
        float[] texture=null;
        
        if(object3D.getColorBuffer()!=null)
            throw new Exception("Not implemented.");
                
        int numVertex=object3D.getSize();
        
        boolean hasTexture = object3D.isEnableTexturing();
        if(hasTexture)
            texture=object3D.getTextureBuffer().array();
        
        boolean hasNormals = false;
        if(object3D.getNormalsBuffer()!=null){
            hasNormals=true;
        }
        
        boolean hasBones = false;
        
        if(object3D.getWeightsBuffer()!=null){
            if(enableSkinning_==false)
                throw new Exception("object3D with bone information but WorldBuilder does not have skinning enable.d");
            
            if(object3D.getMatrixIndexBuffer()==null){
                throw new Exception("No matrix-index buffer.");
            }else{
                throw new Exception("Not implemented.");
            }
        }
        
        boolean hasLines = false;
        if(object3D.getLinesVerticesBuffer()!=null){
            hasLines=true;
        }
        
        if(hasLines){
            throw new Exception("hasLines not implemented.");
        }
        
        if(hasNormals)
            Log.printDebugMsg("Normals not implemented.");
        
        int startIndex=object3D.getStartIndex();
        for(int i=0;i<numVertex;i++){
            if(hasTexture){
                if(hasBones){
                    throw new Exception("Not implemented.");
                }else{
                    // The copy goes through the uv overload, so it takes on this builder's
                    // skinning layout with -1 bone sentinels.
                    addVertex(
                            vertex[(startIndex+i)*3],
                            vertex[(startIndex+i)*3+1],
                            vertex[(startIndex+i)*3+2],
                            texture[(startIndex+i)*2],
                            texture[(startIndex+i)*2+1]
                            );
                }
            }else{
                if(hasBones){
                    throw new Exception("Not implemented.");
                }else{
                    throw new Exception("Not implemented.");
                }
            }
        }
        
    }
}
