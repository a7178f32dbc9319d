/*
 * Holds one prize row as four int fields: an id, a mock test id, a rank and a prize value. Each
 * has a plain getter and setter, and all default to 0 until set.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class PrizeData implements Serializable {


    /**
     * Declared together on one line, so all four share the public int type.
     */
    public int mocktest_prize_rank_id,mocktest_id,rank,prize;


    public int getMocktest_prize_rank_id() {
        return mocktest_prize_rank_id;
    }

    public void setMocktest_prize_rank_id(int mocktest_prize_rank_id) {
        this.mocktest_prize_rank_id = mocktest_prize_rank_id;
    }
    public int getMocktest_id() {
        return mocktest_id;
    }

    public void setMocktest_id(int mocktest_id) {
        this.mocktest_id = mocktest_id;
    }
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }
}
