/*
 * Wraps Glide loads into an ImageView, with one fixed set of options per method. Each method
 * starts a request tied to the given Context and names a placeholder resource. Most of them decode
 * a static bitmap with asBitmap and skip the fade with dontAnimate. They differ in cropping,
 * placeholder, circular transform, fixed decode size or GIF playback. Where no error drawable is
 * set, Glide keeps showing the placeholder after a failed load.
 */
package com.talberia.shenshi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talberia.shenshi.R;
import com.talberia.shenshi.view.GlideCircleTransform;

public class ImageUtils {
    /**
     * asBitmap decodes a single still frame, so an animated GIF shows its first frame; centerCrop
     * fills the view and trims the overflow.
     */
    public static void initImg(Context context, String url, ImageView img) {
        Glide.with(context).load(url)
                //使用Glide显示网络中的图片，
                .asBitmap()
                .centerCrop()
                //图片取不到时，默认加载的图片
                .placeholder(R.mipmap.img_error)
                .dontAnimate()
                .into(img);
    }

    /**
     * Same options as initImg, but uses the img_errorw placeholder.
     */
    public static void initWImg(Context context, String url, ImageView img) {
        Glide.with(context).load(url)
                //使用Glide显示网络中的图片，
                .asBitmap()
                .centerCrop()
                //图片取不到时，默认加载的图片
                .placeholder(R.mipmap.img_errorw)
                .dontAnimate()
                .into(img);
    }
    /**
     * Same options as initImg, with my_page_bg as the placeholder.
     */
    public static void initHomeImg(Context context, String url, ImageView img) {
        Glide.with(context).load(url)
                //使用Glide显示网络中的图片，
                .asBitmap()
                .centerCrop()
                //图片取不到时，默认加载的图片
                .placeholder(R.mipmap.my_page_bg)
                .dontAnimate()
                .into(img);
    }
    /**
     * Without asBitmap or centerCrop, GIFs can animate and scaling follows the ImageView's own
     * scaleType.
     */
    public static void initImgnocnter(Context context, String url, ImageView img) {
        Glide.with(context).load(url)
                //使用Glide显示网络中的图片，
                .placeholder(R.mipmap.img_error)
                .dontAnimate()
                .into(img);
    }

    /**
     * Overload that loads a drawable resource id with the same options as the URL version.
     */
    public static void initImg(Context context, int resId, ImageView img) {
        Glide.with(context).load(resId)
                //使用Glide显示网络中的图片，
                .asBitmap()
                .centerCrop()
                //图片取不到时，默认加载的图片
                .placeholder(R.mipmap.img_error)
                .dontAnimate()
                .into(img);
    }

    //不剪切图片
    public static void initImgs(Context context, String url, ImageView img) {
        // Keeps the full image with no cropping; fitting is left to the ImageView's scaleType.
        Glide.with(context).load(url)
                //使用Glide显示网络中的图片，
                .asBitmap()
                .placeholder(R.mipmap.img_error)
                .dontAnimate()
                .into(img);
    }
    /**
     * 只有头像要显示为圆形时使用的加载图片方法
     *
     * @param context 当前运行环境的上下文
     * @param url     图片的网址
     * @param img     显示需要加载图片的控件
     */
    public static void initImgTrans(Context context, String url, ImageView img) {
        // The circle transform is applied to the loaded image; since dontAnimate is not set,
        // Glide's default crossfade shows when the image replaces the placeholder.
        Glide.with(context).load(url)
                //定义加载中显示的图片
                .placeholder(R.mipmap.img_error)
                //定义加载出错的图片
                .error(R.mipmap.img_error)
                //将请求后的图片初始化为圆形图片
                .transform(new GlideCircleTransform(context))
                .into(img);
    }
    /**
     * 用于特指的头像显示时，没有加载图片时的背景图片
     *
     * @param context 当前运行环境的上下文
     * @param url     头像请求网络的链接
     * @param img     显示头像的控件
     */
    public static void initImgTranss(Context context, String url, ImageView img) {
        // default_found serves as both placeholder and error image around the circular crop.
        Glide.with(context).load(url)
                //定义加载中显示的图片
                .placeholder(R.mipmap.default_found)
                //将请求后的图片初始化为圆形图片
                .transform(new GlideCircleTransform(context))
                //定义加载出错的图片
                .error(R.mipmap.default_found)
                .into(img);
    }
    /**
     * 用于特指固定的头像显示时，没有加载图片时的背景图片
     *
     * @param context 当前运行环境的上下文
     * @param url     头像请求网络的链接
     * @param img     显示头像的控件
     */
    public static void initSkImg(Context context, String url, ImageView img) {
        // override decodes at 230 by 230 pixels whatever the view size, and centerCrop trims the
        // result to that box.
        Glide.with(context).load(url)
                //使用Glide显示网络中的图片，
                .asBitmap()
                .centerCrop()
                //图片取不到时，默认加载的图片
                .placeholder(R.mipmap.img_error)
                .dontAnimate()
                .override(230,230)
                .into(img);
    }
    /**
     * asGif keeps the animation; a non-GIF source makes the load fail, and img_error is shown.
     */
    public static void initGif(Context context, String url, ImageView img) {
        Glide.with(context).load(url)
                //使用Glide显示网络中的图片，
                .asGif()
                .placeholder(R.mipmap.img_error)
                .error(R.mipmap.img_error)
                .into(img);
    }

    /**
     * Same options as initImgs.
     */
    public static void initStartImg(Context context, String url, ImageView img) {
        Glide.with(context).load(url)
                //使用Glide显示网络中的图片，
                .asBitmap()
                .placeholder(R.mipmap.img_error)
                .dontAnimate()
                .into(img);
    }





}
