/*
 * A tappable level tile for the level-select screen: it draws one of four looks (new, locked,
 * perfect, cleared with stars), turns a short press without dragging into a call to its LevelEvent
 * listener, and saves or loads its stars and state in its model's SimpleStore. The touch handlers
 * only set the found flag; upDate() delivers the call on the next update, outside touch handling.
 * Stars and state live under keys built from the level number, in the same store where SLMgr keeps
 * the count, and SLMgr creates the tiles and calls readLevelDate().
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.Store.SimpleStore;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;
import com.t3.t3window.ControlAction;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

class SelectLevelDate extends Window
{
	/**
	 * Values of d_state, which are also saved as ints, so their numbers must stay fixed for saved
	 * data to read back correctly.
	 */
	public static final int NEW = 0;
	public static final int CLOSE = 1;
	public static final int PERFECT = 2;
	public static final int NOPERFECT = 3;

	int d_state;

	Image d_openLevel;
	Image d_closeLevel;
	Image d_levelNumber;
	Image d_levelStar;
	Image d_levelStarBack;
	Image d_levelPerfect;
	Image d_levelNew;
	Image d_levelpaw;

	int d_starN;
	int d_levelN;

	int action_down;
	int action_up;

	boolean down;
	boolean move;
	boolean found;
	float y;
	float x;

	LevelEvent d_le;

	String d_model;

	public SelectLevelDate(String model,float _x,float _y, float width,float height)
	{
		setSize(width,height);
		setAnchor(width/2, height/2);
		setPosition(_x, _y);
		// Default press and release actions; -1 would mean none, as the touch handlers check.
		action_down = ControlAction.control_help_show1;
		action_up = ControlAction.control_help_hide1;
		down = false;
		move = false;
		found = false;
		y=0;
		x=0;
		initImage();

		d_le = null;
		d_model = model;
	}

	public void paint(Graphics g)
	{
		switch(d_state)
		{
		case NEW:
			g.drawImage(d_openLevel, 0, 0, 0, 0, 1, 1, 0,-1);
			// The locked look below shows the paw instead of a level number.
			g.drawNumber(d_levelNumber,57, 45, 0.5f, 0.5f, 1, 1, 0, d_levelN, -10, -1);
			g.drawImage(d_levelNew, 40, 50, 0, 0, 1, 1, 0, -1);
			break;
		case CLOSE:
			g.drawImage(d_closeLevel, 0, 0, 0, 0, 1, 1, 0,-1);
			g.drawImage(d_levelpaw, 28,28, 0,0 ,1, 1, 0,-1);
			break;
		case PERFECT:
			g.drawImage(d_openLevel, 0, 0, 0, 0, 1, 1, 0,-1);
			drawStar(g, 3, d_starN);
			g.drawNumber(d_levelNumber,57, 45, 0.5f, 0.5f, 1, 1, 0, d_levelN, -10, -1);
			g.drawImage(d_levelPerfect, 60, 60, 0, 0, 1, 1, 0, -1);
			break;
		case NOPERFECT:
			g.drawImage(d_openLevel, 0, 0, 0, 0, 1, 1, 0,-1);
			drawStar(g, 3, d_starN);
			g.drawNumber(d_levelNumber,57, 45, 0.5f, 0.5f, 1, 1, 0, d_levelN, -10, -1);
			break;
		}
	}
	public void drawStar(Graphics g,int count,int n)
	{
		// The first n of count stars are filled and the rest show the empty back: with n = 2, the
		// stars at x 10 and 40 are filled and the one at x 70 is empty.
		for(int i=0; i<count;i++)
		{
			if(i<=n-1)
				g.drawImage(d_levelStar, 10+i*30,70, 0.5f, 0.5f, 1, 1, 0, -1);
			else
				g.drawImage(d_levelStarBack, 10+i*30,70, 0.5f, 0.5f, 1, 1, 0, -1);
		}
	}
	public void setListener(LevelEvent le)
	{
		d_le = le;
	}

	@Override
	public void action_end(int id)
	{

	}
	public void setLevelN(int n)
	{
		d_levelN = n;
	}
	public void setStar(int n)
	{
		d_starN = n;
	}
	public void setState(int state)
	{
		d_state = state;
	}
	public void LevelNew()
	{
		setState(SelectLevelDate.NEW);
	}
	public void levelNoPerfect()
	{
		setState(SelectLevelDate.NOPERFECT);
	}
	public void levelPerfect()
	{
		setState(SelectLevelDate.PERFECT);
	}
	public void levelClose()
	{
		setState(SelectLevelDate.CLOSE);
	}
	@Override
	public void upDate()
	{
		if(found)
		{
			// Locked tiles ignore the tap; found is cleared either way, so one tap fires at most
			// one call.
			if(d_le!=null && d_state!=CLOSE)
				d_le.down(d_model,d_levelN);
			found = false;
		}

	}

	protected void initImage()
	{
		d_openLevel = SLImage.OPENLEVEL;
		d_closeLevel = SLImage.CLOSELEVEL;
		d_levelNumber = SLImage.LEVELNUMBER;
		d_levelStar = SLImage.LEVELSTAR;
		d_levelStarBack = SLImage.LEVELSTARBACK;
		d_levelPerfect = SLImage.LEVELPERFECT;
		d_levelNew = SLImage.LEVELNEW;
		d_levelpaw = SLImage.LEVELPAW;

	}
	@Override
	public void child_event(int event,int handle)
	{

	}

	@Override
	public void this_event(int event)
	{
		switch(event)
		{
		case 9:
			setScale(1, 1);
			break;
		case 10:
			setScale(1, 1);
			break;
		}

	}

	@Override
	public void father_event(int event)
	{

	}

	@Override
	public boolean OnTouchPressed(int id, float x, float y)
	{
		this.x = x;
		this.y = y;
		if(action_down!=-1)	play_action(action_down, 1.0f);
		down=true;
		return true;
	}

	@Override
	public boolean OnTouchMoved(int id, float x, float y)
	{
		boolean b =true;
		// a drag beyond 10 units cancels the tap
		if(!move)
		{
			if(Math.abs(this.x -x)>10 || Math.abs(this.y -y) >10)
			{
				move = true;
				b = false;
			}
		}
		else
			b = false;

		return b;
	}

	@Override
	public boolean OnTouchReleased(int id, float x, float y)
	{
		boolean b =true;
		// A tap counts only if the press began on this tile and never moved; a dragged press still
		// plays the release action but returns false.
		if(down && !move)
		{
			found = true;
			if(action_up!=-1)	play_action(action_up, 1.0f);
		}
		else
		{
			if(down)
			{
				if(action_up!=-1)	play_action(action_up, 1.0f);
			}
			b = false;
		}
		// Both flags are reset on every release so the next press starts from a clean state.
		move = false;
		down=false;
		return b;
	}

	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event)
	{
		return false;
	}
	public void setDownAction(int id)
	{
		// Only ids known to t3.cactMgr are taken; otherwise the current action is kept and the id
		// is logged.
		if(t3.cactMgr.contain(id))
			action_down = id;
		else
			log.v("Level Date Not Find Action ID: "+id);
	}
	public void setUpAction(int id)
	{
		if(t3.cactMgr.contain(id))
			action_up = id;
		else
			log.v("Level Date Not Find Action ID: "+id);
	}
	public void saveToFile()
	{
		SimpleStore ss = SLMgr.get().getSimpleStore(d_model);
		// Keys are the level number plus a suffix, so level 3 uses 3star and 3state.
		ss.fastPutInt(d_levelN+"star", d_starN);
		ss.fastPutInt(d_levelN+"state", d_state);

	}

	public void readLevelDate()
	{
		SimpleStore ss = SLMgr.get().getSimpleStore(d_model);
		setStar(ss.getInt(d_levelN+"star", 0));
		// A level never saved reads as 0 stars and CLOSE.
		setState(ss.getInt(d_levelN+"state", CLOSE));
	}

}
