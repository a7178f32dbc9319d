/*
 * Backs a ListView of a student's past mock-test attempts, taken from testReportList. For each
 * row, getView inflates a fresh view and looks up the matching MockTestData through MockTestRepo
 * by the attempt's mocktest_id. It then combines that test's name, colours and image with the
 * attempt's date, marks and answered-question counts into one multi-line text. If the lookup finds
 * nothing, the row is left as inflated.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;
import com.braranix.administrator.mocktestcenter.repository.MockTestRepo;

import java.util.ArrayList;

public class MockTestReportArrayAdapter extends ArrayAdapter<StudentMocktestData> {

    private static final String TAG = "MockTestReportArrayAdapter";
    /**
     * getCount reads this list and reports 0 rows when it is null.
     */
    public ArrayList<StudentMocktestData> testReportList = new ArrayList<StudentMocktestData>();
    ImageLoader imageLoader = ImageLoader.getInstance();

    static class MockTestReportViewHolder {
        ImageView iconForTestReport;
        TextView testNameReport;
        TextView otherDetailsReport;
    }

    public MockTestReportArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);

    }
    @Override
    public int getCount() {

        if(testReportList==null)
            return 0;
        return testReportList.size();

    }

    @Override
    public StudentMocktestData getItem(int position) {
        return testReportList.get(position);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. Nothing from a
        // previously shown item carries over, which is why the colour branches below need no else.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.row_reportlayout, parent, false);

        MockTestReportViewHolder mockTestReportViewHolder = new MockTestReportViewHolder();

        mockTestReportViewHolder.iconForTestReport = convertView.findViewById(R.id.iconForTestReport);
        mockTestReportViewHolder.testNameReport = convertView.findViewById(R.id.testNameReport);

        convertView.setTag(mockTestReportViewHolder);


        // The repository is built from GlobalProperties' context, not the adapter's, and a new
        // instance is made for each row drawn.
        Context ctx =  GlobalProperties.getContext();
        StudentMocktestData studentMocktestData = getItem(position);
        MockTestRepo _mockTestRepo = new MockTestRepo(ctx);
        ArrayList<MockTestData> arrMockTest= _mockTestRepo.getMockTestObject(studentMocktestData.getMocktest_id());
        String test_name="" ;
        String otherDetails = "";
        // When the repository returns several matches, only the first is used.
        if(arrMockTest!=null && arrMockTest.size()>0){
            MockTestData _mockTestData = arrMockTest.get(0);

            if ((_mockTestData.getTestrow_backcolor() != null) && !_mockTestData.getTestrow_backcolor().isEmpty()) {

                convertView.setBackgroundColor(Color.parseColor(_mockTestData.getTestrow_backcolor()));
            }

            if ((_mockTestData.getTestrow_titlecolor() != null) && !_mockTestData.getTestrow_titlecolor().isEmpty()) {
                mockTestReportViewHolder.testNameReport.setTextColor(Color.parseColor(_mockTestData.getTestrow_titlecolor()));
            }


            // getTest_image decides whether to load, but testimage_live_url is the URL actually
            // loaded; getTest_image must be non-null here because length() is called on it.
            if(_mockTestData.getTest_image().length()>0)
                imageLoader.displayImage(_mockTestData.getTestimage_live_url(), mockTestReportViewHolder.iconForTestReport);

            test_name = _mockTestData.getTest_name();
            String currentMarks = "Attempted on: "+studentMocktestData.getParticipated_on();
            // Marks and question counts are objects whose toString output is joined, so 42 and 50
            // give "Marks : 42/50"; each getter must return non-null.
            String totalMarks = "Marks : "+studentMocktestData.getMarks_obtained().toString()+"/"+studentMocktestData.getTotal_marks().toString();
            String Question_Answer_details = "Questions Answered : "+studentMocktestData.getAttempted_questions().toString()+"/"+studentMocktestData.getTotal_questions().toString();
            // The four parts are joined with newlines and shown in the single testNameReport view.
            otherDetails = test_name+"\n"+currentMarks+"\n"+totalMarks+"\n"+Question_Answer_details;

            mockTestReportViewHolder.testNameReport.setText(otherDetails);
        }



        return convertView;
    }
}
