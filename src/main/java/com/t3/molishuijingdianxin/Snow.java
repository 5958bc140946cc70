/*
 * Animates a fixed number of copies of one image falling through an 800x480 area, each with its
 * own random size, fall speed, sideways drift and rotation, plus one wind term shared by all. The
 * constructor scatters every particle over the screen. upDate moves them by the frame time and
 * respawns any that reach the bottom at the top with fresh random values. paint draws each one
 * centred on its position.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.Tools;
import com.t3.t3window.Graphics;

public class Snow
{
	Image snow;
	int count;
	float[] x;
	float[] y;
	float[] vx;
	float[] scale;
	float[] speed;
	float[] angle;
	int scalebig;
	int scalelittle;
	float fallspeed;
	float wind;
	public Snow(Image _snow,int _count)
	{
		snow=_snow;
		count=_count;
		x=new float[count];
		y=new float[count];
		vx=new float[count];
		scale=new float[count];
		speed=new float[count];
		angle=new float[count];
		this.scalebig=6000;
		this.scalelittle=3000;
		this.fallspeed=100;
		for(int i=0;i<count;i++)
		{
			x[i]=Tools.rand(0, 800);
			y[i]=Tools.rand(0,480);
			// Sizes are stored in ten-thousandths: with the defaults 3000..6000 a flake is drawn
			// at 0.3 to 0.6 scale.
			scale[i]=Tools.rand(scalelittle, scalebig)/10000f;
			speed[i]=Tools.rand((int)fallspeed,200)/1000f;
			angle[i]=Tools.rand(0, 359);
			vx[i]=Tools.rand(-50, 50)/1000f;
		}
		wind=-0.1f;
	}
	public void setScale(int big,int little)
	{//雪花缩放范围
		scalebig=big;
		scalelittle=little;
	}
	public void paint(Graphics g)
	{
		for(int i=0;i<count;i++)
		{
			g.drawImagef(snow, x[i], y[i], 0.5f, 0.5f, scale[i], scale[i], angle[i], -1);
		}
	}
	public void upDate()
	{
		int time=MainGame.lastTime();
		for(int i=0;i<count;i++)
		{
			// Each step is velocity times the elapsed frame time, so travel per second does not
			// depend on frame rate; wind adds the same drift to every flake.
			x[i]+=vx[i]*time+wind*time;
			y[i]+=speed[i]*time;
			if(y[i]>=480)
			{
				y[i]=0;
				// The respawn band is widened on the upwind side so flakes can drift onto the
				// screen: with wind -0.1 and fallspeed 100, (int)(480/100)=4 and (int)(-100) give
				// x between 0 and 800+400=1200.
				if(wind>0)
				{
					x[i]=Tools.rand(0-(int)(480/fallspeed)*((int)(wind*1000)),800);
				}
				else
				{
					x[i]=Tools.rand(0,800-(int)(480/fallspeed)*((int)(wind*1000)));
				}
				scale[i]=Tools.rand(scalelittle, scalebig)/10000f;
				speed[i]=Tools.rand((int)fallspeed,200)/1000f;
				vx[i]=Tools.rand(-50, 50)/1000f;
				angle[i]=Tools.rand(0, 359);
			}
		}
	}
	public void setWind(int _wind)
	{
		// Takes wind in thousandths: setWind(-100) restores the constructor's -0.1.
		wind=_wind/1000f;
	}
}
