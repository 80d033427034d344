/*
 * Checks used during play. segmentIntersect tests whether two dot-to-dot segments cross, and
 * anotherDotIsActive reports whether any dot in StagePlay.gaDots is active.
 */
package com.jalreto.game.Wired.free;

public class UtilPlay {
	public static final boolean segmentIntersect(final ObjectDot PaOrig,
			final ObjectDot PaDest, final ObjectDot PbOrig, final ObjectDot PbDest) {

		float sN, tN;

		float Vx = PaDest.x - PaOrig.x;
		float Vy = PaDest.y - PaOrig.y;
		float Ux = PbDest.x - PbOrig.x;
		float Uy = PbDest.y - PbOrig.y;

		// Dn is the cross product of the two directions; zero means the segments are parallel or
		// collinear, which is reported as no crossing even when they overlap.
		float Dn = Ux * Vy - Vx * Uy;
		if (Dn != 0) {

			sN = (Vx * (PbOrig.y - PaOrig.y) + Vy * (PaOrig.x - PbOrig.x));
			tN = (Ux * (PaOrig.y - PbOrig.y) + Uy * (PbOrig.x - PaOrig.x));

			sN /= Dn;
			tN /= -Dn;

			// sN and tN locate the crossing along the two segments; both within 0 to 1, ends
			// included, means it lies on both, so segments that share an endpoint count as
			// crossing.
			if (0 <= sN && sN <= 1 && 0 <= tN && tN <= 1) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}
	
	public static boolean anotherDotIsActive(){
		boolean ret = false;
		for (int i = 0; i < StagePlay.gaDots.size(); i++) {
			if (StagePlay.gaDots.get(i).isActive) {
				ret=true;
				break;
			}			
		}
		
		return ret;
	}
}
