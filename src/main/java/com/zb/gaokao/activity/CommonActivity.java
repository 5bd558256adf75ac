/*
 * Acts as the shared base activity for the app's screens: it copies the signed-in user's profile,
 * settings and page addresses from one SharedPreferences file into protected fields, and builds
 * server requests from them. Each request method fills a RequestBean with a method path and a
 * nested body bean, then passes it to AsyncTaskUtil together with the response class to parse
 * into. Results come back through an ICallBack, whose updateUI receives the parsed response
 * object. getUserInformation must run before getJiFenYuE, because that request reads the user_id
 * field. The share helpers register QQ, QZone and WeChat handlers and set share content on the
 * mController service that every method here uses.
 */
package com.zb.gaokao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zb.gaokao.model.DropListBaseReqBean;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.DropListReqBean;
import com.zb.gaokao.model.DropListResBean;
import com.zb.gaokao.model.GetDropListResBean;
import com.zb.gaokao.model.InvitationBaseReqBean;
import com.zb.gaokao.model.InvitationReqBean;
import com.zb.gaokao.model.InvitationResBean;
import com.zb.gaokao.model.JiFenYuEBaseReqBean;
import com.zb.gaokao.model.JiFenYuEReqBean;
import com.zb.gaokao.model.JiFenYuEResBean;
import com.zb.gaokao.model.SelectAreaBaseReqBean;
import com.zb.gaokao.model.SelectAreaReqBean;
import com.zb.gaokao.model.ShareContentBean;
import com.zb.gaokao.util.DataBackCallBack;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.DateUtil;

/**
 * @ClassName: CommonActivity.java
 * @Description: 提取活动的公共属性方法
 */
public class CommonActivity extends FragmentActivity {

    /**
     * Assigned only inside getUserInformation, so it stays null until that method has run at least
     * once on this instance.
     */
    protected SharedPreferences mSharePre;

    protected String username = "";// 用户名
    protected String user_id = "";// 用户ID
    protected String type = "";// 用户类别
    protected String sex = "";// 用户性别
    protected String name = "";// 用户姓名
    protected String icon = "";// 用户头像
    protected String email = "";// 用户email
    protected String qq = "";// 用户QQ
    protected String create_time = "";// 创建时间
    protected String identity_card = "";// 身份证
    /**
     * The default "1" is the same fallback that getUserInformation uses when the preference is
     * missing, so the value is the same whether or not preferences were loaded.
     */
    protected String gx_areadata_id = "1";// 省份
    protected String kemu_type = ""; // 文理科类型
    protected String score = "";// 分数
    protected String vip = "";// 是否VIP用户
    protected String loginTag;// 当前用户登录方式标签
    /**
     * Left at the int default 0 until getUserInformation runs; after that it is 1 when the stored
     * preference is absent.
     */
    protected int loginType;// 当前用户登录类型
    protected int loginTypeLocal;// 本地的用户登录类型
    /**
     * Holds the stored IS_ONLINE flag once getUserInformation has run; until then it is false.
     */
    protected boolean isOnLine = false;// 是否已登录
    protected String provinceName = "全国范围";// 省份名称

    /**
     * Points and balance are kept as strings, with "0" as the default both here and in
     * getUserInformation.
     */
    protected String jiFen = "0";// 积分
    protected String yuE = "0";// 余额
    protected String summary;// 个性签名
    /**
     * Filled from DateUtil, not from preferences, so each call to getUserInformation reads the
     * year again.
     */
    protected String currentYear;// 当前系统年份
    protected boolean isFirstStart;// 第一次启动
    protected boolean hasTested;// 是否已测试

    protected String selectScoreUrl;// 查分界面总URL链接
    protected String admitTimeUrl;// 录取时间
    protected String admitHistoryUrl;// 录取历史
    protected String schoolIntructionUrl;// 院校介绍
    protected String newsDetailsUrl;// 咨询详情
    protected String appUrl;// 分享链接
    protected String schoolBgUrl;// 背景设置
    protected String schoolheadUrl;// 头像分享链接
    /**
     * Read from the isAlwaysOnLine preference; nothing shown in this class writes it.
     */
    protected boolean isAlwaysOnLine = false;// 判断是否关闭软件时一直保持在线
    protected String natureType;// 考生性质类型
    protected String natureName;// 考生性质名称
    protected String highSchool;// 高中名字

