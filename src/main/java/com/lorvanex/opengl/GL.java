/*
 * Emulates part of the OpenGL matrix API in software so vertex data can be transformed on the CPU.
 * glTranslatef, glRotatef and glScalef only queue a command. calculateWorldMatrix folds the queue
 * into worldMatrix_, and applyTransformations calls it and then multiplies each x, y, z triple in
 * place. glLoadIdentity empties the queue and resets the matrix, so the call order is
 * glLoadIdentity, then the queued commands, then applyTransformations or calculateWorldMatrix. The
 * scratch vectors and matrices are per-instance fields shared by every call.
 */
package com.lorvanex.opengl;

import com.lorvanex.util.MatrixUtilities;

public class GL {
    /**
     * Command codes, stored as floats in slot 0 of each queued row and compared in
     * calculateWorldMatrix.
     */
    public static int GL_TRANSLATE_F = 0x1;
    public static int GL_ROTATE_F = 0x2;
    public static int GL_SCALE_F = 0x3;
    /**
     * Slot layout of a queued row: the type is at 0, the angle at 1, and the x, y, z arguments at
     * 2 to 4. Translate and scale leave the angle slot untouched.
     */
    private static int ANGLE_POS = 1;
    private static int X_POS = 2;
    private static int Y_POS = 3;
    private static int Z_POS = 4;

    static float[] temp = new float[16];
    static float[] temp2 = new float[16];
    static boolean rotateCalled = false;

    private float[] worldMatrix_ = new float[16];
    /**
     * Holds at most 100 queued commands between glLoadIdentity calls; a 101st queuing call throws
     * ArrayIndexOutOfBoundsException.
     */
    private float[][] worldMatrixFunctions_ = new float[100][6];
    private int worldMatrixFunctionsSize_ = 0;

    private int GL_COMMAND_TYPE_POS = 0;
    float[] tempVector = new float[4];
    float[] tempResultVector = new float[4];
    private float[] tempMatrix_ = new float[16];
    private float[] resultMatrix_ = new float[16];

    public GL(){

    }

    /**
     * vertexOffset and vertexSize count vertices, not floats, and vertexSize is an exclusive end
     * index: offset 2 and size 5 transform vertices 2, 3 and 4, which are floats 6 through 14.
     * Each point is treated as a 1x4 row with w fixed at 1 so that translations take effect, and
     * the w of the result is dropped.
     */
    public void applyTransformations(float vertex[], int vertexOffset, int vertexSize) throws Exception{
        tempVector[3] = 1;
        calculateWorldMatrix();
        int vertIndex;
        for (vertIndex = vertexOffset; vertIndex < vertexSize; vertIndex++) {
            tempVector[0] = vertex[vertIndex * 3 + 0];
            tempVector[1] = vertex[vertIndex * 3 + 1];
            tempVector[2] = vertex[vertIndex * 3 + 2];
            MatrixUtilities.multiplyMatrix(tempVector, 1, 4,
                worldMatrix_, 4, 4,
                tempResultVector);
            vertex[vertIndex * 3 + 0] = tempResultVector[0];
            vertex[vertIndex * 3 + 1] = tempResultVector[1];
            vertex[vertIndex * 3 + 2] = tempResultVector[2];
        }
    }

    /**
     * Works like the float overload, but each coordinate passes through float, so the results keep
     * only float precision.
     */
    public void applyTransformations(double vertex[], int vertexOffset, int vertexSize) throws Exception{
        tempVector[3] = 1;
        calculateWorldMatrix();
        int vertIndex;
        for (vertIndex = vertexOffset; vertIndex < vertexSize; vertIndex++) {
            tempVector[0] = (float) vertex[vertIndex * 3 + 0];
            tempVector[1] = (float) vertex[vertIndex * 3 + 1];
            tempVector[2] = (float) vertex[vertIndex * 3 + 2];
            MatrixUtilities.multiplyMatrix(tempVector, 1, 4,
                worldMatrix_, 4, 4,
                tempResultVector);
            vertex[vertIndex * 3 + 0] = tempResultVector[0];
            vertex[vertIndex * 3 + 1] = tempResultVector[1];
            vertex[vertIndex * 3 + 2] = tempResultVector[2];
        }
    }

