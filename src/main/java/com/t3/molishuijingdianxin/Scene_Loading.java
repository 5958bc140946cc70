/*
 * Shows a splash image and then a loading image while, one step per frame, it loads images,
 * level-select art and audio, registers the game scenes, and finally hands over to the menu. The
 * frame counter drives both paint(), which picks the picture, and load(), which picks the work.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.GameAudio;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;

public class Scene_Loading extends Scene
{
	int count;
	int count1;
	Image[] image;
	public Scene_Loading(String name)
	{
		super(name);
		t3.imgMgr.loadImageForDir("loading");
		image = new Image[3];
		image[0] = t3.imgMgr.getImage("loading");
		image[1] = t3.imgMgr.getImage("dianxin");
		image[2] = t3.imgMgr.getImage("suotuo");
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
	public void resume()
	{

	}
	@Override
	public void action_end(int id)
	{

	}

	@Override
	public void paint(Graphics g)
	{
		// Frames 0 to 99 show image[2] and 100 to 199 show image[0]; from frame 200 on nothing is
		// drawn.
		if(count>=0&&count<100)
		{
			g.drawImage(image[2], 0, 0);
		}
		else if(count>=100&&count<200)
		{
			g.drawImage(image[0], 0, 0);
		}
	}
	@Override
	public void upDate()
	{
			// Runs the step for the current frame before counting up, so the first update runs
			// case 0 and case 200 runs on the 201st update.
			load(count);
			count++;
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
	// loads one resource group per frame, then switches to the menu at frame 200
	public void load(int count)
	{
		switch(count)
		{
			// Frames 0 to 3 load nothing, so the splash is on screen for a few frames before the
			// first load.
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				t3.imgMgr.loadImageForDir("Image");
				// The score and time strips are cut into digit cells like SLImage's levelnumber.
				t3.imgMgr.getImageset("numN").createImage("numN", 1, 10);
				t3.imgMgr.getImageset("win_numN").createImage("win_numN", 1, 10);
				break;
			case 5:
				SLImage.loadImage();
				break;

			case 6:
				GameAudio.getInstance().initialize("audio"); 
				break;
			case 7:
				// Scenes are added only after images, level art and audio were loaded in frames 4
				// to 6.
				t3.sceneMgr.addScene(new MG("MainGame"),true);
				t3.sceneMgr.addScene(new Select_scene("sc"),true);
				t3.sceneMgr.addScene(new Menu("menu"),true);
				t3.sceneMgr.addScene(new Jiancheng("jc"),true);
				t3.sceneMgr.addScene(new Jiaocheng2("jc2"),true);
				break;
			case 200:
				t3.sceneMgr.getScene("menu").show(true);
				t3.sceneMgr.getScene("loading").hide(true);
				break;
		}
	}

}
