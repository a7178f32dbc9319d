/*
 * Serves as the home screen after sign-in: it shows CategoryPicker in the content container,
 * greets the stored student by name and wires the navigation drawer to displayView. Drawer
 * positions 0 to 9 map to the home fragment, other screens, a share action and sign-out; any other
 * position does nothing. Back pops the support fragment back stack while it has entries, and
 * otherwise asks before leaving.
 */
package com.braranix.administrator.mocktestcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braranix.administrator.mocktestcenter.Drawer.FragmentDrawer;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.fragment.CategoryPicker;
import com.braranix.administrator.mocktestcenter.fragmentactivity.AboutusActivity;
import com.braranix.administrator.mocktestcenter.fragmentactivity.HelpActivity;
import com.braranix.administrator.mocktestcenter.fragmentactivity.LeaderBoardActivity;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ReviewTestList;
import com.braranix.administrator.mocktestcenter.fragmentactivity.StudyCenterActivity;
import com.braranix.administrator.mocktestcenter.fragmentactivity.VideoListActivity;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

public class WelcomeActivity extends FragmentActivity implements FragmentDrawer.FragmentDrawerListener {
    public ImageView nav_menu;
    public RelativeLayout mainLay;
    public TextView title;
    public TextView tv_name;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;

    private FragmentDrawer drawerFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome2);

        mainLay = (RelativeLayout)findViewById(R.id.mainLay);
        title = (TextView)findViewById(R.id.title);
        tv_name = (TextView)findViewById(R.id.tv_name);
        // The drawer comes from the platform fragment manager, while the content container below
        // uses the support manager.
        drawerFragment = (FragmentDrawer) getFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        nav_menu = (ImageView)findViewById(R.id.nav_menu);
        // Must follow the lookups above, because setUp receives nav_menu and mainLay.
        setupDrawer();
        fragmentManager=getSupportFragmentManager();
        fragmentTransaction=fragmentManager.beginTransaction();
        // Not added to the back stack, so back from here goes to the exit prompt unless other code
        // pushes entries.
        fragmentTransaction.replace(R.id.view_container, new CategoryPicker()).commit();

        // Read from the stored user data, which ProfileActivity rewrites after a successful save
        // and before it opens a new instance of this screen.
        StudentData sd = PreferenceConnector.getUserData(this);
        tv_name.setText(sd.getStudent_name());
        title.setText("Hi, " + sd.getStudent_name());
    }

    //set up home drawer menu..
    public void setupDrawer() {
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), nav_menu, mainLay);
        drawerFragment.setDrawerListener(this);
    }

    public void displayView(int position)
    {
        Intent i;
        switch (position) {
            case 0:
                // Replaces the content with a fresh CategoryPicker instead of reusing the current
                // one.
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.view_container, new CategoryPicker()).commit();
                break;
            case 1:
                i=new Intent(getApplicationContext(), LeaderBoardActivity.class);
                startActivity(i);
                break;
            case 2:
                i=new Intent(getApplicationContext(), StudyCenterActivity.class);
                startActivity(i);
                break;
            case 3:
                i=new Intent(getApplicationContext(), ReviewTestList.class);
                startActivity(i);
                break;
            case 4:
                i=new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(i);
                break;
            case 5:
                i=new Intent(getApplicationContext(), VideoListActivity.class);
                startActivity(i);
                break;
            case 6:
                i=new Intent(getApplicationContext(), AboutusActivity.class);
                startActivity(i);
                break;
            case 7:
                i=new Intent(getApplicationContext(), HelpActivity.class);
                startActivity(i);
                break;
            case 8:
                // Plain-text send intent with no chooser, so the system decides which app receives
                // it.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out Crack Olympiad (Free app for IMO, NSO Papers) App at: https://play.google.com/store/apps/details?id=com.braranix.administrator.mocktestcenter");
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
                break;
            case 9:
                // Clears the stored student before opening LoginActivity, and finish keeps back
                // from returning to this screen.
                PreferenceConnector.clearUserData(WelcomeActivity.this);
                i=new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    @Override
    public void onBackPressed()
    {
        FragmentManager manager = getSupportFragmentManager();
        // With one or more entries, back pops the top entry and the exit dialog is not shown.
        if (manager.getBackStackEntryCount()==1)
        {
            manager.popBackStack();
        }
        else if (manager.getBackStackEntryCount()>1)
        {
            manager.popBackStack();
        }
        else
        {
            new AlertDialog.Builder(this)
                    .setTitle("Exit?")
                    .setMessage("Are you sure you want to exit?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Finishes this screen, then moves the task to the background.
                            finish();
                            moveTaskToBack(true);

                        }
                    }).create().show();
        }
    }
}
