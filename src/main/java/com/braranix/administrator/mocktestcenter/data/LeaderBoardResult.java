package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

/**
 * One student's row in a leader-board ranking (GetCompleteLeaderBoardResult,
 * GetOverallLeaderBoardResultData). Gson fills the fields, so their names are the service's JSON
 * keys.
 */
public class LeaderBoardResult implements Serializable {
    public String student_id;
    public String student_name;
    public String school_name;
    public int marks_obtained;
    public String prize_amount;
    public int studentRank;

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public int getMarks_obtained() {
        return marks_obtained;
    }

    public String getPrize_amount() {
        return prize_amount;
    }

    public int getStudentRank() {
        return studentRank;
    }
}
