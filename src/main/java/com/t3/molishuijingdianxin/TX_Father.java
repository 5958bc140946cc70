/*
 * Base for effects pooled by TXMgr, which calls upDate and paint each frame and drops an effect
 * once del is true.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3window.Graphics;

public abstract class TX_Father
{
	public boolean del=false;
	
	public abstract void upDate();
	public abstract void paint(Graphics g);
}
