package com.jalreto.game.engine;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * A sound effect, or a looping music when music is set; play() respects the sound or music
 * switch of the settings.
 */
public class Sound {
	private static SoundPool pool;
	private final int sample;
	private final boolean music;
	private int stream;
	private boolean playing;

	public Sound(int rawId, boolean music) {
		if (pool == null)
			pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		sample = pool.load(Game.getContext(), rawId, 1);
		this.music = music;
	}

	public void play() {
		if (music ? Game.getMusicEnable() : Game.getSoundEnable()) {
			stream = pool.play(sample, 1, 1, 1, music ? -1 : 0, 1);
			playing = music;
		}
	}

	public boolean isPlaying() {
		return playing;
	}

	public void stop() {
		pool.stop(stream);
		playing = false;
	}
}
