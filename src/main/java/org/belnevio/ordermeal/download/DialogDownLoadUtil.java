/*
 * Runs an in-app update download: it checks free space, derives the target file from the URL,
 * shows a non-cancelable progress dialog and starts a Downloader registered per URL. The
 * Downloader is given mHandler, so its progress (code 1) and timeout (code 3) messages come back
 * to this class, which refreshes the dialog and, after the user sends the download to the
 * background, a status-bar notification. When the dialog's progress bar reaches its maximum, the
 * URL's downloader is deleted and reset, and mHandler_result opens the package installer four
 * seconds later and then exits the app. downLoadFile must run first, because it sets the context,
 * file path, dialog views and notification manager that both handlers dereference.
 */
package org.belnevio.ordermeal.download;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.zb.gaokao.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * Used as a lazily created singleton whose fields are plain mutable state with no synchronization.
 * Both handlers use the no-argument Handler constructor, so they bind to the looper of whichever
 * thread first constructs the instance; getInstance should therefore first be called on the UI
 * thread, which is also where the dialog and views are touched.
 */
@SuppressLint("HandlerLeak")
public class DialogDownLoadUtil
{
    /**
     * Handler case 0 cancels the literal id 0, which matches this value; changing one without the
     * other would leave a notification behind.
     */
    private static final int NOTIFY_ID                   = 0;
    /**
     * Public and written only by getInstance here, so one instance serves every caller and keeps
     * the last dialog, context and downloader it was given.
     */
    public static DialogDownLoadUtil mInstance           = null;
    private Context context;
    /**
     * 进度条
     */
    private ProgressBar ProgressBar;
    /**
     * Built lazily by setUpNotification and then reused; the progress branch of mHandler updates
     * it only once it exists, meaning only after the user has chosen background download.
     */
    private Notification mNotification                   = null;
    /**
     * 通知管理器
     */
    private NotificationManager mNotificationManager     = null;
    /**
     * 下载器集合，按下载地址索引
     */
    private final Map<String, Downloader> downloaders    = new HashMap<String, Downloader>();
    /**
     * 下载进度对话框
     */
    private AlertDialog alertDialog_DownLoad             = null;
    /**
     * txt_num, txt_rate and ProgressBar are bound in oncreateDialog_DownLoad and rewritten by
     * showProgress, so no progress message may be handled before a dialog has been created.
     */
    private TextView txt_num;
    /**
     * Reset to false for every new dialog and set to true by the background button; it decides
     * whether progress messages also update the notification.
     */
    private boolean isDownBack;// 下载后台
    private TextView txt_rate;
    /**
     * 下载地址
     */
    protected String downLoadUrl                         = "";
    /**
     * 下载完成存储文件名
     * 
     */
    protected String fileName                            = "";
    /**
     * sdPath comes from DownLoadUtil.getFileUtils() in downLoadParameter; sdPath + folder +
     * fileName is the single file path shared by startDown, the completion notification and
     * openFile, so all three stay consistent only if these fields are unchanged during a download.
     */
    protected String sdPath                              = "";
    protected String folder                              = "DOWN_LOAD/";
    /**
     * Holds whichever downloader startDown or the completion branch last looked up; the timeout
     * branch pauses this one, not necessarily the one for the current URL.
     */
    private Downloader downloader                        = null;
    /**
     * 下载信息类
     */
    private LoadInfo loadInfo                            = null;
    /**
     * Reassigned from the "User_Informations" preferences right before each use rather than cached
     * once.
     */
    private SharedPreferences preferences;
    /**
     * 下载进度及状态消息处理
     */
    private final Handler mHandler                       = new Handler()
                                                         {
                                                             // Receives the Downloader's messages and its own
                                                             // delayed ones: 0 cancels the notification, 1
                                                             // reports progress, 2 exits the app, 3 reports a
                                                             // connection timeout, 4 clears all notifications.
                                                             public void handleMessage(
                                                                 android.os.Message msg)
                                                             {
                                                                 switch (msg.what)
                                                                 {
                                                                     // Cancels id 0 only, leaving any other notification
                                                                     // of the app in place.
                                                                     case 0:
                                                                         mNotificationManager
                                                                             .cancel(0);
                                                                         break;
                                                                     case 1:
                                                                         // 下载进度
                                                                         String url = (String) msg.obj;
                                                                         // A progress message is expected to carry the URL as
                                                                         // its obj and a data bundle holding "fileSize" and
                                                                         // "compeleteSize"; missing keys read as 0.
                                                                         Bundle bundle = msg
                                                                             .getData();
                                                                         // 文件大小
                                                                         int fileSize = bundle
                                                                             .getInt("fileSize");
                                                                         // 完成size
                                                                         int compeleteSize = bundle
                                                                             .getInt("compeleteSize");
                                                                         // The notification is touched only in background
                                                                         // mode; the dialog is refreshed further down in
                                                                         // every mode.
                                                                         if (isDownBack)
                                                                         {
                                                                             double rates = 0;
                                                                             if (fileSize != 0)
                                                                             {
                                                                                 // Example: compeleteSize 512000 and fileSize 2048000
                                                                                 // give 25.0, truncated to 25; with fileSize 0 the
                                                                                 // rate stays 0 instead of dividing by zero.
                                                                                 rates = (double) compeleteSize
                                                                                     / fileSize
                                                                                     * 100;
                                                                             }
                                                                             int rate = (int) rates;
                                                                             // Progress is mirrored into preferences so a
                                                                             // notification created later by setUpNotification
                                                                             // starts at the last known rate.
                                                                             preferences = context
                                                                                 .getSharedPreferences(
                                                                                     "User_Informations",
                                                                                     Context.MODE_PRIVATE);

                                                                             // Still null if setUpNotification has not run yet,
                                                                             // in which case no notification is shown for this
                                                                             // message.
                                                                             if (mNotification != null)
                                                                             {
                                                                                 // 获得当前通知的UI组件集合
                                                                                 RemoteViews contentView = mNotification.contentView;
                                                                                 // Only rates 1 to 99 update the bar and the saved
                                                                                 // rate; 0 leaves the notification as it was, and 100
                                                                                 // switches it to the finished state below.
                                                                                 if (rate > 0
                                                                                     && rate < 100)
                                                                                 {
                                                                                     preferences
                                                                                         .edit()
                                                                                         .putInt(
                                                                                             "progress_rate",
                                                                                             rate)
                                                                                         .commit();
                                                                                     contentView
                                                                                         .setTextViewText(
                                                                                             R.id.rate,
                                                                                             rate
                                                                                                 + "%");
                                                                                     contentView
                                                                                         .setProgressBar(
                                                                                             R.id.progress,
                                                                                             100,
                                                                                             rate,
                                                                                             false);
                                                                                 }
                                                                                 else if (rate == 100)
                                                                                 {
                                                                                     // 更改进度值为0
                                                                                     preferences
                                                                                         .edit()
                                                                                         .putInt(
                                                                                             "progress_rate",
                                                                                             0)
                                                                                         .commit();
                                                                                     // Assigning the flags replaces any previous flags
                                                                                     // with just auto-cancel, and clearing contentView
                                                                                     // makes the standard title and text from
                                                                                     // setLatestEventInfo show instead of the custom
                                                                                     // progress layout; the saved rate is reset to 0 just
                                                                                     // before.
                                                                                     mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                                                                                     mNotification.contentView = null;
                                                                                     // 点击通知安装下载的安装包
                                                                                     Intent intent = new Intent();
                                                                                     intent
                                                                                         .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                     intent
                                                                                         .setAction(Intent.ACTION_VIEW);
                                                                                     // Same file and package-archive MIME type that
                                                                                     // openFile uses, so tapping the finished
                                                                                     // notification opens the installer for the
                                                                                     // downloaded file.
                                                                                     intent
                                                                                         .setDataAndType(
                                                                                             Uri
                                                                                                 .fromFile(new File(
                                                                                                     (sdPath + folder + fileName))),
                                                                                             "application/vnd.android.package-archive");
                                                                                     // 点击即可安装
                                                                                     PendingIntent contentIntent = PendingIntent
                                                                                         .getActivity(
                                                                                             context,
                                                                                             0,
                                                                                             intent,
                                                                                             PendingIntent.FLAG_UPDATE_CURRENT);
                                                                                     // Replaces the launcher-activity PendingIntent that
                                                                                     // setUpNotification attached, so from now on a tap
                                                                                     // installs instead of returning to the app.
                                                                                     mNotification
                                                                                         .setLatestEventInfo(
                                                                                             context,
                                                                                             "下载完成",
                                                                                             "文件已下载完毕",
                                                                                             contentIntent);

                                                                                 }
                                                                                 // Posting again under NOTIFY_ID updates the existing
                                                                                 // notification in place instead of adding a new one.
                                                                                 mNotificationManager
                                                                                     .notify(
                                                                                         NOTIFY_ID,
                                                                                         mNotification);
                                                                             }
                                                                         }

                                                                         // Rebuilds the shared loadInfo from the message and
                                                                         // redraws the dialog text and bar through
                                                                         // showProgress.
                                                                         if (bundle != null)
                                                                         {
                                                                             // 下载中
                                                                             loadInfo = new LoadInfo(
                                                                                 fileSize,
                                                                                 compeleteSize, url);
                                                                             showProgress(loadInfo);
                                                                         }
                                                                         // Completion is detected from the dialog's bar:
                                                                         // showProgress set its max to fileSize and its
                                                                         // progress to the completed amount, so they meet
                                                                         // when the whole file has arrived.
                                                                         if (ProgressBar.getProgress() == ProgressBar
                                                                             .getMax())
                                                                         {// 下载完成
                                                                             // The URL's downloader has its records deleted and
                                                                             // its state reset before being dropped from the map,
                                                                             // so a later startDown for the same URL builds a
                                                                             // fresh Downloader.
                                                                             downloader = downloaders
                                                                                 .get(url);
                                                                             if (downloader != null)
                                                                             {
                                                                                 downloader
                                                                                     .delete(url);
                                                                                 downloader.reset();
                                                                             }
                                                                             // The four-second delay lets the user see the
                                                                             // finished state before mHandler_result code 0 opens
                                                                             // the installer and exits.
                                                                             downloaders.remove(url);
                                                                             // 延时打开安装文件
                                                                             mHandler_result
                                                                                 .sendEmptyMessageDelayed(
                                                                                     0, 4 * 1000);
                                                                         }
                                                                         break;
                                                                     // Timeout: the dialog is closed, the last-used
                                                                     // downloader is paused, a toast is shown, and one
                                                                     // second later code 4 clears all notifications.
                                                                     case 3:
                                                                         // 连接超时提示
                                                                         alertDialog_DownLoad
                                                                             .dismiss();
                                                                         // Uses the downloader field, which startDown sets
                                                                         // before each download, so it is null if no download
                                                                         // was ever started.
                                                                         downloader.pause();
                                                                         Toast
                                                                             .makeText(
                                                                                 context,
                                                                                 "连接超时，请稍后再试！",
                                                                                 Toast.LENGTH_SHORT)
                                                                             .show();
                                                                         // Clears notifications after the toast instead of at
                                                                         // once, through this same handler's code 4.
                                                                         mHandler
                                                                             .sendEmptyMessageDelayed(
                                                                                 4, 1 * 1000);
                                                                         break;
                                                                     // Removes every notification posted by this app,
                                                                     // including the background-download one.
                                                                     case 4:
                                                                         // 清除所有通知
                                                                         mNotificationManager
                                                                             .cancelAll();
                                                                         break;
                                                                     // Sent by the cancel button during a forced update;
                                                                     // it clears notifications and exits through the
                                                                     // application object.
                                                                     case 2:
                                                                         // 退出程序
                                                                         exitProcess(context);
                                                                         break;

                                                                 }

                                                             };

                                                         };
    /**
     * 结果
     */
    protected Handler mHandler_result                    = new Handler()
                                                         {
                                                             // Handles code 1, sent by the background button, and
                                                             // code 0, sent four seconds after completion.
                                                             public void handleMessage(Message msg)
                                                             {
                                                                 switch (msg.what)
                                                                 {
                                                                     case 1:
                                                                         // The notification is set up before the dialog is
                                                                         // dismissed, so progress stays visible when leaving
                                                                         // the dialog; later progress messages update it
                                                                         // because isDownBack is already true.
                                                                         setUpNotification();
                                                                         alertDialog_DownLoad
                                                                             .dismiss();// 关闭进度展示

                                                                         preferences = context
                                                                             .getSharedPreferences(
                                                                                 "User_Informations",
                                                                                 Context.MODE_PRIVATE);
                                                                         // The flag defaults to true: on the first background
                                                                         // request it is only switched to false, and on every
                                                                         // later request the application's remo(context) is
                                                                         // called instead.
                                                                         boolean isFirstLogin = preferences
                                                                             .getBoolean(
                                                                                 "isFirstLogin",
                                                                                 true);
                                                                         if (isFirstLogin)
                                                                         {
                                                                             preferences
                                                                                 .edit()
                                                                                 .putBoolean(
                                                                                     "isFirstLogin",
                                                                                     false)
                                                                                 .commit();
                                                                         }
                                                                         else
                                                                         {
                                                                             OrderMealsApplication
                                                                                 .getInstance()
                                                                                 .remo(context);
                                                                         }
                                                                         break;
                                                                     case 0:
                                                                         // 开启安装界面
                                                                         openFile(new File(sdPath
                                                                             + folder + fileName));
                                                                         break;
                                                                 }
                                                                 // Runs after the switch for every code, including
                                                                 // ones not handled here.
                                                                 super.handleMessage(msg);
                                                             };
                                                         };

