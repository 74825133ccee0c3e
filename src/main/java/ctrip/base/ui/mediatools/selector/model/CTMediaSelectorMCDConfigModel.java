package ctrip.base.ui.mediatools.selector.model;

import java.util.List;
import java.util.Set;

/**
 * The media selector's settings of the "AlbumOrder" mobile config (parsed from JSON): albums and
 * paths left out, the MIME types shown, whether the system picker is used, whether errors are
 * traced, whether the media location permission is asked, a debug switch that simulates the
 * system picker's parameters, and whether video lengths are read from the file's metadata.
 */
public class CTMediaSelectorMCDConfigModel {
    /**
     * Held as Sets, so each check of an album or a path is a membership lookup.
     */
    public Set<String> illegalAlbumsPaths;
    public Set<String> illegalPaths;
    public List<String> otherSupportImageMimeTypes;
    public List<String> supportImageMimeTypes;
    public List<String> supportVideoMimeTypes;
    /**
     * Without an initializer, each flag is false and each collection null unless the parsed config
     * sets it.
     */
    public boolean isOpenSystemAlbumPicker;
    public boolean logErrorData;
    public boolean requestMediaLocationPermissions;
    public boolean simulationParamSystemAlbumFroDebug;
    public boolean isVideoLengthFromMetadata;
}
