/*
 * Runs the game as a full-screen landscape Activity that is also the GLSurfaceView renderer and
 * the touch listener. onCreate links itself into t3 and the scene manager and sets up ten touch
 * slots. Once the GL thread calls onSurfaceCreated, the GL handle is stored statically, and
 * onSurfaceChanged works out the scale between the screen and an 800×480 buffer. Each onDrawFrame
 * updates and renders the scene, can draw touch markers, counts frames and sleeps to hold the
 * frame rate. Touches are converted to buffer coordinates before they reach the scene manager, and
 * static helpers let other code set the clear colour, exit or show a registered dialog on the UI
 * thread.
 */
package com.t3.t3opengl;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.t3.molishuijingdianxin.GameBill;
import com.t3.molishuijingdianxin.IAPListener;
import com.t3.t3window.AndroidDialog;
import com.t3.t3window.ControlAction;
import com.t3.t3window.SceneMgr;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import mm.purchasesdk.Purchase;

public class MainGame extends Activity implements GLSurfaceView.Renderer ,OnTouchListener
{
	public static void setBackgroundColour( int col )
	{
		setBackgroundColour( new Colour(col) );
	}
	/**
	 * Needs the static gl stored by onSurfaceCreated, which is null before then. The new colour
	 * takes effect at the next glClear in onDrawFrame.
	 */
	public static void setBackgroundColour( Colour colour )
	{
		gl.glClearColor(colour.d_red, 
				colour.d_green, colour.d_blue, colour.d_alpha); 
	}
	/**
	 * Finishes the instance that onCreate stored in d_activity.
	 */
	public static void exit()
	{
		d_activity.finish();
	}
	
