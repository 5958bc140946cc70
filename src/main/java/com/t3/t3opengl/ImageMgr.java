package com.t3.t3opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads PNG assets as Imagesets named after their files, without ".png" (t3.imgMgr).
 */
public class ImageMgr {
	HashMap<String, Imageset> d_sets = new HashMap<String, Imageset>();

	/**
	 * Loads every PNG in that asset folder.
	 */
	public void loadImageForDir( String dir ) {
		try {
			for ( String file : MainGame.d_activity.getAssets().list( dir ) )
				if ( file.endsWith( ".png" ) )
					loadImage( dir + "/" + file );
		} catch ( IOException e ) {
			log.e( "Image folder not found: " + dir );
		}
	}

	/**
	 * Loads one asset and returns its whole picture, or null when it can't be read.
	 */
	public Image loadImage( String path ) {
		Bitmap bitmap = null;
		try ( InputStream in = MainGame.d_activity.getAssets().open( path ) ) {
			bitmap = BitmapFactory.decodeStream( in );
		} catch ( IOException e ) {
			log.e( "Image not found: " + path );
		}
		if ( bitmap == null )
			return null;
		String name = path.substring( path.lastIndexOf( '/' ) + 1 ).replace( ".png", "" );
		Imageset set = new Imageset( name, bitmap );
		d_sets.put( name, set );
		GLRender.getSingleton().makeTexture( set );
		return set.getImage( 0 );
	}

	public Image getImage( String name ) {
		Imageset set = getImageset( name );
		return set == null ? null : set.getImage( 0 );
	}

	public Imageset getImageset( String name ) {
		Imageset set = d_sets.get( name );
		if ( set == null )
			log.e( "Imageset not found: " + name );
		return set;
	}
}
