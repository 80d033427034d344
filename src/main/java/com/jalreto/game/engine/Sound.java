package com.jalreto.game.engine;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * A sound effect, or a looping music when music is set; play() respects the sound or music
 * switch of the settings.
 */
public class Sound {
	/**
	 * One pool serves every Sound and is made by the first constructor call, so at most 4 streams
	 * sound at once.
	 */
	private static SoundPool pool;
	/** Music asked for before its sample was loaded, played once it is. */
	private static final HashMap<Integer, Sound> waiting = new HashMap<Integer, Sound>();
	private final int sample;
	private final boolean music;
	private int stream;
	private boolean playing;

	public Sound(int rawId, boolean music) {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME).build()).build();
			pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool p, int sampleId, int status) {
					// Removed before playing, so a sample is started at most once by its load;
					// only music still marked playing starts, so a stop() before the load wins.
					Sound s = waiting.remove(sampleId);
					if (s != null && s.playing)
						s.play();
				}
			});
		}
		sample = pool.load(Game.getContext(), rawId, 1);
		this.music = music;
	}

	public void play() {
		if (music ? Game.getMusicEnable() : Game.getSoundEnable()) {
			// Music loops forever (-1) and effects play once (0); a stream of 0 means the pool
			// could not play, for example while the sample is still loading.
			stream = pool.play(sample, 1, 1, 1, music ? -1 : 0, 1);
			// Only music reports playing; an effect is false at once.
			playing = music;
			// Music that failed to start waits for its sample's load; effects are dropped.
			if (stream == 0 && music)
				waiting.put(sample, this);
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
