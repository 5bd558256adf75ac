/*
 * The quiz screen played against one friend, built on the inherited QuestionActivity flow.
 * initViews fills the header with the friend's name, answer percentage, progress wheel and both
 * portraits, and starts the inherited getData. While the window has focus, the activity stays
 * bound to XXService and logs in with stored credentials if needed. After an answer is submitted,
 * it sends the friend a JSON challenge notification through that service.
 */
package com.oblaria.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.oblaria.bean.NotificationPacket;
import com.oblaria.util.ProgressWheel;
import com.selrelio.service.XXService;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class InterActiveWithFriend extends QuestionActivity {

    /**
     * On connect, the service reference is stored. If the service is not yet authenticated, it
     * logs in with the account and password saved in preferences, which default to empty strings
     * when absent.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mXxService = ((XXService.XXBinder) service).getService();
            if (!mXxService.isAuthenticated()) {
                String usr = PreferenceUtils.getPrefString(InterActiveWithFriend.this, "account", "");
                String password = PreferenceUtils.getPrefString(InterActiveWithFriend.this, "password", "");
                mXxService.Login(usr, password);
            }
        }

        // Clearing mXxService here makes onPostSubmitAnswer skip sending until the next
        // connection.
        public void onServiceDisconnected(ComponentName name) {
            mXxService.unRegisterConnectionStatusCallback();
            mXxService = null;
        }

    };


    /**
     * unbindService throws IllegalArgumentException when this connection is not bound, for example
     * when focus is lost before any bind happened. The exception is caught and only logged.
     */
    private void unbindXMPPService() {
        try {
            unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            L.e("Service wasn't bound!");
        }
    }

    private void bindXMPPService() {
        Intent mServiceIntent = new Intent(this, XXService.class);
        // The data URI is the friend's username plus "@horizon", the same address format
        // onPostSubmitAnswer uses as the recipient JID.
        Uri chatURI = Uri.parse(friendBean.getFusername() + "@horizon");
        mServiceIntent.setData(chatURI);
        bindService(mServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * The binding follows window focus: gaining focus binds and losing it unbinds. The service
     * connection therefore only exists while this window is in front.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            bindXMPPService();
        else
            unbindXMPPService();
    }

    private ImageView image_my;
    private ImageView image_friend;
    private XXService mXxService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

    }

    @Override
    public void initViews() {
        setContentViewItem(R.layout.inter_active_friend);
        // The two arguments are the Chinese title for interactive quiz answering and its English
        // subtitle.
        setTitleName("互动答题", "Interactive quizzes.");
        TextView top_number = (TextView) findViewById(R.id.interActive_number);
        TextView friendname = (TextView) findViewById(R.id.interactive_friendname);
        TextView my_name = (TextView) findViewById(R.id.interactive_myname);
        ProgressWheel pw1 = (ProgressWheel) findViewById(R.id.pw1);
        friendname.setText(friendBean.getRealname());

        // The percentage label and the progress wheel both derive from the same getIntValueStr
        // result. The label appends "%", while the wheel parses the string back to an int, so the
        // string must be a plain integer or parseInt throws NumberFormatException.
        top_number.setText(Utils.getIntValueStr(friendBean.getAnswerPercent()) + "%");

        pw1.setProgress(Integer.parseInt(Utils.getIntValueStr(friendBean.getAnswerPercent())));
        getData();
        // Shows the stored real name, falling back to the inherited account value when no real
        // name is saved.
        my_name.setText(PreferenceUtils.getPrefString(this, "realname", account));

        setMyResTxtBackground();
    }

    private void setMyResTxtBackground() {

        image_my = (ImageView) findViewById(R.id.img_my);
        image_friend = (ImageView) findViewById(R.id.img_friend);

        // Both portraits are loaded from URL_BASE plus a relative path: the user's own path comes
        // from preferences, the friend's from friendBean.
        ImageUtils.loadLogo(HttpConnManager.URL_BASE + PreferenceUtils.getPrefString(this, "portrait", null), image_my);
        ImageUtils.loadLogo(HttpConnManager.URL_BASE + friendBean.getPath(), image_friend);


    }

    @Override
    protected void onPostSubmitAnswer() {
        if (mXxService != null) {
            String jid = friendBean.getFusername() + "@horizon";
            NotificationPacket packet = new NotificationPacket(PreferenceUtils.getPrefString(this, "portrait", ""), PreferenceUtils.getPrefString(this, "realname", ""), "我挑战了你", "challenge");
            mXxService.sendMessage(jid, "<notification>" + JsonUtils.toJson(packet) + "</notification>");
            if (!mXxService.isAuthenticated()) {
                T.showShort(this, "消息已经保存随后发送");
            }


        }
    }

}
