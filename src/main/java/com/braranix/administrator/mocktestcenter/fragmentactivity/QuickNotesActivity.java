/*
 * Shows the subjects of the signed-in student's course category, then the chapters of the chosen
 * subject, then the chosen chapter's image and brief, and passes that chapter's questions on to
 * QueAnsActivity. The three server calls form a chain: onCreate asks for subjects, choosing a
 * subject asks for its chapters, and choosing a chapter asks for its questions. Every reply lands
 * in Response.OnComplete, which branches on the request's action key and refills the activity's
 * shared lists and spinner adapters. Spinner positions index straight into subjectList and
 * chapterArrayList, so each name list must be built in the same order as its data list.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.Chapter;
import com.braranix.administrator.mocktestcenter.data.ChapterQuestion;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.data.Subject;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class QuickNotesActivity extends Activity {

    /**
     * Created once in onCreate, before either spinner listener is attached, and reused by both
     * listeners for their requests.
     */
    public ConnectionProvider connectionProvider;
    /**
     * Replaced as a whole by each subjects reply; index i holds the subject shown at subject
     * spinner position i.
     */
    ArrayList<Subject> subjectList = new ArrayList<>();

    /**
     * Replaced by each chapters reply and read by position in the chapter listener, so it must
     * stay in step with stringChapterList.
     */
    ArrayList<Chapter> chapterArrayList = new ArrayList<>();
    /**
     * Reset by each chapters reply and replaced by each questions reply; btnSave hands over
     * whichever list is held at the moment of the tap.
     */
    ArrayList<ChapterQuestion> chapterQuestionArrayList = new ArrayList<>();

    /**
     * Backing lists of the spinners' ArrayAdapters. The chapter names are cleared before each
     * refill; the subject names are only appended to.
     */
    ArrayList<String> stringChapterList = new ArrayList<>();
    ArrayList<String> subjectNameList = new ArrayList<>();

    Spinner sp_subject, sp_chapter;
    SpinnerAdapter ddlSubjectAdapter;
    SpinnerAdapter ddlChapterAdapter;
    public ImageView img_deals;
    public ImageView img_back;
    public Button btnSave;
    public TextView tv_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_notes);
        img_back = (ImageView) findViewById(R.id.img_back);
        btnSave = (Button) findViewById(R.id.btnSave);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        img_deals = (ImageView) findViewById(R.id.img_deals);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sp_subject = (Spinner) findViewById(R.id.sp_subject);
        sp_chapter = (Spinner) findViewById(R.id.sp_chapter);

        Spinner ddlSubject = (Spinner) findViewById(R.id.sp_subject);
        ddlSubjectAdapter = ddlSubject.getAdapter();

        Spinner ddlChapter = (Spinner) findViewById(R.id.sp_chapter);
        ddlChapterAdapter = ddlChapter.getAdapter();

        // The stored user's course category id keys the first request below.
        StudentData userData = PreferenceConnector.getUserData(QuickNotesActivity.this);

        connectionProvider = new ConnectionProvider();
        APIRequest apiRequest = new APIRequest();
        // The SOAP method name is repeated as the action key so that Response can tell the three
        // kinds of reply apart.
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetSubjectsByCourseCategoryID");
        soapObject.addProperty("course_category_id", userData.getCourse_category_id());

        apiRequest.setSoapObject(soapObject);
        apiRequest.setRequestType(1);
        apiRequest.setEncrypted(true);
        apiRequest.setActionKey("GetSubjectsByCourseCategoryID");
        // Tells the connection provider what type to parse the reply into; the cast in the
        // subjects branch of OnComplete relies on this matching.
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<Subject>>>() {
        }.getType());
        try {
            // The reply goes to a new Response. An encoding failure is only logged, so no subjects
            // arrive and the spinners stay as laid out.
            connectionProvider.doHttpPostRequest(QuickNotesActivity.this, apiRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Android also reports the spinner's initial selection, so setting a non-empty subject
        // adapter fetches the chapters of the first subject without a tap.
        sp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                APIRequest apiRequest = new APIRequest();
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetChaptersBySubjectID");
                // The position is valid here because subjectNameList was filled in subjectList
                // order.
                soapObject.addProperty("course_subject_id", subjectList.get(position).getCourse_subject_id());

                apiRequest.setSoapObject(soapObject);
                apiRequest.setRequestType(1);
                apiRequest.setEncrypted(true);
                apiRequest.setActionKey("GetChaptersBySubjectID");
                apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<Chapter>>>() {
                }.getType());
                try {
                    connectionProvider.doHttpPostRequest(QuickNotesActivity.this, apiRequest, new Response(), true);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same pattern for chapters: a selection shows the chapter's details and asks for its
        // questions.
        sp_chapter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen chapter's image and brief. An empty list leaves the previous ones showing.
                Glide.with(QuickNotesActivity.this).load(chapterArrayList.get(position).getChapter_image_url_live_url()).placeholder(R.drawable.images).fitCenter().into(img_deals);
                tv_desc.setText(chapterArrayList.get(position).getChapter_brief());
                APIRequest apiRequest = new APIRequest();
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetQuestionsByChapterID");
                // The chapter id comes from the same position, so the image, the brief and the
                // questions all belong to one chapter.
                soapObject.addProperty("chapter_id", chapterArrayList.get(position).getChapter_id());

                apiRequest.setSoapObject(soapObject);
                apiRequest.setRequestType(1);
                apiRequest.setEncrypted(true);
                apiRequest.setActionKey("GetQuestionsByChapterID");
                apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<ChapterQuestion>>>() {
                }.getType());
                try {
                    connectionProvider.doHttpPostRequest(QuickNotesActivity.this, apiRequest, new Response(), true);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the questions of the chosen chapter. The list is empty until its reply
                // arrives, and stays empty for a subject without chapters.
                Intent i = new Intent(getApplicationContext(), QueAnsActivity.class);
                // The list travels two ways: through the static field and as a serialized extra,
                // so its elements must be serializable for startActivity to go through.
                UILApplication.chapterQuestionArrayList = chapterQuestionArrayList;
                i.putExtra("Array", chapterQuestionArrayList);
                startActivity(i);
            }
        });
    }


    /**
     * One class handles all three replies. Each request gets its own instance, but every instance
     * writes into the same activity fields.
     */
    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase responseData, APIRequest apiRequest) {
            // This overload only defers to the base class.
            super.OnComplete(responseData, apiRequest);
        }


        @Override
        public void OnComplete(APIBaseResponse responseData, APIRequest apiRequest) {
            // The base handling runs first, then at most one branch below acts, since each request
            // carries a single action key.
            super.OnComplete(responseData, apiRequest);
            String actionKey = apiRequest.getActionKey();


            if (actionKey == "GetSubjectsByCourseCategoryID") {
                BaseData<ArrayList<Subject>> objResult = (BaseData<ArrayList<Subject>>) responseData;
                // Replaces the subject list. Names are appended in the same order, so spinner
                // position i matches subjectList index i.
                subjectList = objResult.getEntityObject();

                for (int i = 0; i < subjectList.size(); i++) {
                    subjectNameList.add(subjectList.get(i).getSubject_name());
                }
                // The adapter uses subjectNameList as its backing list.
                ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(QuickNotesActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, subjectNameList);
                // A new adapter resets the selection to the first subject, which triggers the
                // chapters request through the subject listener.
                sp_subject.setAdapter(subjectAdapter);

            }

            if (apiRequest.getActionKey() == "GetChaptersBySubjectID") {
                BaseData<ArrayList<Chapter>> objResult = (BaseData<ArrayList<Chapter>>) responseData;
                // For a subject with three chapters, stringChapterList ends up holding their three
                // names at positions 0 to 2, matching this list.
                chapterArrayList = objResult.getEntityObject();
                // The previous subject's questions no longer apply.
                chapterQuestionArrayList = new ArrayList<>();

                // Keep the chapter names in step with the current subject's chapters
                stringChapterList.clear();
                for (int i = 0; i < chapterArrayList.size(); i++) {
                    stringChapterList.add(chapterArrayList.get(i).getChapter_name());
                }
                ArrayAdapter<String> chapterAdapter = new ArrayAdapter<String>(QuickNotesActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, stringChapterList);
                // A new non-empty adapter selects the first chapter, so its details are shown and
                // its questions are requested.
                sp_chapter.setAdapter(chapterAdapter);

            }

            if (apiRequest.getActionKey() == "GetQuestionsByChapterID") {
                BaseData<ArrayList<ChapterQuestion>> objResult = (BaseData<ArrayList<ChapterQuestion>>) responseData;
                // Overwrites the question list, so the newest reply wins if several chapters were
                // chosen in quick succession.
                chapterQuestionArrayList = objResult.getEntityObject();
            }


        }

        @Override
        public void OnFail(APIResponseBase responseData, APIRequest apiRequest) {
            // Failure is handled entirely by the base class, and the lists keep their previous
            // contents.
            super.OnFail(responseData, apiRequest);

        }

        @Override
        public void OnNoNetwork(APIResponseBase responseData, APIRequest apiRequest) {
            // The same applies when there is no network.
            super.OnNoNetwork(responseData, apiRequest);
        }

    }
}
