package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for afinal's FinalBitmap: hands the loading on to universal-image-loader (initialised
 * with its default configuration when the app has not done so), with the configured loading and
 * failure bitmaps.
 */
public class FinalBitmap {

	private final Context context;
	private Drawable loadingImage;
	private Drawable loadfailImage;

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext();
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public FinalBitmap configLoadingImage(Bitmap bitmap) {
		loadingImage = drawable(bitmap);
		return this;
	}

	public FinalBitmap configLoadfailImage(Bitmap bitmap) {
		loadfailImage = drawable(bitmap);
		return this;
	}

	public void display(ImageView imageView, String uri) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingImage)
				.showImageOnFail(loadfailImage)
				.showImageForEmptyUri(loadfailImage)
				.cacheInMemory(true)
				.build();
		loader.displayImage(uri, imageView, options);
	}

	public void clearMemoryCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

	private Drawable drawable(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}
}
