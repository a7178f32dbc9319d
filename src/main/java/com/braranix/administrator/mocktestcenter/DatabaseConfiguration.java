/*
 * Keeps a local SQLite copy of course categories, mock tests, questions, options and mock-test
 * question links in step with the server, and builds complete exam objects from that copy. The
 * sync methods share one pattern: check connectivity once, read a stored last-update time for the
 * category or mock test, compare its age with a threshold, fetch through LoadDataFromInternet,
 * upsert the rows through the repositories, then write a fresh update time so the next call's age
 * check starts from there. Offline calls show a "Network connection not available" toast or go
 * straight to stored rows. All instances share one DBHelper held in GlobalProperties.
 */
package com.braranix.administrator.mocktestcenter;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.braranix.administrator.mocktestcenter.data.CourseCategoryData;
import com.braranix.administrator.mocktestcenter.data.CustomDataForMobileData;
import com.braranix.administrator.mocktestcenter.data.DatabaseUpdateCategoriesData;
import com.braranix.administrator.mocktestcenter.data.DatabaseUpdateMockTestsData;
import com.braranix.administrator.mocktestcenter.data.DatabaseUpdateSingleMockTestData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;
import com.braranix.administrator.mocktestcenter.repository.CourseCategoryRepo;
import com.braranix.administrator.mocktestcenter.repository.DatabaseUpdateCategoriesRepo;
import com.braranix.administrator.mocktestcenter.repository.DatabaseUpdateMocktestsRepo;
import com.braranix.administrator.mocktestcenter.repository.DatabaseUpdateSingleMocktestRepo;
import com.braranix.administrator.mocktestcenter.repository.MockTestRepo;
import com.braranix.administrator.mocktestcenter.repository.MocktestQuestionRepo;
import com.braranix.administrator.mocktestcenter.repository.QuestionOptionRepo;
import com.braranix.administrator.mocktestcenter.repository.QuestionRepo;
import com.braranix.administrator.mocktestcenter.repository.StudentMocktestAnswerRepo;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Holds no rows of its own; each call builds new repository objects, so every result reflects the
 * tables at the moment of the call.
 */
public class DatabaseConfiguration {
    /**
     * Passed to every repository and to the connectivity check.
     */
    private Context objContext;
    /**
     * The helper shared through GlobalProperties; used here only for the raw delete during a full
     * category refresh.
     */
    private DBHelper dbHelper;

