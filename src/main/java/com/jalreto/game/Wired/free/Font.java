/*
 * Loads the main typeface from assets once, when the class is first used, and finds the largest
 * text size that fits a box.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.jalreto.game.engine.Game;

public class Font {
    public static Typeface main;

    static {
        String mainF = "ethnocentric.ttf";
        boolean no_font = false;
        if (no_font)
            main = null;
        else {
            main = Typeface.createFromAsset(Game.getContext().getAssets(),
                    mainF);
        }
    }

    /**
     * Binary search over unscaled sizes from 0 to def: a probe above reqW or reqH (a limit of 0 or
     * less is ignored) lowers max, otherwise min rises. E.g. def 40 fitting up to 23 probes 40,
     * 20, 30, 25, 22, 23, 24 and returns 23; it returns 0 if size 1 overflows.
     */
    public static int size(Typeface tf, int def, String txt, int reqW, int reqH) {
        Paint p = new Paint();
        p.setTypeface(tf);
        Rect b = new Rect();
        int len = txt.length();
        int min = 0;
        int max = def;
        int m = max;
        do {
            p.setTextSize(Game.scalei(m));
            p.getTextBounds(txt, 0, len, b);
            if (reqW > 0 && b.width() > reqW || reqH > 0 && b.height() > reqH)
                max = m;
            else
                min = m;
            m = (max + min) / 2;
        } while (max - min > 1);
        return min;
    }
}
