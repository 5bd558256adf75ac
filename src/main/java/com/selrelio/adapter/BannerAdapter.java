/*
 * Banner adapter built on MyAdapter that shows CarouseldiagramBean images, one full-size ImageView
 * per item. Each image is loaded through ImageUtils.loadLogo, or falls back to the parent's defBmp
 * when the item has no image URL. setList stores the given list reference as the data source.
 */
package com.selrelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblaria.bean.CarouseldiagramBean;
import com.selrelio.util.ImageUtils;
import com.zb.gaokao.R;

import java.util.List;

import org.belnevio.ordermeal.view.PositionView;

public class BannerAdapter extends MyAdapter {
	private List<CarouseldiagramBean> imageUrls;

	public BannerAdapter(Context con, PositionView pointView, TextView txt_name) {
		super(con, pointView, txt_name);
	}

	public void setList(List<CarouseldiagramBean> imageUrls) {
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls != null ? imageUrls.size() : 0;
	}

	@Override
	public CarouseldiagramBean getItem(int position) {
		// Returns null instead of throwing when the list is missing or empty or the position is
		// out of range.
		return imageUrls != null && imageUrls.size() > 0 && position >= 0 && position < imageUrls.size() ? imageUrls.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class Tag {
		ImageView imageView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag tag;
		if (convertView == null) {
			tag = new Tag();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_for_shop_banner, null);
			Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
			convertView.setLayoutParams(params);
			tag.imageView = (ImageView) convertView.findViewById(R.id.banner_img_iv);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		// Taking the position modulo the list size wraps indexes past the end; with 3 banners,
		// position 4 shows the second one. imageUrls must be set before getView runs, unlike in
		// getCount.
		if (imageUrls.size() > 0) {
			CarouseldiagramBean banner = imageUrls.get(position % imageUrls.size());
			String imgUrl = banner.getImage();
			if (imgUrl != null) {
				ImageUtils.loadLogo(imgUrl, tag.imageView);
			} else {
				tag.imageView.setImageBitmap(defBmp);
			}

		}

		return convertView;
	}

}
