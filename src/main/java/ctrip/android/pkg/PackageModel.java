package ctrip.android.pkg;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One hybrid/CRN package: which product it is, its package id (the version the server and the work dir
 * name it by), its build id and where it came from. The package info file of a work dir holds these.
 */
public class PackageModel implements Serializable {

    /** The order a download or install runs in; VeryHigh goes before the rest. */
    public enum QueuePriority {
        Low,
        Normal_Install,
        Normal,
        High,
        VeryHigh
    }

    /** Where an installed package was made from. */
    public enum InstallSource {
        None,
        FromInApp,
        FromDownloadFull,
        DiffToGenericFromWork,
        DiffToGenericFromBak,
        DiffToGenericFromDownload,
        DiffToGenericFromApp
    }

    public String productName;
    public String productCode;
    public String packageID;
    public String packageType;
    public String pkgURL;
    public String requestPkgID;
    /** The package id as the package service names it. */
    public String hybridPackageInfoID;
    public String basePkgId;
    /** The package a Hermes bytecode diff of this package was made against. */
    public String baseHybridPackageInfoID;
    public String buildID;
    public String signCode;
    public String hbcVersion;
    public String localHermesVersion;
    /** The package id named in the local _crn_config_v6 (the Hermes package the product's dir holds). */
    public String localHermesPkgId;
    /** The product's dir holds a _crn_config_v6 / an rn_business.hbcbundle (set by the Hermes merge checks). */
    public boolean configV6Exist;
    /**
     * Both flags are set by the Hermes merge checks and read by useHermesDiffV2.
     */
    public boolean hermesV6Exist;
    /** 1: the package is a diff to be merged into a local one; else a full package. */
    public int increFlag;
    public boolean useHermesDiff;
    public boolean useHermesFull;
    public boolean isDownloadedFromServer;
    public boolean isLocalFirst;
    public boolean deleteBu;
    public boolean deleteCommon;
    /** The service asked to delete the installed package (it was withdrawn). */
    public boolean hasDeletePkg;
    /** The package's RN resources are not to be installed. */
    public boolean ignoreRNRes;
    /** A forced update: a work dir older than basePkgId is not to be loaded. */
    public Boolean isForce;
    /** Timestamps taken along an install (before and after unzip, after the move), for its trace. */
    public java.util.List<Long> installCostTime = new java.util.ArrayList<>();
    /**
     * A model starts at Normal priority with no install source.
     */
    public QueuePriority queuePriority = QueuePriority.Normal;
    public InstallSource installSource = InstallSource.None;

    /** Who hears when this model's download ends. */
    public transient PackageDownloadListener downloadCallback;

    public boolean isLocalFirst() {
        return isLocalFirst;
    }

    public String getPkgId() {
        return packageID;
    }

    public void setPkgId(String pkgId) {
        this.packageID = pkgId;
    }

    /** The package id as a number, 0 when it is none. */
    public int getPkgIdAsInter() {
        // Narrowed from long: ids above 2147483647 wrap, for example 2147483648 gives -2147483648.
        return (int) getPkgIdAsLong();
    }

    public long getPkgIdAsLong() {
        return idAsLong(packageID);
    }

    private static long idAsLong(String id) {
        // An empty id gives 0. Whitespace is trimmed (" 12 " gives 12), and a non-number such as
        // "12a" gives 0.
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The base package id as a number, 0 when it is none. */
    public long getBasePkgIdAsLong() {
        return idAsLong(basePkgId);
    }

    /** The id written in the package info file: the package id, "0" when it has none. */
    public String getPkgIdForMetaInfo() {
        // An empty id becomes "0", so the info file never holds an empty id.
        return TextUtils.isEmpty(packageID) ? "0" : packageID;
    }

    /** The id written in the product's Hermes config: the package id, else the product's installed one, else "0". */
    public String getPkgIdForMetaInfo(String productName) {
        if (!TextUtils.isEmpty(packageID)) {
            return packageID;
        }
        // With no id of its own, the model takes the product's installed id.
        String inUse = ctrip.android.pkg.util.PackageUtil.inUsePkgIdForProduct(productName);
        return TextUtils.isEmpty(inUse) ? "0" : inUse;
    }

    /**
     * A Hermes bytecode diff applies only onto the package it was made against: the model must have an hbc
     * version and a base, and the base must be the local Hermes package (the one of the local config, else
     * this model's own package).
     */
    public boolean enableHermesDiff() {
        if (TextUtils.isEmpty(hbcVersion) || TextUtils.isEmpty(baseHybridPackageInfoID)) {
            return false;
        }
        // The local config's id comes first, then the model's own; the case of the ids is ignored.
        String local = !TextUtils.isEmpty(localHermesPkgId) ? localHermesPkgId : packageID;
        return baseHybridPackageInfoID.equalsIgnoreCase(local);
    }

    /** The package is installed as full Hermes bytecode. */
    public boolean useHermesFull() {
        return useHermesFull;
    }

    /** The package is a Hermes diff merged the V2 way: into a dir that holds a _crn_config_v6 and an hbc bundle. */
    public boolean useHermesDiffV2() {
        // All three must hold: a diff flag alone does not choose the V2 merge.
        return useHermesDiff && configV6Exist && hermesV6Exist;
    }

    /** The package a diff package applies to. */
    public String getBasePkgId() {
        return basePkgId;
    }

    public void setBasePkgId(String basePkgId) {
        this.basePkgId = basePkgId;
    }

    public String getBuildId() {
        return buildID;
    }

    public void setBuildId(String buildId) {
        this.buildID = buildId;
    }

    @Override
    public String toString() {
        return "PackageModel{productName=" + productName + ", packageID=" + packageID + ", buildID=" + buildID
                + ", packageType=" + packageType + ", installSource=" + installSource + "}";
    }
}
