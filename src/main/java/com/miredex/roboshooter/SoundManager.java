package com.miredex.roboshooter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

//効果音とBGMを管理するクラス
public final class SoundManager
{
	//サウンドプールとBGMプレイヤー
	private SoundPool soundPool;
	private MediaPlayer music;

	//ゲームのサウンド
	private int[] sfxIds = new int[4];
	//BGMの音量
	private int musicVolume;
	public final String tag;
	
	//コンストラクタ
	public SoundManager(final Context context)
	{
		this.tag = "roboShooter";
		// At most two effects play at once.
		this.soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		// playSfx passes soundId to play() as it is and never reads sfxIds. The soundId numbers
		// must therefore match the IDs that load() returns here.
		this.sfxIds[0] = this.soundPool.load(context, R.raw.select, 1);
		this.sfxIds[1] = this.soundPool.load(context, R.raw.exploading, 1);
		this.sfxIds[2] = this.soundPool.load(context, R.raw.getitem, 1);
		this.sfxIds[3] = this.soundPool.load(context, R.raw.getstar, 1);
	}
	
	//BGMを最大音量で再生する
	public final void playMusic()
	{
		if (Main.soundEnabled && music != null)
		{
			if (!this.music.isPlaying())
			{
				// Volume is reset to full on every start, so a later fade always begins at 100.
				this.musicVolume = 100;
				this.music.setVolume(musicVolume / 100.0f, musicVolume / 100.0f);
				this.music.start();
			}
		}
	}
	
	//効果音ごとに音量を変えて再生する
	public final void playSfx(final int soundId)
	{
		if (Main.soundEnabled)
		{
			float leftVolume;
			float rightVolume;
			switch (soundId)
			{
				// Sounds 1 and 3 play at 0.75, sound 2 at 0.5, and all others at 0.25.
				case 1:
				case 3:
					leftVolume = 0.75f;
					rightVolume = 0.75f;
					break;
				case 2:
					leftVolume = 0.5f;
					rightVolume = 0.5f;
					break;
				case 4:
					leftVolume = 0.25f;
					rightVolume = 0.25f;
					break;
				default:
					leftVolume = 0.25f;
					rightVolume = 0.25f; 
					break;
			}
			this.soundPool.play(soundId, leftVolume, rightVolume, 1, 0, 1.0f);
		}
	}
	
	//引数のステージに合わせた音楽を読み込む
	public final void loadMusic(final Context context, final int track)
	{
		if (Main.soundEnabled)
		{
			// A player already held is kept. Call stopMusic before loading another track. track
			// must be 1 to 8.
			if (this.music == null)
			{
				switch (track)
				{
					case 1:
						this.music = MediaPlayer.create(context, R.raw.stage1);
						break;
					case 2:
						this.music = MediaPlayer.create(context, R.raw.stage2);
						break;
					case 3:
						this.music = MediaPlayer.create(context, R.raw.stage3);
						break;
					case 4:
						this.music = MediaPlayer.create(context, R.raw.stage4);
						break;
					case 5:
						this.music = MediaPlayer.create(context, R.raw.stage5);
						break;
					case 6:
						this.music = MediaPlayer.create(context, R.raw.boss);
						break;
					case 7:
						this.music = MediaPlayer.create(context, R.raw.lastboss);
						break;
					case 8:
						this.music = MediaPlayer.create(context, R.raw.title);
						break;
				}
				//ループ再生にして始点にシークする
				this.music.setLooping(true);
				this.music.seekTo(0);
			}
		}
	}
	
	//再生中の音楽を一時停止する
	public final void pauseMusic()
	{
		if (Main.soundEnabled)
		{
			if (this.music != null)
			{
				if (this.music.isPlaying())
				{
					this.music.pause();
				}
			}
		}
	}
	
	//再生中の音楽の停止を行う場合にこちらを呼び出す
	public final void stopMusic()
	{
		if (this.music != null)
		{
			if (this.music.isPlaying())
			{
				this.music.stop(); 						//再生停止
			}
			// A paused or never started player is released too.
			this.music.release();
			// Clearing the field lets loadMusic create a new player.
			this.music = null;
		}
	}
	
	//BGMをフェードアウトする
	public final void fadeOutMusic()
	{
		if (this.music != null)
		{
			if (this.music.isPlaying())
			{
				// Starting from 100, volume reaches 0 after 50 calls and stops on the 51st. Paused
				// music does not fade.
				this.musicVolume -= 2;
				if (this.musicVolume < 0)
				{
					this.musicVolume = 0;
					this.stopMusic();
				}
				else
				{
					this.music.setVolume(this.musicVolume / 100.0f, this.musicVolume / 100.0f);
				}
			}
		}
	}
}
