/*
 * Runs the title menu: it hit-tests touches against seven button rectangles, keeps a fade alpha,
 * and builds localized prompt and share text. onTouch puts each button through a
 * press-then-release pattern using GameState.pressedId, then acts on it. It can start a new game
 * (asking first when a save exists), load saved progress from the default SharedPreferences, open
 * pages, share text, or toggle sound. Starting or continuing sets screenState and clears
 * GameState.touchEnabled, so the menu ignores touches afterwards. The dialog's OK goes through
 * ActionClickListener, which repeats the new-game steps.
 */
package app.bitmap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import com.pelrevio.trashdoll.MainActivity;
import com.pelrevio.trashdoll.R;

import java.util.Locale;

import AppContext.GameState;
import sound.SoundPlayer;

public final class MenuScreen {

	/**
	 * Set to 2 when a new game starts and to 3 when saved progress loads; ActionClickListener also
	 * writes 2.
	 */
	public int screenState;
	public int alpha;
	public int designBaseline;
	public int baselineY;
	public float designScale;
	public float unitScale;
	public float screenWidth;
	public float screenHeight;
	public boolean reloadSaved;
	public static float scale;
	public Context context;
	
	// right and bottom hold the width and height of each button area
	public Rect newGameRect,continueRect,privacyRect,shareRect,rateRect,moreAppsRect,soundRect;
	
	
	/**
	 * Mode 1 fades in and mode 2 fades out by GameView.alphaStep, clamped to 0..255. A call
	 * returns the mode only when it finds alpha already at the limit, and returns -1 otherwise, so
	 * completion shows one call after the clamp. Example: step 100 from 200 gives 255 and returns
	 * -1, and the next call returns 1. Any other mode leaves alpha alone and returns -1.
	 */
	public final int adjustAlpha(int adjusting) {
		switch (adjusting) {
		/* Fade in */
		case 1:
			if (alpha >= 255) return 1;
			alpha += GameView.alphaStep;
			if (alpha >= 255) alpha = 255;
			break;
			
		/* Fade out */
		case 2:
			if (alpha <= 0) return 2;
			alpha -= GameView.alphaStep;
			if (alpha <= 0) alpha = 0;
			break;
		}
		return -1;
	}

	/**
	 * The negative button only dismisses the dialog. The positive button runs ActionClickListener
	 * code 0 on this menu, which starts a new game. context must be set before this is called.
	 */
	public final void showConfirmDialog(String message, String positiveText, String negativeText) {
		new AlertDialog.Builder(context, R.style.DialogTheme)
				.setMessage(message)
				.setNegativeButton(negativeText, new NoOpClickListener())
				.setPositiveButton(positiveText, new ActionClickListener(this,0))
				.create()
				.show();
	}


