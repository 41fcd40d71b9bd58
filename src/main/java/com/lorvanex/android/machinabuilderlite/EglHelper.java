/*
 * Wraps the EGL10 calls that tie GL output to an Android window. The display, config and context
 * stay alive across surface changes, while createSurface replaces the window surface each time.
 * start must run first, since only it sets egl_, display_ and config_. finish and destroySurface
 * check each handle for null, so finish still works after a start that failed partway.
 */
package com.lorvanex.android.machinabuilderlite;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * EGL for the GL loop: start() opens the display and makes a context, createSurface() makes a
 * window surface for the holder current and hands out its GL, swap() shows the frame, and finish()
 * releases all of it (calling it again does nothing). All calls come from the GL thread.
 */
class EglHelper {

	private final Object sharedContext_;
	private EGL10 egl_;
	private EGLDisplay display_;
	private EGLConfig config_;
	private EGLContext context_;
	private EGLSurface surface_;

	/**
	 * @param sharedContext an EGLContext whose textures and buffers the new context shares, or null
	 */
	EglHelper(Object sharedContext) {
		sharedContext_ = sharedContext;
	}

	void start(int[] configSpec) throws Exception {
		egl_ = (EGL10) EGLContext.getEGL();
		display_ = egl_.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		// The two-element array receives the EGL major and minor version, which are not used.
		egl_.eglInitialize(display_, new int[2]);
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfigs = new int[1];
		// Asks for at most one config; a false return or a count below one means nothing matched,
		// and the exception stops start before any context is made.
		if (!egl_.eglChooseConfig(display_, configSpec, configs, 1, numConfigs) || numConfigs[0] < 1) {
			throw new Exception("No EGL config matches the config spec");
		}
		config_ = configs[0];
		context_ = egl_.eglCreateContext(display_, config_,
				sharedContext_ == null ? EGL10.EGL_NO_CONTEXT : (EGLContext) sharedContext_, null);
		surface_ = null;
	}

	/**
	 * Destroys the previous surface first.
	 */
	GL createSurface(SurfaceHolder holder) {
		destroySurface();
		surface_ = egl_.eglCreateWindowSurface(display_, config_, holder, null);
		// Makes the context current on the calling thread, with the new surface for both drawing
		// and reading, so GL calls work only from that thread.
		egl_.eglMakeCurrent(display_, surface_, surface_, context_);
		return context_.getGL();
	}

	void swap() {
		egl_.eglSwapBuffers(display_, surface_);
	}

	void finish() {
		destroySurface();
		if (context_ != null) {
			egl_.eglDestroyContext(display_, context_);
			context_ = null;
		}
		if (display_ != null) {
			egl_.eglTerminate(display_);
			display_ = null;
		}
	}

	private void destroySurface() {
		if (surface_ != null) {
			// Unbinds first, so the surface is no longer current when it is destroyed.
			egl_.eglMakeCurrent(display_, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl_.eglDestroySurface(display_, surface_);
			surface_ = null;
		}
	}
}
