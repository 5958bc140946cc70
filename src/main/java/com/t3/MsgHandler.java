package com.t3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.t3.t3opengl.MainGame;

/**
 * Shows a text to the player as a toast. Can be called from any thread: the toast is made on the
 * main looper.
 */
public class MsgHandler extends Handler {
	public MsgHandler() {
		super( Looper.getMainLooper() );
	}

	public void sendMessage( String msg ) {
		obtainMessage( 0, msg ).sendToTarget();
	}

	@Override
	public void handleMessage( Message msg ) {
		Toast.makeText( MainGame.d_activity, (String)msg.obj, Toast.LENGTH_SHORT ).show();
	}
}
