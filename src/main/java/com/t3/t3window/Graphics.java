/*
 * Each draw maps its position through the window's d_matrix into the temp scratch vector. It then
 * multiplies scale and colour by d_realityDate, adds its angle, and hands the result to the
 * GLRender singleton. d_matrix and d_realityDate are read at call time, so the window's state must
 * be current before painting. Because temp, d_scale and d_colour are shared between calls, draws
 * from two threads at once would overwrite each other. drawNumber splits an integer into digits
 * drawn from the image's imageset.
 */
package com.t3.t3window;

import com.t3.t3opengl.Colour;
import com.t3.t3opengl.GLRender;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.Imageset;
import com.t3.t3opengl.Rect;
import com.t3.t3opengl.T3Math;
import com.t3.t3opengl.Vector2;

/**
 * Draws on behalf of one window. Positions go through the window's matrix; scale and colour are
 * multiplied by its current d_realityDate and its angle is added. Scratch fields are reused
 * between calls instead of being allocated.
 */
public class Graphics {
	public Graphics( Window win ){
		d_win = win;
		temp = new Vector2();
		d_scale = new Vector2();
		d_colour = new Colour();
		// Ten slots hold every digit of a non-negative int, whose maximum, 2147483647, has ten
		// digits.
		num_table = new int[10];
		d_rec = new Rect();
		num_width = 0;
		num_cnt = 0;
	}
	
	/**
	 * The anchor is passed on as given, in pixels; drawImagef instead takes it as a fraction of
	 * the image size.
	 */
	public void drawImage( Image im, float image_pos_x, float image_pos_y, float anchor_x, float anchor_y, float scale_x, float scale_y, float angle, int argb ) {
		if( im != null ){
			temp.setXY( image_pos_x, image_pos_y );
			// The window's matrix maps temp in place, so temp is both input and output.
			d_win.d_matrix.Multiply( d_win.d_matrix, temp, temp );
			d_scale.d_x = d_win.d_realityDate.scale.d_x*scale_x;
			d_scale.d_y = d_win.d_realityDate.scale.d_y*scale_y;
			
			Colour c = d_win.d_realityDate.colour;
			// argb is unpacked first; then each component is multiplied by the window's matching
			// component, so a window colour of all ones leaves argb unchanged.
			d_colour.setARGB( argb );
			d_colour.setARGB( d_colour.d_alpha*c.d_alpha, d_colour.d_red*c.d_red, d_colour.d_green*c.d_green, d_colour.d_blue*c.d_blue );
			GLRender.getSingleton().drawImage( im, 
					temp.d_x, temp.d_y, 
					anchor_x, 
					anchor_y, 
					d_scale.d_x, d_scale.d_y, angle+d_win.d_realityDate.angle, d_colour.d_argb );
		}
	}

	public void drawImagef( Image im, float image_pos_x, float image_pos_y, float anchor_x, float anchor_y, float scale_x, float scale_y, float angle, int argb ) {
		if( im != null ){
			temp.setXY( image_pos_x, image_pos_y );
			d_win.d_matrix.Multiply( d_win.d_matrix, temp, temp );
			d_scale.d_x = d_win.d_realityDate.scale.d_x*scale_x;
			d_scale.d_y = d_win.d_realityDate.scale.d_y*scale_y;
			
			Colour c = d_win.d_realityDate.colour;
			d_colour.setARGB( argb );
			d_colour.setARGB( d_colour.d_alpha*c.d_alpha, d_colour.d_red*c.d_red, d_colour.d_green*c.d_green, d_colour.d_blue*c.d_blue );
			// Anchor fractions scale by image size, e.g. 0.5 on a 64-wide image gives 32, centring
			// it horizontally.
			GLRender.getSingleton().drawImage( im, 
					temp.d_x, temp.d_y, 
					anchor_x*im.width(), 
					anchor_y*im.height(), 
					d_scale.d_x, d_scale.d_y, angle+d_win.d_realityDate.angle, d_colour.d_argb );
		}
	}

	public void drawImage( Image im, Rect rec, float image_pos_x, float image_pos_y, float anchor_x, float anchor_y, float scale_x, float scale_y, float angle, int argb ) {
		if( im != null ){
			temp.setXY( image_pos_x, image_pos_y );
			d_win.d_matrix.Multiply( d_win.d_matrix, temp, temp );
			d_scale.d_x = d_win.d_realityDate.scale.d_x*scale_x;
			d_scale.d_y = d_win.d_realityDate.scale.d_y*scale_y;
			
			Colour c = d_win.d_realityDate.colour;
			d_colour.setARGB( argb );
			d_colour.setARGB( d_colour.d_alpha*c.d_alpha, d_colour.d_red*c.d_red, d_colour.d_green*c.d_green, d_colour.d_blue*c.d_blue );
			GLRender.getSingleton().drawImage( im, rec,
					temp.d_x, temp.d_y, 
					anchor_x, 
					anchor_y, 
					d_scale.d_x, d_scale.d_y, angle+d_win.d_realityDate.angle, d_colour.d_argb );
		}
	}

