package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

/**
 * A grade as the GetAllGrades reply lists it. No field of it is read; Jackson ignores the reply's
 * unknown keys.
 */
public class GradeData implements Serializable {
}
