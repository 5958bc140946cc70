/*
 * Builds a one-image button that tells a tap from a drag. A press saves its coordinates and plays
 * the down action. A move of more than 10 units on either axis marks the touch as a drag. A
 * release without a drag sets found, and the next upDate calls down(handle), an empty hook for
 * subclasses. After any press, the release plays the up action and resets the flags.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;

/**
 * 标记按钮类
 */
public class TagButton extends Window

	{
		/**
		 * 表示是否被按下
		 */
		boolean down;
		/**
		 * 表示触点是否移动
		 */
		boolean move;
		/**
		 * The press position is the origin for the drag threshold.
		 */
		float x,y;
		/**
		 * 按钮按下动作
		 */
		int action_down;
		/**
		 * 按钮抬起动作
		 */
		int action_up;
		Image im;
		boolean found;
		/**
		 * 标记按钮类
		 * @param _im  图片
		 * @param _x 触摸区域中心
		 * @param _y 触摸区域中心
		 * @param width 触摸区域宽度
		 * @param height 触摸区域高度
		 */
		public TagButton( Image _im, float _x, float _y, float width, float height)
			{
				this.setSize(width, height);
				setAnchor(width/2,height/2);
				setPosition(_x, _y);
				// The defaults are the ControlAction help show and hide actions; no setter is
				// provided, but -1 would disable them.
				action_down=ControlAction.control_help_show1;
				action_up=ControlAction.control_help_hide1;
				down=false;
				move=false;
				found=false;
				im=_im;

			}
		
		
		public void paint(Graphics g)
			{
				g.drawImage(im, 0, 0, 0,0, 1, 1, 0, -1);
			}
		
		public void upDate()
			{
			
				// Clicks are handed to down() here, in the update loop, rather than in the touch
				// callback.
				if(found)
				{
					down(this.d_handle);
					found=false;
				}
			}
		
		
		
		@Override
		public void action_end(int id)
			{
			
				
			}
		@Override
		public void this_event(int event)
			{
			
			}
		/**
		 * 按钮被点击时调用
		 */
		public void down(int handle)
			{
				
			}
		@Override
		public void child_event(int event, int handle)
			{

			
			}
		@Override
		public void father_event(int event)
			{
			
				
			}
		
		
		
		public boolean OnTouchPressed(int id, float x, float y) {
			this.x=x;
			this.y=y;
			if(action_down!=-1)
			{
			this.play_action(action_down, 1);
			}
			down=true;
			return true;
		}


		@Override
		public boolean OnTouchMoved(int id, float x, float y) {
			
			if(!move)
			{
			// From a press at (50,50), a move to (61,50) gives a difference of 11, which marks a
			// drag; a move to (60,60) does not. Once set, move stays true until release.
			if(Math.abs(this.x-x)>10||Math.abs(this.y-y)>10)
			{
				move=true;
			}
			}
			// Returns true while the touch can still be a tap and false once it has become a drag.
			return (!move);
		}


		@Override
		public boolean OnTouchReleased(int id, float x, float y) {
			
			// Unlike StateButton, the release position is not tested against the bounds; only the
			// drag flag decides. A release after a drag, or with no press, returns false.
			if (down&&!move)
			{
					found=true;
				
				if(action_up!=-1)
				{
				this.play_action(action_up, 1);
				}
				
				move=false;
				down = false;
				return true;
			}
			else
				{
				if(down)
				{
				if(action_up!=-1)
				{
				this.play_action(action_up, 1);
				}
				
				}
				move=false;
				down = false;
				return false;
				}
		}
		
		public  boolean KeyPressed(int keyCode, KeyEvent event)
		{
			return false;
		}


		@Override
		public boolean KeyReleased(int keyCode, KeyEvent event) {
			return false;
		}
	}
