package com.braranix.administrator.mocktestcenter;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.braranix.administrator.mocktestcenter.data.CourseCategoryData;
import com.braranix.administrator.mocktestcenter.data.CustomDataForMobileData;
import com.braranix.administrator.mocktestcenter.data.GradeData;
import com.braranix.administrator.mocktestcenter.data.GradeParentCategoryData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.util.Common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlSerializer;

/**
 * Every fetch method does blocking network I/O, so callers must run it off the Android main
 * thread. When offline, each method returns an empty list or a fresh CustomDataForMobileData
 * instead of throwing. When the call or parsing throws, the category fetches, the JSON mock test
 * fetches and getMockTestsFromInternetWithOtherData return null, so callers can tell a failure
 * from "no changes since lastUpdatedTime"; the others still return the empty result.
 */
public class LoadDataFromInternet {
	
	/**
	 * This class is responsible for fetching data from database
	 * based on user input.
	 */
	
	private XmlSerializer writer;
	/**
	 * Every call in this class goes to this single endpoint.
	 */
	private static final String URL = ConnectionProvider.URL;
	/**
	 * Operation names are appended to this prefix to form each SOAPAction.
	 */
	private static final String SOAP_ACTION = "http://tempuri.org/IMocktestdataservice/";
	/**
	 * Request elements are created in this namespace and must match the service's.
	 */
	private static final String NAMESPACE = "http://tempuri.org/";



	/**
	 * This method builds the category list from a web service
	 * SOAP response.
	 */
	
	public static ArrayList<CourseCategoryData> RetrieveCategoriesFromSoap(SoapObject soapRes) {
        // Required fields are read with getProperty, which throws when the element is absent. Text
        // fields that may be missing use getPrimitivePropertySafelyAsString, which yields an empty
        // string instead. One bad row aborts the whole list, and the caller's catch then returns
        // null.
        ArrayList<CourseCategoryData> lstCategoryData = new ArrayList<CourseCategoryData>();
        for (int i = 0; i < soapRes.getPropertyCount(); i++) {
			// Each child must be a complex element. A primitive child throws ClassCastException. A
			// response with no children yields an empty list.
			SoapObject dataRes = (SoapObject)soapRes.getProperty(i);
            CourseCategoryData courseCategoryData = new CourseCategoryData();
	            	// Integer.parseInt throws NumberFormatException on an empty or non-numeric
	            	// value. The id fields must always be filled by the server.
	            	courseCategoryData.setcourse_category_id(Integer.parseInt(dataRes.getProperty("course_category_id").toString()));
	            	courseCategoryData.setcategory_name(dataRes.getPrimitivePropertySafelyAsString("category_name").toString());
	            	courseCategoryData.setparent_course_category_id(Integer.parseInt(dataRes.getProperty("parent_course_category_id").toString()));
	            	// Dates are kept as the server's text and are not parsed here.
	            	courseCategoryData.setupdate_date(dataRes.getProperty("update_date").toString());
	            	// Boolean.parseBoolean never throws. Only "true" in any letter case gives
	            	// true, so "True" is true but "1" is false.
	            	courseCategoryData.setactive_flag(Boolean.parseBoolean(dataRes.getProperty("active_flag").toString()));
	            	courseCategoryData.setcourse_syllabus(dataRes.getPrimitivePropertySafelyAsString("course_syllabus").toString());
            lstCategoryData.add(courseCategoryData);
		}
        return lstCategoryData;
    }
	
	/**
	 * This method builds the mock test question list from a web service
	 * SOAP response.
	 */
	public static ArrayList<MockTestQuestionData> RetrieveMockTestQuestionsFromSoap(SoapObject soapRes)
    {

        ArrayList<MockTestQuestionData> lstMockTestQuestionData = new ArrayList<MockTestQuestionData>();
        for (int i = 0; i < soapRes.getPropertyCount(); i++) {
       	 SoapObject dataRes = (SoapObject)soapRes.getProperty(i);
            MockTestQuestionData mockTestQuestionData = new MockTestQuestionData();
	            	mockTestQuestionData.setMocktest_question_id(Integer.parseInt(dataRes.getProperty("mocktest_question_id").toString()));
	            	mockTestQuestionData.setQuestion_id(Integer.parseInt(dataRes.getProperty("question_id").toString()));
	            	mockTestQuestionData.setMocktest_id(Integer.parseInt(dataRes.getProperty("mocktest_id").toString()));
	            	mockTestQuestionData.setUpdate_date(dataRes.getProperty("update_date").toString());
	            	mockTestQuestionData.setActive_flag(Boolean.parseBoolean(dataRes.getProperty("active_flag").toString()));
            lstMockTestQuestionData.add(mockTestQuestionData);
		}
        return lstMockTestQuestionData;
    }
	
