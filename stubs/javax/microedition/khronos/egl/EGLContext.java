/*
 * STAND-IN, test classpath only, not part of the app: the platform's EGLContext, whose getEGL()
 * dies in native code under Robolectric (which does not shadow javax.*). It keeps what the platform
 * class has (getEGL(), getGL()); getEGL() returns the stand-in renderer instead.
 */
package javax.microedition.khronos.egl;

import com.google.android.gles_jni.EGLContextImpl;
import com.google.android.gles_jni.EGLDisplayImpl;
import com.google.android.gles_jni.EGLSurfaceImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * The stand-in renderer is one Proxy that is EGL10, GL10, GL11 and GL11Ext at once. Every call
 * returns 0, false or null (so glGetError is 0), except: glGen* fill the id array with ids counted
 * from 1; eglChooseConfig gives one config; eglSwapBuffers waits out the rest of a 60 Hz display
 * frame since the previous swap, as a device's display does, and counts shown frames in FRAMES;
 * calls that return an EGLDisplay, EGLContext or EGLSurface give a new non-null one.
 */
public abstract class EGLContext {

	/** Frames shown (eglSwapBuffers calls) since the JVM started. */
	public static volatile int FRAMES = 0;

	private static int nextId_ = 1;

	/** One frame of a 60 Hz display, in nanoseconds. */
	private static final long FRAME_NS = 1000000000L / 60;

	private static long lastSwapNs_ = System.nanoTime();

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class, GL10.class, GL11.class, GL11Ext.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					if (method.getDeclaringClass() == Object.class) {
						if (name.equals("equals")) {
							return proxy == args[0];
						}
						return name.equals("hashCode") ? (Object) System.identityHashCode(proxy) : "EGL/GL stand-in";
					}
					if (name.startsWith("glGen")) {
						// glGen*(n, int[] ids, offset) or glGen*(n, IntBuffer ids)
						for (int i = 0; i < (Integer) args[0]; i++) {
							if (args[1] instanceof int[]) {
								((int[]) args[1])[(Integer) args[2] + i] = nextId_++;
							} else {
								((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, nextId_++);
							}
						}
					} else if (name.equals("eglChooseConfig")) {
						((EGLConfig[]) args[2])[0] = new EGLConfig() {};
						((int[]) args[4])[0] = 1;
						// Reports success with that one config whatever attributes were asked for,
						// while the platform gives only configs that match them.
						return true;
					} else if (name.equals("eglSwapBuffers")) {
						long wait;
						while ((wait = lastSwapNs_ + FRAME_NS - System.nanoTime()) > 0 && !Thread.currentThread().isInterrupted()) {
							LockSupport.parkNanos(wait);
						}
						lastSwapNs_ = System.nanoTime();
						FRAMES++;
						return true;
					} else if (type == EGLDisplay.class) {
						return new EGLDisplayImpl(1);
					} else if (type == EGLContext.class) {
						return new EGLContextImpl(1);
					} else if (type == EGLSurface.class) {
						return new EGLSurfaceImpl(1);
					}
					if (type == boolean.class) {
						// Any other boolean call, such as eglInitialize or eglMakeCurrent, returns
						// false here, while the platform returns true when the call succeeds.
						return false;
					}
					return type == int.class ? (Object) 0 : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
