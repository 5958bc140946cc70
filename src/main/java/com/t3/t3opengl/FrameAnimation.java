/*
 * Plays a FrameSequence frame by frame on a timer requested from t3.timerMgr. playFrameSequence
 * picks the first frame, or the last when positive is false, and starts the timer for that frame's
 * d_time. upDate advances once the timer overruns, and paint draws the current frame through the
 * caller's transform. mode decides what follows the final frame. speed goes to every timer start,
 * and Pause and resume act on the same timer.
 */
package com.t3.t3opengl;

import com.t3.t3window.Graphics;

public class FrameAnimation {
	public  static final int MODE_ONCE = 0;
	public 	static final int MODE_ONCE_BEGIN = 1;
	public 	static final int MODE_ONCE_END  = 2;
	public  static final int MODE_LOOP = 3;
	Frame frame;
	FrameSequence d_fs;
	/**
	 * frame_id is the index of frame within d_fs.
	 */
	int frame_id;
	int timer_id;
	int now_frame;
	int mode;
	/**
	 * positive sets the play direction; it is set to true here and nothing shown changes it.
	 */
	boolean positive;
	float speed;
	
	Vector2 multiply;//临时变量保存绘制坐标
	Matrix d_mat;//临时变量
	Colour color;//临时变量
	public FrameAnimation(){
		frame_id = 0;
		d_fs     = null;
		frame    = null;
		timer_id = t3.timerMgr.request_timer();
		now_frame= 0;
		mode     = MODE_LOOP;
		d_mat    = new Matrix();
		multiply = new Vector2();
		color    = new Colour();
		positive = true;
		speed = 1.0f;
	}
	
	public void setMode(int _mode){
		mode = _mode;
	}
	
	public void setSpeed(float _speed){
		speed = _speed;
	}
	
	public void playFrameSequence(int id){
		playFrameSequence(t3.frameMgr.getFrameSequence(id));
	}
	
	public void Pause(){
		t3.timerMgr.timer_pause(timer_id);
	}
	
	public void resume(){
		t3.timerMgr.timer_resume(timer_id);
	}
	
	public void playFrameSequence(FrameSequence fs){
		// A null or empty sequence cancels the timer and clears frame, so paint draws nothing; a
		// non-null empty sequence is still stored in d_fs.
		if(fs == null || fs.getLength() == 0){
			if(fs != null)d_fs = fs;
			t3.timerMgr.timer_cancel(timer_id);
			frame = null;
			frame_id = 0;
		}else{
			d_fs = fs;
			if(positive){
				frame_id = 0;
				frame = d_fs.get(frame_id);
			}else{
				frame_id = d_fs.getLength()-1;
				frame = d_fs.get(frame_id);
			}
			t3.timerMgr.timer_start(timer_id, frame.d_time,speed);
		}
	}
	
	public void paint(Graphics g,float x,float y,float anchor_x,float anchor_y,float scale_x,float scale_y,float rotate,int colour){
		if(frame != null){
			// Builds the transform in this order: shift by the anchor, scale, rotate, then move to
			// (x, y). The frame's own d_pos is pushed through it to get the draw point.
			d_mat.LoadIdentity();
			d_mat.Translate(-anchor_x,-anchor_y);
			d_mat.Scale(scale_x,scale_y);
			d_mat.Rotate(rotate);
			d_mat.Translate(x,y);
			multiply.setXY(frame.d_pos.d_x,frame.d_pos.d_y);
			d_mat.Multiply(d_mat, multiply, multiply);
			color.setARGB(colour);
			// Each ARGB channel of the caller's colour is multiplied by the matching channel of
			// the frame's colour.
			color.setARGB(color.d_alpha*frame.d_colour.d_alpha,color.d_red*frame.d_colour.d_red,color.d_green*frame.d_colour.d_green,color.d_blue*frame.d_colour.d_blue);
			// Frame scale is multiplied by the call's scale; the frame angle is added to its rotate.
			g.drawImage(frame.d_im, multiply.d_x, multiply.d_y, frame.d_anchor.d_x, frame.d_anchor.d_y, frame.d_scale.d_x*scale_x, frame.d_scale.d_y*scale_y, frame.d_angle+rotate, color.d_argb);

		}
	}
	public void upDate(){
		TimerMgr tm = t3.timerMgr;
		// Nothing changes until the current frame's time has run out.
		if(!tm.timer_isOvertime(timer_id))return;

		// overtime is how far the timer has run past its end. Following frames are skipped while
		// their summed times still fit inside it.
		int overtime = tm.timer_getOvertime(timer_id);
		int n = 0;
		boolean isSelect = false;
		//正向历遍
		Frame temp;
		if(positive){
			for(int i=frame_id+1;i<d_fs.getLength();i++){
				temp = d_fs.get(i);
				// Example: the next frames last 50, 40 and 60, and overtime is 70. 50 < 70, so
				// n=50; then 40+50=90 >= 70 selects the second frame with a timer of
				// 40-(70-50)=20.
				if(temp.d_time+n >= overtime){
					frame = temp;
					frame_id = i;
					isSelect = true;
					tm.timer_start(timer_id, temp.d_time-(overtime-n),speed);
					break;
				}else{
					n+=temp.d_time;
				}
			}
		}else{
			// Backward play walks toward index 0 using the same accumulation.
			for(int i=frame_id-1;i >= 0;i--){
				temp = d_fs.get(i);
				if(temp.d_time+n >= overtime){
					frame = temp;
					frame_id = i;
					isSelect = true;
					tm.timer_start(timer_id, temp.d_time-(overtime-n),speed);
					break;
				}else{
					n+=temp.d_time;
				}
			}
		}
	
		//如果没历遍到相应的帧，说明要等到动画结束或循环
		if(!isSelect){
			// Reached when the overtime runs past the last frame in the play direction. MODE_ONCE
			// clears the frame, MODE_ONCE_BEGIN holds index 0 and MODE_ONCE_END holds the last
			// index, each stopping the timer. MODE_LOOP restarts at the start of its direction
			// with that frame's full time, and any leftover overtime is dropped.
			switch(mode){
				case MODE_ONCE:
					frame = null;
					frame_id = 0;
					tm.timer_cancel(timer_id);
				break;
				case MODE_ONCE_BEGIN:
					frame_id = 0;
					frame = d_fs.get(0);
					tm.timer_cancel(timer_id);
				break;
				case MODE_ONCE_END:
					frame_id = d_fs.getLength()-1;
					frame = d_fs.get(frame_id);
					tm.timer_cancel(timer_id);
				break;
				case MODE_LOOP:
					if(positive){
						frame = d_fs.get(0);
						frame_id = 0;
						tm.timer_start(timer_id, frame.d_time,speed);
					}else{
						frame_id = d_fs.getLength()-1;
						frame = d_fs.get(frame_id);
						tm.timer_start(timer_id, frame.d_time,speed);
					}
				
				break;
			}
		
		}
	}
}