	/**
	 * This method builds the mock test list from a web service
	 * SOAP response.
	 */
	public static ArrayList<MockTestData> RetrieveMockTestsFromSoap(SoapObject soapRes) {

        ArrayList<MockTestData> lstMockTestData = new ArrayList<MockTestData>();
        for (int i = 0; i < soapRes.getPropertyCount(); i++) {
       	 SoapObject dataRes = (SoapObject)soapRes.getProperty(i);
            MockTestData mockTestData = new MockTestData();

            	  mockTestData.setMocktest_id(Integer.parseInt(dataRes.getProperty("mocktest_id").toString()));
            	  mockTestData.setTest_name(dataRes.getProperty("test_name").toString());
            	  mockTestData.setCourse_category_id(Integer.parseInt(dataRes.getProperty("course_category_id").toString()));
            	  mockTestData.setRelease_date(dataRes.getProperty("release_date").toString());
            	  mockTestData.setEnd_date(dataRes.getProperty("end_date").toString());
            	  mockTestData.setNotes(dataRes.getPrimitivePropertySafelyAsString("notes").toString());
            	  mockTestData.setTime_duration(Integer.parseInt(dataRes.getProperty("time_duration").toString()));
            	  mockTestData.setIs_free(Boolean.parseBoolean(dataRes.getProperty("is_free").toString()));
            	  mockTestData.setIs_chapterquiz(Boolean.parseBoolean(dataRes.getProperty("is_ChapterQuiz").toString()));
            	  mockTestData.setIs_custom(Boolean.parseBoolean(dataRes.getProperty("is_custom").toString()));
            	  mockTestData.setActive_flag(Boolean.parseBoolean(dataRes.getProperty("active_flag").toString()));
            	  mockTestData.setUpdate_date(dataRes.getProperty("update_date").toString());
		
            	  mockTestData.setTest_image(dataRes.getPrimitivePropertySafelyAsString("test_image").toString());
            	  mockTestData.setTest_image_string(dataRes.getPrimitivePropertySafelyAsString("test_image_string").toString());
            	  mockTestData.setQuestionpaper_source(dataRes.getPrimitivePropertySafelyAsString("questionpaper_source").toString());
            	  mockTestData.setQuestionpaper_source_string(dataRes.getPrimitivePropertySafelyAsString("questionpaper_source_string").toString());
            lstMockTestData.add(mockTestData);
		}
        return lstMockTestData;
    }
	
	
	/**
	 * This method builds the question list from a web service
	 * SOAP response.
	 */
	public static ArrayList<QuestionData> RetrieveQuestionsFromSoap(SoapObject soapRes) {

        ArrayList<QuestionData> lstQuestionData = new ArrayList<QuestionData>();
        for (int i = 0; i < soapRes.getPropertyCount(); i++) {
        	 SoapObject dataRes = (SoapObject)soapRes.getProperty(i);
            QuestionData questionData = new QuestionData();
	            	questionData.setQuestion_id(Integer.parseInt(dataRes.getProperty("question_id").toString()));
	            	questionData.setQuestion_text(dataRes.getPrimitivePropertySafelyAsString("question_text").toString());
	            	questionData.setSection_name(dataRes.getPrimitivePropertySafelyAsString("section_name").toString());
	            	questionData.setCourse_category_id(Integer.parseInt(dataRes.getProperty("course_category_id").toString()));
	            	questionData.setAnswer_id(Integer.parseInt(dataRes.getProperty("answer_id").toString()));
	            	
	            	questionData.setQuestion_image1(dataRes.getPrimitivePropertySafelyAsString("question_image1").toString());
	            	questionData.setQuestion_image2(dataRes.getPrimitivePropertySafelyAsString("question_image2").toString());
	            	questionData.setQuestion_image3(dataRes.getPrimitivePropertySafelyAsString("question_image3").toString());
	            	questionData.setQuestion_time_duration(Integer.parseInt(dataRes.getProperty("question_time_duration").toString()));
	            	questionData.setQuestion_weightage(Integer.parseInt(dataRes.getProperty("question_weightage").toString()));
	            	questionData.setActive_flag(Boolean.parseBoolean(dataRes.getProperty("active_flag").toString()));
	            	questionData.setUpdate_date(dataRes.getProperty("update_date").toString());
	            	 
	            	
	            	questionData.setQuestion_image1_string(dataRes.getPrimitivePropertySafelyAsString("question_image1_string").toString());
	            	questionData.setQuestion_image2_string(dataRes.getPrimitivePropertySafelyAsString("question_image2_string").toString());
	            	questionData.setQuestion_image3_string(dataRes.getPrimitivePropertySafelyAsString("question_image3_string").toString());
	            	
	            	questionData.setQuestion_image1_live_url(dataRes.getPrimitivePropertySafelyAsString("question_image1_live_url").toString());
	            	questionData.setQuestion_image2_live_url(dataRes.getPrimitivePropertySafelyAsString("question_image2_live_url").toString());
	            	questionData.setQuestion_image3_live_url(dataRes.getPrimitivePropertySafelyAsString("question_image3_live_url").toString());
            lstQuestionData.add(questionData);
		}
        return lstQuestionData;
    }

