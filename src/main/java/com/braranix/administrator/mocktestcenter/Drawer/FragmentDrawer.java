package com.braranix.administrator.mocktestcenter.Drawer;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.braranix.administrator.mocktestcenter.R;

/**
 * The home screen's navigation drawer: a list of R.array.nav_drawer_labels (home, leader board,
 * study center, review tests, profile, videos, about, help, share, log out). A tap closes the
 * drawer and reports the item's position to the listener.
 * It is a platform Fragment, declared in the host layout inside the DrawerLayout.
 */
public class FragmentDrawer extends Fragment {
    private ListView drawerList;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList = (ListView) layout.findViewById(R.id.drawerList);
        drawerList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.nav_drawer_labels)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDrawerLayout.closeDrawer(containerView);
                if (drawerListener != null) {
                    drawerListener.onDrawerItemSelected(view, position);
                }
            }
        });
        return layout;
    }

    /**
     * fragmentId is this fragment's id in the host layout; its view is the drawer. A tap on
     * navMenu opens the drawer. mainLayout, the host's content, needs nothing from the drawer.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, ImageView navMenu, RelativeLayout mainLayout) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        navMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(containerView);
            }
        });
    }
}
