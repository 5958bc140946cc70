/*
 * Static helpers shared by the renderer. Convert maps a point through an android Matrix into a
 * Vector2. rand and rnd draw values from one shared Random. floatToBuffer packs floats into a
 * direct, native-order buffer for OpenGL calls.
 */
package com.t3.t3opengl;

import android.graphics.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

public class Tools {
	public static void Convert( Matrix matrix, Vector2 vec, Vector2 result ){
		Convert( matrix, vec.d_x, vec.d_y, result );
	}

	/**
	 * The point is mapped in place inside the shared static pos array, then copied into result.
	 */
	public static void Convert( Matrix matrix, float x, float y, Vector2 result ){
		pos[0] = x;
		pos[1] = y;
		matrix.mapPoints(pos,pos);
		result.setXY(pos[0],pos[1]);
	}
	
	/**
	 * Returns a value between the two bounds inclusive, e.g. rand(3,7) and rand(7,3) give 3..7.
	 */
	public static int rand(int min,int max)
	{
		int n;
		if (min>max)
			n = min-max;
		else
			n = max-min;
		n = Math.abs(r.nextInt())%(n+1);
		return( n+Math.min(min,max));
	}
	
	public static float rnd()
	{
		// rand(0,10000) divided by 10000 gives 0.0 to 1.0 inclusive, in steps of 0.0001.
		return rand( 0, 10000 )/10000.0f;
	}

	public static FloatBuffer floatToBuffer( float[] float_data ) {

		// Four bytes per float. Position is reset to 0 so readers start at the first float.
		ByteBuffer buffer = ByteBuffer.allocateDirect(float_data.length * 4);
		buffer.order(ByteOrder.nativeOrder());       // 使用本機順序
		FloatBuffer float_buffer = buffer.asFloatBuffer();
		float_buffer.put(float_data);
		((Buffer) float_buffer).position(0);
		return float_buffer;
	}


	static float pos[] = new float[2];
	static Random r = new Random();
}
