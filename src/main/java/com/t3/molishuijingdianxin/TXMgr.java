/*
 * Holds up to 100 TX_Father effects in a lazily created shared instance returned by get(). create
 * places a new TX in the first free slot and does nothing when all are taken. upDate advances each
 * live effect and clears its slot as soon as the effect sets del, so a finished effect is not
 * painted again.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3window.Graphics;

public class TXMgr 
{
	/**
	 * Filled on the first get(); constructing TXMgr directly makes a separate pool that get() does
	 * not return.
	 */
	public static TXMgr txMgr=null;
	TX_Father[] tx;
	public TXMgr()
	{
		tx=new TX_Father[100];
	}
	public static TXMgr get()
	{
		if(txMgr==null)
		{
			txMgr=new TXMgr();
		}
		return txMgr;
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
				if(tx[i].del==true)
				{
					tx[i]=null;
				}
			}
		}
	}
	public void create(float _x,float _y,float _endx,float _endy,int _row,int _line,float _speed,int _type,Map _map)
	{
		for(int i=0;i<tx.length;i++)
		{
			if(tx[i]==null)
			{
				tx[i]=new TX(_x,_y,_endx,_endy,_row,_line,_speed,_type,_map);
				break;
			}
		}
	}
}
