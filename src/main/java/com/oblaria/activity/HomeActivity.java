/*
 * The home screen: three tappable panels each open a different activity, and a slider fragment
 * fills the top container. onCreate inflates the layout and then calls initViews. initViews wires
 * a single shared click listener to the panels and adds the fragment only when none is already
 * present.
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.belnevio.ordermeal.adapter.BarnerItem;

public class HomeActivity extends FragmentActivity {

    private LinearLayout home_answer;
    private LinearLayout home_interactive;
    private LinearLayout home_friend;
    /**
     * One listener instance serves all three panels and tells them apart by view id in onClick.
     */
    private clickListener listener;
    private FragmentManager mFm;

    public boolean timeFlag = true;
    public Context mContext;
    public Timer mTimer = null;
    public Thread timeThread = null;
    private ViewFlipper home_flipper;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    public final boolean isExit = false;

    public List<BarnerItem> imageList = new ArrayList<BarnerItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_home_layout);
        // initViews looks up views with findViewById, so it must run after setContentView has
        // inflated the layout; otherwise the lookups return null and setOnClickListener throws.
        initViews();
    }

    public void initViews() {
        // mContext is assigned before any other setup, so code reading it later in this method
        // sees a non-null value.
        mContext = this;
        listener = new clickListener();
        home_answer = (LinearLayout) this.findViewById(R.id.home_answer);
        home_interactive = (LinearLayout) this.findViewById(R.id.home_interactive);
        home_friend = (LinearLayout) this.findViewById(R.id.home_friend);
        home_answer.setOnClickListener(listener);
        home_interactive.setOnClickListener(listener);
        home_friend.setOnClickListener(listener);

        // The slider fragment is added only when none was restored in home_top_Linear, so a
        // configuration change does not add another one.
        mFm = getSupportFragmentManager();
        if (mFm.findFragmentById(R.id.home_top_Linear) == null) {
            FragmentTransaction ft = mFm.beginTransaction();
            SliderFragment sliderFrag = new SliderFragment();
            // The fragment goes into the home_top_Linear container; findFragmentById above checks
            // that same id to detect a restored fragment.
            ft.add(R.id.home_top_Linear, sliderFrag);
            ft.commit();
        }
        initSlider();
    }

    public void initSlider() {
    }

    /**
     * Routes by the clicked view's id: home_answer opens FriendListActivity, home_interactive
     * opens PsnHomePageAddPicActivity, and home_friend opens PersonalHomePage1Activity. Any other
     * id does nothing.
     */
    public class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_answer:
                    startActivity(new Intent(HomeActivity.this, FriendListActivity.class));
                    break;
                case R.id.home_interactive:
                    startActivity(new Intent(HomeActivity.this, PsnHomePageAddPicActivity.class));
                    break;
                case R.id.home_friend:
                    startActivity(new Intent(HomeActivity.this, PersonalHomePage1Activity.class));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
