/*
 * Parses a text file into two lookup tables: segments separated by a blank CRLF line become either
 * key:value strings or named two-dimensional int arrays. parser() clears both tables, fetches the
 * file text through File, splits it and routes each segment by its contents. The getters then read
 * the tables and fall back to caller-supplied defaults. One shared instance is reachable through
 * get(), though the constructor is public too.
 */
package com.t3.Store;

import com.t3.t3opengl.StringUtil;
import com.t3.t3opengl.log;

import java.lang.reflect.Array;
import java.util.HashMap;

public class Script {

    private HashMap<String,String> d_parserBaseDate;
    private HashMap<String,int[][]> d_parserMapDate;
    
    private String[] d_dateSegment;
    private int d_dateSegmentCount;
    
    private static Script instance = null;
    
    public static Script get() {
        if (instance == null) {
            instance = new Script();
        }
        return instance;
    }
    
    public Script() {
        d_parserBaseDate = new HashMap<String,String>();
        d_parserMapDate  = new HashMap<String,int[][]>();
    }
    
    public void clear() {
        d_parserBaseDate.clear();
        d_parserMapDate.clear();
        
        d_dateSegment = null;
        d_dateSegmentCount = 0;
    }
    
    public void parser(String path) {
        // Clearing first makes each parse replace earlier results instead of merging with them.
        clear();
        d_dateSegment 
            = File.get().parser(path).split("\\r\\n\\r\\n");
        d_dateSegmentCount = d_dateSegment.length;
        
        
        for (int i = 0 ; i < d_dateSegmentCount ; ++i ) {
            parserDateSegment(d_dateSegment[i]);
        }
        
    }
    
    public void parserDateSegment(String s) {
        
        // A segment with any ':' is read as key:value data even if it also holds '='; a segment
        // with neither is ignored.
        if (s.contains(":")) {
            parserToBaseDate(s);
        } else if (s.contains("=")) {
            parserToMap(s);
        }
    }
                                            
    public void parserToBaseDate(String s) {
        String[] availableS = null;
        String[] lineDate = s.split("\\r\\n");
        int t_lineDateCount = lineDate.length;
        
        for (int i = 0 ; i < t_lineDateCount ; ++i) {
            
            // Every line must contain ':', since a line without one makes index 1 throw; text
            // after a second ':' is dropped.
            availableS = lineDate[i].split("\\:");
            d_parserBaseDate.put(availableS[0], availableS[1]);
        }
        
    }
    
    public void parserToMap(String s) {
        int[][] t_map = null;
        int t_width = 0;
        int[] t_mapSideSize = new int[2];
        String t_mapName = null;
        
        // Example: "lv1[2][3]={1,2,3,4,5,6};" gives the name "lv1", 2 rows (digits after the first
        // '[') and 3 columns (digits after the second); value index i lands at row i/3, column
        // i%3, so i=4 goes to [1][1].
        String[] t_maps = s.split("\\=");
        
        String[] t_preStr 
            = t_maps[0].split("\\[");

        t_width = Integer.parseInt(StringUtil.filter(t_preStr[2],"[^0-9]+"));
        t_mapSideSize[0] = Integer.parseInt(StringUtil.filter(t_preStr[1],"[^0-9]+"));
        t_mapSideSize[1] = t_width;
        
        t_mapName = t_preStr[0];
        
        t_map = (int[][])Array.newInstance(int.class, t_mapSideSize);
        
        String[] t_mapRawData 
            = StringUtil.filter(
                    StringUtil.filter(
                            StringUtil.filter(t_maps[1], "\\{"),"\\}"),"\\;")
                        .replaceAll("\\s", "")
                    .split("\\,");
        
        
        int t_mapRawDataCount = t_mapRawData.length;
        
        // More values than rows times columns makes the index throw; fewer values leave the
        // trailing cells at zero.
        for (int i = 0 ; i < t_mapRawDataCount ; ++i) {
            log.v(t_mapRawData[i]);
            int value = Integer.parseInt(t_mapRawData[i]);
            t_map[i / t_width][i % t_width] = value;
        }
        
        d_parserMapDate.put(t_mapName, t_map);
    }
    
    /**
     * Logs each row of the named map as one line with its values run together; an unknown name
     * yields null, and md[0] then throws.
     */
    public void mapDateToString(String s) {
        int[][] md = getMapDate(s);
        int w = md[0].length;
        int h = md.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < h; ++i) {
            for (int j = 0; j < w; ++j) {
                sb.append(md[i][j]);
                
            }
            log.v(sb.toString());
            sb.setLength(0);
        }
        
    }
    
    public int[][] getMapDate(String name) {
        return d_parserMapDate.get(name);
    }
    public String getString(String key , String value) {
        String s = d_parserBaseDate.get(key);
        
        return s == null ? value : s;
    }
    
    public int getInt(String key , int value) {
        String t = d_parserBaseDate.get(key);
        
        // Stored text that is not an integer makes parseInt throw instead of returning the
        // default.
        return t != null ? Integer.parseInt(t) : value;
    }
    
    public int getDateCount(){
        // A name present in both tables counts twice.
        return d_parserBaseDate.size() + d_parserMapDate.size();
    }
    
    public boolean contains(String key) {
        return d_parserBaseDate.containsKey(key)
                || d_parserMapDate.containsKey(key);
    }
}
