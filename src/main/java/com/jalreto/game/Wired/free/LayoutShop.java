/*
 * Builds and draws the shop screen. It shows one row per entry of ManagerShop.itemsShop, with an
 * icon, title, description and a buy button that carries the price. It also shows the counts of
 * bombs, freezers and skips, the money total and three balloon texts. The constructor creates one
 * UIButton per item that exists at that moment, while drawItem reads the list again on every
 * frame, so rows and buttons line up only as long as the list keeps its size. onAction forwards to
 * the balloons and buy buttons. onRender paints the background, then the row bands, then the
 * buttons and counters, and ends with the balloons and money so those stay on top.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.Painter;

import java.util.ArrayList;

public class LayoutShop extends GameObject {
	public Label lblTitle;
	/**
	 * Top of the first item row; every row, buy button and both divider lines are offset from it.
	 */
	private final int MARGIN_TOP = Game.scalei(125);
	public ArrayList<UIButton> btnBuy;
	public Painter painterTitle;
	public Paint paintDesc;
	public Paint paintDark;
	public Paint paintBright;
	public UIBalloonText blnBomb;
	public UIBalloonText blnFreeze;
	public UIBalloonText blnSkip;

	public LayoutShop() {
		lblTitle = new Label();
		lblTitle.setX(Game.mBufferCW - Game.scalei(24));
		lblTitle.setY(Game.scalei(10));
		lblTitle.setW(Game.scalei(48));
		lblTitle.setH(Game.scalei(48));
		lblTitle.setColor(0xFFFFF9EE);
		lblTitle.getPainter().setStrokeWidth(3);
		lblTitle.getPainter().setStrokeColor(0xFFFF7200);
		lblTitle.setSize(Game.scalei(24));
		lblTitle.setText(R.string.res_shop);
		lblTitle.setHorizontalAlign((byte) 0);

		btnBuy = new ArrayList<UIButton>();
		// One right-aligned button per shop item. Its text is the price at construction time and
		// is not refreshed later.
		for (int i = 0; i < ManagerShop.itemsShop.size(); i++) {
			UIButton btn = new UIButton();
			btn.setX(Game.mBufferWidth - Game.scalei(70));
			// Rows are 70 apart and 70 tall, and the 64-tall button starts 3 below its row top,
			// leaving 3 above and 3 below. For example, item 2 has its row at MARGIN_TOP +
			// scalei(140) and its button at MARGIN_TOP + scalei(143).
			btn.setY(MARGIN_TOP + Game.scalei(i * 70 + 3));
			btn.setW(Game.scalei(70));
			btn.setH(Game.scalei(64));
			btn.setBackgrounds(getBitmap(R.drawable.res_btnbuy), null, null,
					null);
			btn.setNinePatch(false);
			btn.setTextSize(Game.scalei(14));
			btn.setText(String.valueOf(ManagerShop.itemsShop.get(i).price));
			btnBuy.add(btn);
		}

		painterTitle = new Painter();
		painterTitle.setStrokeColor(0xFF00FFDE);
		painterTitle.setStrokeWidth(3);
		painterTitle.setFontColor(0xFFDBFFF2);
		painterTitle.setFontSize(Game.scalei(16));
		painterTitle.setFontAlign(Align.LEFT);

		// Starts from Label's default paint and narrows it to small white left-aligned text for
		// the item descriptions.
		paintDesc = Label.getDefaultPaint();
		paintDesc.setTextSize(Game.scalei(10));
		paintDesc.setColor(Color.WHITE);
		paintDesc.setTextAlign(Align.LEFT);

		// paintDark and paintBright are translucent fills that drawItem alternates by row index:
		// row 0 dark, 1 bright, 2 dark, 3 bright.
		paintDark = new Paint();
		paintDark.setColor(0xAA0D1D5B);

		paintBright = new Paint();
		paintBright.setColor(0x770066FF);

		blnBomb = new UIBalloonText();
		blnFreeze = new UIBalloonText();
		blnSkip = new UIBalloonText();
	}

	@Override
	public void onAction() {
		blnBomb.onAction();
		blnFreeze.onAction();
		blnSkip.onAction();
		
		for (int i = 0; i < btnBuy.size(); i++) {
			btnBuy.get(i).onAction();
		}
	}

	@Override
	public void onRender() {
		Game.drawBitmap(Game.getBitmap(R.drawable.res_bg), 0, 0, Game.mBufferWidth, Game.mBufferHeight);
		lblTitle.onRender();
		int i;

		// Row bands are drawn before the buttons, so each button lands on top of its band.
		for (i = 0; i < ManagerShop.itemsShop.size(); i++) {
			drawItem(i);
		}

		for (i = 0; i < btnBuy.size(); i++) {
			btnBuy.get(i).onRender();
		}

		// The counters sit 65 apart. Each count is written at the x where the next icon begins
		// (165, 230, 295) and 55 below the icons' top.
		Game.drawBitmap(Game.getBitmap(R.drawable.res_imgbomb), Game.scalei(100),
				Game.scalei(60));
		Game.drawText(String.valueOf(App.nbBombs), Game.scalei(165),
				Game.scalei(115), Label.getDefaultPaint());
		Game.drawBitmap(Game.getBitmap(R.drawable.res_imgfreez), Game.scalei(165),
				Game.scalei(60));
		Game.drawText(String.valueOf(App.nbFreezers), Game.scalei(230),
				Game.scalei(115), Label.getDefaultPaint());
		Game.drawBitmap(Game.getBitmap(R.drawable.res_imgskip), Game.scalei(230),
				Game.scalei(60));
		Game.drawText(String.valueOf(App.nbSkips), Game.scalei(295),
				Game.scalei(115), Label.getDefaultPaint());

		// Dividers at the top of the list and 280 below it, which is the bottom of the fourth row
		// (4 × 70).
		Game.drawBitmap(Game.getBitmap(R.drawable.res_linetitle750), 0, MARGIN_TOP);
		Game.drawBitmap(Game.getBitmap(R.drawable.res_linetitle750), 0, MARGIN_TOP
				+ Game.scalei(280));
		blnBomb.onRender();
		blnFreeze.onRender();
		blnSkip.onRender();
		Game.drawText(String.valueOf(App.money), Game.scalei(35),
				Game.scalei(95), App.paintMoney);
		Game.drawBitmap(Game.getBitmap(R.drawable.res_icomoney), Game.scalei(5),
				Game.scalei(75));
	}

	/**
	 * Draws row i's band, icon, title and description from the item's resource ids. Index 3 has
	 * its own layout: its title and description are raised by 8 to make room for a third line.
	 */
	private void drawItem(int i) {
		UIShopItem item = ManagerShop.itemsShop.get(i);
		if (i != 3) {
			Game.drawRect(0, MARGIN_TOP + Game.scalei(i * 70),
					Game.mBufferWidth, Game.scalei(70), ((i % 2) == 0) ? paintDark : paintBright);
			Game.drawBitmap(Game.getBitmap(item.res_icon), Game.scalei(10),
					MARGIN_TOP + Game.scalei(i * 70 + 15));
			painterTitle.draw(Game.getResString(item.res_title),
					Game.scalei(60), MARGIN_TOP + Game.scalei(30)
							+ Game.scalei(i * 70));
			Game.drawText(Game.getResString(item.res_desc), Game.scalei(60),
					MARGIN_TOP + Game.scalei(50) + Game.scalei(i * 70),
					paintDesc);
		} else if (i == 3) {
			Game.drawRect(0, MARGIN_TOP + Game.scalei(i * 70),
					Game.mBufferWidth, Game.scalei(70), ((i % 2) == 0) ? paintDark : paintBright);
			Game.drawBitmap(Game.getBitmap(item.res_icon), Game.scalei(10),
					MARGIN_TOP + Game.scalei(i * 70 + 15));
			painterTitle.draw(Game.getResString(item.res_title),
					Game.scalei(60), MARGIN_TOP + Game.scalei(22)
							+ Game.scalei(i * 70));
			Game.drawText(Game.getResString(item.res_desc), Game.scalei(60),
					MARGIN_TOP + Game.scalei(42) + Game.scalei(i * 70),
					paintDesc);

			// Third line of row 3: three fixed counts of "3", each followed by a 20×20
			// res_imgbombmini, res_imgfreezmini or res_imgskipmini icon, spaced 50 apart.
			Game.drawText("3", Game.scalei(63), MARGIN_TOP + Game.scalei(62)
					+ Game.scalei(i * 70), Label.getDefaultPaint());
			Game.drawBitmap(Game.getBitmap(R.drawable.res_imgbombmini), Game
					.scalei(75), MARGIN_TOP + Game.scalei(49)
					+ Game.scalei(i * 70), Game.scalei(20), Game.scalei(20));
			Game.drawText("3", Game.scalei(113), MARGIN_TOP + Game.scalei(62)
					+ Game.scalei(i * 70), Label.getDefaultPaint());
			Game.drawBitmap(Game.getBitmap(R.drawable.res_imgfreezmini), Game
					.scalei(125), MARGIN_TOP + Game.scalei(49)
					+ Game.scalei(i * 70), Game.scalei(20), Game.scalei(20));
			Game.drawText("3", Game.scalei(163), MARGIN_TOP + Game.scalei(62)
					+ Game.scalei(i * 70), Label.getDefaultPaint());
			Game.drawBitmap(Game.getBitmap(R.drawable.res_imgskipmini), Game
					.scalei(175), MARGIN_TOP + Game.scalei(49)
					+ Game.scalei(i * 70), Game.scalei(20), Game.scalei(20));
		}
	}

}