    /**
     * 
     * 功能:单例模式
     * 
     * @return
     */
    public static DialogDownLoadUtil getInstance()
    {
        // Creation is checked twice so that threads passing the first check together still build
        // only one instance; the lock is taken on DialogUtil.class, so it shares a monitor with
        // any other code synchronized on that class.
        if (mInstance == null)
        {
            // 保持一致性
            synchronized (DialogUtil.class)
            {
                if (mInstance == null)
                {
                    // 实例化
                    mInstance = new DialogDownLoadUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 
     * 功能:显示下载对话框
     */
    protected void showDownLoadDialog(int code, Context mContext, String downLoadUrl, String isMust)
    {
        // The context is kept for the handlers, openFile and notifications; each new dialog
        // replaces it, so the most recent caller's context is used.
        context = mContext;
        oncreateDialog_DownLoad(code, mContext, downLoadUrl, isMust);
    }

    /**
     * 
     * 功能:清楚通知管理
     */
    public void clearNotificationManager()
    {
        // Null until oncreateDialog_DownLoad has fetched the service, so calls before any dialog
        // do nothing.
        if (mNotificationManager != null)
        {
            mNotificationManager.cancelAll();
        }
    }

    /**
     * 功能:打开文件，安装软件
     */
    private void openFile(File file)
    {
        // Resets the saved progress and sets "first_start" to true with two separate commits, each
        // written before the installer is started.
        SharedPreferences preferences = context.getSharedPreferences("User_Informations",
            Context.MODE_PRIVATE);
        preferences.edit().putInt("progress_rate", 0).commit();
        preferences.edit().putBoolean("first_start", true).commit();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The installer is launched with a file URI and a new-task flag because the context may
        // not be an Activity.
        context.startActivity(intent);
        // 退出进程
        exitProcess(context);
    }

    /**
     * 功能:强制退出行程
     * 
     * @param context
     */
    public void exitProcess(Context context)
    {
        // 清除通知
        clearNotificationManager();
        // 退出系统
        OrderMealsApplication.getInstance().exit();
    }

    /**
     * Notification
     */
    private void setUpNotification()
    {
        // The saved rate is read every time but used only when the notification is first created;
        // an existing notification keeps its current view and just gets a new content intent.
        preferences = context
            .getSharedPreferences("User_Informations", Context.MODE_PRIVATE);
        int rate = preferences.getInt("progress_rate", 0);
        // 当前通知未初始化时创建一个完整的通知
        if (mNotification == null)
        {
            int icon = R.drawable.ic_launcher;
            CharSequence tickerText = "后台下载";
            long when = System.currentTimeMillis();
            mNotification = new Notification(icon, tickerText, when);
            // 通过FLAG_AUTO_CANCEL标记,点击后自动清除该通知
            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
            // 自定义通知中显示的内容
            RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.general_download_notification);
            contentView.setTextViewText(R.id.fileName, "正在下载订餐客户端");
            mNotification.contentView = contentView;
            // contentView2 is the same RemoteViews object just assigned, so the rate text and bar
            // are set on that layout before the notification is posted.
            RemoteViews contentView2 = mNotification.contentView;
            contentView2.setTextViewText(R.id.rate, rate + "%");
            contentView2.setProgressBar(R.id.progress, 100, rate, false);
            mNotification.contentView = contentView2;
        }
        // 使用应用程序中已有的Activity作为通知的目标
        Intent intent = new Intent();
        // A tap brings the app's start page back by class name with clear-top and reset-task
        // flags; this PendingIntent is replaced by the install intent once the download reaches
        // 100 percent.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(context.getPackageName(),
            "org.belnevio.ordermeal.activity.StartPageActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // 真正的Activity
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // 为通知指定主题内容
        mNotification.contentIntent = contentIntent;
        // 更新到通知栏中
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    /**
     * Builds and shows the custom progress dialog, fetches the notification manager and clears
     * earlier notifications, then wires the cancel, background, pause and resume controls to this
     * download URL.
     */
    protected void oncreateDialog_DownLoad(int code, final Context context, final String downLoadUrl,
        final String isMust)
    {
        alertDialog_DownLoad = new AlertDialog.Builder(context).create();
        // The notification manager is fetched here, so every later notify, cancel or cancelAll
        // depends on a dialog having been created first.
        mNotificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of the dialog's own layout.
        alertDialog_DownLoad.show();
        // Each new dialog starts in foreground mode, so the notification is not updated until the
        // user chooses the background option again.
        isDownBack = false;
        // 清楚所有通知
        clearNotificationManager();
        // Together with the layout's own cancel icon, this forces the user to leave the dialog
        // through one of its buttons rather than the back key.
        alertDialog_DownLoad.setCancelable(false);// 屏蔽返回键
        Window windows = alertDialog_DownLoad.getWindow();
        windows.setContentView(R.layout.general_download_progress);
        Button dialog_downLoad_btn_bankdown = (Button) windows
            .findViewById(R.id.dialog_downLoad_btn_bankdown);
        final Button dialog_downLoad_btn_suspended = (Button) windows
            .findViewById(R.id.dialog_downLoad_btn_suspended);
        final Button dialog_downLoad_btn_jx = (Button) windows
            .findViewById(R.id.dialog_downLoad_btn_jx);
        ImageView cancel = (ImageView) windows.findViewById(R.id.cancel);
        // isMust "1" marks a forced update and hides the background option; isMust must not be
        // null, or equals throws here.
        if (isMust.equals("1"))
        {// 如果是强制更新
            dialog_downLoad_btn_bankdown.setVisibility(View.GONE);
        }
        txt_num = (TextView) windows.findViewById(R.id.txt_num);
        txt_rate = (TextView) windows.findViewById(R.id.txt_rate);
        // Field named like the widget type, holding this dialog's bar; showProgress and the
        // completion check read it.
        ProgressBar = (ProgressBar) windows.findViewById(R.id.downloadProgressBar);
        cancel.setOnClickListener(new View.OnClickListener()
        { // 取消
                @Override
                public void onClick(View v)
                {
                    // Cancel asks the URL's downloader to delete its download but leaves its entry
                    // in downloaders, so a later startDown reuses that object.
                    if (alertDialog_DownLoad != null && alertDialog_DownLoad.isShowing())
                    {
                        // 删除下载
                        if (downloaders.get(downLoadUrl) != null)
                        {
                            // Looked up by this dialog's URL, which was captured when the dialog
                            // was created.
                            downloaders.get(downLoadUrl).delete(downLoadUrl);
                        }
                        // 隐藏dialog
                        alertDialog_DownLoad.dismiss();
                        // A forced update exits the app at once through code 2; otherwise
                        // notifications are cleared two seconds later through code 4.
                        if (isMust.equals("1"))
                        {// 强制更新退出应用
                            mHandler.sendEmptyMessage(2);
                        }
                        else
                        {// 不是强制更新时清除通知
                            mHandler.sendEmptyMessageDelayed(4, 2 * 1000);
                        }
                    }
                }
            });

        dialog_downLoad_btn_bankdown.setOnClickListener(new View.OnClickListener()
        { // 后台下载
                @Override
                public void onClick(View v)
                {
                    // 下载后台
                    isDownBack = true;
                    // Code 1 posts the notification and closes the dialog; if the suspend button
                    // is hidden the download is paused, so it is also resumed here.
                    mHandler_result.sendEmptyMessage(1);
                    if (dialog_downLoad_btn_suspended.getVisibility() == View.GONE)
                    {// 已暂停时恢复下载
                        startDown(downLoadUrl);
                    }
                }
            });
        // Pausing swaps the buttons: suspend is hidden and resume is shown, which is the state the
        // background button checks.
        dialog_downLoad_btn_suspended.setOnClickListener(new View.OnClickListener()
        { // 暂停
                @Override
                public void onClick(View v)
                {
                    // 暂停
                    if (downloaders.get(downLoadUrl) != null)
                    {
                        // Missing downloaders are skipped, so pausing before a download exists
                        // only swaps the buttons.
                        downloaders.get(downLoadUrl).pause();
                    }
                    dialog_downLoad_btn_suspended.setText("暂停");
                    dialog_downLoad_btn_jx.setVisibility(View.VISIBLE);
                    dialog_downLoad_btn_suspended.setVisibility(View.GONE);
                }
            });
        // Resuming goes through startDown, which reuses the stored downloader for the URL and
        // swaps the buttons back.
        dialog_downLoad_btn_jx.setOnClickListener(new View.OnClickListener()
        { // 继续下载
                @Override
                public void onClick(View v)
                {
                    // startDown starts the download only if the stored downloader is not already
                    // running, so repeated taps do not start it twice.
                    startDown(downLoadUrl);// 开始下载，获得进度条
                    dialog_downLoad_btn_jx.setText("继续下载");
                    dialog_downLoad_btn_suspended.setVisibility(View.VISIBLE);
                    dialog_downLoad_btn_jx.setVisibility(View.GONE);
                }
            });

    }

    /**
     * 
     * 功能:下载文件；调用这个方法
     * 
     * @param downLoadUrl
     *            下载地址
     * @param mContext
     *            下载环境
     * 
     */
    public void downLoadFile(final String downLoadUrl, final Context mContext, final String isMust)
    {
        // Public entry point: creates the dialog and starts the download only if enough space is
        // free, otherwise it only shows a toast.
        try
        {
            // The threshold is 10 * 1024 * 1024 = 10485760, compared with whatever
            // DownLoadUtil.getAvailaleSize() returns; the value must be strictly greater.
            long hasSize = DownLoadUtil.getAvailaleSize();
            if (hasSize > 10 * 1024 * 1024)
            {// 10M
                // 文件参数
                downLoadParameter(downLoadUrl);
                // 显示dialog
                showDownLoadDialog(1, mContext, downLoadUrl, isMust);
                // 开始下载，获得进度条
                startDown(downLoadUrl);
            }
            else
            {
                Toast.makeText(mContext, "您好，由于手机磁盘空间不足，无法下载新版本!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        catch (Exception e)
        {
            // Any exception, including one from a URL with no slash in downLoadParameter, is only
            // printed; a dialog that was already shown stays open.
            e.printStackTrace();
        }

    }

    /**
     * 下载文件
     * 
     * @param downLoadUrl 下载地址
     */
    private void startDown(String downLoadUrl)
    {
        // One thread per download is passed to Downloader.
        int threadcount = 1;
        try
        {
            downloader = downloaders.get(downLoadUrl);
            // 生成文件目录、
            DownLoadUtil.createDir(sdPath + folder);
            // A downloader is created once per URL and kept in the map, so pause and resume act on
            // the same object and its saved progress.
            if (downloader == null)
            {
                // The Downloader is given mHandler, which is how its progress and timeout messages
                // reach this class.
                downloader = new Downloader(downLoadUrl, sdPath + folder + fileName, threadcount,
                    context, mHandler);
                downloaders.put(downLoadUrl, downloader);
            }
            if (!downloader.isdownloading())
            {// 没被下载
                // The current progress is shown before download() is called, so a resumed download
                // opens at its saved position rather than at zero.
                loadInfo = downloader.getDownloaderInfors();
                showProgress(loadInfo);// 开启进度展示
                downloader.download();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度
     */
    private void showProgress(LoadInfo loadInfo)
    {
        // Division by 1024 is done on ints before widening, so fractions are dropped: complete
        // 1500 gives 1.0 and the text reads "1.0K/..."; fileSize 2048000 gives 2000.0.
        int complete = loadInfo.getComplete();// 总共完成的进度
        int fileSize = loadInfo.getFileSize();// 文件总大小
        double downSize = complete / 1024;
        double sumSize = fileSize / 1024;
        String txt_n = downSize + "K/" + sumSize + "K";
        txt_num.setText(txt_n);
        double rates = 0;
        // The percentage is computed from the truncated kilobyte values, so under 1024 completed
        // units it shows 0%; a file smaller than 1024 units gives sumSize 0 and the rate stays 0.
        if (sumSize != 0)
        {
            rates = (double) downSize / sumSize * 100;
        }
        int rate = (int) rates;
        // The bar uses the raw, untruncated counts, so the completion check in mHandler compares
        // exact values even though the text is rounded.
        ProgressBar.setMax(fileSize);
        ProgressBar.setProgress(complete);// 设置进度条
        txt_rate.setText(rate + "%");
    }

    /**
     * 
     * 功能:下载文件基本参数
     * 
     * @param url
     *            下载文件路径
     */
    private void downLoadParameter(String url)
    {
        // A null or empty URL leaves the previous downLoadUrl and fileName unchanged while the
        // folder and base path below are still reset.
        if (url != null && !"".equals(url))
        {
            downLoadUrl = url;
            int fileNameStart = url.lastIndexOf("/");// 取出文件名
            fileName = url.substring(fileNameStart);
        }
        // The folder is reset on each call, so any earlier change to it lasts only until the next
        // download.
        folder = "DOWN_LOAD/";
        // The base path is fetched again on each call instead of being cached, so it reflects
        // DownLoadUtil's current result.
        sdPath = DownLoadUtil.getFileUtils();
    }

}
