/*
 * Scene subclass whose paint, update, input and lifecycle hooks all have empty bodies. Every touch
 * and key handler returns false, reporting the event as not handled so it passes on to other
 * handlers.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.t3.t3window.TagSlide;

public class Jiancheng extends Scene{

	/**
	 * Public static counters starting at zero, shared by every instance.
	 */
	public static int next = 0;
	public static int tg = 0;
	Image [] bg_im;
	TagSlide ts1;
	public Jiancheng(String name) {
		super(name);
		
	}
	public void paint(Graphics g)
	{
		
		
	}
	public void upDate()
	{
		
		
	}
	@Override
	public void action_end(int action_event) 
	{
		
	}
	@Override
	public boolean OnTouchPressed(int id, float x, float y) 
	{
		
		
		return false;
	}
	@Override
	public boolean OnTouchMoved(int id, float x, float y) 
	{
		return false;
	}
	@Override
	public boolean OnTouchReleased(int id, float x, float y) 
	{
		
		return false;
	}
	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) 
	{
		
		return false;
	}
	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) 
	{
		return false;
	}
	@Override
	public void init() 
	{
		
	}
	@Override
	public void enter()
	{
	
	}
	@Override
	public void exit() 
	{
		
		
	}

	@Override
	public void pause() 
	{
	}
	@Override
	public void resume() {
		
	}
	
}
