/*
 * Runs one puzzle level: the dots, connections and solution points of pack p and level l are
 * loaded into static lists, the player drags dots, and each frame every pair of crossing
 * connections is marked tangled. onAction gives input to the first overlay that is showing, in the
 * order victory panel, pause panel, tutorial panel. Only when none is showing does gameplay run:
 * items, crossing detection, then a win check on touch release. A win calls next(), which starts a
 * 50-frame countdown in timerGoodJob. When the countdown reaches zero, stars are scored, progress
 * is saved and l moves to the next level.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Paint;
import android.widget.Toast;

import com.jalreto.game.engine.AskForRateManager;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.Painter;
import com.jalreto.game.engine.TouchScreen;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

import java.util.ArrayList;

public class StagePlay extends GameStage {

	public static ArrayList<ObjectDot> gaDots; //Array of dot
	public static ArrayList<ObjectConnexion> gaConnexions; //Array of connection;
	
	/**
	 * Zero-based, like p; onRender shows both plus one, so p=0, l=4 displays "1 - 5".
	 */
	public static int l; //level index
	public static int p; //pack index
	private static LayoutPause layoutPause; //Pause panel
	private static LayoutGoodJob layoutGoodJob; //Victory panel
	private LayoutTuto layoutTuto; //Tutorial panel
	public static UIItemsBar itemsBar; //Items
	/**
	 * True once the skip item is used; the level is then scored with zero stars.
	 */
	private static boolean skip;
	private static boolean ready; //is the level loaded?
	private static MessageText message; //message
	private Painter painterLevel; //Painter for level
	private Toast toast;
	public static ObjectChrono chrono; //Timer
	
	/**
	 * -1 means idle; a value above zero counts down frames after a win; zero triggers scoring
	 * once, which then sets it back to -1.
	 */
	public static int timerGoodJob;
	/**
	 * Skip animation progress, raised by 0.03 per frame; it is pinned to exactly 1 when finished
	 * so the skip block stops running.
	 */
	private float factorSkip;
	
	//solution
	public static ArrayList<ClassSolution> solution;
	public static boolean tuto;
	/**
	 * Hint cycle: below 1 the hint dot slides toward its target, from 1 to 2 the marker fades, and
	 * at 2 it wraps to 0 and tutoCount grows.
	 */
	private float factorTuto;
	private int tutoCount;
	public static boolean tutoBis;
	
	//bomb
	public static SpriteBomb bomb;
	
	/**
	 * When false, onEnter resumes the current level instead of reloading it, then sets this back
	 * to true.
	 */
	public static boolean newGame;
	
	@Override
	public void onInitialize(){
		super.onInitialize();
		
		gaDots = new ArrayList<ObjectDot>();
		gaConnexions = new ArrayList<ObjectConnexion>();
		chrono = new ObjectChrono();
		
		painterLevel = new Painter();
		painterLevel.setStrokeColor(0xff4d5d48);
		painterLevel.setStrokeWidth(3);
		painterLevel.setFontColor(0xffdbffe2);
		painterLevel.setFontSize(Game.scalei(20));
		painterLevel.setFontAlign(Paint.Align.CENTER);
		
		bomb = new SpriteBomb();
		newGame = true;
		skip=false;
		tuto=false;
		tutoBis=false;
	}
	
	@Override
	public void onEnter(){
		super.onEnter();
		App.hideBanner();
		
		//tutorial
		factorTuto = 0;
		tutoCount = 0;
		
		// These four are rebuilt on every entry, even when resuming.
		layoutPause = new LayoutPause();
		itemsBar = new UIItemsBar();
		layoutTuto = new LayoutTuto();
		message = new MessageText();
		
		if (newGame) {
			ready = false;
			
			// The victory panel is only created here, so the first entry must come with newGame
			// true; onInitialize sets it so.
			layoutGoodJob = new LayoutGoodJob();
			layoutPause.hide();
			layoutGoodJob.hide();
	
			chrono.start(30); //chrono start
			itemsBar.reset();
		
			itemsBar.updateButtons();
			getLevel();
			
		}else{
			//menu show
			itemsBar.setVisible(true);
			//chrono
			chrono.resume();
			//no need of reset
			StagePlay.newGame = true;
			
			layoutGoodJob.setNewMoney();
			if(layoutGoodJob.enabled)
				App.showSquare();
		}
		
		// The play music starts only if the menu music was actually playing.
		if(App.musicMenu != null)
			if(App.musicMenu.isPlaying()){
				App.musicMenu.stop();
	
				if(App.musicPlay != null)
					if(!App.musicPlay.isPlaying()){
						App.musicPlay.play();
					}
			}
	}
	
	@Override
	public void onBackButton(){
		super.onBackButton();
		// Back closes things in priority order: armed bomb, tutorial, item menu, victory panel,
		// pause panel, and otherwise opens pause. activateBomb flags every dot, so the first dot
		// stands for all; the size check guards an empty level.
		if(gaDots.size()>0 && gaDots.get(0).bomb){
			//bomb setup in wait
			deactivateBomb();
			itemsBar.updateButtons();
		}else{
			if (layoutTuto.enabled){
				//tuto panel is displayed
				StagePlay.tutoBis=false;
				StagePlay.chrono.start(30); //chrono start
				layoutTuto.hide();
			}else{
				if(itemsBar.deployed){
					//menu item open
					itemsBar.hide();
				} else{
					if(layoutGoodJob.enabled) {
						//victory panel is displayed
						//go to menu
						Game.setStage(1);
						layoutGoodJob.hide();
					}else{
						if(layoutPause.enabled){
							//Pause panel is displayed
							//close
							chrono.resume();
							layoutPause.hide();
						}else{
							//Pause is calling
							chrono.pause();
							layoutPause.show(); 
						}
					}
				}
			}
		}
	}

	@Override
    public void onAction() {

		if (ready){
			//Goodjob panel is displayed
			layoutGoodJob.onAction();
			// l was already incremented when the win was scored, so reaching PACKSIZE means the
			// finished level was the pack's last.
			if(layoutGoodJob.btnNext.ready){
				layoutGoodJob.btnNext.ready = false;
				
				//last level of the pack, go to final
				if (StagePlay.l >= ManagerLevels.PACKSIZE){
					App.hideSquare();
					Game.setStage(3);
				}else{
					layoutGoodJob.hide();
					getLevel();
					ready = true;
				}
			}else if (layoutGoodJob.btnRetry.ready){
				// retry() steps l back, undoing the increment made at the win, so getLevel reloads
				// the same level.
				layoutGoodJob.btnRetry.ready = false;
				layoutGoodJob.hide();
				retry();
				getLevel();
			}else if (layoutGoodJob.btnShop.ready){
				layoutGoodJob.btnShop.ready = false;
				//if he wants to buy some item
				StageShop.backToGame = true;
				Game.setStage(5);
			}
	
			
			if (!layoutGoodJob.isEnabled()){
				
				//Pause panel is displayed
				layoutPause.onAction();
				if(layoutPause.btnContinue.ready){
					layoutPause.btnContinue.ready = false;
					chrono.resume();
					layoutPause.hide();
				} else if(layoutPause.btnReset.ready){
					layoutPause.btnReset.ready = false;
					onEnter();
				} else if(layoutPause.btnLeave.ready){
					layoutPause.btnLeave.ready = false;
					Game.setStage(1);
				}
				
				if (!layoutPause.isEnabled()){
					//tute panel is displayed
					layoutTuto.onAction();
					if (layoutTuto.btnContinue.ready){
						layoutTuto.btnContinue.ready=false;
						
						// Each press advances the tutorial page; at step 4 the next press closes
						// it and restarts the chrono.
						if (layoutTuto.step < 4){
							layoutTuto.step++;
							layoutTuto.setData();
						}
						else{
							StagePlay.chrono.start(30); //chrono start
							
							StagePlay.tutoBis=false;
							layoutTuto.hide();
						}
					}
					
					if (!layoutTuto.isEnabled()){
						//game play display
						message.onAction();
						bomb.onAction();
						
						for (int i=0;i<gaDots.size();i++){
							
							//for static dot and ability to move
							ObjectDot dot;
							dot = gaDots.get(i);
							// A rock dot touched while no dot is being dragged and no victory
							// countdown runs shows the cannot-move toast and gets no onAction that
							// frame.
							if (dot.rock && TouchScreen.eventDown &&  dot.isTouch() && !checkActive() && timerGoodJob < 0){
								call(5);
							}else{
								dot.onAction();
							}
						}
						
						//good job
						if (timerGoodJob==0){
							// Example: chrono.getStep() of 1 gives 2 stars. With 1 star saved, the
							// player earns (2 - 1) * 10 = 10 money; only improvement over the
							// saved score pays.
							int nbstar;
							if (StagePlay.skip){
								nbstar = 0; //no star if skip
							}else{
								nbstar = 3 - StagePlay.chrono.getStep(); //calculate stars
							}
							
							//end of tutorial
							if (StagePlay.p==0 && StagePlay.l==9){
								call(4); 
							}
							int nbstarSave = ManagerProgress.getScore(p, l); //get saved stars
							if (nbstar - nbstarSave > 0){
								App.money += (nbstar - nbstarSave) * 10; //bonusMoney for victory
							}
							
							layoutGoodJob.show(nbstar,nbstarSave); //alert good job
							// Levels 19, 38, 57 and so on offer the rating prompt unless the
							// player chose never to be asked.
							if (l != 0 && l % 19 ==0 ){
								if (!Game.getPrefBoolean("prefAsk4RateNeverAskAgain", false)){
									AskForRateManager.show();
								}
							}
							ManagerProgress.addScore(p, l, nbstar);
							//next level
							l++;
							ManagerProgress.setMaxLevel(StagePlay.p, StagePlay.l);
							ManagerProgress.save();
							timerGoodJob=-1;
						}
						
						//solution
						if (tuto){
							// The hint moves only the first solution dot, from backx/backy toward
							// its scaled target; a touch or three full cycles puts the dot back
							// and starts the chrono.
							factorTuto+=0.03f;
							
							if (factorTuto<1){
								gaDots.get(solution.get(0).index).x = MathUtils.lerpAccelerate(gaDots.get(solution.get(0).index).backx,Game.scalei(solution.get(0).x),factorTuto);
								gaDots.get(solution.get(0).index).y = MathUtils.lerpAccelerate(gaDots.get(solution.get(0).index).backy,Game.scalei(solution.get(0).y),factorTuto);	
							}
							
							if (factorTuto>=2){
								factorTuto=0;
								tutoCount++;
							}
							
							if ( TouchScreen.eventDown || tutoCount >= 3){
								gaDots.get(solution.get(0).index).x=gaDots.get(solution.get(0).index).backx;
								gaDots.get(solution.get(0).index).y=gaDots.get(solution.get(0).index).backy;
								tuto = false;
								StagePlay.chrono.start(30); //chrono start
							}
						}
						
						//skip
						if (skip && factorSkip!=1){
							
							if (factorSkip <=1){
								factorSkip += 0.03f;
								
								for (int i=0;i<solution.size();i++){
									//move solution to good x and y
									gaDots.get(solution.get(i).index).x = MathUtils.lerpAccelerate(gaDots.get(solution.get(i).index).backx,Game.scalei(solution.get(i).x),factorSkip);
									gaDots.get(solution.get(i).index).y = MathUtils.lerpAccelerate(gaDots.get(solution.get(i).index).backy,Game.scalei(solution.get(i).y),factorSkip);
								}
								
								for (int i=0;i<gaDots.size();i++){
									//move others to start x and y
									if (!gaDots.get(i).isSolution){
										// Dots that are not part of the solution slide back to
										// initx/inity, which the skip button filled from
										// backx/backy.
										gaDots.get(i).x = MathUtils.lerpAccelerate(gaDots.get(i).backx,gaDots.get(i).initx,factorSkip);
										gaDots.get(i).y = MathUtils.lerpAccelerate(gaDots.get(i).backy,gaDots.get(i).inity,factorSkip);
									}
								}
								
							}else{
								factorSkip=1;
								for (int i=0;i<solution.size();i++){
									gaDots.get(solution.get(i).index).x = Game.scalei(solution.get(i).x);
									gaDots.get(solution.get(i).index).y = Game.scalei(solution.get(i).y);
								}
								next();
							}
							
						}
						
						// During the victory countdown, chrono, items, crossing detection and the
						// win check are all skipped.
						if (StagePlay.timerGoodJob > 0){
							StagePlay.timerGoodJob--;
							return;
						}
						
						//chrono
						chrono.onAction();
						//item bar
						itemsBar.onAction();
						
						if (itemsBar.btnBomb.onClick){ 
							if (App.nbBombs > 0){
								if (!gaDots.get(0).bomb){ 
									//arm the bomb
									activateBomb();
									itemsBar.updateButtons();
								}else{
									//already activated
									call(3);
								}
							}else{
								//hey, you don't have bombs
								call(0);
							}
						}else if (itemsBar.btnFreeze.onClick){ //freezer. have a break!
							if (App.nbFreezers > 0){ 
								StagePlay.freeze(); 
								App.nbFreezers--;
								message.show(Game.getResString(R.string.item_freeze));
								itemsBar.updateButtons();
							}else{
								//hey, you don't have freezers
								call(1);
							}
						}else if (itemsBar.btnSkip.onClick){ //skip exercise
							if (App.nbSkips > 0){
								skip = true;
								App.nbSkips--;
								
								factorSkip=0;
								// Skip setup: initx/inity take backx/backy, and backx/backy take
								// the current position as the start of the animation. Every flag
								// is cleared first so that only dots named in the solution are
								// marked.
								for (int i=0;i<gaDots.size();i++){
									ObjectDot dotSave= gaDots.get(i);
									dotSave.initx = dotSave.backx;
									dotSave.inity = dotSave.backy;
									dotSave.backx = (int)dotSave.x;
									dotSave.backy = (int)dotSave.y;
									dotSave.isSolution = false;
								}
								for (int i=0;i<solution.size();i++){
									ObjectDot dotSave= gaDots.get(solution.get(i).index);
									dotSave.backx = (int)dotSave.x;
									dotSave.backy = (int)dotSave.y;
									dotSave.isSolution = true;
								}
								itemsBar.updateButtons();
							}else{
								//hey, you don't have skips
								call(2);
							}
						}else if (itemsBar.btnShop.onClick){
							StageShop.backToGame = true;
							chrono.pause();
							Game.setStage(5);
						}
						
						
						for (int i=0;i<gaConnexions.size();i++){
							ObjectConnexion connex = gaConnexions.get(i);
							connex.onAction();
						}
						
						//detect intersection between lines
						for (int i=0;i<gaConnexions.size();i++){ //need to reset isTangled for all lines
							// isTangled is only ever set true below, so it must be cleared each
							// frame or a crossing that was removed would stay flagged.
							gaConnexions.get(i).isTangled = false;
						}
						
						// Every ordered pair is tested, so each crossing is found twice.
						// Connections sharing an endpoint are skipped because they always meet at
						// that dot.
						for (int i=0;i<gaConnexions.size();i++){
							for (int j=0;j<gaConnexions.size();j++){
								if (i != j){
									ObjectConnexion conn1 = gaConnexions.get(i);
									ObjectConnexion conn2 = gaConnexions.get(j);
									
									//Lines sharing a dot are ignored
									if (	!conn1.dotEnd.equals(conn2.dotStart) &&
											!conn1.dotStart.equals(conn2.dotEnd) &&
											!conn1.dotStart.equals(conn2.dotStart) &&
											!conn1.dotEnd.equals(conn2.dotEnd) &&
											UtilPlay.segmentIntersect(conn1.dotStart, conn1.dotEnd, conn2.dotStart, conn2.dotEnd)){
										conn1.isTangled = true;
										conn2.isTangled = true;
									}
								}
							}
						}
						
						//victory verification
						if (TouchScreen.eventUp){
							if (checkWin()){
								next();
							}
						}
						
						if (StagePlay.tutoBis){
							// The second tutorial panel opens only once the item bar has almost
							// fully slid out.
							if (itemsBar.deployed && itemsBar.factor>0.99){
								layoutTuto.show();
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onLeave(){
		super.onLeave();
		if(App.musicPlay != null)
			if(App.musicPlay.isPlaying()){
				App.musicPlay.stop();
	
			if(App.musicMenu != null)
				if(!App.musicMenu.isPlaying()){
					App.musicMenu.play();
				}
			}
		
	}   
	
	private void retry(){
		l --;
		// Stepping back from the first level of a pack wraps to level 99 of the previous pack,
		// e.g. p=1, l=0 becomes p=0, l=99.
		if (l< 0){
			p --;
			l = 99;
		}
	}
	
	public static void next(){
		StagePlay.tuto = false;
		StagePlay.chrono.pause();
		// 50 frames of victory message before scoring; the item bar is hidden so no item can be
		// used meanwhile.
		StagePlay.timerGoodJob = 50;		
		itemsBar.setVisible(false);
		message.show(Game.getResString(R.string.victory));
	}

	@Override
	public void onRender(){
		
		// Draw order matters: background, connections, dots under the bitmap overlay, then HUD,
		// hint marker and panels on top.
		if (ready){
			String levNb = String.valueOf(p+1) + " - " + String.valueOf(l+1);
			Game.drawBitmap(Game.getBitmap(91),0,0, Game.mBufferWidth, Game.mBufferHeight);
			
			for (int i=0;i<gaConnexions.size();i++){
				ObjectConnexion connex = gaConnexions.get(i);
				connex.onRender();
			}
			
			for (int i=0;i<gaDots.size();i++){
				ObjectDot dot = gaDots.get(i);
				dot.onRender();
			}
			Game.drawBitmap(Game.getBitmap(133),0,0);
			painterLevel.draw(levNb,Game.scalei(60),Game.scalei(29));
		
			StagePlay.chrono.onRender();
			StagePlay.bomb.onRender();
			itemsBar.onRender();
			message.onRender();
			
			//solution
			if (tuto){
				if (factorTuto<1){
					Game.drawBitmap(Game.getBitmap(115),MathUtils.lerpAccelerate(gaDots.get(solution.get(0).index).backx-Game.scalei(6), Game.scalei(solution.get(0).x-Game.scalei(6)),factorTuto),MathUtils.lerpAccelerate(gaDots.get(solution.get(0).index).backy-Game.scalei(6),Game.scalei(solution.get(0).y-Game.scalei(6)),factorTuto));	
				}
				else if (factorTuto<2){
					// Alpha falls from 255 to 0 as factorTuto goes from 1 to 2; factorTuto 1.5
					// gives 127.
					Game.drawBitmapAlpha(Game.getBitmap(115), Game.scalei(solution.get(0).x)+Game.scalei(58), Game.scalei(solution.get(0).y)+Game.scalei(58),0, 1,(int) (255 -(factorTuto-1)*255));
				}
			}
			
			layoutTuto.onRender();
			layoutGoodJob.onRender();
			layoutPause.onRender();
		}
	}
	
	//check if all intersections are resolves to say that victory
	public static boolean checkWin(){
		// Reads the isTangled flags from the last onAction pass; a level with no connections
		// counts as won.
		for (int i=0;i<gaConnexions.size();i++){
			if ((gaConnexions.get(i)).isTangled){
				return false;
			}
		}
		return true;
	}
	
	//load a level
	public static void getLevel(){
		GoogleAnalytics.track("challenge/" + p + "/" + l);
		
		// Flagged as clicked so the skip button's state is refreshed, then updateButtons rebuilds
		// the bar.
		itemsBar.btnSkip.onClick = true;
		itemsBar.setVisible(true);
		chrono.start(30);//chrono start
		if (StagePlay.tuto){
			chrono.pause();
		}
		itemsBar.updateButtons();
		
		StagePlay.skip = false; //not in skipping mode
		// Lists are replaced, not cleared. Dot rows are [x, y, nbconnex, rock flag], connection
		// rows are [start dot index, end dot index], and solution rows are [x, y, dot index].
		// Solution coordinates stay unscaled and go through Game.scalei when used.
		StagePlay.gaConnexions = new ArrayList<ObjectConnexion>();
		StagePlay.gaDots = new ArrayList<ObjectDot>();
		StagePlay.solution = new ArrayList<ClassSolution>();
		
		//load level 
		ClassLevel level = ManagerLevels.getLevel(p, l);
		
		// Level 2 of the first pack opens with the item bar deployed and the chrono paused for the
		// item tutorial.
		if(p == 0 && l == 1){
			StagePlay.chrono.pause();
			StagePlay.tutoBis=true;
			itemsBar.deployed = true;
		}
		
		//load and register Dots
		ObjectDot dot;
		for (int i=0;i<level.dots.length;i++){
			dot = new ObjectDot();
			dot.x = Game.scalei(level.dots[i][0]);
			dot.backx =(int)dot.x;
			dot.y = Game.scalei(level.dots[i][1]);
			dot.backy =(int)dot.y;
			dot.nbconnex = level.dots[i][2];
			dot.rock = level.dots[i][3]==1;
			dot.index = i;
			gaDots.add(dot);
		}
		
		//load connexions
		ObjectConnexion couple;
		for (int i=0;i<level.connexions.length;i++){
			couple = new ObjectConnexion();
			couple.dotStart = gaDots.get(level.connexions[i][0]);
			couple.dotEnd = gaDots.get(level.connexions[i][1]);
			gaConnexions.add(couple);
		}
		
		//solutions
		ClassSolution solu;
		for (int i=0;i<level.solutions.length;i++){
			solu = new ClassSolution();
			solu.index = level.solutions[i][2];
			solu.x = level.solutions[i][0];
			solu.y = level.solutions[i][1];
			solution.add(solu);
		}

		timerGoodJob = -1;
		
		ready = true;
	}
	
	public static boolean checkActive(){
		// True while any dot is being held; rock dots use it to ignore touches during another
		// drag.
		for (int i=0;i<StagePlay.gaDots.size(); i++){
			ObjectDot dot = StagePlay.gaDots.get(i);
			if (dot.isActive == true){
				return true;
			}
		}
		return false;
	}
	
	//change the images of the dots
	public void activateBomb(){ 
		for (int i = 0; i < gaDots.size(); i++){
			gaDots.get(i).bomb = true;
		}
	}

	//restore the images of the dots
	public void deactivateBomb(){
		for (int i = 0; i < gaDots.size(); i++){
			gaDots.get(i).bomb = false;
		}
	}

	//bomb
	public static void cleanBomb(){
		// One bomb is spent per call.
		App.nbBombs--;
		
		for(int i = 0; i < gaConnexions.size(); i++){
			// Drops connections that have a disabled or hidden endpoint. After a removal i is set
			// to -1, so the loop restarts from index 0 with the shorter list.
			if (!gaConnexions.get(i).dotEnd.isEnabled() 
					|| !gaConnexions.get(i).dotStart.isEnabled()
					|| !gaConnexions.get(i).dotStart.isVisible()
					|| !gaConnexions.get(i).dotEnd.isVisible()){
				gaConnexions.remove(i);
				i = -1;
			}
		}
		
		for (int i = 0; i < gaDots.size(); i++){
			gaDots.get(i).bomb = false;
			gaDots.get(i).enabled = true;
		}
		
		// Removing connections may leave no crossings, so the win is checked here rather than
		// waiting for a touch release.
		if (checkWin()){
			StagePlay.next();
		}
		
	}

	//freeze
	public static void freeze(){
		// Pauses the chrono and disables every connection.
		StagePlay.chrono.freeze(30);
		StagePlay.chrono.pause();
		
		for (int i = 0; i < gaConnexions.size(); i++){
			ObjectConnexion connex = gaConnexions.get(i);
			connex.setEnabled(false);
		}
	}
	
	@Override
	public void onCall(int id){
		// Cancels the previous toast so quick repeated calls replace the message instead of
		// queueing behind it.
		if (toast != null) toast.cancel();
		switch(id){
			case 0: //no bomb
				toast = Toast.makeText(Game.getContext(),R.string.res_no_bomb,Toast.LENGTH_SHORT);
				toast.show();
				break;

			case 1: //no freeze
				toast = Toast.makeText(Game.getContext(),R.string.res_no_freeze,Toast.LENGTH_SHORT);
				toast.show();
				break;

			case 2: //no skip
				toast = Toast.makeText(Game.getContext(),R.string.res_no_skip,Toast.LENGTH_SHORT);
				toast.show();
				break;
			
			case 3: //bomb already running
				toast = Toast.makeText(Game.getContext(),R.string.bomb_already_active,Toast.LENGTH_SHORT);
				toast.show();
				break;
			
			case 4: //custom pack
				Util.canBuyPackCustom(Game.getContext());
				break;
			
			case 5: //dot cannot move
				toast = Toast.makeText(Game.getContext(),R.string.cannot_move,Toast.LENGTH_SHORT);
				toast.show();
				break;
		}
	}

	public static void pause(){
		chrono.pause();
	}
	
	public static void resume(){
		chrono.resume();
	}
}
