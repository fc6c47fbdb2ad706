/*
 * Builds the same SQLite table definitions as Tables. Every nested class here has the same
 * TABLE_NAME and the same cols entries in the same order, so getColumnsStringFromArray returns
 * identical CREATE TABLE bodies from either class. The Favourites class here declares fewer name
 * constants, which changes no column. Each class keeps its own arrays, so a column added in one is
 * not seen by code that reads the other.
 */
package com.Zenlelia.s3dmedimagicapp.database;

import android.provider.BaseColumns;

public class TablesNew {
    /**
     * The leading space in each clause separates it from the column name it is appended to, for
     * example "Price TEXT NULL".
     */
    private static final String TEXT_TYPE = " TEXT NULL";
    private static final String INTEGER_TYPE = " INTEGER NULL";
    private static final String INTEGER_TYPE_NOT_NULL = " INTEGER NOT NULL";
    private static final String TEXT_TYPE_NOT_NULL = " TEXT NOT NULL";
    /**
     * A column with this clause stores 0 whenever an insert does not name it.
     */
    private static final String INTEGER_TYPE_DEFAULT = " INTEGER DEFAULT 0";
    /**
     * The column becomes SQLite's rowid alias. It is numbered automatically on insert and never
     * reuses an earlier value in that table.
     */
    private static final String PRIMARY_KEY = " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT";

    public TablesNew() {
    }

    /**
     * The result is the plain concatenation of the entries, so the separators come from the commas
     * at the end of each entry. OfflineCuicine.columns, for example, becomes "id INTEGER NOT
     * NULL,Cuisine_Name TEXT NULL". An empty array returns an empty string, a null array throws
     * NullPointerException, and a null entry becomes the text "null".
     */
    public static String getColumnsStringFromArray(String[] columns) {
        String columnSet = "";
        for (int i = 0; i < columns.length; i++) {
            columnSet += columns[i];
        }
        return columnSet;
    }

    /**
     * Gives the CartDetails table name, its column names and its definition. BaseColumns adds _ID
     * and _COUNT, but cols does not create an _id column.
     */
    public static abstract class CartDetails implements BaseColumns {
        public static final String TABLE_NAME = "CartDetails";
        public static final String Cart_ID = "Cart_ID";
        public static final String User_ID = "User_ID";
        public static final String FoodID = "FoodID";
        public static final String RestaurantID = "RestaurantID";
        public static final String ItemName = "ItemName";
        public static final String Description = "Description";
        public static final String ImagePath = "ImagePath";
        public static final String Price = "Price";
        public static final String TaxPercentage = "TaxPercentage";
        public static final String CategoryID = "CategoryID";
        public static final String Foodtype = "Foodtype";
        public static final String Restaurant_Name = "Restaurant_Name";
        public static final String Count = "Count";
        public static final String RATING = "Rating";
        public static final String DELIVERY_TIME = "delivery_time";
        public static final String PREPARATION_TIME = "preparation_time";
        public static final String MIN_ORDER = "min_order";
        public static final String DELIVERY_CHARGES = "deliverycharges";
        public static final String RESTAURANT_ADDRESS = "RestAddress";
        public static final String REST_OPEN = "Rest_open";
        public static final String REST_CLOSE = "Rest_close";
        public static final String IS_SYNC = "IsSync";
        public static final String Chefspecial="chefspecial";

        /**
         * The 23 entries follow the column order of the table. Cart_ID is the auto-numbered key,
         * FoodID and RestaurantID must be present, and User_ID, Count and IsSync start at 0 when
         * left out. Price and TaxPercentage have TEXT type, so arithmetic on them needs a parse
         * after reading.
         */
        private static String[] cols = {
                Cart_ID + PRIMARY_KEY + ",",
                User_ID + " INTEGER DEFAULT 0,",
                FoodID + INTEGER_TYPE_NOT_NULL + ",",
                RestaurantID + INTEGER_TYPE_NOT_NULL + ",",
                ItemName + TEXT_TYPE + ",",
                Description + TEXT_TYPE + ",",
                ImagePath + TEXT_TYPE + ",",
                Price + TEXT_TYPE + ",",
                TaxPercentage + TEXT_TYPE + ",",
                CategoryID + INTEGER_TYPE + ",",
                Foodtype + TEXT_TYPE + ",",
                Restaurant_Name + TEXT_TYPE + ",",
                Count + INTEGER_TYPE_DEFAULT + ",",
                RATING + TEXT_TYPE + ",",
                DELIVERY_TIME + TEXT_TYPE + ",",
                PREPARATION_TIME + TEXT_TYPE + ",",
                MIN_ORDER + TEXT_TYPE + ",",
                DELIVERY_CHARGES + TEXT_TYPE + ",",
                RESTAURANT_ADDRESS + TEXT_TYPE + ",",
                REST_OPEN + TEXT_TYPE + ",",
                REST_CLOSE + TEXT_TYPE + ",",
                IS_SYNC + INTEGER_TYPE_DEFAULT + ",",
                Chefspecial + TEXT_TYPE,
        };