    public void calculateWorldMatrix() throws Exception{
        // Starts from the identity, so each call builds worldMatrix_ from the queued commands
        // once. Walks the queue newest first, multiplying each command's matrix onto
        // worldMatrix_. An unknown type throws.
        MatrixUtilities.getIdentityMatrix(worldMatrix_, 4);
        for (int i = worldMatrixFunctionsSize_ - 1; i >= 0; i--) {
            float funcType = worldMatrixFunctions_[i][GL_COMMAND_TYPE_POS];
            // For example, a translate queued before a scale puts the scale matrix into the
            // product first and the translate matrix second.
            if (funcType == GL_TRANSLATE_F) {
                MatrixUtilities.getTranslateMatrix(tempMatrix_, worldMatrixFunctions_[i][X_POS],
                    worldMatrixFunctions_[i][Y_POS], worldMatrixFunctions_[i][Z_POS]);
                MatrixUtilities.multiplyMatrix(worldMatrix_, 4, 4, tempMatrix_, 4, 4, resultMatrix_);
                MatrixUtilities.copyArrays(resultMatrix_, worldMatrix_);
            } else if (funcType == GL_ROTATE_F) {
                MatrixUtilities.getRotationMatrix(worldMatrixFunctions_[i][ANGLE_POS],
                    worldMatrixFunctions_[i][X_POS],
                    worldMatrixFunctions_[i][Y_POS],
                    worldMatrixFunctions_[i][Z_POS], tempMatrix_);
                MatrixUtilities.multiplyMatrix(worldMatrix_, 4, 4, tempMatrix_, 4, 4, resultMatrix_);
                MatrixUtilities.copyArrays(resultMatrix_, worldMatrix_);
            } else if (funcType == GL_SCALE_F) {
                MatrixUtilities.getScaleMatrix(tempMatrix_,
                    worldMatrixFunctions_[i][X_POS],
                    worldMatrixFunctions_[i][Y_POS],
                    worldMatrixFunctions_[i][Z_POS]);
                MatrixUtilities.multiplyMatrix(worldMatrix_, 4, 4, tempMatrix_, 4, 4, resultMatrix_);
                MatrixUtilities.copyArrays(resultMatrix_, worldMatrix_);
            } else {
                throw new Exception("Not implemented.");
            }
        }
    }

    /**
     * Queues a rotation of angle about the axis (xAxis, yAxis, zAxis)
     * through the origin; it is applied by calculateWorldMatrix().
     */
    public void glRotatef(float angle,
                          float xAxis, float yAxis, float zAxis){
        worldMatrixFunctions_[worldMatrixFunctionsSize_][GL_COMMAND_TYPE_POS] = GL_ROTATE_F;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][ANGLE_POS] = angle;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][X_POS] = xAxis;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][Y_POS] = yAxis;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][Z_POS] = zAxis;
        worldMatrixFunctionsSize_++;
    }

    public void glScalef(float dx, float dy, float dz){
        worldMatrixFunctions_[worldMatrixFunctionsSize_][GL_COMMAND_TYPE_POS] = GL_SCALE_F;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][X_POS] = dx;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][Y_POS] = dy;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][Z_POS] = dz;
        worldMatrixFunctionsSize_++;
    }

    public void glTranslatef(float deltax, float deltay, float deltaz){
        worldMatrixFunctions_[worldMatrixFunctionsSize_][GL_COMMAND_TYPE_POS] = GL_TRANSLATE_F;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][X_POS] = deltax;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][Y_POS] = deltay;
        worldMatrixFunctions_[worldMatrixFunctionsSize_][Z_POS] = deltaz;
        worldMatrixFunctionsSize_++;
    }

    /**
     * Also resets worldMatrix_, so getWorldMatrix returns the identity until the next
     * calculateWorldMatrix.
     */
    public void glLoadIdentity() throws Exception{
        worldMatrixFunctionsSize_ = 0;
        MatrixUtilities.getIdentityMatrix(worldMatrix_, 4);
    }

    /**
     * Returns the live array, which later calculateWorldMatrix or glLoadIdentity calls overwrite;
     * queued commands do not appear in it until calculateWorldMatrix runs.
     */
    public float[] getWorldMatrix() {
        return worldMatrix_;
    }
}
