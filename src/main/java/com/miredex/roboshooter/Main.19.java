package com.miredex.roboshooter;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ロボットシューター
 */
public class Main extends GameBase {
	private GameRenderer scoreBoard;
	private HudRenderer backgroundLayer;
	public static boolean soundEnabled = false;
	public static boolean playerControlMode = false;
	public int originX,cellWidth,bottomY,screenHeight;
	public float cellHeight;
	public float scale;
	private int animTick,levelId;
	public int stage,difficulty;
	private int comboCode,cooldownA,cooldownB,cooldownC,cooldownD,cooldownE,exitTimer;
	SoundManager sceneManager;
	public int screenMode;
	public boolean paused,transitioning;
	private boolean backPressed;
	public int clearStageNormal;
	public int clearStageHard;

	public int levelIndex;
	public int playerSelection;
	ProgressDialog loadingDialog;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try{	
			// Sleeps the UI thread 16 ms on every touch event, so at most about 60 events per
			// second are handled and each one is delayed by a frame.
			Thread.sleep(16L);
        }catch(InterruptedException e){
			Log.e("roboShooter","Main:onTouchEvent InterruptedException");
            e.printStackTrace();
        }
		backPressed=false;
		int action = event.getAction();
		// Only ACTION_DOWN starts a screen action, and only while no transition is running. Taps
		// during the loading dialog are dropped.
		if(action == android.view.MotionEvent.ACTION_DOWN && !transitioning){
			switch(levelId){
			//2 場面2(ロボットセレクト)
			case 2:
				float roboSelX,roboSelY;
				roboSelX = event.getX() ;
				roboSelY = event.getY() - 0.0f;
				
				if (originX <= roboSelX && roboSelX <= originX + cellWidth && roboSelY <= bottomY) {
					animTick = 0;
					setGameState(3);
				}
				break;
				
			//4 タイトル場面
			//タイトル画面タッチ時処理
			case 4:
				float titleX,titleY;
				titleX = event.getX();
				titleY = event.getY() - 0.0f;
				if (originX <= titleX && titleX <= originX + cellWidth) {
					// スタート
					if(screenHeight - (screenHeight/50.0f) - (cellHeight * 6) <= titleY && titleY <= screenHeight - (screenHeight / 50.0f) - (cellHeight * 4)){
						setGameState(5);
						comboCode = 32;
						break;
					}
					// スコアボード
					if(screenHeight - (screenHeight/50.0f) - (cellHeight * 4) < titleY && titleY <= screenHeight - (screenHeight / 50.0f) - (cellHeight * 2)){
						// スコアボードに行く時は難易度をノーマルにしておく
						difficulty=1;
						scoreBoard.reload();
						setGameState(5);
						comboCode = 0x11;
						break;
					}
					// オプション
					if(screenHeight - (screenHeight / 50.0f) - (cellHeight * 2) < titleY && titleY <= screenHeight - (screenHeight / 50.0f)){
						SharedPreferences prefs;
						prefs = PreferenceManager.getDefaultSharedPreferences(this);
						// The options screen starts from the saved values. Sound defaults to on
						// when nothing is stored.
						soundEnabled = prefs.getBoolean("soundMode", true);
						playerControlMode = prefs.getBoolean("playerControlMode", false);
						screenMode = prefs.getInt("screenMode", 0);
						setGameState(5);
						comboCode = 0x14;
						break;
					}
				}
				break;
				
			//8 ゲームステージ
			case 8:
				boolean required;
				float pauseX,pauseY;
				float touchX,touchY;
				pauseX = event.getX();
				pauseY = event.getY() - 0.0f;
				touchX = event.getX();
				touchY = event.getY();
				// 一時停止
				required = backgroundLayer.hitTest(pauseX, pauseY,playerControlMode);
				// The pause button takes priority. Only a touch that misses it is passed on as
				// movement.
				if (required == true) {
					sceneManager.playSfx(1);
					setGameState(9);
				} else {
					this.handleTouchMove(action, touchX, touchY);
				}
				break;
			// 10 ステージセレクト
			case 10:
				float stageSelX,stageSelY;
				stageSelX = event.getX();
				stageSelY = event.getY() - 0.0f;
				
				if (originX <= stageSelX && stageSelX <= originX + cellWidth) {
					if (bottomY - (cellHeight * 9) <= stageSelY && stageSelY <= bottomY - (cellHeight * 6)) {
						setGameState(11);
						cooldownB = 7;
						break;
					}
					if (bottomY - (cellHeight * 6) < stageSelY && stageSelY <= bottomY - (cellHeight * 3)) {
						setGameState(11);
						cooldownB = 26;
						break;
					}
				}
				break;
			
			// 13 クリア場面
			case 13:
				float clearX,clearY;
				clearX = event.getX();
				clearY = event.getY();
				exitTimer = 240;
				break;

			//15 ハウススロットマシン
			case 15:
				float houseX,houseY;
				houseX = event.getX() ;
				houseY = event.getY() - 0.0f;
				if (originX <= houseX && houseX <= originX + cellWidth) {
					if (houseY <= bottomY) {
						setGameState(16);
					}
				}
				break;
				
			//18 スコアボード
			case 18:
				float i,j;
				i = event.getX();
				j = event.getY() - 0.0f;
				if (originX <= i && i <= originX + cellWidth) {
					// The bottom two cells leave the scoreboard. In the upper band, the left third
					// picks 1 and the right third picks 2. The middle third keeps the current
					// difficulty but still reloads.
					if(screenHeight - (cellHeight * 2) < j && j <= screenHeight ){
						setGameState(19);
						animTick = 0;
					}else if (bottomY - (cellHeight*9) <= j && j <= bottomY - (cellHeight*2)){
						if(scoreBoard.isIdle()==true){	// 移動中はタッチしても効かないようにする
							if(i < originX+(cellWidth/3.0f)){
								difficulty=1;
							}else if(i > originX+(cellWidth/3.0f*2.0f)){
								difficulty=2;
							}
							scoreBoard.reload();
							animTick = 0;
						}
					}
				}
				break;
			
			// 21 オプション場面
			case 21:
				float optionX,optionY;
				optionX = event.getX() ;
				optionY = event.getY() - 0.0f;
				
				if (originX <= optionX && optionX <= originX + cellWidth) {
					// Settings are written with commit(), which blocks, before the state changes.
					if (screenHeight - (cellHeight * 2) <= optionY && optionY <= screenHeight) {
						// オプション決定、設定をプリファレンスに保存する
						SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
						editor.putBoolean("soundMode", soundEnabled);
						editor.putBoolean("playerControlMode", playerControlMode);
						editor.putInt("screenMode", screenMode);
						editor.commit();
						setGameState(22);
						break;
					}else if (bottomY - (cellHeight*9) <= optionY && optionY <= bottomY - (cellHeight*7)){
						// A tap exactly on the centre line changes nothing.
						if(optionX < originX+(cellWidth/2.0f)){
							soundEnabled = true;
						}else if(optionX > originX+(cellWidth/2.0f)){
							soundEnabled = false;
						}
						break;
					}else if (bottomY - (cellHeight*6.5f) <= optionY&& optionY <= bottomY - (cellHeight*4.5f)){
						// Thirds of the column map left to right onto screenMode 0, 1 and 2.
						if(optionX < originX+(cellWidth/3.0f)){
							screenMode=0;
						}else if(originX+(cellWidth/3.0f*2.0f) < optionX){
							screenMode=2;
						}else{
							screenMode=1;
						}
						break;
					}else if (bottomY - (cellHeight*4) <= optionY&& optionY <= bottomY - (cellHeight*2)){
						if(optionX < originX+(cellWidth/2.0f)){
							playerControlMode=true;
						}else if(optionX > originX+(cellWidth/2.0f)){
							playerControlMode=false;
						}
						break;
					}
				}
				
				break;
				
			// 24 チャプターセレクト
			case 24:
				float level24,selY;
				level24 = event.getX() ;
				selY = event.getY() - 0.0f;
				if (originX <= level24 && level24 <= originX + cellWidth) {
					// タイトルに戻る
					if (screenHeight - (cellHeight*1.5f) <= selY && selY <= screenHeight) {
						setGameState(25);
						cooldownA=32;
					}
					// つぎに各レベル選択
					// チャプター選択可能なチャプター数の取得
					float startY=9.75f;// スロット一枚増える度に原点が1.5ずつ異なる
					int clm;
					// Only as many slots as stages cleared on the current difficulty are tappable.
					// Difficulty 1 uses the normal count and anything else uses the hard count.
					if(1==difficulty){
						clm = clearStageNormal;
					}else{
						clm = clearStageHard;
					}
					for(int k=0;k<clm;k++){
						if (bottomY - (cellHeight*startY) < selY && selY <= bottomY - (cellHeight*(startY-1.5f))) {
							// levelIndex and stage are 1-based.
							levelIndex = k + 1;
							stage = levelIndex;
							setGameState(25);
							cooldownA=6;
							// This leaves only the for loop. The break after it then ends the
							// case.
							break;
						}
						startY -= 1.5f;
					}
				}
				break;
				
			// 27 ハウスステージ(難易度選択場面)
			case 27:
				float selX,tapDY;
				selX = event.getX() ;
				tapDY = event.getY() - 0.0f;
				if (originX <= selX && selX <= originX + cellWidth) {
					if (bottomY - (cellHeight*6) <= tapDY && tapDY <= bottomY - (cellHeight*3)) {
						// A tap exactly on the centre keeps the previous cooldownC but still
						// changes state.
						if(selX < originX+(cellWidth/2.0f)){
							cooldownC=3;
						}else if(selX > originX+(cellWidth/2.0f)){
							cooldownC=9;
						}
						setGameState(28);
					}
				}
				break;
			
			// 30 ガチャ場面
			case 30 :
				float gachaX,gachaY;
				gachaX = event.getX();
				gachaY = event.getY() - 0.0f;
				if (originX <= gachaX && gachaX <= originX + cellWidth && gachaY <= bottomY) {
					if(stage==5){
						cooldownD = 14;
					}else{
						cooldownD = 6;
					}
					setGameState(31);
				}
				break;
			
			// 33 ふんばりバージョン
			case 33:
				float funbariX,funbariY;
				funbariX = event.getX();
				funbariY = event.getY() - 0.0f;
				if (originX <= funbariX && funbariX <= originX + cellWidth) {
					// タイトル画面に戻る
					if (screenHeight - (cellHeight*2) <= funbariY && funbariY <= screenHeight) {
						setGameState(34);
						cooldownE = 3;
						break;
					}
					// easy = 1
					if (bottomY - (cellHeight*9) <= funbariY && funbariY <= bottomY - (cellHeight*7)) {
						playerSelection=1;difficulty=playerSelection;
						setGameState(34);
						cooldownE = 23;
						break;
					}
					// hard = 2
					if (bottomY - (cellHeight*6.5f) <= funbariY && funbariY <= bottomY - (cellHeight*4.5f)) {
						playerSelection=2;difficulty=playerSelection;
						setGameState(34);
						cooldownE = 23;
						break;
					}
				}
				break;
			default:
				break;
			}
		}else if(1==action || 2==action){
			float touchX,touchY;
			touchX = event.getX();
			touchY = event.getY();
			switch(levelId){
			//状態8
			case 8:
				handleTouchMove(action, touchX, touchY);
				break;
			default:
				break;
			}
		}
		// Every event is reported as consumed.
		return true;
	}
	
	// フォーカス取得時にロード中ダイアログを表示する
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		// paused is cleared here, so the dialog shows once per resume. It cannot be cancelled, and
		// transitioning blocks taps meanwhile.
		if ( hasFocus == true && paused == true) {
			if(loadingDialog == null)loadingDialog = new ProgressDialog(this);
		    loadingDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
            loadingDialog.setMessage("Loading..."); 
            loadingDialog.setCancelable(false);
            loadingDialog.show(); 
			transitioning=true;
			paused=false;
		}
	    super.onWindowFocusChanged(hasFocus);
	}
}
