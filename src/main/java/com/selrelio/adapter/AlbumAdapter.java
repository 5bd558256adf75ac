/*
 * Grid adapter that shows PhoneInfoBean photos in square cells, each with an image and a delete
 * button that is visible only while deletable is set. Data can be appended, prepended or replaced,
 * and each change is followed by notifyDataSetChanged. getView builds or reuses a cell, loads the
 * image from HttpConnManager.URL_BASE plus the photo path, and stores the row position on the
 * delete button. onClick uses that position to drop the photo locally and send a delete request to
 * the server, then shows a toast on success.
 */
package com.selrelio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;

public class AlbumAdapter extends BaseAdapter implements View.OnClickListener{
    boolean deletable;
    /**
     * The grid refreshes only when the flag actually changes, so repeated calls with the same
     * value cause no redraw.
     */
    public void setDeletable(boolean deletable){
        if(this.deletable!=deletable){
            this.deletable = deletable;
            notifyDataSetChanged();
        }
    }

	Context mContext;
	
	List<PhoneInfoBean> phoneList;

	public AlbumAdapter(Context mContext,PhoneInfoResBean phonelist) {
		super();
		this.mContext = mContext;
		this.phoneList=phonelist.getPhoneList();
	}
	
	public AlbumAdapter(Context mContext,List<PhoneInfoBean> phonelist) {
		super();
		this.mContext = mContext;
		this.phoneList=phonelist;
	}
    public void addData(List<PhoneInfoBean> data){
        if(phoneList==null) phoneList = new ArrayList<PhoneInfoBean>();
        phoneList.addAll(data);
        notifyDataSetChanged();
    }
    public void addDataAtFront(List<PhoneInfoBean> data){
        // Builds a new list instead of inserting into the old one. Unlike addData, this needs
        // phoneList to be non-null, because addAll on a null list throws.
        List<PhoneInfoBean> old = phoneList;
        phoneList = new ArrayList<PhoneInfoBean>();
        phoneList.addAll(data);
        phoneList.addAll(old);
        notifyDataSetChanged();
    }

    public void replaceData(List<PhoneInfoBean> data){
        // Clears the existing list in place, so a list handed to the constructor is emptied too.
        // phoneList must be non-null here.
        phoneList.clear();
        phoneList.addAll(data);
        notifyDataSetChanged();
    }

	public List<PhoneInfoBean> getPhoneList() {
		return phoneList;
	}

	@Override
	public int getCount() {
		return phoneList == null ? 0 : phoneList.size();
	}

	@Override
	public Object getItem(int position) {
		return phoneList == null ? null : phoneList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag tag;
		if (convertView == null) {
            tag = new Tag();
			convertView = View.inflate(mContext, R.layout.grid_item, null);
			tag.imageView=(ImageView)convertView.findViewById(R.id.imageView);
            tag.deleteView=(ImageButton)convertView.findViewById(R.id.deleteButton);
            tag.deleteView.setOnClickListener(this);
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			if (parent instanceof GridView) {
				// 三列正方形格子
				int width = (dm.widthPixels - ((GridView) parent).getHorizontalSpacing() * 2) / 3;
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
				convertView.setLayoutParams(params);
			} else {
				// Only a GridView parent is accepted; any other parent throws when a new cell is
				// created.
				throw new RuntimeException("this is a gridview adapter,but you supply a " + parent.getClass().getSimpleName());
			}
            convertView.setTag(tag);
		}else{
            tag = (Tag) convertView.getTag();
        }
        if(deletable){
            tag.deleteView.setVisibility(View.VISIBLE);
        }else{
            tag.deleteView.setVisibility(View.INVISIBLE);
        }
        // The position is reset on every bind, because a recycled button would otherwise keep the
        // index of its previous row.
        tag.deleteView.setTag(position);
        String path = HttpConnManager.URL_BASE+phoneList.get(position).getPath();
        // Loads through a listener holding this ImageView; the path is kept on the view so a load
        // finishing after the view is recycled does not replace the newer row's image.
        tag.imageView.setTag(R.id.imageView, path);
        ImageLoader.getInstance().loadImage(path,new ImageSize(100,100),new AdapterImageLoadingListener(tag.imageView));
		return convertView;
	}

    private ICallBack delPhotoCallback = new ICallBack() {
        @Override
        public void updateUI(Object resbean) {
            Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {
        // The row is removed locally before the request is sent, and the callback only shows a
        // toast, so the grid changes whatever the server replies. Only the removed bean's id goes
        // into the request.
        int location = (Integer)v.getTag();
        MyLog.log("kobe", "location:" + location);
        PhoneInfoBean removed = phoneList.remove(location);
        notifyDataSetChanged();
        RequestBean rb = new RequestBean();
        rb.setMethodname("/photoController/delUserPhone");
        String account=PreferenceUtils.getPrefString(mContext, "account", "");
        PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
        phoneInfoBean.setId(removed.getId());
        rb.setBsrqBean(phoneInfoBean);
        AsyncTaskUtil.getInstance().executeInterface(mContext,mContext.getClass(),rb,null,delPhotoCallback,true,ResponseBean.class);

    }

    static class Tag{
		ImageView imageView;
        ImageButton deleteView;
	}

	public static class AdapterImageLoadingListener extends SimpleImageLoadingListener {

		public AdapterImageLoadingListener(ImageView imageView) {
			super();
			this.imageView = imageView;
		}

		ImageView imageView;

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Compares against the path that getView stored on the view; a null tag does not block
			// the image.
			Object current = imageView.getTag(R.id.imageView);
			if (current != null && !current.equals(imageUri)) {
				return;
			}
			imageView.setImageBitmap(loadedImage);
		}
	}
}
