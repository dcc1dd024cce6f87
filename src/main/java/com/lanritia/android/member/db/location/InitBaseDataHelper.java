/*
 * Keeps coded place rows, a parameter table and a version table in the shared "hyt" database, all
 * created in onCreate. Callers load rows with the two insertTableInitData overloads and read them
 * back by level. findProvince, findCities and findRegions pick rows by code length (2, 4 or 6
 * characters) and narrow children by code prefix, so a city's code must begin with its province's
 * code. Upgrades from version 1 empty all three tables before handing off to LocationDbHelper.
 */
package com.lanritia.android.member.db.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the "hyt" database, which LocationDbHelper opens too, at the same version. Every insert and
 * find method closes the database when it finishes, and the next call reopens it through
 * getWritableDatabase or getReadableDatabase.
 */
public class InitBaseDataHelper extends SQLiteOpenHelper{
	
	private static final String DB_NAME="hyt";
	
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on installs that already have the
	 * database. It is LocationDbHelper's version: a lower one would read as a downgrade of the file
	 * that helper raised, and the open would fail.
	 */
	private static final int VERSION=LocationDbHelper.DATABASE_VERSION;
	
	/* 构造函数 */
	public InitBaseDataHelper(Context context)
	{
		super(context, DB_NAME, null, VERSION);
	}
	
	/**
	 * Holds the helper built by getInstance and stays null until the first getInstance call.
	 */
	public static InitBaseDataHelper instance;
	
