/*
 * Maps one row of a table holding a last-updated value for a single mock test, keyed by a String
 * row id and an Integer mock test id. The constants name the table and its three columns, and the
 * public fields share those column names.
 */
package com.braranix.administrator.mocktestcenter.data;

public class DatabaseUpdateSingleMockTestData {

    //Names of Tables and columns
    public static final String TABLE = "DatabaseUpdateSingleMockTestData";
    public static final String KEY_ID = "database_update_singlemocktest_id";
    public static final String KEY_mocktest_id = "mocktest_id";

    public static final String KEY_mocktest_last_updatedon = "mocktest_last_updatedon";


    public String database_update_singlemocktest_id ;
    /**
     * Null until set; getMocktest_id returns the boxed value, so callers needing an int must check
     * for null first.
     */
    public Integer mocktest_id ;
    public String mocktest_last_updatedon;

    public String getDatabase_update_singlemocktest_id() {
        return database_update_singlemocktest_id;
    }

    public void setDatabase_update_singlemocktest_id(String database_update_singlemocktest_id) {
        this.database_update_singlemocktest_id = database_update_singlemocktest_id;
    }

    public String getMocktest_last_updatedon() {
        return mocktest_last_updatedon;
    }

    public void setMocktest_last_updatedon(String mocktest_last_updatedon) {
        this.mocktest_last_updatedon = mocktest_last_updatedon;
    }

    public Integer getMocktest_id() {
        return mocktest_id;
    }

    public void setMocktest_id(Integer mocktest_id) {
        this.mocktest_id = mocktest_id;
    }
}
