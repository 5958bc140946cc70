/*
 * Holds one animation frame: image, offset, anchor, scale, colour, angle and duration. The
 * constructor builds new Vector2 and Colour objects from its arguments.
 */
package com.t3.t3opengl;

public class Frame{
	Image  d_im;
	Vector2 d_pos;
	Vector2 d_anchor;
	Vector2 d_scale;
	Colour 	d_colour;
	float   d_angle;
	int 	d_time;

	public Frame(Image 	im,Vector2 pos,Vector2 anchor,Vector2 scale,
		int colour,float angle,int time){
		d_im = im;
		d_pos = new Vector2(pos);
		d_anchor = new Vector2(anchor);
		d_scale = new Vector2(scale);
		d_colour = new Colour(colour);
		d_angle = angle;
		d_time = time;
	}
}
