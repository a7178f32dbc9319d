package com.braranix.administrator.mocktestcenter.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's content fragments. rootView holds the view a subclass inflates in
 * onCreateView.
 */
public class BaseFragment extends Fragment {
    protected View rootView;
}
