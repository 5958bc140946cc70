/*
 * Static helpers for angle conversion, constant-acceleration motion formulas, distances, direction
 * angles between points and rounding up to a power of two.
 */
package com.t3.t3opengl;

public class T3Math {
	
	/**
	 * Multiplies by 180/π; DegToRad multiplies by π/180.
	 */
	public static float RadToDeg(float radian)
	{
	return radian * 57.29577951308232286464772f;
	}
	public static float DegToRad(float angle)
	{
	return angle * 0.01745329251994329444444f;
	}
	
	/**
	 * Constant-acceleration formulas with consistent units: get_vf gives v = vi + a·t, and get_vi
	 * solves the same equation for the start speed.
	 */
	public static float get_vf(float vi,float a,float runTime)
	{
		return vi+a*runTime;
	}
	
	public static float get_vi(float vf,float a,float totalTime)
	{
		return vf-a*totalTime;
	}
	/**
	 * 已知v,a,运动的时间 求距离
	 * x = v0*t+0.5*a*t*t;
	 * @param vi
	 * @param runTime
	 */
	public static float getOne_x(float vi,float runTime,float a)
	{
		// Arguments come in the order speed, time, acceleration. Example: vi 2, t 3, a 4 gives 6 +
		// 18 = 24.
		return vi*runTime+0.5f*a*runTime*runTime;
	}
	
	/**
	 * 求距离
	 * x = (vf+vi)*t/2;
	 * @param vi
	 * @param vf
	 * @param totalTime
	 */
	public static float getTwo_x(float vi,float vf,float totalTime)
	{
		return 0.5f*(vf+vi)*totalTime;
	}
	/**
	 * 已知x,v,运动的时间 求加速度
	 * a = (x-v0*t)*2/(t*t);
	 * @param vi
	 * @param x
	 * @param totalTime
	 */
	public static float getOne_a(float vi,float x,float totalTime)
	{
		return (x-vi*totalTime)*2f/(totalTime*totalTime);
	}
	
	public static float getTwo_a(float vi,float vf,float totalTime)
	{
		return (vf-vi)/totalTime;
	}
	
	/**
	 * This is float division, so a zero acceleration gives an infinite or NaN result rather than
	 * an exception.
	 */
	public static float get_t(float vi,float vf,float a)
	{
		return (vf-vi)/a;
	}
	public static float getLength(float w,float h)
	{
		return (float)Math.sqrt(w*w + h*h);
	}
	public static float getLength(Vector2 begin,Vector2 end)
	{
		float w = end.d_x - begin.d_x;
		float h = end.d_y - begin.d_y;
		return getLength(w,h);
	}
	public static float getLength(float beginx,float beginy,float endx,float endy)
	{
		float w = endx - beginx;
		float h = endy - beginy;
		return getLength(w,h);
	}
	/**
	 * Returns degrees in [0, 360), counter-clockwise from +x with y growing downward as on screen.
	 * Example: begin (0,0) and end (1,-1) give asin(1/√2) = 45; a point straight below gives 270.
	 * Equal points return 0.
	 */
	public static float getAngle(Vector2 begin,Vector2 end)
	{
		float angle = 0;
		float w = Math.abs(begin.d_x - end.d_x);
		float h = Math.abs(begin.d_y - end.d_y);
		if ( w != 0 || h != 0 )
		{
			double distance =  Math.sqrt(w * w + h * h);
			float refAngle = RadToDeg((float)Math.asin(h /distance));
			if ( end.d_x < begin.d_x )
			{
				if ( end.d_y < begin.d_y )
				{
					angle = 180 - refAngle;
				}
				else 
				{
					angle = 180 + refAngle;
				}
			}
			else 
			{
				if ( end.d_y > begin.d_y )
				{
					angle = 360 -refAngle;
				}
				else 
				{
					angle = refAngle;
				}
			}
		}
		return angle;
	}
	/**
	 * Same result as the Vector2 overload, taking raw coordinates instead.
	 */
	public static float getAngle(float _x,float _y,float endx,float endy )
	{
		float angle = 0;
		float w = Math.abs(_x - endx);
		float h = Math.abs(_y - endy);
		if ( w != 0 || h != 0 )
		{
			double distance =  Math.sqrt(w * w + h * h);
			float refAngle = RadToDeg((float)Math.asin(h /distance));
			if ( endx < _x )
			{
				if ( endy < _y )
				{
					angle = 180 - refAngle;
				}
				else 
				{
					angle = 180 + refAngle;
				}
			}
			else 
			{
				if ( endy > _y )
				{
					angle = 360 -refAngle;
				}
				else 
				{
					angle = refAngle;
				}
			}
		}
		return angle;
	}
	/**
	 * Smallest power of two not below val, and never less than 1; for example, 300 gives 512 and
	 * 0.5 gives 1.
	 */
	public static int getNextPowerOf2(float val) 
	{
        int retval = 1;
        while(retval < val) {
            retval <<= 1;
        }
        return retval;
	}
}
