/*
 * Runs the app's main screen, where a radio group of five tabs puts one fragment at a time into
 * the fragment container; each tab's fragment is created on first use and kept for reuse. Choosing
 * the "mine" tab with an empty user id opens the login screen for a result and records which tab
 * to return to. onActivityResult stores the login info sent back, and onResume uses it, with the
 * refreshed user id and login tag, to re-check a tab. Back must be pressed twice within two
 * seconds to exit, and onDestroy stops the request service and clears the online flags in shared
 * preferences.
 */
package com.zb.gaokao.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.jpushdemo.ExampleUtil;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.fragment.MainCheckFragment_010;
import com.zb.gaokao.fragment.MainFindFragment_011;
import com.zb.gaokao.fragment.MainGuideFragment_009;
import com.zb.gaokao.fragment.MainMineFragment_021;
import com.zb.gaokao.fragment.MainVolunteerFragment_005;
import com.zb.gaokao.model.LoginTransInfo;
import com.zb.gaokao.service.ReqService;

/**
 * 功能描述：主界面
 */
public class MainActivity_005 extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Request code passed when the login screen is started; onActivityResult reads returned login
     * info only when this code comes back.
     */
    public static final int MainActivityRequestCode = 1101;
    private RadioGroup mainRg;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; because it starts at
     * 0, the first press always shows the hint.
     */
    private long exitTime = 0;// 上次点击的时间
    /**
     * Tab to return to after a login flow. It starts on the volunteer tab because that fragment is
     * shown first, and it is updated whenever a tab is shown without needing login.
     */
    private int lastCheckButtonId = R.id.rb_volunteer;// 上次点击的哪个选择按钮
    /**
     * Taken from the radio group on each check change, then copied into lastCheckButtonId by the
     * cases that do not start login.
     */
    private int currentCheckButtonId = 0;// 当前点击的哪个按钮
    private FragmentTransaction transaction;

    private MainVolunteerFragment_005 volunteerFrag;// 志愿查询
    private MainGuideFragment_009 guideFrag;// 高考资讯
    private MainCheckFragment_010 checkFrag;// 查询
    private MainFindFragment_011 findFrag;// 发现
    private MainMineFragment_021 mineFrag;// 我的

    /**
     * Login hand-off data: built when login starts, possibly replaced by the login screen's
     * result, read in onResume and then set back to null so each result is acted on only once.
     */
    private LoginTransInfo loginInfo;

    // for push
    public static boolean isForeground = false;

    /**
     * Last toMine flag read from loginInfo; it keeps its previous value when loginInfo is null.
     */
    private boolean isToMina;

    private MessageReceiver mMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUserInformation();//获取用户信息
        setContentViewItem(R.layout.j_activity_main2);
        // The volunteer tab is selected at start, and that tab hides the title layout, so it is
        // hidden here to match.
        laySetTitle.setVisibility(View.GONE);
        setTitleView("志愿填报指南");
        // The default fragment is shown before the listener is attached in initPagerView, so this
        // first display does not go through onCheckedChanged.
        init_date();
        initPagerView();
    }

    @Override
    public void onBackPressed() {
        // Example: the first press at 10,000 ms gives 10,000 - 0 > 2000, so the hint shows and
        // exitTime becomes 10,000. A second press at 11,500 gives 1,500, which is not above 2000,
        // so the activity finishes and the process exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        // 退出后停止服务
        Intent intent = ReqService.getService(this);
        // getService may return null, in which case no service is stopped.
        if (intent != null)
            stopService(intent);
        // 设置服务值
        mSharePre.edit().putBoolean("IS_ONLINE", false).putBoolean("isAlwaysOnLine", false).commit();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Public static flag, false here and true again in onResume, so other code can tell
        // whether this screen is in the foreground.
        isForeground = false;
        super.onPause();
    }

    private void init_date() {
        transaction = getFragmentManager().beginTransaction();
        // 默认加载志愿查询
        if (volunteerFrag == null) {
            volunteerFrag = new MainVolunteerFragment_005();
        }
        commitFrag(volunteerFrag);
    }

    /**
     * 功能描述：设置TitleBar
     */
    private void setTitleView(String titleName) {
        // Besides the title, this hides the left button and both setting views; the mine tab turns
        // the setting views back on.
        setTitleName(titleName);
        btnLeftGone();
        btnSetting.setVisibility(View.GONE);
        btnSettingClick.setVisibility(View.GONE);
    }

    private void initPagerView() {
        mainRg = (RadioGroup) findViewById(R.id.rg_main);
        mainRg.setOnCheckedChangeListener(this);
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 每次选项改变的时候都更改右侧图标为可见
        btnRight.setVisibility(View.VISIBLE);
        btnRightClick.setVisibility(View.VISIBLE);
        ivBtnRight.setVisibility(View.VISIBLE);
        // The right-side controls and the title layout are first shown for every tab; single cases
        // then hide what they don't use (volunteer hides the title layout, mine hides the right
        // button).
        laySetTitle.setVisibility(View.VISIBLE);
        if (loginInfo != null) {
            // Any tab change resets the pending go-to-mine flag on the current login info.
            loginInfo.setToMine(false);
        }
        currentCheckButtonId = mainRg.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rb_volunteer:// 志愿查询
                setTitleView("志愿填报指南");
                laySetTitle.setVisibility(View.GONE);
                if (volunteerFrag == null) {
                    volunteerFrag = new MainVolunteerFragment_005();
                }
                commitFrag(volunteerFrag);
                // Remembered so that a later login started from the mine tab can come back to this
                // tab.
                lastCheckButtonId = currentCheckButtonId;
                break;
            case R.id.rb_guide:// "高考资讯"
                setTitleView("高考资讯");
                if (guideFrag == null) {
                    guideFrag = new MainGuideFragment_009();
                }
                commitFrag(guideFrag);
                lastCheckButtonId = currentCheckButtonId;
                break;
            case R.id.rb_check:// 查询
                setTitleName("查询");
                if (checkFrag == null) {
                    checkFrag = new MainCheckFragment_010();
                }
                commitFrag(checkFrag);
                lastCheckButtonId = currentCheckButtonId;
                break;
            case R.id.rb_find:// 发现
                setTitleView("发现");
                if (findFrag == null) {
                    findFrag = new MainFindFragment_011();
                }
                commitFrag(findFrag);
                lastCheckButtonId = currentCheckButtonId;
                break;
            case R.id.rb_mine:// 我的
                // user_id must be non-null here, since equals is called on it. With an empty id,
                // login is started with the previous tab as the return target; lastCheckButtonId
                // is not updated in this branch, so it still names that earlier tab.
                if (user_id.equals("")) {
                    L.e("currentCheckButtonId.................................." + currentCheckButtonId);
                    L.e("R.id.rb_mine.................................." + R.id.rb_mine);
                    // 参数1：登录后是否进入我的页面。参数2：登录后要回到你的哪个Fragment页面，如果是Activttiy页面，则传0，如果是其他，则传入跳转到那个页面的ID
                    StartActivityWithLogin(context, true, lastCheckButtonId,
                            null);
                } else {
                    lastCheckButtonId = currentCheckButtonId;
                }
                setTitleName("我的");
                btnRightGone();
                btnSetting.setVisibility(View.VISIBLE);
                btnSettingClick.setVisibility(View.VISIBLE);
                if (mineFrag == null) {
                    mineFrag = new MainMineFragment_021();
                }
                // The mine fragment is committed even when login was just started, so it sits
                // behind the login screen.
                commitFrag(mineFrag);
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述：启动Activity前去登录，并带登录需要的数据
     * @param context
     * @param isToMine         参数1：登录后是否进入我的页面。
     * @param fromWitchFrag    参数2：登录后要回到你的哪个Fragment页面，如果是Activttiy页面，则传0，如果是其他，则传入跳转到那个页面的ID
     * @param ToClass          参数3：登录后要跳转到哪个页面的Activity，传入Class类型
     */
    public void StartActivityWithLogin(Context context, boolean isToMine,
                                       int fromWitchFrag, Class<?> ToClass) {
        // Packs the three arguments into a new LoginTransInfo, keeps it in loginInfo so onResume
        // can still act on it if no info comes back, and starts login for a result. From the mine
        // tab the values are isToMine true, the previous tab id, and a null class.
        Intent intent = new Intent(context, LoginActivity_001.class);
        loginInfo = new LoginTransInfo();
        loginInfo.setToMine(isToMine);
        loginInfo.setFromWitchFrag(fromWitchFrag);
        loginInfo.setToClass(ToClass);
        intent.putExtra("LoginTransInfo", loginInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 登录页面已在栈顶时不再重复创建
        startActivityForResult(intent, MainActivityRequestCode);
    }

    /**
     * 功能描述：登录页面回传
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1010 together with MainActivityRequestCode counts as a return from
        // login; any other result leaves loginInfo as StartActivityWithLogin set it.
        if (resultCode == 1010
                && requestCode == MainActivityRequestCode) {// 是由登录页面返回回来
            // The stored info is replaced only when the returned intent carries the extra.
            if (data != null && data.hasExtra("LoginTransInfo")) {
                loginInfo = (LoginTransInfo) data
                        .getSerializableExtra("LoginTransInfo");
            }
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Runs again on every resume, before the branches below that test user_id and loginTag.
        getUserInformation();//获取用户信息
        setProvinceData();// 检查省份信息是否更改

        /**
         * 登录后的跳转逻辑如下：
         * 1、2、传入的loginInfo变量不等于null，则表示是由登录页面回调回来，回到我的（needToMine=true）, 则走isToMine()这条分支
         * 3、传入的loginInfo变量等于null,或 loginInfo.isToMine()为 false，说明不后退到我的
         * ，且 user_id == ""
         * ，这种情况是由别的Fragment跳转到登录,走这条分支(点击“志愿查询”或者按Home，或后台切换回来)
         */
        // 4、由"App检测更新"返回回来
        if (loginInfo != null) {
            isToMina = loginInfo.isToMine();
        }
        L.e("..................isToMine.............." + isToMina);
        L.e("..................user_id............" + user_id);
        L.e("..............loginInfo..................." + loginInfo);
        // With loginInfo present and still no user id, toMine true re-checks the saved earlier tab
        // and toMine false falls back to the volunteer tab. setChecked does not call the listener
        // when that button is already checked, so onCheckedChanged is also called directly.
        if (loginInfo != null && isToMina && user_id.equals("")) {
            ((RadioButton) findViewById(lastCheckButtonId))
                    .setChecked(true);
            onCheckedChanged(mainRg, lastCheckButtonId);
        } else if (loginInfo != null && !isToMina && user_id.equals("")) {
            ((RadioButton) findViewById(R.id.rb_volunteer))
                    .setChecked(true);
            onCheckedChanged(mainRg, R.id.rb_volunteer);
        } else if ("1".equals(loginTag)) {// 由"App检测更新"返回回来
            ((RadioButton) findViewById(R.id.rb_volunteer))
                    .setChecked(true);
            onCheckedChanged(mainRg, R.id.rb_volunteer);
            // Clears the stored login tag after it is handled, so this branch is taken once.
            mSharePre.edit().putString("login_tag", "").commit();
        }
        // Dropped so the same login result does not trigger a tab switch on the next resume;
        // isToMina keeps its last value.
        loginInfo = null;
    }

    /**
     * 功能描述：启动fragment
     * @param frag
     */
    private void commitFrag(Fragment frag) {
        // Each call begins a new transaction, because a transaction can be committed only once.
        // replace removes whatever fragment is in the container, and the fragment fields keep each
        // instance so it can be shown again later.
        transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, frag);
        transaction.commit();
    }

    // 以下内容都是为了测试注册用户，信息的开发者注册id辅助调试而设
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Registers a new MessageReceiver for the push message action, at the highest priority an
     * IntentFilter allows.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored. The text always gets a "message : ..." line, and an
            // "extras : ..." line only when ExampleUtil.isEmpty says extras is not empty.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
            }
        }
    }
}
