/*
 * Shows admission plan entries (planned intake, subject category, level, plan type, years of
 * study, major), each row with a follow toggle. The list comes from either constructor and can be
 * appended to, prefixed or replaced, and each change redraws the rows. Binding a row normalises
 * its state so that "0" means followed and any other value becomes "1". Tapping the toggle sends a
 * collect request and flips that state, or opens the login screen when no user id is saved.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.model.ZhaoShengBaseResBean;
import com.zb.gaokao.model.ZhaoShengResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ZhaoShengCheckListAdapter extends BaseAdapter {
    private List<ZhaoShengBaseResBean> list;
    private Context mContext;
    /**
     * These three views belong to whichever row getView bound last. They are looked up again on
     * every bind rather than kept in the holder.
     */
    ImageView ivFocus;
    TextView tvFocus;
    LinearLayout layFocus;
    private boolean deletable;

    /**
     * Redraws only when the value actually changes, so repeated calls with the same value do
     * nothing.
     */
    public void setDeletable(boolean editable){
        if(deletable!=editable){
            deletable=editable;
            notifyDataSetChanged();
        }
    }
    /**
     * Uses the list returned by the response bean's getBody as the backing list.
     */
    public ZhaoShengCheckListAdapter(Context context, ZhaoShengResBean datas) {
        mContext = context;
        list = datas.getBody();
    }
    public ZhaoShengCheckListAdapter(Context context, List<ZhaoShengBaseResBean> datas) {
        mContext = context;
        list = datas;
    }

    /**
     * Appends to the current list in place and creates one if none is set. A list passed earlier
     * to a constructor or to replaceData is therefore modified as well.
     */
    public void addData(List<ZhaoShengBaseResBean> datas) {
        if (list == null) {
            list = new ArrayList<ZhaoShengBaseResBean>();
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Puts the new items ahead of the old ones in a fresh list; the old list may be null
     * here.
     */
    public void addDataAtFront(List<ZhaoShengBaseResBean> datas) {
        List<ZhaoShengBaseResBean> tmp_list = list;
        list = new ArrayList<ZhaoShengBaseResBean>();
        list.addAll(datas);
        if (tmp_list != null) {
            list.addAll(tmp_list);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself. Null is allowed and shows no rows, because getCount then
     * returns 0.
     */
    public void replaceData(List<ZhaoShengBaseResBean> datas) {
        list = datas;
        notifyDataSetChanged();
    }

    public List<ZhaoShengBaseResBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int pPosition) {
        return list == null ? null : list.get(pPosition);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_admit_plan_check_list, null);
            holder = new Holder();
            holder.tvPlanNumber = (TextView) convertView.findViewById(R.id.tv_PlanNumber);
            holder.tvKeLei = (TextView) convertView.findViewById(R.id.tv_KeLei);
            holder.tvLevel = (TextView) convertView.findViewById(R.id.tv_Level);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_Type);
            holder.tvXueZhi = (TextView) convertView.findViewById(R.id.tv_XueZhi);
            holder.tvZhuanYe = (TextView) convertView.findViewById(R.id.tv_ZhuanYe);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        layFocus = (LinearLayout) convertView.findViewById(R.id.lay_focus);
        ivFocus = (ImageView) convertView.findViewById(R.id.iv_focus);
        tvFocus = (TextView) convertView.findViewById(R.id.tv_focus);

        final ZhaoShengBaseResBean itemBean = list.get(position);
        // Both icons are loaded on every bind so the click handler can swap them directly.
        final Drawable focusChecked = mContext.getResources().getDrawable(R.drawable.focus_checked);
        final  Drawable focusNormal = mContext.getResources().getDrawable(R.drawable.focus_normal);
        // A null state is not "0", so the row shows as not followed.
        final String state = itemBean.getState();

        holder.tvPlanNumber.setText("计划人数："+itemBean.getPlanNumber()+"人");
        holder.tvKeLei.setText(itemBean.getKeLei());
        holder.tvLevel.setText("层次："+itemBean.getLevel());
        holder.tvType.setText("计划类型："+itemBean.getType());
        holder.tvXueZhi.setText("修学年限："+itemBean.getXueZhi()+"年");
        holder.tvZhuanYe.setText(itemBean.getZhuanYe());

        // Normalises the state: "0" stays followed, and null or any other value is rewritten to
        // "1", so later code only has to tell "0" from everything else. Example: state "2" is
        // stored as "1" and shown as 关注.
        if ("0".equals(state)) {
            itemBean.setState("0");
            list.set(position, itemBean);
            tvFocus.setText("已关注");
            ivFocus.setBackground(focusChecked);
        } else {
            itemBean.setState("1");
            list.set(position, itemBean);
            tvFocus.setText("关注");
            ivFocus.setBackground(focusNormal);
        }

        layFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty saved user id means no one is logged in. In that case login_tag "2" is
                // saved before the login screen opens, and nothing is toggled.
                String id = Util.getShareData(mContext, "user_id");
                if (id.equals("")) {
                    Util.saveShareData(mContext, "login_tag", "2");
                    AsyncTaskUtil.getInstance().startActivity(mContext, LoginActivity_001.class, null, null);
                } else {
                    // state was captured when the row was bound, so it holds the value from before
                    // this tap. "0" leads to an unfollow request (flag "1"); any other value leads
                    // to a follow request (flag "0").
                    if ("0".equals(state)) {
                        T.showShort(mContext, "取消关注");
                        Util.requestMyCollect(mContext,"", itemBean.getId(), "1", "1",null);
                        itemBean.setState("1");
                        list.set(position, itemBean);
                        ivFocus.setBackground(focusNormal);
                        tvFocus.setText("关注");
                    } else {
                        T.showShort(mContext, "关注");
                        Util.requestMyCollect(mContext,"" ,itemBean.getId(), "1", "0",null);
                        itemBean.setState("0");
                        list.set(position, itemBean);
                        ivFocus.setBackground(focusChecked);
                        tvFocus.setText("已关注");
                    }
                    // Rebinding gives every row a new listener that captures the updated state.
                    // Without it, a second tap on the same row would read the old state and send
                    // the same request again.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    public class Holder {
        TextView tvPlanNumber,tvKeLei, tvLevel, tvType, tvXueZhi, tvZhuanYe;

    }
}
