/*
 * Runs the tile grid of the matching game: an 8-by-13 int grid where 0 is empty, 1 to 11 name a
 * tile kind drawn with image kind-1, and 100 plus a kind marks a tile still flying in. initMap
 * (levels) or init with shengcheng (classic mode) fills the grid. A touch released on an empty
 * cell then calls isXiao, which clears matching nearest tiles in the four directions through
 * xiaoPos and reshuffles with resetMap1 when no empty cell has a move left. add drops new tiles in
 * through txMgr, and upDate ticks both effect managers and feeds tiles on a timer in classic mode.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.Imageset;
import com.t3.t3opengl.Tools;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Random;

public class Map extends Window {
	/**
	 * Indexed [row][col], 8 rows by 13 columns once filled; several loops hard-code 8, 13 and 11
	 * kinds, so changing the size means changing those as well.
	 */
	int[][] map;
	Image im[];
	Image im_key;
	int MaxCount;
	/**
	 * Grid cell under the finger, in columns and rows of the touch grid; have says whether the key
	 * marker is drawn there.
	 */
	int px,py;
	boolean have;
	TXManager tm;
	TXMgr txMgr;
	/**
	 * Tiles on the board: set by initMap, lowered by xiaoPos and raised by add; shengcheng does
	 * not set it.
	 */
	public static  int num = 0;
	public static  int mode;//0为关卡模式，1为经典模式
	static public final  int MODE_LEVEL = 0;//关卡模式
	static public final  int MODE_JINGDIAN = 1;//经典模式
	int time; //定时器距离结束的时间
	int timerId;
	Random r;
	public static int  starnum;
	public Map() {
	setSize(800,480);
	r = new Random();
	int img_num = 11;
	im = new Image[img_num];
	Imageset imgset;
	imgset = t3.imgMgr.getImageset("dou");
	for (int i = 0; i < img_num; i++) {
		// Tile kind k uses the 48-pixel frame at x = 48*(k-1) of the strip, so the 11 kinds take
		// frames 0 to 10.
		im[i] = imgset.createImage("dou"+i,48*i,0,48,48);
	}
	im_key = t3.imgMgr.getImage("key_down");
	tm = new TXManager(100);
	txMgr = TXMgr.get();
	// The timer is reserved once here and started only by init; upDate restarts it each time it
	// runs out.
	timerId = t3.timerMgr.request_timer();

	}
	
	
	/**
	 * Each cell equal to 1 in _map becomes a tile. Tiles are numbered in row-major order: each
	 * odd-numbered one draws a fresh kind in 1..11 and the next one copies it, so kinds come in
	 * pairs. With an odd count the last tile is dropped, e.g. 7 marked cells give 3 pairs and num
	 * 6. Rows are flattened with a stride of 13, so _map needs 13 columns and at most 8 rows.
	 */
	public void initMap(int[][] _map)
	{
		map = new int[8][13];

		int[] tmap;
		tmap = new int[_map.length * _map[0].length];
		int kind = 0;
		int temp = 0;
		int count = 0;
		for (int i = 0; i<_map.length; i++) {
			for (int j = 0; j <_map[0].length; j++) {
				tmap[i*13+j] = _map[i][j];
			}
		}
		for (int i = 0; i<tmap.length; i++) {
			if(tmap[i]==1)
			{
				count++;
				num = count;
			   temp = i;
			  
			   if (count % 2 != 0) {
				
			   kind = Math.abs(r.nextInt()%im.length)+1;			  
				tmap[i] = kind;
			   }
			   else tmap[i] = kind;
			}
		}
		if (count % 2 != 0) {
		
			tmap[temp] = 0;
			num--;
		}

		for (int i = 0; i < tmap.length; i++) {		
			    // The shuffle only swaps among nonzero cells, so the level's shape stays fixed; e
			    // lies in [i, length-1] and tmap[i] is nonzero, so the retry loop always ends.
			    if(tmap[i]==0)continue;
				int Max = tmap.length - i;
				int e = Math.abs(r.nextInt() % (Max)) + i;
				while(tmap[e]==0)
				{
					e = Math.abs(r.nextInt() % (Max)) + i;
				}
				int tmp = tmap[i];
				tmap[i] = tmap[e];
				tmap[e] = tmp;
			}
		for(int i = 0;i<tmap.length;i++)
		{
			map[i/map[0].length][i%map[0].length] = tmap[i];
		}
		
		BackGround.start(70000);
		mode = MODE_LEVEL;
		BackGround.ps = false;
	}
	
	/**
	 * Starts classic mode with 90 tiles (45 pairs) at random places among the 104 cells and the
	 * refill timer armed with a period of 1000.
	 */
	public void init() {
		
	    mode = MODE_JINGDIAN;		
		shengcheng(90);
		BackGround.start(70000);
		time = 1000;
		t3.timerMgr.timer_start(timerId, time);
		MaxCount=90;
		BackGround.ps = false;
	}
	
	
	/**
	 * Puts count/2 pairs of kinds from Tools.rand(1, 8) in the first cells, then swaps every cell
	 * with a random one across the whole grid, so empty cells end up scattered too. An odd count
	 * loses its last tile, e.g. 91 still gives 45 pairs.
	 */
	public void shengcheng(int count)
	{
		map =new int[8][13];
		int[] tmap;
		tmap = new int[map.length*map[0].length];
		for (int i = 0; i < count/2; i++) {
			int temp1  = Tools.rand(1, 8);
			 tmap[i * 2] = temp1;
			 tmap[i * 2 + 1] = temp1;
		}
		for (int i = 0; i < map.length*map[0].length; i++) {
			int e = Tools.rand(0, map.length*map[0].length-1);
			int temp = tmap[i];
			tmap[i] = tmap[e];
			tmap[e] = temp;
		
		}
		for(int i = 0;i<tmap.length;i++)
		{
			map[i/map[0].length][i%map[0].length] = tmap[i];
		}

	}
	
	
	/**
	 * Reorders the tiles among the occupied cells only, with the same forward swap as initMap;
	 * empty cells and the tile count stay as they were.
	 */
	public void resetMap()
	{
		int i=0;
		int[] tmap;
		tmap = new int[map.length*map[0].length];
		for (i = 0; i<map.length; i++) {
			for (int j = 0; j <map[0].length; j++) {
				tmap[i*13+j] = map[i][j];
			}
		}
		for (i = 0; i < tmap.length; i++) {
			
			if(tmap[i]==0)continue;
			int Max = tmap.length - i;
			int e = Math.abs(r.nextInt() % (Max)) + i;
			while (tmap[e] == 0) {
								e = Math.abs(r.nextInt() % (Max)) + i;
            }			
			int tmp = tmap[i];
			tmap[i] = tmap[e];
			tmap[e] = tmp;
		}
		for(i = 0;i<tmap.length;i++)
		{
			map[i/map[0].length][i%map[0].length] = tmap[i];
		}
		
	}
	
	/**
	 * Shuffles the tiles as resetMap does, then upset() also moves empty cells around. Tiles still
	 * arriving (100 and above) keep their cells, where their flight writes them.
	 */
	public void resetMap1()
	{
		int i=0;
		int[] tmap;
		tmap = new int[map.length*map[0].length];
		for (i = 0; i<map.length; i++) {
			for (int j = 0; j <map[0].length; j++) {
				tmap[i*13+j] = map[i][j];
			}
		}
		for (i = 0; i < tmap.length; i++) {
			
			// The retry loop ends because e may equal i, whose value passes this test.
			if(tmap[i]==0||tmap[i]>=100)continue;
			int Max = tmap.length - i;
			int e = Math.abs(r.nextInt() % (Max)) + i;
			while (tmap[e] == 0||tmap[e]>=100) {
								e = Math.abs(r.nextInt() % (Max)) + i;
            }			
			int tmp = tmap[i];
			tmap[i] = tmap[e];
			tmap[e] = tmp;
		}
		for(i = 0;i<tmap.length;i++)
		{
			map[i/map[0].length][i%map[0].length] = tmap[i];
		}
		upset();
	}
	/**
	 * Makes 104 swaps between two random cells, which may be empty, skipping any pair that touches
	 * an arriving tile; picking the same cell twice changes nothing.
	 */
	public void upset()
	{
	
		for(int i=0;i<map.length*map[0].length;i++)
		{
			int row1 = Math.abs(r.nextInt()%map.length);
			int col1 = Math.abs(r.nextInt()%map[0].length);
			int row2 = Math.abs(r.nextInt()%map.length);
			int col2 = Math.abs(r.nextInt()%map[0].length);
			if(map[row1][col1]>=100||map[row2][col2]>=100)continue;
			int tmp =map[row1][col1];
			map[row1][col1] = map[row2][col2];
			map[row2][col2] = tmp;
		}
		
	}
	
	@Override
	public void paint(Graphics g) {

		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[0].length; j++) {
				// Only settled tiles, values 1 to 99, are drawn, so a tile in flight shows only
				// through txMgr; columns and rows are 51 pixels apart from (72, 57).
				if(map[i][j]>0&&map[i][j]<100)g.drawImage(im[map[i][j]-1],72 +j*51+24,57+i*51+24, 24, 24,1, 1, 0.0f,-1);
			}
		}
		if(have)g.drawImage(im_key,72 +px*51+24,57+py*51+24, 24, 24,1, 1, 0.0f,-1);
		tm.paint(g);
		txMgr.paint(g);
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
		// Touches map to cells 50 wide and 48 high from (65, 72), a different spacing from paint's
		// 51; e.g. x=190, y=150 gives px=2, py=1. Pressing an occupied cell only plays the wrong
		// sound when sound is on.
		if(x>15+50&&x<map[0].length*50+15+50&&y>72&&y<map.length*48+72)
		{

			px  = (int)((x-65)/50);
			py = (int)((y-72)/48);
			have = true;
			if(map[py][px]!=0)
				if(Menu.open)
					tt.audio.playSfx("wrong");
		}
		return true;
	}

	@Override
	public boolean OnTouchMoved(int id, float x, float y) {
		if(x>15+50&&x<map[0].length*50+15+50&&y>72&&y<map.length*48+72)
		{

			px  = (int)((x-65)/50);
			py = (int)((y-72)/48);
			have = true;
		}
		return true;
	}

	@Override
	public boolean OnTouchReleased(int id, float x, float y) {

		// The marker is hidden on every release, inside the grid or not.
		have = false;
		
		if(x>15+50&&x<map[0].length*50+15+50&&y>72&&y<map.length*48+72)
		{

			px  = (int)((x-65)/50);
			py = (int)((y-72)/48);
			// Only an empty cell is a move; in level mode stat then looks for a kind left with an
			// odd count, and add drops one more tile of it so that kind can still pair off.
			if(map[py][px]==0)
			{
				isXiao(px, py);
				if(mode == MODE_LEVEL)
				{
					int n = stat();
					if(n>0)
						add(n);
					return true;
				}
			}
		}
		return true;
	}

	@Override
	public void action_end(int id) {

	}

	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) {

		return false;
	}

	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) {

		return false;
	}

	/**
	 * Counts tiles per kind, counting arriving tiles by value%100 (103 counts as kind 3), and
	 * returns the lowest kind with an odd count, or 0 when all counts are even.
	 */
	public int stat(){
		
		int[] counts= new int[11];
		for (int i=0;i<8;i++) {
			for (int j=0;j<13;j++) {
				if(map[i][j]!=0)
				{
				if (map[i][j]<100) {
			   counts[map[i][j]-1]++;
				} else { 
					counts[map[i][j]%100-1]++;
					}
				}
			}
		}
	     for (int j=0;j<11;j++) {
	    	 if (counts[j]%2==1) return j+1;
			}
		return 0;
	}
	
	
	/**
	 * Picks a random empty cell and reserves it with 100+type, so paint skips it and no other tile
	 * can land there. It then starts a flight in txMgr from the top of that column to the cell
	 * centre; num counts the tile at once.
	 */
	public void add(int type) {
		
		ArrayList<Integer> list = new ArrayList<Integer>(); 
	    for (int i = 0; i < 8; i++) { 
	      for (int j = 0; j < 13; j++) { 
	          if (map[i][j] ==0) { 
	            
	        	 list.add(i*13+j); 
	          } 
	        } 
	      } 
	      
	     if(list.size()>0) 
	     { 
	          int sj = Tools.rand(0, list.size()-1); 
	          int cell = list.get(sj);
	          int row = cell/13; 
	          int col = cell%13;            
	          map[row][col] =100+type;             
	          txMgr.create(col*51+72+24, 0, col*51+72+24, row*51+57+24, row, col, 0.5f, type, this);
	          num++;
	   }
	}
	/**
	 * A grid cell found by a direction search: x is the column, y the row, type the cell value at
	 * search time.
	 */
	public class Pos 
	{
		int x,y;
		int type;
		public Pos(int x,int y,int type)
		{
			this.x = x;
			this.y = y;
			this.type = type;
		}
	}
	/**
	 * Nearest cell above (x, y) whose value is above 0, arriving tiles included, or null; downPos,
	 * leftPos and rightPos do the same downward, left and right.
	 */
	public Pos upPos(int x,int y)
	{
		int i = y;
		while(--i>=0)
		{
		if(map[i][x]>0)
		{
			Pos pos = new Pos(x,i,map[i][x]);
			return pos;
		}
		}
		return null;
	}
	public Pos downPos(int x,int y)
	{
		Pos pos;
		int i = y;
		while(++i<map.length)
		{
		if(map[i][x]>0)
		{
			pos = new Pos(x,i,map[i][x]);
			return pos;
		}
		}
		return null;
	}
	public Pos leftPos(int x,int y)
	{
		Pos pos;
		int i = x;
		while(--i>=0)
		{
		if(map[y][i]>0)
		{
			pos = new Pos(i,y,map[y][i]);
			return pos;
		}
		}
		return null;
	}
	public Pos rightPos(int x,int y)
	{
		Pos pos;
		int i = x;
		while(++i<map[0].length)
		{
		if(map[y][i]>0)
		{
			pos = new Pos(i,y,map[y][i]);
			return pos;
		}
		}
		return null;
	}
	/**
	 * Clears one tile: plays the effect, empties the cell, lowers num and adds 10 to the score. A
	 * nonpositive type or a cell outside the grid returns before any change.
	 */
	public void xiaoPos(Pos pos)
	{
		if(pos.type<=0||pos.x<0||pos.x>=map[0].length||pos.y<0||pos.y>=map.length)return;
		tm.onCreate(im[pos.type-1], 50*pos.x+51+24, 48*pos.y+50+24);	
		map[pos.y][pos.x] = 0;
		num--;
		BackGround.num_score +=10;
	  //游戏结束条件：所有水果都被消掉
		
		int jiance = jiance();
		// The board is won only when no cell is nonzero, arriving tiles included; in classic mode
		// an empty board just carries on.
		if(jiance==0&&mode==MODE_LEVEL)
		{
			// Levels are numbered from 1 while the star table is indexed from 0, and
			// gettime()/1000 is the value star compares with the thresholds.
			starnum = star(BackGround.level-1,BackGround.gettime()/1000);

			((Success)t3.winMgr.getWindow(UI_SFP.success)).jiance(BackGround.level,starnum);

		    t3.winMgr.getWindow(UI_SFP.success).show(true);
		    BackGround.pause();
		    BackGround.ps = true;
		    // Level 48 hides the next button; any other level shows it.
		    if(BackGround.level==48)
		    	t3.winMgr.getWindow(Success.next).hide(true);
		    else
		    	t3.winMgr.getWindow(Success.next).show(true);
		    if(Menu.open)
		    {
		    	tt.audio.get("game").pause();
		    	tt.audio.playSfx("win");
		    }
		}
		// The click sound plays for every cleared tile, after a win as well.
		if(Menu.open)
			tt.audio.playSfx("click");
	}
	
	/**
	 * Gathers the nearest tile in each of the four directions from the empty cell (x, y) and
	 * clears every kind that appears at least twice among them. Each pass takes the first tile in
	 * the list, clears and removes later tiles of its type, clears the first tile too if any
	 * matched, then drops it. E.g. up 3, down 5, left 3, right 5: pass one clears up and left,
	 * pass two clears down and right, for 40 points.
	 */
	public void isXiao(int x,int y)
	{
		  Pos up,down,left,right;
		   up = upPos(x,y);
		   down = downPos(x,y);
		   left = leftPos(x,y);
		   right = rightPos(x,y);
			LinkedList<Pos> pl = new LinkedList<Pos>();
			if(up!=null)pl.add(up);
			if(down!=null)pl.add(down);
			if(left!=null)pl.add(left);
			if(right!=null)pl.add(right);
			boolean cleared = false;
			while(pl.size()>=2)
			{
				boolean clearedThisPass = false;
				Pos pre;
		     	ListIterator<Pos> iter = pl.listIterator();
			
				 pre = iter.next();
				 while(iter.hasNext())
				 {
					 Pos temp = iter.next();
					 if(pre.type==temp.type)
					 {
						cleared = true;
						 clearedThisPass = true;
						xiaoPos(temp);
						 iter.remove();
					 }
				 }
				if(clearedThisPass)
				{
					 xiaoPos(pre);
				}
					pl.remove(pre);

			}
			// The wrong sound plays only when nothing was cleared and sound is on.
			if (!cleared&&Menu.open) {
				tt.audio.playSfx("wrong");
				
				
			}
			// When no empty cell offers a match, resetMap1 reshuffles; the reset sound is skipped
			// on an empty board.
			if(yesornoXiao()==-1)
			{
				resetMap1();
				if(jiance()>0&&Menu.open)
					tt.audio.playSfx("reset");
			}
	}
	/**
	 * Same neighbour search as isXiao without clearing anything: true as soon as two of the up to
	 * four nearest tiles share a value.
	 */
	public boolean isXiao1(int x,int y)
	{
		  Pos up,down,left,right;
		   up = upPos(x,y);
		   down = downPos(x,y);
		   left = leftPos(x,y);
		   right = rightPos(x,y);
			LinkedList<Pos> pl = new LinkedList<Pos>();
			if(up!=null)pl.add(up);
			if(down!=null)pl.add(down);
			if(left!=null)pl.add(left);
			if(right!=null)pl.add(right);
			while(pl.size()>=2)
			{
				Pos pre;
		     	ListIterator<Pos> iter = pl.listIterator();
				 pre = iter.next();
				 while(iter.hasNext())
				 {
					 Pos temp = iter.next();
					 if(pre.type==temp.type)
					 {
						return true;
					 }
				 }
				pl.remove(pre);
			}
			return false;
	}
	/**
	 * Scans rows top to bottom and returns the flat index row*13+col of the first empty cell with
	 * a move, or -1 when none has one.
	 */
	public int yesornoXiao()
	{
			for(int i=0;i<map.length;i++)
			{
				for(int j=0;j<map[0].length;j++)
				{
					if(map[i][j]==0)
					{
						if(isXiao1(j,i))
						{
							return i*map[0].length+j;
						}
					}
				}
			}
		return -1;
	}
	
	public void upDate() {
	tm.upDate();
	txMgr.upDate();
	// On each timer run-out in classic mode, while fewer than 90 cells are occupied, one tile is
	// added. Its kind is the one stat reports as odd, so it completes a pair, or else a random
	// kind from Tools.rand(1, 11). The timer restarts on every run-out in either mode.
	if(t3.timerMgr.timer_isOvertime(timerId))
	{
		if(jiance()<90&&mode==MODE_JINGDIAN)
		{
			int n = stat();
			if(n<=0)
				n = Tools.rand(1, 11);
			add(n);
		}
		t3.timerMgr.timer_start(timerId, time);
	}
	}
	
	public static int star(int level,int time)
	{//根据剩余时间返回星级（0~3）
		int bk, hx, tx;
		bk = Map_Data.starnum[level][0];
		hx = Map_Data.starnum[level][1];
		tx = Map_Data.starnum[level][2];
		// E.g. thresholds {60, 40, 20} with time 45 fail 60 and pass 40, giving 2 stars; a time
		// below 20 gives 0.
		if(time>=bk)return 3;
		if(time>=hx)return 2;
		if(time>=tx)return 1;
		return 0;
	}
	
	/**
	 * Counts occupied cells, arriving tiles included; this count, not num, decides the win and the
	 * classic-mode cap of 90.
	 */
	public int jiance(){
		int num=0;
		for(int i=0;i<8;i++)
		{
			for(int j=0;j<13;j++)
			{
				if(map[i][j]!=0)
				{
					num++;
				}
			}
		}
		return num;
	}
}
