/*
 * Manages the tag stickers laid over an image edit view. Each add creates one tag view and keeps
 * it invisible until its first layout, when its measured size is known. The view is then placed
 * from the model's percent coordinates, measured against the image frame from getFrame(), and its
 * popup actions (delete, flip, edit, move) are wired up. Models live in a list that the caller
 * passes in, and deletes remove from that list. An edit action remembers the model and view, so
 * the next add replaces that tag and keeps its point and side.
 */
package ctrip.base.ui.imageeditor.multipleedit.tags;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import ctrip.base.ui.imageeditor.multipleedit.ICTMultipleImagesEdit;
import ctrip.base.ui.imageeditor.multipleedit.editview.CTMulImageEditView;
import ctrip.base.ui.imageeditor.multipleedit.utils.MultipleImagesEditLogUtil;
import ctrip.base.ui.imageeditor.multipleedit.utils.MultipleImagesEditUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: CTImageEditTagsHelper  图片编辑器中标签贴纸操作管理工具
 * @Package ctrip.base.ui.imageeditor.multipleedit.tags
 */
public class CTImageEditTagsHelper {

    private CTMulImageEditView mImageEditView;
    /**
     * Reassigned by reference to the caller's list on every add, so deleteTag removes models from
     * the caller's own list.
     */
    private List<CTAddTagModel> allTagModels = new ArrayList<>();
    private ICTMultipleImagesEdit ictMultipleImagesEdit;

    //当前正在编辑的标签贴纸数据
    private CTAddTagModel editingCTAddTagModel;
    /**
     * Set together with editingCTAddTagModel by the popup's edit action. When both are non-null,
     * the next addStickerTagView replaces this tag instead of adding beside it.
     */
    private CTImageEditTagView editingItemTagView;

    /**
     * 初始化
     * @param imageEditView 图片编辑view
     */
    public CTImageEditTagsHelper(CTMulImageEditView imageEditView) {
        mImageEditView = imageEditView;
    }

