/*
 * Lays out a grid of level-select cells for one named model. The constructor has SLMgr create the
 * model, passing row*line, and read its saved data. It then positions each SelectLevelDate, sets
 * this window as its listener and adds it as a child window. update_location repositions the same
 * cells, and getSelectLevelDate looks a cell up through SLMgr. The down callbacks, painting and
 * input hooks do nothing.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

import java.util.Vector;

public class level extends Window implements LevelEvent{
	String name;
	/**
	 * row only feeds the count passed to createModel; line is the number of cells per grid row.
	 */
	int row;
	int line;
	float intervalW;
	float intervalH;
	public level(String name,float width,float height,int row,int line,float intervalW,float intervalH){
		this.setSize(width,height);
		this.name = name;
		this.row  = row;
		this.line = line;
		this.intervalW = intervalW;
		this.intervalH = intervalH;
		// The model is created (a count already saved beats row*line) before its level data is
		// read, and getModel is called only after both steps.
		SLMgr.get().createModel(name, row*line);
		SLMgr.get().initAndReadLevelDate(name);
		Vector<SelectLevelDate> levels = SLMgr.get().getModel(name);
		int levelCount = levels.size();
	
		for(int i=0;i<levelCount;i++){
			SelectLevelDate sld = levels.get(i);
			// Cells fill row by row, line cells wide. Example: with line=5, intervalW=100 and
			// intervalH=80, index 7 lands at x=100+2*100=300 and y=1*80+80=160.
			sld.setPosition(100+i%line*intervalW,i/line*intervalH+intervalH);
			sld.setListener(this);
			this.addChild(t3.winMgr.addWindow(sld));
		}
	}
	public void update_location(){
		Vector<SelectLevelDate> levels = SLMgr.get().getModel(name);
		int levelCount = levels.size();
		for(int i=0;i<levelCount;i++){
			SelectLevelDate sld = levels.get(i);
			// This uses the same grid as the constructor, but the left margin is intervalW rather
			// than a fixed 100, so cells move sideways whenever intervalW is not 100.
			sld.setPosition(intervalW+i%line*intervalW,i/line*intervalH+intervalH);
		}
	}
	public void down(int level) {
		
	}
	
	@Override
	public void down(String model, int level) {
		
	}
	/**
	 * The cell is fetched from SLMgr by model name and level; this window keeps no list of its
	 * own.
	 */
	public SelectLevelDate getSelectLevelDate(int level){
		return SLMgr.get().getLevelDate(name,level);
	}
	
	@Override
	public void paint(Graphics g) {
		
	}

	@Override
	public void upDate() {
		
	}

	@Override
	public void action_end(int id) {
		
	}

	@Override
	public void this_event(int event) {
		
	}

	@Override
	public void child_event(int event, int handle) {
		
	}

	@Override
	public void father_event(int event) {
		
	}
	
	@Override
	public boolean OnTouchPressed(int id, float x, float y) {
		return false;
	}
	
	public boolean OnTouchMoved(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean OnTouchReleased(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) {
		
		return false;
	}

	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) {
		return false;
	}
	
	

}
