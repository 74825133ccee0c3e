package ctrip.base.ui.videoeditorv2.acitons.music;

/**
 * One background music of the music list (from the mobile config: id, name, url of the file).
 * The inner fields are set on this side: the entry for "no music", and the local path of the
 * downloaded file.
 */
public class MusicItemModel {
    private String id;
    private String name;
    private String url;
    private transient boolean innerIsNoMusic;
    private transient String innerMusicPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInnerIsNoMusic() {
        return innerIsNoMusic;
    }

    public void setInnerIsNoMusic(boolean innerIsNoMusic) {
        this.innerIsNoMusic = innerIsNoMusic;
    }

    public String getInnerMusicPath() {
        return innerMusicPath;
    }

    public void setInnerMusicPath(String innerMusicPath) {
        this.innerMusicPath = innerMusicPath;
    }
}
