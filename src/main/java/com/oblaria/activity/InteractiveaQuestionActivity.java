/*
 * Lets the user pick a quiz opponent from one of two tabs: people they follow, fetched from the
 * server, or phone contacts read from the device. Picking a followed user opens
 * InterActiveWithFriend with that user as the "data" extra. Picking a contact asks the server for
 * an invitation code, and the callback texts that code to the contact's number. The radio group
 * decides which list is visible and moves the indicator. The contacts list owns a cursor that is
 * closed whenever it is replaced and when the activity is destroyed.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.Collection;

import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class InteractiveaQuestionActivity extends Activity implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * DISPLAY_NAME must stay first because fetchContacts binds PHONES_PROJECTION[0] to the row
     * text. _ID supplies the "_id" column that CursorAdapter requires, and NUMBER is read in
     * onItemClick.
     */
    private String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    /**
     * mListView1 shows followed users through SampleAdapter, and mListView2 shows contacts through
     * SimpleCursorAdapter. Both lists use the same empty view.
     */
    private ListView mListView1, mListView2;
    private View indicator;
    private RadioGroup radioGroup;
    private RadioButton followList;
    private RadioButton contacts;
    private String mUsername;
    /**
     * mFusername and mFuserPhone are overwritten on each contact click. The SMS callback reads
     * mFuserPhone when the server responds, so the text goes to whichever contact was clicked
     * last.
     */
    private String mFusername;
    private String mFuserPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_question);

        mListView1 = (ListView) findViewById(R.id.list1);
        mListView2 = (ListView) findViewById(R.id.list2);
        mListView1.setOnItemClickListener(this);
        mListView2.setOnItemClickListener(this);
        mListView1.setEmptyView(findViewById(R.id.recent_empty));
        mListView2.setEmptyView(findViewById(R.id.recent_empty));
        indicator = findViewById(R.id.indicator);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        followList = (RadioButton) findViewById(R.id.followlist);
        contacts = (RadioButton) findViewById(R.id.contacts);
        radioGroup.setOnCheckedChangeListener(this);
        // The listener is registered on the line above, so this check triggers onCheckedChanged,
        // which loads the followed-users list at startup.
        radioGroup.check(R.id.followlist);
        findViewById(R.id.more).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.ivTitleName)).setText(R.string.custom_title_interquestion);
        ((TextView) findViewById(R.id.title_name_en)).setText(R.string.custom_title_interquestion_en);
        TextView score = (TextView) findViewById(R.id.answerScore);
        // The score is turned into a String because setText with an int would be treated as a
        // string resource id.
        score.setText(PreferenceUtils.getPrefInt(this, "jifen", 0) + "");
        score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InteractiveaQuestionActivity.this, ScoreBoardActivity.class));
            }
        });
        mUsername = PreferenceUtils.getPrefString(this, "account", "");
    }

    @Override
    protected void onDestroy() {
        // changeCursor(null) closes the contacts cursor so it is not left open after the activity
        // is gone.
        if (mListView2.getAdapter() != null) {
            ((SimpleCursorAdapter) mListView2.getAdapter()).changeCursor(null);
        }
        super.onDestroy();
    }


    /**
     * Handles the invitation response: it texts the msm_code string followed by the returned
     * identify code to mFuserPhone.
     */
    ICallBack callback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {
            ResponseBean rb = (ResponseBean) resbean;
            AppUtil.sendSMS(InteractiveaQuestionActivity.this, mFuserPhone, getString(R.string.msm_code) + rb.getIdentifycode());
            Log.d("merry", " 发送 短消息：");

        }


    };

    /**
     * On the first response, this callback creates the adapter and attaches it to the list. On
     * later responses, it clears the adapter and refills it, so the list always shows only the
     * latest server result.
     */
    private ICallBack followingCallback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {
            UserAttentionResBean uaResBen = (UserAttentionResBean) resbean;
            SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
            if (adapter == null) {

                adapter = new SampleAdapter(InteractiveaQuestionActivity.this);
                mListView1.setAdapter(adapter);
                adapter.addAll(uaResBen.getFuserList());
            } else {

                adapter.clear();
                adapter.addAll(uaResBen.getFuserList());
            }
        }

    };

    /**
     * Requests "/user/getAttention" for the logged-in account; the reply is parsed as
     * UserAttentionResBean and handed to followingCallback.
     */
    private void fetchIFollowing() {

        RequestBean rb = new RequestBean();
        rb.setMethodname("/user/getAttention");
        UserReqBean user = new UserReqBean();
        user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
        rb.setBsrqBean(user);
        AsyncTaskUtil.getInstance().executeInterface(this, InteractiveaQuestionActivity.class, rb, null,
                followingCallback, true, UserAttentionResBean.class);


    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == radioGroup) {
            // Each tab switch runs a new fetch or query, so switching back and forth reloads the
            // data every time.
            switch (checkedId) {
                case R.id.followlist:
                    fetchIFollowing();
                    mListView1.setVisibility(View.VISIBLE);
                    mListView2.setVisibility(View.INVISIBLE);
                    break;
                case R.id.contacts:
                    fetchContacts();
                    mListView1.setVisibility(View.INVISIBLE);
                    mListView2.setVisibility(View.VISIBLE);
                    break;
            }

            // Move the tab indicator under the checked button
            indicator.setX(findViewById(checkedId).getX());

        }

    }

    /**
     * Runs a new query over all phone rows with no filter or sort order. Each row is one phone
     * number, so a contact with two numbers appears twice. The previous adapter's cursor is closed
     * before the new adapter replaces it.
     */
    private void fetchContacts() {
        String[] projection = PHONES_PROJECTION;
        Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);

        ListAdapter adapter = new SimpleCursorAdapter(this, R.layout.simple_list_item1, c,
                new String[]{PHONES_PROJECTION[0]}, new int[]{android.R.id.text1});
        if (mListView2.getAdapter() != null) {
            ((SimpleCursorAdapter) mListView2.getAdapter()).changeCursor(null);
        }
        mListView2.setAdapter(adapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mListView2) {
            // A contact was picked: request an invitation code and send it by SMS
            SimpleCursorAdapter adapter = (SimpleCursorAdapter) parent.getAdapter();
            Cursor c = adapter.getCursor();
            // The clicked list position equals the cursor row, because SimpleCursorAdapter maps
            // rows one-to-one.
            c.moveToFirst();
            c.moveToPosition(position);
            mFuserPhone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            Toast.makeText(this, "phone number:" + mFuserPhone, Toast.LENGTH_SHORT).show();

            mFusername = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            Log.d("merry", "------child---:" + mFusername);
            // Asks "/user/sendMsmForInviter" for a code, sending the user's own account and the
            // contact's display name as fusername. The ResponseBean reply is handled by callback.
            RequestBean rb = new RequestBean();
            rb.setMethodname("/user/sendMsmForInviter");
            UserReqBean user = new UserReqBean();
            user.setUsername(mUsername);
            user.setFusername(mFusername);
            rb.setBsrqBean(user);
            AsyncTaskUtil.getInstance().executeInterface(this, InteractiveaQuestionActivity.class, rb, null,
                    callback, true, ResponseBean.class);

        } else if (parent == mListView1) {
            // Followed users come from SampleAdapter, so the clicked position indexes straight
            // into the server's list.
            SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
            UserAttentionInfoBean bean = adapter.getItem(position);
            Intent in = new Intent(this, InterActiveWithFriend.class);
            in.putExtra("data", bean);
            startActivity(in);
        }


    }

    /**
     * Passing 0 as the layout resource works because getView inflates its own row layout and never
     * uses the one given to ArrayAdapter.
     */
    public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {

        public SampleAdapter(Context context) {
            super(context, 0);

        }

        /**
         * Caches the row's child views so that recycled rows skip repeated findViewById lookups.
         */
        class Tag {
            public ImageView icon;

            public TextView title;
            public TextView subtitle;
            public TextView percent;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Tag tag;
            if (convertView == null) {
                // attachToRoot is false because the ListView adds the row itself; attaching it
                // here as well would fail.
                convertView = LayoutInflater.from(InteractiveaQuestionActivity.this).inflate(
                        R.layout.interquestion_list_row, parent, false);
                tag = new Tag();
                tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
                tag.title = (TextView) convertView.findViewById(R.id.row_title);
                tag.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
                tag.percent = (TextView) convertView.findViewById(R.id.percent);
                convertView.setTag(tag);
            } else {
                tag = (Tag) convertView.getTag();
            }

            UserAttentionInfoBean bean = getItem(position);

            ImageUtils.loadLogo(HttpConnManager.URL_BASE + bean.getPath(), tag.icon);
            tag.title.setText(bean.getRealname());

            tag.percent.setText(Utils.getIntValueStr(bean.getAnswerPercent()));

            return convertView;
        }

        @Override
        public void addAll(Collection<? extends UserAttentionInfoBean> collection) {
            if (collection == null) {
                clear();
            } else {
                super.addAll(collection);
            }
        }

    }

}