        /**
         * columns shares the array object held by cols. Writing an element through either name
         * alters what getColumnsStringFromArray later joins.
         */
        public static String[] columns = cols;
    }

    /**
     * Rows are keyed by Video_ID, and cols creates six columns. Constants not named in cols,
     * including User_ID, Price and TABLE_NAME_BI, create no column.
     */
    public static abstract class Favourites implements BaseColumns {
        public static final String Video_ID = "Video_ID";
        public static final String User_ID = "User_ID";
        public static final String VideoName = "VideoName";
        public static final String FolderName = "FolderName";
        public static final String ImagePath = "ImagePath";
        public static final String TABLE_NAME = "Favourites";
        public static final String IS_SYNC = "IsSync";
        public static final String Videotime = "videotime";


        public static final String Price = "Price";
        public static final String TABLE_NAME_BI = "Favourites_BI";

        public static final String Description = "Description";
        public static final String FoodID ="FoodID";
        public static final String Foodtype = "Foodtype";
        public static final String TaxPercentage = "TaxPercentage";
        public static final String CategoryID = "CategoryID";

        public static final String RestaurantID = "RestaurantID";
        public static final String Rating = "Rating";
        public static final String DELIVERY_TIME = "delivery_time";
        public static final String PreparationTime = "preparationtime";
        public static final String MIN_ORDER = "min_order";
        public static final String DELIVERY_CHARGES = "deliverycharges";
        public static final String RESTAURANT_ADDRESS = "RestAddress";
        public static final String REST_OPEN = "Rest_open";
        public static final String REST_CLOSE = "Rest_close";


        /**
         * ImagePath has type INTEGER NOT NULL here, so an insert that omits it fails. The last
         * entry, videotime, has no trailing comma, so the joined text ends cleanly.
         */
        private static String[] cols = {
                Video_ID + PRIMARY_KEY + ",",
                VideoName + TEXT_TYPE + ",",
                FolderName + TEXT_TYPE + ",",
                ImagePath + INTEGER_TYPE_NOT_NULL + ",",
                IS_SYNC + INTEGER_TYPE_DEFAULT + ",",
                Videotime + TEXT_TYPE
        };

        public static String[] columns = cols;
    }


    /**
     * Without a key clause, SQLite relies on its hidden rowid, and duplicate CategoryId values are
     * accepted.
     */
    public static abstract class MainCategories implements BaseColumns {
        public static final String TABLE_NAME = "MainCategories";
        public static final String Typename = "Typename";
        public static final String ImagePath = "ImagePath";
        public static final String CategoryId = "CategoryId";

        private static String[] cols = {
                Typename + TEXT_TYPE + ",",
                ImagePath + TEXT_TYPE + ",",
                CategoryId + INTEGER_TYPE_NOT_NULL
        };
        public static String[] columns = cols;
    }

    /**
     * Holds per-item food and restaurant fields with category names. The restaurant name column is
     * RestaurantName, not the Restaurant_Name used by CartDetails.
     */
    public static abstract class OfflineSubCategoryDetails implements BaseColumns {
        public static final String TABLE_NAME = "OfflineSubCategoryDetails";
        public static final String FoodID = "FoodID";
        public static final String ItemName = "ItemName";
        public static final String Description = "Description";
        public static final String ImagePath = "ImagePath";
        public static final String Price = "Price";
        public static final String TaxPercentage = "TaxPercentage";
        public static final String CategoryID = "CategoryID";
        public static final String Foodtype = "Foodtype";
        public static final String Typename = "Typename";

        public static final String RestaurantID = "RestaurantID";
        public static final String RestaurantName ="RestaurantName";
        public static final String CategoryName ="CategoryName";
        public static final String Rating = "Rating";
        public static final String DELIVERY_TIME = "delivery_time";
        public static final String MIN_ORDER = "min_order";
        public static final String DELIVERY_CHARGES = "deliverycharges";
        public static final String RESTAURANT_ADDRESS = "RestAddress";
        public static final String REST_OPEN = "Rest_open";
        public static final String REST_CLOSE = "Rest_close";
        public static final String Chefspecial = "chefspecial";


