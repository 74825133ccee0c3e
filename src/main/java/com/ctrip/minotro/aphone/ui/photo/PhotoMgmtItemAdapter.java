/*
 * Shows a hotel's pictures grouped by picture type in a RecyclerView, with one title row per type
 * followed by rows of up to four thumbnails. getItemCount flattens pictureTypes into the items
 * list of TypeViewDto rows, and getItemViewType, onBindViewHolder and openPreview all read the
 * list it last built. In selectable mode, thumbnails show a check icon, and toggling it updates
 * the activity's shared checkedList, title and delete button. Otherwise, tapping a thumbnail
 * starts PhotoMgmtPreviewActivity with parallel lists describing every picture of that type.
 */
package com.ctrip.minotro.aphone.ui.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureDto;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureTypeDto;
import com.android.common.imageloader.universalimageloader.core.DisplayImageOptions;
import com.android.common.universalimageloader.AsyncImageView;
import com.android.common.utils.view.ViewUtils;

import common.android.sender.retrofit2.utils.RetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Headers and photo rows are told apart by TypeViewDto.photoOffset, and photo rows bind four slots
 * at a time from the type's hotelPictureList.
 */
class PhotoMgmtItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private PhotoMgmtActivity activity;
    /**
     * When true, photo clicks are ignored and non-home pictures get a check icon for
     * multi-selection.
     */
    private boolean selectable= false;
    private List<HotelPictureTypeDto> pictureTypes;
    /**
     * Flattened row list rebuilt on each getItemCount call; each entry points back into
     * pictureTypes by index rather than holding picture data itself.
     */
    private ArrayList<TypeViewDto> items;
    /**
     * Every image state (stub, loading, empty URL, failure) falls back to the same no_pic
     * drawable, and RGB_565 uses 2 bytes per pixel instead of 4.
     */
    private final DisplayImageOptions imageOptions;

    /**
     * The raw List is stored as given and is expected to hold HotelPictureTypeDto elements, since
     * later reads cast it that way.
     */
    public PhotoMgmtItemAdapter(PhotoMgmtActivity activity, List pictureTypes) {
        this.activity = activity;
        this.pictureTypes = pictureTypes;

        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showStubImage(R.drawable.no_pic)
                .showImageOnLoading(R.drawable.no_pic)
                .showImageForEmptyUri(R.drawable.no_pic)
                .showImageOnFail(R.drawable.no_pic)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType, so only TYPE_HEADER gets the title layout and
        // every other value gets the four-slot photo layout.
        final RecyclerView.ViewHolder holder;
        if (viewType == TypeViewDto.TYPE_HEADER) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.photo_mgmt_activity_item_header, null);
            holder = new ViewHeaderHolder(view);
        } else {
            final View view = LayoutInflater.from(activity).inflate(R.layout.photo_mgmt_activity_item_photos, null);
            holder = new ViewPhotosHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Valid only after getItemCount has filled items for the current pictureTypes.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypeViewDto item = items.get(position);
        // Header and photo rows both resolve their picture type the same way, through the stored
        // type index.
        final HotelPictureTypeDto pictureType = pictureTypes.get(item.pictureTypeIndex);
        if (getItemViewType(position) == TypeViewDto.TYPE_HEADER) {
            final ViewHeaderHolder headerHolder = (ViewHeaderHolder) holder;
            // The title shows the type name with its picture count in parentheses, for example
            // "name(9)" for nine pictures.
            headerHolder.titleView.setText(pictureType.hotelPictureTypeName + "(" + pictureType.hotelPictureList.size() + ")");
        } else {
            final ViewPhotosHolder photosHolder = (ViewPhotosHolder) holder;
            // Each photo row has exactly four slots, and slot i shows picture photoOffset + i.
            for (int i = 0; i < 4; i++) {
                // Slots past the end are hidden as INVISIBLE, which keeps their space in the row.
                // With 9 pictures, the row at offset 8 binds slot 0 to picture 8 and hides slots 1
                // to 3.
                if (item.photoOffset + i >= pictureType.hotelPictureList.size()) {
                    photosHolder.hidePhoto(i);
                } else {
                    photosHolder.bindPhoto(i, pictureType.hotelPictureList.get(item.photoOffset + i), position);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // With no data yet the adapter is empty, and items keeps whatever it last held.
        if (pictureTypes == null) {
            return 0;
        }

        // The list is reused and cleared, so the row layout always matches the current
        // pictureTypes exactly.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        int count = 0;

        for (int typeIndex = 0; typeIndex < pictureTypes.size(); typeIndex++) {
            count++;
            items.add(new TypeViewDto(typeIndex));
            final HotelPictureTypeDto pictureType = pictureTypes.get(typeIndex);

            // Ceiling division by four: 9 pictures give 9/4 = 2 plus 1 for the remainder, so 3
            // rows. 8 pictures give exactly 2, and 0 pictures give 0, leaving only the header.
            int photoCount = pictureType.hotelPictureList.size() / 4 + (pictureType.hotelPictureList.size() % 4 == 0 ? 0 : 1);
            count += photoCount;

            for (int photoIndex = 0; photoIndex < photoCount; photoIndex++) {
                // Row offsets step by four, so 3 rows get offsets 0, 4 and 8.
                items.add(new TypeViewDto(typeIndex, photoIndex * 4));
            }
        }

        // count equals items.size(), since each increment matches one add.
        return count;
    }

    /**
     * Replaces the data source; rows are rebuilt from it on the next getItemCount call.
     */
    public void setPictureTypes(List<HotelPictureTypeDto> pictureTypes) {
        this.pictureTypes = pictureTypes;
    }


    /**
     * Takes effect for rows as they are next bound, because bindPhoto reads the flag at bind time.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public class ViewHeaderHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
        }
    }

    public class ViewPhotosHolder extends RecyclerView.ViewHolder {
        private final ArrayList<View> photoViews = new ArrayList<>();
        private final ArrayList<AsyncImageView> photoImages = new ArrayList<>();
        private final ArrayList<View> firstPictureMarks = new ArrayList<>();
        private final ArrayList<View> unAuditMarks = new ArrayList<>();
        private final ArrayList<TextView> unAuditReasonViews = new ArrayList<>();
        private final ArrayList<ImageView> editIcons = new ArrayList<>();
        private final ArrayList<TextView> titleViews = new ArrayList<>();

        public ViewPhotosHolder(View itemView) {
            super(itemView);

            // Slot views are looked up by resource name with suffixes 0 to 3, and each list below
            // is indexed by slot number.
            for (int i = 0; i < 4; i++) {
                final int photoViewId = activity.getResources().getIdentifier("item_photo_view_" + i, "id", activity.getPackageName());
                final int photoImgId = activity.getResources().getIdentifier("item_photo_img_" + i, "id", activity.getPackageName());
                final int firstPicId = activity.getResources().getIdentifier("item_photo_first_pic_" + i, "id", activity.getPackageName());
                final int unAuditId = activity.getResources().getIdentifier("item_photo_un_audit_" + i, "id", activity.getPackageName());
                final int unAuditReasonId = activity.getResources().getIdentifier("item_photo_un_audit_reason_" + i, "id", activity.getPackageName());
                final int editIconId = activity.getResources().getIdentifier("item_photo_edit_icon_" + i, "id", activity.getPackageName());
                final int titleId = activity.getResources().getIdentifier("item_photo_title_" + i, "id", activity.getPackageName());

                photoViews.add(itemView.findViewById(photoViewId));
                photoImages.add((AsyncImageView) itemView.findViewById(photoImgId));
                firstPictureMarks.add(itemView.findViewById(firstPicId));
                unAuditMarks.add(itemView.findViewById(unAuditId));
                unAuditReasonViews.add((TextView) itemView.findViewById(unAuditReasonId));
                editIcons.add((ImageView) itemView.findViewById(editIconId));
                titleViews.add((TextView) itemView.findViewById(titleId));
            }
        }

        public void hidePhoto(int index) {
            // Indexes outside the four slots are ignored rather than throwing.
            if (index < 0 || index >= 4) {
                return;
            }

            ViewUtils.setVisibility(photoViews.get(index), View.INVISIBLE);
        }

        public void bindPhoto(int index, HotelPictureDto picture, final int position) {

            if (index < 0 || index >= 4) {
                return;
            }

            ViewUtils.setVisibility(photoViews.get(index), View.VISIBLE);
            photoImages.get(index).setImageUrl(imageOptions, picture.thumbUrl, R.drawable.no_pic);
            // Home pictures can never be checked; a null isHomePicture counts as not home.
            if (selectable && (picture.isHomePicture == null || !picture.isHomePicture)) {
                editIcons.get(index).setVisibility(View.VISIBLE);
                // The checked state comes from the activity's list, so a recycled holder shows the
                // correct selection for the picture it now binds.
                editIcons.get(index).setSelected(activity.checkedList.contains(picture));
                editIcons.get(index).setOnClickListener((v) -> toggleChecked(picture, v));
            } else {
                editIcons.get(index).setVisibility(View.GONE);
            }
            // A null flag hides the home-picture mark, the same as false.
            if (picture.isHomePicture == null) {
                firstPictureMarks.get(index).setVisibility(View.GONE);
            } else {
                firstPictureMarks.get(index).setVisibility(picture.isHomePicture ? View.VISIBLE : View.GONE);
            }

            // Failed audits show the mark and the reasons, while pending audits show only the
            // auditing text without the mark.
            if (picture.isAuditFailed()) {
                unAuditMarks.get(index).setVisibility(View.VISIBLE);
                unAuditReasonViews.get(index).setText(picture.auditReasons);
                unAuditReasonViews.get(index).setVisibility(View.VISIBLE);
            } else if (picture.isToBeAudit()) {
                unAuditMarks.get(index).setVisibility(View.GONE);
                unAuditReasonViews.get(index).setText(R.string.photo_mgmt_auditing);
                unAuditReasonViews.get(index).setVisibility(View.VISIBLE);
            } else {
                // The text is cleared and hidden here so a recycled holder does not keep an
                // earlier picture's audit state.
                unAuditMarks.get(index).setVisibility(View.GONE);
                unAuditReasonViews.get(index).setText("");
                unAuditReasonViews.get(index).setVisibility(View.GONE);
            }

            ViewUtils.setText(titleViews.get(index), picture.pictureTitle == null ? "" : picture.pictureTitle);
            // The listener captures this slot and the adapter position so openPreview can work out
            // which picture was tapped.
            photoViews.get(index).setOnClickListener((view) -> onPhotoClicked(index, position, view));
        }

        /**
         * 切换图片的被选中状态
         */
        private void toggleChecked(HotelPictureDto picture, View editIcon) {
            // The icon's selected state is flipped first and then drives whether the picture is
            // added to or removed from checkedList.
            editIcon.setSelected(!editIcon.isSelected());
            if (editIcon.isSelected()) {
                activity.checkedList.add(picture);
            } else {
                activity.checkedList.remove(picture);
            }
            // A non-empty selection shows the count in the title and enables delete; an empty one
            // restores the edit title and disables delete.
            if (activity.checkedList.size() > 0) {
                activity.tvTitle.setText(String.format(RetUtils.getString(R.string.selected_x_pics), activity.checkedList.size()));
                activity.findViewById(R.id.tv_delete).setEnabled(true);
            } else {
                activity.tvTitle.setText(R.string.title_photo_edit);
                activity.findViewById(R.id.tv_delete).setEnabled(false);
            }
        }

        private void onPhotoClicked(int index, int position, View view) {
            // While selecting, tapping the photo itself does nothing; only the check icon changes
            // selection.
            if(selectable){
                return;
            }
            openPreview(index, position);
        }
    }

    private void openPreview(int index, int position) {
        // The tapped row's type supplies the pictures, and the preview receives every picture of
        // that type, not just the tapped row's four.
        final TypeViewDto item = items.get(position);
        final HotelPictureTypeDto pictureType = pictureTypes.get(item.pictureTypeIndex);

        Intent intent = new Intent(activity, PhotoMgmtPreviewActivity.class);

        ArrayList picIds = new ArrayList<>();
        ArrayList picTypeIds = new ArrayList<>();
        ArrayList picUrls = new ArrayList<>();
        ArrayList picTitles = new ArrayList<>();
        ArrayList displays = new ArrayList<>();
        ArrayList downlines = new ArrayList<>();
        ArrayList firstPicturs = new ArrayList<>();
        ArrayList unAuditPictures = new ArrayList<>();
        ArrayList auditReasons = new ArrayList<>();
        ArrayList auditStatuses = new ArrayList<>();
        ArrayList picSupplierIds = new ArrayList<>();
        ArrayList enableSetHomePictures = new ArrayList<>();

        // The lists below are filled in step, so index k in each refers to the same picture.
        for (int i = 0; i < pictureType.getHotelPictureList().size(); i++) {
            final HotelPictureDto picture = pictureType.hotelPictureList.get(i);
            // Null entries are left out of every list, which keeps the lists aligned with each
            // other.
            if (picture == null) {
                continue;
            }

            picIds.add(picture.pictureId);
            picTypeIds.add(picture.pictureTypeId);
            picUrls.add(picture.pictureUrl);
            picTitles.add(picture.pictureTitle);
            displays.add(picture.displayStatus);
            enableSetHomePictures.add(picture.enableSetHomePicture);
            downlines.add(picture.isDownline);
            // Null home flags are sent as false so the preview always gets a Boolean.
            if (picture.isHomePicture != null) {
                firstPicturs.add(picture.isHomePicture);
            } else {
                firstPicturs.add(false);
            }
            unAuditPictures.add(picture.isAuditFailed());
            auditReasons.add(picture.auditReasons);
            auditStatuses.add(picture.auditStatus);
            picSupplierIds.add(picture.supplierPictureId);
        }

        intent.putExtra("EXTRA_PIC_ID_ARRAY", picIds);
        intent.putExtra("EXTRA_PIC_TYPE_ID_ARRAY", picTypeIds);
        intent.putExtra("EXTRA_PIC_URL_ARRAY", picUrls);
        intent.putExtra("EXTRA_PIC_TITLE_ARRAY", picTitles);
        intent.putExtra("EXTRA_PIC_DISPLAY_ARRAY", displays);
        intent.putExtra("EXTRA_PIC_DOWNLNE_ARRAY", downlines);
        intent.putExtra("Extra_First_Picture", firstPicturs);
        intent.putExtra("EXTRA_PIC_UN_PASS_PICTURE", unAuditPictures);
        intent.putExtra("EXTRA_PIC_UN_PASS_REASON_PICTURE", auditReasons);
        intent.putExtra("EXTRA_PIC_AUDIT_STATUS_PICTURE", auditStatuses);
        intent.putExtra("EXTRA_PIC_SUPPLIER_ID_PICTURE", picSupplierIds);

        // The start position is the row offset plus the slot, for example offset 4 and slot 2 open
        // picture 6.
        intent.putExtra("EXTRA_PIC_POSITION", item.photoOffset + index);
        intent.putExtra("EXTRA_PIC_Enable_Set_Home_Picture_ARRAY", enableSetHomePictures);
        activity.startActivity(intent);
    }

    /**
     * Describes one adapter row by its picture-type index and, for photo rows, the index of that
     * row's first picture.
     */
    class TypeViewDto {
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_PHOTOS = 1;

        int pictureTypeIndex;
        int photoOffset;

        /**
         * A photoOffset of -1 marks this row as the type's header.
         */
        public TypeViewDto(int pictureTypeIndex) {
            this.pictureTypeIndex = pictureTypeIndex;
            this.photoOffset = -1;
        }

        public TypeViewDto(int pictureTypeIndex, int photoOffset) {
            this.pictureTypeIndex = pictureTypeIndex;
            this.photoOffset = photoOffset;
        }

        /**
         * Only the -1 sentinel set by the one-argument constructor counts as a header.
         */
        public boolean isHeader() {
            return this.photoOffset == -1;
        }

        public int getViewType() {
            return isHeader() ? TYPE_HEADER : TYPE_PHOTOS;
        }
    }
}
