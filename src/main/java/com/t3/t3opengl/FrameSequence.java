/*
 * An ordered list of Frames with a running total time; id stays -1 until FrameMgr assigns one.
 */
package com.t3.t3opengl;

import java.util.Vector;

public class FrameSequence {
	Vector<Frame> sequence;
	int id;
	int time;

	public FrameSequence(){
		sequence = new Vector<Frame>();id=-1;
		time = 0;
	}

	public int getId(){
		return id;
	}

	public void addFrame(int time,Image...im){
		if(im!=null){
			// The total time is split with integer division. For example, 100 over 3 images gives
			// 33 each. Null images are skipped, yet the total still grows by the full 100.
			int average_time = time /im.length;
			for(int i=0;i<im.length;i++){
				if(im[i] != null){
					sequence.add(new Frame(im[i],new Vector2(0,0),new Vector2(0,0),new Vector2(1,1),-1,0,average_time));
				}
			}
			this.time += time;
		}
	}

	public void addFrame(Image 	im,Vector2 pos,Vector2 anchor,Vector2 scale,
		int colour,float angle,int time){
		if(im!=null){
			sequence.add(new Frame(im,pos,anchor,scale
				,colour,angle,time));
			this.time += time;
		}
	}

	public int getTime(){
		return time;
	}

	public int getLength(){
		return sequence.size();
	}

	public Frame get(int index){
		// An index out of range returns null instead of throwing.
		return index < sequence.size()&& index > -1 ? sequence.get(index):null;
	}

}
