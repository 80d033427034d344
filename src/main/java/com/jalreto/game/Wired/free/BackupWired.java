package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This game's side of the backup: the data is the progress file written by ManagerProgress.
 */
public class BackupWired {

	private static File getFile() {
		// mkdirs creates filesDir/wired on first use; the file is wired/progress.bin.
		File dir = new File(Game.getApplication().getFilesDir(), "wired");
		dir.mkdirs();
		return new File(dir, "progress.bin");
	}

	/**
	 * Saves the current progress first, so the bytes are up to date.
	 */
	public byte[] getData() throws Exception {
		ManagerProgress.save();
		// The file is read under the same lock that restoreData writes under.
		synchronized (ManagerProgress.sDataLock) {
			return BackupUI.read(new FileInputStream(getFile()));
		}
	}

	/**
	 * Replaces the progress file, then reloads coins, items, scores and packs from it.
	 */
	public void restoreData(byte[] data) throws IOException {
		synchronized (ManagerProgress.sDataLock) {
			FileOutputStream out = new FileOutputStream(getFile());
			try {
				out.write(data);
			} finally {
				out.close();
			}
		}
		// Reloads after the lock is released, so the game state comes from the new file.
		ManagerProgress.init();
	}
}
