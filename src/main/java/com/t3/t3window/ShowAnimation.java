/*
 * Plays a looping frame animation inside a window anchored at half its width and height. The two
 * image constructors build a new FrameSequence and split the total time evenly across the images.
 * The third constructor plays an existing sequence by id. upDate advances the FrameAnimation and
 * paint draws its current frame. Touch and key input is never handled.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;

/**
 * 动态窗口类，动态播放一段完整的FrameSequence
 */
public class ShowAnimation extends Window
	{
	
		FrameAnimation fa;
		/**
		 * 创建动态窗口
		 * @param im Image数组，数组中的每一个元素就是一帧图片
		 */
		public ShowAnimation(float x,float y,float width,float height,int time,Image... im)
			{
				setAnchor(width/2, height/2);
				setPosition(x, y);
				this.setSize(width, height);
				fa=new FrameAnimation();
				FrameSequence fs=t3.frameMgr.createFrameSequence();
				for(int i=0;i<im.length;i++)
					{
					// Integer division: a time of 1000 over 3 images gives 333 per frame, 999 in
					// total. If time is less than the image count, every frame gets 0.
					fs.addFrame(time/im.length, im[i]);
					}
				// Loop mode makes the sequence restart after its last frame instead of stopping.
				fa.setMode(FrameAnimation.MODE_LOOP);
				fa.playFrameSequence(fs.getId());
			}
		
		/**
		 * 创建动态窗口
		 * @param im Image数组，数组中的每一个元素就是一帧图片
		 */
		public ShowAnimation(float x,float y,int time,Image... im)
			{
				// Size and anchor come from the first image, so at least one image is required;
				// with none, im[0] throws ArrayIndexOutOfBoundsException.
				setAnchor(im[0].width()/2.0F, im[0].height()/2.0F);
				setPosition(x, y);
				this.setSize(im[0].width(),im[0].height());
				fa=new FrameAnimation();
				FrameSequence fs=t3.frameMgr.createFrameSequence();
				for(int i=0;i<im.length;i++)
					{
					fs.addFrame(time/im.length, im[i]);
					}
				fa.setMode(FrameAnimation.MODE_LOOP);
				fa.playFrameSequence(fs.getId());
			}
		
		/**
		 * 创建动态窗口
		 * @param FrameSequenceId 要播放的FrameSequence的id
		 */
		public ShowAnimation(float x,float y,float width,float height,int FrameSequenceId)
			{
				setAnchor(width/2, height/2);
				setPosition(x, y);
				this.setSize(width, height);
				fa=new FrameAnimation();
				fa.setMode(FrameAnimation.MODE_LOOP);
				// The id is not checked here; it goes straight to the animation.
				fa.playFrameSequence(FrameSequenceId);
			}
		
		public void paint(Graphics g)
			{
				// Uses the same fixed drawing arguments that ShowImage and the buttons pass to
				// drawImage.
				fa.paint(g, 0, 0,0,0,1,1,0,-1);
			}
		public void upDate()
			{
				// Without this per-update call the animation stays on one frame.
				fa.upDate();
			}
		public void action_end(int id)
			{}
		public void this_event(int event)
			{}
		public void child_event(int event, int handle)
			{}
		public void father_event(int event)
			{}
		public boolean OnTouchPressed(int id, float x, float y) {
			
			return false;
		}
		public boolean OnTouchMoved(int id, float x, float y) {
			return false;
		}
		public boolean OnTouchReleased(int id, float x, float y) {
			return false;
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
