package com.t3.t3opengl;

/**
 * One timer slot of TimerMgr. Times are in milliseconds of System.currentTimeMillis.
 */
public class TimerDate {
	public static final int STATE_RUN = 1;
	public static final int STATE_STOP = 2;
	public static final int STATE_PAUSE = 3;
	public static final int STATE_INVALID = 4;
	public static final int STATE_RELEASE = 5;
	public static final int STATE_OVERTIME = 6;

	public int d_id;
	public long d_keep;
	public float d_speed;
	public long d_start;
	public long d_end;
	public int d_state;
	public long d_quickenTime;
}
