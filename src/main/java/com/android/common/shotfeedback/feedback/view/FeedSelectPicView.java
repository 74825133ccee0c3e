/*
 * Shows the chosen pictures in a four-column grid, followed by one add cell. Taps on a picture,
 * its remove button or the add cell go to a FeedItemClickListener. The data list is the one source
 * that the adapter, its holders and all callbacks read. setData replaces it, recomputes isMax
 * against nine entries and refreshes the grid, so the add cell's counter and visibility follow the
 * new size. The adapter reports one item more than data holds, and the last position is the add
 * cell. Picture cells load their bitmap asynchronously from a URI built by getImgUrl, and any
 * touch on the grid hides the soft keyboard.
 */
package com.android.common.shotfeedback.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.feekbacklibrary.R;
import com.android.common.shotfeedback.feedback.model.FeedSelectImageModel;
import com.android.common.shotfeedback.util.FeedbackPathUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.ui.image.RoundAngleImageView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedSelectPicView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced by addData and setData with the caller's own list instance, not copied, so the
     * caller and this view share one list.
     */
    private List<FeedSelectImageModel> data = new ArrayList();  //所有数据源
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private PhotoAdapter adapter;
    /**
     * True once data holds nine or more models. Only setData sets it, and AddViewHolder reads it
     * to hide the add cell.
     */
    private boolean isMax;
    /**
     * Kept from the constructor. The touch listener casts it to Activity.
     */
    private Context context;

    public FeedSelectPicView(Context context) {
        this(context, (AttributeSet) null);
    }

    public static String getImgUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, (Object) null, changeQuickRedirect, true, 3991, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String lowerUrl;
            if (!StringUtil.emptyOrNull(url) && url.length() >= 5) {
                lowerUrl = url.substring(0, 4);
                lowerUrl = lowerUrl.equalsIgnoreCase("http") ? FeedbackPathUtil.getLocalImagePath(url) : FeedbackPathUtil.getLocalImagePath(url);
                // A local copy on disk takes priority even over an http url.
                if (new File(lowerUrl).exists()) {
                    url = "file:///" + lowerUrl;
                } else if (!url.substring(0, 4).equalsIgnoreCase("http")) {
                    url = "file:///" + url;
                }
            } else {
                url = "";
            }

            return url;
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3990, new Class[0], Void.TYPE).isSupported) {
            // Passing this as root attaches the inflated layout to this RelativeLayout, and the
            // returned view is this.
            View view = LayoutInflater.from(this.context).inflate(R.layout.feedback_select_layout, this);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.feedback_select_recycleview);
            // Four columns, so with 5 pictures the add cell is the second cell of the second row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 4);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.adapter = new PhotoAdapter();
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 3992, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else {
                        // The cast requires the view to be created with an Activity context.
                        // Returning false leaves the touch to the RecyclerView, so scrolling and
                        // clicks still work; hiding the keyboard happens on every touch.
                        CtripInputMethodManager.hideSoftInput((Activity) FeedSelectPicView.this.context);
                        return false;
                    }
                }
            });
        }
    }

    public void addData(ArrayList<FeedSelectImageModel> models) {
        // Null is ignored. Unlike setData, this neither updates isMax nor refreshes the grid, so
        // the new list appears only at the next rebind or setData call.
        if (models != null) {
            this.data = models;
        }
    }

    public void setData(List<FeedSelectImageModel> models) {
        if (!PatchProxy.proxy(new Object[]{models}, this, changeQuickRedirect, false, 3989, new Class[]{List.class}, Void.TYPE).isSupported) {
            // A null list leaves the current list, isMax and the display unchanged.
            if (models != null) {
                this.data = models;
                // Nine matches the "/9" counter. For example, 9 models set isMax and hide the add
                // cell, while 8 leave it visible showing "8/9".
                if (this.data.size() >= 9) {
                    this.isMax = true;
                } else {
                    this.isMax = false;
                }

                // A full refresh is needed because both the item count and the add cell's counter
                // change.
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    private FeedItemClickListener listener;

    public void setOnItemClickListener(FeedItemClickListener l) {
        this.listener = l;
    }

    public FeedSelectPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedSelectPicView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    /**
     * Each callback gets the live data list. A listener that edits it must call setData for isMax
     * and the grid to follow.
     */
    public interface FeedItemClickListener {
        void onCloseClick(int position, List<FeedSelectImageModel> models);

        void onPicClick(int position, List<FeedSelectImageModel> models);

        void onAddClick(List<FeedSelectImageModel> models);
    }

    public class PhotoAdapter extends RecyclerView.Adapter {
        /**
         * NORMAL and ADD are the values getItemViewType returns. onCreateViewHolder compares the
         * type with 0 directly.
         */
        public static final int NORMAL = 0;
        public static final int ADD = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        PhotoAdapter() {
        }

        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3995, new Class[0], Integer.TYPE);
            // One extra item for the add cell: 3 models give 4 items, and a null list still gives
            // 1.
            return result.isSupported ? ((Integer) result.result).intValue() : FeedSelectPicView.this.data != null ? FeedSelectPicView.this.data.size() + 1 : 1;
        }

        public int getItemViewType(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3996, new Class[]{Integer.TYPE}, Integer.TYPE);
            // The position equal to data.size() is the trailing add cell. With 3 models, position
            // 3 is ADD and 0 to 2 are NORMAL. A null list makes every position NORMAL.
            return result.isSupported ? ((Integer) result.result).intValue() : FeedSelectPicView.this.data != null && FeedSelectPicView.this.data.size() == position ? 1 : 0;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 3994, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // Dispatches on the holder's class, not its view type, so each holder kind gets
                // its own bind.
                if (holder instanceof FeedSelectPicView.PhotoAdapter.MyViewHolder) {
                    ((PhotoAdapter.MyViewHolder) holder).bindData(position);
                } else if (holder instanceof PhotoAdapter.AddViewHolder) {
                    ((PhotoAdapter.AddViewHolder) holder).bindData();
                }

            }
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 3993, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            // Type 0 inflates a picture cell, and any other type inflates the add cell layout.
            // Both use the view's own context and attachToRoot false.
            return result.isSupported ? (RecyclerView.ViewHolder) result.result : viewType == 0 ? new PhotoAdapter.MyViewHolder(LayoutInflater.from(FeedSelectPicView.this.context).inflate(R.layout.item_feedback_select_pic, parent, false)) : new PhotoAdapter.AddViewHolder(LayoutInflater.from(FeedSelectPicView.this.context).inflate(R.layout.item_feedback_select_pic_last, parent, false));
        }

        /**
         * The trailing cell: an add button plus a counter of selected pictures.
         */
        public class AddViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            View view;
            TextView textView;
            RelativeLayout layout;

            public AddViewHolder(View v) {
                super(v);
                this.layout = (RelativeLayout) v.findViewById(R.id.feedback_select_item_layout);
                this.view = v.findViewById(R.id.feedback_select_item_add);
                this.textView = (TextView) v.findViewById(R.id.feedback_select_item_count);
            }

            public void bindData() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3997, new Class[0], Void.TYPE).isSupported) {
                    if (FeedSelectPicView.this.isMax) {
                        // The cell keeps its slot in the item count but collapses once the maximum
                        // is reached.
                        this.layout.setVisibility(View.GONE);
                    } else {
                        this.layout.setVisibility(View.VISIBLE);
                    }

                    // The listener is reattached on each bind and reads data at click time, so it
                    // passes the list last set by addData or setData.
                    this.view.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3998, new Class[]{View.class}, Void.TYPE).isSupported) {
                                if (FeedSelectPicView.this.listener != null) {
                                    FeedSelectPicView.this.listener.onAddClick(FeedSelectPicView.this.data);
                                }
                            }
                        }
                    });
                    // Counter text such as "3/9". A null list shows "0/9".
                    this.textView.setText(FeedSelectPicView.this.data == null ? "0/9" : FeedSelectPicView.this.data.size() + "/9");
                }
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            RoundAngleImageView ig;
            ImageView close;

            public MyViewHolder(View v) {
                super(v);
                this.ig = (RoundAngleImageView) v.findViewById(R.id.feedback_select_item_pic);
                this.close = (ImageView) v.findViewById(R.id.feedback_select_item_pic_remove);
            }

            public void bindData(final int position) {
                if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3999, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // Only the image load depends on data; the click listeners below are attached
                    // even when data is null.
                    if (FeedSelectPicView.this.data != null) {
                        // loadBitmap is not given the target view. The completion callback sets
                        // the bitmap on this holder's ig.
                        CtripImageLoader.getInstance().loadBitmap(FeedSelectPicView.getImgUrl(((FeedSelectImageModel) FeedSelectPicView.this.data.get(position)).resultPath), new ImageLoadListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                                if (!PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 4000, new Class[]{String.class, ImageView.class, Bitmap.class}, Void.TYPE).isSupported) {
                                    MyViewHolder.this.ig.setImageBitmap(loadedImage);
                                }
                            }

                            // Start and failure are ignored, so ig keeps whatever image it already
                            // shows.
                            public void onLoadingStarted(String imageUri, ImageView view) {
                            }

                            public void onLoadingFailed(String imageUri, ImageView view, Throwable e) {
                            }
                        });
                    }

                    // position is captured at bind time. Both callbacks pass it with the live
                    // list, so the listener can index the model that was tapped.
                    ig.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4001, new Class[]{View.class}, Void.TYPE).isSupported) {
                                if (FeedSelectPicView.this.listener != null) {
                                    FeedSelectPicView.this.listener.onPicClick(position, FeedSelectPicView.this.data);
                                }
                            }
                        }
                    });
                    // The remove button only reports the tap. Removing the model and refreshing
                    // are left to the listener, for example through setData.
                    this.close.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4002, new Class[]{View.class}, Void.TYPE).isSupported) {
                                if (FeedSelectPicView.this.listener != null) {
                                    FeedSelectPicView.this.listener.onCloseClick(position, FeedSelectPicView.this.data);
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
