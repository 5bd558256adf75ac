/*
 * Backs a list of nearby businesses, each row showing the item's type name, its per-person
 * consumption and its distance from the user's last saved position. The saved position is read
 * from preferences once, in the constructor, while row data comes from setData. getView inflates
 * or reuses a row through its ViewHolder tag, fills the text views, and computes the distance only
 * when both the user's and the business's latitudes are present.
 */
package org.belnevio.ordermeal.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.zb.gaokao.R;

import java.util.List;

import org.belnevio.ordermeal.utils.Utils;

/**
 * 附近商家适配器
 */
public class MyBusinessAdapter extends CommonAdapter
{

    /**
     * Set only through setData; getCount, getItem and getView read it directly, so setData must be
     * called before the adapter is attached to a list.
     */
    private List<MenuTypeItemResBean> mList;
    /**
     * Shared across getView calls and overwritten on every call, so it only describes the row
     * currently being bound.
     */
    private ViewHolder                holder              = null;

    /**
     * Read once in the constructor; a location saved to preferences later is not seen by this
     * adapter instance.
     */
    private String                    currentLatitude     = null;
    private String                    currentLongitude    = null;
    /**
     * Overwritten for each row in getView and only meaningful during that call.
     */
    private String                    businessLatitude    = null;
    private String                    businessLongitude   = null;
    private final SharedPreferences   preferences;

    public MyBusinessAdapter(Context context)
    {
        super(context);
        // Mode 0 is Context.MODE_PRIVATE; the empty-string defaults mean "no location known",
        // which getView checks before computing a distance.
        preferences = context.getSharedPreferences("User_Informations", 0);
        currentLatitude = preferences.getString("latitudes", "");
        currentLongitude = preferences.getString("longitudes", "");
    }

    public void setData(List<MenuTypeItemResBean> mList)
    {
        this.mList = mList;
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is simply its position, so ids are not stable if setData replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView != null)
        {
            holder = (ViewHolder) convertView.getTag();
        }
        else
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.business_name, null);
            holder.businessLogo = (ImageView) convertView.findViewById(R.id.businessLogo);
            holder.menuName = (TextView) convertView.findViewById(R.id.menuName);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        }
        holder.menuName.setText(mList.get(position).getTypeName());
        // For example, a consumption of 35 is shown as "人均:35".
        holder.price.setText("人均:" + mList.get(position).getPersionalConsumption());

        businessLatitude = mList.get(position).getLatitude();
        businessLongitude = mList.get(position).getLongitude();
        // Only the latitudes are tested; the distance string from Utils.getDistance is shown with
        // "km" appended, e.g. "1.2" becomes "1.2km".
        if (currentLatitude != null && !currentLatitude.equals("") && businessLatitude != null
            && !businessLatitude.equals(""))
        {
            String distance = Utils.getDistance(Double.parseDouble(currentLatitude),
                Double.parseDouble(currentLongitude), Double.parseDouble(businessLatitude),
                Double.parseDouble(businessLongitude));
            holder.address.setText(distance + "km");
        }
        else
        {
            // Recycled rows keep their old text, so the address field is cleared explicitly when
            // no distance can be computed.
            holder.address.setText("");
        }
        mList.get(position).getBusinessPic();

        return convertView;
    }

    public final class ViewHolder
    {
        public ImageView businessLogo = null;
        public TextView  menuName     = null;
        public TextView  price        = null;
        public TextView  address      = null;
    }
}
