/*
 * Shows a finished mock test one question at a time so the student can review their answers.
 * onCreate reads the test object from the intent, reloads its full data through
 * DatabaseConfiguration, and draws the first question. Each draw goes through
 * StartQuestionDisplay, which the previous and next buttons call with currentIndex minus or plus
 * one. It fills the question text and images and the four option buttons. It marks the correct
 * option green and the student's choice green or red. The test object, currentIndex and
 * totalNoOfQuestions are shared between the buttons and StartQuestionDisplay.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.braranix.administrator.mocktestcenter.DatabaseConfiguration;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.CustomExamOptionTagData;
import com.braranix.administrator.mocktestcenter.data.QuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;

import java.util.ArrayList;

public class ReviewTest extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
    /**
     * The test under review. onCreate replaces it with the database-loaded copy, whose answer list
     * gives both the question order and the student's selections.
     */
    public StudentMocktestData objStudentMockTest;
    /**
     * Set in onCreate from the answer list size before any navigation. With 10 questions the next
     * button stops at index 9, because 9+1<10 is false.
     */
    public Integer totalNoOfQuestions = 0;
    /**
     * Zero-based position of the question on screen. Only StartQuestionDisplay writes it, so the
     * buttons always step from the question last drawn.
     */
    public Integer currentIndex = 0;
    public Integer startIndex =0;
    public Integer answeredQuestions =0;
    public Integer totalmarksreceived =0;
    public Integer totalMarksOfTest =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first because every findViewById below depends on it. The intent must
        // carry a serializable objStudentMockTest extra; with no extras at all, getExtras()
        // returns null and the read below throws.
        setContentView(R.layout.activity_review_test);
        //Get Controls
        objStudentMockTest =  (StudentMocktestData) getIntent().getExtras().getSerializable("objStudentMockTest");
        ImageButton previous_button = (ImageButton)findViewById(R.id.btnPrevoius);
        ImageButton next_button = (ImageButton) findViewById(R.id.btnNext) ;
        ImageButton close_button= (ImageButton) findViewById(R.id.btnClose) ;
        RadioGroup m_radio_group = (RadioGroup) findViewById(R.id.mRadioGroup);


        previous_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 the previous button only shows a toast and redraws nothing.
                if(currentIndex==0)
                {
                    Toast.makeText(getApplicationContext(),"You have moved to first QuestionData",Toast.LENGTH_LONG).show();
                }
                else{
                    StartQuestionDisplay(currentIndex-1);
                }

            }
        });

        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only while the next index stays below the question count; for
                // example, at index 9 of 10 it shows a toast instead.
                if((currentIndex+1)<totalNoOfQuestions)
                {
                    StartQuestionDisplay(currentIndex+1);
                }
                else{
                    Toast.makeText(getApplicationContext(),"You have moved to last QuestionData",Toast.LENGTH_LONG).show();
                }

            }
        });

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, returning to whatever screen started it.
                finish();
            }
        });


        //Load attempted test data from the database
        DatabaseConfiguration dbConf = new DatabaseConfiguration(getApplicationContext());
        // The object from the intent is passed as the key for this load. The returned object
        // replaces it, and every later step reads the returned one, including the test name and
        // answer list.
        objStudentMockTest = dbConf.getCompleteDataForReviewExam(objStudentMockTest);


        TextView category_name =(TextView)  findViewById(R.id.txtCategoryName);
        // The category name comes from global state, not from the test object.
        category_name.setText(GlobalProperties.getSelectedCategory().getcategory_name());

        TextView test_name =(TextView)  findViewById(R.id.txtTestName);
        test_name.setText(objStudentMockTest.getObjMockTest().getTest_name());


        totalNoOfQuestions = objStudentMockTest.getLstStudentMockTestAnswer().size();

       // With an empty answer list nothing is drawn, and both buttons only show their toasts,
       // since 0+1<0 is false.
       if(totalNoOfQuestions>0)
       {
        StartQuestionDisplay(0);
       }
    }
    /**
     * Redraws the whole screen for one question. indexToStart must lie in 0 to
     * totalNoOfQuestions-1, because it indexes the answer list directly; the button handlers keep
     * to that range.
     */
    public void StartQuestionDisplay(int indexToStart)
    {
            currentIndex = indexToStart;

            TextView question_number = (TextView)  findViewById(R.id.txtQuestionNumber) ;
            ImageView img_question = (ImageView)  findViewById(R.id.imgQuestion) ;
            TextView text_question = (TextView)  findViewById(R.id.txtQuestion) ;
            TextView section_name = (TextView) findViewById(R.id.txtSection) ;
            LinearLayout image_panel_for_options = (LinearLayout) findViewById(R.id.parentPanelForOptionImages);

            // Shows a one-based position over the total; for example, index 2 of 10 gives Q.3/10.
            question_number.setText("Q." + Integer.toString(indexToStart + 1) + "/" + Integer.toString(totalNoOfQuestions));
            //Display QuestionData related text

            QuestionData objQuestion = objStudentMockTest.getLstStudentMockTestAnswer().get(indexToStart).getObjQuestion();

            section_name.setText(objQuestion.getSection_name());

            text_question.setText("Q." + Integer.toString(indexToStart + 1) + " " + objQuestion.getQuestion_text());

            //Display Images for QuestionData
            img_question.setVisibility(View.GONE);
            // Both image areas are hidden first, so a question without images does not keep the
            // previous question's pictures.
            img_question.invalidate();
            image_panel_for_options.setVisibility(View.GONE);
            image_panel_for_options.invalidate();

            String image_base64_for_question ="";

            // Only the first non-null image field is examined. If image1 is non-null but empty,
            // image2 and image3 are never tried and the view stays hidden. A non-empty field with
            // an empty base64 string leaves the view visible, with its bitmap cleared below.
            if(objQuestion.getQuestion_image1()!=null)
            {
                //Load image1
                if(objQuestion.getQuestion_image1().toString().length()>0)
                {
                    img_question.setVisibility(View.VISIBLE);
                    img_question.invalidate();

                    if(objQuestion.getQuestion_image1_string()!=null)
                    {
                        if(objQuestion.getQuestion_image1_string().toString().length()>0)
                        {
                            image_base64_for_question = objQuestion.getQuestion_image1_string();
                        }
                    }

                }
            }
            else if(objQuestion.getQuestion_image2()!=null)
            {
                //Load image2
                if(objQuestion.getQuestion_image2().toString().length()>0)
                {
                    img_question.setVisibility(View.VISIBLE);
                    img_question.invalidate();
                    if(objQuestion.getQuestion_image2_string()!=null)
                    {
                        if(objQuestion.getQuestion_image2_string().toString().length()>0)
                        {
                            image_base64_for_question = objQuestion.getQuestion_image2_string();
                        }
                    }
                }
            }
            else if(objQuestion.getQuestion_image3()!=null)
            {
                //Load image3
                if(objQuestion.getQuestion_image3().toString().length()>0)
                {
                    img_question.setVisibility(View.VISIBLE);
                    img_question.invalidate();
                    if(objQuestion.getQuestion_image3_string()!=null)
                    {
                        if(objQuestion.getQuestion_image3_string().toString().length()>0)
                        {
                            image_base64_for_question = objQuestion.getQuestion_image3_string();
                        }
                    }

                }
            }
            else{
                img_question.setVisibility(View.GONE);
                img_question.invalidate();
            }

                // A bitmap is decoded only when one of the branches above found a non-empty base64
                // string. Otherwise the view is cleared, so no earlier question's image stays.
                if(image_base64_for_question.length()>0)
                {
                    byte[] decodedString = Base64.decode(image_base64_for_question, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    img_question.setImageBitmap(decodedByte);
                }
                else{
                    img_question.setImageBitmap(null);
                }




            // Positions 0 to 3 are read directly throughout this method, so a question needs at
            // least four options; fewer throws IndexOutOfBoundsException.
            ArrayList<QuestionOptionData> lstOptions = objQuestion.getLstOptions();

            //Set Controls for Options
            //Display Images for Options
            if(lstOptions.get(0).getOption1_image()!=null)
            {
                //Load image1
                if(lstOptions.get(0).getOption1_image().toString().length()>0)
                {
                    // Only the first option's image field decides whether the panel shows. When it
                    // does, all four images are decoded from their strings, and a null string
                    // gives an empty image.
                    image_panel_for_options.setVisibility(View.VISIBLE);
                    image_panel_for_options.invalidate();
                    ImageView img1 = (ImageView)findViewById(R.id.img1);
                    ImageView img2 = (ImageView)findViewById(R.id.img2);
                    ImageView img3 = (ImageView)findViewById(R.id.img3);
                    ImageView img4 = (ImageView)findViewById(R.id.img4);

                    setImageToOptions(img1,lstOptions.get(0).getOption1_image_string());
                    setImageToOptions(img2,lstOptions.get(1).getOption1_image_string());
                    setImageToOptions(img3,lstOptions.get(2).getOption1_image_string());
                    setImageToOptions(img4,lstOptions.get(3).getOption1_image_string());

                }
                else{
                    image_panel_for_options.setVisibility(View.GONE);
                    image_panel_for_options.invalidate();
                }
            }
            else{
                image_panel_for_options.setVisibility(View.GONE);
                image_panel_for_options.invalidate();
            }

             // Each tag holds the option id, question id, correct answer id and question index.
             // The loop at the end matches the student's selection against these tags.
             CustomExamOptionTagData objOptionSet1 = new CustomExamOptionTagData();
             objOptionSet1.setOptionID(lstOptions.get(0).getQuestion_option_id());
             objOptionSet1.setQuestionID(objQuestion.getQuestion_id());
             objOptionSet1.setAnswerID(objQuestion.getAnswer_id());
             objOptionSet1.setQuestionIndex(currentIndex);

            //Set Controls for Options //4 Controls will be receiving options here
            CustomExamOptionTagData objOptionSet2 = new CustomExamOptionTagData();
             objOptionSet2.setOptionID(lstOptions.get(1).getQuestion_option_id());
            objOptionSet2.setQuestionID(objQuestion.getQuestion_id());
            objOptionSet2.setAnswerID(objQuestion.getAnswer_id());
            objOptionSet2.setQuestionIndex(currentIndex);


            CustomExamOptionTagData objOptionSet3 = new CustomExamOptionTagData();
            objOptionSet3.setOptionID(lstOptions.get(2).getQuestion_option_id());
            objOptionSet3.setQuestionID(objQuestion.getQuestion_id());
            objOptionSet3.setAnswerID(objQuestion.getAnswer_id());
            objOptionSet3.setQuestionIndex(currentIndex);


            CustomExamOptionTagData objOptionSet4 = new CustomExamOptionTagData();
            objOptionSet4.setOptionID(lstOptions.get(3).getQuestion_option_id());
            objOptionSet4.setQuestionID(objQuestion.getQuestion_id());
            objOptionSet4.setAnswerID(objQuestion.getAnswer_id());
            objOptionSet4.setQuestionIndex(currentIndex);


            RadioButton rbOption1 =(RadioButton)  findViewById(R.id.rbOption1) ;
            RadioButton rbOption2 =(RadioButton)  findViewById(R.id.rbOption2) ;
            RadioButton rbOption3 =(RadioButton)  findViewById(R.id.rbOption3) ;
            RadioButton rbOption4 =(RadioButton)  findViewById(R.id.rbOption4) ;

            rbOption1.setText(lstOptions.get(0).getOption1_text());
            rbOption2.setText(lstOptions.get(1).getOption1_text());
            rbOption3.setText(lstOptions.get(2).getOption1_text());
            rbOption4.setText(lstOptions.get(3).getOption1_text());

            // The same four buttons are reused for every question, so their backgrounds are reset
            // to white before any highlighting.
            rbOption1.setBackgroundColor(Color.WHITE);
            rbOption2.setBackgroundColor(Color.WHITE);
            rbOption3.setBackgroundColor(Color.WHITE);
            rbOption4.setBackgroundColor(Color.WHITE);


            rbOption1.setTag(objOptionSet1);
            rbOption2.setTag(objOptionSet2);
            rbOption3.setTag(objOptionSet3);
            rbOption4.setTag(objOptionSet4);


            // Colours the correct option green. The clearCheck below removes this check but keeps
            // the colour, so in the end only the student's pick is checked. If no option id equals
            // the answer id, nothing turns green.
            if(objOptionSet1.getOptionID()==objQuestion.getAnswer_id())
            {
                rbOption1.setChecked(true);
                rbOption1.setBackgroundColor(Color.GREEN);
            }
            else if (objOptionSet2.getOptionID()==objQuestion.getAnswer_id())
            {
                rbOption2.setChecked(true);
                rbOption2.setBackgroundColor(Color.GREEN);
            }
            else if (objOptionSet3.getOptionID()==objQuestion.getAnswer_id())
            {
                rbOption3.setChecked(true);
                rbOption3.setBackgroundColor(Color.GREEN);
            }
            else if (objOptionSet4.getOptionID()==objQuestion.getAnswer_id())
            {
                rbOption4.setChecked(true);
                rbOption4.setBackgroundColor(Color.GREEN);

            }


            //find selected option
            RadioGroup m_radio_group = (RadioGroup) findViewById(R.id.mRadioGroup);
            // This runs after the correct option is marked, so the checked state reflects only the
            // student's selection. A question with no stored selection ends with no button
            // checked.
            m_radio_group.clearCheck();
            m_radio_group.setEnabled(false);
            Boolean is_attmpted = false;

            // Scans every stored answer for one with the current question id whose selected option
            // matches a tag. That button is checked, green if the selection equals the answer id
            // and red otherwise. For example, with answer 12 and selection 15 on option 3, the
            // option for 12 stays green and option 3 is checked red.
            for (StudentMocktestAnswerData objStudentMockAnswer:objStudentMockTest.getLstStudentMockTestAnswer()) {
                if(objStudentMockAnswer.getQuestion_id()== objQuestion.getQuestion_id())
                {
                    // The tags are always set just above, so these null checks pass for all four
                    // buttons.
                    if(rbOption1.getTag()!=null)
                    {
                        CustomExamOptionTagData objOptSet = (CustomExamOptionTagData)rbOption1.getTag();
                        if(objStudentMockAnswer.getSelected_option_id() == objOptSet.getOptionID())
                        {
                            rbOption1.setChecked(true);

                            if(objStudentMockAnswer.getSelected_option_id()==objQuestion.getAnswer_id())
                            {
                                rbOption1.setBackgroundColor(Color.GREEN);
                            }
                            else{
                                rbOption1.setBackgroundColor(Color.RED);
                            }

                            // This break leaves the whole for-each, so no later answer entry with
                            // the same question id is examined. An entry whose selection matches
                            // none of the four options lets the scan continue.
                            break;
                        }

                    }

                    if(rbOption2.getTag()!=null)
                    {
                        CustomExamOptionTagData objOptSet = (CustomExamOptionTagData)rbOption2.getTag();
                        if(objStudentMockAnswer.getSelected_option_id() == objOptSet.getOptionID())
                        {
                            rbOption2.setChecked(true);

                            if(objStudentMockAnswer.getSelected_option_id()==objQuestion.getAnswer_id())
                            {
                                rbOption2.setBackgroundColor(Color.GREEN);
                            }
                            else{
                                rbOption2.setBackgroundColor(Color.RED);
                            }


                            break;
                        }

                    }

                    if(rbOption3.getTag()!=null)
                    {
                        CustomExamOptionTagData objOptSet = (CustomExamOptionTagData)rbOption3.getTag();
                        if(objStudentMockAnswer.getSelected_option_id() == objOptSet.getOptionID())
                        {
                            rbOption3.setChecked(true);

                            if(objStudentMockAnswer.getSelected_option_id()==objQuestion.getAnswer_id())
                            {
                                rbOption3.setBackgroundColor(Color.GREEN);
                            }
                            else{
                                rbOption3.setBackgroundColor(Color.RED);
                            }


                            break;
                        }

                    }


                    if(rbOption4.getTag()!=null)
                    {
                        CustomExamOptionTagData objOptSet = (CustomExamOptionTagData)rbOption4.getTag();
                        if(objStudentMockAnswer.getSelected_option_id() == objOptSet.getOptionID())
                        {
                            rbOption4.setChecked(true);

                            if(objStudentMockAnswer.getSelected_option_id()==objQuestion.getAnswer_id())
                            {
                                rbOption4.setBackgroundColor(Color.GREEN);
                            }
                            else{
                                rbOption4.setBackgroundColor(Color.RED);
                            }


                            break;
                        }

                    }
                }
            }

    }

    /**
     * Required by RadioGroup.OnCheckedChangeListener. The body is empty, so a change of check does
     * nothing here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Required by View.OnClickListener. The three buttons use their own listeners, set in
     * onCreate.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Decodes a base64 string with default flags into a bitmap for the given view. Base64.decode
     * throws IllegalArgumentException on malformed input. BitmapFactory returns null for bytes it
     * cannot decode. A null string is taken as empty, which leaves the view without an image.
     */
    public void setImageToOptions(ImageView imgCtrl, String imageString)
    {

        byte[] decodedString = Base64.decode(imageString == null ? "" : imageString, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        imgCtrl.setImageBitmap(decodedByte);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_review_test, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action; every other item goes to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
