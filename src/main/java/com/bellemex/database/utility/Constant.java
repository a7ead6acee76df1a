/*
 * Names the SQLite database, its one table and that table's column keys, and builds the SQL that
 * creates the table from those names.
 */
package com.bellemex.database.utility;

public class Constant {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "sms.db";

    public static final String TABLE_CART = "sms";

    public static final String KEY_ID = "id";
    public static final String KEY_ITEM_ID = "item_id";
    public static final String KEY_ITEM_NAME = "item_name";
    public static final String KEY_ITEM_PRICE = "item_price";
    public static final String KEY_ITEM_QTY = "item_qty";


    /**
     * Gives "CREATE TABLE sms (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, item_id TEXT ,
     * ...)". Price and quantity are stored as TEXT, so any arithmetic on them needs parsing first.
     */
    public static final String TABLE_QUERY_TABLE_CART = "CREATE TABLE "
            + Constant.TABLE_CART + " (" + Constant.KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "+ Constant.KEY_ITEM_ID+" TEXT , "
            + Constant.KEY_ITEM_NAME+ " TEXT , " +Constant.KEY_ITEM_PRICE+ " TEXT , "
           + Constant.KEY_ITEM_QTY+ " TEXT" + ");";


}
