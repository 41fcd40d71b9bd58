/*
 * Holds a mutable 2D vector with double X and Y components. Arithmetic is done either in place on
 * this object or by static methods that write into a caller-supplied result. Comparison comes in
 * an exact form and a tolerance-based form, the latter per component through ComparisonUtilities.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.util.ComparisonUtilities;

public class Vector2D {
    public double X;
    public double Y;

    /**
     * Each component reads only its own inputs, so result may be a or b.
     */
    public static void add(Vector2D result, Vector2D a, Vector2D b) {
        result.X = a.X + b.X;
        result.Y = a.Y + b.Y;
    }

    /**
     * Both X and Y must fall within tolerance for the result to be true.
     */
    public boolean equals(Vector2D v, double tolerance) throws Exception {
        return ComparisonUtilities.areDoubleEqual(X, v.X, tolerance) && ComparisonUtilities.areDoubleEqual(Y, v.Y, tolerance);
    }

    public static Vector2D FromPoint(int point1, int point2) throws Exception {
        throw new Exception("Deprecated");
    }

    public Vector2D() {
    }

    public Vector2D(double inX, double inY) {
        X = inX;
        Y = inY;
    }

    public Vector2D(Vector2D vector) {
        X = vector.getX();
        Y = vector.getY();
    }

    /**
     * Computed in double but returned as float; (3, 4) gives 5.
     */
    public float Magnitude() {
        return (float) Math.sqrt(X * X + Y * Y);
    }

    /**
     * A zero vector gives 0/0, so both components become NaN.
     */
    public void Normalize() {
        float magnitude = Magnitude();
        X /= magnitude;
        Y /= magnitude;
    }

    public Vector2D GetNormalized() {
        float magnitude = Magnitude();
        throw new Error("Deprecated");
    }

    public double DotProduct(Vector2D vector) {
        return X * vector.X + Y * vector.Y;
    }

    public float DistanceTo(Vector2D vector) {
        return (float) Math.sqrt(Math.pow(vector.X - X, 2) + Math.pow(vector.Y - Y, 2));
    }

    public static Vector2D add(Vector2D a, Vector2D b) {
        throw new Error("Deprecated");
    }

    public static Vector2D negative(Vector2D a) {
        throw new Error("Deprecated");
    }

    public void negate() {
        X = -X;
        Y = -Y;
    }

    public static Vector2D subtract(Vector2D a, Vector2D b) {
        throw new Error("Deprecated");
    }

    /**
     * Stores a minus b; for example, a=(5,2) and b=(1,1) give (4,1). result may alias either
     * input.
     */
    public static void subtract(Vector2D result, Vector2D a, Vector2D b) {
        result.X = a.X - b.X;
        result.Y = a.Y - b.Y;
    }

    public static Vector2D multiply(Vector2D a, float b) {
        throw new Error("Deprecated");
    }

    public static Vector2D multiply(Vector2D a, int b) {
        throw new Error("Deprecated");
    }

    public static Vector2D multiply(Vector2D a, double b) {
        throw new Error("Deprecated");
    }

    public void multiply(double a) {
        X *= a;
        Y *= a;
    }

    public void add(Vector2D a) {
        X += a.getX();
        Y += a.getY();
    }

    public void subtract(Vector2D a) {
        X -= a.getX();
        Y -= a.getY();
    }

    public static void multiply(Vector2D result, Vector2D a, double b) {
        result.X = a.X * b;
        result.Y = a.Y * b;
    }

    /**
     * Exact comparison. This overload takes a Vector2D, so it does not override Object.equals, and
     * collections still compare by identity.
     */
    public boolean equals(Vector2D v) {
        return (X == v.X && Y == v.Y);
    }

    public boolean Equals(Vector2D v) {
        return (X == v.X && Y == v.Y);
    }

    public int GetHashCode() {
        throw new Error("Not implemented.");
    }

    public static boolean equal(Vector2D a, Vector2D b) {
        return (a.X == b.X && a.Y == b.Y) ? true : false;
    }

    public static boolean notEqual(Vector2D a, Vector2D b) {
        return (a.X != b.X || a.Y != b.Y) ? true : false;
    }

    public String toString() {
        return "[Vector2D X=" + X + ", Y=" + Y + "]";
    }

    public static void crosProduct(Vector2D A, Vector2D B, Vector2D Normal) throws Exception {
        throw new Exception("Not need to call this method. The cross product of two x,y vectors will be in the z direction. Note that the vector would be Normal.Z = (A.X * B.Y) - (A.Y * B.X); This is taken from 3D cross product");
    }

    public double getX() {
        return X;
    }

    public void setX(double value) {
        X = value;
    }

    public double getY() {
        return Y;
    }

    public void setY(double value) {
        Y = value;
    }

    /**
     This will rotate this vector around the origin 90 degrees clockwise.
     */
    public void perpendicular() {
        // Maps (x, y) to (y, -x): (1, 0) becomes (0, -1) and (0, 1) becomes (1, 0). temp keeps the
        // old X after X is overwritten.
        double temp = X;
        X = Y;
        Y = -temp;
    }
}
