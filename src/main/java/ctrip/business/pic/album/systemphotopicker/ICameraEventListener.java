package ctrip.business.pic.album.systemphotopicker;

/**
 * Events of the camera step of the system picker: the user asked to take the photo again.
 */
public interface ICameraEventListener {
    /**
     * The only camera event; it carries no data about the earlier photo.
     */
    void onReCamera();
}
