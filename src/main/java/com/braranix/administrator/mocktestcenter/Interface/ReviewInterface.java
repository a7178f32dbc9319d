/*
 * Callback contract that hands the clicked StudentMocktestData entry to whoever implements it.
 */
package com.braranix.administrator.mocktestcenter.Interface;

import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;

public interface ReviewInterface {

    void onClick(StudentMocktestData objStudentMocktest);
}
