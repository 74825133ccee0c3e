/*
 * Builds the gallery's top bar by inflating its own layout into itself and finding the back
 * button, the title text and the inner GalleryV2TitleContentView. The title text and its
 * visibility are handled here. Button texts, the button click callback, the radio group and a
 * custom title view are passed on to the content view. Back-button clicks go through onClick to
 * the registered OnTitleBarEvent. Every method except setOnTitleBarEvent first calls PatchProxy
 * and returns early when the result reports isSupported.
 */
package ctrip.base.ui.gallery.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.styleimpl.gallerytitlebar.GalleryV2BaseTitleBar;
import ctrip.base.ui.mediatools.util.CTMediaToolsTextUtil;

/**
 * 框架顶部的导航栏
 *
 */

public class CtripGalleryV2TitleBar extends  GalleryV2BaseTitleBar implements View.OnClickListener {
    /**
     * Shared hook handed to each PatchProxy call in this class; the returned isSupported flag
     * decides whether a method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 总UI
     */
    private GalleryV2TitleContentView mContentView;
    /**
     * 返回按钮
     */
    private View mBackBtn;

    /**
     * 标题TextView
     */
    private  TextView mTitleTv;

    /**
     * 事件回调
     */
    private OnTitleBarEvent mOnTitleBarEvent;


    public CtripGalleryV2TitleBar(@NonNull Context context) {
        super(context);
        // The fields are filled here, so the setters below rely on it; if the guard in init
        // returns early, the fields stay null.
        this.init();

    }

    /**
     * 初始化视图
     */
    private void init(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31941, new Class[0]).isSupported){
            return;
        }
        // attachToRoot is true, so the inflated views become children of this bar and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_galleryv2_ctrip_titlebar,this,true);
        //控件
        mContentView = (GalleryV2TitleContentView) findViewById(R.id.galleryv2_title_content_view);
        mTitleTv = (TextView)findViewById(R.id.gallery_title_tv);
        mBackBtn = (View)findViewById(R.id.common_galleryv2_btn_back);
        // This bar listens to the back button itself; onClick then checks which view was clicked.
        mBackBtn.setOnClickListener(this);
        CTMediaToolsTextUtil.setTextBold(mTitleTv);
    }

    @Override
    public void setTitle(String title) {
        if(PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 31946, new Class[]{String.class}).isSupported){
            return;
        }
        mTitleTv.setText(title);
    }

    @Override
    public void setOnTitleBarEvent(OnTitleBarEvent onTitleBarEvent) {
        // No guard or null check; passing null makes back clicks do nothing.
        this.mOnTitleBarEvent = onTitleBarEvent;
    }

    @Override
    public void setButton1Text(String text) {
        if(PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 31947, new Class[]{String.class}).isSupported){
            return;
        }
        mContentView.setButton1Text(text);
    }

    @Override
    public void setButton2Text(String text) {
        if(PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 31948, new Class[]{String.class}).isSupported){
            return;
        }
        mContentView.setButton2Text(text);
    }

    @Override
    public void setOnTitleButtonClick(OnTitleButtonClick onTitleButtonClick) {
        if(PatchProxy.proxy(new Object[]{onTitleButtonClick}, this, changeQuickRedirect, false, 31944, new Class[]{OnTitleButtonClick.class}).isSupported){
            return;
        }
        // The callback is stored in the content view, so button1 and button2 clicks never pass
        // through this class's onClick.
        mContentView.setOnTitleButtonClick(onTitleButtonClick);
    }

    @Override
    public void setTitleBarTitleCustomview(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31945, new Class[]{View.class}).isSupported){
            return;
        }
        mContentView.setTitleBarTitleCustomview(view);
    }

    @Override
    public void setTitleRadioShow(boolean titleRadioShow) {
        if(PatchProxy.proxy(new Object[]{new Byte(titleRadioShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31942, new Class[]{boolean.class}).isSupported){
            return;
        }
        mContentView.setTitleRadioShow(titleRadioShow);
    }

    @Override
    public void setTitleShow(boolean titleShow) {
        if(PatchProxy.proxy(new Object[]{new Byte(titleShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31943, new Class[]{boolean.class}).isSupported){
            return;
        }
        // GONE drops the title from layout instead of leaving an empty gap, as INVISIBLE would.
        mTitleTv.setVisibility(titleShow ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31949, new Class[]{View.class}).isSupported){
            return;
        }
        // Compares by reference, so a click from any other view is ignored.
        if(view == mBackBtn){
            if(mOnTitleBarEvent != null){
                mOnTitleBarEvent.onBackBtnClick();
            }
        }
    }


}