    /**
     * 添加标签贴纸
     * @param ictMultipleImagesEdit 宿主包裹层
     * @param tagModels 当前图片贴纸全部数据
     * @param addTagModel 新增数据
     * @param selectTag 选择标签跳转地址
     */
    public void addStickerTagView(final ICTMultipleImagesEdit ictMultipleImagesEdit,
                                  final List<CTAddTagModel> tagModels,
                                  final CTAddTagModel addTagModel,
                                  final String selectTag) {

        allTagModels = tagModels;
        this.ictMultipleImagesEdit = ictMultipleImagesEdit;
        // The replaced tag's point and side are copied before the editing state is cleared, so the
        // new tag appears where the old one was.
        if (editingCTAddTagModel != null && editingItemTagView != null) {
            deleteTag(editingItemTagView, editingCTAddTagModel);
            addTagModel.setPointPercentX(editingCTAddTagModel.getPointPercentX());
            addTagModel.setPointPercentY(editingCTAddTagModel.getPointPercentY());
            addTagModel.setRight(editingCTAddTagModel.isRight());
            clearTagEditingState();
        }

        final CTImageEditTagView itemTagView = new CTImageEditTagView(mImageEditView.getContext());
        itemTagView.setOnTagEditListener(new CTImageEditTagView.OnTagEditListener() {
            @Override
            public void onEdit() {
                mImageEditView.onEdit();
            }
        });
        mImageEditView.addView(itemTagView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        //一开始隐藏，待解析完毕后再显示在合适的位置
        itemTagView.setVisibility(View.INVISIBLE);

        //数据显示
        itemTagView.setData(addTagModel, getFrame());
        // calculate needs the view's measured width and height, which exist only after layout. The
        // listener removes itself first, so placing and wiring happen once.
        itemTagView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                itemTagView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //1.位置调整
                calculate(itemTagView, addTagModel);

                //2.设置点击监听等
                addListener(itemTagView, addTagModel, selectTag);

                //3.重置显示
                itemTagView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 标签定位
     *
     * @param targetTagItemView view
     * @param itemTagModel      标签贴纸数据
     */
    private void calculate(CTImageEditTagView targetTagItemView, CTAddTagModel itemTagModel) {
        //标签贴纸的实时长宽
        int width = targetTagItemView.getMeasuredWidth();
        int height = targetTagItemView.getHeight();

        //当前图片大小尺寸
        RectF rect = getFrame();

        float leftX, leftY;
        float imageRadius = targetTagItemView.circleradius;
        int textWidth = targetTagItemView.getCircleViewWidth();
        int imageWidth = targetTagItemView.getLeftImageWidth();

        //判断坐标点状态
        boolean showRight = false;
        // A percent of zero or less on either axis counts as unset, so a point exactly on the
        // frame's left or top edge is also re-centred.
        if (itemTagModel.getPointPercentX() <= 0 || itemTagModel.getPointPercentY() <= 0) {
            //未设置
            float centerX = mImageEditView.getWidth() / 2f;
            float centerY = mImageEditView.getHeight() / 2f;
            //居中放置
            leftX = centerX - width / 2f;
            leftY = centerY;
            //居中放置的时候， 左边的点点在中间位置
            itemTagModel.setPointPercentX((leftX - rect.left + imageRadius) / rect.width());
            itemTagModel.setPointPercentY((leftY - rect.top) / rect.height());
            itemTagModel.setRight(false);
            // The stored percent is computed before this clamp, so only the drawn position is
            // pinned to the frame's left edge.
            if (leftX < rect.left) {
                leftX = rect.left;
            }
        } else {
            //按比例点计算定位
            showRight = itemTagModel.isRight();
            leftY = rect.top + itemTagModel.getPointPercentY() * rect.height();
            if (showRight) {
                // On the right side the dot sits at the view's right end, so left = point + radius
                // - width. This value is relative to the frame and is truncated by the int cast.
                leftX = (int) (itemTagModel.getPointPercentX() * rect.width() + imageRadius - width);
                //底片越界坐标处理
                if (leftX < 0) {
                    // When the tag would start left of the frame, this value becomes the space
                    // left for text: point minus radius, circle width and image width. The text is
                    // narrowed to it and the view is pinned to the frame's left edge.
                    leftX = itemTagModel.getPointPercentX() * rect.width() - imageRadius - textWidth - imageWidth;
                    targetTagItemView.setTextViewWidth((int) leftX);
                    leftX = rect.left;
                } else {
                    leftX += rect.left;
                }
            } else {
                leftX = rect.left + itemTagModel.getPointPercentX() * rect.width() - imageRadius;
            }
        }
        // For a left-side tag that runs past the frame's right edge, the text is shrunk to fit.
        // Example: right 900, leftX 700, width 300 gives a text width of 200 - textWidth -
        // imageWidth.
        if (!showRight && rect.right - leftX < width) {
            targetTagItemView.setTextViewWidth((int) (rect.right - leftX) - textWidth - imageWidth);
        }
        //重置标签位置
        targetTagItemView.setTranslationX(leftX);
        // Centres the view vertically on the point's y.
        targetTagItemView.setTranslationY(leftY - height / 2);
    }

    // 编辑操作监听 处理     移动、编辑、删除、换边等
    private void addListener(final CTImageEditTagView targetTagItemView, final CTAddTagModel targetTagModel, final String selectTag) {
        // Every action reports the change through mImageEditView.onEdit(). Logging runs only when
        // a host was passed to addStickerTagView.
        targetTagItemView.setEditTagPopupWindowListener(new CTImageEditTagPopupWindow.EditTagPopupWindowListener() {
            @Override
            public void onDelete() {
                mImageEditView.onEdit();
                deleteTag(targetTagItemView, targetTagModel);

                if (ictMultipleImagesEdit != null) {
                    MultipleImagesEditLogUtil.locationDeleteLog(ictMultipleImagesEdit.getBaseLogMap());
                }
            }

            @Override
            public void onFlip() {
                mImageEditView.onEdit();
                if (ictMultipleImagesEdit != null) {
                    MultipleImagesEditLogUtil.locationOverturnLog(ictMultipleImagesEdit.getBaseLogMap());
                }
                flip(targetTagItemView, targetTagModel);
            }

            @Override
            public void onEdit() {
                mImageEditView.onEdit();
                if (ictMultipleImagesEdit != null) {
                    MultipleImagesEditLogUtil.locationEditLog(ictMultipleImagesEdit.getBaseLogMap());
                }
                MultipleImagesEditUtil.gotoSelectPoi(targetTagItemView.getContext(), selectTag);

                // This pair stays set until the next add consumes it or clearTagEditingState is
                // called.
                editingCTAddTagModel = targetTagModel;
                editingItemTagView = targetTagItemView;
            }

            @Override
            public void onTouchMove() {
                mImageEditView.onEdit();
            }
        });
    }

    /**
     * 删除该图片下的所有标签贴纸
     */
    public void removeAllStickerTagView() {
        // Views are gathered first and removed afterwards, because removing by index while
        // iterating would shift the children and skip some. allTagModels is left untouched.
        List<CTImageEditTagView> list = new ArrayList<>();

        //取出所有标签贴纸view
        for (int i = 0; i < mImageEditView.getChildCount(); i++) {
            View view = mImageEditView.getChildAt(i);
            if (view instanceof CTImageEditTagView) {
                list.add((CTImageEditTagView) view);
            }
        }

        //全部删除
        for (CTImageEditTagView itemView : list) {
            mImageEditView.removeView(itemView);
        }
    }

    /**
     * 删除标签贴纸
     *
     * @param targetTagItemView view视图
     * @param targetTagModel    标签贴纸数据
     */
    private void deleteTag(CTImageEditTagView targetTagItemView, CTAddTagModel targetTagModel) {
        // Exceptions are printed and swallowed, so a failed removal does not stop the caller.
        try {
            mImageEditView.removeView(targetTagItemView);
            allTagModels.remove(targetTagModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标签贴纸 镜像翻转
     *
     * @param targetTagItemView view视图
     * @param targetTagModel1   标签贴纸数据
     */
    private void flip(CTImageEditTagView targetTagItemView, CTAddTagModel targetTagModel1) {
        RectF rect = getFrame();
        float imageWidth = targetTagItemView.circleradius;
        //目标显示方向取反
        boolean showRight = !targetTagModel1.isRight();
        // The point's x in pixels, relative to the frame.
        float leftX = rect.width() * targetTagModel1.getPointPercentX();
        if (showRight) {
            // The anchor moves to the view's other end. Example: frame width 800, percent 0.25
            // (200 px), view width 300, radius 10. Flipping to the right gives (200 + 300 - 10) /
            // 800 = 0.6125.
            targetTagModel1.setPointPercentX((leftX + targetTagItemView.getWidth() - imageWidth) / rect.width());
        } else {
            targetTagModel1.setPointPercentX((leftX - targetTagItemView.getWidth() + imageWidth) / rect.width());
        }
        targetTagModel1.setRight(showRight);
        // Only the model and the side are updated here; the view's translation is not
        // recalculated.
        targetTagItemView.setShowRightOrLeft(showRight);
    }

    public RectF getFrame() {
        // The image frame in the edit view's coordinates. Tag percents and calculate's left
        // offsets are measured against it.
        return mImageEditView.getImageEditHelper().getFrame();
    }

    /**
     * 清空当前编辑状态
     */
    public void clearTagEditingState() {
        // Only forgets the pending replacement; no view or model is removed.
        editingItemTagView = null;
        editingCTAddTagModel = null;
    }

}