    protected List<DropListBaseResBean> proLists = new ArrayList<>();
    protected DropListBaseResBean proBean = new DropListBaseResBean();
    /**
     * Created once per activity instance when the object is built, and looked up by a fixed
     * descriptor string; both share helpers add content to this same service.
     */
    protected final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Overwrites every profile field from the preferences file each time it is called, so
     * subclasses call it again to pick up values saved by other screens.
     */
    protected void getUserInformation() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        mSharePre = getSharedPreferences("user_share_preferences", 0);
        user_id = mSharePre.getString("user_id", "");
        type = mSharePre.getString("type", "0");
        // The missing-value defaults differ by key: some use "-", some "0" and some an empty
        // string, so code that tests for "not set" has to know which default its key uses.
        sex = mSharePre.getString("sex", "-");
        name = mSharePre.getString("name", "-");
        icon = mSharePre.getString("icon", "");
        email = mSharePre.getString("email", "0");
        qq = mSharePre.getString("qq", "-");
        create_time = mSharePre.getString("create_time", "0");
        identity_card = mSharePre.getString("identity_card", "0");
        gx_areadata_id = mSharePre.getString("gx_areadata_id", "1");
        kemu_type = mSharePre.getString("kemu_type", "1");
        score = mSharePre.getString("score", "0");
        username = mSharePre.getString("username", "");
        vip = mSharePre.getString("vip", "0");
        isOnLine = mSharePre.getBoolean("IS_ONLINE", false);
        provinceName = mSharePre.getString("provinceName", "全国范围");
        jiFen = mSharePre.getString("jifen", "0");
        yuE = mSharePre.getString("yue", "0");
        selectScoreUrl = mSharePre.getString("gaokaochafen", "");
        admitTimeUrl = mSharePre.getString("tianbaoshijian", "");
        admitHistoryUrl = mSharePre.getString("baokaolicheng", "");
        schoolIntructionUrl = mSharePre.getString("yuanxiaojianjie", "");
        newsDetailsUrl = mSharePre.getString("zixunxiangqing", "");
        appUrl = mSharePre.getString("URL_FENXIANG_SHARE_HTML", "");
        // The key is a plain numeric string and must match, character for character, the key used
        // where the value is saved.
        schoolBgUrl = mSharePre.getString("106", "");
        highSchool = mSharePre.getString("high_school_name", "");
        natureType = mSharePre.getString("natureType", "");
        natureName = mSharePre.getString("natureName", "");
        hasTested = mSharePre.getBoolean("hasTested", false);
        loginTag = mSharePre.getString("login_tag", "");
        // Both login type keys fall back to 1 when absent, so an install with no saved login reads
        // as type 1, not 0.
        loginType = mSharePre.getInt("login_type", 1);// 用户登录类型
        loginTypeLocal = mSharePre.getInt("login_type_local", 1);// 用户登录类型
        isAlwaysOnLine = mSharePre.getBoolean("isAlwaysOnLine", false);
        // The default signature text is shown only when no summary has been saved.
        summary = mSharePre.getString("summary", "这个家伙很懒，什么也没有留下~");
        schoolheadUrl = mSharePre.getString("URL_TOUXIANG_SHARE_HTML", "");