	/**
	 * Registry of dialogs. Each dialog's id is its index here; addAndroidDialog assigns it and
	 * onCreateDialog looks it up.
	 */
	static Vector<AndroidDialog> androidDialog = new Vector<AndroidDialog>(20);
	GLSurfaceView glView;
	static GL10 gl = null;
	SceneMgr d_sceneManager;
	public static float d_scrnWidth,d_scrnHeight;
	/**
	 * Fixed virtual resolution that rendering and touch coordinates use; the real screen is scaled
	 * to it.
	 */
	public static float d_bufWidth = 800,d_bufHeight = 480;
	/**
	 * Screen size divided by buffer size, set in onSurfaceChanged; the touch scales below are
	 * their inverses.
	 */
	public static float d_WidthScale,d_HeightScale;
	float d_WidthTouchScale,d_HeightTouchScale;
	public static MainGame d_activity;
	public Context context;
	public static int payID;
	public static Purchase purchase;
	public IAPListener mListener;
    public ProgressDialog mProgressDialog;
    /**
     * Creates the dialog once and reuses it after that, and shows it only if it is not already
     * showing. Like any Android dialog, it must be called on the UI thread.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {  
            mProgressDialog = new ProgressDialog(this);  
            mProgressDialog.setIndeterminate(true);  
            mProgressDialog.setMessage("请稍候.....");  
        }  
          
        if (!mProgressDialog.isShowing()) {  
            mProgressDialog.show();  
        }  
    }  
      
    public void dismissProgressDialog() {  
        if (mProgressDialog != null && mProgressDialog.isShowing()) {  
            mProgressDialog.dismiss();  
        }  
    } 
	public void onCreate(Bundle savedInstanceState) 
	{          
	    super.onCreate(savedInstanceState);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	           WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    //创建一个gles的view  
	    glView = new GLSurfaceView(this); 
	    //设置Renderer到GLSurfaceView  
	    glView.setRenderer(this);
	    glView.setOnTouchListener(this);
	    // Registers this instance in t3 before the scene manager is read from t3, so other code
	    // can reach the activity through t3.mainGame.
	    t3.mainGame = this;
	    d_activity = this;
	    d_sceneManager = t3.sceneMgr;
	    d_sceneManager.set_state( 1 );
	    
	    // One slot per pointer id. onTouch indexes by id, so only ids 0 to 9 fit. State 3 marks a
	    // slot as not touching, so nothing is drawn at start.
	    uiTouchInfo = new TouchInfo[10];
	    showTouch = false;
	    for ( int i = 0;i < 10 ;i++)
	    {
	    	uiTouchInfo[i] = new TouchInfo();
	    	uiTouchInfo[i].id = i;
	    	uiTouchInfo[i].state = 3;
	    }
	    GLRender.getSingleton();
	    //让activity显示这个view的内容  
	    setContentView(glView);
	    
	    GameBill.init();
	}
	
	public void onDrawFrame(GL10 gl)
	{
		// runtime is the gap in ms between this frame and the previous one; the first frame only
		// records the time and leaves runtime at 0.
		if ( time == 0 )
			time = System.currentTimeMillis();
		else
		{
			temptime = System.currentTimeMillis();
			runtime = (int) (temptime-time);
			time = temptime;
		}
		st = System.currentTimeMillis();
		d_sceneManager.window_upDate();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Vertex and texture arrays are enabled only around the scene and touch drawing and are
		// disabled again before the frame ends.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		d_sceneManager.window_render();
		if ( showTouch )
		{
			for ( int i = 0;i < 10 ;i++)
		    {
				// state 3: touch ended
				if ( uiTouchInfo[i].state != 3 )
				{
				    float x = t3.mainGame.uiTouchInfo[i].x;
				    float y = t3.mainGame.uiTouchInfo[i].y;
				    // Marks each active touch with a full-height and a full-width red line through
				    // it, plus a circle whose radius is the reported contact size times 300, in
				    // buffer units.
				    GLRender.getSingleton().drawLine(x, 0, x, d_bufHeight, 1, Color.RED);
				    GLRender.getSingleton().drawLine(0, y, d_bufWidth, y, 1, Color.RED);
				    GLRender.getSingleton().drawCircle(x, y,uiTouchInfo[i].size * 300f,30,1, Color.RED);
				}
		    }
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		et = System.currentTimeMillis();
		fps += 1;
		// lastTime steps by exactly 1000 so that each count covers a full second; this relies on
		// onResume having set lastTime to the current time.
		if ( (et-lastTime) >= 1000 )
		{
			lastTime += 1000;
			lastFPS = fps;
			fps  = 0;
			if ( isShowFPS )
				log.v("FPS:"+lastFPS);
		}
		en = System.currentTimeMillis();
		// Frame budget minus this frame's work minus the previous sleep's overshoot. Example at 60
		// fps: 16.67 - 5 ms work - 2 ms overshoot = 9.67, truncated to 9. A result of 0 or less
		// still sleeps 1 ms.
		sleepTime = (long)(d_sleepTime - (en-st) - OverTime);
		if ( sleepTime <= 0 )
			sleepTime = 1;
		try {
			Thread.sleep(sleepTime);
			// Records how much longer the sleep took than requested, so that the next frame's
			// sleep is shortened by that amount.
			OverTime = (System.currentTimeMillis()- en) - sleepTime;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The per-frame sleep budget is 1000/fps ms; for example, setFps(30) gives 33.3 ms.
	 */
	public void setFps(int fps )
	{
		frameRate = fps;
		d_sleepTime = 1000f/frameRate;
	}
	public void setShowFps(boolean isshowfps)
	{
		isShowFPS = isshowfps;
	}
	int fps = 0;
	int lastFPS = 0;
	long en = 0;
	long lastTime = 0;
	long OverTime = 0;
	long st = 0;
	long et = 0;
	long sleepTime = 0;
	boolean isShowFPS = true;
	int frameRate = 60;
	float d_sleepTime = 1000f/frameRate;
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{  
		log.e("onSurfaceChanged(GL10 gl, int width, int height)");
		log.v("Screen width:"+width+" height: "+height+".");
		d_scrnWidth = width;
		d_scrnHeight = height;
		// Example: a 1280×720 surface gives scales 1.6 and 1.5, so a touch at x 640 maps to 640 ×
		// 0.625 = 400 in buffer units.
		d_WidthScale =  width / d_bufWidth;
		d_HeightScale = height / d_bufHeight;
		d_WidthTouchScale = 1.0f / d_WidthScale;
		d_HeightTouchScale = 1.0f / d_HeightScale;
		GLRender.getSingleton().Changed(width,height,(int)d_bufWidth,(int)d_bufHeight);
	}
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{      
		// The static gl must be set before GLRender.glCreated runs and before anything calls
		// setBackgroundColour.
		MainGame.gl = gl;
		GLRender.getSingleton().gl = gl;
		log.e("onSurfaceCreated(GL10 gl, EGLConfig config)");
		GLRender.getSingleton().glCreated();
		// ControlAction is constructed once GLRender is ready, and then the main() hook runs;
		// main() is empty here.
		new ControlAction();
		main();
	}
	public void main()
	{
      
	}
	static long time = 0;
	static long temptime = 0;
	static int runtime = 0;
	/**
	 * Returns runtime, the ms between the last two frames, not the FPS field lastTime.
	 */
	public static int lastTime()
	{
		return runtime;
	}
	/**
	 * Hides the scene before the activity pauses; onResume shows it again and resets the scene
	 * state to 1, as onCreate does.
	 */
	public void onPause()  
	{  
		d_sceneManager.hide(true);
		log.e("onPause");
		super.onPause();
	}
	public void onResume()  
	{ 
		log.e("onResume");
		super.onResume();
		// Reapplies the render size from the last surface dimensions and restarts the FPS window at
		// now, so the one-second FPS count does not step through the paused seconds.
		GLRender.getSingleton().Changed((int)d_scrnWidth,(int)d_scrnHeight,(int)d_bufWidth,(int)d_bufHeight);
	    d_sceneManager.show(true);
		d_sceneManager.set_state( 1 );
	    en = System.currentTimeMillis();
		lastTime = en;  
	}  
	public void onDestroy()  
	{  
		super.onDestroy();
		log.e("onDestroy");
		// Ends the whole process once the activity is destroyed, so static state such as gl and
		// androidDialog does not carry over to a new launch.
		System.exit(0);
	}
	public void showTouch(boolean show )
	{
		showTouch = show;
	}
	TouchInfo uiTouchInfo[];
	boolean showTouch;
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // For pointer down and up events, the action value carries the index of the pointer that
        // changed; getPointerId turns that index into the stable id used to index uiTouchInfo.
        int index = (event.getAction() &  MotionEvent.ACTION_POINTER_ID_MASK) >>   MotionEvent.ACTION_POINTER_ID_SHIFT;
        int id = event.getPointerId(index);

        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {      
        	case MotionEvent.ACTION_POINTER_DOWN:         
		case MotionEvent.ACTION_DOWN: 
		{
			// A new touch starts in state 0 with no movement. Its position is stored in buffer
			// coordinates and sent to both scene callbacks.
			uiTouchInfo[id].state = 0;
			uiTouchInfo[id].move_x = 0;
			uiTouchInfo[id].move_y = 0;
			uiTouchInfo[id].size = event.getSize(index);
	        uiTouchInfo[id].x = event.getX(index)*d_WidthTouchScale;
	        uiTouchInfo[id].y = event.getY(index)*d_HeightTouchScale;
	        d_sceneManager.window_touch_pressed(id,uiTouchInfo[id].x, uiTouchInfo[id].y);
	        d_sceneManager.OnTouchPressed(id,uiTouchInfo[id].x, uiTouchInfo[id].y);
	        break;
		}
		case MotionEvent.ACTION_MOVE:
		{
			// MOVE reports every active pointer, so each one is updated through its own id; move_x
			// and move_y are the change since the previous event.
			final int pointerCount = event.getPointerCount();
			for (int i = 0; i < pointerCount; i++) 
			{
				id = event.getPointerId(i);
				uiTouchInfo[id].move_x = (event.getX(i)*d_WidthTouchScale - uiTouchInfo[id].x);
				uiTouchInfo[id].move_y = (event.getY(i)*d_HeightTouchScale - uiTouchInfo[id].y);
				uiTouchInfo[id].x = event.getX(i)*d_WidthTouchScale;
				uiTouchInfo[id].y = event.getY(i)*d_HeightTouchScale;
				uiTouchInfo[id].size = event.getSize(i);
				// The scene is notified only when both x and y changed; a move along a single axis
				// still updates the stored position. The first notified move turns state 0 into 1.
				if ( uiTouchInfo[id].move_x != 0 && uiTouchInfo[id].move_y != 0 )
				{
				    if ( uiTouchInfo[id].state == 0)
				    	uiTouchInfo[id].state = 1;
				    d_sceneManager.window_touch_moved(id,uiTouchInfo[id].x, uiTouchInfo[id].y);
				    d_sceneManager.OnTouchMoved(id,uiTouchInfo[id].x, uiTouchInfo[id].y);
				}
			}
					break;
		}
		case MotionEvent.ACTION_POINTER_UP :       
		case MotionEvent.ACTION_UP :      
		{
			// Marks the slot as not touching and stores the final movement and the release
			// position before the scene is notified.
			uiTouchInfo[id].state = 3;
			uiTouchInfo[id].move_x = event.getX(index)*d_WidthTouchScale - uiTouchInfo[id].x;
			uiTouchInfo[id].move_y = event.getY(index)*d_HeightTouchScale - uiTouchInfo[id].y;
			uiTouchInfo[id].x = event.getX(index)*d_WidthTouchScale;
	        uiTouchInfo[id].y = event.getY(index)*d_HeightTouchScale;
	        uiTouchInfo[id].size = event.getSize(index);
			d_sceneManager.window_touch_Released(id,uiTouchInfo[id].x, uiTouchInfo[id].y);
			d_sceneManager.OnTouchReleased(id,uiTouchInfo[id].x, uiTouchInfo[id].y);
			break;
		}
		// A cancel is only logged; every slot keeps its current state.
		case MotionEvent.ACTION_CANCEL :
			log.e("ACTION_CANCEL");   
			break;
	        }
	 // Returning true consumes each event, so the view keeps receiving the rest of the gesture.
	 return true;
	}
	/**
	 * Posts the id to a Handler on the main looper, so showDialog runs on the UI thread even when
	 * called from the GL thread. showDialog calls onCreateDialog the first time an id is shown.
	 */
	static public void Dialog( int id )
	{
	      Handler mHandler = new Handler(Looper.getMainLooper())
	      {

	    	  public void handleMessage( Message msg )
	  		 {
	  			 d_activity.showDialog(msg.what);
	  		 }
	        
	      };
	      Message msg = new Message();
	      msg.what = id;
	      mHandler.sendMessage(msg);
	}
	  @Override  
	    protected Dialog onCreateDialog(int id)   
	    {  
		  Dialog dialog = null;
		  // The id is an index into androidDialog. An index out of range shows a toast and returns
		  // null.
		  if ( id < androidDialog.size() && id >= 0 )
		  {
			  AndroidDialog adialog = androidDialog.get(id);
			  // A null entry yields a null dialog.
			  if ( adialog != null )
				  dialog = adialog.showDialog();
		  }
		  else
			  Toast.makeText(MainGame.this, "AndroidDialog \ufffd\ufffd\ufffd\ufffd\ufffdID",Toast.LENGTH_SHORT).show();
	        return dialog ;
	    }
	  /**
	   * Registers only a non-null dialog whose id is still -1. Its id becomes its index in
	   * androidDialog and is returned; any other input logs an error and returns -1.
	   */
	  public static int addAndroidDialog( AndroidDialog dialog )
	  {
		  int result = -1;
		  if ( dialog != null && dialog.id == -1 )
		  {
			  dialog.id = androidDialog.size();
			  androidDialog.add(dialog);
			  result = dialog.id;
		  }
		else
			log.e("Add AndroidDialog fall !!!");
		return result;  
	  }
    /**
     * The scene manager sees each key first. Only when it returns false does the default Activity
     * handling run; onKeyUp follows the same rule.
     */
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
    	 if(!d_sceneManager.window_key_pressed(keyCode, event))
    		 return super.onKeyDown(keyCode, event);  
    	 else
    		 return true;
    }  
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		if(!d_sceneManager.window_key_released(keyCode, event))
   		 	return super.onKeyUp(keyCode, event); 
		else
			return true;
	}
}
