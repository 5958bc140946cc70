package com.t3.t3opengl;

/**
 * A 2-D affine matrix. x' = a*x + c*y + tx, y' = b*x + d*y + ty. Translate, Scale, Rotate and
 * Multiply(Matrix) each apply after what the matrix already does.
 */
public class Matrix {
	float a, b, c, d, tx, ty;

	public Matrix() {
		LoadIdentity();
	}

	public void LoadIdentity() {
		set( 1, 0, 0, 1, 0, 0 );
	}

	public void Translate( float x, float y ) {
		tx += x;
		ty += y;
	}

	public void Scale( float x, float y ) {
		set( a*x, b*y, c*x, d*y, tx*x, ty*y );
	}

	/**
	 * Positive degrees turn counterclockwise on a screen whose y grows downward, the way
	 * T3Math.getAngle measures angles: (1,0) turned by 90 becomes (0,-1).
	 */
	public void Rotate( float degrees ) {
		float cos = (float)Math.cos( T3Math.DegToRad( degrees ) );
		float sin = (float)Math.sin( T3Math.DegToRad( degrees ) );
		set( a*cos + b*sin, b*cos - a*sin, c*cos + d*sin, d*cos - c*sin, tx*cos + ty*sin, ty*cos - tx*sin );
	}

	/**
	 * Applies m after this matrix: a window's own matrix followed by its parent's.
	 */
	public void Multiply( Matrix m ) {
		set( m.a*a + m.c*b, m.b*a + m.d*b, m.a*c + m.c*d, m.b*c + m.d*d,
				m.a*tx + m.c*ty + m.tx, m.b*tx + m.d*ty + m.ty );
	}

	/**
	 * Maps in through m into out; in and out may be one object.
	 */
	public void Multiply( Matrix m, Vector2 in, Vector2 out ) {
		out.setXY( m.a*in.d_x + m.c*in.d_y + m.tx, m.b*in.d_x + m.d*in.d_y + m.ty );
	}

	/**
	 * Writes the inverse of this matrix into out, for mapping screen points back to a window.
	 */
	public void Inverse( Matrix out ) {
		float det = a*d - b*c;
		out.set( d/det, -b/det, -c/det, a/det, ( c*ty - d*tx )/det, ( b*tx - a*ty )/det );
	}

	void set( float a, float b, float c, float d, float tx, float ty ) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.tx = tx;
		this.ty = ty;
	}
}