        // Runs after the preference reads; it does not use mSharePre.
        currentYear = DateUtil.getYear();// 得到当前年份
    }

    /**
     * @Title: getInviteOrYanZhengCode
     * @Description: 获取用户的邀请码接口
     */
    protected void getInviteOrYanZhengCode(Context context, String username, ICallBack jifenCallback, String type) {
        // Sends the username and type arguments, not the fields with the same names, because the
        // parameters shadow those fields inside this method.
        RequestBean rb = new RequestBean();
        rb.setMethodname("guser/getInvitation");

        InvitationReqBean requestBean = new InvitationReqBean();

        InvitationBaseReqBean request = new InvitationBaseReqBean();
        request.setUsername(username);
        request.setType(type);

        // The request is nested in three layers: the base bean holds the fields, the Req bean
        // wraps it as its body, and the RequestBean carries it along with the method path.
        requestBean.setBody(request);
        // The md5 value is a fixed literal and does not depend on the request body.
        requestBean.setMd5("aaaaa");
        rb.setBsrqBean(requestBean);

        // The response is parsed as InvitationResBean and handed to the caller's callback, not to
        // the jifenCallback field, because the parameter shadows that field.
        AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, jifenCallback, true,
                InvitationResBean.class);
    }

    /**
     * Static, so any code with a Context can load the province list without a CommonActivity
     * instance; the parsed DropListResBean goes straight to the given callback.
     */
    public static void initProvinceData(ICallBack callback, Context context) {
        /** 请求参数 */
        RequestBean bean = new RequestBean();
        bean.setMethodname("area/getAreadata");

        SelectAreaReqBean request = new SelectAreaReqBean();

        SelectAreaBaseReqBean reqBean = new SelectAreaBaseReqBean();
        // The tree value "2" is sent as a string exactly as written; the server decides what it
        // selects.
        reqBean.setTree("2");
        request.setBody(reqBean);
        request.setMd5("aaa");
        bean.setBsrqBean(request);

        // Unlike the other requests in this class, this call passes false for the boolean argument
        // of executeInterface.
        AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, callback, false,
                DropListResBean.class);
    }

    /**
     * @param dropList
     * @Title: initDropListData
     * @Description: 初始化获得下拉列表
     */
    protected void initDropListData(String dropList, Context context, ICallBack callback) {
        /** 请求参数 */
        RequestBean bean = new RequestBean();
        bean.setMethodname("area/getDropList");
        DropListReqBean request = new DropListReqBean();

        DropListBaseReqBean reqBean = new DropListBaseReqBean();
        reqBean.setType(dropList);
        request.setBody(reqBean);
        // No md5 is set on this request, unlike the invitation and province requests.
        bean.setBsrqBean(request);

        AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, callback, true,
                GetDropListResBean.class);
    }

    /**
     * @param dataBackCallback
     * @Title: getJiFenYuE
     * @Description: 获取积分余额接口
     */
    protected void getJiFenYuE(DataBackCallBack dataBackCallback) {
        // Set before the request is sent, so the field is in place by the time jifenCallback runs.
        // If this is called again before the first reply arrives, both replies go to the most
        // recent callback.
        dataCallback = dataBackCallback;
        RequestBean bean = new RequestBean();
        bean.setMethodname("guser/getJifenYuE");
        JiFenYuEReqBean request = new JiFenYuEReqBean();
        JiFenYuEBaseReqBean reqBean = new JiFenYuEBaseReqBean();
        // Uses the user_id field, which stays an empty string unless getUserInformation has run
        // first.
        reqBean.setUser_id(user_id);
        request.setBody(reqBean);
        bean.setBsrqBean(request);

        // Passes this activity as the Context, so the request is tied to the current screen, not
        // to a Context supplied by the caller.
        AsyncTaskUtil.getInstance().executeInterface(this, null, bean, null, jifenCallback, false,
                JiFenYuEResBean.class);
    }

    /**
     * Holds only the latest callback given to getJiFenYuE; nothing in this class clears it.
     */
    private DataBackCallBack dataCallback;
    /**
     * Package-private, not protected. As an anonymous inner class it keeps a reference to this
     * activity and reads dataCallback when each response arrives.
     */
    ICallBack jifenCallback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {
            // The cast matches the JiFenYuEResBean class passed to executeInterface in
            // getJiFenYuE, which is the only request here that uses this handler.
            JiFenYuEResBean resBean = (JiFenYuEResBean) resbean;
            // Forwards points first and balance second, read from the response body; dataCallback
            // must already be set by getJiFenYuE when this runs.
            dataCallback.updateUI(resBean.getBody().getJifen(), resBean.getBody().getYue());
        }

    };

    /**
     * Registers QQ and QZone single sign-on handlers with the same app id and key, then sets
     * matching QZone and QQ content on mController. Both take their title and text from
     * shareContent, and their image from getShareUrl, not from getShareImageUrl.
     */
    protected void addQQQZonePlatform(Activity act, ShareContentBean shareContent) {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(act, appId, appKey);
        // Each handler must be added to the social SDK before it can take part in sharing through
        // mController.
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(act, appId, appKey);
        qZoneSsoHandler.addToSocialSDK();

        QZoneShareContent qZoneShareContent = new QZoneShareContent();
        qZoneShareContent.setTitle(shareContent.getShareTitle());
        qZoneShareContent.setShareContent(shareContent.getShareContent());
        // This one image object, built from the share URL, is used for both the QZone and the QQ
        // content.
        UMImage urlImage = new UMImage(act, shareContent.getShareUrl());
        qZoneShareContent.setShareImage(urlImage);
        mController.setShareMedia(qZoneShareContent);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(shareContent.getShareTitle());
        qqShareContent.setShareContent(shareContent.getShareContent());
        new UMImage(act, shareContent.getShareUrl());
        qqShareContent.setShareImage(urlImage);
        mController.setShareMedia(qqShareContent);
    }

    /**
     * Registers two WeChat handlers with the same credentials, then sets WeChat chat content and
     * circle content on mController. Both use shareContent's title and text and an image built
     * from getShareImageUrl.
     */
    protected void addWeChatPlatform(Activity act, ShareContentBean shareContent) {
        String appId = "YOUR_WECHAT_APP_ID";
        String appKey = "YOUR_WECHAT_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(act, appId, appKey);
        wxHandler.addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(act, appId, appKey);
        wxCircleHandler.addToSocialSDK();

        WeiXinShareContent weChatContent = new WeiXinShareContent();
        weChatContent.setTitle(shareContent.getShareTitle());
        weChatContent.setShareContent(shareContent.getShareContent());
        UMImage urlImage = new UMImage(act, shareContent.getShareImageUrl());
        weChatContent.setShareImage(urlImage);
        mController.setShareMedia(weChatContent);

        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setTitle(shareContent.getShareTitle());
        circleContent.setShareContent(shareContent.getShareContent());
        // Builds a second image object from the same URL for the circle content, so the two
        // content objects do not share one UMImage.
        UMImage circleUrl = new UMImage(act, shareContent.getShareImageUrl());
        circleContent.setShareImage(circleUrl);
        mController.setShareMedia(circleContent);
    }

    /**
     * A single static table shared by every subclass and instance, with each entry written as
     * Unicode escapes. final fixes only the array reference, so code with access could still
     * replace individual elements.
     */
    protected static final String[] nameList = {"\u4ea6\u4e91", "\u5411\u96c1", "\u5c14\u8776", "\u51ac\u6613",
            "\u4e39\u4ea6", "\u590f\u5c71", "\u9189\u9999", "\u76fc\u590f", "\u5b64\u83f1", "\u5b89\u83b2",
            "\u95ee\u51dd", "\u51ac\u8431", "\u6653\u5c71", "\u96c1\u84c9", "\u68a6\u854a", "\u5c71\u83e1",
            "\u5357\u83b2", "\u98de\u53cc", "\u51dd\u4e1d", "\u601d\u8431", "\u6000\u68a6", "\u96e8\u6885",
            "\u51b7\u971c", "\u5411\u677e", "\u8fce\u4e1d", "\u8fce\u6885", "\u542c\u53cc", "\u5c71\u8776",
            "\u591c\u6885", "\u9189\u51ac", "\u5de7\u4e91", "\u96e8\u7b60", "\u5e73\u6587", "\u9752\u6587",
            "\u534a\u857e", "\u5e7c\u83f1", "\u5bfb\u6885", "\u542b\u4e4b", "\u9999\u4e4b", "\u542b\u854a",
            "\u4ea6\u7389", "\u9756\u8377", "\u78a7\u8431", "\u5bd2\u4e91", "\u5411\u5357", "\u4e66\u96c1",
            "\u6000\u8587", "\u601d\u83f1", "\u5fc6\u6587", "\u7fe0\u5de7", "\u6000\u5c71", "\u82e5\u5c71",
            "\u5411\u79cb", "\u51e1\u767d", "\u7eee\u70df", "\u4ece\u857e", "\u5929\u66fc", "\u53c8\u4ea6",
            "\u4f9d\u7434", "\u66fc\u5f64", "\u6c9b\u69d0", "\u53c8\u69d0", "\u5143\u7eff", "\u5b89\u73ca",
            "\u590f\u4e4b", "\u6613\u69d0", "\u5b9b\u4ea6", "\u767d\u7fe0", "\u4e39\u4e91", "\u95ee\u5bd2",
            "\u6613\u6587", "\u50b2\u6613", "\u9752\u65cb", "\u601d\u771f", "\u5999\u4e4b", "\u534a\u53cc",
            "\u82e5\u7fe0", "\u521d\u5170", "\u6000\u66fc", "\u60dc\u840d", "\u521d\u4e4b", "\u5b9b\u4e1d",
            "\u5bc4\u5357", "\u5c0f\u840d", "\u5e7b\u513f", "\u5343\u98ce", "\u5929\u84c9", "\u96c5\u9752",
            "\u5bc4\u6587", "\u4ee3\u5929", "\u6625\u6d77", "\u60dc\u73ca", "\u5411\u8587", "\u51ac\u7075",
            "\u60dc\u82b9", "\u51cc\u9752", "\u8c37\u82b9", "\u9999\u5de7", "\u96c1\u6843", "\u6620\u96c1",
            "\u4e66\u5170", "\u76fc\u9999", "\u5411\u5c71", "\u5bc4\u98ce", "\u8bbf\u70df", "\u7eee\u6674",
            "\u50b2\u67d4", "\u5bc4\u5bb9", "\u4ee5\u73ca", "\u7d2b\u96ea", "\u82b7\u5bb9", "\u4e66\u7434",
            "\u5bfb\u6843", "\u6db5\u9633", "\u6000\u5bd2", "\u6613\u4e91", "\u91c7\u84dd", "\u4ee3\u79cb",
            "\u60dc\u68a6", "\u5c14\u70df", "\u8c37\u69d0", "\u6000\u83b2", "\u6db5\u83f1", "\u6c34\u84dd",
            "\u8bbf\u51ac", "\u534a\u5170", "\u53c8\u67d4", "\u51ac\u5349", "\u5b89\u53cc", "\u51b0\u5c9a",
            "\u9999\u8587", "\u8bed\u82b9", "\u9759\u73ca", "\u5e7b\u9732", "\u8bbf\u5929", "\u9759\u67cf",
            "\u51cc\u4e1d", "\u5c0f\u7fe0", "\u96c1\u5349", "\u8bbf\u6587", "\u51cc\u6587", "\u82b7\u4e91",
            "\u601d\u67d4", "\u5de7\u51e1", "\u6155\u5c71", "\u4f9d\u4e91", "\u5343\u67f3", "\u4ece\u51dd",
            "\u5b89\u68a6", "\u9999\u65cb", "\u51e1\u5de7", "\u6620\u5929", "\u5b89\u67cf", "\u5e73\u8431",
            "\u4ee5\u7b60", "\u5fc6\u66fc", "\u65b0\u7af9", "\u7eee\u9732", "\u89c5\u513f", "\u78a7\u84c9",
            "\u767d\u7af9", "\u98de\u5170", "\u66fc\u96c1", "\u96c1\u9732", "\u51dd\u51ac", "\u542b\u7075",
            "\u521d\u9633", "\u6d77\u79cb", "\u9999\u5929", "\u590f\u5bb9\u3002\u50b2\u51ac", "\u8c37\u7fe0",
            "\u51b0\u53cc", "\u7eff\u5170", "\u76fc\u6613", "\u601d\u677e", "\u68a6\u5c71", "\u53cb\u7075",
            "\u7eff\u7af9", "\u7075\u5b89", "\u51cc\u67cf", "\u79cb\u67d4", "\u53c8\u84dd", "\u5c14\u7af9",
            "\u9999\u5929", "\u5929\u84dd", "\u9752\u67ab", "\u95ee\u8299", "\u8bed\u6d77", "\u7075\u73ca",
            "\u51dd\u4e39", "\u5c0f\u857e", "\u8fce\u590f", "\u6c34\u4e4b", "\u98de\u73cd", "\u51b0\u590f",
            "\u4ea6\u7af9", "\u98de\u83b2", "\u6d77\u767d", "\u5143\u8776", "\u6625\u857e", "\u82b7\u5929",
            "\u6000\u7eff", "\u5c14\u5bb9", "\u5143\u82b9", "\u82e5\u4e91", "\u5bd2\u70df", "\u542c\u7b60",
            "\u91c7\u68a6", "\u51dd\u83b2", "\u5143\u5f64", "\u89c5\u5c71", "\u75f4\u7476", "\u4ee3\u6843",
            "\u51b7\u4e4b", "\u76fc\u79cb", "\u79cb\u5bd2", "\u6155\u854a", "\u5de7\u590f", "\u6d77\u4ea6",
            "\u521d\u6674", "\u5de7\u854a", "\u542c\u5b89", "\u82b7\u96ea", "\u4ee5\u677e", "\u68a6\u69d0",
            "\u5bd2\u6885", "\u9999\u5c9a", "\u5bc4\u67d4", "\u6620\u51ac", "\u5b64\u5bb9", "\u6653\u857e",
            "\u5b89\u8431", "\u542c\u67ab", "\u591c\u7eff", "\u96ea\u83b2", "\u4ece\u4e39", "\u78a7\u84c9",
            "\u51b0\u4e4b", "\u5999\u68a6", "\u4ee5\u51ac", "\u78a7\u6625", "\u66fc\u9752", "\u51b7\u83f1",
            "\u96ea\u66fc", "\u5b89\u767d", "\u9999\u6843", "\u5b89\u6625", "\u5343\u4ea6", "\u51cc\u8776",
            "\u53c8\u590f", "\u5357\u70df", "\u9756\u6613", "\u6c9b\u51dd", "\u7fe0\u6885", "\u4e66\u6587",
            "\u96ea\u5349", "\u4e50\u513f", "\u50b2\u4e1d", "\u5b89\u9752", "\u521d\u8776", "\u5bc4\u7075",
            "\u60dc\u5bd2", "\u96e8\u7af9", "\u51ac\u83b2", "\u7eee\u5357", "\u7fe0\u67cf", "\u5e73\u51e1",
            "\u4ea6\u7389", "\u5b64\u5170", "\u79cb\u73ca", "\u65b0\u7b60", "\u534a\u82b9", "\u590f\u7476",
            "\u5ff5\u6587", "\u6653\u4e1d", "\u6db5\u857e", "\u96c1\u51e1", "\u8c37\u5170", "\u7075\u51e1",
            "\u51dd\u4e91", "\u66fc\u4e91", "\u4e39\u5f64", "\u5357\u971c", "\u591c\u68a6", "\u4ece\u7b60",
            "\u96c1\u8299", "\u8bed\u8776", "\u4f9d\u6ce2", "\u6653\u65cb", "\u5ff5\u4e4b", "\u76fc\u8299",
            "\u66fc\u5b89", "\u91c7\u73ca", "\u76fc\u590f", "\u521d\u67f3", "\u8fce\u5929", "\u66fc\u5b89",
            "\u5357\u73cd", "\u5999\u8299", "\u8bed\u67f3", "\u542b\u83b2", "\u6653\u7b60", "\u590f\u5c71",
            "\u5c14\u5bb9", "\u91c7\u6625", "\u5ff5\u68a6", "\u50b2\u5357", "\u95ee\u8587", "\u96e8\u7075",
            "\u51dd\u5b89", "\u51b0\u6d77", "\u521d\u73cd", "\u5b9b\u83e1", "\u51ac\u5349", "\u76fc\u6674",
            "\u51b7\u8377", "\u5bc4\u7fe0", "\u5e7b\u6885", "\u5982\u51e1", "\u8bed\u68a6", "\u6613\u68a6",
            "\u5343\u67d4", "\u5411\u9732", "\u68a6\u7389", "\u50b2\u971c", "\u4f9d\u971c", "\u7075\u677e",
            "\u8bd7\u6843", "\u4e66\u8776", "\u6068\u771f", "\u51b0\u8776", "\u5c71\u69d0", "\u4ee5\u6674",
            "\u53cb\u6613", "\u68a6\u6843", "\u9999\u83f1", "\u5b64\u4e91", "\u6c34\u84c9", "\u96c5\u5bb9",
            "\u98de\u70df", "\u96c1\u8377", "\u4ee3\u8299", "\u9189\u6613", "\u590f\u70df", "\u5c71\u6885",
            "\u82e5\u5357", "\u6068\u6843", "\u4f9d\u79cb", "\u4f9d\u6ce2", "\u9999\u5de7", "\u7d2b\u8431",
            "\u6db5\u6613", "\u5fc6\u4e4b", "\u5e7b\u5de7", "\u6c34\u98ce", "\u5b89\u5bd2", "\u767d\u4ea6",
            "\u60dc\u7389", "\u78a7\u6625", "\u601c\u96ea", "\u542c\u5357", "\u5ff5\u857e", "\u68a6\u7af9",
            "\u5343\u51e1", "\u5bc4\u7434", "\u91c7\u6ce2", "\u5143\u51ac", "\u601d\u83f1", "\u5e73\u5349",
            "\u7b11\u67f3", "\u96ea\u5349", "\u5357\u84c9", "\u8c37\u68a6", "\u5de7\u5170", "\u7eff\u8776",
            "\u98de\u8377", "\u5e73\u5b89", "\u5b64\u6674", "\u82b7\u8377", "\u66fc\u51ac", "\u5bfb\u5de7",
            "\u5bc4\u6ce2", "\u5c14\u69d0", "\u4ee5\u65cb", "\u7eff\u854a", "\u521d\u590f", "\u4f9d\u4e1d",
            "\u601c\u5357", "\u5343\u5c71", "\u96e8\u5b89", "\u6c34\u98ce", "\u5bc4\u67d4", "\u5ff5\u5de7",
            "\u5e7c\u67ab", "\u51e1\u6843", "\u65b0\u513f", "\u6625\u7fe0", "\u590f\u6ce2", "\u96e8\u7434",
            "\u9759\u69d0", "\u5143\u69d0", "\u6620\u9633", "\u98de\u8587", "\u5c0f\u51dd", "\u6620\u5bd2",
            "\u50b2\u83e1", "\u8c37\u854a", "\u7b11\u69d0", "\u98de\u5170", "\u7b11\u5349", "\u8fce\u8377",
            "\u5143\u51ac", "\u4e66\u7af9", "\u534a\u70df", "\u7eee\u6ce2", "\u5c0f\u4e4b", "\u89c5\u9732",
            "\u591c\u96ea", "\u6625\u67d4", "\u5bd2\u68a6", "??\u8431", "\u6c9b\u51dd", "\u767d\u5bb9", "\u4e50\u84c9",
            "\u6620\u5b89", "\u4f9d\u4e91", "\u6620\u51ac", "\u51e1\u96c1", "\u68a6\u79cb", "\u9189\u67f3",
            "\u68a6\u51e1", "\u79cb\u5de7", "\u82e5\u4e91", "\u5143\u5bb9", "\u6000\u857e", "\u7075\u5bd2",
            "\u5929\u8587", "\u767d\u98ce", "\u8bbf\u6ce2", "\u4ea6\u51dd", "\u6613\u7eff", "\u591c\u5357",
            "\u66fc\u51e1", "\u4ea6\u5de7", "\u9752\u6613\u3002\u51b0\u771f", "\u767d\u8431", "\u53cb\u5b89",
            "\u8bd7\u7fe0", "\u96ea\u73cd", "\u6d77\u4e4b", "\u5c0f\u854a", "\u53c8\u7434", "\u9999\u5f64",
            "\u8bed\u68a6", "\u60dc\u854a", "\u8fce\u5f64", "\u6c9b\u767d", "\u96c1\u5c71", "\u6613\u84c9",
            "\u96ea\u6674", "\u8bd7\u73ca", "\u6625\u51ac", "\u53c8\u7eff", "\u51b0\u7eff", "\u534a\u6885",
            "\u7b11\u5bb9", "\u6c9b\u51dd", "\u5ff5\u7476", "\u5929\u771f", "\u542b\u5de7", "\u5982\u51ac",
            "\u5411\u771f", "\u4ece\u84c9", "\u6625\u67d4", "\u7eee\u7434", "\u96e8\u6587", "\u5e7c\u8377",
            "\u9752\u67cf", "\u75f4\u51dd", "\u521d\u84dd", "\u5fc6\u5b89", "\u76fc\u6674", "\u5bfb\u51ac",
            "\u96ea\u73ca", "\u68a6\u5bd2", "\u8fce\u5357", "\u5de7\u9999", "\u91c7\u5357", "\u5982\u5f64",
            "\u6625\u7af9", "\u91c7\u67ab", "\u82e5\u96c1", "\u7fe0\u9633", "\u6c9b\u5bb9", "\u5e7b\u7fe0",
            "\u5c71\u5170", "\u82b7\u6ce2", "\u96ea\u7476", "\u4ee3\u5de7", "\u5bc4\u4e91", "\u6155\u5349",
            "\u51b7\u677e", "\u6db5\u6885", "\u4e66\u767d", "\u4e50\u5929", "\u96c1\u5349", "\u5b9b\u79cb",
            "\u50b2\u65cb", "\u65b0\u4e4b", "\u51e1\u513f", "\u590f\u771f", "\u9759\u67ab", "\u75f4\u67cf",
            "\u6068\u854a", "\u4e50\u53cc", "\u767d\u7389", "\u95ee\u7389", "\u5bc4\u677e", "\u4e39\u8776",
            "\u5143\u7476", "\u51b0\u8776", "\u8bbf\u66fc", "\u4ee3\u7075", "\u82b7\u70df", "\u767d\u6613",
            "\u5c14\u9633", "\u601c\u70df", "\u5e73\u5349", "\u4e39\u5bd2", "\u8bbf\u68a6"};

}
