/*
 * Renders its text through its own Painter, first cutting it into lines when word wrap is on and
 * the box has a width. Lines are stacked step pixels apart (interline if set, else the font size),
 * and the block is centred vertically on the box.
 */
package com.jalreto.game.engine;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * A line of outlined text in its box, centred on the box (align 0) or from its left edge (1),
 * optionally wrapped to the box width.
 */
public class Label extends GameObject {
	private final Painter painter = new Painter();
	private String text;
	private byte align;
	private boolean wordWrap;
	private int interline;

	public Label() {
		show();
		painter.setFontAlign(Paint.Align.CENTER);
	}

	public static Paint getDefaultPaint() {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setColor(0xFFFFFFFF);
		p.setTextSize(Game.scalei(16));
		return p;
	}

	public void setText(int resId) {
		text = Game.getResString(resId);
	}

	public void setText(String t) {
		text = t;
	}

	public String getText() {
		return text;
	}

	public void setColor(int c) {
		painter.setFontColor(c);
	}

	public void setSize(int s) {
		painter.setFontSize(s);
	}

	public void setHorizontalAlign(byte a) {
		align = a;
		painter.setFontAlign(a == 1 ? Paint.Align.LEFT : Paint.Align.CENTER);
	}

	public void setWordWrap(boolean w) {
		wordWrap = w;
	}

	public void setInterline(int i) {
		interline = i;
	}

	public Painter getPainter() {
		return painter;
	}

	@Override
	public void onRender() {
		if (!visible || text == null)
			return;
		ArrayList<String> lines = new ArrayList<String>();
		Paint p = painter.getPaint();
		// Greedy wrap on spaces: a word joins the current line unless that makes it wider than w;
		// a word wider than w alone still gets its own line, since an empty line always takes it.
		if (wordWrap && w > 0) {
			String line = "";
			for (String word : text.split(" ")) {
				String next = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && p.measureText(next) > w) {
					lines.add(line);
					line = word;
				} else {
					line = next;
				}
			}
			lines.add(line);
		} else {
			lines.add(text);
		}
		int px = align == 1 ? (int) x : (int) x + w / 2;
		int step = interline > 0 ? interline : (int) p.getTextSize();
		// Baseline of the first line: the box middle, plus a third of the font size, minus half
		// the extra height of the block; with h 40, size 18 and two lines at step 18, py = y + 20
		// + 6 - 9 = y + 17.
		int py = (int) (y + h / 2 + p.getTextSize() / 3 - (lines.size() - 1) * step / 2);
		for (String l : lines) {
			painter.draw(l, px, py);
			py += step;
		}
	}
}
