package ctrip.android.reactnative.preloadv2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;

import ctrip.android.reactnative.CRNURL;
import ctrip.crn.instance.JSExecutorType;

/**
 * 预加载实例2.0 中间实体
 *
 */
public class CRNPreloadInstanceEntity {
    /**
     * Lifecycle of one preloaded instance; only SUCCESSED means the instance is ready to hand out.
     */
    public enum InstancePreloadStatus{
        PROCESSING,//未开始或进行中
        FAILED,//失败了
        SUCCESSED//成功准备好
    }
    //--------平台等阶段需要置入的--------------------------------

    //@desc 预加载的实例管理者
    public ReactInstanceManager mInstanceManager=null;
    //@desc 预加载的实例管理者
    public ReactHostImpl mReactHost=null;

    /**
     * Both the legacy ReactInstanceManager and the ReactHostImpl fields exist; which pair is
     * filled depends on the runtime in use, the other stays null.
     */
    public boolean ignoreRNRes;
    //@desc 预加载的rootView
    public ReactRootView mReactRootView=null;
    //@desc 预加载的rootView
    public ReactSurfaceImpl mReactSurface=null;
    //业务包是否已经下载了
    public boolean isPackageDownload;
    //业务包是否解压安装了
    public boolean isPackageInstalled;

    //---------------容器创建--根据Activity创建(这时候正常是会阻塞); -------------------

    //@desc 父Activity的标识
    @NonNull
    public String mActivityIdentifyCode;
    //@desc 卸载-安装-下载 减1(pkgID)
    public boolean hasDeletePkg;

    //---------------容器创建--根据Activity创建(这时候正常是会阻塞) --------------------

    //=================容器创建 fromRestoredAct [创建activity时(包括重启情况的，false)] ==============
    //@desc 是否的Activity在重启时候的创建
    public boolean isFromRestoredAct;
    //@desc 初始化数据
    public Bundle mInitialArgsBundle;
    //@desc Instance的公共包ID
    public String mCommonPackageId;
    //@desc Instance的业务包ID
    public String mBusinessPackageId;
    //@desc 初始化状态
    @NonNull
    public InstancePreloadStatus mInstancePreloadStatus;
    //@desc 标志容器的KEY
    @NonNull
    public String mMarkInstanceKey;
    //@desc 原CRNURL
    @NonNull
    public CRNURL mCRNURL;
    //@desc 产品名
    @NonNull
    public String mProductName;
    //@desc 创建容器阶段参数 最终通过mGlobalDataPlugin.setExtraData方法读取
    @Nullable
    public JSONObject mInitParamsJSON;
    //@desc 更新容器阶段参数 最终通过nativeParams读取
    @Nullable
    public JSONObject mUpdateParamsJSON;
    //@desc 标志Instance是否被Activity绑定过，避免重复绑定
    public boolean isFromActivity;
    //@desc 标志容器是否存在
    public volatile boolean isContainerExist;
    //@desc 标志业务包是否正在下载中
    public volatile boolean isPackageDownloading;


    //---------------容器创建--业务包状态等-------------------------------------------------

    //@desc 针对非业务方使用的实例，是否会出现业务方使用情况
    public boolean isNotWorkingForBusiness;
    //包安装或者下载的哪步
    public int pkgInstallOrDownloadInfo=0;
    //业务包下载耗时
    public long businessPkgDownloadTime=0;
    //业务方获取实例耗时（native阶段）
    public long businessGetInstanceTime=0;
    //@desc 指示优先使用的jsExecutorType
    public JSExecutorType mAssignJSExecutorType;
    //@desc 是否需要初始View
    public boolean mNeedInitialView;
    //@desc InstanceManager构建耗时
    public double mPrepareInstanceCost;
    //@desc InstanceManager时开始加载公有基础包耗时
    public double mInstallCommonPkgCost;
    //@desc InstanceManager时加载业务包耗时
    public double mInstallBusinessPkgCost;
    //@desc 加载业务bundle耗时
    public double mLoadBusinessBundleCost;

    //===================================================================
    //@desc 创建实例错误码
    public int mErrorCode = -1;
    //@desc 创建实例子错误码
    public int mSubCode = 0;
    //@desc 创建实例错误描述
    public String mErrorMessage;
    //@desc 创建实例错误详情
    public String mErrorDetail;
    //@desc CRN页面信息
    public String mCRNPageInfo;
    //@desc 当前任务步骤描述
    public String mCurrentStepDesc = "";
    //@desc 当前任务统计描述
    public String mAllTaskStepDesc = "";
    //@desc 初始化容器耗时
    public double mAllPreloadInstanceCost;

    //@desc 发射插入mesage耗时
    public double mEmitRenderMessageCost;
    //@desc 是否已因错误结束
    public boolean hasErrorFinished = false;

    //=================公共信息=================================================
    //@desc InstanceManager Block耗时；
    public double mCreateCommonInstanceCost;

}
