/*
 * Shows the end-of-level result screen: three star slots, a running coin counter, and next, shop
 * and retry buttons. show(stars, score) resets the balloon texts and the star alphas, then
 * switches the screen on. Each onAction frame then fades the earned stars in one after another
 * while newMoney climbs one coin per frame toward App.money. onRender draws the slots, the faded
 * stars, the counter and the buttons. newMoney is the displayed total, and it only catches up with
 * App.money through this animation or through setNewMoney.
 */
package com.jalreto.game.Wired.free;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

public final class LayoutGoodJob  extends GameObject {
		public Label lblTitle;

		public UIButton btnNext;
		public UIButton btnShop;
		public UIButton btnRetry;
		
		/**
		 * Opacity of each star overlay. It rests at 55 and rises by 10 per frame, reaching exactly
		 * 255 after 20 steps.
		 */
		private int alpha1;
		private int alpha2;
		private int alpha3;
		
		private UIBalloonText money1;
		private UIBalloonText money2;
		private UIBalloonText money3;
		
		private int stars;
		/**
		 * Coin total drawn in the corner. It starts at App.money and trails it while the stars
		 * animate.
		 */
		private int newMoney;
		
		public LayoutGoodJob() {
			enabled = false;
			
			alpha1 = 110/2;
			alpha2 = 110/2;
			alpha3 = 110/2;
			
			lblTitle = new Label();
			lblTitle.setX(Game.mBufferCW-Game.scalei(50));
			lblTitle.setY(Game.scalei(35));
			lblTitle.setW(Game.scalei(100));
			lblTitle.setH(Game.scalei(48));
			lblTitle.setColor(0xFFDBFFF2);
			lblTitle.getPainter().setStrokeWidth(3f);
			lblTitle.getPainter().setStrokeColor(0xFF00FFDE);
			lblTitle.setSize(Game.scalei(24));
			lblTitle.setText(R.string.res_good_job);						
			
			btnNext = new UIButton();
			btnNext.setX(Game.mBufferWidth-Game.scalei(90));
			btnNext.setY(Game.scalei(400));
			btnNext.setW(Game.scalei(70));
			btnNext.setH(Game.scalei(64));
			btnNext.setTextColor(0xFFFFFFFF);
			btnNext.setTextSize(Game.scalei(28));
			btnNext.setBackgrounds(getBitmap(124), getBitmap(124), getBitmap(124), null);						
			btnNext.setNinePatch(false);

			btnShop = new UIButton();
			btnShop.setX(Game.mBufferCW-Game.scalei(35));
			btnShop.setY(Game.scalei(400));
			btnShop.setW(Game.scalei(70));
			btnShop.setH(Game.scalei(64));
			btnShop.setTextColor(0xFFFFFFFF);
			btnShop.setTextSize(Game.scalei(28));
			btnShop.setBackgrounds(getBitmap(131), getBitmap(131), getBitmap(131), null);						
			btnShop.setNinePatch(false);
			
			btnRetry 	= new UIButton();
			btnRetry.setX(Game.scalei(20));
			btnRetry.setY(Game.scalei(400));
			btnRetry.setW(Game.scalei(70));
			btnRetry.setH(Game.scalei(64));
			btnRetry.setTextColor(0xFFFFFFFF);
			btnRetry.setTextSize(Game.scalei(28));
			btnRetry.setBackgrounds(getBitmap(128), getBitmap(128), getBitmap(128), null);						
			btnRetry.setNinePatch(false);
			
			money1 = new UIBalloonText();
			money2 = new UIBalloonText();
			money3 = new UIBalloonText();
			
			stars = 0;
			// Seeding the counter from App.money means only a later rise in App.money is counted
			// up by the star animation.
			newMoney = App.money;
			
			setVisible(false);
			setEnabled(false);
		}
		
