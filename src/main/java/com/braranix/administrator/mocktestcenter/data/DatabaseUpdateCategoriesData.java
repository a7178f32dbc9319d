/*
 * Names a table and its two columns as string constants and mirrors one row of it in two public
 * String fields, whose names match the column constants, with plain accessors over them.
 */
package com.braranix.administrator.mocktestcenter.data;

public class DatabaseUpdateCategoriesData  {

    //Names of Tables and columns
    public static final String TABLE = "DatabaseUpdateCategoriesData";
    public static final String KEY_ID = "database_update_categories_id";
    public static final String KEY_categories_last_updatedon = "categories_last_updatedon";


    /**
     * The id is a String, not a number, and both fields start null.
     */
    public String database_update_categories_id ;
    public String categories_last_updatedon;

    public String getDatabase_update_categories_id() {
        return database_update_categories_id;
    }

    public void setDatabase_update_categories_id(String database_update_categories_id) {
        this.database_update_categories_id = database_update_categories_id;
    }

    public String getCategories_last_updatedon() {
        return categories_last_updatedon;
    }

    public void setCategories_last_updatedon(String categories_last_updatedon) {
        this.categories_last_updatedon = categories_last_updatedon;
    }
}
