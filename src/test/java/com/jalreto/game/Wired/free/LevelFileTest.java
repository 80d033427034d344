/*
 * Loads each level of every pack through ManagerLevels and checks its data. The difficulty must
 * equal pack times 100 plus level, and each dot's column 2 must match the number of wires touching
 * it. Every level needs at least one solution and a crossing at the start. Moving the solution's
 * dots to their places must leave no crossing.
 */
package com.jalreto.game.Wired.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Reads every level of the level file as the game does and checks it can be played.
 */
public class LevelFileTest extends GameTestBase {

	/** A crossing, tested as StagePlay does: wires that share a dot are not compared. */
	private static boolean tangled(int[][] pos, int[][] wires) {
		// ObjectDots are built only so that the game's segmentIntersect can be reused; only x and
		// y are set.
		ObjectDot[] dots = new ObjectDot[pos.length];
		for (int i = 0; i < pos.length; i++) {
			dots[i] = new ObjectDot();
			dots[i].x = pos[i][0];
			dots[i].y = pos[i][1];
		}
		for (int[] a : wires)
			for (int[] b : wires) {
				ObjectDot a1 = dots[a[0]], a2 = dots[a[1]], b1 = dots[b[0]], b2 = dots[b[1]];
				// Wires that share a dot meet at it, so such pairs are skipped, as is a wire
				// against itself by reference; every other pair is tested twice, once in each
				// order.
				if (a != b && !a1.equals(b1) && !a1.equals(b2) && !a2.equals(b1) && !a2.equals(b2)
						&& UtilPlay.segmentIntersect(a1, a2, b1, b2))
					return true;
			}
		return false;
	}

	@Test
	public void everyLevelIsTangledAtItsStartAndSolvedByItsSolution() {
		start();
		for (int p = 0; p < ManagerLevels.PACKS; p++)
			for (int l = 0; l < ManagerLevels.PACKSIZE; l++) {
				ClassLevel level = ManagerLevels.getLevel(p, l);
				String at = p + "/" + l;
				assertEquals(at, p * 100 + l, level.difficulty);
				// Counts the wires at each dot, e.g. wires {0,1} and {0,2} give degrees 2, 1 and
				// 1.
				int[] degree = new int[level.dots.length];
				for (int[] w : level.connexions) {
					degree[w[0]]++;
					degree[w[1]]++;
				}
				for (int i = 0; i < degree.length; i++)
					assertEquals(at, degree[i], level.dots[i][2]);
				assertTrue(at, level.solutions.length >= 1);
				assertTrue(at, tangled(level.dots, level.connexions));
				// Rows are copied so the level's start positions stay as read. A solution row
				// holds x, y and a dot index, and that dot's column 3 must be 0, the value hasRock
				// treats as no rock.
				int[][] solved = new int[level.dots.length][];
				for (int i = 0; i < solved.length; i++)
					solved[i] = level.dots[i].clone();
				for (int[] s : level.solutions) {
					assertEquals(at, 0, level.dots[s[2]][3]);
					solved[s[2]][0] = s[0];
					solved[s[2]][1] = s[1];
				}
				assertFalse(at, tangled(solved, level.connexions));
			}
	}
}
