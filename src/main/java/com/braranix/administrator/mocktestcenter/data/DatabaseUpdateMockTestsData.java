/*
 * Maps one row of a table that records a mock-tests last-updated value per category. The static
 * constants give the table and column names, and the public fields, named to match, hold the row's
 * values with plain accessors.
 */
package com.braranix.administrator.mocktestcenter.data;

public class DatabaseUpdateMockTestsData  {

    //Names of Tables and columns
    public static final String TABLE = "DatabaseUpdateMockTestsData";
    public static final String KEY_ID = "database_update_mocktests_id";
    public static final String KEY_category_id = "category_id";
    public static final String KEY_mocktests_last_updatedon = "mocktests_last_updatedon";


    public String database_update_mocktests_id ;
    /**
     * Boxed Integer, unlike the String id, so an unset category reads as null, and unboxing it to
     * int would throw.
     */
    public Integer category_id;
    public String mocktests_last_updatedon;


    public String getDatabase_update_mocktests_id() {
        return database_update_mocktests_id;
    }

    public void setDatabase_update_mocktests_id(String database_update_mocktests_id) {
        this.database_update_mocktests_id = database_update_mocktests_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public String getMocktests_last_updatedon() {
        return mocktests_last_updatedon;
    }

    public void setMocktests_last_updatedon(String mocktests_last_updatedon) {
        this.mocktests_last_updatedon = mocktests_last_updatedon;
    }
}