        /**
         * Has 20 columns and no key. FoodID and RestaurantID are required and every other column
         * may be NULL, so repeated inserts of one item produce repeated rows.
         */
        private static String[] cols = {
                FoodID + INTEGER_TYPE_NOT_NULL + ",",
                ItemName + TEXT_TYPE + ",",
                Description + TEXT_TYPE + ",",
                ImagePath + TEXT_TYPE + ",",
                Price + TEXT_TYPE + ",",
                TaxPercentage + TEXT_TYPE + ",",
                CategoryID + INTEGER_TYPE + ",",
                Foodtype + TEXT_TYPE + ",",
                Typename + TEXT_TYPE + ",",

                RestaurantID + INTEGER_TYPE_NOT_NULL + ",",
                RestaurantName + TEXT_TYPE + ",",
                CategoryName + TEXT_TYPE + ",",
                Rating + TEXT_TYPE + ",",
                DELIVERY_TIME + TEXT_TYPE + ",",
                MIN_ORDER + TEXT_TYPE + ",",
                DELIVERY_CHARGES + TEXT_TYPE + ",",
                RESTAURANT_ADDRESS + TEXT_TYPE + ",",
                REST_OPEN + TEXT_TYPE + ",",
                REST_CLOSE + TEXT_TYPE + ",",
                Chefspecial + TEXT_TYPE,
        };
        public static String[] columns = cols;
    }

    /**
     * TABLE_NAME is "OfflineCuisine", which differs from the class spelling, and that string is
     * the one the created table carries.
     */
    public static abstract class OfflineCuicine implements BaseColumns {
        public static final String TABLE_NAME = "OfflineCuisine";
        public static final String id = "id";
        public static final String Cuisine_Name = "Cuisine_Name";
        /**
         * id must be present but is not declared unique or primary.
         */
        private static String[] cols = {
                id + INTEGER_TYPE_NOT_NULL + ",",
                Cuisine_Name + TEXT_TYPE
        };
        public static String[] columns = cols;
    }

    /**
     * Uses the OfflineSubCategoryDetails columns minus Typename and CategoryName, led by an
     * auto-numbered key, 19 entries in total.
     */
    public static abstract class CombosDetails implements BaseColumns {
        public static final String TABLE_NAME = "CombosDetails";
        /**
         * Although the constant is called Cart_ID, the column it names is Combos_ID.
         */
        public static final String Cart_ID = "Combos_ID";
        public static final String FoodID = "FoodID";
        public static final String ItemName = "ItemName";
        public static final String Description = "Description";
        public static final String ImagePath = "ImagePath";
        public static final String Price = "Price";
        public static final String TaxPercentage = "TaxPercentage";
        public static final String CategoryID = "CategoryID";
        public static final String Foodtype = "Foodtype";
        public static final String RestaurantID = "RestaurantID";
        public static final String RestaurantName = "RestaurantName";
        public static final String Rating = "Rating";
        public static final String DELIVERY_TIME = "delivery_time";
        public static final String MIN_ORDER = "min_order";
        public static final String DELIVERY_CHARGES = "deliverycharges";
        public static final String RESTAURANT_ADDRESS = "RestAddress";
        public static final String REST_OPEN = "Rest_open";
        public static final String REST_CLOSE = "Rest_close";
        public static final String Chefspecial = "chefspecial";

        /**
         * The comma after Chefspecial ends the Java array initializer and adds no empty element,
         * so the joined string still ends with "chefspecial TEXT NULL".
         */
        private static String[] cols = {
                Cart_ID + PRIMARY_KEY + ",",
                FoodID + INTEGER_TYPE_NOT_NULL + ",",
                ItemName + TEXT_TYPE + ",",
                Description + TEXT_TYPE + ",",
                ImagePath + TEXT_TYPE + ",",
                Price + TEXT_TYPE + ",",
                TaxPercentage + TEXT_TYPE + ",",
                CategoryID + INTEGER_TYPE + ",",
                Foodtype + TEXT_TYPE + ",",
                RestaurantID + INTEGER_TYPE_NOT_NULL + ",",
                RestaurantName + TEXT_TYPE + ",",
                Rating + TEXT_TYPE + ",",
                DELIVERY_TIME + TEXT_TYPE + ",",
                MIN_ORDER + TEXT_TYPE + ",",
                DELIVERY_CHARGES + TEXT_TYPE + ",",
                RESTAURANT_ADDRESS + TEXT_TYPE + ",",
                REST_OPEN + TEXT_TYPE + ",",
                REST_CLOSE + TEXT_TYPE + "," ,
                Chefspecial + TEXT_TYPE,
        };
        public static String[] columns = cols;
    }

    /**
     * Stores an rid and its RestURL text. The table has no key, so the same rid can appear more
     * than once.
     */
    public static abstract class OfflineAds implements BaseColumns {
        public static final String TABLE_NAME = "OfflineAds";
        public static final String rid = "rid";
        public static final String RestURL = "RestURL";
        private static String[] cols = {
                rid + INTEGER_TYPE_NOT_NULL + ",",
                RestURL + TEXT_TYPE
        };
        public static String[] columns = cols;
    }
}
