/*
 * Builds the text of SQLite table definitions for the app's local tables. Nothing here touches a
 * database. Each nested class gives one table's TABLE_NAME, constants for its column names, and a
 * cols array. Each cols entry is a column name followed by its type clause, and every entry except
 * the last ends in a comma. getColumnsStringFromArray joins such an array into one string that
 * fits between the parentheses of a CREATE TABLE statement. The name constants let other code
 * refer to those same columns without retyping the strings.
 */
package com.Zenlelia.s3dmedimagicapp.database;

import android.provider.BaseColumns;

public class Tables {
    /**
     * Every type clause starts with a space, so appending it straight after a column name gives,
     * for example, "ItemName TEXT NULL". The NULL or NOT NULL part decides whether an insert may
     * leave that column empty.
     */
    private static final String TEXT_TYPE = " TEXT NULL";
    private static final String INTEGER_TYPE = " INTEGER NULL";
    private static final String INTEGER_TYPE_NOT_NULL = " INTEGER NOT NULL";
    private static final String TEXT_TYPE_NOT_NULL = " TEXT NOT NULL";
    /**
     * With DEFAULT 0, an insert that omits the column stores 0 rather than NULL, so Count and
     * IsSync start at zero.
     */
    private static final String INTEGER_TYPE_DEFAULT = " INTEGER DEFAULT 0";
    /**
     * In SQLite an INTEGER PRIMARY KEY AUTOINCREMENT column aliases the rowid and is filled in
     * when an insert leaves it out. It never reuses a value already handed out in that table, even
     * after that row is deleted.
     */
    private static final String PRIMARY_KEY = " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT";

    public Tables() {
    }

    /**
     * Appends the entries in array order and adds no separator, so the commas must already be
     * inside the entries. For MainCategories.columns the result is "Typename TEXT NULL,ImagePath
     * TEXT NULL,CategoryId INTEGER NOT NULL". An empty array gives an empty string, a null array
     * throws NullPointerException at columns.length, and a null element is appended as the text
     * "null".
     */
    public static String getColumnsStringFromArray(String[] columns) {
        String columnSet = "";
        for (int i = 0; i < columns.length; i++) {
            // Each += creates a new String. The longest array here, CartDetails with 23 entries,
            // keeps that cost small.
            columnSet += columns[i];
        }
        return columnSet;
    }

    /**
     * CartDetails stores item and restaurant details as text copies, next to Count and IsSync.
     * Being abstract, the class only holds constants. Through BaseColumns it also exposes _ID and
     * _COUNT, but no column named _id appears in cols.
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
         * Entry order is the column order of the created table. Cart_ID is the auto-numbered key,
         * FoodID and RestaurantID are required, and User_ID, Count and IsSync default to 0. Price,
         * TaxPercentage, Rating and the time and charge fields have TEXT type, so numbers stored
         * there are read back as strings.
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
         * columns is public and not final, and it refers to the same array object as cols.
         * Changing an element through it changes the definition that every later
         * getColumnsStringFromArray call receives.
         */
        public static String[] columns = cols;
    }

    /**
     * Only Video_ID, VideoName, FolderName, ImagePath, IsSync and videotime appear in cols. The
     * other constants here, such as User_ID, TABLE_NAME_BI and the food and restaurant names, add
     * no column to the table built from this array.
     */
    public static abstract class Favourites implements BaseColumns {
        public static final String Video_ID = "Video_ID";
        public static final String VideoId = "video_id";
        public static final String User_ID = "User_ID";
        public static final String VideoName = "VideoName";
        public static final String VideoNames = "VideoNames";
        public static final String FolderName = "FolderName";
        public static final String Image = "thump_image";
        public static final String ImagePath = "ImagePath";
        public static final String TABLE_NAME = "Favourites";
        public static final String IS_SYNC = "IsSync";
        public static final String Videotime = "videotime";
        public static final String TABLE_NAME_BI = "Favourites_BI";

        public static final String Description = "Description";
        public static final String FoodID ="FoodID";
        public static final String Foodtype = "Foodtype";
        public static final String Price = "Price";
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
         * ImagePath has type INTEGER NOT NULL in this table, so every insert must supply a value
         * for it. videotime is the last entry and therefore carries no comma.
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
     * MainCategories has no key clause, so rows have only SQLite's hidden rowid and two rows may
     * share a CategoryId.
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
     * Holds the item and restaurant fields also found in CartDetails, plus Typename and
     * CategoryName. The restaurant name column here is RestaurantName, while CartDetails uses
     * Restaurant_Name.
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
         * The 20 entries include no key column. FoodID and RestaurantID are NOT NULL, CategoryID
         * may be NULL and the rest are nullable TEXT, so inserting the same FoodID twice stores
         * two rows.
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
     * The class is spelled OfflineCuicine but TABLE_NAME is "OfflineCuisine", so SQL must use
     * TABLE_NAME rather than the class name.
     */
    public static abstract class OfflineCuicine implements BaseColumns {
        public static final String TABLE_NAME = "OfflineCuisine";
        public static final String id = "id";
        public static final String Cuisine_Name = "Cuisine_Name";
        /**
         * id is NOT NULL but not a key, so the table does not enforce distinct id values.
         */
        private static String[] cols = {
                id + INTEGER_TYPE_NOT_NULL + ",",
                Cuisine_Name + TEXT_TYPE
        };
        public static String[] columns = cols;
    }

    /**
     * Has the columns of OfflineSubCategoryDetails without Typename and CategoryName, plus its own
     * auto-numbered key, 19 entries in all.
     */
    public static abstract class CombosDetails implements BaseColumns {
        public static final String TABLE_NAME = "CombosDetails";
        /**
         * The constant is named Cart_ID, but its value, and so the key column created, is
         * Combos_ID.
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
         * The space before the comma after REST_CLOSE and the comma after the last entry are Java
         * layout only. They change neither the array length nor the joined string.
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
     * Each row pairs an rid with RestURL text. rid is required but not unique, since the table has
     * no key column.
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