	public void drawImagef( Image im, Rect rec, float image_pos_x, float image_pos_y, float anchor_x, float anchor_y, float scale_x, float scale_y, float angle, int argb ) {
		if( im != null ){
			temp.setXY( image_pos_x, image_pos_y );
			d_win.d_matrix.Multiply( d_win.d_matrix, temp, temp );
			d_scale.d_x = d_win.d_realityDate.scale.d_x*scale_x;
			d_scale.d_y = d_win.d_realityDate.scale.d_y*scale_y;
			
			Colour c = d_win.d_realityDate.colour;
			d_colour.setARGB( argb );
			d_colour.setARGB( d_colour.d_alpha*c.d_alpha, d_colour.d_red*c.d_red, d_colour.d_green*c.d_green, d_colour.d_blue*c.d_blue );
			GLRender.getSingleton().drawImage( im, rec,
					temp.d_x, temp.d_y, 
					anchor_x*rec.getWidth(), 
					anchor_y*rec.getHeight(), 
					d_scale.d_x, d_scale.d_y, angle+d_win.d_realityDate.angle, d_colour.d_argb );
		}
	}

	public void drawImage( Image im, float image_pos_x, float image_pos_y ) {
		drawImage( im, image_pos_x, image_pos_y, 0, 0, 1, 1, 0, 0xffffffff );
	}
	
	public void drawImage( Image im, Vector2 image_pos, Vector2 anchor, Vector2 scale, float angle, Colour colour ) {
		if( im != null ){
			// image_pos is only read; the mapped result goes to temp. The Colour argument is used
			// directly instead of unpacking an argb.
			d_win.d_matrix.Multiply( d_win.d_matrix, image_pos, temp );
			d_scale.d_x = scale.d_x*d_win.d_realityDate.scale.d_x;
			d_scale.d_y = scale.d_y*d_win.d_realityDate.scale.d_y;

			Colour c = d_win.d_realityDate.colour;
			d_colour.setARGB( colour.d_alpha*c.d_alpha, colour.d_red*c.d_red, colour.d_green*c.d_green, colour.d_blue*c.d_blue );
			
			GLRender.getSingleton().drawImage( im, 
					temp.d_x, temp.d_y, 
					anchor.d_x, 
					anchor.d_y, 
					d_scale.d_x, d_scale.d_y, angle+d_win.d_realityDate.angle, d_colour.d_argb );
		}
	}

	public void drawImage( Image im, Rect rect, Vector2 image_pos, Vector2 anchor, Vector2 scale, float angle, Colour colour ) {
		if( im != null ){
			d_win.d_matrix.Multiply( d_win.d_matrix, image_pos, temp );
			d_scale.d_x = scale.d_x*d_win.d_realityDate.scale.d_x;
			d_scale.d_y = scale.d_y*d_win.d_realityDate.scale.d_y;

			Colour c = d_win.d_realityDate.colour;
			d_colour.setARGB( colour.d_alpha*c.d_alpha, colour.d_red*c.d_red, colour.d_green*c.d_green, colour.d_blue*c.d_blue );
			
			GLRender.getSingleton().drawImage( im, rect, 
					temp.d_x, temp.d_y, 
					anchor.d_x, 
					anchor.d_y, 
					d_scale.d_x, d_scale.d_y, angle+d_win.d_realityDate.angle, d_colour.d_argb );
		}
	}
	
	public void drawLine( float x1, float y1, float x2, float y2, float width, Colour colour ){
		// Both endpoints must be held at once, so this allocates two vectors rather than using
		// temp. The line width is not scaled by the window.
		Vector2 temp1 = new Vector2( x1, y1 ), temp2 = new Vector2( x2, y2 );
		d_win.d_matrix.Multiply( d_win.d_matrix, temp1, temp1 );
		d_win.d_matrix.Multiply( d_win.d_matrix, temp2, temp2 );

		Colour c = d_win.d_realityDate.colour;
		d_colour.setARGB( colour.d_alpha*c.d_alpha, colour.d_red*c.d_red, colour.d_green*c.d_green, colour.d_blue*c.d_blue );

		GLRender.getSingleton().drawLine( temp1.d_x, temp1.d_y, temp2.d_x, temp2.d_y, width, d_colour.d_argb );
	}

	/**
	 * The corners are mapped one by one and reach GLRender in the order given.
	 */
	public void drawRect( float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, int argb ){
		Vector2 temp1 = new Vector2( x1, y1 );
		Vector2 temp2 = new Vector2( x2, y2 );
		Vector2 temp3 = new Vector2( x3, y3 );
		Vector2 temp4 = new Vector2( x4, y4 );
		
		d_win.d_matrix.Multiply( d_win.d_matrix, temp1, temp1 );
		d_win.d_matrix.Multiply( d_win.d_matrix, temp2, temp2 );
		d_win.d_matrix.Multiply( d_win.d_matrix, temp3, temp3 );
		d_win.d_matrix.Multiply( d_win.d_matrix, temp4, temp4 );

		Colour c = d_win.d_realityDate.colour;
		d_colour.setARGB( argb );
		d_colour.setARGB( d_colour.d_alpha*c.d_alpha, d_colour.d_red*c.d_red, d_colour.d_green*c.d_green, d_colour.d_blue*c.d_blue );

		GLRender.getSingleton().drawRect( temp1.d_x, temp1.d_y, temp2.d_x, temp2.d_y,temp3.d_x, temp3.d_y, temp4.d_x, temp4.d_y, d_colour.d_argb );
	}
	