    public DatabaseConfiguration(Context c)
    {
        objContext = c;
        // The first instance creates the helper with its own context and publishes it, and later
        // instances reuse it, so all of them share one helper even when built with different
        // contexts.
        if (GlobalProperties.getDBHelperSingleton() == null) {
            dbHelper = new DBHelper(c);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }else{
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }

    /**
     * Returns the active categories from the local table on every path. When offline, it shows a
     * toast and serves whatever was cached before; a failed fetch serves the cache too.
     */
    public ArrayList<CourseCategoryData> getBasicTableData(boolean showPreExamInstructions){

        CourseCategoryRepo objRepo = new CourseCategoryRepo(objContext);
        CourseCategoryRepo objCategoryRepo = new CourseCategoryRepo(objContext);
        ArrayList<CourseCategoryData> lstCategoriesFromLocalDB = new ArrayList<CourseCategoryData>();
        ArrayList<CourseCategoryData> lstCategoriesFromInternet = new ArrayList<CourseCategoryData>();
        boolean isInternetConnectedAndDataUpdated = false;
        // Read once, so this single result picks the branch for the whole call even if
        // connectivity changes during the fetch.
        boolean isOnline = GlobalProperties.getInternetConnectivityStatus(objContext);

        //Local list is always empty here, so categories are reloaded from internet
        if(lstCategoriesFromLocalDB.size()<=0){
            if(isOnline){
                //Get data from internet
                LoadDataFromInternet objLoadDataFromInternet = new LoadDataFromInternet();
                String jsonDate = "";
                // Sends an empty date, the same value the later branch would keep when no category
                // refresh time is stored.
                lstCategoriesFromInternet = objLoadDataFromInternet.getCategoriesJsonFromInternet(jsonDate);
                // A failed fetch (null) keeps the stored categories.
                if(lstCategoriesFromInternet == null){
                    return objRepo.getActiveCategories();
                }
                isInternetConnectedAndDataUpdated = true;

                //First delete old data from local DB and then insert data from internet
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Every stored category row is removed before the inserts, so categories missing
                // from the server reply disappear locally. A non-null but empty reply leaves the
                // table empty, and the size check below then records no refresh time.
                db.delete("CourseCategoryData", null, null);

                for(CourseCategoryData objCourseCategoryData : lstCategoriesFromInternet){
                    objCategoryRepo.insertCategory(objCourseCategoryData);
                }

                //Add last date to DatabaseUpdateCategoriesRepo and get Data from Database from local DB and return

                if(lstCategoriesFromInternet.size() > 0){
                    DatabaseUpdateCategoriesRepo objDatabaseUpdateCategoriesRepo = new DatabaseUpdateCategoriesRepo(objContext);
                    DatabaseUpdateCategoriesData objDatabaseUpdateCategoriesData = new DatabaseUpdateCategoriesData();
                    objDatabaseUpdateCategoriesData.setCategories_last_updatedon(GlobalProperties.getCurrentDateTime());
                    // Each recorded refresh adds a row with a random UUID as its id.
                    objDatabaseUpdateCategoriesData.setDatabase_update_categories_id(UUID.randomUUID().toString());
                    objDatabaseUpdateCategoriesRepo.insertdatabase_update_categories(objDatabaseUpdateCategoriesData);
                }
            }else{
                //Show error
                try{
                    ((Activity)GlobalProperties.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Built inside the Runnable so the Toast is created on the UI thread
                            // even when this method runs on a background thread.
                            Toast.makeText(GlobalProperties.getContext(), "Network connection not available", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex){
                    // Any failure while posting the toast, such as a ClassCastException when the
                    // global context is not an Activity, is only printed. The method still goes on
                    // to return the stored categories.
                    ex.printStackTrace();
                }
            }
        }else{
            if(isOnline){
                //Check if data update is already done
                String jsonDate = "";
                DatabaseUpdateCategoriesRepo objDatabaseUpdateCategoriesRepo = new DatabaseUpdateCategoriesRepo(objContext);
                ArrayList<DatabaseUpdateCategoriesData> lstRecords = objDatabaseUpdateCategoriesRepo.getdatabase_update_categories();

                if(lstRecords.size() >0){
                    jsonDate = lstRecords.get(0).getCategories_last_updatedon();
                }

                if(jsonDate != null && jsonDate.length() > 0){
                    String requiredDateTimeString = jsonDate;
                    Date requiredDescDate = GlobalProperties.convertStringToDate(requiredDateTimeString);
                    Date currentDate = new Date();
                    long diff = currentDate.getTime() - requiredDescDate.getTime();
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);

                    if(minutes > 2){
                        LoadDataFromInternet objLoadDataFromInternet = new LoadDataFromInternet();
                        lstCategoriesFromInternet = objLoadDataFromInternet.getCategoriesJsonFromInternet(jsonDate);
                        if(lstCategoriesFromInternet == null){
                            return objRepo.getActiveCategories();
                        }
                        isInternetConnectedAndDataUpdated = true;

                        for(CourseCategoryData objCourseCategoryData : lstCategoriesFromInternet){
                            objCategoryRepo.insertOrUpdate(objCourseCategoryData);
                        }

                        //Add last date to DatabaseUpdateCategoriesRepo and get Data from Database from local DB and return
                        if(lstCategoriesFromInternet.size() > 0){
                            if(lstRecords.size() >0){
                                DatabaseUpdateCategoriesData objDatabaseUpdateCategoriesData = lstRecords.get(0);
                                objDatabaseUpdateCategoriesData.setCategories_last_updatedon(GlobalProperties.getCurrentDateTimeStringInIST());
                                objDatabaseUpdateCategoriesRepo.updatedatabase_update_categories(objDatabaseUpdateCategoriesData);
                            }else{
                                DatabaseUpdateCategoriesData objDatabaseUpdateCategoriesData = new DatabaseUpdateCategoriesData();
                                objDatabaseUpdateCategoriesData.setCategories_last_updatedon(GlobalProperties.getCurrentDateTimeStringInIST());
                                objDatabaseUpdateCategoriesData.setDatabase_update_categories_id(UUID.randomUUID().toString());
                                objDatabaseUpdateCategoriesRepo.insertdatabase_update_categories(objDatabaseUpdateCategoriesData);
                            }
                        }
                    }else{
                        //Use local data only
                        //Just get data from local DB and return
                    }
                }
            }else{
                //Show error
                try{
                    ((Activity)GlobalProperties.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GlobalProperties.getContext(), "Network connection not available", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        return objRepo.getActiveCategories();
    }

    /**
     * category_id must be a numeric string, because every use parses it with Integer.parseInt and
     * a NumberFormatException would escape. A null lastUpdatedDate means the stored time for the
     * category is used. An empty string skips the age check and fetches at once.
     */
    public ArrayList<MockTestData> getMockTestsFromInternet(String category_id, String lastUpdatedDate){
        ArrayList<MockTestData> lstReturnDataFromInternet = new ArrayList<MockTestData>();
        boolean isOnline = GlobalProperties.getInternetConnectivityStatus(objContext);

        if(lastUpdatedDate == null){
            // Gives "" when the category has never been synced, which sends the flow into the
            // unconditional fetch below.
            lastUpdatedDate = getLastUpdatedDateForMockTest(Integer.parseInt(category_id));
        }

        MockTestRepo objMockTestRepo = new MockTestRepo(objContext);

        if(isOnline){
            LoadDataFromInternet objLoadDataFromInternet = new LoadDataFromInternet();
            CustomDataForMobileData objCustomDataForMobileData = null;
            // TimeUnit.toHours truncates, so hours > 1 needs at least two full hours. For example,
            // a sync 1 h 59 min ago gives toHours = 1, and the stored tests are returned without a
            // network call.
            if(lastUpdatedDate.length() > 0){
                Date requiredDescDate = GlobalProperties.convertStringToDate(lastUpdatedDate);
                Date currentDate = GlobalProperties.getCurrentDateTimeInIST();
                long diff = currentDate.getTime() - requiredDescDate.getTime();
                long hours = TimeUnit.MILLISECONDS.toHours(diff);

                if(hours > 1){
                    objCustomDataForMobileData = objLoadDataFromInternet.getMockTestsFromInternetWithOtherData(lastUpdatedDate, Integer.parseInt(category_id));
                }else{
                    // Returns early, so the stored update time stays as it was.
                    return objMockTestRepo.getActiveMockTests(Integer.parseInt(category_id), 0);
                }
            }else{
                objCustomDataForMobileData = objLoadDataFromInternet.getMockTestsFromInternetWithOtherData(lastUpdatedDate, Integer.parseInt(category_id));
            }

            // A null payload, such as from a failed fetch, skips every write and the timestamp,
            // and the method falls back to the local read below.
            if(objCustomDataForMobileData != null){
                if(objCustomDataForMobileData.getLstMockTests().size() > 0){
                    lstReturnDataFromInternet = objCustomDataForMobileData.getLstMockTests();

                    // Each mock test is upserted, so existing rows are updated and new ones added.
                    // Nothing is deleted, unlike the category refresh.
                    for(MockTestData objMockTestData : lstReturnDataFromInternet){
                        objMockTestRepo.insertOrUpdate(objMockTestData);
                    }
                }

                // Questions, then options, then the mock-test question links are written in that
                // order. Each list is checked only with size(), so this path expects all four
                // payload lists to be non-null.
                if(objCustomDataForMobileData.getLstQuestions().size() > 0){
                    //insert questions to local DB
                    QuestionRepo objQuestionRepo = new QuestionRepo(objContext);
                    for(QuestionData objQuestionData : objCustomDataForMobileData.getLstQuestions()){
                        objQuestionRepo.insertOrUpdate(objQuestionData);
                    }
                }

                if(objCustomDataForMobileData.getLstQuestionOptions().size() > 0){
                    //insert question options to local DB
                    QuestionOptionRepo objQuestionOptionRepo = new QuestionOptionRepo(objContext);
                    for(QuestionOptionData objQuestionOptionData : objCustomDataForMobileData.getLstQuestionOptions()){
                        objQuestionOptionRepo.insertOrUpdate(objQuestionOptionData);
                    }
                }

                if(objCustomDataForMobileData.getLstMockTestQuestions().size() > 0){
                    //insert mock test questions to local DB
                    MocktestQuestionRepo objMockTestQuestionRepo = new MocktestQuestionRepo(objContext);
                    for(MockTestQuestionData objMockTestQuestionData : objCustomDataForMobileData.getLstMockTestQuestions()){
                        objMockTestQuestionRepo.insertOrUpdate(objMockTestQuestionData);
                    }
                }

               // Add to mocktestlastupdate table that last update is done
                insertOrUpdateMockTestLastUpdateDate(Integer.parseInt(category_id));
            }

            // A non-empty reply is returned as received rather than re-read from the table. It
            // holds only the tests in the payload, not other stored tests of the category.
            if(lstReturnDataFromInternet.size() > 0){
                //Don't do anything
            }else{
                // The 0 fills the same slot that getOnlyMockTests fills from isBookmarkedOnly.
                lstReturnDataFromInternet = objMockTestRepo.getActiveMockTests(Integer.parseInt(category_id), 0);
            }

        }else{
            // Offline, this method shows no toast and just returns the stored tests.
            return objMockTestRepo.getActiveMockTests(Integer.parseInt(category_id), 0);
        }

            return lstReturnDataFromInternet;
        }

    /**
     * Fills the given mock test in place and returns the same object. The link rows for its
     * mocktest_id come first, then each question with its active options is attached to its link
     * row.
     */
    public MockTestData getCompleteDataForStartExam(MockTestData objMockTestData){

        //get questions from MockTestQuestionsRepo and add it to MockTestData and return
        MocktestQuestionRepo objMocktestQuestionRepo = new MocktestQuestionRepo(objContext);
        QuestionRepo objQuestionRepo = new QuestionRepo(objContext);
        QuestionOptionRepo objQuestionOptionRepo = new QuestionOptionRepo(objContext);
        ArrayList<MockTestQuestionData> lstMockTestQuestions = objMocktestQuestionRepo.getActiveMockTestQuestions(objMockTestData.getMocktest_id());
        for(MockTestQuestionData objMockTestQuestionData : lstMockTestQuestions){
            // Each linked question must already be stored locally, since get(0) on an empty result
            // throws IndexOutOfBoundsException and aborts the whole assembly.
            QuestionData objQuestionData = objQuestionRepo.getQuestionByID(objMockTestQuestionData.getQuestion_id()).get(0);
            objQuestionData.setLstOptions(objQuestionOptionRepo.getActiveOptions(objQuestionData.getQuestion_id()));
            objMockTestQuestionData.setObjQuestion(objQuestionData);
        }
        // Replaces any question list the object held before.
        objMockTestData.setLstTestQuestions(lstMockTestQuestions);

        return objMockTestData;
    }

    /**
     * Fills the given attempt in place: its mock test, then its stored answers, each with its
     * question and that question's active options.
     */
    public StudentMocktestData getCompleteDataForReviewExam(StudentMocktestData objStudentMocktestData){
        MockTestRepo objMockTestRepo = new MockTestRepo(objContext);
        ArrayList<MockTestData> lstMockTestData = objMockTestRepo.getMockTestObject(objStudentMocktestData.getMocktest_id());
        // The mock test of the attempt must be stored locally, or get(0) throws
        // IndexOutOfBoundsException.
        MockTestData objMockTestData = lstMockTestData.get(0);
        objStudentMocktestData.setObjMockTest(objMockTestData);

        StudentMocktestAnswerRepo objStudentMocktestAnswerRepo = new StudentMocktestAnswerRepo(objContext);
        // Answers are looked up by the attempt's own id, not by the mock test id.
        ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswerData = objStudentMocktestAnswerRepo.getStudentMockTestAnswers(objStudentMocktestData.getStudent_mocktest_id());

        QuestionRepo objQuestionRepo = new QuestionRepo(objContext);
        QuestionOptionRepo objQuestionOptionRepo = new QuestionOptionRepo(objContext);
        for(StudentMocktestAnswerData objStudentMocktestAnswerData : lstStudentMockTestAnswerData){
            ArrayList<QuestionData> lstQuestionData = objQuestionRepo.getQuestionByID(objStudentMocktestAnswerData.getQuestion_id());
            // An answer whose question is missing locally keeps no question attached; the later
            // answers are still completed.
            if(lstQuestionData.size() <= 0){
                continue;
            }
            QuestionData objQuestionData = lstQuestionData.get(0);
            objQuestionData.setLstOptions(objQuestionOptionRepo.getActiveOptions(objQuestionData.getQuestion_id()));
            objStudentMocktestAnswerData.setObjQuestion(objQuestionData);
        }

        // Attached even when some answers were skipped above, so callers may meet answers with no
        // question.
        objStudentMocktestData.setLstStudentMockTestAnswer(lstStudentMockTestAnswerData);
        return objStudentMocktestData;
    }

    /**
     * isBookmarkedOnly is passed unchanged to getActiveMockTests on every local read. Unlike
     * getMockTestsFromInternet, this method fetches only the mock test rows, not questions,
     * options or links.
     */
    public ArrayList<MockTestData> getOnlyMockTests(int category_id, int isBookmarkedOnly, String lastUpdatedDate){
        ArrayList<MockTestData> lstReturnDataFromInternet = new ArrayList<MockTestData>();
        boolean isOnline = GlobalProperties.getInternetConnectivityStatus(objContext);

        MockTestRepo objMockTestRepo = new MockTestRepo(objContext);
        // Decides the final return. It stays false on any failure, on an empty reply or offline,
        // and all of these end in a fresh local read.
        boolean isWebCalledAndLocalDBUpdated = false;
        if(isOnline){
            LoadDataFromInternet objLoadDataFromInternet = new LoadDataFromInternet();
            if(lastUpdatedDate == null){
                // The stored time is looked up only when online. Offline, a null lastUpdatedDate
                // is never touched.
                lastUpdatedDate = getLastUpdatedDateForMockTest(category_id);
            }

            if(lastUpdatedDate.length() > 0){
                Date requiredDescDate = GlobalProperties.convertStringToDate(lastUpdatedDate);
                Date currentDate = GlobalProperties.getCurrentDateTimeInIST();
                long diff = currentDate.getTime() - requiredDescDate.getTime();
                // toDays truncates, so 23 h 59 min gives 0 and the stored tests are returned
                // without a network call. From 24 h on, a fetch is made.
                long days = TimeUnit.MILLISECONDS.toDays(diff);
                if(days < 1){
                    return objMockTestRepo.getActiveMockTests(category_id, isBookmarkedOnly);
                }else{
                    // Sends the parsed date re-formatted with convertDateToString rather than the
                    // stored string itself.
                    lstReturnDataFromInternet = objLoadDataFromInternet.getMockTestsJsonFromInternet(GlobalProperties.convertDateToString(requiredDescDate), category_id);

                    // A null reply leaves the flag false. The null list is never returned, because
                    // the final check reads the table instead.
                    if(lstReturnDataFromInternet != null ){
                        // The update time moves only when at least one test arrived, so an empty
                        // reply leaves the old date in place and the next call fetches again.
                        if(lstReturnDataFromInternet.size() > 0){
                            for(MockTestData objMockTestData : lstReturnDataFromInternet){
                                objMockTestRepo.insertOrUpdate(objMockTestData);
                            }
                            //Add to mocktestlastupdate table that last update is done
                            insertOrUpdateMockTestLastUpdateDate(category_id);
                            isWebCalledAndLocalDBUpdated = true;
                        }
                        // Re-reads from the table, so the result covers all active tests of the
                        // category with the bookmark filter applied, not just the fetched ones.
                        lstReturnDataFromInternet = objMockTestRepo.getActiveMockTests(category_id, isBookmarkedOnly);
                    }
                }
            }else{
                //No last update date yet, fetch all mock tests of the category
                lstReturnDataFromInternet = objLoadDataFromInternet.getMockTestsJsonFromInternet(lastUpdatedDate, category_id);
                if(lstReturnDataFromInternet != null ){
                    if(lstReturnDataFromInternet.size() > 0){
                        for(MockTestData objMockTestData : lstReturnDataFromInternet){
                            objMockTestRepo.insertOrUpdate(objMockTestData);
                        }
                        //Add to mocktestlastupdate table that last update is done
                        insertOrUpdateMockTestLastUpdateDate(category_id);
                        isWebCalledAndLocalDBUpdated = true;
                    }
                }
                // Runs after a null or empty reply too, so this branch always ends with the stored
                // tests.
                lstReturnDataFromInternet = objMockTestRepo.getActiveMockTests(category_id, isBookmarkedOnly);
            }
        }else{
            //Show error
            try{
                ((Activity)GlobalProperties.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted through runOnUiThread so the Toast is built on the UI thread. A
                        // failure to post is only printed below.
                        Toast.makeText(GlobalProperties.getContext(), "Network connection not available", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

        // Both outcomes are local reads. The else branch just reuses the list already read at the
        // point of the update.
        if(!isWebCalledAndLocalDBUpdated){
            return objMockTestRepo.getActiveMockTests(category_id, isBookmarkedOnly);
        }else{
            return lstReturnDataFromInternet;
        }
    }

    /**
     * Keeps one timestamp per category. The first row found is updated; otherwise a new row is
     * inserted with a random UUID and the category id. The time is written as an IST string, which
     * convertStringToDate must be able to parse on the next age check.
     */
    public void insertOrUpdateMockTestLastUpdateDate(int category_id) {
        DatabaseUpdateMocktestsRepo objDatabaseUpdateMocktestsRepo = new DatabaseUpdateMocktestsRepo(objContext);
        ArrayList<DatabaseUpdateMockTestsData> lstMockTestDate = objDatabaseUpdateMocktestsRepo.getdatabase_update_mocktests(category_id);

        if(lstMockTestDate.size() > 0){
            DatabaseUpdateMockTestsData objDatabaseUpdateMockTestsData = lstMockTestDate.get(0);
            objDatabaseUpdateMockTestsData.setMocktests_last_updatedon(GlobalProperties.getCurrentDateTimeStringInIST());
            objDatabaseUpdateMocktestsRepo.updatedatabase_update_mocktests(objDatabaseUpdateMockTestsData);
        }else{
            DatabaseUpdateMockTestsData objDatabaseUpdateMockTestsData = new DatabaseUpdateMockTestsData();
            objDatabaseUpdateMockTestsData.setMocktests_last_updatedon(GlobalProperties.getCurrentDateTimeStringInIST());
            objDatabaseUpdateMockTestsData.setDatabase_update_mocktests_id(UUID.randomUUID().toString());
            objDatabaseUpdateMockTestsData.setCategory_id(category_id);
            objDatabaseUpdateMocktestsRepo.insertdatabase_update_mocktests(objDatabaseUpdateMockTestsData);
        }
    }

    /**
     * Returns "" when the category has no row. Callers read "" as never synced and fetch without
     * an age check.
     */
    public String getLastUpdatedDateForMockTest(int category_id){
        DatabaseUpdateMocktestsRepo objDatabaseUpdateMocktestsRepo = new DatabaseUpdateMocktestsRepo(objContext);
        ArrayList<DatabaseUpdateMockTestsData> objDatabaseUpdateMockTestsData = objDatabaseUpdateMocktestsRepo.getdatabase_update_mocktests(category_id);
        String LastUpdateDateString = "";
        if(objDatabaseUpdateMockTestsData.size() > 0){
            LastUpdateDateString = objDatabaseUpdateMockTestsData.get(0).getMocktests_last_updatedon();
        }
        return LastUpdateDateString;
    }

    /**
     * Same lookup keyed by mock test id. "" means this mock test has never been fetched.
     */
    public String getLastUpdatedDateForSingleMockTest(int mocktest_id){
        DatabaseUpdateSingleMocktestRepo objDatabaseUpdateSingleMocktestRepo = new DatabaseUpdateSingleMocktestRepo(objContext);
        ArrayList<DatabaseUpdateSingleMockTestData> objDatabaseUpdateSingleMockTestData = objDatabaseUpdateSingleMocktestRepo.getdatabase_update_singlemocktest(mocktest_id);
        String LastUpdateDateString = "";
        if(objDatabaseUpdateSingleMockTestData.size() > 0){
            LastUpdateDateString = objDatabaseUpdateSingleMockTestData.get(0).getMocktest_last_updatedon();
        }
        return LastUpdateDateString;
    }

    /**
     * Same update-or-insert rule as the category timestamp, keyed by mocktest_id, with the id
     * stored on a new row.
     */
    public void insertOrUpdateSingleMockTestLastUpdateDate(int mocktest_id) {
        DatabaseUpdateSingleMocktestRepo objDatabaseUpdateSingleMocktestRepo = new DatabaseUpdateSingleMocktestRepo(objContext);
        ArrayList<DatabaseUpdateSingleMockTestData> lstMockTestDate = objDatabaseUpdateSingleMocktestRepo.getdatabase_update_singlemocktest(mocktest_id);

        if(lstMockTestDate.size() > 0){
            DatabaseUpdateSingleMockTestData objDatabaseUpdateSingleMockTestData = lstMockTestDate.get(0);
            objDatabaseUpdateSingleMockTestData.setMocktest_last_updatedon(GlobalProperties.getCurrentDateTimeStringInIST());
            objDatabaseUpdateSingleMocktestRepo.updatedatabase_update_singlemocktest(objDatabaseUpdateSingleMockTestData);
        }else{
            DatabaseUpdateSingleMockTestData objDatabaseUpdateSingleMockTestData = new DatabaseUpdateSingleMockTestData();
            objDatabaseUpdateSingleMockTestData.setMocktest_last_updatedon(GlobalProperties.getCurrentDateTimeStringInIST());
            objDatabaseUpdateSingleMockTestData.setDatabase_update_singlemocktest_id(UUID.randomUUID().toString());
            objDatabaseUpdateSingleMockTestData.setMocktest_id(mocktest_id);
            objDatabaseUpdateSingleMocktestRepo.insertdatabase_update_singlemocktest(objDatabaseUpdateSingleMockTestData);
        }
    }

    /**
     * Returns nothing. Its only effect is writing questions, options and link rows for one mock
     * test into the tables that getCompleteDataForStartExam reads, plus that test's update time.
     * mocktest_id must be a numeric string for Integer.parseInt.
     */
    public void getMockTestDataByMockTestID(String mocktest_id){
        ArrayList<MockTestData> lstReturnDataFromInternet = new ArrayList<MockTestData>();
        boolean isOnline = GlobalProperties.getInternetConnectivityStatus(objContext);

        String lastUpdatedDate = getLastUpdatedDateForSingleMockTest(Integer.parseInt(mocktest_id));
        if(isOnline){
            LoadDataFromInternet objLoadDataFromInternet = new LoadDataFromInternet();
            CustomDataForMobileData objCustomDataForMobileData = null;
            if(lastUpdatedDate.length() > 0){
                Date requiredDescDate = GlobalProperties.convertStringToDate(lastUpdatedDate);
                Date requiredDescDate1 = GlobalProperties.convertStringToDate(lastUpdatedDate);
                // Age here is measured against new Date(), whereas the mock-test list methods use
                // getCurrentDateTimeInIST.
                Date currentDate = new Date();
                long diff = currentDate.getTime() - requiredDescDate.getTime();
                long days = TimeUnit.MILLISECONDS.toDays(diff);

                // For example, an update 23 h ago gives toDays = 0, so the payload stays null.
                // Nothing is written and the stored time is kept.
                if(days >= 1){
                    objCustomDataForMobileData = objLoadDataFromInternet.getMockTestDataJsonByMockTestID(GlobalProperties.convertDateToString(requiredDescDate1), Integer.parseInt(mocktest_id));
                }
            }else{
                objCustomDataForMobileData = objLoadDataFromInternet.getMockTestDataJsonByMockTestID(lastUpdatedDate, Integer.parseInt(mocktest_id));
            }

            // A null payload, from a fresh timestamp or a failed fetch, skips all writes.
            // Otherwise the update time is recorded even if every list was empty.
            if(objCustomDataForMobileData != null ){

                // Each list is null-checked on its own, so a payload lacking one kind of row still
                // writes the others.
                if(objCustomDataForMobileData.getLstQuestions() !=null){
                    if(objCustomDataForMobileData.getLstQuestions().size()>0){
                        QuestionRepo objQuestionRepo = new QuestionRepo(objContext);
                        for(QuestionData objQuestionData : objCustomDataForMobileData.getLstQuestions()){
                            objQuestionRepo.insertOrUpdate(objQuestionData);
                        }
                    }
                }

                if(objCustomDataForMobileData.getLstQuestionOptions() !=null){
                    if(objCustomDataForMobileData.getLstQuestionOptions().size()>0){
                        QuestionOptionRepo objQuestionOptionRepo = new QuestionOptionRepo(objContext);
                        for(QuestionOptionData objQuestionOptionData :  objCustomDataForMobileData.getLstQuestionOptions()){
                            objQuestionOptionRepo.insertOrUpdate(objQuestionOptionData);
                        }
                    }
                }

                if(objCustomDataForMobileData.getLstMockTestQuestions() !=null){
                    if(objCustomDataForMobileData.getLstMockTestQuestions().size()>0){
                        MocktestQuestionRepo objMocktestQuestionRepo = new MocktestQuestionRepo(objContext);
                        for(MockTestQuestionData objMockTestQuestionData :  objCustomDataForMobileData.getLstMockTestQuestions()){
                            objMocktestQuestionRepo.insertOrUpdate(objMockTestQuestionData);
                        }
                    }
                }

                //Add to mocktestlastupdate table that last update is done
                insertOrUpdateSingleMockTestLastUpdateDate(Integer.parseInt(mocktest_id));
            }

        }else{
            //Show error
            try{
                ((Activity)GlobalProperties.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shown through runOnUiThread; any failure while posting is caught below
                        // and only printed.
                        Toast.makeText(GlobalProperties.getContext(), "Network connection not available", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