		@Override
		public void onAction() {
			if (enabled) {						
				btnNext.onAction();
				btnRetry.onAction();
				btnShop.onAction();
				
				money1.onAction();
				money2.onAction();
				money3.onAction();
				
				// Stars fill strictly in order: the second starts only once alpha1 is clamped at
				// 255, and the third only once alpha2 is. A stage adds coins only while its alpha
				// is below 255, so each star can add at most 20 coins.
				if (stars > 0) {
					if (alpha1 < 255) {
						alpha1+=10;
						// Each star stops the counter 10 coins short for every star still to come.
						// Example: stars=3, App.money=500, newMoney=470. Star one counts to 480,
						// star two to 490 (500-(30-20)), and star three to 500.
						if ( newMoney < App.money-((stars*10)-10) ) {
							newMoney++;
							App.sndMoney.play();
						}
					}
					else {
						alpha1 = 255;
						if (stars > 1) {												
							if (alpha2 < 255) {
								alpha2+=10;
								if ( newMoney < App.money-((stars*10)-20) ) {
									newMoney++;
									App.sndMoney.play();
									// Re-shown over the middle slot on every coin added during
									// this stage.
									money2.show(Game.mBufferCW-Game.scalei(5), Game.scalei(380), 10);
								}										
							}
							else {
								alpha2 = 255;		
								if (stars > 2) {
									if (alpha3 < 255) {											
										alpha3+=10;						
										if ( newMoney < App.money ) {
											money3.show(Game.mBufferCW + Game.scalei(80)-Game.scalei(5), Game.scalei(380), 10);
											newMoney++;										
											App.sndMoney.play();
										}
									}
									else alpha3 = 255;
								}
							}						
						}				
					}
				}
			}
		}
		
		@Override
		public void onRender() {
			// Layering: full-screen backdrop, title, then three empty slots 80 scaled units apart
			// around the centre. The star bitmap is then drawn over the same spots with each
			// alpha, so stars not reached stay at their starting alpha of 55.
			if (visible) {
				Game.drawBitmap(Game.getBitmap(91), 0, 0, Game.mBufferWidth, Game.mBufferHeight);
						
				lblTitle.onRender();
												
				Game.drawBitmap(Game.getBitmap(149), 
						Game.mBufferCW-Game.scalei(80)-Game.scalei(33), Game.scalei(325));
				
				Game.drawBitmap(Game.getBitmap(149), 
						Game.mBufferCW-Game.scalei(33), Game.scalei(325));	
				
				Game.drawBitmap(Game.getBitmap(149), 
						Game.mBufferCW+Game.scalei(80)-Game.scalei(33), Game.scalei(325));
								
				Game.drawBitmapAlpha(Game.getBitmap(150), 
						Game.mBufferCW-Game.scalei(80)-Game.scalei(33), Game.scalei(325), alpha1);
				
				Game.drawBitmapAlpha(Game.getBitmap(150), 
						Game.mBufferCW-Game.scalei(33), Game.scalei(325), alpha2);
				
				Game.drawBitmapAlpha(Game.getBitmap(150), 
						Game.mBufferCW+Game.scalei(80)-Game.scalei(33),  Game.scalei(325), alpha3);				
				
				// Draws the counter value, not App.money, so the corner shows the animated total.
				Game.drawText(String.valueOf(newMoney), Game.mBufferWidth-Game.scalei(85), Game.scalei(20), App.paintMoney);
				Game.drawBitmap(Game.getBitmap(143), Game.mBufferWidth-Game.scalei(115), 0);
				
				btnNext.onRender();
				btnRetry.onRender();
				btnShop.onRender();
				
				money1.onRender();
				money2.onRender();
				money3.onRender();
			}
		}
		
		public void show(int _stars, int _score) {
			App.showSquare();
			
			stars = _stars;
			
			// Fresh balloon objects, so balloons left from the previous showing do not carry over.
			money1 = new UIBalloonText();
			money2 = new UIBalloonText();
			money3 = new UIBalloonText();
								
			// The first balloon appears at once, and only if App.money exceeds the shown total by
			// more than _score*10. For example, newMoney=100 and _score=2 need App.money above
			// 120.
			if ((stars > 0) && (App.money > (newMoney + (_score*10))) ) {
				money1.show(Game.mBufferCW-Game.scalei(80)-Game.scalei(5), Game.scalei(380), 10);
			}
			// Resetting the alphas makes the stars fade in again on every showing.
			alpha1 = 110/2;
			alpha2 = 110/2;
			alpha3 = 110/2;
			
			setEnabled(true);
			setVisible(true);
		}
		
		@Override
		public void hide() {
			App.hideSquare();
			
			setEnabled(false);
			// Clears the click flags of next and retry so they read false the next time the screen
			// is shown.
			btnNext.onClick = false;
			btnRetry.onClick = false;
			
			setVisible(false);
		}
		
		// remettre l'argent affiché à la valeur actuelle
		public void setNewMoney() {
			newMoney = App.money;
		}
	}
