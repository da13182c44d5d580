/*
 * Looks up administrative regions in the "address" table of a database that the static initializer
 * opens once through DatabaseManager and that every query shares. getRegion and getChildRegions
 * both go through queryRegions, which maps each row to a Region in ascending code order.
 * findCodeByShortName reads only the code column of the first matching row.
 */
package com.dalvotix.bufu.tools;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据库。<br>
 *
 */
public final class AddressDatabase {
    /**
     * Set once when the class loads; the query methods read it with no null check.
     */
    private static SQLiteDatabase database;

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    static {
        database = DatabaseManager.getInstance()
                .openDatabase("address.db");
    }

    private AddressDatabase() {
    }

    /**
     * 查询地区记录<br>
     *
     * @param code
     *            要查询的地区号码。<br>
     * @return 返回和指定号码匹配的记录。<br>
     */
    public static Region getRegion(int code) {
        // Takes the first row of the code-ordered list, so with no matching row get(0) throws
        // IndexOutOfBoundsException. For example, code 110000 is passed as the selection argument
        // "110000".
        return queryRegions("code=?", new String[] { code + "" }).get(0);
    }

    /**
     * 查询地区的子地区。<br>
     *
     * @param parentCode
     *            父地区的号码。<br>
     * @return 返回和指定号码匹配的记录。<br>
     */
    public static List<Region> getChildRegions(int parentCode) {
        return queryRegions("parent_code=?", new String[] { parentCode + "" });
    }

    /**
     * Columns are requested in the fixed order code, name, parent_code, short_name, so indices 0
     * to 3 below depend on it. Returns an empty list when nothing matches.
     */
    private static List<Region> queryRegions(String selection, String[] selectionArgs) {
        List<Region> rs = new ArrayList<Region>();

        // Query database.
        Cursor cursor = database.query("address", new String[] { "code", "name", "parent_code", "short_name" },
                selection, selectionArgs, null, null, "code");
        
        // Convert cursor to result list.
        while (cursor.moveToNext())
        {
            int code = cursor.getInt(0);
            String name = cursor.getString(1);
            int parentCode = cursor.getInt(2);
            String shortName=cursor.getString(3);
            Region result = new Region(code, name, parentCode,shortName);
            rs.add(result);
        }

        cursor.close();

        return rs;
    }
    /**
     * 查找省份短名字获取code
     */
  public static  Integer findCodeByShortName(String shortName){
	  // Returns 0 for a null or empty name and also when no row matches, so 0 means "not found".
	  // If several rows share a short name, the one with the lowest code wins.
	  Integer code=0;
	  if(TextUtils.isEmpty(shortName)){
		  return code;
	  }
	  Cursor cursor=database.query("address", new String[] { "code", "short_name" }, "short_name=?", new String[]{shortName}, null, null, "code");
	  
	  if (cursor.moveToNext()){
		  code=cursor.getInt(cursor.getColumnIndex("code"));  
	  }
	  cursor.close();
	  return code;
  }
  
    public static class Region {
        public int code;
        public String name;
        public int parentCode;
        public String shortName;
        public Region(){
        	
        }
        public Region(int code, String name, int parentCode,String shortName) {
            this.code = code;
            this.name = name;
            this.parentCode = parentCode;
            this.shortName=shortName;
            
        }
      
        
       
    }
}
