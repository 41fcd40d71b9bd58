/*
 * Provides a mutable 3D double vector with a key-based lock. lock() issues a key from
 * KeyGenerator, and while the vector is locked the instance setters and in-place mutators throw
 * until unlock is called with that key. Most static helpers write their answer into a
 * caller-supplied vector through its setters, so a locked result also throws. serialize and
 * unserialize write and read the class name followed by X, Y and Z as comma-separated text.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.games.ISerialisable;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.ILock;
import com.lorvanex.util.KeyGenerator;

public class Vector3D implements IVector3D, ILock, ISerialisable {
    /**
     * Checked by the setters and in-place mutators; the public X, Y and Z fields can still be
     * written directly without this check.
     */
    boolean lock_ = false;
    /**
     * Holds the key from the latest lock() call; it is -1 until the first lock.
     */
    long key_ = -1;
    KeyGenerator keyGenerator_ = KeyGenerator.getInstance();
    public double X;
    public double Y;
    public double Z;

    public void setParameters(double x, double y, double z) throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        X = x;
        Y = y;
        Z = z;
    }

    public void setParameters(IVector3D vector) throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        X = vector.getX();
        Y = vector.getY();
        Z = vector.getZ();
    }

    public Vector3D() {
    }

    /* A Vector from A to B */
    public static void FromAToB(Vector3D A, Vector3D B, Vector3D AB) throws Exception {
        // we want a vector that starts at "A" and ends at "B".
        AB.setX(B.getX() - A.getX());
        AB.setY(B.getY() - A.getY());
        AB.setZ(B.getZ() - A.getZ());
    }

    public static Vector3D FromPoint(int point1, int point2, int point3) throws Exception {
        throw new Exception("Deprecated");
    }

    public Vector3D(Vector3D vector) {
        X = vector.X;
        Y = vector.Y;
        Z = vector.Z;
    }

    public Vector3D(double inX, double inY, double inZ) {
        X = inX;
        Y = inY;
        Z = inZ;
    }

    public double Magnitude() {
        return Math.sqrt(X * X + Y * Y + Z * Z);
    }

    /**
     * Divides by the length; a zero vector gives NaN in all three components, because 0/0 is NaN
     * for doubles.
     */
    public void Normalize() throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        double magnitude = Magnitude();
        X /= magnitude;
        Y /= magnitude;
        Z /= magnitude;
    }

    /**
     * Takes the reciprocal of each component, and a zero component gives infinity; for example,
     * (2, 0, -4) gives (0.5, Infinity, -0.25).
     */
    public static void inverse(Vector3D a, Vector3D result) throws Exception {
        result.setX(1 / a.X);
        result.setY(1 / a.Y);
        result.setZ(1 / a.Z);
    }

    public double DotProduct(Vector3D vector) {
        return (X * vector.X + Y * vector.Y + Z * vector.Z);
    }

    /**
     * The result is computed in double and narrowed to float.
     */
    public float DistanceTo(Vector3D vector) {
        return (float) Math.sqrt(Math.pow(vector.X - X, 2) + Math.pow(vector.Y - Y, 2) + Math.pow(vector.Z - Z, 2.0));
    }

    public static Vector3D add(Vector3D a, Vector3D b) {
        throw new Error("Deprecated");
    }

    public static Vector3D negative(Vector3D a) {
        throw new Error("Deprecated");
    }

    public void negate() throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        X = -X;
        Y = -Y;
        Z = -Z;
    }

    /**
     * Stores a minus b using getters, so the inputs may be any IVector3D; dest's setters throw if
     * dest is locked.
     */
    public static void subtract(Vector3D dest, IVector3D a, IVector3D b) throws Exception {
        dest.setX(a.getX() - b.getX());
        dest.setY(a.getY() - b.getY());
        dest.setZ(a.getZ() - b.getZ());
    }

    public void add(Vector3D a) throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        X += a.X;
        Y += a.Y;
        Z += a.Z;
    }

    /**
     * Reads the fields of a and b per component, so result may be one of them; result.setX throws
     * if result is locked.
     */
    public static void add(Vector3D result, Vector3D a, Vector3D b) throws Exception {
        result.setX(a.X + b.X);
        result.setY(a.Y + b.Y);
        result.setZ(a.Z + b.Z);
    }

    public void multiply(double a) throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        X *= a;
        Y *= a;
        Z *= a;
    }

    public static void multiply(Vector3D result, Vector3D a, double b) throws Exception {
        result.setX(a.X * b);
        result.setY(a.Y * b);
        result.setZ(a.Z * b);
    }

    /* Component-wise multiplication */
    public static void multiply(Vector3D result, Vector3D a, Vector3D b) {
        // Writes the fields directly rather than through setX, so the result's lock is not
        // checked; for example, (1,2,3) times (4,5,6) gives (4,10,18).
        result.X = a.X * b.X;
        result.Y = a.Y * b.Y;
        result.Z = a.Z * b.Z;
    }

    /* Component-wise division */
    public static void divide(Vector3D result, Vector3D a, Vector3D b) {
        // Also bypasses the lock, and a zero component in b gives infinity or NaN.
        result.X = a.X / b.X;
        result.Y = a.Y / b.Y;
        result.Z = a.Z / b.Z;
    }

    /**
     * An overload, not an override of Object.equals, so hash-based collections still use identity;
     * the same-object check returns early.
     */
    public boolean equals(Vector3D v) {
        if (v == this) {
            return true;
        }

        return (X == v.X && Y == v.Y && Z == v.Z);
    }

    /**
     * Each component must fall within tolerance for the result to be true.
     */
    public boolean equals(Vector3D v, double tolerance) throws Exception {
        if (v == this) {
            return true;
        }
        return ComparisonUtilities.areDoubleEqual(X, v.X, tolerance) && ComparisonUtilities.areDoubleEqual(Y, v.Y, tolerance) && ComparisonUtilities.areDoubleEqual(Z, v.Z, tolerance);
    }

    public boolean Equals(Vector3D v) {
        if (v == this) {
            return true;
        }

        return (X == v.X && Y == v.Y && Z == v.Z);
    }

    public int GetHashCode() {
        throw new Error("Not implemented.");
    }

    public static boolean equal(Vector3D a, Vector3D b, float tolerance) throws Exception {
        if (a == b) {
            return true;
        }

        return (ComparisonUtilities.areDoubleEqual(a.X, b.X, tolerance) && ComparisonUtilities.areDoubleEqual(a.Y, b.Y, tolerance) && ComparisonUtilities.areDoubleEqual(a.Z, b.Z, tolerance));
    }

    public static boolean notEqual(Vector3D a, Vector3D b) {
        return (a.X != b.X || a.Y != b.Y || a.Z != b.Z) ? true : false;
    }

    public String toString() {
        return "[Vector3D X=" + X + ", Y=" + Y + ", Z=" + Z + "]";
    }

    public String toString(boolean rounded) {
        // Rounds each component to the nearest int, without the brackets that toString() adds; for
        // example, (1.6, -2.4, 3.5) gives "2, -2, 4".
        if (rounded) {
            return "" + (int) Math.round(X) + ", " + (int) Math.round(Y) + ", " + (int) Math.round(Z) + "";
        } else {
            return toString();
        }
    }

    public static void crossProductNormalized(Vector3D A, Vector3D B, Vector3D Normal) throws Exception {
        // Two parallel inputs give a zero cross product, which Normalize turns into NaN.
        crossProduct(A, B, Normal);
        Normal.Normalize();
    }

    public static void crossProduct(Vector3D A, Vector3D B, Vector3D Normal) throws Exception {
        // Normal must not be A or B, because setX changes that vector before the Y and Z terms
        // read it. For example, (1,0,0) x (0,1,0) gives (0,0,1).
        Normal.setX(A.getY() * B.getZ() - A.getZ() * B.getY());
        Normal.setY(A.getZ() * B.getX() - A.getX() * B.getZ());
        Normal.setZ(A.getX() * B.getY() - A.getY() * B.getX());
    }

    public long lock() throws Exception {
        // Each call issues a fresh key, so locking twice makes the first key useless for unlock.
        key_ = keyGenerator_.newKey();
        lock_ = true;
        return key_;
    }

    public void unlock(long key) throws Exception {
        if (!lock_) {
            throw new Exception("Is not locked");
        }
        if (key_ != key) {
            throw new Exception("Wrong key");
        }
        lock_ = false;
    }

    public boolean isLock() throws Exception {
        return lock_;
    }

    public void setX(double value) throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        X = value;
    }

    public void setY(double value) throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        Y = value;
    }

    public void setZ(double value) throws Exception {
        if (lock_) {
            throw new Exception("Is locked");
        }
        Z = value;
    }

    public double getX() {
        return X;
    }

    public double getY() {
        return Y;
    }

    public double getZ() {
        return Z;
    }

    @Override
    public int serialize(StringBuffer buffer) throws Exception {
        // Writes the class name followed by X, Y and Z, such as "<class name>,1.0,2.0,3.0", and
        // the method always returns 0.
        buffer.append(getClass().getName())
                .append(',')
                .append(getX())
                .append(',')
                .append(getY())
                .append(',')
                .append(getZ());

        return 0;
    }

    @Override
    public int unserialize(String[] array, int i) throws Exception {
        // Reads four consecutive elements starting at i, in serialize's order, and returns the
        // index after them, so i=0 returns 4; the setters throw if this vector is locked.
        String className = array[i++]; // skip the class name
        setX(Double.parseDouble(array[i++]));
        setY(Double.parseDouble(array[i++]));
        setZ(Double.parseDouble(array[i++]));
        return i;
    }

    @Override
    public boolean isActive() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setIsActive(boolean isActive) throws Exception {
        throw new Exception("Not Implemented");
    }

    /**
     * Checks X, then Y, then Z, and throws at the first NaN found; infinities pass.
     */
    public void checkIJKNotNAN() throws Exception {
        if (Double.isNaN(X)) {
            throw new Exception("X is NAN");
        }

        if (Double.isNaN(Y)) {
            throw new Exception("Y is NAN");
        }

        if (Double.isNaN(Z)) {
            throw new Exception("Z is NAN");
        }
    }
}
