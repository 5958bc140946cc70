package com.t3.t3opengl;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * Music tracks as MediaPlayers and effects through a SoundPool, each under its file's base name.
 */
public class GameAudio {
	static GameAudio instance = null;

	HashMap<String, MediaPlayer> d_tracks = new HashMap<String, MediaPlayer>();
	HashMap<String, Integer> d_sfx = new HashMap<String, Integer>();
	SoundPool d_pool = new SoundPool( 8, AudioManager.STREAM_MUSIC, 0 );

	public static GameAudio getInstance() {
		if ( instance == null )
			instance = new GameAudio();
		return instance;
	}

	/**
	 * Loads every sound in that asset folder, as a track and as an effect.
	 */
	public void initialize( String dir ) {
		AssetManager assets = MainGame.d_activity.getAssets();
		try {
			for ( String file : assets.list( dir ) ) {
				String name = file.substring( 0, file.lastIndexOf( '.' ) );
				try ( AssetFileDescriptor afd = assets.openFd( dir + "/" + file ) ) {
					MediaPlayer player = new MediaPlayer();
					player.setDataSource( afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength() );
					player.prepare();
					d_tracks.put( name, player );
					d_sfx.put( name, d_pool.load( afd, 1 ) );
				}
			}
		} catch ( IOException e ) {
			log.e( "Audio not loaded from " + dir + ": " + e );
		}
	}

	/**
	 * The track of that name; an unknown name is logged and gives null.
	 */
	public MediaPlayer get( String name ) {
		MediaPlayer player = d_tracks.get( name );
		if ( player == null )
			log.e( "Audio track not found: " + name );
		return player;
	}

	/**
	 * Plays that effect once.
	 */
	public void playSfx( String name ) {
		Integer id = d_sfx.get( name );
		if ( id == null )
			log.e( "Sound effect not found: " + name );
		else
			d_pool.play( id, 1, 1, 0, 0, 1 );
	}
}
