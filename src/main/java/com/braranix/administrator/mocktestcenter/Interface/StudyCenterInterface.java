/*
 * Callback contract with two click events: one carries a whole MockTestData item, the other only a
 * test id from an image tap.
 */
package com.braranix.administrator.mocktestcenter.Interface;

import com.braranix.administrator.mocktestcenter.data.MockTestData;

public interface StudyCenterInterface {

    void onClick(MockTestData mockTest);

    void onImageClick(int test_id);
}
