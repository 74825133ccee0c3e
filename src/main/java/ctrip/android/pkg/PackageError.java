package ctrip.android.pkg;

/**
 * How installing a hybrid/CRN package ended; code is what the install traces report (0 for none).
 */
public enum PackageError {
    None(0),
    Unknown(-1),
    Hybrid_Origin_Not_Exist(-101),
    Hybrid_Original_File_Not_Exist(-102),
    Hybrid_Copy_Asset_File(-103),
    Hybrid_Unzip_Asset_File(-104),
    Hybrid_Unzip_Download_File(-105),
    Hybrid_Merge_Patch_Dir(-106),
    Hybrid_Merge_Check_Failed(-107),
    Hybrid_Rename_Bak_Dir(-108),
    PackageError_Hybrid_Unzip_Full_Pkg(-201),
    PackageError_Hybrid_Merge_Patch_Dir(-202),
    PackageError_Hybrid_Delete_Mid_Dir(-203),
    PackageError_Hybrid_Rename_Full_Bak_Dir(-204),
    PackageError_Hybrid_Rename_Full_Bak_Dir_Thread(-205);

    /**
     * None is the only zero; failures are negative, -10x and -20x by group.
     */
    public final int code;

    PackageError(int code) {
        this.code = code;
    }

    /** The error as the install logs print it: its name and code. */
    public String getDescription() {
        // For example, Hybrid_Merge_Check_Failed gives "Hybrid_Merge_Check_Failed(-107)".
        return name() + "(" + code + ")";
    }
}
