/*
 * Feeds a ListView with article rows, each showing an optional remote image, a coloured category
 * label, a like count, a title and an HTML-rendered summary. The list can be set in a constructor,
 * appended with addData, prepended with addDataAtFront, or swapped with replaceData; each of these
 * methods ends with notifyDataSetChanged so the list redraws. getView reuses row views through
 * Holder, so every field it sets must be set for each row, or a recycled row keeps the previous
 * article's state.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.model.ArticleInformationInfo;
import com.zb.gaokao.model.ArticleInformationResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ArticleInformationListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<ArticleInformationInfo> list;
	
	/**
	 * Leaves list null; getCount then returns 0 until data is added.
	 */
	public ArticleInformationListAdapter(Context context) {
		mContext = context;
	}
	
	public ArticleInformationListAdapter(Context context, ArticleInformationResBean resBean) {
		mContext = context;
		list = resBean.getBody();
	}
	
	public ArticleInformationListAdapter(Context context, List<ArticleInformationInfo> beans) {
		mContext = context;
		list = beans;
	}
	
	/**
	 * Appends to the end, creating the list on first use; a null argument is ignored.
	 */
	public void addData(List<ArticleInformationInfo> data) {
		if(data != null && data.size() >= 0) {
			if(list == null) {
				list = new ArrayList();
			}
			
			list.addAll(data);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Builds a new list with the new items first and the old items after, e.g. old [c, d] with
	 * data [a, b] gives [a, b, c, d]; the previous list object is left unchanged.
	 */
	public void addDataAtFront(List<ArticleInformationInfo> data) {
		if(data != null && data.size() >= 0) {
			List old = list;
			list = new ArrayList();
			list.addAll(data);
			if(old != null) {
				list.addAll(old);
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Stores the given reference as is; passing null empties the view, since getCount then returns
	 * 0.
	 */
	public void replaceData(List<ArticleInformationInfo> data) {
		list = data;
		notifyDataSetChanged();
	}
	
	public List<ArticleInformationInfo> getList() {
		return list;
	}
	
	@Override
	public int getCount() {
		return list==null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list==null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder = null;
		
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_article_information_list, null);
			
			holder = new Holder();
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon_artcle_infon);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_content);
			holder.ss_tv_area = (TextView) convertView.findViewById(R.id.ss_tv_area);
			
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		final int realPosition = position;
		holder.ivIcon.setTag(position);
		ArticleInformationInfo itemBean = list.get(position);
		if (!TextUtils.isEmpty(itemBean.getSource()) && itemBean.getSource().contains("http://") && ((Integer)holder.ivIcon.getTag()) == realPosition ) {
			ImageLoader.getInstance().displayImage(itemBean.getSource(), holder.ivIcon, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					
					// The icon is made visible only here, after a 500 ms fade-in, so a recycled
					// row hidden earlier shows its image again only once loading completes.
					Animation mShowAction = new AlphaAnimation(0,1);  
		            mShowAction.setDuration(500);  
		            view.startAnimation(mShowAction);  
		            view.setVisibility(View.VISIBLE);  
			        
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		}else {
			holder.ivIcon.setVisibility(View.GONE);
		}
		
		// A null tag becomes 0 through convertNullToZero, and parseInt throws
		// NumberFormatException on non-numeric text. Values 1 to 4 each set text, background and
		// colour and show the label, 0 hides it, and any other value leaves the label as the
		// recycled row had it.
		int tag = Integer.parseInt(Util.convertNullToZero(itemBean.getTag()));
		L.e("...............arcicle_tag............."+tag);
		switch (tag) {
		case 0:
			holder.ss_tv_area.setVisibility(View.GONE);
			break;
		case 1:
			holder.ss_tv_area.setText("推广");
			holder.ss_tv_area.setBackground(mContext.getResources().getDrawable(R.drawable.j_shape_article_tag_blue));
			holder.ss_tv_area.setTextColor(mContext.getResources().getColor(R.color.blue_article_tag));
			holder.ss_tv_area.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.ss_tv_area.setText("新闻");
			holder.ss_tv_area.setBackground(mContext.getResources().getDrawable(R.drawable.j_shape_article_tag_red));
			holder.ss_tv_area.setTextColor(mContext.getResources().getColor(R.color.red_article_tag));
			holder.ss_tv_area.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.ss_tv_area.setText("广告");
			holder.ss_tv_area.setBackground(mContext.getResources().getDrawable(R.drawable.j_shape_article_tag_green));
			holder.ss_tv_area.setTextColor(mContext.getResources().getColor(R.color.green_article_tag));
			holder.ss_tv_area.setVisibility(View.VISIBLE);
			break;
		case 4:
			holder.ss_tv_area.setText("其他");
			holder.ss_tv_area.setBackground(mContext.getResources().getDrawable(R.drawable.j_shape_article_tag_gray));
			holder.ss_tv_area.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.ss_tv_area.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		holder.tv_count.setText(list.get(position).getLikeCount());
		holder.tvTitle.setText(itemBean.getTitle());
		// fromHtml turns the summary's markup into styled text, so tags in it are not shown
		// literally.
		holder.tvContent.setText(Html.fromHtml(itemBean.getSummary()));
		return convertView;
	}
	
	public class Holder{
		ImageView ivIcon,iv_ss_zan,iv_ss_fenxiang;
		TextView tvTitle,tvContent,ss_tv_area,tv_count;
	}

}
