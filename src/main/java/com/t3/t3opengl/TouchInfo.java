package com.t3.t3opengl;

/**
 * One pointer's touch as MainGame tracks it, in buffer coordinates.
 */
public class TouchInfo {
	public int id;
	public int state;
	public float x, y;
	public float move_x, move_y;
	public float size;
}
