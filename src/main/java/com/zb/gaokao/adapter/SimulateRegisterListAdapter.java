/*
 * Lists admission batches as rows that show the batch type and number, the year's control line,
 * and the arts and science scores, each with a checkbox. A row's box is checked when its item
 * state is "0" or when its position is the one stored by setTag. Tapping a box opens the school
 * registration screen for that batch. It then records that row as the selected one, which redraws
 * every row.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.SimulateSchoolRegister_025;
import com.zb.gaokao.model.PiCiTransBean;
import com.zb.gaokao.model.SimulateRegisterInfo;
import com.zb.gaokao.util.Util;

import java.util.List;

public class SimulateRegisterListAdapter extends BaseAdapter {
    private List<SimulateRegisterInfo> list;
    private Context mContext;
    /**
     * Position of the last row whose box was tapped. The start value -1 matches no row, so at
     * first only rows with state "0" are checked.
     */
    private int tag = -1;
    private TextView tvAlert;

    public SimulateRegisterListAdapter(Context context, List<SimulateRegisterInfo> p_beans, TextView pTvAlert) {
        mContext = context;
        list = p_beans;
        tvAlert = pTvAlert;
    }

    /**
     * Stores the selected row and redraws, so getView checks this row and unchecks the previously
     * selected one unless that row's state is "0".
     */
    public void setTag(int pPosition) {
        tag = pPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so items changed through it
     * appear after the next notifyDataSetChanged.
     */
    public List<SimulateRegisterInfo> getPhoneList() {
        return list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int pPosition) {
        return list == null ? null : list.get(pPosition);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are inflated once and reused; the holder kept in the view's tag saves the five
        // findViewById lookups when a row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.j_item_simulate_register_list, null);
            holder = new Holder();
            holder.tvPiCi = (TextView) convertView.findViewById(R.id.tv_pici);
            holder.tvControlLine = (TextView) convertView
                    .findViewById(R.id.tv_control_line);
            holder.tvWenKe = (TextView) convertView.findViewById(R.id.tv_wenke);
            holder.tvLiKe = (TextView) convertView.findViewById(R.id.tv_like);
            holder.cbStart = (CheckBox) convertView.findViewById(R.id.cb_start);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final SimulateRegisterInfo itemBean = list.get(position);
        holder.tvPiCi.setText("报考批次："+ Util.convertNullToOhter(itemBean.getPi_ci_type()) + " 第" + itemBean.getPi_ci() + "批");
        holder.tvControlLine.setText(Util.convertNullToOhter(itemBean.getYear()) + " 批次控制线");
        holder.tvWenKe.setText(" 文科： " + Util.convertNullToOhter(itemBean.getWenke_score()));
        holder.tvLiKe.setText("理科：" + Util.convertNullToOhter(itemBean.getLike_score()));
        // A reused row keeps the checked state of the item it last showed, so the box is cleared
        // first and checked again only when this item qualifies.
        holder.cbStart.setChecked(false);
        
        String state = itemBean.getState();
        if ("0".equals(state) || tag == position) {
            holder.cbStart.setChecked(true);
        }
        
        holder.cbStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PiCiTransBean bean = new PiCiTransBean();
                bean.setPi_ci(itemBean.getPi_ci());
                bean.setPi_ci_type(itemBean.getPi_ci_type());
                bean.setYear(itemBean.getYear());
                // The bean describes a new registration: an empty volunteer id and volunteer type
                // "0". It is passed to the opened screen in the bundle under the key
                // "PiCiTransBean".
                bean.setVolunteerId("");
                bean.setVolunteerType("0");
                Bundle bundle = new Bundle();
                bundle.putSerializable("PiCiTransBean", bean);
                AsyncTaskUtil.getInstance().startActivity(mContext, SimulateSchoolRegister_025.class, null, bundle);
                // Runs after the screen is started; from then on this row is drawn checked,
                // whatever its state.
                setTag(position);
            }
        });
        return convertView;
    }

    class Holder {
        TextView tvPiCi;
        TextView tvControlLine;
        TextView tvWenKe;
        TextView tvLiKe;
        CheckBox cbStart;
    }
}
