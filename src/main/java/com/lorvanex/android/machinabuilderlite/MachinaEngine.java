/*
 * Plugs OpenGL3DEngine into the GL loop: surfaceCreated sets up GL, and sizeChanged resets the
 * projection for the new width and height, while the other Renderer methods come from the engine
 * class. One ToneGenerator on the music stream, at half its maximum volume, plays all three sounds
 * as tones whose lengths are in milliseconds.
 */
package com.lorvanex.android.machinabuilderlite;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.lorvanex.games.activities.OpenGL3DEngine;

import javax.microedition.khronos.opengles.GL10;

/**
 * The engine as the GL loop's Renderer, with its sounds played as platform tones (no sound
 * files); the volume arguments are not used.
 */
class MachinaEngine extends OpenGL3DEngine implements Renderer {

	private final ToneGenerator tones_ = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);

	@Override
	public void surfaceCreated(GL10 gl) throws Exception {
		initializeGL(gl);
		// The drawables bind their textures but leave texturing to be switched on here.
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	@Override
	public void sizeChanged(GL10 gl, int width, int height) throws Exception {
		setProjectionMatrix(gl, width, height);
	}

	@Override
	public void fireMissile(float volume) {
		tones_.startTone(ToneGenerator.TONE_PROP_BEEP2, 150);
	}

	@Override
	public void playHitSound(float volume) {
		tones_.startTone(ToneGenerator.TONE_PROP_NACK, 100);
	}

	@Override
	public void playShootingSound() {
		tones_.startTone(ToneGenerator.TONE_PROP_BEEP, 50);
	}
}
