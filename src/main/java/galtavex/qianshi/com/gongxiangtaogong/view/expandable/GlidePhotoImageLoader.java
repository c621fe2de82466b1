/*
 * Lets the image picker show local files by handing each path to Glide as a File.
 */
package galtavex.qianshi.com.gongxiangtaogong.view.expandable;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器用 Glide 显示图片
 */
public class GlidePhotoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide sizes the load from the ImageView, not from the width and height passed in.
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
