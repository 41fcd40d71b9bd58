/*
 * STAND-IN, test classpath only, not part of the app: the platform's EGLContextImpl, whose
 * constructor builds a native GLImpl (EGL10's static fields build one for EGL_NO_CONTEXT). Here
 * getGL() returns the stand-in GL, the same Proxy as the stand-in EGLContext.getEGL().
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	long mEGLContext;

	/**
	 * Stores the handle only, while the platform constructor also builds a GLImpl.
	 */
	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return (GL) EGLContext.getEGL();
	}
}
