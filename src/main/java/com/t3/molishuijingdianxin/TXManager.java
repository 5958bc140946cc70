/*
 * Keeps a fixed-size pool of Texiao effects, registers itself as tt.txMgr when constructed, and
 * each frame updates and draws the live ones. onCreate fills the first empty slot, so a new effect
 * is dropped while all slots are busy. upDate frees an effect once it leaves x -100..800 or passes
 * y 500.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3opengl.Image;
import com.t3.t3window.Graphics;

//管理特效
public class TXManager 
{
	Texiao[] tx;
	public TXManager(int _max)
	{
		tt.txMgr=this;
		tx=new Texiao[_max];
		
	}
	
	public void paint(Graphics g)
	{
		for(int i=0;i<tx.length;i++)
		{
			if(tx[i]!=null)
			{
				tx[i].paint(g);
			}
		}
	}
	
	public void upDate()
	{
		for(int i=0;i<tx.length;i++)
		{
			if(tx[i]!=null)
			{
				tx[i].upDate();
				if(tx[i].x>800||tx[i].x<-100||tx[i].y>500)
				{
					tx[i]=null;
				}
			}
		}
	}
	
	public void onCreate(Image _im,int _x,int _y)
	{
		for(int i=0;i<tx.length;i++)
		{
			if(tx[i]==null)
			{
				tx[i]=new Texiao(_im,_x,_y);
				break;
			}
		}
	}

}
