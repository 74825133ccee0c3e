/*
 * Inflates the title bar's inner layout, which holds a radio group, two buttons and a container
 * for caller-supplied views. The radio group starts hidden. The owning title bar forwards text,
 * visibility, custom view and callback calls here. Clicks on the two buttons come back through
 * onClick, which maps button1 and button2 to the matching OnTitleButtonClick method. The listener
 * may be set at any time, because it is read only when a click happens.
 */
package ctrip.base.ui.gallery.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.styleimpl.gallerytitlebar.GalleryV2BaseTitleBar;

/**
 * 标题栏的内容view
 *
 */

public class GalleryV2TitleContentView extends FrameLayout implements View.OnClickListener {
    /**
     * Shared hook handed to each PatchProxy call in this class; a supported result makes the
     * method return before its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 顶部的radio切换按钮组
     */
    private RadioGroup titleRadio;
    /**
     * 标题左边的按钮
     */
    private Button button1;
    /**
     * 标题右边的按钮
     */
    private Button button2;

    /**
     * 顶部的自定用view容器
     */
    private ViewGroup topCustomviewContanier;

    private GalleryV2BaseTitleBar.OnTitleButtonClick onTitleButtonClick;

    public GalleryV2TitleContentView(@NonNull Context context) {
        this(context,null);
    }

    public GalleryV2TitleContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors chain here with a null attrs and a 0 style, so init runs exactly
     * once whichever constructor is used.
     */
    public GalleryV2TitleContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * 初始化
     */
    private void init(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31950, new Class[0]).isSupported){
            return;
        }
        // attachToRoot is true, so the layout's views become children of this FrameLayout before
        // the lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.common_galleryv2_titlebar_content_view,this,true);
        titleRadio = (RadioGroup)findViewById(R.id.gallery_title_rg);
        button1 = (Button)findViewById(R.id.gallery_image_button1);
        button2 = (Button)findViewById(R.id.gallery_image_button2);

        topCustomviewContanier = (ViewGroup)findViewById(R.id.gallery_top_customview_contanier);
        // Hidden from the start; only setTitleRadioShow(true) makes it visible.
        titleRadio.setVisibility(View.GONE);
        //事件
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31955, new Class[]{View.class}).isSupported){
            return;
        }
        // Identity checks pick the button; with no listener set, clicks on either button are
        // ignored.
        if(view == button1){
            if(onTitleButtonClick != null){
                onTitleButtonClick.onButton1Click();
            }
        }else if(view == button2){
            if(onTitleButtonClick != null){
                onTitleButtonClick.onButton2Click();
            }
        }
    }

    /**
     * No guard; null is accepted and turns off both button callbacks.
     */
    public void setOnTitleButtonClick(GalleryV2BaseTitleBar.OnTitleButtonClick onTitleButtonClick) {
        this.onTitleButtonClick = onTitleButtonClick;
    }

    /**
     * 设置按钮文字
     */
    public void setButton1Text(String text){
        if(PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 31952, new Class[]{String.class}).isSupported){
            return;
        }
        button1.setText(text);
    }

    /**
     * 设置按钮文字
     */
    public void setButton2Text(String text){
        if(PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 31953, new Class[]{String.class}).isSupported){
            return;
        }
        button2.setText(text);
    }

    /**
     * 自定义顶部容器添加视图的
     */
    public void setTitleBarTitleCustomview(View view){
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31954, new Class[]{View.class}).isSupported){
            return;
        }
        // addView appends, so calling this twice keeps both views in the container. A view that
        // already has a parent makes Android throw IllegalStateException.
        topCustomviewContanier.addView(view);
    }

    /**
     * 控制radio是否显示
     */
    public void setTitleRadioShow(boolean show){
        if(PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31951, new Class[]{boolean.class}).isSupported){
            return;
        }
        // GONE, rather than INVISIBLE, removes the radio group from layout when it is hidden.
        titleRadio.setVisibility(show ? VISIBLE : GONE);
    }
}
