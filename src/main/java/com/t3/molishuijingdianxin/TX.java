/*
 * Moves a tile sprite in a straight line at constant speed for a precomputed time. When that time
 * is up it writes its type into a cell of the Map grid and flags itself for removal by TXMgr. The
 * constructor turns start point, end point and speed into a velocity and a duration, so upDate
 * only needs to add the frame time.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.T3Math;
import com.t3.t3window.Graphics;

public class TX extends TX_Father
{
	float x,y;
	float endx,endy;
	float speed;
	int type;
	Map map;
	
	int time,overtime;
	float vx,vy;
	
	Image im;
	int row,line;
	public TX(float _x,float _y,float _endx,float _endy,int _row,int _line,float _speed,int _type,Map _map)
	{
		x=_x;
		y=_y;
		endx=_endx;
		endy=_endy;
		speed=_speed;
		type=_type;
		map=_map;
		
		time=0;
		
		float length=T3Math.getLength(x,y,endx,endy);
		// Duration in frame-time units, truncated: a 100-pixel path at speed 0.5 gives overtime
		// 200.
		overtime=(int)(length/speed);
		float angle=T3Math.getAngle(x,y,endx,endy);
		vx=(float)Math.cos(T3Math.DegToRad(angle))*speed;
		vy=-(float)Math.sin(T3Math.DegToRad(angle))*speed;
		
		endx=x;
		endy=y;
		
		// type is one-based: type 1 draws map.im[0].
		im=map.im[type-1];
		row=_row;
		line=_line;
	}
	@Override
	public void paint(Graphics g)
	{
		g.drawImagef(im, x, y, 0.5f, 0.5f, 1, 1, 0, -1);
	}
	
	@Override
	public void upDate()
	{
		time+=MainGame.lastTime();
		if(time>=overtime)
		{
			x=endx;
			y=endy;
			// The grid cell gets its value only once the motion finishes, and del lets TXMgr free
			// this slot right after this upDate.
			map.map[row][line]=type;
			del=true;
		}
		else
		{
			x+=vx*MainGame.lastTime();
			y+=vy*MainGame.lastTime();
		}
	}

}
