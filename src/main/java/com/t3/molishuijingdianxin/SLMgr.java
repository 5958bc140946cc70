/*
 * Keeps one shared registry of level-select models, each with its list of level tiles, its
 * SimpleStore and its name in registration order. createModel() must run before
 * initAndReadLevelDate(), which builds the tiles from the stored count.
 */
package com.t3.molishuijingdianxin;

import com.t3.Store.SimpleStore;
import com.t3.t3opengl.log;

import java.util.HashMap;
import java.util.Vector;

class SLMgr
{
	private static SLMgr single = null;

	HashMap<String,Vector<SelectLevelDate>> d_array;
	HashMap<String,SimpleStore> d_stores;
	Vector<String> d_modelNames;

	public static SLMgr get()
	{
		single = single==null?new SLMgr():single;
		return single;
	}

	public static String MODEL_NORMAL = "normal";

	public SLMgr()
	{
		d_array = new HashMap<String, Vector<SelectLevelDate>>();
		d_stores = new HashMap<String,SimpleStore>();
		d_modelNames = new Vector<String>();
	}

	public void createModel(String model,int count)
	{
		d_array.put(model,  new Vector<SelectLevelDate>());
		SimpleStore ss = SimpleStore.get(model);
		d_stores.put(model, ss);
		d_modelNames.add(model);

		// Seeds the count only when the store holds 0, so a saved count wins: with nothing saved
		// and count 30 the store gets 30, but a saved 20 stays 20.
		int savedCount = ss.getInt("count", 0);
		if(savedCount==0){
			ss.fastPutInt("count", count);
		}
	}

	public void initAndReadLevelDate(String model)
	{
		Vector<SelectLevelDate> vt = getModel(model);
		if(vt==null){
			log.e("not find model: "+model);
			return ;
		}
		int count = d_stores.get(model).getInt("count", 0);
		// Builds tiles numbered 1 to count, each loading its stars and state from the store;
		// calling this twice appends a second set.
		for(int i=0;i<count;i++){
			SelectLevelDate sld = new SelectLevelDate(model, 0, 0, 115, 112);
			sld.setLevelN(i+1);
			sld.readLevelDate();
			vt.add(sld);
		}
	}
	public SelectLevelDate getLevelDate(String model,int n)
	{
		// n is 1-based: level 1 is element 0.
		return d_array.get(model).get(n-1);
	}
	public Vector<SelectLevelDate> getModel(String name){
		return d_array.get(name);
	}

	public Vector<SelectLevelDate> getModel(int n){
		return d_array.get(getModelName(n));
	}
	public SimpleStore getSimpleStore(String model){
		return d_stores.get(model);
	}
	public String getModelName(int n){
		return d_modelNames.get(n);
	}
	public int getModelCount()
	{
		return d_modelNames.size();
	}
}
