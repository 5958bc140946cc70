/*
 * Keeps FrameSequences in a Vector indexed by id and reuses freed slots. createFrameSequence takes
 * the oldest freed id from null_fs or appends a new one. removeFrameSequence nulls the slot and
 * queues its id. getFrameSequence logs an error and returns null for an empty slot or an id past
 * the end.
 */
package com.t3.t3opengl;

import java.util.LinkedList;
import java.util.Vector;

public class FrameMgr {
	Vector<FrameSequence> fs;
	LinkedList<Integer> null_fs;
	public FrameMgr(){
		fs     = new Vector<FrameSequence>(20);
		null_fs= new LinkedList<Integer>();
	}
	public FrameSequence getFrameSequence(int id){
		if(id < fs.size()){
			FrameSequence f = fs.get(id);
			if(f == null)log.e("not found ID: "+id+" FrameSequence!!!!");
			return f;
		}else{
			log.e("FrameSequence index beyond the mark!!!");
			return null;
		}
	}
	
	public FrameSequence createFrameSequence(){
		FrameSequence fs = new FrameSequence();
		if(null_fs.size() != 0){
			fs.id = null_fs.getFirst();
			this.fs.set(fs.id, fs);
			null_fs.remove(0);
		}else{
			fs.id = this.fs.size();
			this.fs.add(fs);
		}
		
		return fs;
	}

	public void removeFrameSequence(int id){
		if(id < fs.size()){
			FrameSequence f = fs.get(id);
			// Only an occupied slot is queued, so removing the same id twice does not queue it
			// twice.
			if(f != null){
				null_fs.add(id);
				fs.set(id, null);
			}
		}
	}
}
