/*
 * Builds a button that cycles through its images, advancing one state for each tap that is both
 * pressed and released inside its bounds. The release only sets found; the next upDate advances
 * state, wraps it to 0 past the last image and calls state_change with this window's handle.
 * state_change is an empty hook for subclasses. Touches play control actions from ControlAction.
 * setDownAction and setUpAction replace the down and up actions only when t3.cactMgr contains the
 * given id.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;

/**
 * 状态按钮类，每次点击切换到下一张图片对应的状态
 */
public class StateButton extends Window
	{
		/**
		 * paint draws im[state]; upDate and setState reset any state that reaches im.length back
		 * to 0.
		 */
		Image im[];
		int state;
		/**
		 * 表示是否被按下
		 */
		boolean down;
		/**
		 * 表示触点是否移动
		 */
		boolean move;
		float x,y;
		/**
		 * 按钮按下动作
		 */
		int action_down;
		/**
		 * 按钮抬起动作
		 */
		int action_up;
		/**
		 * 按钮移动动作
		 */
		int action_move;
		/**
		 * Set on an in-bounds release and cleared by upDate, so the state change happens in the
		 * update loop, not in the touch callback.
		 */
		boolean found;
		/**
		 * 创建按钮窗口
		 * @param _im  这个Image时按钮的图片
		 */
		public StateButton(float _x,float _y,float width,float height,Image ..._im)
			{
				im=_im;
				state=0;
				setAnchor(width/2,height/2);
				setPosition(_x,_y);
				this.setSize(width,height);
				action_down=ControlAction.button_down_action;
				action_move=ControlAction.button_move_action;
				action_up=ControlAction.button_up_action;
				down=false;
				found=false;
			}
		
		
		/**
		 * 创建按钮窗口，大小取第一张图片的大小
		 * @param _im  按钮各状态的图片
		 */
		
		public StateButton(float _x,float _y,Image ..._im)
			{
				// Size and anchor come from the first image, so at least one image is required.
				this.setSize(_im[0].width(),_im[0].height());
				im=_im;
				setAnchor(_im[0].width()/2.0F,_im[0].height()/2.0F);
				setPosition(_x,_y);
			
				state=0;
				action_down=ControlAction.button_down_action;
				action_move=ControlAction.button_move_action;
				action_up=ControlAction.button_up_action;
				down=false;
				found=false;

			}
		
		
		
		
		public void paint(Graphics g)
			{
				if(im!=null)
				g.drawImage(im[state], 0, 0, 0,0, 1, 1, 0, -1);
			}
		
		public void upDate()
			{
			
				// With 3 images, a tap at state 2 gives 3, which wraps to 0.
				if(found)
				{
					state++;
					if(state>=im.length)
					{
						state=0;
					}
					// Called after state has advanced, so an override reads the new value through
					// state().
					this.state_change(d_handle);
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
		@Override
		public void father_event(int event)
			{
			
				
			}
		
		
		
		@Override
		public boolean OnTouchPressed(int id, float x, float y) {
			this.x=x;
			this.y=y;
			down=true;
			// -1 means no action.
			if(action_down!=-1)
			{
			this.play_action(action_down,1);
			}
			return true;
		}


		@Override
		public boolean OnTouchMoved(int id, float x, float y) {
			boolean handled=true;
			// The move action starts only when no action is playing, so it does not cut off the
			// down action.
			if(!this.isPlayAction()&&action_move!=-1)
			{
				this.play_action(action_move,1);
			}
			
			// The bounds are strict local coordinates: a touch exactly on the edge at 0 or at
			// width() counts as outside. An outside move, or one with no press, returns false.
			if (down&&x>0&&x<width()&&y>0&&y<height())
				{
					move=true;
				}
			else
				{
					handled=false;
				}
				
			return handled;
		}


		@Override
		public boolean OnTouchReleased(int id, float x, float y) {
			boolean handled=false;
			if (down)
			{
				// A release outside the bounds still plays the up action, clears the flags and
				// returns true, but does not change the state. A release with no earlier press
				// returns false.
				if (down&&x>0&&x<width()&&y>0&&y<height())
				{
					
					found=true;
					
				}
				if(action_up!=-1)
				this.play_action(action_up,1);
				down = false;
				move=false;
				handled=true;
			}
			return handled;
		}
		
		
		public  boolean KeyPressed(int keyCode, KeyEvent event)
		{
			return false;
		}




		@Override
		public boolean KeyReleased(int keyCode, KeyEvent event) {
			return false;
		}





		public void state_change(int handle)
			{
			}
		/**
		 * 返回当前状态
		 * @return 当前状态值
		 */
		
		public int state()
			{
				return state;
			}
		
		/**
		 * 设置状态
		 * @param _state 状态值，不小于图片数量时归零
		 */
		public void setState(int _state)
			{
				state=_state;
				// Values at or above the image count reset to 0 rather than wrapping: with 3
				// images, both 3 and 5 give 0.
				if(state>=im.length)
					{
						state=0;
					}
			}
		
		
		/**
		 * 设置按钮按下动作
		 * @param id 动作ID
		 */
		public void setDownAction(int id)
			{
				// Ids that are not known are ignored, and the previous action stays.
				if(t3.cactMgr.contain(id))
					{
						this.action_down=id;
					}
			}
		
		/**
		 * 设置按钮抬起动作
		 * @param id 动作ID
		 */	
		public void setUpAction(int id)
			{
				if(t3.cactMgr.contain(id))
					{
						this.action_up=id;
					}
			}


		@Override
		public void child_event(int event, int handle) {
		
			
		}
		
	}