	/**
	 * Rectangles are tested in order and only the first hit acts, so an overlap goes to the
	 * earlier button. The tests are strict, so a touch on an edge misses. Example: left 100 and
	 * right 200 accept x strictly between 100 and 300.
	 */
	public final void onTouch(float x, float y) {
		// While touchEnabled is false every touch is ignored; each start path clears it.
		if (GameState.touchEnabled) {
			if (x > newGameRect.left && x < newGameRect.left + newGameRect.right &&
					y > newGameRect.top && y < newGameRect.top + newGameRect.bottom) {
				// Two-phase press: a touching press only records the button in pressedId. A
				// later non-hover touch acts only if pressedId still names that same button.
				if (GameState.touching) {
					GameState.pressedId = 1;
				} else if (GameState.pressedId == 1) {
					// saved 0 means nothing to overwrite, so the game starts without asking.
					if (GameState.saved == 0) {
						GameState.touchEnabled = false;
						screenState = 2;
						SoundPlayer.play(1);
						SoundPlayer.playMusic(0);
						return;
					}
					String message, cancel, confirm;
					// Languages not listed fall back to English. Indonesian is checked as both id
					// and in, because Java has reported it under the legacy code in.
					String language = Locale.getDefault().getLanguage();
					if (language.equals("ja")) {
						message ="セーブデータを上書きしてゲームを開始します";
						cancel = "キャンセル";
						confirm = "OK";
					}else if (language.equals("ko")) {
						message ="저장된 데이터를 무시하고 게임을 시작합니다";
						cancel = "취소";
						confirm = "승인";
					}else if (language.equals("zh")){
						message ="覆盖保存的数据并开始游戏";
						cancel = "取消";
						confirm = "好";
					}else if (language.equals("fr")){
						message ="Ecraser les données sauvegardées et lancer le jeu";
						cancel = "Annuler";
						confirm = "D'accord";
					}else if (language.equals("de")){
						message ="Überschreibe die gespeicherten Daten und starte das Spiel";
						cancel = "Stornieren";
						confirm = "Okay";
					}else if (language.equals("it")){
						message ="Sovrascrivi i dati salvati e avvia il gioco";
						cancel = "Annulla";
						confirm = "OK";
					}else if (language.equals("id") || language.equals("in")){
						message ="Timpa data yang disimpan dan mulai permainan";
						cancel = "Batalkan";
						confirm = "Oke";
					}else if (language.equals("hi")){
						message ="सहेजे गए डेटा को अधिलेखित खेल शुरू करने के लिए तक";
						cancel = "रद्द करना";
						confirm = "अच्छा";
					}else if (language.equals("ar")){
						message ="الكتابة فوق البيانات المحفوظة وبدء اللعبة";
						cancel = "إلغاء";
						confirm = "حسنا";
					}else if (language.equals("es")){
						message ="Sobrescribe los datos guardados y comienza el juego";
						cancel = "cancelar";
						confirm = "Okay";
					}else if (language.equals("pt")){
						message ="Substitua os dados salvos e inicie o jogo";
						cancel = "cancelar";
						confirm = "Está bem";
					}else if (language.equals("ru")){
						message ="Перезаписать сохраненные данные и запустить игру";
						cancel = "Отмена";
						confirm = "Хорошо";
					}else if (language.equals("tr")){
						message ="Kaydedilen verilerin üzerine yaz ve oyuna başla";
						cancel = "İptal";
						confirm = "Tamam";
					}else{
						message ="Overwrite the saved data and start the game";
						cancel = "CANCEL";
						confirm = "OK";
					}
					// The argument order is message, positive, negative, so confirm labels the OK
					// button.
					showConfirmDialog(message,confirm,cancel);
				}
			} else if (x > continueRect.left && x < continueRect.left + continueRect.right &&
					y > continueRect.top && y < continueRect.top + continueRect.bottom) {
				if (GameState.touching) {
					GameState.pressedId = 2;
				} else if (GameState.pressedId == 2) {
					// Refreshes saved from the Saved key, reading 0 when the key is absent. Only 1
					// loads progress; any other value starts a new game.
					GameState.saved = PreferenceManager.getDefaultSharedPreferences(GameState.activity).getInt("Saved", 0);
					// On both outcomes touch is disabled and sound 1 plays.
					GameState.touchEnabled = false;
					SoundPlayer.play(1);
					if (GameState.saved == 1) {
						screenState = 3;
						SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(GameState.activity);
						// The scene is restored from position, which reads 0 when the key is
						// absent.
						GameState.scene = p.getInt("position", 0);
						// Only position 3 sets sub. Other positions leave it unchanged.
						if(GameState.scene==3){
							GameState.sub = 5;
						}
						// Keys run from item0 to item40 and from gimmick0_0 to gimmick9_7. Missing
						// keys read as 0, so unlocks needs at least 41 entries and grid needs 10
						// by 8.
						for (int c = 0; c < 41; c++) {
							String name = "item" + Integer.toString(c);
							GameState.unlocks[c] = p.getInt(name, 0);
						}
						for (int c = 0; c < 10; c++) {
							for (int r = 0; r < 8; r++) {
								String name = "gimmick" + Integer.toString(c) + "_" + Integer.toString(r);
								GameState.grid[c][r] = p.getInt(name, 0);
							}
						}
						// Music 1 marks a loaded game; a fresh start uses music 0.
						SoundPlayer.playMusic(1);
					} else {
						screenState = 2;
						SoundPlayer.playMusic(0);
					}

				}
			} else if (x > privacyRect.left && x < privacyRect.left + privacyRect.right &&
					y > privacyRect .top && y < privacyRect .top + privacyRect .bottom) {
				if (GameState.touching) {
					GameState.pressedId = 3;
				} else if (GameState.pressedId == 3) {
					GameState.activity.openUrl("https://game-site.example/privacy.html");
				}
			} else if (x > shareRect.left && x < shareRect.left + shareRect.right &&
					y > shareRect.top && y < shareRect.top + shareRect.bottom) {
				if (GameState.touching) {
					GameState.pressedId = 4;
				} else if (GameState.pressedId == 4) {
					Context c = GameState.activity;
					// Starts a plain-text ACTION_SEND intent from the activity, carrying the
					// localized line followed by the store link.
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					String text;
					String language = Locale.getDefault().getLanguage();
					if (language.equals("ja")) {
						text = "[脱出ゲーム Trash Doll]ここから脱出できますか？\n";
					} else if (language.equals("ko")) {
						text = "[탈출 게임 Trash Doll] 여기에서 탈출 할 수 있습니까?\n";
					} else if (language.equals("zh")) {
						text = "[逃脱游戏\u3000Trash Doll]我可以从这里逃脱吗？\n";
					} else if (language.equals("fr")){
						text ="[Jeu d'évasion Trash Doll] Puis-je m'échapper d'ici?\n";
					}
					else if (language.equals("de")){
						text ="[Escape-Spiel Trash Doll] Kann ich von hier fliehen?\n";
					}
					else if (language.equals("it")){
						text ="[Gioco di fuga Trash Doll] Posso scappare da qui? \n";
					}
					else if (language.equals("id") || language.equals("in")){
						text ="[Game melarikan diri Trash Doll]  Bisakah saya melarikan diri dari sini?\n";
					}
					else if (language.equals("hi")){
						text ="[बच खेल  Trash Doll] क्या मैं यहाँ से बच सकता हूँ?\n";
					}
					else if (language.equals("ar")){
						text ="هل يمكنني الهروب من هنا؟\n";
					}
					else if (language.equals("es")){
						text ="[Juego de escape Trash Doll] ¿Puedo escapar de aquí?\n";
					}
					else if (language.equals("pt")){
						text ="[Escape Game Trash Doll] Posso escapar daqui? \n";
					}
					else if (language.equals("ru")){
						text ="[Игра побег Trash Doll] Могу ли я сбежать \n";
					}
					else if (language.equals("tr")){
						text ="[Kaçış Oyunu  Trash Doll] Buradan kaçabilir miyim?\n";
					}
					else{
						text="[Escape Game Trash Doll] Can I escape from here? \n";
						}
					intent.putExtra(Intent.EXTRA_TEXT, text + "https://play.google.com/store/apps/details?id=com.example.game");
					c.startActivity(intent);
				}
			} else if (x > moreAppsRect.left && x < moreAppsRect.left + moreAppsRect.right &&
					y > moreAppsRect.top && y < moreAppsRect.top + moreAppsRect.bottom) {
				// Checked before rateRect, so where the two overlap, more-apps wins. Its id 6 and
				// rate's id 5 only need to be distinct.
				if (GameState.touching) {
					GameState.pressedId = 6;
				} else if (GameState.pressedId == 6) {
					GameState.activity.openUrl("https://play.google.com/store/apps/dev?id=1234567890123456789");
				}
			} else if (x > rateRect.left && x < rateRect.left + rateRect.right &&
					y > rateRect.top && y < rateRect.top + rateRect.bottom) {
				if (GameState.touching) {
					GameState.pressedId = 5;
				} else if (GameState.pressedId == 5) {
					GameState.activity.openUrl("https://play.google.com/store/apps/details?id=com.example.game");
				}
			} else if (x > soundRect.left && x < soundRect.left + soundRect.right &&
					y > soundRect.top && y < soundRect.top + soundRect.bottom) {
				if (GameState.touching) {
					GameState.pressedId = 7;
				} else if (GameState.pressedId == 7) {
					// soundMode 1 means muted with volume 0. soundMode 0 restores volume 1.
					if (GameState.soundMode == 0) {
						GameState.soundMode = 1;
						GameState.volume = 0.0f;
					} else {
						GameState.soundMode = 0;
						GameState.volume = 1.0f;
					}
				}
			}
		}
	}
}