	public void drawNumber( Image im, float image_pos_x, float image_pos_y, float anchor_x, float anchor_y, float scale_x, float scale_y, float angle, int number, float interval, int argb ) {
		if( im != null ){
			
			Imageset imset = im.getImageset();

			// Digit spacing uses a tenth of the strip image's width; the glyphs drawn come from
			// its imageset at index digit+1.
			num_width = im.width()/10.0f;
			
			num_cnt = 0;

			// do-while yields one digit even for 0. Digits are stored least significant first: 305
			// fills 5,0,3 and num_cnt becomes 3.
			do{
				num_table[num_cnt] = number%10;
				number /= 10;
				num_cnt++;
			}while( number!=0 );
			
			temp.setXY( image_pos_x, image_pos_y );
			d_win.d_matrix.Multiply( d_win.d_matrix, temp, temp );
			d_scale.d_x = d_win.d_realityDate.scale.d_x*scale_x;
			d_scale.d_y = d_win.d_realityDate.scale.d_y*scale_y;

			Colour c = d_win.d_realityDate.colour;
			d_colour.setARGB( argb );
			d_colour.setARGB( d_colour.d_alpha*c.d_alpha, d_colour.d_red*c.d_red, d_colour.d_green*c.d_green, d_colour.d_blue*c.d_blue );
			
			for( int i=0; i<num_cnt; i++ ){
				// Reading from the end draws the most significant digit first. All digits share
				// one position and differ only by anchor. Example: 3 digits, width 10, interval 2,
				// anchor_x 0.5: the total width is 34 and the anchors are 17, 5 and -7, so each
				// later digit sits 12 further right.
				GLRender.getSingleton().drawImage( imset.getImage( num_table[num_cnt-1-i]+1 ), 
					temp.d_x, temp.d_y, 
					( num_cnt*( num_width+interval )-interval )*anchor_x-i*( num_width+interval ), 
					im.height()*anchor_y, 
					d_scale.d_x, d_scale.d_y, d_win.d_realityDate.angle+angle, d_colour.d_argb );
			}
		}
	}
	
	/**
	 * Draws a closed polygon of points segments, each 360/points degrees. The points are not
	 * mapped through the window matrix. y is subtracted because screen y grows downward. points 0
	 * draws nothing.
	 */
	public void drawCircle( float center_x, float center_y, float radius, int points, float width, int argb ){
		Colour c = d_win.d_realityDate.colour;
		d_colour.setARGB( argb );
		d_colour.setARGB( d_colour.d_alpha*c.d_alpha, d_colour.d_red*c.d_red, d_colour.d_green*c.d_green, d_colour.d_blue*c.d_blue );
		// The angle steps by 360/points, so the last segment ends back at 360 and the shape
		// closes. For example, 4 points give corners at 0, 90, 180 and 270 degrees. The window
		// colour still tints it.
		float angle = 0,x,y,x1,y1;
		for( int i=0; i<points; i++ ){
			x = center_x+(float)Math.cos( T3Math.DegToRad( angle ) )*radius;
			y = center_y-(float)Math.sin( T3Math.DegToRad( angle ) )*radius;
			angle += 360.0f/points;
			x1 = center_x+(float)Math.cos( T3Math.DegToRad( angle ) )*radius;
			y1 = center_y-(float)Math.sin( T3Math.DegToRad( angle ) )*radius;
			GLRender.getSingleton().drawLine( x, y, x1, y1, width, d_colour.d_argb );
		}
	}
	
	/**
	 * The corner is mapped and the size multiplied by the window scale, then truncated to int; w
	 * 100 at scale 0.5 gives 50. The window angle is ignored.
	 */
	public void Scissor( int x, int y, int w, int h ){
		temp.setXY( x, y );
		d_win.d_matrix.Multiply( d_win.d_matrix, temp, temp );
		d_scale.d_x = w*d_win.d_realityDate.scale.d_x;
		d_scale.d_y = h*d_win.d_realityDate.scale.d_y;
		GLRender.getSingleton().Scissor( (int)temp.d_x, (int)temp.d_y, (int)d_scale.d_x, (int)d_scale.d_y );
	}
	
	public void DisableScissor(){
		GLRender.getSingleton().DisableScissor();
	}

	/**
	 * temp, d_scale and d_colour are per-call scratch; num_width and num_cnt only hold meaning
	 * during drawNumber.
	 */
	Vector2 temp;
	Vector2 d_scale;
	Colour d_colour;
	Rect d_rec;
	Window d_win;
	int num_table[];
	float num_width;
	int num_cnt;
}
