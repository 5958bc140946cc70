/*
 * Keeps a registry of scenes, mapping each scene name to its window-manager handle, and tracks
 * which scene is current and which was current before it. addScene hides each scene, records its
 * name and handle, attaches it as a child and can call its init(). When a child reports event 10,
 * child_event moves the current handle into the previous slot and makes the reporting child
 * current. getCurrentScene and getScene turn stored handles back into Scene objects through
 * t3.winMgr.
 */
package com.t3.t3window;

import android.util.Log;
import android.view.KeyEvent;

import com.t3.t3opengl.t3;

import java.util.HashMap;

/**
 * 场景管理类
 * 包含一部分对场景切换的管理，记录当前场景的状态
 */
public class SceneMgr extends Window
	{

		
		
		
		boolean d_isRun;
		
		/**
		 * Both hold window handles, with -1 meaning none; d_oldScene changes only in child_event,
		 * when it takes the outgoing current handle.
		 */
		int d_oldScene;
		int d_currentScene;
		
		
		
		/**
		 * Maps name to handle. A second scene with the same name overwrites the entry here, but
		 * both scenes stay attached as children.
		 */
		HashMap<String , Integer> d_scene;
		
		/**
		 * 暂停时调用（空实现）
		 */
		public void pause()
			{
			
			
			}
		/**
		 * 恢复时调用（空实现）
		 */
		public void resume()
			{
			
			}
		
		public void paint(Graphics g)
			{
			
			
			}
		public void upDate()
			{
			
			
			}
		
		public SceneMgr()
			{
				d_isRun=true;
				d_oldScene=-1;
				d_currentScene=-1 ;
				
				d_scene=new HashMap<String , Integer>(50);
				
				
			}
		
		@Override
		public void action_end(int id) {
		
			
		}
		
		@Override
		public void this_event(int event) {
		
			
		}
		
		@Override
		public void child_event(int event, int handle) {
			// A scene that shows becomes the current one.
			if(event==10)
				{
					d_oldScene=d_currentScene;
					d_currentScene=handle;
				}
		}
		@Override
		public void father_event(int event) {
		
			
		}
		@Override
		public boolean OnTouchPressed(int id, float x, float y) {
			
			// Every touch returns true without any other action, while both key handlers return
			// false.
			return true;
		}
		@Override
		public boolean OnTouchMoved(int id, float x, float y) {
		
			return true;
		}
		@Override
		public boolean OnTouchReleased(int id, float x, float y) {
		
			return true;
		}
		
		
		public  boolean KeyPressed(int keyCode, KeyEvent event)
		{
			
			return false;
			
		}




		@Override
		public boolean KeyReleased(int keyCode, KeyEvent event) {

			
			return false;
			
		}
		/**
		 * 获得场景数量
		 * @return 返回当前管理器管理的场景数量
		 */
		public int getCount()
			{
				// Counts distinct names, so scenes that share a name count once.
				return d_scene.size();
			}
		
		
		
		/**
		 * 获得当前场景
		 * @return 返回Scene对象，没有当前场景时返回null
		 */
		public Scene getCurrentScene() {

			
		 
			  Scene window=null;
			  // -1 is the constructor's value, so before any child has sent event 10 this logs a
			  // warning and returns null.
			  if(d_currentScene!=-1)
				{ 		
			  	  window=(Scene)t3.winMgr.getWindow(d_currentScene);
			 
				}
			 else
				{
					Log.w("debug","currentState get Failed ,notFind ，Maybe delete" );
				}
			
			return window;
		}
		
		
		/**
		 * 添加场景（可以是独立窗口）
		 * @param handle 场景在窗口管理器中的句柄
		 * @param isInit 添加后，场景是否直接调用init()
		 */
		public void addScene(int handle, boolean isInit)
			{
				// A handle that resolves to null makes the call do nothing.
				Scene e=(Scene)t3.winMgr.getWindow(handle);
				if(e!=null)
					{


						// The scene is registered with d_show false and d_stop true, so it starts
						// out inactive until it is shown.
						e.d_show=false;
						e.d_stop=true;
						d_scene.put(e.getName(), handle);
						this.addChild(handle);
						if(isInit)
							{
								e.init();
							}
					}
			}
		
		
			
			/**
			 * 添加场景
			 * @param scene 场景
			 * @param isInit 添加后，场景是否直接调用init()
			 */
			
		public void addScene(Scene scene,boolean isInit)
		{

			// Only a scene whose d_handle is -1 is added, meaning it has not yet been registered
			// with the window manager; null or already-registered scenes are ignored.
			if(scene!=null && scene.d_handle==-1)
				{
				
					// The returned handle serves as both the map value and the child link.
					int handle=t3.winMgr.addWindow(scene);
					scene.hide(false);
					d_scene.put(scene.getName(), handle);
					this.addChild(handle);
					if(isInit)
					{
						scene.init();
					}
				}
		}
		
		
		/**
		 * 获得一个已经添加的场景
		 * @param name 场景的名字
		 * @return 返回Scene对象，未找到时返回null
		 */
		public Scene getScene(String name)
			{
				Scene scene=null;
				
				// An unknown name returns null and, unlike getCurrentScene, logs nothing.
				if(d_scene.containsKey(name))
					{
					scene=(Scene)t3.winMgr.getWindow(d_scene.get(name));
					}
				return scene;
			}
	}
