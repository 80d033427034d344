package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.GamePak;

import java.io.DataInputStream;
import java.io.IOException;

public final class ManagerLevels {

	/*
	 * Pack layout: [header (198 bytes)] [length (2 bytes)] [levels block],
	 * repeated for each pack. The levels block starts with a table of
	 * PACKSIZE 2-byte level offsets, followed by the levels themselves:
	 * dots, then connections, then shuffles, then the difficulty.
	 */

	public static final int PACKS = 90;
	public static final int PACKSIZE = 100;

	private static int[] packs = {
		0, R.drawable.pack1, R.drawable.pack2,	R.drawable.pack3, R.drawable.pack4, R.drawable.pack5, 
		R.drawable.pack6, R.drawable.pack7, R.drawable.pack8, R.drawable.pack9, R.drawable.pack10,
		R.drawable.pack11,R.drawable.pack12,R.drawable.pack13,R.drawable.pack14,R.drawable.pack15, 
		R.drawable.pack16, R.drawable.pack17, R.drawable.pack18, R.drawable.pack19, R.drawable.pack20,
		R.drawable.pack21,R.drawable.pack22,R.drawable.pack23,R.drawable.pack24,R.drawable.pack25, 
		R.drawable.pack26, R.drawable.pack27, R.drawable.pack28, R.drawable.pack29, R.drawable.pack30,
		R.drawable.pack31,R.drawable.pack32,R.drawable.pack33,R.drawable.pack34,R.drawable.pack35, 
		R.drawable.pack36, R.drawable.pack37, R.drawable.pack38, R.drawable.pack39, R.drawable.pack40,
		R.drawable.pack41,R.drawable.pack42,R.drawable.pack43,R.drawable.pack44,R.drawable.pack45, 
		R.drawable.pack46, R.drawable.pack47, R.drawable.pack48, R.drawable.pack49, R.drawable.pack50,
		R.drawable.pack51,R.drawable.pack52,R.drawable.pack53,R.drawable.pack54,R.drawable.pack55, 
		R.drawable.pack56, R.drawable.pack57, R.drawable.pack58, R.drawable.pack59, R.drawable.pack60,
		R.drawable.pack61,R.drawable.pack62,R.drawable.pack63,R.drawable.pack64,R.drawable.pack65, 
		R.drawable.pack66, R.drawable.pack67, R.drawable.pack68, R.drawable.pack69, R.drawable.pack70,
		R.drawable.pack71,R.drawable.pack72,R.drawable.pack73,R.drawable.pack74,R.drawable.pack75, 
		R.drawable.pack76, R.drawable.pack77, R.drawable.pack78, R.drawable.pack79, R.drawable.pack80,
		R.drawable.pack81,R.drawable.pack82,R.drawable.pack83,R.drawable.pack84,R.drawable.pack85, 
		R.drawable.pack86, R.drawable.pack87, R.drawable.pack88, R.drawable.pack89} ;

	/**
	 * Reads one level by walking the pack stream sequentially; it returns null if an IOException
	 * occurs.
	 */
	public static ClassLevel getLevel(int pack, int level) {
		ClassLevel objLevel = null;
		try {
			// Every pack is read from the single stream at index 0; the other array entries are
			// not used here.
			DataInputStream ds = GamePak.getStreamEx(packs[0]);// get the level file
			for (int i = 0; i < pack; i++) {
				// skip the previous packs
				ds.skipBytes(198);// header: +198
				// readShort is signed, so a pack block longer than 32767 bytes would produce a
				// negative skip.
				int toskip = ds.readShort();
				ds.skipBytes(toskip);
			}
			if (level > 0) {
				// read the offset of the wanted level in the offset table
				ds.skipBytes((level - 1) * 2);
				int index = ds.readShort();
				// skip the rest of the table and the preceding levels
				ds.skipBytes((PACKSIZE - level) * 2 + index);
			} else {
				// first level: just skip the offset table
				ds.skipBytes(PACKSIZE * 2);
			}
			// here, we are at the start of the wanted level
			int levelDots[][] = new int[ds.readByte()][4]; // 0 x, 1 y, 2 connection count, 3 rock flag
			for (int i = 0; i < levelDots.length; i++) {
				levelDots[i][0] = ds.readShort();
				levelDots[i][1] = ds.readShort();
				levelDots[i][2] = ds.readByte();
				levelDots[i][3] = ds.readByte();
			}
			int levelConnections[][] = new int[ds.readByte()][2];
			for (int i = 0; i < levelConnections.length; i++) {
				levelConnections[i][0] = ds.readByte();
				levelConnections[i][1] = ds.readByte();
			}
			int levelShuffles[][] = new int[ds.readByte()][3];
			for (int i = 0; i < levelShuffles.length; i++) {
				int ind = ds.readByte();
				// Each shuffle records the dot's original position and index, then replaces that
				// position with the shuffled one; this order matters.
				levelShuffles[i][0] = levelDots[ind][0];
				levelShuffles[i][1] = levelDots[ind][1];
				levelShuffles[i][2] = ind;
				levelDots[ind][0] = ds.readShort();
				levelDots[ind][1] = ds.readShort();
			}
			int difficulty = ds.readShort();
			ds.close();
			objLevel = new ClassLevel(levelDots, levelConnections, levelShuffles, difficulty);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return objLevel;
	}
}