	/**
	 * This method builds the option list from a web service
	 * SOAP response.
	 */
	public static ArrayList<QuestionOptionData> RetrieveOptionsFromSoap(SoapObject soapRes)
    {
         ArrayList<QuestionOptionData> lstQuestionOptionData = new ArrayList<QuestionOptionData>();
         for (int i = 0; i < soapRes.getPropertyCount(); i++) {
        	 SoapObject dataRes = (SoapObject)soapRes.getProperty(i);
             QuestionOptionData questionOptionData = new QuestionOptionData();
            		questionOptionData.setQuestion_option_id(Integer.parseInt(dataRes.getProperty("question_option_id").toString()));
                 	questionOptionData.setOption1_text(dataRes.getPrimitivePropertySafelyAsString("option1_text").toString());
                 	questionOptionData.setQuestion_id(Integer.parseInt(dataRes.getProperty("question_id").toString()));
                 	questionOptionData.setOption1_image(dataRes.getPrimitivePropertySafelyAsString("option1_image").toString());
                 	questionOptionData.setOption1_image_string(dataRes.getPrimitivePropertySafelyAsString("option1_image_string").toString());
                 	questionOptionData.setOption1_image_live_url(dataRes.getPrimitivePropertySafelyAsString("option1_image_live_url").toString());
                 	questionOptionData.setIs_correct_answer(Boolean.parseBoolean(dataRes.getProperty("is_correct_answer").toString()));
                 	questionOptionData.setActive_flag(Boolean.parseBoolean(dataRes.getProperty("active_flag").toString()));
                 	questionOptionData.setUpdate_date(dataRes.getProperty("update_date").toString());

             lstQuestionOptionData.add(questionOptionData);
		}
        return lstQuestionOptionData;
    }
	
	/**
	 * The four lists are parsed in sequence. An exception in any of them propagates, so the caller
	 * gets no partial object.
	 */
	public static CustomDataForMobileData RetrieveCompleteData(SoapObject dataRes){
		
		CustomDataForMobileData customDataForMobileData=new CustomDataForMobileData();
		// Each named child must exist and be complex. A missing list throws and fails the whole
		// result.
		customDataForMobileData.setLstMockTests(RetrieveMockTestsFromSoap((SoapObject) dataRes.getProperty("lstMockTests")));
		customDataForMobileData.setLstQuestionOptions(RetrieveOptionsFromSoap((SoapObject) dataRes.getProperty("lstQuestionOptions")));
		customDataForMobileData.setLstQuestions(RetrieveQuestionsFromSoap((SoapObject) dataRes.getProperty("lstQuestions")));
		customDataForMobileData.setLstMockTestQuestions(RetrieveMockTestQuestionsFromSoap((SoapObject) dataRes.getProperty("lstMockTestQuestions")));
		
		return customDataForMobileData;
	}
	
