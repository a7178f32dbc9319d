package com.payumoney.sdkui.ui.activities;

/** Test code's switch of the PayUmoney stand-in: whether the next payments succeed. */
public final class Billing {
    public static void setPaid(boolean paid) {
        PayUmoneyActivity.paid = paid;
    }
}
