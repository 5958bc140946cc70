/*
 * Shows one Image in a window whose size equals the image and whose anchor sits at the image's
 * centre. paint draws it and every input handler returns false.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;

/**
 * 图片显示类，用来显示图片
 */
public class ShowImage extends Window
	{
		/**
		 * 图片对象
		 */
		Image im;
		/**
		 * 构造函数
		 * @param _im 图片（需要手动创建）
         */
		public ShowImage(Image _im)
			{
				// _im must not be null, because its width and height are read at once to set the
				// size and anchor.
				im=_im;
				this.setSize(im.width(),im.getHeight());
				setAnchor(im.width()/2.0F,im.getHeight()/2.0F);
				
			}
		/**
		 * 构造函数
		 * @param _im 图片（需要手动创建）
		 */
		public ShowImage(float x,float y,Image _im)
			{
				// The position is set before the image is read; size and anchor still come only
				// from the image.
				setPosition(x,y);
				im=_im;
				this.setSize(im.width(),im.getHeight());
				setAnchor(im.width()/2.0F,im.getHeight()/2.0F);
				

			}
		
		
		public void paint(Graphics g)
			{
				g.drawImage(im, 0, 0, 0,0, 1, 1, 0, -1);
			}
		@Override
		public void upDate()
			{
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
		public void child_event(int event, int handle)
			{
			}
		@Override
		public void father_event(int event)
			{}
		/**
		 * Returns false for every touch and key.
		 */
		public boolean OnTouchPressed(int id, float x, float y) {
			
			return false;
		}
		public boolean OnTouchMoved(int id, float x, float y) {

			
			return false;
		}
		public boolean OnTouchReleased(int id, float x, float y) {

			return false;
		}
		
		public boolean KeyPressed(int keyCode, KeyEvent event)
		{
			return false;
		}




		@Override
		public boolean KeyReleased(int keyCode, KeyEvent event) {

			return false;
		}
		
		
	}