	/**
	 * Same as RetrieveCompleteData, but the mock test list is not set here because the response
	 * for a single mock test does not carry it.
	 */
	public static CustomDataForMobileData RetrieveCompleteDataExceptTests(SoapObject dataRes){
		
		CustomDataForMobileData customDataForMobileData=new CustomDataForMobileData();
		customDataForMobileData.setLstQuestionOptions(RetrieveOptionsFromSoap((SoapObject) dataRes.getProperty("lstQuestionOptions")));
		customDataForMobileData.setLstQuestions(RetrieveQuestionsFromSoap((SoapObject) dataRes.getProperty("lstQuestions")));
		customDataForMobileData.setLstMockTestQuestions(RetrieveMockTestQuestionsFromSoap((SoapObject) dataRes.getProperty("lstMockTestQuestions")));
		
		return customDataForMobileData;
	}
	
	
	/**
	 * This method fetches categories from database using web service by passing last updated time 
	 * to receive only incremental changes.
	 */
	public ArrayList<CourseCategoryData> getCategoriesFromInternet(String lastUpdatedTime) {

		 ArrayList<CourseCategoryData> list=new ArrayList<CourseCategoryData>();
		 // When offline the method returns the empty list without contacting the service.
		 if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 // Toast.makeText throws when called on a worker thread that has no Looper. The catch
			 // keeps the offline path returning normally in that case.
			 try{				 				 
				 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e){				 
			 }			 
			 return list;
		 }
		try {
			SoapObject Request = new SoapObject(NAMESPACE, "GetCategories");
			
			// The parameter name must match the service operation's parameter name exactly.
			Request.addProperty("lastUpdatedTime",lastUpdatedTime);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Serializes the request in the .NET-compatible way, with namespace-qualified
			// parameters, which the tempuri.org service expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE htse = new HttpTransportSE(URL);
			// Asks for the connection to close after each call, so every request opens a fresh
			// connection instead of reusing a kept-alive one.
			htse.getServiceConnection().setRequestProperty("Connection", "close");
			htse.call(SOAP_ACTION+"GetCategories", envelope);	
			// getResponse returns the first element of the response body. If it is not complex,
			// the ClassCastException lands in the catch and null is returned.
			SoapObject resultsRequestSOAP = (SoapObject) envelope.getResponse(); 
			
			list=RetrieveCategoriesFromSoap(resultsRequestSOAP);
			

		} catch (Exception e) {			
			e.getMessage();	
			// null tells the caller the fetch failed, unlike an empty list of no changes.
			list=null;
		
		}
		return list;
		 
	}
	
	
	/**
	* This method fetches mock tests from database using web service by passing last updated time and category id 
	* to receive only incremental changes.
	*/
	public ArrayList<MockTestData> getMockTestsFromInternet(String lastUpdatedTime,Integer categoryid) {
		
			
		    ArrayList<MockTestData> list=new ArrayList<MockTestData>();
		    if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
				 try{
					 
					 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
				 }
				 catch(Exception e){
					 
				 }			 
				 return list;
			 }
			try {
				

				SoapObject Request = new SoapObject(NAMESPACE, "GetMockTests");
				// Parameters are added by name; categoryid is sent as an integer value.
				Request.addProperty("categoryid",categoryid);
				Request.addProperty("lastUpdatedTime",lastUpdatedTime);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				
				HttpTransportSE htse = new HttpTransportSE(URL);
				htse.getServiceConnection().setRequestProperty("Connection", "close");
				htse.call(SOAP_ACTION+"GetMockTests", envelope);	
				SoapObject dataRes = (SoapObject) envelope.getResponse(); 
				
				// getResponse is read again here only for logging; it returns the same parsed
				// body.
				Log.v("data","data+"+ envelope.getResponse()+"");
				list=RetrieveMockTestsFromSoap(dataRes);
				

			} catch (Exception e) {
				e.getMessage();
		
			}
			return list;
		}
	  

	/**
	* This method fetches questions from database using web service by passing last updated time and category id.
	* The service is only queried when the last updated time is empty.
	*/
	public ArrayList<QuestionData> getQuestionsFromInternet(String lastUpdatedTime,Integer categoryid) {
		
		 ArrayList<QuestionData> list=new ArrayList<QuestionData>();
		 if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 try{
				 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e){				 
			 }			 
			 return list;
		 }
		// A non-empty lastUpdatedTime skips the call and returns an empty list, so questions
		// arrive only on a full sync. The check sits outside the try, so a null lastUpdatedTime
		// throws NullPointerException to the caller.
		if(lastUpdatedTime.trim().length()<=0)
		{
			try {
				

				SoapObject Request = new SoapObject(NAMESPACE, "GetQuestions");
				Request.addProperty("categoryid",categoryid);
				Request.addProperty("lastUpdatedTime",lastUpdatedTime);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				
				HttpTransportSE htse = new HttpTransportSE(URL);
				htse.getServiceConnection().setRequestProperty("Connection", "close");
				htse.call(SOAP_ACTION+"GetQuestions", envelope);	
				SoapObject resultsRequestSOAP = (SoapObject) envelope.getResponse(); 
				
				list=RetrieveQuestionsFromSoap(resultsRequestSOAP);
				

			} catch (Exception e) {
				e.getMessage();		
			
			}
		}
		return list;
	}
	
	/**
	* This method sends registration details to database for storing student information.
	* Returns false when offline or when the call fails.
	*/
	public boolean getRgister(StudentData data) {
		if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 try{
				 
				 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e){
				 
			 }
			
			 return false;
		 }
		try {
			SoapObject Request = new SoapObject(NAMESPACE, "GetRegister");
			// The whole StudentData is sent as one JSON string parameter built by Gson, so its
			// field names define the server-side keys.
			Request.addProperty("studentRegInfo", new Gson().toJson(data));
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE htse = new HttpTransportSE(URL);
			htse.getServiceConnection().setRequestProperty("Connection", "close");
			htse.call(SOAP_ACTION+"GetRegister", envelope);	
			// The reply is a single primitive value that is only logged.
			SoapPrimitive response =(SoapPrimitive)envelope.getResponse();
			Log.v("tag","data"+response.toString());
			return true;
		
		} catch (Exception e) {
			
			e.getMessage(); 
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * This method is responsible for fetching options from database using web service by passing last updated time and category id 
	* to receive only incremental changes
	*/
	public ArrayList<QuestionOptionData> getOptionsFromInternet(String lastUpdatedTime, Integer categoryid) {
	
			
			 ArrayList<QuestionOptionData> list=new ArrayList<QuestionOptionData>();
			 if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
				 try{
					 
					 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
				 }
				 catch(Exception e){
					 
				 }
				
				 return list;
			 }
				
				try {
					
					SoapObject Request = new SoapObject(NAMESPACE, "GetOptions");
					Request.addProperty("categoryid",categoryid);
					Request.addProperty("lastUpdatedTime",lastUpdatedTime);
					
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(Request);
					
					HttpTransportSE htse = new HttpTransportSE(URL);
					htse.getServiceConnection().setRequestProperty("Connection", "close");
					htse.call(SOAP_ACTION+"GetOptions", envelope);	
					SoapObject resultsRequestSOAP = (SoapObject) envelope.getResponse(); 
					
				    list=RetrieveOptionsFromSoap(resultsRequestSOAP);
					

				} catch (Exception e) {
					e.getMessage();	
				}
				return list;
	
	  }
	
	/**
	 * This method is responsible for fetching mock tests from database using web service by passing last updated time 
	* and category id to receive only incremental changes.
	*/
	public CustomDataForMobileData getMockTestsFromInternetWithOtherData(String lastUpdatedTime,Integer categoryid) {
		
		
		CustomDataForMobileData customDataForMobileData= new CustomDataForMobileData();
		
		if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 try{
				 
				 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e){
				 
			 }
			 
			 return customDataForMobileData;
		 }
		
		try {
			Log.v("data","data+GetAllDataForCategory");
		
			SoapObject Request = new SoapObject(NAMESPACE, "GetAllDataForCategory");
			Request.addProperty("categoryid",categoryid);
			Request.addProperty("lastUpdatedTime",lastUpdatedTime);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE htse = new HttpTransportSE(URL);
			htse.getServiceConnection().setRequestProperty("Connection", "close");
			htse.call(SOAP_ACTION+"GetAllDataForCategory", envelope);	
			
			SoapObject dataRes = (SoapObject) envelope.getResponse();
			
			Log.v("data","data+"+ envelope.getResponse()+"");
			
			// The object is replaced only when all four lists parse.
			customDataForMobileData=RetrieveCompleteData(dataRes);
			

		} catch (Exception e) {
			
			e.getMessage(); 
			e.printStackTrace();
			// null tells the caller the fetch failed; it then writes nothing.
			customDataForMobileData=null;
		}
		return customDataForMobileData;
	}

	/**
	* This method is responsible for fetching mock test data from database using web service by passing last updated time 
	* to receive only incremental changes.
	*/
	public CustomDataForMobileData getMockTestDataByMockTestID(String lastUpdatedTime,Integer mocktestid) {
		
		
		CustomDataForMobileData customDataForMobileData= new CustomDataForMobileData();
		
		if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 try{
				 
				 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e){
				 
			 }
			
			 return customDataForMobileData;
		 }
		
		try {
			
		
			SoapObject Request = new SoapObject(NAMESPACE, "GetMockTestDataByMockTestID");
			Request.addProperty("mocktestid",mocktestid);
			Request.addProperty("lastUpdatedTime",lastUpdatedTime);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE htse = new HttpTransportSE(URL);
			htse.getServiceConnection().setRequestProperty("Connection", "close");
			htse.call(SOAP_ACTION+"GetMockTestDataByMockTestID", envelope);	
			
			SoapObject dataRes = (SoapObject) envelope.getResponse(); 
			// On any failure the caller receives an empty CustomDataForMobileData rather than
			// null.
			customDataForMobileData=RetrieveCompleteDataExceptTests(dataRes);

		} catch (Exception e) {
			
			e.getMessage(); 
		}
		return customDataForMobileData;
	}
	
	
	/**
	* This method fetches categories from database using web service by passing last updated time 
	* to receive only incremental changes. Data returned from web service is in json format.
	*/
	public ArrayList<CourseCategoryData> getCategoriesJsonFromInternet(String lastUpdatedTime) {
		 ArrayList<CourseCategoryData> list=new ArrayList<CourseCategoryData>();
		 if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 try{
				 
				 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e){
				 
			 }
		
			 return list;
		 }
		try {
			SoapObject Request = new SoapObject(NAMESPACE, "GetCategoriesJsonFormat");
			// These go into the SOAP body as named parameters alongside lastUpdatedTime, not as
			// HTTP headers.
			Request.addProperty("Accept","application/json");
			Request.addProperty("Accept-Encoding","gzip, deflate");
			Request.addProperty("lastUpdatedTime",lastUpdatedTime);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE htse = new HttpTransportSE(URL);
			htse.getServiceConnection().setRequestProperty("Connection", "close");
			htse.call(SOAP_ACTION+"GetCategoriesJsonFormat", envelope);	
			
			String resultsRequestSOAP = envelope.getResponse().toString();
			
			// The service returns the JSON as Base64 text of gzip bytes, so it is decoded first
			// and then decompressed. A gzip payload's Base64 form starts with "H4sI". Invalid
			// Base64 throws IllegalArgumentException, which ends in the null path.
			resultsRequestSOAP=decompressData(Base64.decode(resultsRequestSOAP,Base64.DEFAULT));
			 ObjectMapper mapper = new ObjectMapper();
			 // Fields the server adds that CourseCategoryData lacks are skipped instead of failing
			 // the whole list.
			 mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			  // The collection type is built explicitly because generics are erased. Passing
			  // ArrayList.class alone would fill the list with maps instead of CourseCategoryData
			  // objects.
			  list = mapper.readValue(resultsRequestSOAP, mapper.getTypeFactory().constructCollectionType(ArrayList.class, CourseCategoryData.class));

		} catch (Exception e) {
			
			e.getMessage();	
			// null tells the caller the fetch failed, unlike an empty list of no changes.
			list=null;
		}
		return list;
		 
	}
	
	
	/**
	* This method fetches mock tests from database using web service by passing last updated time and category id 
	* to receive only incremental changes. Data returned from web service is in json format.
	*/
	public ArrayList<MockTestData> getMockTestsJsonFromInternet(String lastUpdatedTime,Integer categoryid) {
		
		
		    ArrayList<MockTestData> list=new ArrayList<MockTestData>();
		    if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
				 try{
					 
					 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
				 }
				 catch(Exception e){
				
				 }
				
				 return list;
			 }
			try {
				
				Log.v("data","GetMockTestsJsonFormat    "+categoryid);
				SoapObject Request = new SoapObject(NAMESPACE, "GetMockTestsJsonFormat");
				Request.addProperty("categoryid",categoryid);
				Request.addProperty("lastUpdatedTime",lastUpdatedTime);
				Request.addProperty("Accept","application/json");
				Request.addProperty("Accept-Encoding","gzip, deflate");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				
				HttpTransportSE htse = new HttpTransportSE(URL);
				htse.getServiceConnection().setRequestProperty("Connection", "close");
				htse.call(SOAP_ACTION+"GetMockTestsJsonFormat", envelope);	
				
				String resultsRequestSOAP = envelope.getResponse().toString();
				
				resultsRequestSOAP=decompressData(Base64.decode(resultsRequestSOAP,Base64.DEFAULT));
				
				ObjectMapper mapper = new ObjectMapper();
				 mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				  // As with categories, the element type must be given explicitly so Jackson
				  // builds MockTestData objects.
				  list = mapper.readValue(resultsRequestSOAP, mapper.getTypeFactory().constructCollectionType(ArrayList.class, MockTestData.class));

			} catch (Exception e) {				
			
				e.getMessage(); 
					e.printStackTrace();
				// null tells the caller the fetch failed.
				list=null;
			}
		
			
			return list;
		}
		
	
	
	/**
	* This method is responsible for fetching mock test data from database using web service by passing last updated time 
	* to receive only incremental changes. Data returned from web service is in json format.
	*/
	public CustomDataForMobileData getMockTestDataJsonByMockTestID(String lastUpdatedTime,Integer mocktestid) {
		
		
		CustomDataForMobileData customDataForMobileData= new CustomDataForMobileData();
		
		if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 try{
				 
				 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e){
				 
			 }
		
			 return customDataForMobileData;
		 }
		
		try {
			
		
			SoapObject Request = new SoapObject(NAMESPACE, "GetMockTestDataByMockTestIDJsonFormat");
			Request.addProperty("mocktestid",mocktestid);
			Request.addProperty("lastUpdatedTime",lastUpdatedTime);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE htse = new HttpTransportSE(URL);
			htse.getServiceConnection().setRequestProperty("Connection", "close");
			htse.call(SOAP_ACTION+"GetMockTestDataByMockTestIDJsonFormat", envelope);	
			
			
			Object dataRes=envelope.getResponse();
			envelope.getResponse().toString();
			
			// Same Base64-then-gzip decoding as the list methods, applied to a single JSON object.
			String resultsRequestSOAP=decompressData(Base64.decode(dataRes.toString(),Base64.DEFAULT));
			// Logged in chunks before the single Log.v, because logcat cuts an entry at about 4000
			// characters.
			longLog(resultsRequestSOAP);	
			Log.v("data" , "data11  " +resultsRequestSOAP);
			
			 ObjectMapper mapper = new ObjectMapper();
			 mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			  // This JSON is a single object holding the lists, not an array. Its property names
			  // must match CustomDataForMobileData for the lists to be filled.
			  customDataForMobileData = mapper.readValue(resultsRequestSOAP, CustomDataForMobileData.class);

		} catch (Exception e) {
			
			e.getMessage(); 
			// null tells the caller the fetch failed; it then writes nothing and keeps no stamp.
			customDataForMobileData=null;
		}
		return customDataForMobileData;
	}
	
	
	/**
	 * This method will print long statements in logcat without truncation.
	 */
	public static void longLog(String str) {
		  // Splits into 4000-character pieces, one log entry each. For example, a 10,000-character
		  // string logs as 4000, 4000 and 2000. A null string throws NullPointerException.
		  if (str.length() > 4000) {
		      Log.d("Response :-> ", str.substring(0, 4000));
		      longLog(str.substring(4000));
		  } else
		      Log.d("Response :-> ", str);
		}
	
	
	/**
	* This method fetches grades from database using web service by passing last updated time 
	* to receive only incremental changes. Data returned from web service is in json format.
	*/
	 public ArrayList<GradeData> getGradesJsonFromInternet(String lastUpdatedTime ){
		 
		 
		 // Returned empty when offline or on any failure, the same as the other fetch methods.
		 ArrayList<GradeData> list= new ArrayList<>();
		 if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 try{
				 
				 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e){
				 
			 }
			
			 return list;
		 }
			
			try {
				SoapObject Request = new SoapObject(NAMESPACE, "GetAllGrades");
				Request.addProperty("Accept","application/json");
				Request.addProperty("Accept-Encoding","gzip, deflate");
				Request.addProperty("lastUpdatedTime",lastUpdatedTime);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				
				HttpTransportSE htse = new HttpTransportSE(URL);
				htse.getServiceConnection().setRequestProperty("Connection", "close");
				htse.call(SOAP_ACTION+"GetAllGrades", envelope);	
				
				String resultsRequestSOAP = envelope.getResponse().toString();				
				resultsRequestSOAP=decompressData(Base64.decode(resultsRequestSOAP,Base64.DEFAULT));				
				
				ObjectMapper mapper = new ObjectMapper();				
				 mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);				
				  // The element type is given explicitly so the list holds GradeData objects.
				  list = mapper.readValue(resultsRequestSOAP, mapper.getTypeFactory().constructCollectionType(ArrayList.class, GradeData.class));

			} catch (Exception e) {
				
				e.getMessage();   
			
			}
			return list;
			
	 }
	 
	 /**
	 * This method fetches grades parent category list from database using web service by passing last updated time 
	  * to receive only incremental changes. Data returned from web service is in json format.
	 */
	 public ArrayList<GradeParentCategoryData> getGradesParentCategoryJsonFromInternet(String lastUpdatedTime ){
		 
		 
		 ArrayList<GradeParentCategoryData> list= new ArrayList<>();			 
		 if(!Common.isNetworkAvailable(GlobalProperties.getContext())){
			 try
			 {				 
			 Toast.makeText(GlobalProperties.getContext(),"Network connection not available", Toast.LENGTH_SHORT).show();
			 }
			 catch(Exception e)
			 {			 }			 
			 return list;
		 	}			
			try {
				SoapObject Request = new SoapObject(NAMESPACE, "GetAllParentCategoriesForGrade");
				Request.addProperty("Accept","application/json");
				Request.addProperty("Accept-Encoding","gzip, deflate");
				Request.addProperty("lastUpdatedTime",lastUpdatedTime);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);			
				HttpTransportSE htse = new HttpTransportSE(URL);
				htse.getServiceConnection().setRequestProperty("Connection", "close");
				htse.call(SOAP_ACTION+"GetAllParentCategoriesForGrade", envelope);			
				String resultsRequestSOAP = envelope.getResponse().toString();				
				resultsRequestSOAP=decompressData(Base64.decode(resultsRequestSOAP,Base64.DEFAULT));				
				
				ObjectMapper mapper = new ObjectMapper();				
				 mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);				
				  // The element type is given explicitly so the list holds GradeParentCategoryData
				  // objects.
				  list = mapper.readValue(resultsRequestSOAP, mapper.getTypeFactory().constructCollectionType(ArrayList.class, GradeParentCategoryData.class));

			} catch (Exception e) {
				
				e.getMessage();   
			
			}
			return list;			
	 }

	/**
	* This method is responsible for decompressing data fetched from webservice.
	*/
	public static String decompressData(byte[] compressed) throws IOException {

		final int BUFFER_SIZE = 256;

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		ByteArrayInputStream is = new ByteArrayInputStream(compressed);

		// The constructor reads the gzip header at once, so a bad header fails here before any
		// data is read.
		GZIPInputStream gis = new GZIPInputStream(is);

		byte[] data = new byte[BUFFER_SIZE];
		int bytesRead;
		// read returns -1 only at end of stream, so a read of 0 bytes keeps looping. For example,
		// 1000 decompressed bytes arrive as reads of 256, 256, 256 and 232.
		while ((bytesRead = gis.read(data)) >= 0) {
			os.write(data, 0, bytesRead);
		}
		gis.close();
		// toString decodes with the platform default charset, which is UTF-8 on Android. The
		// server's JSON must use that encoding for non-ASCII text to survive.
		return os.toString();
	}
	
	StringBuilder sb;
}
