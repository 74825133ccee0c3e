package ctrip.base.ui.videoeditorv2.acitons.music;

/**
 * The music entry of the editor as the music dialogs use it: the chosen music, its range in the
 * music file (ms) and the volumes (0..1) of the video's own sound and of the music. "Play" volumes
 * are heard while a volume dialog is open; "confirm" volumes are the ones kept.
 */
public interface IMusicPlayerWidget {
    MusicItemModel getCurrentMusicItemModel();

    void setMusicItemModel(MusicItemModel musicItemModel, String musicPath);

    boolean isMainViewForeground();

    boolean isGenerateVideoing();

    void setMarqueeFocused();

    void setPlayVideoVolume(float volume);

    void setPlayMusicVolume(float volume);

    float getConfirmVideoVolume();

    float getConfirmMusicVolume();

    void setConfirmVolume(float videoVolume, float musicVolume);

    long getMusicStartTime();

    long getMusicEndTime();

    /**
     * isInit: the range is restored when the editor opens, so the preview is not restarted.
     */
    void setMusicStartEndTime(long startTime, long endTime, boolean isInit);
}
