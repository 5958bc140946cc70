/*
 * Drives one ComboAction over time with a timer taken from the shared timer manager. play() starts
 * the timer for delay plus duration and applies the first frame. upDate(), called each tick, turns
 * elapsed time into an action time and applies it to the ActionDate while the state is PLAY. A
 * ComboAction must be set before play(), and setInvert() makes it run from its end back to its
 * start.
 */
package com.t3.action;

import com.t3.t3opengl.TimerMgr;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;

public class ActionPlay {
	
	public static final int PLAY 	= 1;
	public static final int PAUSE 	= 2;
	public static final int STOP	= 3;
	public static final int FINISH	= 5;
	
	public int d_state;
	ComboAction d_comboAction;
	
	boolean d_invert;
	private ActionDate d_actionDate;
	
	TimerMgr d_timeMgr;
	
	int d_timer;
	
	public ActionPlay() {
		
		d_state = FINISH;
		d_invert = false;
		d_timeMgr = t3.timerMgr;
		d_timer = d_timeMgr.request_timer();
		
		d_actionDate = new ActionDate();
	}
	
	public void play() {
		setState(PLAY);
		if (null != d_comboAction) {
			// The timer covers delay plus duration; the opening frame is applied at once, at time
			// 0 or, when inverted, at the full duration.
			d_timeMgr.timer_start(d_timer, 
					d_comboAction.getDelay() + 
						d_comboAction.getDuration());
			
			d_actionDate.normal();
			if (!d_invert) {
				d_comboAction.upDate(0, d_actionDate);
			} else {
				d_comboAction.upDate(d_comboAction.getDuration(), d_actionDate);
			}
			
		} else {
			log.v("Play Error ComboAction = NULL ");
		}
		
	}
	
	public void play(float speed) {
		setState(PLAY);

		if (null != d_comboAction) {
			d_timeMgr.timer_start(d_timer, 
					d_comboAction.getDelay() + 
						d_comboAction.getDuration(), speed);
			
			d_actionDate.normal();
			if (!d_invert) {
				d_comboAction.upDate(0, d_actionDate);
			} else {
				d_comboAction.upDate(d_comboAction.getDuration(), d_actionDate);
			}
		} else {
			log.v("Play Error ComboAction = NULL ");
		}
	}
	
	public void pause() {	
		setState(PAUSE);
		d_timeMgr.timer_pause(d_timer);
	}
	
	public void resume() {
		setState(PLAY);	
		d_timeMgr.timer_resume(d_timer);
	}
	
	public void stop() {
		setState(STOP);
		d_timeMgr.timer_cancel(d_timer);
	}
	
	public void finish() {
		setState(FINISH);
		d_timeMgr.timer_cancel(d_timer);
	}
	
	public int getState() {
		return d_state;
	}
	
	public boolean isPlay() {
		return PLAY == d_state;
	}
	
	public void upDate() {
		if (null != d_comboAction) {
			int t_time = 0;
			// On overtime the final frame (the duration, or 0 when inverted) is applied once and
			// the state becomes FINISH, so the switch below applies no further frames.
			if(d_timeMgr.timer_isOvertime(d_timer)){
				if(d_invert){
					t_time = 0;
				}else{
					t_time = d_comboAction.getDuration();
				}
				finish();
				d_comboAction.upDate(t_time, d_actionDate);
			}else{
				if(d_invert){
					t_time = d_timeMgr.timer_getReverseRunTime(d_timer) 
							- d_comboAction.getDelay();
				}else{
					t_time = d_timeMgr.timer_getRunTime(d_timer)
							- d_comboAction.getDelay();
				}
			}
			// The delay is subtracted from the run time. With a delay of 200, a run time of 150
			// gives -50, which is clamped to 0 so the first frame holds through the delay, and a
			// run time of 700 gives 500.
			if(t_time < 0){
				t_time = 0;
			}
			switch(d_state){
			case PLAY:
				d_comboAction.upDate(t_time, d_actionDate);
				break;
			case FINISH:
				break;
			}
		}
	}
	
	public void setInvert(boolean invert) {
		d_invert = invert;
	}
	
	public boolean isInvert() {
		return d_invert;
	}
	
	
	public void setSpeed(float speed) {
		d_timeMgr.timer_setPlaySpeed(d_timer, speed);
	}
	
	private void setState(int state) {
		d_state = state;
	}
	
	/**
	 * Only resets the state; the timer keeps running or stays stopped until play(), stop() or
	 * finish().
	 */
	public  void setComboAction(ComboAction comboAction) {
		setState(FINISH);
		d_comboAction = comboAction;
	}

	public ActionDate getActionDate() {
		if (d_actionDate == null) {
			log.v("getActionDate Error ActionDate = NULL ");
			return ActionDate.DEFAULT;
		}
		return d_actionDate;
	}
	
	public ComboAction getComboAction() {
		if (d_comboAction == null) {
			log.v("getComboAction Error ComboAction = NULL ");
			return ComboAction.DEFAULT;
		}
		return d_comboAction;
	}
}
