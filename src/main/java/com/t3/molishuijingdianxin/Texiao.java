/*
 * Draws one image flying along an ASpeedTrack path while spinning 10 degrees per update. The
 * constructor picks a launch angle at random, 70..89 degrees or, when lr is 0, 90..109, and upDate
 * adds the track's step to the position.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.Vector2;
import com.t3.t3window.Graphics;

import java.util.Random;

public class Texiao
{
	int x=0;
	int y=0;
	Random r=new Random();
	Image im;
	int lr;
	int rotate=0;
	int degree;
	Vector2 d_pos;
	ASpeedTrack d_track;
	public Texiao(Image _im,int _x,int _y)
	{
		this.im=_im;
		this.x=_x;
		this.y=_y;
		lr=Math.abs(r.nextInt()%2);
		degree=Math.abs(r.nextInt()%20)+70;
		if(lr==0)
		{
			degree=Math.abs(r.nextInt()%20)+90;
		}
		d_track =new ASpeedTrack();
		d_track.count(new Vector2(x,y), degree, 10);
	}
	public void paint(Graphics g)
	{
		g.drawImage(im,x, y,im.getWidth()/2.0f,im.getHeight()/2.0f,1.2f, 1.2f,rotate%360, -1);
	}
	public void upDate()
	{
		Vector2 v=d_track.upDatePos(3);
		x+=v.d_x;
		y+=v.d_y;
		rotate+=10;
		// Wrapping at 360 keeps rotate within 0..350.
		if(rotate>=360)
		{
			rotate=0;
		}
	}
}
