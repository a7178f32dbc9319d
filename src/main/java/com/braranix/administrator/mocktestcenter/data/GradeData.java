package com.braranix.administrator.mocktestcenter.data;

/**
 * One grade of the GetAllGrades reply (the grade master GradeParentCategoryData links to). Jackson fills it;
 * no field of it is read yet.
 */
public class GradeData {
}
