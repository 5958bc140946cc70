/*
 * Abstract base for a moving path; subclasses fill in count, upDatePos and normal.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3opengl.Vector2;

public abstract class Track {
	Vector2 d_start;
	Vector2 d_normal;
	Vector2 d_v;
	float   d_g;
	float   d_power;
	float   d_degree;
	float   d_radians;
	float   d_viY;
	
	public Track(){}
	
	/**
	 * Call init before a subclass uses d_start, d_normal or d_v; the constructor leaves them null,
	 * and d_g and d_power keep whatever values they had.
	 */
	public void init(){
		d_start  = new Vector2();
		d_normal = new Vector2();
		d_v      = new Vector2();
		d_degree = 0f;
		d_radians= 0f;
		d_viY    = 0f;
	}
	
	public abstract void count(Vector2 pos , float degree ,float power);
	
	public abstract Vector2 upDatePos(float time);
	
	public abstract void normal();
}
