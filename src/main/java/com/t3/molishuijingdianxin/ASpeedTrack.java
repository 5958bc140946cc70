/*
 * Moves a point along a launch path: count() stores power, angle and start point, normal() turns
 * the angle into a direction and an initial velocity, and each upDatePos() call advances the
 * vertical speed under gravity.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3opengl.T3Math;
import com.t3.t3opengl.Vector2;

public class ASpeedTrack extends Track {

    public ASpeedTrack() {
        init();
        setGravity(0.45f);
    }
    
    @Override
    public final Vector2 upDatePos(float time) {
         d_v.setX(d_normal.d_x * time * d_power);
         d_v.setY(T3Math.getOne_x(d_viY, time, d_g));
         
         d_viY = T3Math.get_vf(d_viY, d_g, time);
         return d_v;
    }
    
    @Override
    public void count(Vector2 position,float degree, float power) {
        d_power = power;
        d_degree = degree;
        d_start.setXY(position);
        
        normal();
    }
    
    @Override
    public void normal() {
        d_radians = (float)Math.toRadians(d_degree);
        // Y is negated, so 90 degrees gives a direction of about (0, -1).
        d_normal.setXY((float)Math.cos(d_radians),-(float)Math.sin(d_radians));

        d_v.setXY( d_normal.d_x * d_power,
               d_normal.d_y * d_power);
        
        d_viY = d_v.d_y;
    }
    
    public void setGravity(float g) {
        d_g = g;
    }
}
