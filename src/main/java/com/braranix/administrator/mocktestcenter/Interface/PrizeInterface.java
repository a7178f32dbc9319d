/*
 * Callback contract that reports a click on a test's prize, identified by its integer test id.
 */
package com.braranix.administrator.mocktestcenter.Interface;

public interface PrizeInterface {

    void onPrizeClick(int test_id);
}