	/**
	 * Synchronized so that two threads making the first call at once build only one helper. The
	 * context argument is not used: the helper is always built on BasicApplication's instance, so
	 * it never keeps a reference to the caller's context.
	 */
	public static synchronized InitBaseDataHelper getInstance(Context context)
	{
		if (instance==null){
			instance =new InitBaseDataHelper(BasicApplication.getInstance());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建省份表
		LogUtil.error(getClass(), "创建数据库：start");
		// onCreate runs only when the file does not exist yet, so changing these statements does
		// not reach existing installs, which go through onUpgrade instead.
		db.execSQL("CREATE TABLE ta_province (id integer  primary key autoincrement,value TEXT varchar(20)  null,name TEXT varchar(30));");
		
		//临时参数表
		db.execSQL("CREATE TABLE tb_parmas (id integer  primary key autoincrement,name TEXT varchar(20)  null,value TEXT varchar(20)  null,createdTime TEXT varchar(20)  null,reserve1 TEXT varchar(20)  null,reserve2 TEXT varchar(30));");
		
		//版本表
		db.execSQL(BaseDataVersion.CREATE_TABLE_SQL);
		LogUtil.error(getClass(), "创建数据库：end");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading from version 1 keeps the tables but empties them. It also resets the
		// province_init and version_init flags so the base data reads as not yet loaded. Then
		// LocationDbHelper's steps run, as when that helper raises the file.
		if (oldVersion <=1) {
			// 都删除 并且标记
			db.execSQL("delete from  ta_province");
			db.execSQL("delete from  tb_parmas");
			db.execSQL("delete from  "+BaseDataVersion.TABLE_NAME);
			
			StorageUtils.setBooleanShareValue(BasicApplication.getInstance(),
					"province_init", false);
			
			StorageUtils.setBooleanShareValue(BasicApplication.getInstance(),
					"version_init", false);
			
		}
		LocationDbHelper.getInstance(BasicApplication.getInstance()).onUpgrade(db, oldVersion, newVersion);
	}

	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	
	/**
	 * Failures are only logged, whether insert returns -1 or throws, so the caller gets no signal.
	 * The values object is cleared in finally, so its contents are gone after the call.
	 */
	public void insertTableInitData(String tableName, ContentValues values ){
		SQLiteDatabase db = getWritableDatabase(); 
        try{              
           long number= db.insert(tableName, null, values);
          if(number ==-1){
        	  LogUtil.error(getClass(), "插入失败.表："+tableName+" , 行: ");
          }
         }	
        catch (Exception e) {
        	e.printStackTrace();
		}
        finally{
            if (db != null) {
            	 db.close();  
            }
            if (values != null) {
            	values.clear();
			}
         }
	}
	
	
	/**
	 * A row that insert rejects with -1 is counted but does not stop the loop, and
	 * setTransactionSuccessful runs whatever the count, so the accepted rows are committed. An
	 * exception, such as from a null list, is printed, rolls the rows back and yields false. The
	 * caller's list is emptied in finally.
	 */
	public boolean insertTableInitData(String tableName, List<ContentValues> list ){
		boolean result = false;
		//插入所需数据。
		SQLiteDatabase db = getWritableDatabase(); 
		try { 
			db.beginTransaction();
           int size = list.size();
           int iflag = 0;
           for(int i=0;i<size;i++){
        	   ContentValues values = list.get(i);
        	   long number = db.insert(tableName, null, values);
        	   if(number ==-1){
        		   LogUtil.error(getClass(), "插入失败.表："+tableName+" , 行: ");
        		   iflag+=1;
        	   }
           }
           db.setTransactionSuccessful();
           // Integer division sets the bar. With 25 rows, 25/10 is 2, so the call returns true
           // with 0 or 1 failed rows and false with 2 or more, though the accepted rows are
           // committed either way.
           if(iflag < size/INSERT_ERROR_SEG){
        	   result=true;
           }
         }	
        catch (Exception e) {
        	e.printStackTrace();
		}
        finally{
        	if (list != null) {
        		list.clear();
			}
            if (db != null) {
            	// endTransaction must run before close: it commits if setTransactionSuccessful was
            	// reached and rolls back otherwise.
            	db.endTransaction(); 
            	db.close();  
            }      
         }
		return result;		
	}

	/**
	 * 查找省份
	 */
	public List<LocationTable> findProvince(){
		
		// Returns an empty list when no two-character codes exist and null when the query throws,
		// so callers must handle both; the same holds for findCities and findRegions.
		SQLiteDatabase db = null;
		Cursor cursor = null;		
		List<LocationTable> lpts = new ArrayList<LocationTable>();
		try{ 
			
           db=getReadableDatabase();
		   cursor = db.rawQuery("" +
				   	" select name,value from ta_province where length(value)=2", null);
		   while(cursor.moveToNext()){		    	
			   LocationTable pt= new LocationTable(cursor.getString(0),cursor.getString(1));
			   LogUtil.debug(InitBaseDataHelper.class.getSimpleName(), pt.toString());
			   lpts.add(pt); 
			}
		   LogUtil.debug(InitBaseDataHelper.class.getSimpleName(), "------------------------------------");
        } 
        catch (Exception e) {
        	e.printStackTrace();
        	return null;
		}
        finally{
        	if (cursor != null) {
        		cursor.close();//关闭连接 
			}     	
        	if (db != null) {
        		db.close();//关闭连接 
			}       	      
        }		
		
		return lpts;
	}
	
	/**
	 * 查找城市
	 */
	public List<LocationTable> findCities(String provinceCode){
		
		SQLiteDatabase db = null;
		Cursor cursor = null;		
		List<LocationTable> lpts = new ArrayList<LocationTable>();
		try{ 
			
           db=getReadableDatabase();
		   // The prefix is bound as an argument with % appended, so "44" matches four-character
		   // codes such as "4401". A null provinceCode becomes the text "null%", and a % or _
		   // inside the code acts as a LIKE wildcard.
		   cursor = db.rawQuery("" +
				   	" select name,value from ta_province where length(value)=4 and value like ?", new String[]{provinceCode+"%"});
		   while(cursor.moveToNext()){		    	
			   LocationTable pt= new LocationTable(cursor.getString(0),cursor.getString(1));
			   LogUtil.debug(InitBaseDataHelper.class.getSimpleName(), pt.toString());
			   lpts.add(pt); 
			}
		   LogUtil.debug(InitBaseDataHelper.class.getSimpleName(), "------------------------------------");
        } 
        catch (Exception e) {
        	e.printStackTrace();
        	return null;
		}
        finally{
        	if (cursor != null) {
        		cursor.close();//关闭连接 
			}     	
        	if (db != null) {
        		db.close();//关闭连接 
			}       	      
        }		
		return lpts;
	}
	
	
	/**
	 * 查找地区
	 */
	public List<LocationTable> findRegions(String cityCode){
		
		SQLiteDatabase db = null;
		Cursor cursor = null;		
		List<LocationTable> lpts = new ArrayList<LocationTable>();
		try{ 
			
           db=getReadableDatabase();
		   // Six-character codes under the given prefix: "4401" matches "440103", while a
		   // two-character province code would return every region in that province.
		   cursor = db.rawQuery("" +
				   	" select name,value from ta_province where length(value)=6 and value like  ?", new String[]{cityCode+"%"});
		   while(cursor.moveToNext()){		    	
			   LocationTable pt= new LocationTable(cursor.getString(0),cursor.getString(1));
			   LogUtil.debug(InitBaseDataHelper.class.getSimpleName(), pt.toString());
			   lpts.add(pt); 
			}
		   LogUtil.debug(InitBaseDataHelper.class.getSimpleName(), "------------------------------------");
        } 
        catch (Exception e) {
        	e.printStackTrace();
        	return null;
		}
        finally{
        	if (cursor != null) {
        		cursor.close();//关闭连接 
			}     	
        	if (db != null) {
        		db.close();//关闭连接 
			}       	      
        }		
		
		return lpts;
		
	}
	
	
	/**
	 * Divisor for the batch insert's failure limit: the failed rows must number fewer than a tenth
	 * of the list, rounded down.
	 */
	private static final int INSERT_ERROR_SEG = 10;

}
