/*
 * Keeps a pool of wall-clock timers addressed by integer id, where the id is the index of a
 * TimerDate in d_timerVec. request_timer hands out a recycled or new id, timer_start arms it with
 * a duration in ms (-1 for no end) and a speed, and the getters read elapsed time from
 * System.currentTimeMillis. A timer is STOP after a request or cancel, then RUN or PAUSE; it
 * becomes OVERTIME lazily, when timer_getRunTime or timer_getRatio finds the run time has reached
 * the duration. getTimer returns slot 0, a released placeholder, for bad ids, and most operations
 * skip it through their d_id and RELEASE checks.
 */
package com.t3.t3opengl;

import android.util.Log;

import java.util.ArrayList;
import java.util.Vector;

public class TimerMgr
{
	public static  int STATE_RUN = 1;
	public static  int STATE_STOP = 2;
	public static  int STATE_PAUSE = 3;
	public static  int STATE_INVALID = 4;
	public static  int STATE_RELEASE = 5;
	public static  int STATE_OVERTIME = 6;
	int TimerLength = 2000;
	/**
	 * TimerLength is only the initial capacity here; getTimer uses the same value as the id bound.
	 */
	Vector<TimerDate> d_timerVec = new Vector<TimerDate>(TimerLength);
	/**
	 * Released ids, which request_timer reuses oldest first.
	 */
	ArrayList<Integer> d_releaseList = new ArrayList<Integer>();
	/**
	 * Next fresh id. It equals d_timerVec's size, so a newly appended timer's id is its index.
	 */
	int timer_id = 0;
	public TimerMgr()
	{
		// timer 0 is a released placeholder returned for invalid ids
		request_timer();
		d_timerVec.get(0).d_state = TimerDate.STATE_RELEASE; 
	}
	/**
	 * Reuses the oldest released slot under its old id, or appends a new one. In both cases the
	 * timer comes back stopped, with speed 1 and no duration.
	 */
	public int request_timer()
	{
		TimerDate timer;
		int id = 0;
		if ( d_releaseList.size() != 0 )
		{
			id = d_releaseList.get(0);
			timer  = getTimer(id);
			d_releaseList.remove(0);
		}
		else
		{
			timer = new TimerDate();
			d_timerVec.add(timer);
			id = timer_id;
			timer_id++;
		}
		
		timer.d_id = id;
		timer.d_keep = 0;
		timer.d_speed = 1.0f;
		timer.d_start = 0;
		timer.d_end = 0;
		timer.d_state = TimerDate.STATE_STOP;
		
		return id;
	}
	public void release_timer(int id)
	{
		TimerDate timer = getTimer(id);
		// Clearing d_id turns later calls with this id into no-ops until request_timer hands the
		// id out again.
		timer.d_state = TimerDate.STATE_RELEASE; 
		d_releaseList.add(timer.d_id);
		timer.d_id = 0;
	}
	/**
	 * Restarts the timer from any valid state, including running or overtime. d_quickenTime is
	 * reset, so speed scaling counts from this start.
	 */
	public void timer_start(int id,int time,float speed)
	{
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			timer.d_keep = time;
			timer.d_speed = speed;
			timer.d_start = System.currentTimeMillis();
			timer.d_end = timer.d_start+timer.d_keep;
			
			timer.d_quickenTime = 0;
			timer.d_state = TimerDate.STATE_RUN;
		}
	}
	public void timer_start(int id,int time)
	{
		timer_start(id,time,1.0f);
	}
	public void timer_start(int id)
	{
		// A duration of -1 makes an open-ended timer that never goes overtime; its elapsed time is
		// read with timer_getTick.
		timer_start(id,-1,1.0f);
	}
	public void timer_pause(int id)
	{
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_RUN == timer.d_state )
			{
				// While the timer is paused, d_end holds the pause moment, so its elapsed time is
				// d_end - d_start.
				timer.d_end = System.currentTimeMillis();
				timer.d_state = TimerDate.STATE_PAUSE;
			}
		}
	}
	public void timer_resume(int id)
	{
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_PAUSE == timer.d_state )
			{
				// Shifts the start so the elapsed time is kept. Example: started at 1000, paused
				// at 4000 and resumed at 10000 gives start 7000.
				timer.d_start = System.currentTimeMillis()-(timer.d_end-timer.d_start);
				timer.d_end = timer.d_start + timer.d_keep;
				timer.d_state = TimerDate.STATE_RUN;
			}
		}
	}
	/**
	 * Stops the timer without releasing it; the id stays owned and the timer can be started again.
	 */
	public void timer_cancel(int id)
	{
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
			timer.d_state = TimerDate.STATE_STOP;
	}
	/**
	 * The current run time (an open-ended timer's tick) becomes d_quickenTime and the clock
	 * restarts from it, so only time after the change is scaled. Example: switching to speed 2 at
	 * 2000 ms, then 500 ms later reads 2000+500*2=3000. A paused or overtime timer becomes running
	 * again.
	 */
	public void timer_setPlaySpeed(int id,float playSpeed)
	{
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE  )
		{
			if ( playSpeed != timer.d_speed )
				if ( TimerDate.STATE_PAUSE == timer.d_state 
						|| timer.d_state == TimerDate.STATE_OVERTIME
						|| timer.d_state == TimerDate.STATE_RUN)
				{
					timer.d_quickenTime = -1 == timer.d_keep ? timer_getTick(id) : timer_getRunTime(id);
					timer_setRunTime(id, (int)timer.d_quickenTime);
					timer.d_speed = playSpeed;
				}
		}
	}
	public void timer_setRatio(int id,float ratio)
	{
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_RUN == timer.d_state
					|| TimerDate.STATE_PAUSE == timer.d_state
					|| TimerDate.STATE_OVERTIME == timer.d_state )
			{
				// Jumps to a fraction of the duration: keep 4000 and ratio 0.5 give run time 2000,
				// from which speed scaling then counts. The timer runs afterwards even if it was
				// paused or overtime.
				timer.d_quickenTime = (long)(timer.d_keep*ratio);
				timer.d_start = System.currentTimeMillis()-timer.d_quickenTime;
				timer.d_end = timer.d_start + timer.d_keep;
				timer.d_state = TimerDate.STATE_RUN;
			}
		}
	}
	public void timer_setRunTime(int id,int time)
	{
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_RUN == timer.d_state
					|| TimerDate.STATE_PAUSE == timer.d_state
					|| TimerDate.STATE_OVERTIME == timer.d_state )
			{
				// The new run time becomes d_quickenTime, so speed scaling applies only after this
				// point.
				timer.d_quickenTime = time;
				timer.d_start = System.currentTimeMillis()-time;
				timer.d_end = timer.d_start + timer.d_keep;
				timer.d_state = TimerDate.STATE_RUN;
			}
		}
	}
	public float timer_getRatio(int id)
	{
		float ratio = -1.0f;
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE
				&& -1 != timer.d_keep )
		{
			if ( TimerDate.STATE_RUN == timer.d_state
					|| TimerDate.STATE_PAUSE == timer.d_state
					|| TimerDate.STATE_OVERTIME == timer.d_state )
			{
				
				// Example: keep 2000 and run time 500 give 0.25. Stopped, released and open-ended
				// timers return -1.
				ratio = ((float)timer_getRunTime(id)/timer.d_keep);
				if ( ratio >= 1.0f )
				{
					if ( -1 != timer.d_keep )
						timer.d_state = TimerDate.STATE_OVERTIME;
					ratio = 1.0f;
				}
			}
		}
		return ratio;
	}
	public int timer_getRunTime(int id)
	{
		int runTime = -1;
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_RUN == timer.d_state
					|| TimerDate.STATE_PAUSE == timer.d_state
					|| TimerDate.STATE_OVERTIME == timer.d_state )
			{
				if ( TimerDate.STATE_PAUSE == timer.d_state )
				{
					// For a paused timer, the elapsed time is frozen between d_start and the pause
					// moment.
					runTime = (int)(timer.d_end - timer.d_start);
					if ( 1.0f != timer.d_speed )
						runTime = (int) ((float)timer.d_quickenTime + ((float)runTime - (float)timer.d_quickenTime)*timer.d_speed);
				}
				else
				{
					// For a running or overtime timer, the time is measured up to now; speed
					// scales only the part after d_quickenTime.
					runTime = (int)(System.currentTimeMillis()-timer.d_start);
					if ( 1.0f != timer.d_speed )
						runTime = (int) ((float)timer.d_quickenTime + ((float)runTime - (float)timer.d_quickenTime)*timer.d_speed);
					// Caps the run time at the duration and marks the timer OVERTIME. For an
					// open-ended timer d_keep is -1, so this branch always runs and returns -1
					// without changing the state; timer_getTick gives that timer's elapsed time.
					if ( runTime >= timer.d_keep )
					{
						if ( -1 != timer.d_keep )
							timer.d_state = TimerDate.STATE_OVERTIME;
						runTime = (int)timer.d_keep;
					}
				}
			}
		}
		return runTime;
	}
	public float timer_getReverseRatio(int id)
	{
		float rReverseRatio = -1.0f;
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE
				&& -1 != timer.d_keep )
		{
			if ( TimerDate.STATE_RUN == timer.d_state
					|| TimerDate.STATE_PAUSE == timer.d_state
					|| TimerDate.STATE_OVERTIME == timer.d_state )
			{
				// Remaining fraction of the duration; for example, 0.25 elapsed gives 0.75.
				rReverseRatio = 1.0f - timer_getRatio(id);
			}
		}
		return rReverseRatio;
	}
	public int timer_getReverseRunTime(int id)
	{
		int rReverseRuntime = -1;
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_RUN == timer.d_state
					|| TimerDate.STATE_PAUSE == timer.d_state
					|| TimerDate.STATE_OVERTIME == timer.d_state )
			{
				// Remaining ms; an overtime timer gives 0, because its run time is capped at
				// d_keep.
				rReverseRuntime = (int)(timer.d_keep - timer_getRunTime(id));
			}
		}
		return rReverseRuntime;
	}
	/**
	 * Raw elapsed ms with no speed scaling. A paused timer gives its frozen elapsed time, a
	 * running timer gives a value only if it is open-ended, and any other case gives -1.
	 */
	public int timer_getTick(int id)
	{
		int rTime = -1;
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_RUN == timer.d_state
					|| TimerDate.STATE_PAUSE == timer.d_state )
			{
				if ( TimerDate.STATE_PAUSE == timer.d_state )
					rTime = (int)(timer.d_end - timer.d_start);
				else if ( timer.d_keep == -1  )
					rTime = (int)(System.currentTimeMillis()-timer.d_start);
			}
		}
		return rTime;
	}
	/**
	 * Has no validity check; an out-of-range id reads the placeholder in slot 0.
	 */
	public int timer_getState(int id)
	{
		TimerDate timer = getTimer(id);
		return timer.d_state;
	}
	public int timer_getOvertime( int id )
	{
		int overTime = -1;
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_OVERTIME == timer.d_state )
			{
				// Ms since d_end, returned only once the state is OVERTIME; timer_isOvertime or a
				// getter must run first to update that state.
				overTime = (int)(System.currentTimeMillis() - timer.d_end);
			}
		}
		return overTime;
	}
	public boolean timer_isOvertime(int id)
	{
		boolean result = false;
		// Refreshes the state first, so a timer past its duration reports OVERTIME.
		timer_getRunTime(id);
		TimerDate timer = getTimer(id);
		if ( TimerDate.STATE_OVERTIME == timer.d_state && timer.d_keep != -1 )
			result = true;
		return result;
	}
	public boolean timer_isRun(int id)
	{
		boolean result = false;
		// Uses the same refresh, so a timer past its duration is OVERTIME and not counted as
		// running.
		timer_getRunTime(id);
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE )
		{
			if ( TimerDate.STATE_RUN == timer.d_state )
				result = true;
		}
		return result;
	}
	public void timer_quickTime(int id,int quic)
	{
		TimerDate timer = getTimer(id);
		if ( timer.d_id != 0
				&& timer.d_state != TimerDate.STATE_RELEASE 
				&& (TimerDate.STATE_RUN == timer.d_state
						|| TimerDate.STATE_PAUSE == timer.d_state))
		{
			// Moving start and end back by quic ms advances a running timer. d_quickenTime moves
			// forward by as much, so at any speed the run time grows by quic; a paused timer keeps
			// its elapsed time, as end - start does not change.
			timer.d_start -= quic;
			timer.d_end -= quic;
			if ( TimerDate.STATE_RUN == timer.d_state )
				timer.d_quickenTime += quic;
		}
	}
	public TimerDate getTimer( int id )
	{
		TimerDate timer;
		// Valid ids are 1 to TimerLength - 1. Any other id logs an error and falls back to the
		// placeholder in slot 0.
		if ( id > 0 && id < TimerLength )
		{
			timer = d_timerVec.get(id);
		}
		else
		{
			Log.e("debug","Not find timer id = "+id);
			timer = d_timerVec.get(0);
		}
		
		return timer;
	}
}
