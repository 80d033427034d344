/*
 * Keeps the player's progress in static fields of App and stores it in "wired/progress.bin" under
 * the application files directory, using Java serialization. init resets every field to its
 * default and then loads the file if it exists; save must write the fields in the same order that
 * load reads them. Scores and pack records share one key scheme: pack*1000 + level, where pack
 * records always use level 0. Pack percentages are cached and dropped whenever a score changes.
 * addScore and setMaxLevel change memory only, so their changes reach the file on the next save.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.Wired.ClassPack;
import com.jalreto.game.Wired.ClassScore;
import com.jalreto.game.engine.Game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class ManagerProgress
{
	/**
	 * Zero-length array used as a monitor so that save and load never interleave on the file.
	 */
	public static final Object[] sDataLock = new Object[0];
	private static File dataDir, dataFile;
	/**
	 * Null means stale; progressCache rebuilds it on its next call.
	 */
	private static int[] _packProgress = null;

	public static void init()
	{
		// Drops the cache so percentages are recomputed from the newly loaded scores.
		_packProgress = null;
		App.scores = new HashMap<Integer, ClassScore>();
		App.packs = new HashMap<Integer, ClassPack>();
		App.money = 0;

		App.nbBombs = 3;
		App.nbSkips = 3;
		App.nbFreezers = 3;
		App.adsDisabled = false;

		File dir = Game.getApplication().getFilesDir();
		ManagerProgress.dataDir = new File(dir, "wired");
		if (!ManagerProgress.dataDir.exists())
		{
			ManagerProgress.dataDir.mkdir();
		}
		ManagerProgress.dataFile = new File(ManagerProgress.dataDir, "progress.bin");
		if (ManagerProgress.dataFile.exists())
		{
			// load overwrites the defaults above; if reading fails partway, fields read before the
			// failure keep loaded values and later ones keep their defaults.
			ManagerProgress.load();
		}
	}

	public static void save()
	{
		try
		{
			synchronized (ManagerProgress.sDataLock)
			{
				FileOutputStream fs = new FileOutputStream(ManagerProgress.dataFile);
				ObjectOutputStream out = new ObjectOutputStream(fs);
				// The ints and the boolean carry no labels, so this order must match load exactly.
				out.writeObject(App.scores);
				out.writeObject(App.packs);
				out.writeInt(App.money);
				out.writeInt(App.nbBombs);
				out.writeInt(App.nbSkips);
				out.writeInt(App.nbFreezers);
				out.writeBoolean(App.adsDisabled);
				out.close();
				fs.close();
			}
		}
		catch (Exception e)
		{
		}
	}

	private static void load()
	{
		try
		{
			synchronized (ManagerProgress.sDataLock)
			{
				FileInputStream fs = new FileInputStream(ManagerProgress.dataFile);
				ObjectInputStream in = new ObjectInputStream(fs);
				// Unchecked casts: the stored maps must hold the same ClassScore and ClassPack
				// classes.
				App.scores = (HashMap<Integer, ClassScore>) in.readObject();
				App.packs = (HashMap<Integer, ClassPack>) in.readObject();
				App.money = in.readInt();
				App.nbBombs = in.readInt();
				App.nbSkips = in.readInt();
				App.nbFreezers = in.readInt();
				App.adsDisabled = in.readBoolean();
				in.close();
				fs.close();
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Percentages for 90 packs of 100 levels each, built on first call and dropped by addScore
	 * and init. Full marks is 300 stars per pack (3 per level), so 150 stars gives 50.
	 */
	private static int progressCache(int pack)
	{
		if (_packProgress == null)
		{
			int n = ManagerLevels.PACKS;
			int i, j;
			_packProgress = new int[n];
			for (j = 0; j < n; j++)
			{
				int stars = 0;
				for (i = 0; i < ManagerLevels.PACKSIZE; i++)
				{
					// getScore gives 0 for a level with no record, so unplayed levels count as
					// zero stars.
					stars += getScore(j, i);
				}
				float progress = (float) stars / 300;
				// Truncates rather than rounds: 299 stars gives 0.9967, which becomes 99.
				_packProgress[j] = (int) (100 * progress);
			}
		}
		// A pack outside 0..PACKS-1 throws ArrayIndexOutOfBoundsException.
		return _packProgress[pack];
	}

	public static int getPackProgress(int pack)
	{
		return progressCache(pack);
	}

	public static void unlockPack(int pack)
	{
		ClassPack p = new ClassPack();
		p.progress = 0;
		p.unlocked = true;
		int key = pack * 1000;
		// Replaces any existing record for the pack with a fresh one, then saves at once.
		App.packs.put(key, p);
		save();
	}

	public static void setMaxLevel(int pack, int lvl)
	{
		int key = pack * 1000;
		ClassPack p;

		if (App.packs.containsKey(key))
		{
			p = App.packs.get(key);
			// Only raises the value: with maxLevel 5, a call with lvl 3 leaves it at 5.
			if (lvl > p.maxLevel)
			{
				p.maxLevel = lvl;
			}
		}
		else
		{
			// The first record for a pack also marks it unlocked.
			p = new ClassPack();
			p.maxLevel = lvl;
			p.unlocked = true;
			p.progress = 0;
			App.packs.put(key, p);
		}
	}

	public static int getMaxLevel(int pack)
	{
		int key = pack * 1000;
		return App.packs.containsKey(key) ? App.packs.get(key).maxLevel : 0;
	}

	public static boolean isUnlocked(int pack)
	{
		if (pack == 0)
		{
			return true;
		}

		// previous is done ?
		if (getMaxLevel(pack - 1) == ManagerLevels.PACKSIZE)
		{
			return true;
		}

		int key = pack * 1000;

		boolean ok = false;

		try
		{
			// With no record, get returns null and the NullPointerException is caught, giving
			// false.
			ok = App.packs.get(key).unlocked;
		}
		catch (Exception e)
		{
		}

		return ok;
	}

	public static boolean isUnlocked(int pack, int level)
	{
		if (level == 0)
		{
			return true;
		}
		// With maxLevel 4, levels 0 to 4 are open.
		return (getMaxLevel(pack) >= level);
	}

	public static void addScore(int _pack, int _level, int _stars)
	{
		// Pack 2, level 15 gives key 2015; this only stays unique while levels stay below 1000.
		int key = (_pack * 1000) + _level;
		ClassScore score;
		if (App.scores.containsKey(key))
		{
			score = App.scores.get(key);
			score.addScore(_stars);
		}
		else
		{
			score = new ClassScore();
			score.addScore(_stars);
			App.scores.put(key, score);
		}
		// Invalidates the cached percentages so the new stars are counted.
		_packProgress = null;
	}

	public static int getScore(int _pack, int _level)
	{
		int key = (_pack * 1000) + _level;
		int score = 0;

		try
		{
			// A missing key throws NullPointerException here, which is caught and leaves 0.
			score = App.scores.get(key).getStars();
		}
		catch (Exception e)
		{
		}
		return score;
	}
}
