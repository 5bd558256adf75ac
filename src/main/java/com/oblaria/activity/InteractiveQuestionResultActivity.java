/*
 * Shows the result of matching the user against a friend: both portraits, the conformity index as
 * text, its description, and an arrow image for how the index changed. Every input comes from the
 * launching Intent: the friend is a serializable "friendBean" extra, and the result is an
 * AnswerMathResBean stored under "maths" inside the "ans" bundle extra.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class InteractiveQuestionResultActivity extends BaseActivity {
    private String account;
    private UserAttentionInfoBean friendBean;
    private TextView percent;
    private TextView content;
    private ImageView change;
    private ImageView my;
    private ImageView friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_question_reslt);

        account = PreferenceUtils.getPrefString(this, "account", "");
        // The caller must supply friendBean. A missing extra makes friendBean null, and the
        // getPath call below then throws NullPointerException.
        friendBean = (UserAttentionInfoBean) getIntent().getSerializableExtra("friendBean");
        my = (ImageView) findViewById(R.id.my);
        friend = (ImageView) findViewById(R.id.friend);
        ImageUtils.loadLogo(HttpConnManager.URL_BASE + PreferenceUtils.getPrefString(this, "portrait", ""), my);
        ImageUtils.loadLogo(HttpConnManager.URL_BASE + friendBean.getPath(), friend);
        // The Intent must carry the "ans" bundle, and that bundle must hold "maths"; otherwise
        // this line or the getters below throw.
        AnswerMathResBean rspb = (AnswerMathResBean) getIntent().getBundleExtra("ans").getSerializable("maths");
        percent = (TextView) findViewById(R.id.percent);
        percent.setText(Utils.getIntValueStr(rspb.getConformityIndex()));
        MyLog.log("kobe",rspb.getConformityIndex());
        content = (TextView) findViewById(R.id.content);
        content.setText(rspb.getConformityIndexcontent());
        change = (ImageView) findViewById(R.id.change);
        // Maps the change code to an arrow: 0 gives the left triangle, 1 the up triangle, and 2
        // the down triangle. Any other value leaves the image the layout defines.
        switch (rspb.getConformityIndexChange()) {
            case 0:
                change.setImageResource(R.drawable.small_left_triangle);
                break;
            case 1:
                change.setImageResource(R.drawable.small_up_triangle);
                break;
            case 2:
                change.setImageResource(R.drawable.small_down_triangle);
                break;
            default:

                break;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Calling overridePendingTransition right after finish makes the closing of this screen
        // use a fade instead of the default animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

}
