/*
 * Loads the level-select tile images into static fields, so each SelectLevelDate can copy them in
 * initImage(); loadImage() must therefore run before any tile is built.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;

class SLImage
{
	public static Image OPENLEVEL;
	public static Image CLOSELEVEL;
	public static Image LEVELNUMBER;
	public static Image LEVELSTAR;
	public static Image LEVELSTARBACK;
	public static Image LEVELPERFECT;
	public static Image LEVELNEW;
	public static Image LEVELPAW;

	public static void loadImage()
	{
		OPENLEVEL = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelopen.png");
		CLOSELEVEL = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelclose.png");
		LEVELNUMBER = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelnumber.png");
		LEVELSTAR = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelstar.png");
		LEVELSTARBACK = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelstarback.png");
		LEVELPERFECT = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelperfect.png");
		LEVELNEW = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelnew.png");
		LEVELPAW = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelpaw.png");

		// Splits the levelnumber image set into a 1 by 10 grid of digit cells.
		t3.imgMgr.getImageset("levelnumber").createImage("levelnumber", 1, 10);
	}
}
