/*
 * Gives the app a prebuilt SQLite database that ships as an asset. On first construction, the
 * asset file is copied into the app's database folder. After that, the helper's own handles read
 * and write the copy. The methods cover weight history, tips, food values, a food diary, exercise
 * values and an exercise diary. Each opens a handle through getReadableDatabase or
 * getWritableDatabase, runs one query or change, and closes the handle again. Text columns are
 * chosen by Utils._getLanguuage, where 0 to 6 pick one of seven columns, and most methods swallow
 * exceptions and return an empty, partial or default result.
 */
package com.lordevo;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The schema version stays 1, and onCreate and onUpgrade do nothing, so every table and row comes
 * from the copied asset file.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * One name serves both as the asset file to copy and as the database file under the app's
     * database path.
     */
    private static String DB_NAME = "databaseNew.db";
    /**
     * Read-only handle set by openDataBase. The query methods below never use it, but close()
     * releases it together with the helper's own handle.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    /**
     * A fresh install copies the asset. Later constructions only open the existing file read-only
     * into myDataBase.
     */
    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;

        boolean dbexist = checkDataBase();
        if (dbexist) {
            openDataBase();
        } else {
            System.out.println("Database doesn't exist");
            try {
                // Only Exception is caught here. The Error thrown when copying fails still passes
                // out of the constructor.
                createDataBase();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Does nothing when the file already opens. Otherwise it lets SQLiteOpenHelper create an empty
     * file and then overwrites that file with the asset bytes.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            //By calling this method an empty database will be created into the default system path
            //of your application so we will be able to copy our database into the empty database which will complete the whole process
            this.getReadableDatabase();
            // Closing before the copy means no open handle keeps using the file while its bytes
            // are replaced. The overridden close() also closes myDataBase when it is set.
            this.close();
            try {
                //Copy the database from assests
                copyDataBase();
            } catch (IOException e) {
                // The IOException becomes an Error, which callers catching only Exception do not
                // intercept.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Reports true only when the file opens as a SQLite database in read-only mode. A missing or
     * unreadable file throws SQLiteException, leaves checkDB null and gives false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String strPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
            checkDB = SQLiteDatabase.openDatabase(strPath, null, SQLiteDatabase.OPEN_READONLY);
            checkDB.disableWriteAheadLogging();
        } catch (SQLiteException e) {
            //database does't exit yet.
        }
        if (checkDB != null) {
            // The check handle is closed at once, so the probe holds no open file afterwards.
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Streams the asset into the database path in 1024-byte chunks, replacing whatever bytes were
     * there.
     */
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        File f = myContext.getDatabasePath(DB_NAME);
        File f_p = f.getParentFile();
        // mkdir creates only the last folder level. createNewFile returns false without error when
        // the file exists, and the FileOutputStream below truncates it either way.
        f_p.mkdir();
        f.createNewFile();
        // Path to the just created empty db
        String outFileName = f.getAbsolutePath();
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at the end of the asset, so the loop stops on the first non-positive
            // count.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams, also when a read or write fails
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Throws SQLiteException when the file is missing, so the constructor calls this only after
     * checkDataBase returns true.
     */
    public void openDataBase() throws SQLException {
        //Open the database
        String strPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        myDataBase = SQLiteDatabase.openDatabase(strPath, null, SQLiteDatabase.OPEN_READONLY);
        myDataBase.disableWriteAheadLogging();
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /////// Tất cả  các hàm có liên quan đến weight
    public Boolean _insert_weight(Item_db_weigh item) {
        // Returns true unless insert reports -1 or a step throws. ID is not put, so its value is
        // left to the table's own definition.
        Boolean success = true;
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("STT", item.getSTT());
            contentValues.put("Dates", item.getDates());
            contentValues.put("Weight", item.getWeight());
            contentValues.put("Unit", item.getUnit());
            contentValues.put("Note", item.getNote());
            // Returns the new row id, or -1 when SQLite rejects the row.
            long result = db.insert("Weight", null, contentValues);
            db.close();
            if (result == -1) {
                success = false;
            }
        } catch (Exception ex) {
            success = false;
        }
        return success;
    }

    /**
     * Returns every Weight row as an item, in the order set by Item_db_weigh's natural ordering.
     * An empty table gives an empty list.
     */
    public ArrayList<Item_db_weigh> _get_listWeight() {
        ArrayList<Item_db_weigh> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        if (list.size() > 0) {
            list.clear();
        }
        Cursor cursor = null;
        try {
            // Because of select *, the indexes 0 to 5 read below rely on the column order ID, STT,
            // Dates, Weight, Unit, Note.
            String sql = "select * from Weight order by ID desc";
            cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Item_db_weigh item = new Item_db_weigh();
                item.setID(cursor.getString(0));
                item.setSTT(cursor.getString(1));
                item.setDates(cursor.getString(2));
                item.setWeight(cursor.getString(3));
                item.setUnit(cursor.getString(4));
                item.setNote(cursor.getString(5));
                list.add(item);
                cursor.moveToNext();
            }

            cursor.close();
            db.close();
        } catch (Exception ex) {
            if (cursor != null) cursor.close();
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String str_d = list.get(i).getDates();
                // Each item gets a Date parsed from its Dates text, so the sort can use it.
                // Collections.sort is stable, so items that compare equal keep the ID-descending
                // order from the query.
                Date d = Utils._convertToDate(str_d);
                list.get(i).setTaskDate(d);
            }
            Collections.sort(list);
        }

        return list;
    }

    public Item_db_weigh _getfirst_weight() {
        Item_db_weigh item = new Item_db_weigh();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The row with STT 1 is the starting weight; rows added by _save_weight_by_date get
            // STT 2. If no such row exists, getString on the empty cursor throws, the cursor is
            // closed and a blank item is returned.
            String sql = "select * from Weight where STT = 1 LIMIT 1";
            cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            item.setID(cursor.getString(0));
            item.setSTT(cursor.getString(1));
            item.setDates(cursor.getString(2));
            item.setWeight(cursor.getString(3));
            item.setUnit(cursor.getString(4));
            item.setNote(cursor.getString(5));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            if (cursor != null) cursor.close();
        }
        return item;
    }

    /**
     * Returns the last item of the sorted list. On an empty list, get(-1) throws, and the blank
     * item made first is returned.
     */
    public Item_db_weigh _getcurent_weight() {
        Item_db_weigh item = new Item_db_weigh();
        ArrayList<Item_db_weigh> list_all = _get_listWeight();
        try {
            item = list_all.get(list_all.size() - 1);
        } catch (Exception ex) {

        }
        // Clearing the list leaves the returned item object untouched.
        list_all.clear();
        return item;
    }

    public void _Update_Startweight(String weight) {
        try {
            Item_db_weigh itemstart = _getfirst_weight();
            // When there is no STT 1 row, the blank item's ID does not parse, the exception is
            // swallowed and nothing is updated.
            int ID = Integer.parseInt(itemstart.getID());
            // Gets the data repository in write mode
            SQLiteDatabase db = this.getWritableDatabase();
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            // Only the Weight column changes. Dates, Unit and Note of the starting row keep their
            // values.
            values.put("Weight", weight);
            // Which row to update, based on the ID
            db.update("Weight", values, "ID = ?", new String[]{Integer.toString(ID)});
            db.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Sets Weight and Note of the row with this ID. A null ID throws while unboxing, is swallowed
     * and changes nothing.
     */
    public void _Update_weight(Integer ID, String weight, String note) {
        try {

            // Gets the data repository in write mode
            SQLiteDatabase db = this.getWritableDatabase();
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put("Weight", weight);
            values.put("Note", note);
            // Which row to update, based on the ID
            db.update("Weight", values, "ID = ?", new String[]{Integer.toString(ID)});
            db.close();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the first row whose Dates matches the given pattern, or a blank item when none
     * matches. Null comes back only if rawQuery itself throws.
     */
    public Item_db_weigh _getWeight_byDate(String str_date) {
        Item_db_weigh item = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // LIKE treats % and _ inside the date as wildcards and, in SQLite, compares ASCII
            // letters without regard to case.
            String sql = "select * from Weight where Dates like ? LIMIT 1";
            cursor = db.rawQuery(sql, new String[]{str_date});
            cursor.moveToFirst();
            // The item is created before the first getString. On an empty cursor that getString
            // throws, so the caller receives this blank item rather than null.
            item = new Item_db_weigh();
            item.setID(cursor.getString(0));
            item.setSTT(cursor.getString(1));
            item.setDates(cursor.getString(2));
            item.setWeight(cursor.getString(3));
            item.setUnit(cursor.getString(4));
            item.setNote(cursor.getString(5));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            if (cursor != null) cursor.close();
        }
        return item;
    }

    /**
     * Upserts one weight per day. It looks up a row by the full date string first, then by the cut
     * date string. The first match with a non-empty Weight gets updated. Only when neither matches
     * is a new row inserted. For example, if only the cut date matches a row with ID 7, row 7
     * receives the new weight and note.
     */
    public void _save_weight_by_date(String _str_date, String _str_date_cut, String str_weight, String note) {

        Item_db_weigh item1 = _getWeight_byDate(_str_date);
        Item_db_weigh item2 = _getWeight_byDate(_str_date_cut);
        try {
            // A null item, a null weight or a parse failure throws and is swallowed, so control
            // falls through to the next candidate.
            if (!item1.getWeight().isEmpty()) {
                _Update_weight(Integer.parseInt(item1.getID()), str_weight, note);
                return;
            }
        } catch (Exception ex) {

        }
        try {
            if (!item2.getWeight().isEmpty()) {
                _Update_weight(Integer.parseInt(item2.getID()), str_weight, note);
                return;
            }
        } catch (Exception ex) {

        }
        // The new row is stored under the full date with STT "2". Unit stays unset, so only the
        // row with STT 1 is read as the starting weight.
        Item_db_weigh item_new = new Item_db_weigh();
        item_new.setWeight(str_weight);
        item_new.setDates(_str_date);
        item_new.setNote(note);
        item_new.setSTT("2");
        _insert_weight(item_new);

    }

    /**
     * Deletes the row whose ID equals the given text. An unknown ID deletes nothing.
     */
    public void _delete_weight(String ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.delete("Weight",
                    "ID = ?", new String[]{ID});
            db.close();

        } catch (Exception ex) {
        }
    }

    /**
     * With an empty where clause, Android issues DELETE without WHERE, so every Weight row goes,
     * including the STT 1 starting row.
     */
    public void Clear_weight() {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.delete("Weight",
                    "", null);
            db.close();

        } catch (Exception ex) {
        }
    }

    /////// Các hàm có liên quan đến tips
    public ArrayList<item_tips> _listtip() {
        // Lists all tips with the ID from column 0. Language 0 to 6 takes the name from columns 1
        // to 7; for example, language 3 reads column 4.
        int _lang = Utils._getLanguuage();
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<item_tips> _list = new ArrayList<>();
        if (_list.size() > 0) {
            _list.clear();
        }
        try {
            // select * means the column indexes below follow the table's column order.
            String sql = "select * from " + "Tips ";
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                item_tips item = new item_tips();
                item.setID(cursor.getString(0));
                // Any language outside 0 to 6 matches no branch, so setName is never called for
                // that item.
                if(_lang== 0){
                    item.setName(cursor.getString(1));
                }
                if(_lang== 1){
                    item.setName(cursor.getString(2));
                }
                if(_lang== 2){
                    item.setName(cursor.getString(3));
                }
                if(_lang== 3){
                    item.setName(cursor.getString(4));
                }
                if(_lang== 4){
                    item.setName(cursor.getString(5));
                }
                if(_lang== 5){
                    item.setName(cursor.getString(6));
                }
                if(_lang== 6){
                    item.setName(cursor.getString(7));
                }
                _list.add(item);
                cursor.moveToNext();
            }
            // If any row read throws, the list keeps the tips read so far and the method still
            // returns it.
            cursor.close();
            db.close();

        } catch (Exception ex) {

        }

        return _list;

    }

    /**
     * Lists the detail rows of one tip, each with a title and a body text in the current language.
     */
    public ArrayList<item_tips> _getDetailTips(int ID_Tips) {
        ArrayList<item_tips> list = new ArrayList<>();
        int _lang = Utils._getLanguuage();
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // The int ID is concatenated into the SQL text. A value with no rows gives an empty
            // list.
            String sql = "select * from " + "TipDetails where IDTips =" + ID_Tips;
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                item_tips item = new item_tips();
                item.setID(cursor.getString(0));
                if(_lang== 0){
                    // Languages 0 and 1 use column pairs 2/3 and 4/5. From language 2 on, the
                    // pairs start at 7/8, so column 6 is never read here.
                    item.setName(cursor.getString(2));
                    item.setNoidung(cursor.getString(3));
                }
                if(_lang== 1){
                    item.setName(cursor.getString(4));
                    item.setNoidung(cursor.getString(5));
                }
                if(_lang== 2){
                    item.setName(cursor.getString(7));
                    item.setNoidung(cursor.getString(8));
                }
                if(_lang== 3){
                    item.setName(cursor.getString(9));
                    item.setNoidung(cursor.getString(10));
                }
                if(_lang== 4){
                    item.setName(cursor.getString(11));
                    item.setNoidung(cursor.getString(12));
                }
                if(_lang== 5){
                    item.setName(cursor.getString(13));
                    item.setNoidung(cursor.getString(14));
                }
                if(_lang== 6){
                    item.setName(cursor.getString(15));
                    item.setNoidung(cursor.getString(16));
                }
                list.add(item);
                cursor.moveToNext();
            }

            cursor.close();
            db.close();

        } catch (Exception ex) {

        }
        return list;
    }

    /////////////// Các hàm có lien quan đến calo
    public ArrayList<Item_FoodOneGram> _getList_FoodOneGram() {
        // Reads every food row. Columns 2 to 5 hold the per-gram values, and the name column
        // depends on the language.
        ArrayList<Item_FoodOneGram> _list = new ArrayList<>();
        int _lang = Utils._getLanguuage();
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String sql = "select * from FoodOneGram ";
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Item_FoodOneGram item = new Item_FoodOneGram();
                item.setID(cursor.getString(0));
                item.setCalo(cursor.getString(2));
                item.setProtein(cursor.getString(3));
                item.setCarbs(cursor.getString(4));
                item.setLipids(cursor.getString(5));
                // Ten is always set to the empty string here. Only Name carries the food's text.
                item.setTen("");
                // Language 0 reads column 1. Languages 1 to 6 read columns 6 to 11.
                if(_lang== 0){
                    item.setName(cursor.getString(1));
                }
                if(_lang== 1){
                    item.setName(cursor.getString(6));
                }
                if(_lang==2){
                    item.setName(cursor.getString(7));
                }
                if(_lang== 3){
                    item.setName(cursor.getString(8));
                }
                if(_lang== 4){
                    item.setName(cursor.getString(9));
                }
                if(_lang== 5){
                    item.setName(cursor.getString(10));
                }
                if(_lang== 6){
                    item.setName(cursor.getString(11));
                }
                _list.add(item);

                cursor.moveToNext();
            }

            cursor.close();
            db.close();

        } catch (Exception ex) {

        }

        return _list;
    }

    /**
     * Returns the diary food entries whose Date matches the given pattern. The same LIKE wildcard
     * rules as the weight lookup apply.
     */
    public ArrayList<Item_DiaryFood> _getlist_DiaryFoodByDate(String date) {
        ArrayList<Item_DiaryFood> _list = new ArrayList<>();
        int _lang = Utils._getLanguuage();
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String sql = "select * from DiaryFood where Date like ?";
            Cursor cursor = db.rawQuery(sql, new String[]{date});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Item_DiaryFood item = new Item_DiaryFood();
                item.setID(cursor.getString(0));
                // Amount comes from column 3 and Calo from column 4. The description comes from
                // column 2 for language 0, and from columns 5 to 10 for languages 1 to 6.
                item.setDate(cursor.getString(1));
                item.setAmount(cursor.getString(3));
                item.setCalo(cursor.getString(4));
                if(_lang== 0){
                    item.setDescription(cursor.getString(2));
                }
                if(_lang== 1){
                    item.setDescription(cursor.getString(5));
                }
                if(_lang== 2){
                    item.setDescription(cursor.getString(6));
                }
                if(_lang== 3){
                    item.setDescription(cursor.getString(7));
                }
                if(_lang== 4){
                    item.setDescription(cursor.getString(8));
                }
                if(_lang== 5){
                    item.setDescription(cursor.getString(9));
                }
                if(_lang== 6){
                    item.setDescription(cursor.getString(10));
                }
                _list.add(item);

                cursor.moveToNext();
            }

            cursor.close();
            db.close();

        } catch (Exception ex) {

        }

        return _list;
    }

    /**
     * Returns true only when insert gives a row id other than -1. Any exception leaves it false.
     */
    public boolean _InsertFiaryFoodByDate(Item_DiaryFood item) {
        boolean success = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("Date", item.getDate());
            contentValues.put("Amount", item.getAmount());
            contentValues.put("Calo", item.getCalo());
            // The one description is written into all seven language columns, so the entry reads
            // the same whichever language later picks the column.
            contentValues.put("Description", item.getDescription());
            contentValues.put("MoTa", item.getDescription());
            contentValues.put("Phap", item.getDescription());
            contentValues.put("Nhat", item.getDescription());
            contentValues.put("Nga", item.getDescription());

            contentValues.put("Trung", item.getDescription());
            contentValues.put("TayBanNha", item.getDescription());
            long result = db.insert("DiaryFood", null, contentValues);
            db.close();
            if (result != -1) {
                success = true;
            }
        } catch (Exception ex) {

        }
        return success;
    }

    /**
     * The empty where clause removes every diary food row, for all dates.
     */
    public void _delteDiaryFood() {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.delete("DiaryFood",
                    "", null);
            db.close();

        } catch (Exception ex) {
        }
    }

    /**
     * Lists the exercises with a calorie value per minute scaled to the latest logged weight. The
     * value comes from the weight columns 3 to 9, which the comparisons below tie to 100, 125,
     * 150, 175, 200, 250 and 300.
     */
    public ArrayList<Item_FoodOneGram> _listAll_Exercise1m() {
        ArrayList<Item_FoodOneGram> _list = new ArrayList<>();
        // Uses the last entry of the sorted weight list. If the list is empty, this is a blank
        // item, and the weight stays 0.
        Item_db_weigh current = _getcurent_weight();
        float _weight = 0;
        try {
            // A missing or non-numeric weight leaves _weight at 0, which selects the column 3
            // value.
            _weight = Float.parseFloat(current.getWeight());
        } catch (Exception ex) {
        }
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(myContext.getApplicationContext());
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);

        // With the stored unit preference 0, which is also the default, the weight is multiplied
        // by Define_Value.KGTOLB before the comparisons below.
        if(unit == 0 ){
            _weight = _weight* Define_Value.KGTOLB;
        }

        int _lang= Utils._getLanguuage();
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String sql = "select * from ExerciseOneMinute ";
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Item_FoodOneGram item = new Item_FoodOneGram();
                item.setID(cursor.getString(0));
                item.setTen("");
                // Language 0 reads column 1 and language 1 reads column 2. Languages 2 to 6 jump
                // to columns 10 to 14, past the calorie columns 3 to 9.
                if(_lang== 0){
                    item.setName(cursor.getString(1));
                }
                if(_lang== 1){
                    item.setName(cursor.getString(2));
                }
                if(_lang== 2){
                    item.setName(cursor.getString(10));
                }
                if(_lang== 3){
                    item.setName(cursor.getString(11));
                }
                if(_lang== 4){
                    item.setName(cursor.getString(12));
                }
                if(_lang== 5){
                    item.setName(cursor.getString(13));
                }
                if(_lang== 6){
                    item.setName(cursor.getString(14));
                }
                float  calo = 0;
                // Weights up to 100 take column 3 as is. A weight exactly on a breakpoint takes
                // that breakpoint's column.
                if (_weight <= 100) {
                    calo = Float.parseFloat(cursor.getString(3));
                } else if (_weight > 100 && _weight < 125) {
                    float calotb_125 = (Float.parseFloat(cursor.getString(4)) - Float.parseFloat(cursor.getString(3))) / 2;
                    calo = calotb_125 + Float.parseFloat(cursor.getString(3));
                } else if (_weight == 125) {
                    calo = Float.parseFloat(cursor.getString(4));
                } else if (_weight > 125 && _weight < 150) {
                    float calotb_150 = (Float.parseFloat(cursor.getString(5)) - Float.parseFloat(cursor.getString(4))) / 2;
                    calo = calotb_150 + Float.parseFloat(cursor.getString(4));
                } else if (_weight == 150) {
                    calo = Float.parseFloat(cursor.getString(5));
                } else if (_weight > 150 && _weight < 175) {
                    float calotb_175 = (Float.parseFloat(cursor.getString(6)) - Float.parseFloat(cursor.getString(5))) / 2;
                    calo = calotb_175 + Float.parseFloat(cursor.getString(5));
                } else if (_weight == 175) {
                    calo = Float.parseFloat(cursor.getString(6));
                } else if (_weight > 175 && _weight < 200) {
                    float calotb_200 = (Float.parseFloat(cursor.getString(7)) - Float.parseFloat(cursor.getString(6))) / 2;
                    calo = calotb_200 + Float.parseFloat(cursor.getString(6));
                } else if (_weight == 200) {
                    calo = Float.parseFloat(cursor.getString(7));
                } else if (_weight > 200 && _weight < 250) {
                    float calotb_250 = (Float.parseFloat(cursor.getString(8)) - Float.parseFloat(cursor.getString(7))) / 2;
                    calo = calotb_250 + Float.parseFloat(cursor.getString(7));
                } else if (_weight == 250) {
                    calo = Float.parseFloat(cursor.getString(8));
                } else if (_weight > 250 && _weight < 300) {
                    float calotb_300 = (Float.parseFloat(cursor.getString(9)) - Float.parseFloat(cursor.getString(8))) / 2;
                    calo = calotb_300 + Float.parseFloat(cursor.getString(8));
                } else if (_weight >= 300) {
                    calo = Float.parseFloat(cursor.getString(9));
                }
                // The float becomes text with String.valueOf, so 4.5 is stored as "4.5" and 4 as
                // "4.0".
                item.setCalo(String.valueOf(calo));
                _list.add(item);
                cursor.moveToNext();
            }

            cursor.close();
            db.close();

        } catch (Exception ex) {

        }

        return _list;
    }

    /**
     * Returns the exercise diary entries for a date pattern, reusing Item_DiaryFood as the row
     * type.
     */
    public ArrayList<Item_DiaryFood> _getlist_ExerciseByDate(String date) {
        ArrayList<Item_DiaryFood> _list = new ArrayList<>();
        int _lang= Utils._getLanguuage();
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String sql = "select * from DiaryExercise where Date like ?";
            Cursor cursor = db.rawQuery(sql, new String[]{date});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Item_DiaryFood item = new Item_DiaryFood();
                item.setID(cursor.getString(0));
                item.setDate(cursor.getString(1));
                // Amount comes from column 4 and Calo from column 5. The description comes from
                // column 2 or 3 for languages 0 and 1, and from columns 6 to 10 for languages 2 to
                // 6.
                item.setAmount(cursor.getString(4));
                item.setCalo(cursor.getString(5));
                if(_lang== 0){
                    item.setDescription(cursor.getString(2));
                }
                if(_lang== 1){
                    item.setDescription(cursor.getString(3));
                }
                if(_lang== 2){
                    item.setDescription(cursor.getString(6));
                }
                if(_lang== 3){
                    item.setDescription(cursor.getString(7));
                }
                if(_lang== 4){
                    item.setDescription(cursor.getString(8));
                }
                if(_lang== 5){
                    item.setDescription(cursor.getString(9));
                }
                if(_lang== 6){
                    item.setDescription(cursor.getString(10));
                }
                _list.add(item);
                cursor.moveToNext();
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
        }
        return _list;
    }

    /**
     * The empty where clause removes every exercise diary row, for all dates.
     */
    public void _delteDiaryExercise() {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.delete("DiaryExercise",
                    "", null);
            db.close();

        } catch (Exception ex) {
        }
    }

    /**
     * Mirrors the diary food insert. The one description goes into every language column, and true
     * comes back only when insert gives a row id other than -1.
     */
    public boolean _InsertDiaryExerciseByDate(Item_DiaryFood item) {
        boolean success = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("Date", item.getDate());
            contentValues.put("Amount", item.getAmount());
            contentValues.put("Calo", item.getCalo());
            contentValues.put("Description", item.getDescription());
            contentValues.put("MoTa", item.getDescription());
            contentValues.put("Phap", item.getDescription());
            contentValues.put("Nhat", item.getDescription());
            contentValues.put("Nga", item.getDescription());

            contentValues.put("Trung", item.getDescription());
            contentValues.put("TayBanNha", item.getDescription());

            long result = db.insert("DiaryExercise", null, contentValues);
            db.close();
            if (result != -1) {
                success = true;
            }
        } catch (Exception ex) {

        }
        return success;
    }
}
